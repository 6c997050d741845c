/*
 * Holds the do-not-disturb setting as one read-only type string.
 */
package com.module.my.model.bean;

/**
 * 免打扰设置
 */
public class BotherData {

    private String type;

    public String getType() {
        return type;
    }
}
