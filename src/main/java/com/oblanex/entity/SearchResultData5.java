/*
 * Holds a HosListData list with partId and search_hit_board_id strings; getters return the stored
 * references, or null when never assigned.
 */
package com.oblanex.entity;

import java.util.List;

public class SearchResultData5 {
    private List<HosListData> list;
    private String partId;
    private String search_hit_board_id;

    public List<HosListData> getList() {
        return list;
    }

    public String getPartId() {
        return partId;
    }

    public String getSearch_hit_board_id() {
        return search_hit_board_id;
    }
}
