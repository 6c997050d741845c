/*
 * Holds four display strings and parcels them in declaration order; the Parcel constructor reads
 * them back in that same order, so adding a field means updating both.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 榜单卡片描述
 */
public class Desc implements Parcelable {
    private String text_value;
    private String text_icon;
    private String color_start;
    private String color_end;

    public String getText_value() {
        return text_value;
    }

    public String getText_icon() {
        return text_icon;
    }

    public String getColor_start() {
        return color_start;
    }

    public String getColor_end() {
        return color_end;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so unset fields survive the round
        // trip as null.
        dest.writeString(this.text_value);
        dest.writeString(this.text_icon);
        dest.writeString(this.color_start);
        dest.writeString(this.color_end);
    }

    public Desc() {
    }

    protected Desc(Parcel in) {
        this.text_value = in.readString();
        this.text_icon = in.readString();
        this.color_start = in.readString();
        this.color_end = in.readString();
    }

    /**
     * RankList reads Desc through readParcelable, which locates this CREATOR.
     */
    public static final Parcelable.Creator<Desc> CREATOR = new Parcelable.Creator<Desc>() {
        @Override
        public Desc createFromParcel(Parcel source) {
            return new Desc(source);
        }

        @Override
        public Desc[] newArray(int size) {
            return new Desc[size];
        }
    };
}
