/*
 * Holds one is_following string, read-only once filled.
 */
package com.module.commonview.module.bean;

public class FocusAndCancelData {
    private String is_following;

    public String getIs_following() {
        return is_following;
    }
}
