package com.valralin.v1.ui.main.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.intro.SplashActivity_;
import com.valralin.v1.ui.main.MainActivity_;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.LocaleHelper;
import server.SolServerRule;

/**
 * At the start after a user chose a relation status (and signed up with no tutorial pages), the
 * main screen runs the main tutorial: its steps, from that status's descriptions, move between the
 * tip and report tabs as each is tapped, and its last one is a dialog whose confirm completes the
 * tutorial on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTutorialTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void stepsRunAndTheDialogCompletesTheTutorial() throws Exception {
        String userId = app.signIn("Mina").get("id").getAsString();
        app.server.user(userId).addProperty("relationStatus", "SINGLE");
        Application context = RuntimeEnvironment.getApplication();
        TutorialHelper.saveTutorialsFromResponse(context, "{\"result\":{}}");
        LocaleHelper.setLocalLanguage(context, "ko");

        // The splash logs the user in again (now with the status) and opens the main screen.
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class,
                new Intent(context, SplashActivity_.class)).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        AHBottomNavigationViewPager pager = main.findViewById(ViewIds.main_pager);
        String[] steps = main.getResources().getStringArray(com.valralin.drawable.R.array.tutorial_description_single);
        await(() -> main.findViewById(ViewIds.tutorial_description) != null
                && steps[0].equals(((TextView) main.findViewById(ViewIds.tutorial_description)).getText().toString()));
        assertEquals(0, pager.getCurrentItem());

        // Each tap slides the step out and the next one in, as frames pass.
        for (int step = 1; step < 4; step++) {
            String next = steps[step];
            main.findViewById(ViewIds.tutorial_description_wrapper).performClick();
            await(() -> next.equals(((TextView) main.findViewById(ViewIds.tutorial_description)).getText().toString()));
            if (step == 2) assertEquals(1, pager.getCurrentItem());
        }

        main.findViewById(ViewIds.tutorial_description_wrapper).performClick();
        Fragment tutorial = main.getSupportFragmentManager().findFragmentById(ViewIds.base_wrapper);
        await(() -> tutorial.getChildFragmentManager().findFragmentByTag("tutorial_dialog") != null);
        assertEquals(0, pager.getCurrentItem());
        DialogFragment dialog = (DialogFragment) tutorial.getChildFragmentManager().findFragmentByTag("tutorial_dialog");
        assertEquals(steps[4], ((TextView) dialog.getDialog().findViewById(ViewIds.tutorial_dialog_description)).getText().toString());

        dialog.getDialog().findViewById(ViewIds.tutorial_dialog_confirm).performClick();
        await(() -> !app.server.user(userId).getAsJsonObject("notifications").has("TUTORIAL"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tutorial.isAdded());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
