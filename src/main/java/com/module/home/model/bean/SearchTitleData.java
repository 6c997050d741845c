/*
 * Parcelable wrapper around a single SearchTitleList. The parcel holds nothing but that nested
 * object: writeToParcel writes it, and the protected constructor that CREATOR calls reads it back.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索结果头部（医生、医院、应用）数据
 */
public class SearchTitleData implements Parcelable {

    private SearchTitleList data;

    public SearchTitleList getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    protected SearchTitleData(Parcel in) {
        // Reads with SearchTitleList's class loader so its CREATOR can be found. A null written by
        // writeParcelable comes back as null.
        this.data = in.readParcelable(SearchTitleList.class.getClassLoader());
    }

    public static final Creator<SearchTitleData> CREATOR = new Creator<SearchTitleData>() {
        @Override
        public SearchTitleData createFromParcel(Parcel source) {
            return new SearchTitleData(source);
        }

        @Override
        public SearchTitleData[] newArray(int size) {
            return new SearchTitleData[size];
        }
    };
}
