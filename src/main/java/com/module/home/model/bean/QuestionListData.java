/*
 * Holds one Q&A list row: an id, a title, the answer count as a string, two link fields and a
 * string map. All values are read-only and are null when absent from the response.
 */
package com.module.home.model.bean;

import java.util.HashMap;

/**
 * 问答列表的一项：问题、回答数和跳转链接
 */
public class QuestionListData {

    private String id;
    private String title;
    private String answer_num;
    private String jumpUrl;
    private String url;
    private HashMap<String, String> event_params;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
