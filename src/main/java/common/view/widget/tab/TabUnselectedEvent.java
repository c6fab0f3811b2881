/*
 * Unselection event; the TabLayout passed in is dropped by TabEvent, which keeps the tab.
 */
package common.view.widget.tab;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab was unselected.
 */
public final class TabUnselectedEvent extends TabEvent {
    public TabUnselectedEvent(TabLayout view, TabLayout.Tab tab) {
        super(view, tab);
    }
}
