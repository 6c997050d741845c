/*
 * Pairs a label id and name that the constructor sets directly, and sends them between screens as
 * a Parcelable. The Parcel constructor reads id and then name, the same order writeToParcel writes
 * them.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 项目标签（id、名称），作为筛选条件带给列表页
 */
public class ProjectDetailsListData implements Parcelable {
    /**
     * Both fields are set only in the constructors and have no setters, so an instance does not
     * change after it is made.
     */
    private String id;
    private String name;

    public ProjectDetailsListData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected ProjectDetailsListData(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProjectDetailsListData> CREATOR = new Creator<ProjectDetailsListData>() {
        @Override
        public ProjectDetailsListData createFromParcel(Parcel in) {
            return new ProjectDetailsListData(in);
        }

        @Override
        public ProjectDetailsListData[] newArray(int size) {
            return new ProjectDetailsListData[size];
        }
    };
}
