/*
 * Holds one doctor comparison: where to insert it, the doctors grouped into batches, and two
 * tracking maps, one for a swap action and one for exposure.
 */
package com.module.home.model.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 一组医生对比：插入位置、各组医生、统计参数
 */
public class ComparedBean {
    /**
     * This position arrives as a string, so the caller parses it and must handle null or
     * non-numeric text before using it as an index.
     */
    private String showSkuListPosition;
    /**
     * Each inner list is one group of doctors. Either level can be empty or null.
     */
    private List<List<SearchResultDoctorList>> doctorsList;
    private HashMap<String,String> changeOneEventParams;
    private HashMap<String,String> exposureEventParams;

    public String getShowSkuListPosition() {
        return showSkuListPosition;
    }

    public List<List<SearchResultDoctorList>> getDoctorsList() {
        return doctorsList;
    }

    public HashMap<String,String> getChangeOneEventParams() {
        return changeOneEventParams;
    }

    public HashMap<String,String> getExposureEventParams() {
        return exposureEventParams;
    }
}
