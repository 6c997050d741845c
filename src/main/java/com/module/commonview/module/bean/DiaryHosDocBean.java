/*
 * Read-only doctor and hospital block whose fields are all Strings. It sits in
 * DiaryListData.hosDoc, so it is written to and rebuilt from a Parcel through Gson together with
 * its parent.
 */
package com.module.commonview.module.bean;

public class DiaryHosDocBean {
    private String doctor_id;
    private String doctor_name;
    private String title;
    private String doctor_url;
    private String hospital_id;
    private String hospital_name;
    private String hospital_img;
    private String comment_bili;
    /**
     * Kept as text like every field here, so any count needs parsing first; with no initializer it
     * stays null when Gson finds no matching key.
     */
    private String case_num;
    private String address;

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

    public String getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getHospital_img() {
        return hospital_img;
    }

    public String getComment_bili() {
        return comment_bili;
    }

    public String getCase_num() {
        return case_num;
    }

    public String getAddress() {
        return address;
    }
}
