/*
 * Reply wrapper: a text code and message plus a nested WriteResultData payload, which is null if
 * never filled.
 */
package com.oblanex.entity;

public class WriteResult {
    private String code;
    private String message;
    private WriteResultData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public WriteResultData getData() {
        return data;
    }
}
