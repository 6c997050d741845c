/*
 * Mutable holder of six strings: qid, askorshare, nickname, userid, _id and cid. There is no
 * constructor, so every field starts null until a setter runs. nickname and _id can be written but
 * cannot be read back through this class.
 */
package com.module.commonview.module.bean;

public class SumbitPhotoData {
    private String qid;
    private String askorshare;
    private String nickname;
    private String userid;
    private String _id;
    private String cid;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getAskorshare() {
        return askorshare;
    }

    public void setAskorshare(String askorshare) {
        this.askorshare = askorshare;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
