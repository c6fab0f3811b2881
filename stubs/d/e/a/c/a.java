// Stand-in for the shipped name of RxBinding 4's TabLayoutSelectionEvent: the tab of a selection change in a
// tab layout; b is reselected, c_2 selected, d_2 unselected.
package d.e.a.c;

import com.google.android.material.tabs.TabLayout;

public abstract class a {
    private final TabLayout.Tab tab;

    a(TabLayout view, TabLayout.Tab tab) {
        this.tab = tab;
    }

    /** The tab. */
    public TabLayout.Tab a() {
        return tab;
    }
}
