/*
 * Requests session strings from a UserApi created per call through UploadClient for the given
 * user. On the result, it passes the io-thread scheduler to O() and the main-thread scheduler to
 * B().
 */
package com.valralin.sol.f.user;

import android.content.Context;

import com.valralin.sol.api.factory.UploadClient;
import com.valralin.sol.network.service.UserApi;
import com.valralin.sol.data.model.User;
import com.valralin.sol.rx.SchedulerProvider;

import f.a.a.b.h_2;

public class UserServiceImpl implements UserService {

    private final SchedulerProvider schedulers;

    public UserServiceImpl(SchedulerProvider schedulers) {
        this.schedulers = schedulers;
    }

    @Override
    public h_2<String> fetchSession(Context context, User user, String token) {

        UserApi apiService =
            UploadClient.createService(context, UserApi.class, user);

        // user must be non-null here, since getId() is called on it directly.
        return apiService.fetchSession(user.getId(), token)
            .O(schedulers.ioThread())
            .B(schedulers.mainThread());
    }

    @Override
    public h_2<String> fetchSessionWithDevice(Context context, User user, String token) {
        // A null user sends an empty uid, while the service is still created with that null user.
        String uid = "";
        if (user != null) {
            uid = user.getId();
        }

        // The device's Android id is sent along with uid and token.
        String deviceId = com.valralin.sol.util.DeviceUtils.getAndroidId(context);

        UserApi apiService = UploadClient.createService(context, UserApi.class, user);

        return apiService.fetchSessionWithDevice(uid, deviceId, token)
            .O(schedulers.ioThread())
            .B(schedulers.mainThread());

    }
}
