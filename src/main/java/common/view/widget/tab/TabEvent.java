package common.view.widget.tab;

import com.google.android.material.tabs.TabLayout;

/**
 * A change of a TabLayout's selection; the tab it concerns is kept.
 */
public abstract class TabEvent {
    private final TabLayout.Tab tab;

    protected TabEvent(TabLayout view, TabLayout.Tab tab) {
        this.tab = tab;
    }

    public TabLayout.Tab getTab() {
        return tab;
    }
}
