/*
 * Red packet schedule for the my page: a link, the week as an int and a list of ScheduleBean
 * entries, all read-only.
 */
package com.module.my.model.bean;

import java.util.List;

/**
 * 我的页红包日程
 */
public class MyRedpacketBean {

    private String url;
    private int week;
    private List<ScheduleBean> schedule;

    public String getUrl() {
        return url;
    }

    public int getWeek() {
        return week;
    }

    public List<ScheduleBean> getSchedule() {
        return schedule;
    }
}
