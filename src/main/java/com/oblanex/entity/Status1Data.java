/*
 * Wraps one status string, read-only and null until assigned.
 */
package com.oblanex.entity;

public class Status1Data {
    private String status;

    public String getStatus() {
        return status;
    }
}
