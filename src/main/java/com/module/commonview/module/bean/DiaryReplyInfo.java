/*
 * Wrapper whose single field is a list of DiaryReplyList items.
 */
package com.module.commonview.module.bean;

import java.util.List;

/**
 * 评论列表的一页
 */
public class DiaryReplyInfo {
    private List<DiaryReplyList> list;

    public List<DiaryReplyList> getList() {
        return list;
    }
}
