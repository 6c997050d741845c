/*
 * Holds six strings for one card entry and parcels them; RankList reads its list through this
 * CREATOR, so the write order in writeToParcel and the read order in the Parcel constructor must
 * stay identical.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 榜单卡片内的条目
 */
public class RankTaoList implements Parcelable {
    private String img;
    private String top_icon;
    private String title;
    private String subtitle;
    /**
     * type and desc are plain Strings; desc here is not the Desc class used by RankList.
     */
    private String type;
    private String desc;

    public String getImg() {
        return img;
    }

    public String getTop_icon() {
        return top_icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.top_icon);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.type);
        // A null string is written as a null marker and read back as null.
        dest.writeString(this.desc);
    }

    public RankTaoList() {
    }

    /**
     * Protected, so only CREATOR and subclasses build instances from a Parcel.
     */
    protected RankTaoList(Parcel in) {
        this.img = in.readString();
        this.top_icon = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.type = in.readString();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<RankTaoList> CREATOR = new Parcelable.Creator<RankTaoList>() {
        @Override
        public RankTaoList createFromParcel(Parcel source) {
            return new RankTaoList(source);
        }

        // Gives a null-filled array of the requested size.
        @Override
        public RankTaoList[] newArray(int size) {
            return new RankTaoList[size];
        }
    };
}
