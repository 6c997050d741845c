/*
 * Holds the version-check reply as raw fields with getters only.
 */
package com.oblanex.entity;

import com.module.community.model.bean.HuangDeng;
import java.util.List;

/**
 * 版本检查：最新版本号、下载地址、是否强制更新(status 1)、首页弹窗、更新说明
 */
public class VersionJCData {

    private String ver;
    private String url;
    /**
     * status is a String, so the forced-update test compares text rather than a number;
     * is_home_alert is text in the same way.
     */
    private String status;
    private String is_home_alert;
    private List<HuangDeng> title;

    public String getVer() {
        return ver;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_home_alert() {
        return is_home_alert;
    }

    public List<HuangDeng> getTitle() {
        return title;
    }
}
