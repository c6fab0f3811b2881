/*
 * Models one tip entry in a feed, such as a tip, series, report link or banner, and can be sent
 * through an Android Parcel. The raw type string is turned into the Type enum on each call to
 * getType, and equals and hashCode both build on that parsed type. The Parcel constructor must
 * read fields in the same order and format that writeToParcel writes them. isNew is the only value
 * with a setter.
 */
package com.valralin.v1.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Tip implements Parcelable {
    private String id, title, category, imageUrl;
    private String openSeries, header;
    private String seriesName;
    /**
     * Parcelled as its ordinal, with -1 standing for null.
     */
    private ImageType imageType;
    private String openReportDetail, reportTypeId;
    private String openWebView;
    private String openIntent;
    /**
     * Of these two times, only heartTimeMillis goes through the Parcel.
     */
    private long scrapTimeMillis, heartTimeMillis;
    private boolean read, isNew;
    private long pubDate;

    //TOP|TIP|SERIES|REPORT|BANNER|UNKNOWN
    private String type;

    public enum ImageType {
        small,
        large
    }

    public enum Type {
        TOP,
        TIP,
        SERIES,
        REPORT,
        BANNER,
        UNKNOWN
    }

    /**
     * Type must match first. imageUrl is compared only when this tip has one. After that, only
     * TIP, SERIES, REPORT and BANNER can be equal, each by its own fields. A tip of any other type
     * is equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        // An instance is always equal to itself, whatever its type.
        if(this == obj) return true;
        // Compares parsed types, so "tip" and "TIP" match, and two tips with unparseable type
        // strings both count as UNKNOWN.
        if(!getType().equals(((Tip) obj).getType())) return false;
        // Only this tip's imageUrl is checked, so a tip with no image URL passes this step
        // whatever URL the other tip has.
        if(getImageUrl() != null && !getImageUrl().equals(((Tip) obj).getImageUrl())) return false;

        // The branches are tried in order and each needs this tip's type. A TIP also needs equal
        // read and isNew flags: two tips with the same id and title differ once setNew(true) is
        // called on one of them.
        if(
                Type.TIP.equals(getType()) &&
                getId().equals(((Tip) obj).getId()) &&
                getTitle().equals(((Tip) obj).getTitle()) &&
                isRead() == ((Tip) obj).isRead() &&
                isNew() == ((Tip) obj).isNew()
                ) {
            return true;
        } else if(
                Type.SERIES.equals(getType()) &&
                getOpenSeries().equals(((Tip) obj).getOpenSeries()) &&
                getSeriesName().equals(((Tip) obj).getSeriesName())
                ) {
            return true;
        } else if(
                Type.REPORT.equals(getType()) &&
                getOpenReportDetail().equals(((Tip) obj).getOpenReportDetail()) &&
                getReportTypeId().equals(((Tip) obj).getReportTypeId())
                ) {
            return true;
        } else if (
                Type.BANNER.equals(getType()) &&
                getOpenIntent() != null &&
                getOpenIntent().equals(((Tip) obj).getOpenIntent())
                ) {
            // A banner first matches on its intent; a banner with no intent falls through to the
            // web-view check below.
            return true;
        } else if (
                Type.BANNER.equals(getType()) &&
                getOpenWebView() != null &&
                getOpenWebView().equals(((Tip) obj).getOpenWebView())
                ) {
            return true;
        }
        // Reached by TOP and UNKNOWN tips and by any tip whose fields differ.
        return false;
    }

    /**
     * Equal tips always share a type, so the type alone keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        // Every tip of one type has the same hash, for example each SERIES tip hashes to 2, so
        // hashed collections of many tips of one type put them all in a single bucket.
        return getType().ordinal();
    }

    public String getCategory() {
        return category;
    }

    public String getHeader() {
        return header;
    }

    public long getHeartTimeMillis() {
        return heartTimeMillis;
    }

    public String getId() {
        return id;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOpenIntent() {
        return openIntent;
    }

    public String getOpenReportDetail() {
        return openReportDetail;
    }

    public String getOpenSeries() {
        return openSeries;
    }

    public String getOpenWebView() {
        return openWebView;
    }

    public long getPubDate() {
        return pubDate;
    }

    public String getReportTypeId() {
        return reportTypeId;
    }

    public long getScrapTimeMillis() {
        return scrapTimeMillis;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        try {
            // Locale.ROOT keeps the upper-casing independent of the device language; under a
            // Turkish locale "tip" would become "TİP" and fail to match. A null type string
            // (NullPointerException) or an unknown name (IllegalArgumentException) both end in the
            // catch.
            return Type.valueOf(type.toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            return Type.UNKNOWN;
        }
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isRead() {
        return read;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.category);
        dest.writeString(this.imageUrl);
        dest.writeString(this.openSeries);
        dest.writeString(this.seriesName);
        dest.writeString(this.header);
        // For example, large is written as 1 and null as -1.
        dest.writeInt(this.imageType == null ? -1 : this.imageType.ordinal());
        dest.writeString(this.openReportDetail);
        dest.writeString(this.reportTypeId);
        dest.writeString(this.openWebView);
        dest.writeString(this.openIntent);
        dest.writeString(this.type);
        dest.writeLong(this.heartTimeMillis);
        // Booleans go out as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeLong(this.pubDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Tip() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field to one side without the
     * other shifts every later value.
     */
    protected Tip(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.category = in.readString();
        this.imageUrl = in.readString();
        this.openSeries = in.readString();
        this.seriesName = in.readString();
        this.header = in.readString();
        int tmpImageType = in.readInt();
        // The ordinal is turned back into the constant by its index, so -1 restores null and 1
        // restores large.
        this.imageType = tmpImageType == -1 ? null : ImageType.values()[tmpImageType];
        this.openReportDetail = in.readString();
        this.reportTypeId = in.readString();
        this.openWebView = in.readString();
        this.openIntent = in.readString();
        this.type = in.readString();
        this.heartTimeMillis = in.readLong();
        // Any non-zero byte reads back as true.
        this.read = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
        this.pubDate = in.readLong();
    }

    /**
     * Android uses this static CREATOR to rebuild tips and tip arrays from a Parcel.
     */
    public static final Parcelable.Creator<Tip> CREATOR = new Parcelable.Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel source) {
            return new Tip(source);
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
