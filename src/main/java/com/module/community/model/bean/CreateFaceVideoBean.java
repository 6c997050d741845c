/*
 * Result of creating a video consultation, passed whole between pages through Serializable, so
 * every field type must itself be serializable; here they are strings and one int.
 */
package com.module.community.model.bean;

import java.io.Serializable;

/**
 * 创建视频面诊的返回（video/createfacevideo），原样交给视频面诊页
 */
public class CreateFaceVideoBean implements Serializable {
    private String channel_id;      // 视频房间号
    private String doctor_img;
    private String doctor_name;
    private String doctor_title;
    private String hospital_name;
    /**
     * Being an int, this is 0 when the key is missing from the JSON.
     */
    private int wait_time;          // 等医生接通的秒数

    public String getChannel_id() {
        return channel_id;
    }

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

    public int getWait_time() {
        return wait_time;
    }
}
