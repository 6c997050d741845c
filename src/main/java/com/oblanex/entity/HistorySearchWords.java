/*
 * A mutable holder for one search-words String, read and written through hwords.
 */
package com.oblanex.entity;

public class HistorySearchWords {
    private String hwords;

    public String getHwords() {
        return hwords;
    }

    public void setHwords(String hwords) {
        this.hwords = hwords;
    }
}
