package com.valralin.v1.ui.intro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.valralin.drawable.StringIds;
import com.valralin.v1.session.SharedUserSession;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.SolServer;

/**
 * The intro page's e-mail login goes from the page's bridge call through the event bus to the
 * login presenter and the server; the signed-in user is saved to the session and handed back to the
 * page, and a wrong password shows the mismatch message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterTest {

    private SolServer server;

    @Before
    public void startServer() throws IOException {
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "test");
        }
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
        server = new SolServer();
        server.start("127.0.0.1", 0);
        System.setProperty("sol.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("sol.baseUrl");
        server.stop();
    }

    @Test
    public void emailLoginFromThePageSignsInAndWrongPasswordIsRefused() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("email", "mina@example.com");
        form.put("password", "secret1");
        form.put("nickname", "Mina");
        server.signUp(form);

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.valralin.soljr.R.style.SOLTheme_NoActionBar);
        Activity activity = controller.setup().get();
        FakeIntroView view = new FakeIntroView();
        LoginPresenter presenter = InjectedLoginPresenter.create(activity, null);
        presenter.attachView(view);
        presenter.onCreate(null);

        // The intro page loads once the server answered the version check; only then does the
        // presenter listen to the page.
        presenter.loadIntroPage("device-1");
        await(() -> !view.urls.isEmpty());
        assertTrue(view.urls.get(0).startsWith(server.baseUrl() + "/api/me/intro?deviceId=device-1"));

        IntroJsBridge bridge = new IntroJsBridge(activity, view);
        bridge.login("mina@example.com", "wrong");
        await(() -> !view.toasts.isEmpty());
        assertEquals(activity.getString(StringIds.error_not_match), view.toasts.get(0));
        assertTrue(view.results.isEmpty());

        bridge.login("mina@example.com", "secret1");
        await(() -> !view.results.isEmpty());
        assertTrue(view.results.get(0).contains("Mina"));
        SharedUserSession session = SharedUserSession.getInstance(activity);
        assertTrue(session.isLoggedIn());
        assertEquals("Mina", session.getUser().getNickname());

        presenter.onDestroy();
    }

    @Test
    public void kakaoLoginWithNoAccountHandsTheTokensBackToThePage() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.valralin.soljr.R.style.SOLTheme_NoActionBar);
        Activity activity = controller.setup().get();
        FakeIntroView view = new FakeIntroView();
        LoginPresenter presenter = InjectedLoginPresenter.create(activity, null);
        presenter.attachView(view);
        presenter.onCreate(null);
        presenter.loadIntroPage("device-2");
        await(() -> !view.urls.isEmpty());

        // The sign-in stand-in answers with tokens; the server knows no account for them, so the
        // page gets them back to sign up with.
        new IntroJsBridge(activity, view).login("kakaotalk");
        await(() -> !view.results.isEmpty());
        org.json.JSONObject handedBack = new org.json.JSONObject(view.results.get(0));
        assertEquals("KAKAOTALK", handedBack.getString("loginType"));
        assertTrue(handedBack.getString("accessToken").length() > 0);

        presenter.onDestroy();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The intro screen as the presenter and the bridge reach it. */
    private static final class FakeIntroView implements IntroView {
        final List<String> urls = new ArrayList<>();
        final List<String> results = new ArrayList<>();
        final List<String> toasts = new ArrayList<>();

        @Override public void loadUrl(String url) { urls.add(url); }
        @Override public void onInstallReferrer(String referrer) { }
        @Override public void enableFormClick() { }
        @Override public void setSoftInputMode2(int mode) { }
        @Override public void notifyLoginResult(String userJson) { results.add(userJson); }
        @Override public void setScrollEnabled(boolean enableScroll) { }
        @Override public void showAbout(boolean isService) { }
        @Override public void finishIntro() { }
        @Override public void onRelogin() { }
        @Override public void close() { }
        @Override public void showToast(String message, int duration) { toasts.add(message); }
        @Override public void showDialog(String s, DialogInterface.OnClickListener listener) { assertNotNull(s); }
        @Override public void showToast2(String s, int duration) { toasts.add(s); }
        @Override public void hideLoading() { }
        @Override public void showLoading() { }
    }
}
