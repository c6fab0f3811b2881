/*
 * Declares endpoints for the signed-in user: logout, profile, tutorial, home feed, notifications,
 * push token and account deletion. Only getProfile is typed to a model class, and the rest return
 * raw Strings.
 */
package com.valralin.v1.api;

import com.valralin.v1.model.Profile;

import f.a.a.b.h_2;

import java.util.Map;

import m.b0.l_2;
import m.b0.q;

public interface UserService {
    @l_2("logout")
    h_2<String> logout();

    @m.b0.e_2("profile")
    h_2<Profile> getProfile();

    @m.b0.d_2
    @l_2("profile")
    h_2<String> updateProfile(@m.b0.c_2 Map<String, Object> profileParams);

    @l_2("tutorial")
    h_2<String> getTutorial();

    @m.b0.e_2("home")
    h_2<String> getHome(@q("from") String from, @q("init") boolean init);

    /**
     * The query key is notification even though the parameter is named intent.
     */
    @m.b0.e_2("notification")
    h_2<String> getNotification(@q("notification") String intent);

    @m.b0.d_2
    @l_2("notification")
    h_2<String> deleteNotification(@m.b0.b("notificationId") String id);

    /**
     * Registers the device's push token for this user.
     */
    @m.b0.d_2
    @l_2("push_notification")
    h_2<String> registerPushToken(@m.b0.b("token") String token);

    /**
     * The deletion reason is sent as the form field reason.
     */
    @m.b0.d_2
    @l_2("delete")
    h_2<String> deleteAccount(@m.b0.b("reason") String reason);
}
