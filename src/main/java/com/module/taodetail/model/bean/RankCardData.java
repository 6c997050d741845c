/*
 * Carries a ranking card made of a title, a link url, a link text, a list of RankList entries and
 * a string map of event parameters, and is Parcelable so TaoBean can nest it. The fields are
 * written and read back in one fixed order. A new field must go in at the same position in both
 * writeToParcel and the Parcel constructor.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class RankCardData implements Parcelable {
    private String metro_url;
    private String title;
    private String metro_text;
    private List<RankList> rank_list;
    /**
     * Declared as HashMap because it goes through writeSerializable, which takes a Serializable;
     * HashMap is Serializable, but the Map interface is not.
     */
    private HashMap<String,String> event_params;

    public String getMetro_url() {
        return metro_url;
    }

    public void setMetro_url(String metro_url) {
        this.metro_url = metro_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMetro_text() {
        return metro_text;
    }

    public void setMetro_text(String metro_text) {
        this.metro_text = metro_text;
    }

    public List<RankList> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<RankList> rank_list) {
        this.rank_list = rank_list;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public void setEvent_params(HashMap<String, String> event_params) {
        this.event_params = event_params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.metro_url);
        dest.writeString(this.title);
        dest.writeString(this.metro_text);
        dest.writeTypedList(this.rank_list);
        dest.writeSerializable(this.event_params);
    }

    public RankCardData() {
    }

    protected RankCardData(Parcel in) {
        this.metro_url = in.readString();
        this.title = in.readString();
        this.metro_text = in.readString();
        this.rank_list = in.createTypedArrayList(RankList.CREATOR);
        // readSerializable returns Object, so this unchecked cast depends on the writer having
        // stored a HashMap of strings; a null map comes back as null.
        this.event_params = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<RankCardData> CREATOR = new Parcelable.Creator<RankCardData>() {
        @Override
        public RankCardData createFromParcel(Parcel source) {
            return new RankCardData(source);
        }

        @Override
        public RankCardData[] newArray(int size) {
            return new RankCardData[size];
        }
    };
}
