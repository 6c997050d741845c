/*
 * Parsed answer of the doctor-matching call, filled from JSON with no setters. is_hit_doctors is a
 * string, so test it with "1".equals(...) to stay safe when it is null.
 */
package com.module.community.model.bean;

/**
 * 匹配视频面诊医生的结果（video/matchvideodoctors）
 */
public class MatchVideoDoctorBean {
    private String is_hit_doctors;        // "1" 匹配到医生
    private String chat_url;              // 没匹配到时去的私信链接
    private String face_video_url;        // 视频面诊链接
    private String hit_doctors_info_url;  // 匹配到的医生信息链接
    private String show_message;

    public String getIs_hit_doctors() {
        return is_hit_doctors;
    }

    public String getChat_url() {
        return chat_url;
    }

    public String getFace_video_url() {
        return face_video_url;
    }

    public String getHit_doctors_info_url() {
        return hit_doctors_info_url;
    }

    public String getShow_message() {
        return show_message;
    }
}
