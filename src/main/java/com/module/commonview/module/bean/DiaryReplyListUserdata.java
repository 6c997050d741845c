/*
 * Author of a reply or sub-reply: talent, lable, name, id, avatar, title, city, hospital, url and
 * ids. The first five fields have setters, so a locally built reply can be given an author in
 * code; the rest are read-only after loading.
 */
package com.module.commonview.module.bean;

public class DiaryReplyListUserdata {
    private String talent;
    private String lable;
    private String name;
    private String id;
    private String avatar;
    private String title;
    /**
     * cityName and hospitalName are camelCase while the other fields use underscores, so the keys
     * that reach these fields by name differ in style.
     */
    private String cityName;
    private String hospitalName;
    private String url;
    private String is_rongyun;
    private String hos_userid;
    private String hospital_id;

    public String getTalent() {
        return talent;
    }

    public void setTalent(String talent) {
        this.talent = talent;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getCityName() {
        return cityName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getUrl() {
        return url;
    }

    public String getIs_rongyun() {
        return is_rongyun;
    }

    public String getHos_userid() {
        return hos_userid;
    }

    public String getHospital_id() {
        return hospital_id;
    }
}
