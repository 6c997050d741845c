/*
 * Holds img, title, url and event_params and parcels them as three strings followed by the map via
 * Java serialization; the Parcel constructor must read in that same order.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 淘整形 金刚位
 */
public class NavBoard implements Parcelable {
    private String img;
    private String title;
    private String url;
    private HashMap<String, String> event_params;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.title);
        dest.writeString(this.url);
        // A null map round-trips as null.
        dest.writeSerializable(this.event_params);
    }

    public NavBoard() {
    }

    protected NavBoard(Parcel in) {
        this.img = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        // Unchecked cast; the stream is assumed to hold a HashMap of strings.
        this.event_params = (HashMap<String, String>) in.readSerializable();
    }

    /**
     * Parcel uses this to rebuild instances through the protected constructor and to size arrays.
     */
    public static final Parcelable.Creator<NavBoard> CREATOR = new Parcelable.Creator<NavBoard>() {
        @Override
        public NavBoard createFromParcel(Parcel source) {
            return new NavBoard(source);
        }

        @Override
        public NavBoard[] newArray(int size) {
            return new NavBoard[size];
        }
    };
}
