package com.valralin.v1.share;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import com.valralin.sol.util.UrlPaths;

/**
 * The offline page the web views show when a page fails, and texts kept in the assets.
 */
public class ErrorPages {

    public static String getErrorPageUrl(Context context) {
        return UrlPaths.errorPagePath(context);
    }

    /**
     * The whole asset as UTF-8 text, or an empty string when it cannot be read.
     */
    public static String readAssetText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
