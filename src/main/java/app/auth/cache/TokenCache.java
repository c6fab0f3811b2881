/*
 * Keeps one login state both in memory and in shared preferences, with stored logins treated as
 * valid for one hour after their login time. save() checks whether the login time or progress has
 * changed, copies the state into the fields through apply(), then rewrites the preferences with
 * the token strings encrypted. load() returns the in-memory copy while it is fresh; otherwise it
 * rebuilds the state from the preferences, decrypting the tokens, and caches it. clear() wipes
 * both copies. All three methods lock the single instance, so they never interleave.
 */
package app.auth.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.login.core.LoginSdk;
import app.sdk.login.core.crypto.Cipher;
import app.sdk.login.core.crypto.CipherProvider;
import app.sdk.login.core.model.status.LoginStatus;
import app.sdk.login.core.token.AccessToken2;
import app.sdk.login.core.token.IdToken;

import java.util.Locale;

public class TokenCache {
    
    private Locale locale;
    /**
     * Login time in milliseconds of the cached state; it is 0 before anything is cached and -1
     * after apply(null), and load() ignores the memory copy in both cases.
     */
    private long cacheTime;
    private AccessToken2 accessToken;
    private IdToken idToken;
    /**
     * Null until the first apply(), after which apply(null) sets it to STARTED.
     */
    private LoginStatus progress;
    private boolean restricted;

    /* SharePreferences key */
    static final String KEY_LOGIN_TIME = "1";
    static final String KEY_ACCESS_STATE = "2";
    static final String KEY_ACCESS_TOKEN = "3";
    static final String KEY_ACCESS_SECRET = "4";
    static final String KEY_ID_TOKEN_PAYLOAD = "5";
    static final String KEY_REQUEST_TIME = "6";
    static final String KEY_ID_TOKEN_KEY = "7";
    static final String KEY_HAS_EXTEND_DATA = "8";
    static final String KEY_RESTRICTED = "9";
    /**
     * The locale is stored as separate language and country strings so load() can rebuild it with
     * either constructor.
     */
    static final String KEY_LOCATION_LANGUAGE = "10";
    static final String KEY_LOCATION_COUNTRY = "11";

    private static TokenCache instance;
    private TokenCache(){}

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both passed the outer check from creating two instances.
     */
    public static TokenCache getInstance() {
        if( instance == null ) {
            synchronized(TokenCache.class) {
                if( instance == null )
                    instance = new TokenCache();
            }
        }
        return instance;
    }

    private static SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE; the LoginSdk singleton must already hold a context
        // before any cache method runs.
        return LoginSdk.getInstance().getContext().getSharedPreferences( "linesdk-1", 0 );
    }

    /**
     * 3600 * 1000 = 3,600,000 ms, one hour, which fits in int arithmetic before widening to long.
     */
    private static final long TOKEN_EXPIRE_TIME = 3600 * 1000;
    public final void save(LoginState s) {
        synchronized(this) {
            // A null state is ignored and leaves both copies untouched.
            if (s == null) {
                return;
            }
            // Only login time and progress are compared. For example, a state with the same time
            // and progress but a new access token causes no write at all.
            boolean isUnchanged = true;
            {
                if (cacheTime != s.getLoginTime()) {
                    isUnchanged = false;
                }
                if (progress != s.getProgress()) {
                    isUnchanged = false;
                }
            }

            if (!isUnchanged) {
                apply(s);
            }

            if (!isUnchanged) {
                try {
                    SharedPreferences sp = getPreferences();
                    SharedPreferences.Editor e;
                    e = sp.edit();
                    // Clearing first removes keys left by an earlier save, so a state without an
                    // id token or locale loads back with null for those parts.
                    e.clear();
                    e.putBoolean(KEY_RESTRICTED, s.isRestricted() );
                    e.putLong(KEY_LOGIN_TIME, s.getLoginTime());
                    final LoginStatus loginStatus = s.getProgress();
                    // Stored as its numeric code and mapped back by findValueByCode in load(). A
                    // null progress throws here, which lands in the catch below.
                    e.putInt(KEY_ACCESS_STATE, loginStatus.code);

                    Cipher cipher = CipherProvider.getCipher();
                    Context app = LoginSdk.getInstance().getContext();
                    // This value must match the one in load() for the stored strings to be read
                    // back.
                    int cryptoKey = 32454345;

                    AccessToken2 aToken = s.getAccessToken();
                    if (aToken != null) {
                        e.putString(KEY_ACCESS_TOKEN, cipher.encrypt( app, cryptoKey, aToken.accessToken));
                        e.putString(KEY_ACCESS_SECRET, cipher.encrypt( app, cryptoKey, aToken.accessSecret));
                    }
                    IdToken idToken = s.getIdToken();
                    if (idToken != null) {
                        e.putString(KEY_ID_TOKEN_PAYLOAD, cipher.encrypt( app, cryptoKey, idToken.payload));
                        e.putLong(KEY_REQUEST_TIME, idToken.requestTime);
                        e.putString(KEY_ID_TOKEN_KEY, cipher.encrypt( app, cryptoKey, idToken.keyId));
                        e.putBoolean(KEY_HAS_EXTEND_DATA, idToken.hasExtendData);
                    }
                    final Locale l = s.getLocale();
                    if (l != null) {
                        e.putString(KEY_LOCATION_LANGUAGE, l.getLanguage());
                        e.putString(KEY_LOCATION_COUNTRY, l.getCountry());
                    }
                    // commit() writes synchronously, so the preferences are updated before the
                    // lock is released.
                    e.commit();
                } catch (Throwable t) {
                    // Any failure while writing resets the fields, so the next load() reads the
                    // preferences instead of the memory copy.
                    apply(null);
                }
            }
        }
    }

    public final LoginState load() {
        synchronized(this) {
            // Within the hour the stored copy is never read; clear() resets these fields so the
            // next load() goes back to the preferences.
            if (cacheTime > 0) {
                long currentTime = System.currentTimeMillis();
                // the in-memory copy is used while it has not expired yet
                if (currentTime <= (cacheTime + TOKEN_EXPIRE_TIME))
                    return new LoginState(cacheTime, progress, accessToken, idToken, restricted, locale);
            }

            LoginState state;
            SharedPreferences sp = getPreferences();
            // -1 means nothing has been saved.
            long loginTime = sp.getLong(KEY_LOGIN_TIME, -1);
            // For example, with loginTime 1,000,000 and the clock at 4,700,000, the limit is
            // 4,600,000, so the stored login has expired and null is returned.
            if (loginTime < 0 || (System.currentTimeMillis() > loginTime + TOKEN_EXPIRE_TIME)) {
                // Stored data is wiped only when a positive login time was found; clear() takes
                // the same monitor this thread already holds, which Java allows.
                if (loginTime > 0) {
                    clear();
                }
                return null;
            } else {
                boolean restrictedLogin = sp.getBoolean(KEY_RESTRICTED, false);
                int progressCode = sp.getInt(KEY_ACCESS_STATE, -1);
                LoginStatus progress = LoginStatus.findValueByCode(progressCode);
                Cipher cipher = CipherProvider.getCipher();
                Context app = LoginSdk.getInstance().getContext();
                int cryptoKey = 32454345;
                final String aToken = cipher.decrypt(app, cryptoKey, sp.getString(KEY_ACCESS_TOKEN, null));
                final String aSecret = cipher.decrypt(app, cryptoKey, sp.getString(KEY_ACCESS_SECRET, null));
                // Both strings must be present; the constructor takes the secret first and the
                // token second.
                AccessToken2 accessToken =
                        (aToken != null && aSecret != null) ? new AccessToken2(aSecret, aToken) : null;
                final String payload = cipher.decrypt(app, cryptoKey, sp.getString(KEY_ID_TOKEN_PAYLOAD, null));
                final boolean hasExtendData = sp.getBoolean(KEY_HAS_EXTEND_DATA, false);
                // Without the extend-data flag only the payload is used; with it, the stored
                // request time and decrypted key id are passed along.
                IdToken idToken =
                        payload != null
                                ? hasExtendData
                                ? IdToken.withExtendData(payload,
                                sp.getLong(KEY_REQUEST_TIME, -1),
                                cipher.decrypt(app,
                                        cryptoKey,
                                        sp.getString(KEY_ID_TOKEN_KEY, null)))
                                : IdToken.fromPayload(payload)
                                : null;
                final String language = sp.getString(KEY_LOCATION_LANGUAGE, null);
                final String country = sp.getString(KEY_LOCATION_COUNTRY, null);
                final Locale locale;
                if (language != null) {
                    // A missing country gives a language-only locale.
                    locale = country != null ? new Locale(language, country) : new Locale(language);
                } else {
                    locale = null;
                }
                state = new LoginState(loginTime, progress, accessToken, idToken, restrictedLogin, locale);
                // Caching the rebuilt state lets calls within the hour skip the preferences.
                apply(state);
            }
            return state;
        }
    }

    /**
     * Static, but it locks the singleton, so it cannot run in the middle of save() or load().
     */
    public static void clear() {
        TokenCache cache = getInstance();
        synchronized(cache) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.clear();
            editor.commit();
            cache.apply(null);
        }
    }

    private final void apply(final LoginState state) {
        if( state == null ) {
            locale = null;
            // -1 fails the cacheTime > 0 check in load(), which forces a read from the
            // preferences.
            cacheTime = -1;
            accessToken = null;
            idToken = null;
            progress = LoginStatus.STARTED ;
            restricted = false;
        } else {
            cacheTime = state.getLoginTime();
            accessToken = state.getAccessToken();
            idToken = state.getIdToken();
            progress = state.getProgress();
            restricted = state.isRestricted();
            locale = state.getLocale();
        }
    }
}
