/*
 * Holds img, url, qid, color and event_params and parcels them; the writer and the Parcel
 * constructor share one field order, strings first and the map last.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 淘整形 顶部轮播图
 */
public class FocusImg implements Parcelable {
    private String img;
    private String url;
    private String qid;
    private String color;
    private HashMap<String, String> event_params;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getQid() {
        return qid;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the stored map, so edits through it change this object.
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
        dest.writeString(this.url);
        dest.writeString(this.qid);
        dest.writeString(this.color);
        // Uses Java serialization; a null map round-trips as null.
        dest.writeSerializable(this.event_params);
    }

    public FocusImg() {
    }

    protected FocusImg(Parcel in) {
        this.img = in.readString();
        this.url = in.readString();
        this.qid = in.readString();
        this.color = in.readString();
        // Unchecked cast: whatever was serialized is assumed to be a HashMap of strings.
        this.event_params = (HashMap<String, String>) in.readSerializable();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray gives a null-filled
     * array of the requested size.
     */
    public static final Parcelable.Creator<FocusImg> CREATOR = new Parcelable.Creator<FocusImg>() {
        @Override
        public FocusImg createFromParcel(Parcel source) {
            return new FocusImg(source);
        }

        @Override
        public FocusImg[] newArray(int size) {
            return new FocusImg[size];
        }
    };
}
