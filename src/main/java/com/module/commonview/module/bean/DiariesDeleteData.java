/*
 * Mutable holder that a caller fills through setters and reads back: an int commentsOrReply, two
 * int positions, a reply string and an id. The int fields default to 0 before their setters run,
 * so a position of 0 cannot be told apart from an unset one.
 */
package com.module.commonview.module.bean;

public class DiariesDeleteData {
    private int commentsOrReply;
    private int posPos;
    private int pos;
    private String replystr;
    private String id;

    public void setCommentsOrReply(int commentsOrReply) {
        this.commentsOrReply = commentsOrReply;
    }

    public void setPosPos(int posPos) {
        this.posPos = posPos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setReplystr(String replystr) {
        this.replystr = replystr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCommentsOrReply() {
        return commentsOrReply;
    }

    public int getPosPos() {
        return posPos;
    }

    public int getPos() {
        return pos;
    }

    public String getReplystr() {
        return replystr;
    }

    public String getId() {
        return id;
    }
}
