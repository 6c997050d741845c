/*
 * Holds an event parameter map and a list of ChatRecommendHosListData entries, each wrapping one
 * ChatData.
 */
package com.module.commonview.module.bean;

import java.util.HashMap;
import java.util.List;

public class ChatRecommendHosBean {
    private HashMap<String, String> event_params;
    private List<ChatRecommendHosListData> list;

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public List<ChatRecommendHosListData> getList() {
        return list;
    }
}
