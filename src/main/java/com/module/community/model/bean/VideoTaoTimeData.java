/*
 * One playback window: its lower and upper bounds and the id of the product tied to that window.
 */
package com.module.community.model.bean;

/**
 * 视频播放到[min, max]秒之间时展示的商品
 */
public class VideoTaoTimeData {

    /**
     * The bounds are Strings, so they must be parsed to numbers before being compared with the
     * playback position; a window with min 10 and max 20 covers seconds 10 through 20 inclusive.
     */
    private String min;
    private String max;
    private String tao_id;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }
}
