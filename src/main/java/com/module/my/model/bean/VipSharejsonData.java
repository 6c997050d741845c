/*
 * Share title and url. It implements Serializable so it can travel in an Intent or Bundle.
 */
package com.module.my.model.bean;

import java.io.Serializable;

/**
 * 会员分享给好友的内容
 */
public class VipSharejsonData implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
