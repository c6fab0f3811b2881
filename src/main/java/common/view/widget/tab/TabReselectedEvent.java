/*
 * Reselection event; the TabLayout goes to TabEvent, which keeps only the tab.
 */
package common.view.widget.tab;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab was selected again.
 */
public final class TabReselectedEvent extends TabEvent {
    public TabReselectedEvent(TabLayout view, TabLayout.Tab tab) {
        super(view, tab);
    }
}
