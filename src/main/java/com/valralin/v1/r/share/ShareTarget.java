/*
 * Lists the share destinations. Each has an icon, a title string, a messenger name string, and a
 * share method that creates a new handler on every call and delegates to it.
 * ShareLauncher.shareVia reads getMessengerName for its not-installed dialog, so the third id
 * names the app shown there. SYSTEM reuses its title string as its messenger name. FACEBOOK and
 * SYSTEM declare no ApiException; the other four may throw it.
 */
package com.valralin.v1.r.share;

import android.content.Context;

import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.StringIds;

import error.ApiException;

import java.util.Map;

public enum ShareTarget {
    /**
     * A new handler per call, so no state carries over between shares.
     */
    KAKAOTALK(DrawableIds.icon_kakao, StringIds.share_kakaotalk_title, StringIds.messenger_kakaotalk) {
        public boolean share(Context context, String imagePath, final Map<String, Object> shareData) throws ApiException {
            return new KakaoTalkShareHandler().share(context, imagePath, shareData);
        }
    },
    FACEBOOK(DrawableIds.icon_facebook, StringIds.share_facebook_title, StringIds.messenger_facebook) {
        public boolean share(Context context, String imagePath, final Map<String, Object> shareData) {
            return new FacebookShareHandler().share(context, imagePath, shareData);
        }
    },
    INSTAGRAM(DrawableIds.icon_insta, StringIds.share_instagram_title, StringIds.messenger_insta) {
        public boolean share(Context context, String imagePath, final Map<String, Object> shareData) throws ApiException {
            return new InstagramShareHandler().share(context, imagePath, shareData);
        }
    },
    LINE(DrawableIds.icon_line, StringIds.share_line_title, StringIds.messenger_line) {
        public boolean share(Context context, String imagePath, final Map<String, Object> shareData) throws ApiException {
            return new LineShareHandler().share(context, imagePath, shareData);
        }
    },
    TWITTER(DrawableIds.icon_twitter, StringIds.share_twitter_title, StringIds.messenger_twitter) {
        public boolean share(Context context, String imagePath, final Map<String, Object> shareData) throws ApiException {
            return new TwitterShareHandler().share(context, imagePath, shareData);
        }
    },
    SYSTEM(DrawableIds.icon_etc, StringIds.share_etc_title, StringIds.share_etc_title) {
        public boolean share(Context context, String imagePath, final Map<String, Object> shareData) {
            return new SystemShareHandler().share(context, imagePath, shareData);
        }
    },
    ;

    /**
     * Resource ids from DrawableIds and StringIds, fixed for each constant at construction.
     */
    private int iconId;
    private int title;
    private int messengerName;

    public int getIconId() {
        return iconId;
    }

    public int getMessengerName() {
        return messengerName;
    }

    /**
     * The getter name differs from the field: it returns title.
     */
    public int getTitleRscId() {
        return title;
    }

    /**
     * The order is icon, title, messenger name; the second parameter is stored as title.
     */
    private ShareTarget(int icon, int resourceId, int messengerName) {
        this.iconId = icon;
        this.title = resourceId;
        this.messengerName = messengerName;
    }

    /**
     * Each constant overrides this; a false result means the handler launched nothing.
     */
    abstract public boolean share(Context context, String imagePath, final Map<String, Object> shareData) throws ApiException;
}
