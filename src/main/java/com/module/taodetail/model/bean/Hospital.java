/*
 * Holds four strings for one hospital and parcels them; BusinessDistrict parcels its hospital list
 * through this CREATOR, so the field order must stay the same on write and read.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商圈内的医院
 */
public class Hospital implements Parcelable {
    private String img;
    private String name;
    private String distance;
    private String jump_url;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getDistance() {
        return distance;
    }

    public String getJump_url() {
        return jump_url;
    }

    /**
     * 0 means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must match the reads in the Parcel constructor one for one; a mismatch silently
        // swaps values.
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeString(this.distance);
        dest.writeString(this.jump_url);
    }

    public Hospital() {
    }

    protected Hospital(Parcel in) {
        this.img = in.readString();
        this.name = in.readString();
        this.distance = in.readString();
        this.jump_url = in.readString();
    }

    public static final Parcelable.Creator<Hospital> CREATOR = new Parcelable.Creator<Hospital>() {
        @Override
        public Hospital createFromParcel(Parcel source) {
            return new Hospital(source);
        }

        @Override
        public Hospital[] newArray(int size) {
            return new Hospital[size];
        }
    };
}
