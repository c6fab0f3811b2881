/*
 * Shares to Facebook as photo content built from a captured image file, or as link content. share
 * picks the photo path when needCapture is true and a.o(SharePhotoContent.class) passes. Otherwise
 * it picks the link path when shareLink is present and a.o(ShareLinkContent.class) passes, and if
 * neither applies it returns false. launchShare adds an optional hashtag and passes the content to
 * a new a(activity).v with AUTOMATIC.
 */
package com.valralin.v1.r.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.share.c.a;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.valralin.v1.share.ApiPaths;

import java.util.List;
import java.util.Map;

public class FacebookShareHandler {

    private ShareHashtag buildHashtag(List<String> tags) {
        // Returns null for a missing or empty list; only the first tag is used, with one "#" added
        // when absent, e.g. "sol" becomes "#sol".
        if (tags == null || tags.size() == 0) {
            return null;
        }

        String hash = tags.get(0).startsWith("#") ? "" : "#";
        ShareHashtag.Builder builder = new ShareHashtag.Builder();
        builder.setHashtag(hash + tags.get(0));
        return builder.build();
    }

    private void launchShare(Context context, Map<String, Object> shareData, ShareContent.Builder builder) {
        // 해쉬 태그 설정
        if (shareData.containsKey("shareTags")) {
            builder.setShareHashtag(buildHashtag((List<String>) shareData.get("shareTags")));
        }

        // The context must be an Activity; the cast fails otherwise.
        new a((Activity) context)
                .v((ShareContent) builder.build(), a.d_2.AUTOMATIC);
    }

    public boolean share(Context context, String imagePath, final Map<String, Object> shareData) {

        // A missing needCapture counts as false; a non-boolean value throws on the cast.
        boolean needCapture = shareData.containsKey("needCapture") && (boolean) shareData.get("needCapture");

        if (needCapture && a.o(SharePhotoContent.class)) {
            // Here shareImage is read as a local file path, while the link branch passes it
            // through ApiPaths.resolveImagePath first.
            Bitmap bitmapResized = BitmapFactory.decodeFile((String) shareData.get("shareImage"));
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmapResized)
                    .build();

            SharePhotoContent.Builder spBuilder = new SharePhotoContent.Builder().addPhoto(photo);
            launchShare(context, shareData, spBuilder);

            return true;
        } else if (shareData.containsKey("shareLink") && a.o(ShareLinkContent.class)) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse((String) shareData.get("shareLink")));
            if (shareData.containsKey("shareImage")) {
                builder.setImageUrl(Uri.parse(ApiPaths.resolveImagePath(context, (String) shareData.get("shareImage"))));
            }

            launchShare(context, shareData, builder);

            return true;
        }

        // False means neither content type applied, e.g. needCapture false and no shareLink.
        return false;
    }
}
