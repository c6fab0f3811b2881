// Stand-in for the LINE login SDK's core (no registry serves the SDK): holds the application context that its
// token cache stores under.
package app.sdk.login.core;

import android.content.Context;

public final class LoginSdk {
    private static final LoginSdk instance = new LoginSdk();
    private Context context;

    private LoginSdk() {
    }

    public static LoginSdk getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LoginSdk is not initialised");
        }
        return context;
    }
}
