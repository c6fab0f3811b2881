/*
 * Gives the signed-in user an invite count on the server's user object and registers an activity
 * that can receive text/plain ACTION_SEND intents. It then opens the main screen, clicks the
 * drawer row for the invite item and builds the invite screen from the intent that click starts.
 * Once the screen has loaded the user, the test checks the joined-count line and the description.
 * Clicking the messenger button must then start an ACTION_SEND to the messenger's package carrying
 * the invite message and URL.
 */
package com.valralin.v1.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.row;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.main.MainActivity_;
import com.valralin.v1.ui.main.MainActivityTest;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import server.SolServerRule;

/**
 * The invite screen, opened from the main screen's drawer, shows the user the server holds, and its
 * button sends the invite through the messenger.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {
    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void showsTheUserAndSendsItsInviteThroughTheMessenger() throws Exception {
        JsonObject user = app.server.user(app.signIn("Mina").get("id").getAsString());
        // The count 3 appears below as the first format argument of the joined-count string.
        user.addProperty("inviteCount", 3);
        // A device with the messenger installed.
        ComponentName messenger = new ComponentName("com.kakao.talk", "com.kakao.talk.Share");
        // Registering the activity and its ACTION_SEND text/plain filter lets intent resolution
        // find an installed messenger.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(messenger);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("text/plain");
        packages.addIntentFilterForActivity(messenger, sends);

        // From the v1 launcher: the main screen's drawer row opens the invite screen.
        user.addProperty("relationStatus", "SINGLE");
        // The relation status is set before launching, as MainActivityTest.launchSignedIn does, so
        // the launch goes on to the main screen.
        MainActivity_ main = MainActivityTest.launch().get();
        Menu menu = main.<NavigationView>findViewById(ViewIds.main_nav_view).getMenu();
        // Finds the menu index of the invite item. If the item is missing, getItem goes out of
        // range and the test fails there.
        int item = 0;
        while (menu.getItem(item).getItemId() != R.id.nav_invite_friend) item++;
        // The drawer list has a header at position 0, so the row for menu index i sits at adapter
        // position i + 1.
        row(main.findViewById(ViewIds.main_nav_recyclerview), item + 1).performClick();
        // Lets the click's posted work run so the activity start is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        InviteFriendActivity_ invite = Robolectric.buildActivity(InviteFriendActivity_.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView joined = invite.findViewById(R.id.invite_friend_joined_count);
        // The user data arrives off the main thread, so the test alternates looper idling with
        // real sleeps until the text appears. At most 200 rounds of 25 ms give about 5 s of
        // wall-clock waiting.
        for (int i = 0; i < 200 && joined.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // The expected text comes from the same resource, formatted with 3 and 10.
        assertEquals(invite.getString(R.string.invite_joined_friend_unit, 3, 10), joined.getText().toString());
        assertEquals(user.get("inviteDescription").getAsString(),
                ((TextView) invite.findViewById(R.id.invite_friend_description)).getText().toString());

        invite.findViewById(R.id.invite_friend_kakao_btn).performClick();

        Intent sent = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.kakao.talk", sent.getPackage());
        // EXTRA_TEXT is the message, a newline, then the URL, all taken from the server's user
        // object.
        assertEquals(user.get("inviteMessage").getAsString() + "\n" + user.get("inviteUrl").getAsString(),
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
