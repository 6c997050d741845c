/*
 * Event object for the result of setting a push reminder from a web page. The type is fixed at
 * construction, and the other fields can only be written, through their setters.
 */
package com.module.community.model.bean;

/**
 * 网页里设推送提醒（6671）后发出的事件：type 3 通知未开启，4 已开启
 */
public class WebViewData {
    /**
     * Assigned only in the constructor; this class has no setter or getter for it.
     */
    private int type;
    private String pushtime;
    private String id;
    private String ztid;
    /**
     * The login and callback flags are kept as Strings, not booleans.
     */
    private String isLogin;
    private String isCallback;
    private String title;
    private String link;

    public WebViewData(int type) {
        this.type = type;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsCallback(String isCallback) {
        this.isCallback = isCallback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
