/*
 * Carries the selected label ids, title and source as a Parcelable, so the same state can travel
 * in an Intent or Bundle between a screen and its tabs. The no-argument constructor plus setters
 * build an instance directly. The Parcel constructor rebuilds it through CREATOR, reading the five
 * strings in the exact order writeToParcel writes them.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道页当前所选的标签（一级、二级、四级）、标题和来源，在频道页与它的各个tab之间共用
 */
public class ProjectDetailsBean implements Parcelable {
    private String oneLabelId;
    private String twoLabelId;
    private String fourLabelId;
    private String title;
    private String homeSource;

    public ProjectDetailsBean() {
    }

    /**
     * The read order must match writeToParcel field for field. Swapping two reads would silently
     * put one label id into another field.
     */
    protected ProjectDetailsBean(Parcel in) {
        oneLabelId = in.readString();
        twoLabelId = in.readString();
        fourLabelId = in.readString();
        title = in.readString();
        homeSource = in.readString();
    }

    public void setOneLabelId(String oneLabelId) {
        this.oneLabelId = oneLabelId;
    }

    public String getTwoLabelId() {
        return twoLabelId;
    }

    public void setTwoLabelId(String twoLabelId) {
        this.twoLabelId = twoLabelId;
    }

    public String getFourLabelId() {
        return fourLabelId;
    }

    public void setFourLabelId(String fourLabelId) {
        this.fourLabelId = fourLabelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHomeSource() {
        return homeSource;
    }

    public void setHomeSource(String homeSource) {
        this.homeSource = homeSource;
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and read back as null, so unset fields survive the
        // round trip unchanged.
        dest.writeString(oneLabelId);
        dest.writeString(twoLabelId);
        dest.writeString(fourLabelId);
        dest.writeString(title);
        dest.writeString(homeSource);
    }

    public static final Creator<ProjectDetailsBean> CREATOR = new Creator<ProjectDetailsBean>() {
        @Override
        public ProjectDetailsBean createFromParcel(Parcel in) {
            return new ProjectDetailsBean(in);
        }

        @Override
        public ProjectDetailsBean[] newArray(int size) {
            return new ProjectDetailsBean[size];
        }
    };
}
