package com.valralin.v1.share;

import android.content.Context;
import android.net.Uri;

public class ShareFiles {

    /**
     * The uri of a drawable packaged with the app, by its resource name.
     */
    public static Uri getShareUri(Context context, String drawableName) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + drawableName);
    }

}
