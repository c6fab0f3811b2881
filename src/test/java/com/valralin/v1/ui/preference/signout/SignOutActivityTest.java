package com.valralin.v1.ui.preference.signout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.valralin.drawable.R;
import com.valralin.v1.api.UserService;
import com.valralin.v1.session.SharedUserSession;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
import event.SharedEventBus;
import server.SolServer;

/**
 * Deleting the account: consent and a reason are required, the last confirmation sends the
 * request, the server forgets the user, and the completion message posts the logout event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignOutActivityTest {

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
    public void confirmedSignOutDeletesTheAccountThenPostsLogout() {
        List<Object> logouts = new ArrayList<>();
        SharedEventBus.getInstance(RuntimeEnvironment.getApplication())
                .register(result -> logouts.add(result.getResult()), "core_event_logout");
        SignOutActivity_ activity = Robolectric.buildActivity(SignOutActivity_.class).setup().get();

        // Without the consent tick nothing is sent.
        activity.reasonText.setText("too busy");
        activity.findViewById(R.id.signout_btn).performClick();
        idle();
        assertNotNull(server.user(userId));

        activity.findViewById(R.id.signout_allow_checkbox_layout).performClick();
        // ButterKnife drops a second click until the main looper has run.
        idle();
        assertTrue(activity.allowCheckbox.isChecked());
        activity.findViewById(R.id.signout_btn).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.signout_last_confirm),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog complete = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.signout_complete),
                ((TextView) complete.findViewById(android.R.id.message)).getText().toString());
        assertNull(server.user(userId));

        complete.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(1, logouts.size());
        SharedEventBus.getInstance(RuntimeEnvironment.getApplication()).unsubscribe("core_event_logout");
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
