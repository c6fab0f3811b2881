package com.valralin.v1.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareFiles {

    /**
     * The content uri another app may read a saved share image by, from its path in the share
     * cache.
     */
    public static Uri getShareUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".share", new File(path));
    }

}
