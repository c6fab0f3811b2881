/*
 * Starts a share from JSON share data. shareFromView either captures the view, saves the bitmap
 * and opens ShareActivity_ with the image path and a shared-element transition, or opens
 * ShareActivity_ directly with the data under "key_share_data". shareVia parses the same kind of
 * JSON and dispatches to a ShareTarget. If the target throws ApiException "not_install_messenger",
 * it shows a not-installed dialog. The map is written back out with Gson, so ShareActivity_ gets
 * the parsed form, with shareImage added after a capture.
 */
package com.valralin.v1.r.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.valralin.drawable.StringIds;
import com.valralin.v1.share.Bitmaps;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.share.ShareFiles;
import com.valralin.v1.ui.base.share.ShareActivity_;

import app.common.DialogHelper;
import app.common.LogHelper;
import error.ApiException;

import java.util.Map;

// 각 채널에 알맞는 공유 방법을 실행해주는 클래스
public class ShareLauncher {

    // 액티비티에서 공유하는 경우 화면 캡쳐후 공유하는 작업
    public static void shareFromView(Context context, View view, String shareDataJson) {
        try {
            // Parse failures and any other exception are logged and swallowed; the user sees
            // nothing.
            Map<String, Object> shareData = JsonUtils.parseObjectMap(shareDataJson);
            // A missing needCapture counts as false, as in the share handlers.
            if (shareData.containsKey("needCapture") && (boolean) shareData.get("needCapture") && view != null) {
                shareCapturedImage(context, view, shareData);
            } else {
                // Reached when needCapture is missing or false, or when view is null; the activity
                // gets the data without an image.
                Intent intent = new Intent(context, ShareActivity_.class);
                intent.putExtra("key_share_data", (new Gson().toJson(shareData)));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogHelper.logError(LogHelper.tagFor(ShareLauncher.class), "shareFromView failed", e);
        }
    }

    // 화면 캡쳐후 공유 실행, 공유를 run해주는 클래스의 액티비티는 ShareActivity
    private static void shareCapturedImage(Context context, View view, Map<String, Object> shareData) {
        try {
            Bitmap bitmap = Bitmaps.captureView(view);
            // 파일이름은 'share_image_'와 시간을 밀리세컨드를 붙여서 생성함
            String fileName = "share_image_" + System.currentTimeMillis() + ".jpg";
            // The lambda stores its value as shareImage, which the share handlers later read back
            // as the image file path.
            com.valralin.sol.util.ShareUtils.saveBitmapForSharing(context, bitmap, fileName)
                    .K(imagePath -> {
                        shareData.put("shareImage", imagePath);

                        Intent intent = new Intent(context, ShareActivity_.class);
                        intent.putExtra("key_share_data", (new Gson().toJson(shareData)));
                        // The same path goes out twice: inside the JSON and as
                        // key_transition_image.
                        intent.putExtra("key_transition_image", imagePath);
                        // shared element 적용하려면 아래와 같이 적용함
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The name must be set before makeSceneTransitionAnimation reads it
                            // back through getTransitionName.
                            view.setTransitionName("transition_share_image");
                            // The scene transition requires an Activity context; the cast fails
                            // otherwise.
                            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, Pair.create(view, view.getTransitionName())).toBundle();
                            context.startActivity(intent, options);
                        } else {
                            context.startActivity(intent);
                        }
                    });
        } catch (Exception e) {
            LogHelper.logError(LogHelper.tagFor(ShareLauncher.class), "shareCapturedImage failed", e);
        }
    }

    public static boolean shareVia(Context context, ShareTarget target, String imagePath, final String shareInfo) {
        try {
            final Map<String, Object> shareData = JsonUtils.parseObjectMap(shareInfo);
            // Returns whatever the target's handler returns.
            return target.share(context, imagePath, shareData);
        } catch (ApiException e) {
            // Only ApiException is caught; any other message falls through to return false without
            // a dialog.
            if ("not_install_messenger".equals(e.getMessage())) {
                String name = context.getString(target.getMessengerName());
                // The messenger name string for the target is formatted into
                // share_not_install_messenger.
                DialogHelper.showMessage(context, context.getString(StringIds.share_not_install_messenger, name));
            }
        }

        return false;
    }
}
