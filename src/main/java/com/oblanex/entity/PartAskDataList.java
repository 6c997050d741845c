/*
 * A child entry of PartAskData, holding a name and an _id.
 */
package com.oblanex.entity;

public class PartAskDataList {
    private String name;
    private String _id;

    public String getName() {
        return name;
    }

    public String get_id() {
        return _id;
    }
}
