// Stand-in for the shipped name of RxBinding 4's TabLayoutSelectionEvent: a tab layout and the tab of a
// selection change; b is reselected, c_2 selected, d_2 unselected.
package d.e.a.c;

import com.google.android.material.tabs.TabLayout;

public abstract class a {
    private final TabLayout view;
    private final TabLayout.Tab tab;

    a(TabLayout view, TabLayout.Tab tab) {
        this.view = view;
        this.tab = tab;
    }

    /** The tab layout. */
    public TabLayout b() {
        return view;
    }

    /** The tab. */
    public TabLayout.Tab a() {
        return tab;
    }
}
