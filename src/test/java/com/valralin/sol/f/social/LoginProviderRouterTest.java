package com.valralin.sol.f.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.valralin.sol.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's SDK login goes through the router to the provider of its login type, which signs in
 * with the SDK and emits the token map the page stores (access token, login type, nickname).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginProviderRouterTest {
    private Activity activity;
    private LoginProviderRouter router;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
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

    private Map<String, String> loginOnce(String loginType) {
        TestObserver<Map<String, String>> observer = router.login(activity, loginType).test();
        observer.assertNoErrors();
        observer.assertComplete();
        observer.assertValueCount(1);
        return observer.values().get(0);
    }

    @Test
    public void kakaoLoginEmitsTokensAndNickname() {
        Map<String, String> params = loginOnce("KAKAOTALK");
        assertFalse(params.get("accessToken").isEmpty());
        assertNotNull(params.get("refreshToken"));
        assertEquals("KAKAOTALK", params.get("loginType"));
        assertEquals("Kakao user", params.get("nickname"));
    }

    @Test
    public void lineLoginEmitsTokenAndProfileName() {
        Map<String, String> params = loginOnce("LINE");
        assertFalse(params.get("accessToken").isEmpty());
        assertEquals("LINE", params.get("refreshToken"));
        assertEquals("LINE", params.get("loginType"));
        assertEquals("LINE user", params.get("nickname"));
    }
}
