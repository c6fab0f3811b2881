package com.valralin.sol.ui.views.bottomnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home bar shows one tab per item with its title, a dot or text badge per tab that an empty
 * notification clears, and reports a tap on a tab to its listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolBottomNavigationTest {
    private SolBottomNavigation navigation;
    private final List<String> selections = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        navigation = new SolBottomNavigation(activity, null);
        activity.setContentView(navigation);
        List<AHBottomNavigationItem> items = Arrays.asList(
                new AHBottomNavigationItem("Home", 0),
                new AHBottomNavigationItem("Report", 0),
                new AHBottomNavigationItem("Store", 0));
        navigation.setupNavigation(items, (position, wasSelected) -> {
            selections.add(position + ":" + wasSelected);
            return true;
        });
    }

    /** The row of tabs: the bar's second child, as the bubble and tutorial code find it. */
    private LinearLayout tabRow() {
        return (LinearLayout) navigation.getChildAt(1);
    }

    private TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsEachItemWithItsTitle() {
        assertEquals(3, navigation.getItemsCount());
        assertEquals(3, tabRow().getChildCount());
        assertTrue(findText(tabRow().getChildAt(0), "Home") != null);
        assertTrue(findText(tabRow().getChildAt(1), "Report") != null);
        assertTrue(findText(tabRow().getChildAt(2), "Store") != null);
    }

    @Test
    public void dotBadgeShowsAndEmptyNotificationClearsIt() {
        navigation.showDotNotification(2);
        assertTrue(findText(tabRow().getChildAt(2), " ") != null);
        assertEquals(null, findText(tabRow().getChildAt(1), " "));

        navigation.showEmptyNotification(2);
        assertEquals(null, findText(tabRow().getChildAt(2), " "));
    }

    @Test
    public void tapOnATabIsReportedAndSelectsIt() {
        tabRow().getChildAt(1).performClick();
        assertEquals(Arrays.asList("1:false"), selections);
        assertEquals(1, navigation.getCurrentItem());

        tabRow().getChildAt(1).performClick();
        assertEquals(Arrays.asList("1:false", "1:true"), selections);
    }

    @Test
    public void setItemsReplacesTheTabsAndSelectsTheFirst() {
        tabRow().getChildAt(2).performClick();
        navigation.setItems(Arrays.asList(new AHBottomNavigationItem("Tip", 0),
                new AHBottomNavigationItem("Community", 0)));
        assertEquals(2, tabRow().getChildCount());
        assertTrue(findText(tabRow().getChildAt(1), "Community") != null);
        assertEquals(0, navigation.getCurrentItem());
    }
}
