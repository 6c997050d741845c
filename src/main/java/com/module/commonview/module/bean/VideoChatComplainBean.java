/*
 * The doctor fields are flat strings, goods is a plain list of strings and reasons is a list of
 * nested Reason objects. All of them are exposed only through getters, and a missing list reads
 * null rather than empty.
 */
package com.module.commonview.module.bean;

import java.util.List;

/**
 * 视频面诊投诉页的数据（video/complaininfo）：被投诉的医生、他的项目和可选的投诉原因
 */
public class VideoChatComplainBean {
    private String doctor_img;
    private String doctor_name;
    private String doctor_title;
    private String hospital_name;
    private List<String> goods;
    private List<Reason> reasons;

    public String getDoctor_img() {
        return doctor_img;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public List<String> getGoods() {
        return goods;
    }

    public List<Reason> getReasons() {
        return reasons;
    }

    /**
     * One selectable reason with an id and its title. Because it is a static nested class, it can
     * exist without an outer instance.
     */
    public static class Reason {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
