/*
 * Shares a captured image to Instagram by building an image intent from the share map and pinning
 * it to the package that findInstalledPackage returns. When the app is absent it throws
 * ApiException "not_install_messenger", which ShareLauncher.shareVia turns into a dialog. Without
 * needCapture it launches nothing and returns false.
 */
package com.valralin.v1.r.share;

import android.content.Context;
import android.content.Intent;

import com.valralin.v1.share.BuildVersion;
import com.valralin.v1.share.ShareIntents;

import error.ApiException;

import java.util.Map;

public class InstagramShareHandler {

    private boolean isNotInstalled(Context context) {
        return !BuildVersion.isInstalled(context, "com.instagram.android");
    }

    public boolean share(Context context, String imagePath, final Map<String, Object> shareData) throws ApiException {
        if (isNotInstalled(context)) {
            throw new ApiException("not_install_messenger");
        }

        // 인스타는 이미지만 가능하다.
        boolean needCapture = shareData.containsKey("needCapture") && (boolean) shareData.get("needCapture");
        if (needCapture) {
            Intent intent = ShareIntents.createImageIntentFromMap(context, shareData);
            // The package is looked up for this exact intent before it is started.
            intent.setPackage(ShareIntents.findInstalledPackage(context, intent, "com.instagram.android"));
            context.startActivity(intent);

            return true;
        }

        return false;
    }
}
