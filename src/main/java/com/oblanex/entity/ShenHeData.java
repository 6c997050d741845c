/*
 * Wraps a single shenhe string behind a getter; it is null if never assigned.
 */
package com.oblanex.entity;

public class ShenHeData {
    private String shenhe;

    public String getShenhe() {
        return shenhe;
    }
}
