/*
 * Wraps a list of MakeNewNoteData entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class MakeNewNote {
    private List<MakeNewNoteData> data;

    public List<MakeNewNoteData> getData() {
        return data;
    }
}
