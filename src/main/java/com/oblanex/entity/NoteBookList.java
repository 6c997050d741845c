/*
 * Wraps a list of NoteBookListData entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class NoteBookList {
    private List<NoteBookListData> data;

    public List<NoteBookListData> getData() {
        return data;
    }
}
