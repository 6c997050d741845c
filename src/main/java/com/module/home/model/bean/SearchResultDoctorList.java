/*
 * Holds one doctor in a comparison card: name, title, image, hospital, diary score, distance,
 * three order and inquiry counts, a link and per-item scores. It also carries
 * exclude_request_data, control flags, an event map, and a tag with its id. Everything comes from
 * response data and is read through getters only.
 */
package com.module.home.model.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 对比卡片里的一位医生
 */
public class SearchResultDoctorList {
    private String doctorsImg;
    private String doctorsName;
    private String doctorsTitle;
    private String hospitalName;
    private String diary_pf;
    /**
     * Distance and every count below are strings, so display code can show them as sent but must
     * parse them to compare or sort.
     */
    private String distance;
    private String sku_inquiry_num;
    private String sku_order_num;
    private String sku_verify_order_num;
    private String jumpUrl;
    private List<DoctorScore> doctor_score;
    private ExcludeRequestData exclude_request_data;
    /**
     * Null when the response sends no control block, so callers must check it before reading
     * isHide or isRefresh.
     */
    private SearchResultDoctorControlParams typeControlParams;
    private HashMap<String,String> event_params;
    private String doctorsTag;
    private String doctorsTagID;

    public String getDoctorsImg() {
        return doctorsImg;
    }

    public String getDoctorsName() {
        return doctorsName;
    }

    public String getDoctorsTitle() {
        return doctorsTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDiary_pf() {
        return diary_pf;
    }

    public String getDistance() {
        return distance;
    }

    public String getSku_inquiry_num() {
        return sku_inquiry_num;
    }

    public String getSku_order_num() {
        return sku_order_num;
    }

    public String getSku_verify_order_num() {
        return sku_verify_order_num;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<DoctorScore> getDoctor_score() {
        return doctor_score;
    }

    public ExcludeRequestData getExclude_request_data() {
        return exclude_request_data;
    }

    public SearchResultDoctorControlParams getTypeControlParams() {
        return typeControlParams;
    }

    public HashMap<String,String> getEvent_params() {
        return event_params;
    }

    public String getDoctorsTag() {
        return doctorsTag;
    }

    public String getDoctorsTagID() {
        return doctorsTagID;
    }
}
