/*
 * Read-only result of the video consultation match: a hit flag, a message and a jump URL. There
 * are no setters, so the values can only come from outside this class.
 */
package com.module.community.model.bean;

/**
 * 淘整形页的视频面诊匹配结果（video/taomatchvideodoctors）
 */
public class TaoMatchVideoDoctorsBean {
    /**
     * Stored as a String, so any check against it compares text rather than a number or a boolean.
     */
    private String is_hit_doctors;  // "1" 有有效匹配
    private String show_message;
    private String jump_url;

    public String getIs_hit_doctors() {
        return is_hit_doctors;
    }

    public String getShow_message() {
        return show_message;
    }

    public String getJump_url() {
        return jump_url;
    }
}
