/*
 * Wraps a single GetCodeData object returned through getData.
 */
package com.oblanex.entity;

public class GetCode {
    private GetCodeData data;

    public GetCodeData getData() {
        return data;
    }
}
