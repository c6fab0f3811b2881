/*
 * Sends a share to the installed LINE app. By default this is a text intent from
 * createShareIntent; when needCapture is true it is an image intent built from the map, with
 * shareMessage added as EXTRA_TEXT. It throws ApiException "not_install_messenger" when LINE is
 * absent and otherwise returns true.
 */
package com.valralin.v1.r.share;

import android.content.Context;
import android.content.Intent;

import com.valralin.v1.share.BuildVersion;
import com.valralin.v1.share.ShareIntents;

import error.ApiException;

import java.util.Map;

public class LineShareHandler {
    private boolean isNotInstalled(Context context) {
        return !BuildVersion.isInstalled(context, "jp.naver.line.android");
    }

    public boolean share(Context context, String imagePath, final Map<String, Object> shareData) throws ApiException {
        if (isNotInstalled(context)) {
            throw new ApiException("not_install_messenger");
        }

        // Built even when needCapture replaces it below.
        Intent intent = ShareIntents.createShareIntent(shareData);

        boolean needCapture = shareData.containsKey("needCapture") && (boolean) shareData.get("needCapture");
        if (needCapture) {
            intent = ShareIntents.createImageIntentFromMap(context, shareData);
            if (shareData.containsKey("shareMessage")) {
                intent.putExtra(Intent.EXTRA_TEXT, (String) shareData.get("shareMessage"));
            }
        }
        // Set after either branch, so both the text and the image intent get the package.
        intent.setPackage(ShareIntents.findInstalledPackage(context, intent, "jp.naver.line.android"));
        context.startActivity(intent);

        return true;
    }

}
