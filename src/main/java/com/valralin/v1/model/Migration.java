/*
 * Carries three strings (from, to and a nickname) and can be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel holds only values in sequence and no field names.
 */
package com.valralin.v1.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Migration implements Parcelable {
    private String from, to, yourNickname;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getYourNickname() {
        return yourNickname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order nickname, from, to is the wire format; the Parcel constructor reads it back in
        // exactly this order, and reordering either side alone would swap the fields.
        dest.writeString(this.yourNickname);
        dest.writeString(this.from);
        dest.writeString(this.to);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the strings in the order writeToParcel wrote them.
     */
    protected Migration(Parcel in) {
        this.yourNickname = in.readString();
        this.from = in.readString();
        this.to = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Migration objects and arrays of them from a
     * Parcel.
     */
    public static final Parcelable.Creator<Migration> CREATOR = new Parcelable.Creator<Migration>() {
        @Override
        public Migration createFromParcel(Parcel source) {
            return new Migration(source);
        }

        @Override
        public Migration[] newArray(int size) {
            return new Migration[size];
        }
    };
}
