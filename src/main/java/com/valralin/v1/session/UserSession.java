/*
 * Holds the logged-in user, cached in memory and persisted as JSON in preferences under
 * local_user. getUser loads the stored copy on first use, saveUser replaces it from a server
 * response, and removeNotification edits it and writes it back. A user counts as logged in only
 * with both a uniqId and a storedToken, and getHeaders sends those two values. The context field
 * must be set by a subclass first.
 */
package com.valralin.v1.session;

import android.content.Context;

import app.api.Session;
import app.common.LogHelper;
import app.common.PrefHelper;

import com.google.gson.Gson;
import com.valralin.v1.model.Notification;
import com.valralin.v1.model.User;
import com.valralin.v1.share.JsonUtils;

import j.v;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession implements Session {
    private static final String TAG = LogHelper.tagFor(UserSession.class);

    protected Context context;

    private User user;

    private User loadUser() {
        User usr = com.valralin.sol.util.JsonUtils.fromJson(PrefHelper.getString2(context, "local_user"), User.class);

        return usr;
    }

    @Override
    public String getUsername() {
        // Returns the literal string null, not a null reference, when no user or id is known.
        if (user == null || user.getId() == null) return "null";

        return user.getId();
    }

    @Override
    public v getHeaders() {
        // Returns null rather than an empty header set when logged out.
        if(!isLoggedIn()) return null;

        v.a builder = new v.a();
        builder.a("uniqId", getUser().getUniqId());
        builder.a("storedToken", getUser().getStoredToken());
        return builder.c();
    }

    public boolean isLoggedIn() {
        User u  = getUser();

        return u != null && u.getUniqId() != null && u.getStoredToken() != null;
    }

    public boolean hasNotification(Notification.Type type) {
        return type != null && isLoggedIn() && getUser().getNotifications() != null && getUser().getNotifications().containsKey(type.name());
    }

    public User getUser() {
        // When nothing is stored, every call rereads preferences until a user appears. clearUser
        // only drops this cache, so the next call reloads the stored user.
        if (user == null) { user = loadUser(); }

        return user;
    }

    public void clearUser() {
        user = null;
    }

    /**
     * Uses the cached field directly, so a user with a notifications map must already be loaded.
     * The whole user is then reserialized so preferences match memory.
     */
    public void removeNotification(Notification.Type type) {
        user.getNotifications().remove(type.name());

        String data = new Gson().toJson(user);

        PrefHelper.putString2(context, "local_user", data);
    }

    public boolean saveUser(String serverResponse) {
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(serverResponse);

            JSONObject result = jsonObject.getJSONObject("result");

            String userJson = result.getString("user");
            String sharedUserJson = PrefHelper.getString2(context, "local_user");
            // Writes only when the user JSON differs from the stored copy, returning true on a
            // change. An identical user returns false and leaves the cache as is. A response
            // without result or user throws JSONException, which is logged and ends in false.
            if (userJson != null && !userJson.equals(sharedUserJson)) {
                PrefHelper.putString2(context, "local_user", userJson);
                user = com.valralin.sol.util.JsonUtils.fromJson(userJson, User.class);

                return true;
            }

            return false;
        } catch (JSONException e) {
            LogHelper.logError(TAG, "Exception in success created..: ", e);
        }

        return false;
    }
}
