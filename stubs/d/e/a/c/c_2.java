// Stand-in for the shipped name of RxBinding 4's TabLayoutSelection event for a selected tab.
package d.e.a.c;

import com.google.android.material.tabs.TabLayout;

public final class c_2 extends a {
    public c_2(TabLayout view, TabLayout.Tab tab) {
        super(view, tab);
    }
}
