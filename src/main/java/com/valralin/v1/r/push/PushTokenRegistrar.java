/*
 * Static and stateless: each call reads the stored temporary token and reposts it, because nothing
 * here clears the preference.
 */
package com.valralin.v1.r.push;

import android.content.Context;

import app.common.LogHelper;
import app.common.PrefHelper;
import event.SharedEventBus;

public class PushTokenRegistrar {
    static {
        LogHelper.tagFor(PushTokenRegistrar.class);
    }

    // 임시 저장된 푸쉬 등록 토큰을 이벤트로 전달함
    public static void saveRegistrationToken(Context context) {
        String token = PrefHelper.getString2(context, "pref_registrated_id_temp");
        // Only a null value skips the post.
        if (token == null) {
            return;
        }

        SharedEventBus.getInstance(context).postEvent("appevent_registrated_token", token);
    }
}
