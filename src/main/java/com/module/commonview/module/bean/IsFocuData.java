/*
 * Holds one read-only string field, folowing, with its getter.
 */
package com.module.commonview.module.bean;

public class IsFocuData {
    private String folowing;

    public String getFolowing() {
        return folowing;
    }
}
