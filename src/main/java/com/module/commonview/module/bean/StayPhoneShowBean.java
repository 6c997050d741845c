/*
 * Describes whether and how a phone prompt is shown after the user stays on a page: a status flag,
 * the dialog text, the number shown and the number sent on. All values are kept exactly as given,
 * and the status flag is never parsed here.
 */
package com.module.commonview.module.bean;

import java.util.HashMap;

/**
 * 停留显示电话
 */
public class StayPhoneShowBean {
    private String show_status;//0:不展示,1：展示
    private String title_text;//弹框文字
    private String show_phone_value;//弹框上的电话显示,
    private String send_phone_value;//给诊统接口数据，手机号或者400
    /**
     * Key-value parameters for an exposure event; the getter returns the map it holds, so changes
     * a caller makes to it show up here.
     */
    private HashMap<String,String> exposure_event_params;

    public String getShow_status() {
        return show_status;
    }

    public void setShow_status(String show_status) {
        this.show_status = show_status;
    }

    public String getTitle_text() {
        return title_text;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }

    public String getShow_phone_value() {
        return show_phone_value;
    }

    public void setShow_phone_value(String show_phone_value) {
        this.show_phone_value = show_phone_value;
    }

    public String getSend_phone_value() {
        return send_phone_value;
    }

    public void setSend_phone_value(String send_phone_value) {
        this.send_phone_value = send_phone_value;
    }

    public HashMap<String, String> getExposure_event_params() {
        return exposure_event_params;
    }

    public void setExposure_event_params(HashMap<String, String> exposure_event_params) {
        this.exposure_event_params = exposure_event_params;
    }
}
