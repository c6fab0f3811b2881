/*
 * Drives LoginProviderRouter with schedulers that run on the calling thread, so by the time test()
 * returns each login has finished or is waiting on an activity result. Kakao and LINE logins
 * complete on their own. Facebook starts the SDK's login activity, and the test hands back a
 * granted result built through the SDK's own result factory. The Graph profile request is answered
 * in-process by the GraphMe shadow, whose fields become the nickname, sex and birth year in the
 * emitted map.
 */
package com.valralin.sol.f.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.valralin.sol.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import server.SolServerRule;

/**
 * A page's SDK login goes through the router to the provider of its login type, which signs in
 * with the SDK and emits the token map the page stores (access token, login type, nickname).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginProviderRouterTest.GraphMe.class)
public class LoginProviderRouterTest {
    @Rule public final SolServerRule app = new SolServerRule();
    private Activity activity;
    private LoginProviderRouter router;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Trampoline schedulers run work at once on the current thread, so nothing needs to be
        // awaited before asserting.
        router = new LoginProviderRouter(activity, new SchedulerProvider() {
            @Override
            public Scheduler mainThread() {
                return Schedulers.trampoline();
            }

            @Override
            public Scheduler ioThread() {
                return Schedulers.trampoline();
            }
        });
    }

    /**
     * Fails unless the login completed without error and emitted exactly one map, which is
     * returned.
     */
    private Map<String, String> loginOnce(String loginType) {
        TestObserver<Map<String, String>> observer = router.login(activity, loginType).test();
        observer.assertNoErrors();
        observer.assertComplete();
        observer.assertValueCount(1);
        return observer.values().get(0);
    }

    @Test
    public void kakaoAndLineLoginsEmitTokensAndNickname() {
        Map<String, String> kakao = loginOnce("KAKAOTALK");
        assertFalse(kakao.get("accessToken").isEmpty());
        assertNotNull(kakao.get("refreshToken"));
        assertEquals("KAKAOTALK", kakao.get("loginType"));
        assertEquals("Kakao user", kakao.get("nickname"));

        Map<String, String> line = loginOnce("LINE");
        assertFalse(line.get("accessToken").isEmpty());
        assertEquals("LINE", line.get("refreshToken"));
        assertEquals("LINE", line.get("loginType"));
        assertEquals("LINE user", line.get("nickname"));
    }

    @Test
    public void facebookLoginFedBackFromItsLoginScreenEmitsTheGraphProfile() throws Exception {
        TestObserver<Map<String, String>> observer = router.login(activity, "FACEBOOK").test();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());

        // Delivering the result is what completes the observer; the Graph call it triggers is
        // answered synchronously by GraphMe.
        router.onActivityResult2(started.requestCode, Activity.RESULT_OK, granted(started.intent, "fb-token"));

        observer.assertComplete();
        Map<String, String> params = observer.values().get(0);
        assertEquals("fb-token", params.get("accessToken"));
        assertEquals("FACEBOOK", params.get("loginType"));
        // Traced from GraphMe: name Fay passes through, gender female becomes FEMALE, and the year
        // in its birthday becomes birthYear 1990.
        assertEquals("Fay", params.get("nickname"));
        assertEquals("FEMALE", params.get("sex"));
        assertEquals("1990", params.get("birthYear"));
    }

    /** What the SDK's login screen hands back when the user grants the requested permissions. */
    public static Intent granted(Intent loginScreen, String accessToken) throws Exception {
        // The pending request is read from the login screen's intent, so the result built from it
        // answers that same request.
        Parcelable request = loginScreen.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // Grants the profile, email and birthday permissions; the trailing optional fields are
        // null.
        AccessToken token = new AccessToken(accessToken, "000000000000000", "7",
                Arrays.asList("public_profile", "email", "user_birthday"), null, null, null, null, null, null);
        // createTokenResult is looked up by reflection and made accessible because the test cannot
        // call it directly; it is static, so invoke gets null as its receiver.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
    }

    /** Graph's answer to the profile request (no Graph server here): the signed-in user's fields. */
    @Implements(GraphRequest.class)
    public static class GraphMe {
        /**
         * The GraphRequest this shadow is attached to, whose callback receives the canned answer.
         */
        @RealObject private GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws Exception {
            JSONObject me = new JSONObject().put("id", "7").put("name", "Fay").put("gender", "female").put("birthday", "01/31/1990");
            request.getCallback().onCompleted(new GraphResponse(request, null, me.toString(), me));
            return null;
        }
    }
}
