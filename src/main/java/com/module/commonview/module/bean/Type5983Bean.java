/*
 * Read-only set of seven strings: objId, objType5983, title5983, img5983, url, mYmClass and mYmId.
 * With no setters or constructor, fields keep whatever values were filled in from outside this
 * class.
 */
package com.module.commonview.module.bean;

public class Type5983Bean {
    private String objId;
    private String objType5983;
    private String title5983;
    private String img5983;
    private String url;
    private String mYmClass;
    private String mYmId;

    public String getObjId() {
        return objId;
    }

    public String getObjType5983() {
        return objType5983;
    }

    public String getTitle5983() {
        return title5983;
    }

    public String getImg5983() {
        return img5983;
    }

    public String getUrl() {
        return url;
    }

    public String getmYmClass() {
        return mYmClass;
    }

    public String getmYmId() {
        return mYmId;
    }
}
