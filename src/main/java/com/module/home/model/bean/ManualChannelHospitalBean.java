/*
 * Holds a title, a moreUrl string and a list of RecommendHospital entries, and writes them to a
 * Parcel so CREATOR can rebuild the object. writeToParcel and the Parcel constructor handle the
 * two strings and then the typed list in the same order, and that order must stay matched.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ManualChannelHospitalBean implements Parcelable {
    private String recommendTitle;
    private String moreUrl;
    private List<RecommendHospital> recommendHospital;

    public ManualChannelHospitalBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: title, moreUrl, then the list.
     */
    public ManualChannelHospitalBean(Parcel in) {
        recommendTitle=in.readString();
        moreUrl=in.readString();
        // createTypedArrayList builds each element with RecommendHospital.CREATOR and returns null
        // when the written list was null.
        recommendHospital=in.createTypedArrayList(RecommendHospital.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recommendTitle);
        dest.writeString(moreUrl);
        // Writes the list size followed by each element's own parcel data; a null list is written
        // as size -1.
        dest.writeTypedList(recommendHospital);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and to size arrays through
     * newArray.
     */
    public static final Creator<ManualChannelHospitalBean> CREATOR = new Creator<ManualChannelHospitalBean>() {
        @Override
        public ManualChannelHospitalBean createFromParcel(Parcel in) {
            return new ManualChannelHospitalBean(in);
        }

        @Override
        public ManualChannelHospitalBean[] newArray(int size) {
            return new ManualChannelHospitalBean[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public List<RecommendHospital> getRecommendHospital() {
        return recommendHospital;
    }

    public void setRecommendHospital(List<RecommendHospital> recommendHospital) {
        this.recommendHospital = recommendHospital;
    }


}
