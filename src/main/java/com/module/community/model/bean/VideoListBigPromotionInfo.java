/*
 * Starts with an empty, non-null id list. There is no setter for the list, so callers add ids
 * through the list that getArrayList returns.
 */
package com.module.community.model.bean;

import java.util.ArrayList;

/**
 * 视频列表大促弹窗的本地记录：记录的日期和当天已弹过的视频id
 */
public class VideoListBigPromotionInfo {

    private String data;
    /**
     * Initialised empty, so getArrayList never returns null on a new object; the getter returns
     * this same list, so changes made through it stay in the object.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ArrayList<String> getArrayList() {
        return arrayList;
    }
}
