/*
 * Describes one home board: text fields for title, description, more_title and id, plus a list of
 * HomeTaoData items. The tao list may be null, so check it before iterating.
 */
package com.oblanex.entity;

import java.util.List;

public class HomeBoard {
    private String title;
    private String desc;
    private List<HomeTaoData> tao;
    private String more_title;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<HomeTaoData> getTao() {
        return tao;
    }

    public String getMore_title() {
        return more_title;
    }

    public String getId() {
        return id;
    }
}
