// Stand-in for the shipped name of RxBinding 4's TabLayoutSelection event for a reselected tab.
package d.e.a.c;

import com.google.android.material.tabs.TabLayout;

public final class b extends a {
    public b(TabLayout view, TabLayout.Tab tab) {
        super(view, tab);
    }
}
