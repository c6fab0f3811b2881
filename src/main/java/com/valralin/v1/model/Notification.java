/*
 * Holds one notification as a type string, a Preference.SubType, an extras map and an expiry
 * value. It also declares the Type enum of notification categories, but the type field is a String
 * that this class never converts to that enum.
 */
package com.valralin.v1.model;

import java.util.Map;

public class Notification {
    private String type;
    private Preference.SubType subType;
    private Map<String, Object> extras;
    private long expiresIn;
    /**
     * Key under which a description is expected in the extras map.
     */
    public static final String KEY_EXTRA_DESCRIPTION = "description";

    public long getExpiresIn() {
        return expiresIn;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public Preference.SubType getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    public enum Type {
        TODAY,
        REPORT,
        REPORT_REPOSITORY,
        TIP,
        TIP_REPOSITORY,
        STORE,
        ADD_CHAT,
        MANAGE_YOUR,
        INVITE_FRIEND,
        PREFERENCE,
        COMMUNITY,
        COMMUNITY_REPOSITORY,
        TUTORIAL,
        MY_INTEREST,
        ALERT
    }
}
