/*
 * Holds one page of question-and-answer search results as an id string and a list of
 * QuestionListData, which are only readable through getters.
 */
package com.module.home.model;

import com.module.home.model.bean.QuestionListData;
import java.util.List;

/**
 * 搜索结果问答页数据
 */
public class SearchResultAskData {
    private String partId;
    private List<QuestionListData> list;

    public String getPartId() {
        return partId;
    }

    public List<QuestionListData> getList() {
        return list;
    }
}
