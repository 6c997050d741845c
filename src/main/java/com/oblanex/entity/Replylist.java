/*
 * Wraps a list of ReplylistData entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class Replylist {
    private List<ReplylistData> data;

    public List<ReplylistData> getData() {
        return data;
    }
}
