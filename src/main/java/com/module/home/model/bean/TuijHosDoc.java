/*
 * Read-only bean for a hospital or doctor entry in the home feed: name, image, yuding, link, a
 * list of HomeTaoData products and event parameters. getTao returns the stored list itself, not a
 * copy.
 */
package com.module.home.model.bean;

import com.module.taodetail.model.bean.HomeTaoData;

import java.util.List;
import java.util.HashMap;

/**
 * 首页信息流：医院医生
 */
public class TuijHosDoc {
    private String name;
    private String img;
    private String yuding;
    private String url;
    private List<HomeTaoData> tao;
    private HashMap<String, String> event_params;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getYuding() {
        return yuding;
    }

    public String getUrl() {
        return url;
    }

    public List<HomeTaoData> getTao() {
        return tao;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
