/*
 * Holds one score entry as two strings: a key naming the item and the score text.
 */
package com.module.home.model.bean;

/**
 * 医生的一项评分（5分制）
 */
public class DoctorScore {
    private String score_key;
    private String score;

    public String getScore_key() {
        return score_key;
    }

    public String getScore() {
        return score;
    }
}
