/*
 * Holds a titled list of AppraisalListBean entries together with a count, a good-rate value, a
 * jump URL and string event parameters, all read through getters.
 */
package com.oblanex.entity;

import java.util.HashMap;
import java.util.List;

public class AppRaisalBean {
    /**
     * num and comment_good_rate are Strings, so any arithmetic on them needs parsing first.
     */
    private String num;
    private String title;
    private String jumpUrl;
    private String comment_good_rate;
    private List<AppraisalListBean> appraisalList;
    private HashMap<String, String> event_params;

    public String getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getComment_good_rate() {
        return comment_good_rate;
    }

    public List<AppraisalListBean> getAppraisalList() {
        return appraisalList;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
