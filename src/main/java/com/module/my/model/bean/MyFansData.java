/*
 * One user in a fans or following list: avatar, name, description, the v value, mutual-follow
 * state, and the object id and type. Only each_following has a setter, so the follow state is the
 * only field that can be changed after loading.
 */
package com.module.my.model.bean;

/**
 * 粉丝/关注列表的一个用户：头像、名字、简介、认证标识（v），以及和我的关注关系
 */
public class MyFansData {

    private String img;
    private String name;
    private String desc;
    private String v;
    private String each_following;
    private String obj_id;
    private String obj_type;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getV() {
        return v;
    }

    public String getEach_following() {
        return each_following;
    }

    public void setEach_following(String each_following) {
        this.each_following = each_following;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getObj_type() {
        return obj_type;
    }
}
