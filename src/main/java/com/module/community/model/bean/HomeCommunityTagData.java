/*
 * One community home category, parcelable so it can be passed between components. Parceling writes
 * the six string fields and then the tag list in a fixed order, and the Parcel constructor reads
 * them back in that same order. Adding, removing or reordering a field must change both sides
 * together, or values shift into the wrong fields.
 */
package com.module.community.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 社区首页的一个分类：列表接口（controller/action）、类型（"2"为问答）和二级标签
 */
public class HomeCommunityTagData implements Parcelable {

    private String id;
    private String name;
    private String type;
    private String controller;
    private String action;
    private String tongjiid;
    /**
     * Second-level tags, written with writeTypedList, so each HomeCommunityTagTag uses its own
     * parcel code.
     */
    private List<HomeCommunityTagTag> tag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getController() {
        return controller;
    }

    public String getAction() {
        return action;
    }

    public String getTongjiid() {
        return tongjiid;
    }

    public List<HomeCommunityTagTag> getTag() {
        return tag;
    }

    protected HomeCommunityTagData(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        controller = in.readString();
        action = in.readString();
        tongjiid = in.readString();
        // createTypedArrayList rebuilds each entry through HomeCommunityTagTag.CREATOR; a null
        // list written by writeTypedList comes back as null.
        tag = in.createTypedArrayList(HomeCommunityTagTag.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(controller);
        dest.writeString(action);
        dest.writeString(tongjiid);
        dest.writeTypedList(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeCommunityTagData> CREATOR = new Creator<HomeCommunityTagData>() {
        @Override
        public HomeCommunityTagData createFromParcel(Parcel in) {
            return new HomeCommunityTagData(in);
        }

        @Override
        public HomeCommunityTagData[] newArray(int size) {
            return new HomeCommunityTagData[size];
        }
    };
}
