package com.valralin.v1.share;

import android.content.Context;
import android.content.Intent;

import error.ApiException;

/**
 * Hands a text to the messenger app.
 */
public class MessengerLauncher {

    private static final String MESSENGER_PACKAGE = "com.kakao.talk";

    /**
     * Sends the message and the link below it through the messenger's share screen. Throws
     * "not_install_messenger" when the messenger is not installed.
     */
    public static void sendMessage(Context context, String message, String url) throws ApiException {
        Intent intent = ShareIntents.createTextIntent(message + "\n" + url);
        intent.setPackage(ShareIntents.findInstalledPackage(context, intent, MESSENGER_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
