/*
 * Read-only envelope data with no setters.
 */
package com.module.community.model.bean;

/**
 * 看视频领红包：红包id、倒计时（秒）和金额
 */
public class videoRedEnvelopeInfo {

    private String id;
    /**
     * An int number of seconds, while money is kept as a String.
     */
    private int countdown;
    private String money;

    public String getId() {
        return id;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getMoney() {
        return money;
    }
}
