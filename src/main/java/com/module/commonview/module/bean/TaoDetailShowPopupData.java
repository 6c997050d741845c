/*
 * Collects the popup's inputs in one object built by chained calls, for example new
 * TaoDetailShowPopupData().setSource(s).setObjid(id).setYdData(d). Each setter overwrites one
 * field and returns this, so calls can come in any order, and fields never set stay null. It keeps
 * a FrameLayout reference, so that view stays reachable for as long as this instance is.
 */
package com.module.commonview.module.bean;

import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * 淘整形详情购买弹层的数据，setter链式返回自身
 */
public class TaoDetailShowPopupData {
    /**
     * Can be set here but has no getter in this class; kefu_nickName is the same.
     */
    private FrameLayout conetnLy;
    /**
     * Stored by reference, so later changes the caller makes to the map show through getmMap.
     */
    private HashMap<String, String> mMap;
    private String source;
    private String objid;
    private String kefu_nickName;
    private String is_fanxian;
    private String groupId;
    private String type;
    private YuDingData ydData;

    public TaoDetailShowPopupData setConetnLy(FrameLayout conetnLy) {
        this.conetnLy = conetnLy;
        return this;
    }

    public HashMap<String, String> getmMap() {
        return mMap;
    }

    public TaoDetailShowPopupData setmMap(HashMap<String, String> mMap) {
        this.mMap = mMap;
        return this;
    }

    public String getSource() {
        return source;
    }

    public TaoDetailShowPopupData setSource(String source) {
        this.source = source;
        return this;
    }

    public String getObjid() {
        return objid;
    }

    public TaoDetailShowPopupData setObjid(String objid) {
        this.objid = objid;
        return this;
    }

    public TaoDetailShowPopupData setKefu_nickName(String kefu_nickName) {
        this.kefu_nickName = kefu_nickName;
        return this;
    }

    public String getIs_fanxian() {
        return is_fanxian;
    }

    public TaoDetailShowPopupData setIs_fanxian(String is_fanxian) {
        this.is_fanxian = is_fanxian;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public TaoDetailShowPopupData setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getType() {
        return type;
    }

    public TaoDetailShowPopupData setType(String type) {
        this.type = type;
        return this;
    }

    public YuDingData getYdData() {
        return ydData;
    }

    public TaoDetailShowPopupData setYdData(YuDingData ydData) {
        this.ydData = ydData;
        return this;
    }
}
