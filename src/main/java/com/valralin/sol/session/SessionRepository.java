/*
 * Declares the session contract. It covers resolving the current user, reading and saving a
 * locally stored user string and referrer, and posting account, profile and settings bodies. It
 * also covers a login from stored credentials, plus raising and observing separate events for user
 * updates, session updates, relogin and referrer changes.
 */
package com.valralin.sol.session;

import android.content.Context;

import com.valralin.sol.data.model.User;
import com.valralin.sol_core.model.AppEventResult;

import f.a.a.b.h_2;

public interface SessionRepository {

    h_2<AppEventResult<String>> observeUserUpdates();

    User getUser() throws Exception;

    boolean hasPendingTutorial();

    h_2<AppEventResult<String>> observeSessionUpdates();

    void notifySessionUpdated();

    h_2<String> submitAccountInfo(Context context, String body);

    h_2<String> loginWithStoredToken(Context context) throws Exception;

    String getLocalReferrer();

    void clear();

    h_2<String> submitProfile(Context context, String body);

    h_2<String> submitSettings(Context context, String body);

    void saveReferrer(String referrer);

    void notifyRelogin();

    void notifyUserUpdated();

    h_2<AppEventResult<String>> observeRelogin();

    String getLocalUser();

    void saveLocalUser(String localUser);

    h_2<AppEventResult<String>> observeReferrer();

}
