// Stand-in for the shipped name of RxBinding 4's TabLayoutSelection event for a unselected tab.
package d.e.a.c;

import com.google.android.material.tabs.TabLayout;

public final class d_2 extends a {
    public d_2(TabLayout view, TabLayout.Tab tab) {
        super(view, tab);
    }
}
