/*
 * Read-only, shorter user record: id, avatar, nickname, location and sex, plus talent, postnum and
 * sixin. Every field is a String with a getter only, so postnum needs parsing before use as a
 * count.
 */
package com.oblanex.entity;

public class UserData1 {
    private String _id;
    private String img;
    private String nickname;
    private String province;
    private String city;
    private String sex;
    private String talent;
    private String postnum;
    private String sixin;

    public String get_id() {
        return _id;
    }

    public String getImg() {
        return img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getSex() {
        return sex;
    }

    public String getTalent() {
        return talent;
    }

    public String getPostnum() {
        return postnum;
    }

    public String getSixin() {
        return sixin;
    }
}
