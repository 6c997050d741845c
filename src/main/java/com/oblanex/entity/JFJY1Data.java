/*
 * Holds integral and experience values as Strings, so callers must parse them before any
 * arithmetic.
 */
package com.oblanex.entity;

public class JFJY1Data {
    private String integral;
    private String experience;

    public String getIntegral() {
        return integral;
    }

    public String getExperience() {
        return experience;
    }
}
