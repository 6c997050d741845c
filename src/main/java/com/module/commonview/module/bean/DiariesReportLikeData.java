/*
 * Settable holder of an int position and three strings, flag, is_reply and id; each setter
 * overwrites one field and each getter returns it unchanged. The flags are kept as text, so
 * callers compare strings rather than booleans.
 */
package com.module.commonview.module.bean;

public class DiariesReportLikeData {
    private int pos;
    private String flag;
    private String is_reply;
    private String id;

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPos() {
        return pos;
    }

    public String getFlag() {
        return flag;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public String getId() {
        return id;
    }
}
