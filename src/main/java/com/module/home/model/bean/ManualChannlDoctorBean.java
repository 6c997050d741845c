/*
 * Holds a title, a moreUrl string and a list of RecommendDoctors entries, and writes them to a
 * Parcel so CREATOR can rebuild the object. writeToParcel and the Parcel constructor handle the
 * two strings and then the typed list in the same order, and that order must stay matched.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ManualChannlDoctorBean implements Parcelable {
    private String recommendTitle;
    private String moreUrl;
    private List<RecommendDoctors> recommendDoctors;

    public ManualChannlDoctorBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: title, moreUrl, then the list.
     */
    public ManualChannlDoctorBean(Parcel in) {
        recommendTitle=in.readString();
        moreUrl=in.readString();
        // createTypedArrayList builds each element with RecommendDoctors.CREATOR and returns null
        // when the written list was null.
        recommendDoctors=in.createTypedArrayList(RecommendDoctors.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recommendTitle);
        dest.writeString(moreUrl);
        // Writes the list size followed by each element's own parcel data; a null list is written
        // as size -1.
        dest.writeTypedList(recommendDoctors);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and to size arrays through
     * newArray.
     */
    public static final Creator<ManualChannlDoctorBean> CREATOR = new Creator<ManualChannlDoctorBean>() {
        @Override
        public ManualChannlDoctorBean createFromParcel(Parcel in) {
            return new ManualChannlDoctorBean(in);
        }

        @Override
        public ManualChannlDoctorBean[] newArray(int size) {
            return new ManualChannlDoctorBean[size];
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

    public List<RecommendDoctors> getRecommendDoctors() {
        return recommendDoctors;
    }

    public void setRecommendDoctors(List<RecommendDoctors> recommendDoctors) {
        this.recommendDoctors = recommendDoctors;
    }






}
