/*
 * A second-level tag holding a part id and a name, parcelable so a HomeCommunityTagData can carry
 * a list of them. writeToParcel writes partId and then name, and the Parcel constructor reads them
 * in that order, so the two must stay aligned. The only declared constructor is protected and
 * takes a Parcel.
 */
package com.module.community.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 社区分类下的二级标签（部位）
 */
public class HomeCommunityTagTag implements Parcelable {

    private String partId;
    private String name;

    public String getPartId() {
        return partId;
    }

    public String getName() {
        return name;
    }

    protected HomeCommunityTagTag(Parcel in) {
        partId = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeCommunityTagTag> CREATOR = new Creator<HomeCommunityTagTag>() {
        @Override
        public HomeCommunityTagTag createFromParcel(Parcel in) {
            return new HomeCommunityTagTag(in);
        }

        @Override
        public HomeCommunityTagTag[] newArray(int size) {
            return new HomeCommunityTagTag[size];
        }
    };
}
