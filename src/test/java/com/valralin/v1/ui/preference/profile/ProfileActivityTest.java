package com.valralin.v1.ui.preference.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valralin.drawable.R;
import com.valralin.v1.api.UserService;
import com.valralin.v1.session.SharedUserSession;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.api.AppApiClient;
import server.SolServer;

/**
 * The profile screen loads the signed-in user from the server, takes a new nickname and an avatar
 * picked in the avatar dialog, and saves both to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileActivityTest {

    private SolServer server;
    private String userId;

    @Before
    public void signIn() throws IOException {
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "test");
        }
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
        server = new SolServer();
        server.start("127.0.0.1", 0);
        System.setProperty("sol.baseUrl", server.baseUrl());

        Map<String, String> form = new LinkedHashMap<>();
        form.put("nickname", "Mina");
        form.put("sex", "FEMALE");
        form.put("birthYear", "1990");
        form.put("relationStatus", "SINGLE");
        form.put("loginType", "EMAIL");
        form.put("email", "mina@example.com");
        form.put("password", "secret");
        JsonObject user = server.signUp(form);
        userId = user.get("id").getAsString();

        // The app keeps the user as the login answered it; its client signs in again on a 401.
        JsonObject result = new JsonObject();
        result.add("user", user);
        JsonObject response = new JsonObject();
        response.add("result", result);
        Application app = RuntimeEnvironment.getApplication();
        SharedUserSession session = SharedUserSession.getInstance(app);
        session.clearUser();
        session.saveUser(response.toString());
        AppApiClient client = AppApiClient.getInstance(app);
        client.create(UserService.class);
        client.login(session);
    }

    @After
    public void stopServer() {
        System.clearProperty("sol.baseUrl");
        server.stop();
    }

    @Test
    public void newNicknameAndPickedAvatarAreSavedToTheServer() {
        ProfileActivity_ activity = Robolectric.buildActivity(ProfileActivity_.class).setup().get();
        await(() -> "Mina".equals(activity.profileName.getText().toString()));
        assertEquals("1990", activity.profileBirth.getText().toString());
        assertEquals(R.id.profile_sex_female, activity.profileSex.getCheckedRadioButtonId());

        activity.findViewById(R.id.profile_avatar_icon).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);
        RecyclerView grid = dialog.getDialog().findViewById(R.id.avatar_recyclerview);
        // The dialog asks the server how many avatars there are and shows one cell for each.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8 && grid.getChildCount() > 3);
        grid.getChildAt(3).performClick();
        idle();
        dialog.getDialog().findViewById(R.id.avatar_change_btn).performClick();
        idle();
        assertEquals(3, activity.avatarIcon.getTag());

        activity.profileName.setText("Mina Kim");
        activity.findViewById(R.id.profile_save_btn).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.modified_profile),
                ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Mina Kim", server.user(userId).get("nickname").getAsString());
        assertEquals(3, server.user(userId).get("avatar").getAsInt());

        saved.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met");
    }
}
