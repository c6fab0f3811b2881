/*
 * Builds avatar image URLs on the base URL from LocaleHelper.getBaseUrl and pairs an avatar index
 * with a selected flag. The static getAvatarUrl picks the path, and the instance method and other
 * classes such as User and Your route through it.
 */
package com.valralin.v1.model;

import android.content.Context;

import app.common.LocaleHelper;

public class Avatar {
    private int avatarIndex;
    private boolean select;

    public Avatar(int avatarIndex, boolean select) {
        this.avatarIndex = avatarIndex;
        this.select = select;
    }

    /**
     * Passes a null user id, so this method always gets the image path and never the photo path.
     */
    public String getAvatarUrl(Context context) {
        int avatarIndex = this.avatarIndex;
        // A negative index becomes 0, so -1 and -5 both give the URL ending in
        // "/images/avatar/0.png".
        if (avatarIndex < 0) {
            avatarIndex = 0;
        }
        return getAvatarUrl(context, avatarIndex, null);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Chooses the photo path only when both conditions hold: a non-null user id and an index of
     * exactly -1. For example, userId "u1" with index -1 gives base + "/api/u1/photo", while index
     * 3 gives base + "/images/avatar/3.png" whatever the user id.
     */
    public static String getAvatarUrl(Context context, int avatarIndex, String userId) {
        if (userId != null && avatarIndex == -1) {
            return LocaleHelper.getBaseUrl(context) + "/api/" + userId + "/photo";
        } else {
            return LocaleHelper.getBaseUrl(context) + "/images/avatar/" + avatarIndex + ".png";
        }
    }
}
