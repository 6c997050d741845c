package com.module.commonview.module.bean;

public class DiaryHosDocBean {
    private String doctor_id;
    private String doctor_name;
    private String title;
    private String doctor_url;

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getTitle() {
        return title;
    }

    public String getDoctor_url() {
        return doctor_url;
    }
}
