/*
 * Holds one keywords String, null until filled.
 */
package com.oblanex.entity;

public class HotWordsData {
    private String keywords;

    public String getKeywords() {
        return keywords;
    }
}
