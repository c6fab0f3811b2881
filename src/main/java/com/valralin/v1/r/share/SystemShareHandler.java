/*
 * Opens the system chooser for a text intent from createShareIntent, or for an image intent when
 * needCapture is true, and returns true.
 */
package com.valralin.v1.r.share;

import android.content.Context;
import android.content.Intent;

import com.valralin.v1.share.ShareIntents;

import java.util.Map;

public class SystemShareHandler {

    public boolean share(Context context, String imagePath, final Map<String, Object> shareData) {
        // create new share intend using parameter
        Intent intent = ShareIntents.createShareIntent(shareData);
        boolean needCapture = shareData.containsKey("needCapture") && (boolean) shareData.get("needCapture");
        if (needCapture) {
            intent = ShareIntents.createImageIntentFromMap(context, shareData);
        }

        // Launch intent
        context.startActivity(Intent.createChooser(intent, imagePath));

        return true;
    }
}
