/*
 * Opens the share screen from a JSON string. share reads the "shareObject" path into a map. When
 * the map's needCapture flag is true and a view is given, the view is rendered to a bitmap and
 * passed to ShareUtils, and the value delivered to the callback given to K is stored as
 * "shareImage". ShareActivity_ then starts with a shared-element transition. Otherwise the map
 * goes to ShareActivity_ as JSON under "key_share_data". Exceptions are caught and dropped, so a
 * failed share shows nothing.
 */
package com.valralin.sol.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.valralin.sol.util.JsonUtils;
import com.valralin.sol.util.ShareUtils;
import com.valralin.v1.ui.base.share.ShareActivity_;

import java.util.Map;

public class ShareHelper {
    
    private static Bitmap captureView(View view) {
        // Enabling the drawing cache renders the view, and createBitmap copies that image before
        // the cache is disabled again.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
    
    public static void share(Context context, View capture, String content) {
        try {
            String shareObject = JsonUtils.extractJsonPath(content, "shareObject");
            Map<String, Object> map = JsonUtils.jsonToLinkedHashMap(shareObject);
            Boolean needCapture = (Boolean)map.get("needCapture");
            // The map must contain a Boolean needCapture; if it is absent, unboxing throws and the
            // catch below ends the share silently.
            if (needCapture && capture != null) {
                shareWithImage(context, capture, map);
            } else {
                Intent intent = new Intent(context, ShareActivity_.class);
                intent.putExtra("key_share_data", new Gson().toJson(map));
                context.startActivity(intent);
            }
        } catch (Exception ignored) {}
    }
    
    private static void shareWithImage(Context context, View capture, Map<String, Object> map) {
        try {
            Bitmap bitmap = captureView(capture);
            // The timestamp gives each capture its own file name, such as share_image_123.jpg.
            String url = "share_image_" + System.currentTimeMillis() + ".jpg";
            ShareUtils.saveBitmapForSharing(context, bitmap, url)
                    .K(url_ -> {
                        map.put("shareImage", url_);
                        Intent intent = new Intent(context, ShareActivity_.class);
                        intent.putExtra("key_share_data", new Gson().toJson(map));
                        intent.putExtra("key_transition_image", url_);
                        // On API 21 and later, context must be an Activity, because it is cast for
                        // the shared-element transition keyed by "transition_share_image".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            capture.setTransitionName("transition_share_image");
                            Pair<View, String> pair = Pair.create(capture, capture.getTransitionName());
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)context, pair);
                            context.startActivity(intent, options.toBundle());
                        } else {
                            context.startActivity(intent);
                        } 
                    });
        } catch (Exception ignored) {}
    }
}
