/*
 * Contract for requesting a session string for a user, either alone or tied to the device.
 */
package com.valralin.sol.f.user;

import android.content.Context;

import com.valralin.sol.data.model.User;

import f.a.a.b.h_2;

public interface UserService {
    h_2<String> fetchSession(Context context, User user, String token);
    h_2<String> fetchSessionWithDevice(Context context, User user, String token);
}
