/*
 * Wraps a DocListData list; getData returns the field itself, null until something fills it.
 */
package com.oblanex.entity;

import java.util.List;

public class DocList {
    private List<DocListData> data;

    public List<DocListData> getData() {
        return data;
    }
}
