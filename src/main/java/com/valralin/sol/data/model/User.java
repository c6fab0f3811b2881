/*
 * Describes a user account: identity, profile, energy, invitation details, login type, and
 * Notification objects keyed by string. Only notifications and hasDailyCoin are public and thus
 * writable from outside. Every other field is private, has only a getter and is never assigned in
 * this class, so it reads as 0, false or null unless set by other means.
 */
package com.valralin.sol.data.model;

import com.valralin.soljr.R;

import java.util.Map;

public class User {

    public enum Sex {
        MALE,
        FEMALE
    }

    public enum LoginType {
        KAKAOTALK(R.string.messenger_kakaotalk),
        FACEBOOK(R.string.messenger_facebook),
        LINE(R.string.messenger_line),
        /**
         * EMAIL passes 0 as nameRsc, so getNameRsc returns 0 for it rather than a string resource,
         * and Android never assigns 0 as a resource ID.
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

    private String birthYear;
    /**
     * createTime and birthYear stay Strings; nothing here parses or validates them.
     */
    private String createTime;
    private String dailyCoinImageUrl;
    private int energy;
    private long energyInc;
    private String id;
    private int inviteCount;
    private String inviteDescription;
    private String inviteId;
    private String inviteMessage;
    private String inviteUrl;
    /**
     * Null unless assigned elsewhere, so calling getLoginType().getNameRsc() can throw
     * NullPointerException.
     */
    private LoginType loginType;
    private int maxInviteCount;
    private int newCount;
    private String nickname;
    /**
     * Public and mutable, and getNotifications returns this same reference, so a change made
     * through either path is seen by every holder.
     */
    public Map<String, Notification> notifications;
    private String relationStatus;

    private Sex sex;
    private String storedToken;
    private String uniqId;
    /**
     * Public, so code outside this class can set it directly; isHasDailyCoin only reads it.
     */
    public boolean hasDailyCoin;
    private boolean isV2;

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

    public String getRelationStatus() {
        return relationStatus;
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

    public boolean isHasDailyCoin() {
        return hasDailyCoin;
    }

    /**
     * The getter shares the field's name and is the only outside access, since the field is
     * private.
     */
    public boolean isV2() {
        return isV2;
    }
}
