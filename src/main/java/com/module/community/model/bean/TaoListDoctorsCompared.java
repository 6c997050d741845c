/*
 * Describes one doctor comparison card: the product position it attaches to, whether it sits above
 * or below that product, the groups of doctors that can be switched between, and two analytics
 * parameter maps. Every member is plain storage with a getter and a setter.
 */
package com.module.community.model.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 医生对比：插在第几个商品处、在它上方还是下方、可切换的几组医生
 */
public class TaoListDoctorsCompared {

    private TaoListDoctorsEnum doctorsEnum;
    /**
     * The position is kept as a String, so any code that places the card has to parse it into an
     * index itself.
     */
    private String showSkuListPosition;
    /**
     * Each entry is one group, and TaoListDoctorsComparedData.selected marks the group that is
     * currently displayed.
     */
    private List<TaoListDoctorsComparedData> doctorsList;
    /**
     * Analytics key/value pairs kept as HashMaps, like exposureEventParams below; both stay null
     * until set.
     */
    private HashMap<String, String> changeOneEventParams;
    private HashMap<String, String> exposureEventParams;

    public TaoListDoctorsEnum getDoctorsEnum() {
        return doctorsEnum;
    }

    public void setDoctorsEnum(TaoListDoctorsEnum doctorsEnum) {
        this.doctorsEnum = doctorsEnum;
    }

    public String getShowSkuListPosition() {
        return showSkuListPosition;
    }

    public List<TaoListDoctorsComparedData> getDoctorsList() {
        return doctorsList;
    }

    public void setDoctorsList(List<TaoListDoctorsComparedData> doctorsList) {
        this.doctorsList = doctorsList;
    }

    public HashMap<String, String> getChangeOneEventParams() {
        return changeOneEventParams;
    }

    public HashMap<String, String> getExposureEventParams() {
        return exposureEventParams;
    }

    public void setShowSkuListPosition(String showSkuListPosition) {
        this.showSkuListPosition = showSkuListPosition;
    }

    public void setChangeOneEventParams(HashMap<String, String> changeOneEventParams) {
        this.changeOneEventParams = changeOneEventParams;
    }

    public void setExposureEventParams(HashMap<String, String> exposureEventParams) {
        this.exposureEventParams = exposureEventParams;
    }
}
