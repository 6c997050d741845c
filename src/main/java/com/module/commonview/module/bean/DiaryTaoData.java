package com.module.commonview.module.bean;

public class DiaryTaoData {
    private String id;
    private String hospital_id;
    private String doc_id;

    public String getId() {
        return id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getDoc_id() {
        return doc_id;
    }
}
