/*
 * One day of a schedule: a week number, an int is_get flag, and a this_week label, the only field
 * with a setter.
 */
package com.module.my.model.bean;

/**
 * 红包日程中的一天
 */
public class ScheduleBean {

    private int week;
    private int is_get;
    private String this_week;

    public int getWeek() {
        return week;
    }

    public int getIs_get() {
        return is_get;
    }

    public String getThis_week() {
        return this_week;
    }

    public void setThis_week(String this_week) {
        this.this_week = this_week;
    }
}
