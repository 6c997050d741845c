/*
 * Topic entry made of String fields for its id, image, link, title, jump type and appmurl. Every
 * field except appmurl has a setter.
 */
package com.module.community.model.bean;

/**
 * 专题：id、图片、链接、标题、跳转类型
 */
public class ZhuanTi {

    private String _id;
    private String img;
    private String link;
    private String title;
    /**
     * The jump type is kept as text, so any code that branches on it compares strings.
     */
    private String type;
    /**
     * Has only a getter, so it stays null unless something outside this class fills it.
     */
    private String appmurl;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppmurl() {
        return appmurl;
    }
}
