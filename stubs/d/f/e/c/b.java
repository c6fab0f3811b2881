// Stand-in for the shipped name of the Kakao SDK's login and user client (no registry serves the SDK).
// Sign-in is not rebuilt: a login through KakaoTalk (f) or the Kakao account (e) answers at once with fresh
// tokens for the account this client holds; h reads that account while a token is held, g logs out.
package d.f.e.c;

import android.content.Context;
import android.content.Intent;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.Profile;
import com.kakao.sdk.user.model.User;

import java.util.List;
import java.util.UUID;

import i.t;

public final class b {

    public interface TokenCallback {
        t invoke(OAuthToken token, Throwable error);
    }

    public interface UserCallback {
        t invoke(User user, Throwable error);
    }

    public interface ErrorCallback {
        t invoke(Throwable error);
    }

    private static final b instance = new b();
    private final User account = new User(new Account(new Profile("Kakao user")));

    private b() {
    }

    public static b c() {
        return instance;
    }

    /** Whether KakaoTalk is installed to log in with. */
    public boolean d(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.kakao.talk");
        return intent != null;
    }

    /** Login with KakaoTalk. */
    public void f(Context context, Integer requestCode, String nonce, int channel, List<String> channelPublicIds,
                  List<String> serviceTerms, TokenCallback callback) {
        login(callback);
    }

    /** Login with the Kakao account. */
    public void e(Context context, List<String> prompts, String loginHint, String nonce, List<String> serviceTerms,
                  TokenCallback callback) {
        login(callback);
    }

    private void login(TokenCallback callback) {
        OAuthToken token = new OAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        com.kakao.sdk.auth.b.c().setToken(token);
        callback.invoke(token, null);
    }

    /** The user of the held token. */
    public void h(boolean secureResource, UserCallback callback) {
        if (!com.kakao.sdk.auth.b.c().d()) {
            callback.invoke(null, new ClientError(ClientErrorCause.TokenNotFound, "no token"));
            return;
        }
        callback.invoke(account, null);
    }

    /** Logout: the token is dropped. */
    public void g(ErrorCallback callback) {
        com.kakao.sdk.auth.b.c().setToken(null);
        callback.invoke(null);
    }
}
