/*
 * Holds a signed-in user's profile, invite data, energy values and notifications, together with
 * the enums for sex, login type and relationship status. Avatar URLs go through
 * Avatar.getAvatarUrl with this user's id, which allows a personal photo path. RelationStatus and
 * LoginType tie each value to Android string and view resources, so a radio-group view id can be
 * mapped back to a status.
 */
package com.valralin.v1.model;

import android.content.Context;

import com.valralin.drawable.R;
import com.valralin.v1.ui.views.radiogroup.RadioGroupItem;

import java.util.Map;

public class User {
    /**
     * Public and also exposed through isHasDailyCoin, so it can be read or changed directly.
     */
    public boolean hasDailyCoin;
    /**
     * relationStatus is kept as a raw string; getRelationStatusWithEnum turns it into the enum.
     */
    private String id, uniqId, nickname, storedToken, inviteId, inviteDescription, inviteMessage, inviteUrl, randomNickname, relationStatus, birthYear, createTime, dailyCoinImageUrl;
    private int inviteCount, maxInviteCount;
    private int avatar;
    private Sex sex;
    private boolean isV2;
    /**
     * Public as well as returned by getNotifications, which hands out the same map, not a copy.
     */
    public Map<String, Notification> notifications;
    private int energy, newCount;
    private long energyInc;
    private LoginType loginType;

    public int getAvatar() {
        return avatar;
    }

    /**
     * Passing the user's id lets an avatar of -1 resolve to the user's own photo URL rather than a
     * numbered image.
     */
    public String getAvatarUrl(Context context) {
        return Avatar.getAvatarUrl(context, avatar, id);
    }

    public String getBirthYear() {
        return birthYear;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDailyCoinImageUrl() {
        return dailyCoinImageUrl;
    }

    public int getEnergy() {
        return energy;
    }

    public long getEnergyInc() {
        return energyInc;
    }

    public String getId() {
        return id;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public String getInviteDescription() {
        return inviteDescription;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public int getMaxInviteCount() {
        return maxInviteCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public String getNickname() {
        return nickname;
    }

    public Map<String, Notification> getNotifications() {
        return notifications;
    }

    public String getRandomNickname() {
        return randomNickname;
    }

    public String getRelationStatus() {
        return relationStatus;
    }

    public RelationStatus getRelationStatusWithEnum() {
        try {
            // valueOf needs the exact constant name, so "SINGLE" matches but "single" does not; a
            // null or unknown string lands in the catch and gives null.
            return RelationStatus.valueOf(relationStatus);
        } catch (Exception e) {
            return null;
        }
    }

    public Sex getSex() {
        return sex;
    }

    public String getStoredToken() {
        return storedToken;
    }

    public String getUniqId() {
        return uniqId;
    }
    public boolean isHasDailyCoin() { return hasDailyCoin; }

    public boolean isV2() {
        return isV2;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public enum Sex {
        MALE,
        FEMALE
    }

    public enum LoginType {
        /**
         * Each login type carries the string resource for its display name.
         */
        KAKAOTALK(R.string.messenger_kakaotalk),
        FACEBOOK(R.string.messenger_facebook),
        LINE(R.string.messenger_line),
        /**
         * EMAIL carries 0 instead of a string resource, so getNameRsc returns 0 for it and callers
         * must not treat that as a real resource.
         */
        EMAIL(0);

        private int nameRsc;

        LoginType(int nameRsc) {
            this.nameRsc = nameRsc;
        }

        public int getNameRsc() {
            return nameRsc;
        }
    }

    /**
     * Each status pairs a label string resource with the id of the radio-button view that shows
     * it, as RadioGroupItem requires.
     */
    public enum RelationStatus implements RadioGroupItem {
        SINGLE(R.string.profile_relation_single, R.id.relationstatus_single),
        SOMETHING(R.string.profile_relation_something, R.id.relationstatus_something),
        RELATIONSHIP(R.string.profile_relation_relationship, R.id.relationstatus_relationship),
        MARRIED(R.string.profile_relation_married, R.id.relationstatus_married);

        private final int id;
        private int stringId;

        RelationStatus(int stringResourceId, int id) {
            this.stringId = stringResourceId;
            this.id = id;
        }

        /**
         * Scans the constants in declaration order and returns the first whose view id matches; an
         * id that belongs to no constant gives null.
         */
        public static RelationStatus findTypeById(int resourceViewId) {
            for (RelationStatus type : values()) {
                if (type.getId() == resourceViewId) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public int getId() {
            return id;
        }
        @Override
        public int getStringId() {
            return stringId;
        }
    }
}
