/*
 * One sub-reply with id, text, an attached tao object and author; all four fields have setters, so
 * code can build one by hand.
 */
package com.module.commonview.module.bean;

public class DiaryReplyListList {
    private String id;
    private String content;
    /**
     * Typed as the member-less DiaryReplyLisListTao, so through Gson only an empty object is kept
     * here.
     */
    private DiaryReplyLisListTao tao;
    private DiaryReplyListUserdata userdata;

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTao(DiaryReplyLisListTao tao) {
        this.tao = tao;
    }

    public void setUserdata(DiaryReplyListUserdata userdata) {
        this.userdata = userdata;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public DiaryReplyListUserdata getUserdata() {
        return userdata;
    }
}
