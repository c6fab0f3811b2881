/*
 * Keeps the signed-in user in memory, backed by a JSON string stored in preferences under
 * local_user. Signals go through one shared sessionEvents object: each notify method, and
 * saveReferrer, hands it an AppEventResult with a fixed tag and the value "true". Each observe
 * method starts from that same object with a lambda that accepts only its own tag, then chains the
 * injected ioThread and mainThread values. The submit methods build an AccountApi service through
 * UploadClient from currentUser directly. That field is null until getUser or saveLocalUser has
 * filled it, so one of those must run first for a user to be passed.
 */
package com.valralin.sol.session;

import android.content.Context;

import com.valralin.sol.data.model.Notification;
import com.valralin.sol.data.model.User;
import com.valralin.sol.remote.api.AccountApi;
import com.valralin.sol.remote.api.ProfileApi;
import com.valralin.sol.util.JsonUtils;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.sol.api.factory.UploadClient;
import com.valralin.sol.rx.SchedulerProvider;
import com.valralin.sol_core.model.AppEventResult;

import f.a.a.a.d.b;
import f.a.a.b.h_2;
import f.a.a.j.a;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SessionRepositoryImpl implements SessionRepository {

    private final Context context;

    private final SchedulerProvider schedulers;

    public SessionRepositoryImpl(Context context, SchedulerProvider schedulers) {
        this.context = context;
        this.schedulers = schedulers;
    }

    /**
     * Filled lazily from the stored JSON by getUser, or set by saveLocalUser. clear resets only
     * this field, so the stored string survives and the next getUser parses it again.
     */
    private User currentUser;

    /**
     * One object shared by all tagged events; the four observe methods each start from it, told
     * apart only by the tag their lambda compares.
     */
    private a<AppEventResult<String>> sessionEvents = a.U();

    @Override
    public f.a.a.b.h_2<AppEventResult<String>> observeUserUpdates() {
        return sessionEvents
                .s(it -> "event_update_user".equals(it.getEventTag()))
                .O(schedulers.ioThread())
                .B(schedulers.mainThread());
    }

    @Override
    public User getUser() throws Exception {
        String localUser = getLocalUser();

        // Throws only when neither memory nor preferences hold a user, e.g. after clear with
        // nothing ever saved under local_user.
        if (null == currentUser && null == localUser) {
            throw new Exception("USER_NOT_SET");
        }

        if (null == currentUser) {
            // Parsed once; later calls return the cached object even if preferences change, until
            // clear or a successful saveLocalUser replaces it.
            currentUser = JsonUtils.fromJson(localUser, User.class);
        }

        return currentUser;
    }

    @Override
    public boolean hasPendingTutorial() {
        // Any failure, including USER_NOT_SET or a null notifications map, yields false instead of
        // propagating.
        try {
            return this.getUser().notifications.containsKey(Notification.Type.TUTORIAL.name());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public f.a.a.b.h_2<AppEventResult<String>> observeSessionUpdates() {
        return sessionEvents
                .s(it -> "event_update_session".equals(it.getEventTag()))
                .O(schedulers.ioThread())
                .B(schedulers.mainThread());
    }

    @Override
    public void notifySessionUpdated() {
        sessionEvents.d(new AppEventResult<>("event_update_session", "true"));
    }

    @Override
    public f.a.a.b.h_2<String> submitAccountInfo(Context context, String body) {
        // Uses the field as is, without going through getUser, and chains static arguments rather
        // than the injected SchedulerProvider values used by the observe methods.
        return UploadClient.createService(context, AccountApi.class, currentUser)
                .postAccountInfo(body)
                .O(f.a.a.i.a.b())
                .B(b.b());
    }

    @Override
    public f.a.a.b.h_2<String> loginWithStoredToken(Context context) throws Exception {
        // getUser runs first, so this throws USER_NOT_SET before any request is built when no user
        // exists; the resolved user supplies both headers and the service's user.
        User user = this.getUser();

        Map<String, String> headers = new HashMap<>();
        headers.put("uniqId", user.getUniqId());
        headers.put("storedToken", user.getStoredToken());

        return UploadClient.createService(context, ProfileApi.class, user)
                .login(headers)
                .O(f.a.a.i.a.b())
                .B(b.b());
    }

    @Override
    public String getLocalReferrer() {
        return PrefsUtils.getStringValue(context, "local_referrer");
    }

    @Override
    public void clear() {
        currentUser = null;
    }

    @Override
    public f.a.a.b.h_2<String> submitProfile(Context context, String body) {
        return UploadClient.createService(context, AccountApi.class, currentUser)
                .postProfile(body)
                .O(f.a.a.i.a.b())
                .B(b.b());
    }

    @Override
    public f.a.a.b.h_2<String> submitSettings(Context context, String body) {
        return UploadClient.createService(context, AccountApi.class, currentUser)
                .postSettings(body)
                .O(f.a.a.i.a.b())
                .B(b.b());
    }

    @Override
    public void saveReferrer(String referrer) {
        PrefsUtils.putValue(context, "local_referrer", referrer);
        // The preference is written before the event, so an observer reacting to event_referrer
        // can read the new value back through getLocalReferrer.
        sessionEvents.d(new AppEventResult<>("event_referrer", "true"));
    }

    @Override
    public void notifyRelogin() {
        sessionEvents.d(new AppEventResult<>("event_relogin", "true"));
    }

    @Override
    public void notifyUserUpdated() {
        sessionEvents.d(new AppEventResult<>("event_update_user", "true"));
    }

    @Override
    public f.a.a.b.h_2<AppEventResult<String>> observeRelogin() {
        // Only this observer adds a call taking one second, using the same static argument as the
        // network methods.
        return sessionEvents
                .s(it -> "event_relogin".equals(it.getEventTag()))
                .Q(1, TimeUnit.SECONDS, b.b())
                .O(schedulers.ioThread())
                .B(schedulers.mainThread());
    }

    @Override
    public String getLocalUser() {
        return PrefsUtils.getStringValue(context, "local_user");
    }

    @Override
    public void saveLocalUser(String localUser) {
        // The raw string is written first; if it fails to parse, preferences hold the new string
        // while the previous currentUser stays in memory.
        PrefsUtils.putValue(context, "local_user", localUser);

        try {
            currentUser = JsonUtils.fromJson(localUser, User.class);
        } catch (Exception ignored) {
        }
    }

    @Override
    public f.a.a.b.h_2<AppEventResult<String>> observeReferrer() {
        return sessionEvents
                .s(it -> "event_referrer".equals(it.getEventTag()))
                .O(schedulers.ioThread())
                .B(schedulers.mainThread());
    }
}
