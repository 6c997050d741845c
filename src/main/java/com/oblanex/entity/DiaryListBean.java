/*
 * A titled list of BBsListData550 items, the type BBsListAdapter displays, plus a jump URL and
 * string event parameters. The list type is written fully qualified instead of imported.
 */
package com.oblanex.entity;

import java.util.HashMap;
import java.util.List;

public class DiaryListBean {
    private String title;
    private List<com.module.community.model.bean.BBsListData550> diaryList;
    private HashMap<String, String> event_params;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public List<com.module.community.model.bean.BBsListData550> getDiaryList() {
        return diaryList;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
