/*
 * Selection event; TabEvent keeps only the tab, not the passed TabLayout.
 */
package common.view.widget.tab;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab was selected.
 */
public final class TabSelectedEvent extends TabEvent {
    public TabSelectedEvent(TabLayout view, TabLayout.Tab tab) {
        super(view, tab);
    }
}
