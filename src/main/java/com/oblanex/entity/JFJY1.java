/*
 * Wraps one JFJY1Data under data, null until filled.
 */
package com.oblanex.entity;

public class JFJY1 {
    private JFJY1Data data;

    public JFJY1Data getData() {
        return data;
    }
}
