/*
 * Holds one recommended hospital for the channel page. Like the doctor bean, it passes through a
 * Parcel as a single Gson JSON string rather than field by field.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 频道页推荐医院
 */
public class RecommendHospital implements Parcelable {
    private String title;
    private String img;
    private String order_num;
    private String url;
    private HashMap<String, String> event_params;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    /**
     * The whole bean travels as its JSON form, the same shape that the server sends.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson instance per call keeps no state between writes. The one string written here
        // is the only thing createFromParcel reads.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RecommendHospital> CREATOR = new Creator<RecommendHospital>() {
        @Override
        public RecommendHospital createFromParcel(Parcel source) {
            // Field names serve as JSON keys on both sides, so adding a field needs no change to
            // the Parcel code.
            return new Gson().fromJson(source.readString(), RecommendHospital.class);
        }

        @Override
        public RecommendHospital[] newArray(int size) {
            return new RecommendHospital[size];
        }
    };
}
