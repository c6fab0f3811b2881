/*
 * Shares to KakaoTalk. b.a(description, image, link) builds the content, a(goodText, link) adds
 * one button, and d.f.b.c.c_2.c().h sends the result. With needCapture, share loads a bitmap with
 * loadScaledBitmap(..., 600, 800, false) and saves it under a timestamped name. The saved file
 * goes to c_2.c().k, and its success callback writes result.c().a() into shareImage before sending
 * the template. Without needCapture the template is sent at once. On the capture path the caller's
 * map is changed.
 */
package com.valralin.v1.r.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.valralin.drawable.StringIds;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.share.Bitmaps;
import com.valralin.v1.share.BuildVersion;
import com.valralin.v1.share.ShareFiles;

import app.common.DialogHelper;
import app.common.LogHelper;
import error.ApiException;

import d.f.c.a.a;
import d.f.c.a.b;
import d.f.c.a.c_2;

import java.io.File;
import java.util.Map;

public class KakaoTalkShareHandler {
    static {
        LogHelper.tagFor(KakaoTalkShareHandler.class);
    }

    private void sendTemplate(Context context, final Map<String, Object> shareData) {
        // With no shareImage the template gets an empty image string.
        String shareImage = shareData.containsKey("shareImage") ? ApiPaths.resolveImagePath(context, (String) shareData.get("shareImage")) : "";

        // Setup contents
        d.f.c.a.d_2.a soLink = d.f.c.a.d_2.a();
        d.f.c.a.d_2.a icLink = d.f.c.a.d_2.a();

        // 링크 커스터 마이징이 가능한지 확인함
        if (shareData.containsKey("shareLink")) {
            String link = ApiPaths.decodePath((String) shareData.get("shareLink"));
            soLink.i(link);
            soLink.h(link);

            icLink.f(link);
            icLink.g(link);
        }

        String descText = "";
        if (shareData.containsKey("shareMessage")) {
            descText = (String) shareData.get("shareMessage");
        }

        // The button label defaults to invite_come_on unless shareButton overrides it.
        String goodText = context.getString(StringIds.invite_come_on);
        if (shareData.containsKey("shareButton")) {
            goodText = (String) shareData.get("shareButton");
        }

        // The screen size is the default image size, used when no shareImageSize is given.
        int width = BuildVersion.getScreenWidth(context);
        int height = BuildVersion.getScreenHeight(context);

        if(shareData.containsKey("shareImageSize")){
            // 보내줄 이미지의 사이즈를 지정함
            Map sizeMap = (Map) shareData.get("shareImageSize");
            // The casts need Double values, which are rounded, e.g. 320.6 gives 321; a missing
            // width or height throws on unboxing null.
            width = (int) Math.round((double) sizeMap.get("width"));
            height = (int) Math.round((double) sizeMap.get("height"));
        }

        b.b_2 contentBuilder = b.a(descText, shareImage, soLink.e());
        contentBuilder.i(width);
        contentBuilder.h(height);

        c_2.a paramBuilder = c_2.c(contentBuilder.g());
        paramBuilder.a(new a(goodText, icLink.e()));

        c_2 params = paramBuilder.b();

        // Both callbacks are empty, so the outcome of the send never reaches share, which has
        // already returned.
        d.f.b.c.c_2.c()
                .h(context, params, new d.f.d.j.a<d.f.b.c.b>() {
                    @Override
                    public void c(d.f.d.c_2 keError) {
                    }

                    @Override
                    public void e(d.f.b.c.b result) {

                    }
                });
    }

    private boolean isNotInstalled(Context context) {
        return !BuildVersion.isInstalled(context, "com.kakao.talk");
    }

    private void uploadImageAndSend(final Context appContext, final Map<String, Object> shareData, String imagePath) {
        d.f.b.c.c_2.c().k(appContext, false, new File(imagePath), new d.f.d.j.a<com.kakao.network.storage.b>() {
            @Override
            public void c(d.f.d.c_2 keError) {
                // The caller already got true from share, so the only report of this failure is
                // the err_unknown dialog.
                DialogHelper.showMessage(appContext, appContext.getString(StringIds.err_unknown));
            }

            @Override
            public void e(com.kakao.network.storage.b result) {
                // Replaces the local file path in the caller's map with the value from the result,
                // before sendTemplate reads shareImage.
                shareData.put("shareImage", result.c().a());
                sendTemplate(appContext, shareData);
            }
        });
    }

    public boolean share(Context context, String imagePath, final Map<String, Object> shareData) throws ApiException {
        if (isNotInstalled(context)) {
            throw new ApiException("not_install_messenger");
        }

        try {
            // Everything after the install check sits in this try, so any exception, such as a
            // non-boolean needCapture, returns false; the install check's ApiException still
            // reaches the caller.
            boolean needCapture = shareData.containsKey("needCapture") && (boolean) shareData.get("needCapture");
            if (needCapture) {
                Bitmap bitmap = Bitmaps.loadScaledBitmap((String) shareData.get("shareImage"), 600, 800, false);
                // The millisecond timestamp keeps files from successive shares apart, e.g.
                // share_image_<millis>_kakao.jpg.
                String fileName = "share_image_" + System.currentTimeMillis() + "_kakao.jpg";
                // The first lambda hands its value to uploadImageAndSend as the file path; the
                // second ignores its argument.
                com.valralin.sol.util.ShareUtils.saveBitmapForSharing(context, bitmap, fileName)
                        .L(filePath -> uploadImageAndSend(context, shareData, filePath), failed -> {
                        });

                // Returns true before the save, the upload and the send have finished.
                return true;
            } else {
                sendTemplate(context, shareData);
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
