/*
 * Shares to Twitter in one of two ways. With needCapture it sends an image intent pinned to the
 * Twitter package, with shareMessage as text. Otherwise it opens a web intent URL built from
 * shareLink, shareMessage and shareTags. An ApiException from the image path is rethrown for
 * ShareLauncher.shareVia. Any other exception, such as a bad cast, returns false.
 */
package com.valralin.v1.r.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valralin.v1.share.ShareIntents;

import error.ApiException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class TwitterShareHandler {
    /**
     * Returns "hashtags=" plus the URL-encoded, space-joined tags, or "" for null or empty. The
     * first tag loses every "#" and each later one gets one, e.g. ["#sol","fun"] gives
     * "hashtags=sol+%23fun".
     */
    private String buildHashtagQuery(List<String> tags) {
        if (tags == null || tags.size() == 0) {
            return "";
        }

        StringBuilder hashtags = new StringBuilder();
        for (String tag : tags) {
            if (tags.indexOf(tag) == 0) {
                hashtags.append(tag.replace("#", ""));
            } else {
                hashtags.append(" ").append(tag.startsWith("#") ? "" : "#").append(tag);
            }
        }

        try {
            // trim only matters when the first tag becomes empty after "#" is removed, e.g.
            // ["#","x"] gives "hashtags=%23x".
            return "hashtags=" + URLEncoder.encode(hashtags.toString().trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch only satisfies the checked exception.
            return "";
        }
    }

    private void sendWithImage(Context context, Map<String, Object> shareData) throws ApiException {
        Intent intent = ShareIntents.createImageIntentFromMap(context, shareData);
        if (shareData.containsKey("shareMessage")) {
            intent.putExtra(Intent.EXTRA_TEXT, (String) shareData.get("shareMessage"));
        }
        intent.setPackage(ShareIntents.findInstalledPackage(context, intent, "com.twitter.android"));
        context.startActivity(intent);
    }

    public boolean share(Context context, String imagePath, final Map<String, Object> shareData) throws ApiException {
        try {
            boolean needCapture = shareData.containsKey("needCapture") && (boolean) shareData.get("needCapture");
            if (needCapture) {
                sendWithImage(context, shareData);
            } else {
                // Parameters are appended in the order url, text, hashtags, with "?" before the
                // first and "&" before the rest, e.g. a link plus a message gives
                // ...tweet?url=...&text=....
                StringBuilder shareUrl = new StringBuilder("https://twitter.com/intent/tweet");

                // Records whether "?" has been used yet.
                boolean isAddedQuery = false;

                if (shareData.containsKey("shareLink")) {
                    shareUrl.append("?url=");
                    // 링크는 UTF-8로 인코딩함
                    shareUrl.append(URLEncoder.encode((String) shareData.get("shareLink"), "UTF-8"));
                    isAddedQuery = true;
                }

                if (shareData.containsKey("shareMessage")) {
                    shareUrl.append(isAddedQuery ? "&" : "?").append("text=").append(URLEncoder.encode((String) shareData.get("shareMessage"), "UTF-8"));
                    isAddedQuery = true;
                }

                if (shareData.containsKey("shareTags")) {
                    shareUrl.append(isAddedQuery ? "&" : "?").append(buildHashtagQuery((List<String>) shareData.get("shareTags")));
                }

                // ACTION_VIEW on the https URL goes to whatever app handles such links.
                Intent shareIntend = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl.toString()));
                context.startActivity(shareIntend);
            }

            // True once an activity has been started on either path.
            return true;
        } catch (ApiException e) {
            // Caught before the generic handler so it is not turned into false.
            throw e;
        } catch (Exception e) {
            return false;
        }
    }

}
