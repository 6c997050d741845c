/*
 * Wraps a single DocHeadData object, returned through getData.
 */
package com.oblanex.entity;

public class DocHead {
    private DocHeadData data;

    public DocHeadData getData() {
        return data;
    }
}
