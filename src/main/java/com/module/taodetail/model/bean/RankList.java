/*
 * Holds a card's title, background_img, url, a nested Desc, a list of RankTaoList entries and
 * event_params, and parcels all of them; nested types are written with their own Parcelable code.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

/**
 * 榜单卡片
 */
public class RankList implements Parcelable {
    private String title;
    private String background_img;
    private String url;
    private Desc desc;
    private List<RankTaoList> list;
    private HashMap<String, String> event_params;

    public String getTitle() {
        return title;
    }

    public String getBackground_img() {
        return background_img;
    }

    public String getUrl() {
        return url;
    }

    public Desc getDesc() {
        return desc;
    }

    public List<RankTaoList> getList() {
        return list;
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
        dest.writeString(this.title);
        dest.writeString(this.background_img);
        dest.writeString(this.url);
        // writeParcelable records the class name before Desc's fields, so a null desc comes back
        // as null.
        dest.writeParcelable(this.desc, flags);
        // Uses RankTaoList's writeToParcel for each element; a null list is read back as null, an
        // empty one as empty.
        dest.writeTypedList(this.list);
        dest.writeSerializable(this.event_params);
    }

    public RankList() {
    }

    protected RankList(Parcel in) {
        this.title = in.readString();
        this.background_img = in.readString();
        this.url = in.readString();
        // Desc's class loader lets readParcelable find Desc.CREATOR.
        this.desc = in.readParcelable(Desc.class.getClassLoader());
        this.list = in.createTypedArrayList(RankTaoList.CREATOR);
        // Must stay last to match the write order; this is an unchecked cast to a string map.
        this.event_params = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<RankList> CREATOR = new Parcelable.Creator<RankList>() {
        @Override
        public RankList createFromParcel(Parcel source) {
            return new RankList(source);
        }

        @Override
        public RankList[] newArray(int size) {
            return new RankList[size];
        }
    };
}
