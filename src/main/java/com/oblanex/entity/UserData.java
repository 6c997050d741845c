/*
 * Read-only profile record of one user: names, avatar, location, sex, level, phone fields and two
 * PartCheck lists, all as Strings apart from the lists. It has getters only, so it is filled from
 * outside the class.
 */
package com.oblanex.entity;

import java.util.List;

public class UserData {
    private String nickname;
    private String alipay;
    private String real_name;
    private String _id;
    private String img;
    private String province;
    private String city;
    private String sex;
    private String evaluate;
    private String level;
    private String yqma;
    /**
     * isphone and is_show are Strings, not booleans, so callers compare their text.
     */
    private String isphone;
    private String phone;
    private String is_show;
    /**
     * doparts and parts are separate lists of the same PartCheck type; either can be null if never
     * filled.
     */
    private List<PartCheck> doparts;
    private List<PartCheck> parts;
    private String mynumber;
    /**
     * birthday is kept as raw text, so any date use needs parsing.
     */
    private String birthday;

    public String getNickname() {
        return nickname;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getReal_name() {
        return real_name;
    }

    public String get_id() {
        return _id;
    }

    public String getImg() {
        return img;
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

    public String getEvaluate() {
        return evaluate;
    }

    public String getLevel() {
        return level;
    }

    public String getYqma() {
        return yqma;
    }

    public String getIsphone() {
        return isphone;
    }

    public String getPhone() {
        return phone;
    }

    public String getIs_show() {
        return is_show;
    }

    public List<PartCheck> getDoparts() {
        return doparts;
    }

    public List<PartCheck> getParts() {
        return parts;
    }

    public String getMynumber() {
        return mynumber;
    }

    public String getBirthday() {
        return birthday;
    }
}
