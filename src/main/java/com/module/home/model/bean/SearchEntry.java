/*
 * Holds one rotating search-box word with its display and search texts, key type, links and event
 * map. It is Parcelable so it can be passed in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must keep the same field order: five strings, then the map as a Serializable.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 搜索框轮播词
 */
public class SearchEntry implements Parcelable {
    private String show_title;
    private String search_title;
    private String key_type;
    private String link;
    private String url;
    private HashMap<String, String> event_params;

    public String getShow_title() {
        return show_title;
    }

    public String getSearch_title() {
        return search_title;
    }

    public String getKey_type() {
        return key_type;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.show_title);
        dest.writeString(this.search_title);
        dest.writeString(this.key_type);
        dest.writeString(this.link);
        dest.writeString(this.url);
        // HashMap is Serializable, so the map goes through Java serialization. A null map is
        // written as null and read back as null.
        dest.writeSerializable(this.event_params);
    }

    public SearchEntry() {
    }

    protected SearchEntry(Parcel in) {
        this.show_title = in.readString();
        this.search_title = in.readString();
        this.key_type = in.readString();
        this.link = in.readString();
        this.url = in.readString();
        // This is an unchecked cast. It holds because the Parcel gives back exactly what
        // writeToParcel wrote, which is this HashMap.
        this.event_params = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<SearchEntry> CREATOR = new Parcelable.Creator<SearchEntry>() {
        @Override
        public SearchEntry createFromParcel(Parcel source) {
            return new SearchEntry(source);
        }

        @Override
        public SearchEntry[] newArray(int size) {
            return new SearchEntry[size];
        }
    };
}
