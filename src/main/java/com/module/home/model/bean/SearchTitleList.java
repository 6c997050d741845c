/*
 * Middle level of the search header parcel chain: SearchTitleData wraps this class, and this class
 * holds a type string and a list of SearchTitleDataData. writeTypedList flattens each list item
 * with that item's own writeToParcel, and createTypedArrayList rebuilds it through its CREATOR.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 搜索结果头部：类型（doctor、hospital、application）和它的列表
 */
public class SearchTitleList implements Parcelable {

    private String type;
    private List<SearchTitleDataData> list;

    public String getType() {
        return type;
    }

    public List<SearchTitleDataData> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeTypedList(this.list);
    }

    protected SearchTitleList(Parcel in) {
        this.type = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list, so
        // getList can return null after unparcelling.
        this.list = in.createTypedArrayList(SearchTitleDataData.CREATOR);
    }

    public static final Creator<SearchTitleList> CREATOR = new Creator<SearchTitleList>() {
        @Override
        public SearchTitleList createFromParcel(Parcel source) {
            return new SearchTitleList(source);
        }

        @Override
        public SearchTitleList[] newArray(int size) {
            return new SearchTitleList[size];
        }
    };
}
