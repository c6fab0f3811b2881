package com.valralin.v1.ui.intro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.navigation.NavigationView;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.ViewIds;
import com.valralin.sol.f.social.LoginProviderRouterTest;
import com.valralin.v1.session.SharedUserSession;
import com.valralin.v1.ui.base.web.OpenWebActivity_;
import com.valralin.v1.ui.main.MainActivity_;
import com.valralin.v1.ui.views.web.JsBridge;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import app.common.LocaleHelper;
import server.SolServerRule;

/**
 * The v1 launcher entry on a first run opens the language page, then the intro page from the
 * server; the page's e-mail login goes through the event bus to the login presenter and the
 * server, a wrong password shows the mismatch message, the signed-in user is saved and handed back
 * to the page, and the page's close opens the main screen with its tabs and drawer. A social login
 * with no account hands its tokens back to the page, which signs LINE's up with them; Facebook's
 * granted login signs its account in; the language the page picks is stored and opens the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void splashOpensTheIntroWhoseEmailLoginOpensTheMainScreen() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("email", "mina@example.com");
        form.put("password", "secret1");
        form.put("nickname", "Mina");
        app.server.signUp(form);
        IntroActivity_ intro = openIntro();
        WebView page = intro.findViewById(ViewIds.intro_webview);
        IntroJsBridge bridge = (IntroJsBridge) shadowOf(page).getJavascriptInterface("SOL_BRIDGE");

        bridge.login("mina@example.com", "wrong");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(intro.getString(StringIds.error_not_match),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        bridge.login("mina@example.com", "secret1");
        await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:setLoginResult("));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("Mina"));
        SharedUserSession session = SharedUserSession.getInstance(intro);
        assertTrue(session.isLoggedIn());
        assertEquals("Mina", session.getUser().getNickname());

        bridge.close();
        Intent main = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        MainActivity_ shell = Robolectric.buildActivity(MainActivity_.class, main).setup().get();
        AHBottomNavigation tabs = shell.findViewById(ViewIds.main_bottom_navigator);
        await(() -> tabs.getItemsCount() == 4);
        assertTrue(shell.<NavigationView>findViewById(ViewIds.main_nav_view).getMenu().size() > 0);
    }

    @Test
    public void kakaoLoginWithNoAccountHandsTheTokensBackToThePage() throws Exception {
        WebView page = openIntro().findViewById(ViewIds.intro_webview);

        // The sign-in stand-in answers with tokens; the server knows no account for them, so the
        // page gets them back to sign up with.
        ((IntroJsBridge) shadowOf(page).getJavascriptInterface("SOL_BRIDGE")).login("kakaotalk");
        org.json.JSONObject handedBack = new org.json.JSONObject(handedToPage(page, "KAKAOTALK"));
        assertEquals("KAKAOTALK", handedBack.getString("loginType"));
        assertTrue(handedBack.getString("accessToken").length() > 0);
    }

    @Test
    @Config(shadows = LoginProviderRouterTest.GraphMe.class)
    public void lineSignsUpWithItsTokensFacebookLogsInAndTheLanguageChosenOpensTheMainScreen() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("nickname", "Fay");
        form.put("loginType", "FACEBOOK");
        form.put("accessToken", "fb-token");
        app.server.signUp(form);
        IntroActivity_ intro = openIntro();
        WebView page = intro.findViewById(ViewIds.intro_webview);
        IntroJsBridge bridge = (IntroJsBridge) shadowOf(page).getJavascriptInterface("SOL_BRIDGE");
        SharedUserSession session = SharedUserSession.getInstance(intro);

        // LINE's account is new to the server: the page signs it up with the tokens handed back.
        bridge.login("line");
        String handed = handedToPage(page, "LINE user");
        assertEquals("LINE", new org.json.JSONObject(handed).getString("loginType"));
        bridge.createUser(handed);
        await(() -> session.isLoggedIn() && "LINE user".equals(session.getUser().getNickname()));

        // Facebook's login screen grants the token of a known account; Graph gives its profile.
        bridge.login("facebook");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        IntentForResult login = shadowOf(intro).getNextStartedActivityForResult();
        shadowOf(intro).receiveResult(login.intent, Activity.RESULT_OK, LoginProviderRouterTest.granted(login.intent, "fb-token"));
        handedToPage(page, "Fay");
        assertEquals("Fay", session.getUser().getNickname());

        bridge.setLanguage("ja");
        assertEquals("ja", LocaleHelper.getLocalLanguage(intro));
        assertEquals(MainActivity_.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for the page to be handed a login result naming the user, and gives its JSON. */
    private static String handedToPage(WebView page, String nickname) {
        await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:setLoginResult(")
                && shadowOf(page).getLastLoadedUrl().contains(nickname));
        String handed = shadowOf(page).getLastLoadedUrl();
        return handed.substring(handed.indexOf('\'') + 1, handed.lastIndexOf('\''));
    }

    /** A first run from the v1 launcher entry: the splash opens the language page, whose choice opens the intro. */
    private IntroActivity_ openIntro() throws Exception {
        Activity splash = SolServerRule.launch("com.valralin.v1");
        IntentForResult language = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(0, language.requestCode);
        OpenWebActivity_ languagePage = Robolectric.buildActivity(OpenWebActivity_.class, language.intent).setup().get();
        WebView languageWeb = languagePage.findViewById(com.valralin.drawable.R.id.webview_base);
        ((JsBridge<?>) shadowOf(languageWeb).getJavascriptInterface("SOL_BRIDGE")).setLanguage("ko");
        assertEquals("ko", LocaleHelper.getLocalLanguage(splash));
        assertTrue(languagePage.isFinishing());

        shadowOf(splash).receiveResult(language.intent, Activity.RESULT_OK, null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity_.class.getName(), next.getComponent().getClassName());
        IntroActivity_ intro = Robolectric.buildActivity(IntroActivity_.class, next).setup().get();
        WebView page = intro.findViewById(ViewIds.intro_webview);
        // The intro page loads once the server answered the version check.
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(app.server.baseUrl() + "/api/me/intro?deviceId="));
        return intro;
    }
}
