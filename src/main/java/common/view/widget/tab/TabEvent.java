package common.view.widget.tab;

import com.google.android.material.tabs.TabLayout;

/**
 * A change of a TabLayout's selection: the layout and the tab it concerns.
 */
public abstract class TabEvent {
    private final TabLayout view;
    private final TabLayout.Tab tab;

    protected TabEvent(TabLayout view, TabLayout.Tab tab) {
        this.view = view;
        this.tab = tab;
    }

    public TabLayout.Tab getTab() {
        return tab;
    }
}
