/*
 * Holds one String type value with a getter and no setter.
 */
package com.oblanex.entity;

public class BotherData {
    private String type;

    public String getType() {
        return type;
    }
}
