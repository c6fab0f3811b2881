/*
 * Drives the main screen under Robolectric against the fake server that SolServerRule holds, to
 * check three tutorial flows: tutorial pages named by the server and shown on their tabs, the
 * step-by-step main tutorial, and the report-repository context tutorial. Each test signs a user
 * in and sets relationStatus to SINGLE on the server. It then shapes the tutorial state, either
 * with saved tutorial URLs or with a server notification, and starts the main screen through the
 * splash with startMain. Results are polled with await, because page loads, animations and server
 * calls finish on later looper turns.
 */
package com.valralin.v1.ui.main.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.app.Application;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.gson.JsonObject;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.ui.main.MainActivity_;
import com.valralin.v1.ui.main.tutorial.renew.RenewTutorialFragment;
import com.valralin.v1.ui.views.web.JsBridge;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.LocaleHelper;
import app.common.PrefHelper;
import server.SolServerRule;

/**
 * Tutorial pages the server named at sign-up show over their tabs as each is opened, and the last
 * one closed completes the tutorial on the server; with no such pages, the main tutorial's steps,
 * from the relation status's descriptions, move between the tip and report tabs as each is tapped,
 * and its last one is a dialog whose confirm completes the tutorial on the server; a report
 * repository notification shows the context tutorial over the report tab, which a tap on its card
 * dismisses.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    /**
     * The rule gives each test a fake server, and app.server exposes its per-user JSON for both
     * setup and checks.
     */
    @Rule
    public final SolServerRule app = new SolServerRule();

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void renewTutorialsShowOnTheirTabsAndTheLastCompletesTheTutorial() throws Exception {
        // signIn returns the user's JSON; its id keys the server-side user record and is part of
        // the tutorial page paths.
        String userId = app.signIn("Rina").get("id").getAsString();
        // The status must be set before startMain, because the splash logs the user in again and
        // only then picks it up.
        app.server.user(userId).addProperty("relationStatus", "SINGLE");
        // The type query is left open so that each tab's name can complete it; for TIP the
        // expected URL is baseUrl + "/api/<id>/tutorial/html?type=TIP".
        String page = "/api/" + userId + "/tutorial/html?type=";
        // With tutorial URLs saved for both tabs, the main screen shows these pages rather than
        // the step-by-step tutorial.
        TutorialHelper.saveTutorialsFromResponse(context, "{\"result\":{\"tutorialTipUrl\":\"" + page
                + "TIP\",\"tutorialReportUrl\":\"" + page + "REPORT\"}}");
        MainActivity_ main = startMain();

        // Tabs are opened TIP first, then REPORT, and each tab's enum ordinal is used as its
        // bottom-navigation index.
        for (MainTabs.TabType tab : new MainTabs.TabType[] {MainTabs.TabType.TIP, MainTabs.TabType.REPORT}) {
            ((AHBottomNavigation) main.findViewById(ViewIds.main_bottom_navigator)).setCurrentItem(tab.ordinal());
            // webView returns null until the fragment tagged with the tab's name has a view, so
            // the wait checks both that and a started page load.
            await(() -> webView(main, tab) != null && shadowOf(webView(main, tab)).getLastLoadedUrl() != null);
            WebView web = webView(main, tab);
            // The relative URL saved at sign-up is loaded against the fake server's base URL.
            assertEquals(app.server.baseUrl() + page + tab.name(), shadowOf(web).getLastLoadedUrl());

            // The page's close button calls the bridge.
            ((JsBridge<?>) shadowOf(web).getJavascriptInterface("SOL_BRIDGE")).close();
            // The next tab is opened only after this tab's fragment has been removed by the close.
            await(() -> main.getSupportFragmentManager().findFragmentByTag(tab.name()) == null);
        }
        // The TUTORIAL notification disappears from the server only once the last page is closed,
        // which is how completion shows.
        await(() -> !app.server.user(userId).getAsJsonObject("notifications").has("TUTORIAL"));
    }

    @Test
    public void mainTutorialStepsRunAndTheDialogCompletesTheTutorial() {
        String userId = app.signIn("Mina").get("id").getAsString();
        app.server.user(userId).addProperty("relationStatus", "SINGLE");
        // An empty result saves no tutorial pages, so the main tutorial runs instead.
        TutorialHelper.saveTutorialsFromResponse(context, "{\"result\":{}}");
        LocaleHelper.setLocalLanguage(context, "ko");
        MainActivity_ main = startMain();
        AHBottomNavigationViewPager pager = main.findViewById(ViewIds.main_pager);
        // Entries 0 to 3 are the tap-through step texts; entry 4 is the text of the closing
        // dialog.
        String[] steps = main.getResources().getStringArray(com.valralin.drawable.R.array.tutorial_description_single);
        await(() -> main.findViewById(ViewIds.tutorial_description) != null
                && steps[0].equals(((TextView) main.findViewById(ViewIds.tutorial_description)).getText().toString()));
        // The first step is shown on the first pager page, index 0.
        assertEquals(0, pager.getCurrentItem());

        // Each tap slides the step out and the next one in, as frames pass.
        for (int step = 1; step < 4; step++) {
            String next = steps[step];
            main.findViewById(ViewIds.tutorial_description_wrapper).performClick();
            await(() -> next.equals(((TextView) main.findViewById(ViewIds.tutorial_description)).getText().toString()));
            // After the tap that brings in entry 2, the pager is on its second page, index 1; the
            // page is not checked for the other steps.
            if (step == 2) assertEquals(1, pager.getCurrentItem());
        }

        // A tap past the last tap-through step, entry 3, opens the dialog rather than another
        // step.
        main.findViewById(ViewIds.tutorial_description_wrapper).performClick();
        // The tutorial fragment sits in base_wrapper and holds the dialog in its child fragment
        // manager.
        Fragment tutorial = main.getSupportFragmentManager().findFragmentById(ViewIds.base_wrapper);
        await(() -> tutorial.getChildFragmentManager().findFragmentByTag("tutorial_dialog") != null);
        // By the time the dialog shows, the pager is back on its first page.
        assertEquals(0, pager.getCurrentItem());
        DialogFragment dialog = (DialogFragment) tutorial.getChildFragmentManager().findFragmentByTag("tutorial_dialog");
        assertEquals(steps[4], ((TextView) dialog.getDialog().findViewById(ViewIds.tutorial_dialog_description)).getText().toString());

        dialog.getDialog().findViewById(ViewIds.tutorial_dialog_confirm).performClick();
        await(() -> !app.server.user(userId).getAsJsonObject("notifications").has("TUTORIAL"));
        // One second of looper time lets the fragment's removal run before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tutorial.isAdded());
    }

    @Test
    public void reportRepositoryNotificationShowsTheContextTutorialUntilTapped() throws Exception {
        String userId = app.signIn("Rina").get("id").getAsString();
        app.server.user(userId).addProperty("relationStatus", "SINGLE");
        JsonObject notification = new JsonObject();
        notification.addProperty("type", "REPORT_REPOSITORY");
        // The notification is stored under its own type as the key; its presence makes the report
        // tab show the context tutorial.
        app.server.user(userId).getAsJsonObject("notifications").add("REPORT_REPOSITORY", notification);
        MainActivity_ main = startMain();

        ((AHBottomNavigation) main.findViewById(ViewIds.main_bottom_navigator)).setCurrentItem(MainTabs.TabType.REPORT.ordinal());
        View root = main.getWindow().getDecorView();
        // The overlay is found anywhere in the window by the report tab's name, used as its view
        // tag.
        await(() -> root.findViewWithTag(MainTabs.TabType.REPORT.name()) != null);
        View overlay = root.findViewWithTag(MainTabs.TabType.REPORT.name());
        assertEquals(context.getString(com.valralin.drawable.StringIds.tutorial_report_repository_description),
                ((TextView) overlay.findViewById(ViewIds.tutorial_description)).getText().toString());

        // Taps count only once the card has slid in, as frames pass.
        View card = overlay.findViewById(ViewIds.tutorial_description_wrapper);
        // A tap before the card has slid in is ignored, so the overlay is still attached
        // afterwards.
        card.performClick();
        assertTrue(overlay.isAttachedToWindow());
        // Forty steps of 100 ms give the card four seconds of looper time to finish sliding in.
        for (int i = 0; i < 40; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        card.performClick();
        assertFalse(overlay.isAttachedToWindow());
        // Dismissal is recorded in the pref_tutorial_report_repository preference.
        assertTrue(PrefHelper.getBoolean2(context, "pref_tutorial_report_repository"));
    }

    /**
     * Builds the main activity from the exact intent the splash starts, so it receives whatever
     * extras the splash adds.
     */
    private MainActivity_ startMain() {
        // The splash logs the user in again (now with the status) and opens the main screen.
        Activity splash = SolServerRule.launch("com.valralin.v1");
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity_.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns null unless the tab's fragment is a RenewTutorialFragment whose view exists, so
     * callers can poll it safely.
     */
    private static WebView webView(MainActivity_ main, MainTabs.TabType tab) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab.name());
        return fragment instanceof RenewTutorialFragment && fragment.getView() != null
                ? fragment.getView().findViewById(ViewIds.tutorial_webview) : null;
    }
}
