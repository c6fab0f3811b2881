/*
 * Describes another person linked to the user, with id, owner id, nickname, avatar index, sex,
 * birth year, relationship type, relationship day and timestamps, and can be passed through an
 * Android Parcel. writeToParcel and the Parcel constructor share one field order and encode
 * nullable values the same way. RelationType maps relationship kinds to string and view resources,
 * and isLover groups the romantic kinds.
 */
package com.valralin.v1.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valralin.drawable.R;
import com.valralin.v1.ui.views.radiogroup.RadioGroupItem;

public class Your implements Parcelable {
    private String id, userId, nickname, relationday, createTime;
    private int avatar;
    private User.Sex sex;
    private String birthYear;
    private RelationType relationType;
    private Long lastUpdateTime;


    public int getAvatar() {
        return avatar;
    }

    /**
     * Passes a null user id, so this always builds the numbered image path and never the personal
     * photo path that User can get.
     */
    public String getAvatarUrl(Context context) {
        return Avatar.getAvatarUrl(context, avatar, null);
    }

    public String getBirthYear() {
        return birthYear;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * An unset update time comes back as -1, not 0, so callers can tell it apart from a real time.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime == null ? -1 : lastUpdateTime;
    }

    public String getNickname() {
        return nickname;
    }

    public RelationType getRelationType() {
        return relationType;
    }

    public String getRelationday() {
        return relationday;
    }

    public User.Sex getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public Your() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; any change to one side must be
     * made on the other too.
     */
    protected Your(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        // avatar was written as a boxed Integer through writeValue, so it is read back with
        // readValue and unboxed.
        this.avatar = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nickname = in.readString();
        int tmpSex = in.readInt();
        // -1 restores a null sex, and any other number is used as an index into User.Sex.values().
        this.sex = tmpSex == -1 ? null : User.Sex.values()[tmpSex];
        this.birthYear = in.readString();
        int tmpRelationType = in.readInt();
        this.relationType = tmpRelationType == -1 ? null : RelationType.values()[tmpRelationType];
        this.relationday = in.readString();
        this.createTime = in.readString();
        this.lastUpdateTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Enums go out as their ordinals with -1 for null, and lastUpdateTime goes out through
     * writeValue, which keeps a null Long as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeValue(this.avatar);
        dest.writeString(this.nickname);
        dest.writeInt(this.sex == null ? -1 : this.sex.ordinal());
        dest.writeString(this.birthYear);
        dest.writeInt(this.relationType == null ? -1 : this.relationType.ordinal());
        dest.writeString(this.relationday);
        dest.writeString(this.createTime);
        // writeValue lets a null Long go through and come back as null, which getLastUpdateTime
        // then reports as -1.
        dest.writeValue(this.lastUpdateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Your> CREATOR = new Parcelable.Creator<Your>() {
        @Override
        public Your createFromParcel(Parcel source) {
            return new Your(source);
        }

        @Override
        public Your[] newArray(int size) {
            return new Your[size];
        }
    };

    /**
     * Each relationship kind pairs a label string resource with the id of its radio-button view.
     * USER has 0 for both, so it has no label or view of its own.
     */
    public enum RelationType implements RadioGroupItem {
        USER(0, 0),
        FRIEND(R.string.row_add_your_relation_friend, R.id.relationstatus_friend),
        ACQUAINTANCE(R.string.row_add_your_relation_acquaintance, R.id.relationstatus_acquaintance),
        LOVER(R.string.row_add_your_relation_lover, R.id.relationstatus_lover),
        HUSBAND_WIFE(R.string.row_add_your_relation_wife, R.id.relationstatus_husband_wife),
        BLINDDATE(R.string.row_add_your_relation_blinddate, R.id.relationstatus_blinddate);

        private final int id;
        private int stringId;

        RelationType(int stringResourceId, int id) {
            this.stringId = stringResourceId;
            this.id = id;
        }

        /**
         * Returns the first constant in declaration order whose view id matches, so
         * findTypeById(0) returns USER because USER comes first. An id that matches no constant
         * gives null.
         */
        public static RelationType findTypeById(int resourceViewId) {
            for (RelationType type : values()) {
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

    /**
     * True only for LOVER and HUSBAND_WIFE; null and every other type give false.
     */
    public static boolean isLover(RelationType relationType) {
        return relationType == RelationType.LOVER || relationType == RelationType.HUSBAND_WIFE;
    }
}
