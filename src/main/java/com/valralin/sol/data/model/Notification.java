/*
 * Exposes a notification's expiry, extras map, Preference.SubType and type string through getters
 * only; nothing in this class assigns the fields.
 */
package com.valralin.sol.data.model;

import java.util.Map;

public class Notification {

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

    /**
     * Map key for a description entry in the extras map returned by getExtras.
     */
    public static final String KEY_EXTRA_DESCRIPTION = "description";

    private long expiresIn;
    private Map<String, Object> extras;
    private Preference.SubType subType;
    /**
     * A plain String rather than the Type enum above, so it can hold values that no Type constant
     * matches.
     */
    private String type;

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
}
