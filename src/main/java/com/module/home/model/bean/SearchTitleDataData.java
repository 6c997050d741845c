/*
 * Parcelable item for the search result header, with seven string fields that are only read
 * through getters. writeToParcel and the protected constructor used by CREATOR must stay in
 * lockstep, because a Parcel stores no field names and values are matched only by position.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索结果头部的一项：医生、医院或应用
 */
public class SearchTitleDataData implements Parcelable {

    private String id;
    private String name;
    private String title;
    private String hospital;
    private String img;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getHospital() {
        return hospital;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: id, name, title, hospital, img, type, url. Null strings
        // survive the round trip, since writeString and readString both accept null.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.hospital);
        dest.writeString(this.img);
        dest.writeString(this.type);
        dest.writeString(this.url);
    }

    protected SearchTitleDataData(Parcel in) {
        // Must read in exactly the order that writeToParcel wrote. A new field has to be added at
        // the same place in both methods.
        this.id = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.hospital = in.readString();
        this.img = in.readString();
        this.type = in.readString();
        this.url = in.readString();
    }

    public static final Creator<SearchTitleDataData> CREATOR = new Creator<SearchTitleDataData>() {
        @Override
        public SearchTitleDataData createFromParcel(Parcel source) {
            return new SearchTitleDataData(source);
        }

        @Override
        public SearchTitleDataData[] newArray(int size) {
            return new SearchTitleDataData[size];
        }
    };
}
