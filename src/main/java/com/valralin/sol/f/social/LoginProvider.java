/*
 * Common contract for social login providers: login yields an h_2 of string parameters, with hooks
 * for activity results, disposal and logout.
 */
package com.valralin.sol.f.social;

import android.content.Context;
import android.content.Intent;

import f.a.a.b.h_2;

import java.util.Map;

public interface LoginProvider {

    void onActivityResult2(int requestCode, int resultCode, Intent data);

    h_2<Map<String, String>> login(Context context, String loginType);
    void dispose();
    void logout2();

    enum LoginType {
        KAKAOTALK,
        FACEBOOK,
        LINE,
        EMAIL
    }
}
