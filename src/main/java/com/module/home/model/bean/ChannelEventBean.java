/*
 * Pairs a board id with a referrer string, both set at construction and replaceable through the
 * setters.
 */
package com.module.home.model.bean;

public class ChannelEventBean {
    private String boardId;
    private String referrer;

    /**
     * No checks are made, so null values are stored as given.
     */
    public ChannelEventBean(String boardId, String referrer) {
        this.boardId = boardId;
        this.referrer = referrer;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
