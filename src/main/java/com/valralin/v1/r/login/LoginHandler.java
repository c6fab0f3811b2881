/*
 * Contract shared by the Facebook and LINE login handlers: start a login, relay activity results,
 * and a cancel hook.
 */
package com.valralin.v1.r.login;

import android.content.Context;
import android.content.Intent;

public interface LoginHandler {
    void cancel();

    void startLogin(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
