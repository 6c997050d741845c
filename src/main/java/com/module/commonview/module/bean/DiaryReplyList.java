/*
 * One reply with author, text, counts, an attached tao record, pictures and nested sub-replies.
 * Unlike most beans here it has setters for most fields, so it can be built or edited in code as
 * well as loaded. It is reached from DiaryListData.replyList, so it also travels through that
 * class's Gson parcel round trip.
 */
package com.module.commonview.module.bean;

import java.util.List;

public class DiaryReplyList {
    private DiaryReplyListUserdata userdata;
    private String id;
    /**
     * Sub-replies use DiaryReplyListList, whose items carry their own author and text.
     */
    private List<DiaryReplyListList> list;
    private String agree_num;
    private String content;
    private String reply_num;
    private DiaryReplyListTao tao;
    /**
     * Pictures are DiaryReplyListPic instances, each built with one yuan string.
     */
    private List<DiaryReplyListPic> pic;
    private String is_agree;
    private String set_tid;

    public DiaryReplyListUserdata getUserdata() {
        return userdata;
    }

    public void setUserdata(DiaryReplyListUserdata userdata) {
        this.userdata = userdata;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DiaryReplyListList> getList() {
        return list;
    }

    public void setList(List<DiaryReplyListList> list) {
        this.list = list;
    }

    public String getAgree_num() {
        return agree_num;
    }

    public void setAgree_num(String agree_num) {
        this.agree_num = agree_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public DiaryReplyListTao getTao() {
        return tao;
    }

    public void setTao(DiaryReplyListTao tao) {
        this.tao = tao;
    }

    public List<DiaryReplyListPic> getPic() {
        return pic;
    }

    public void setPic(List<DiaryReplyListPic> pic) {
        this.pic = pic;
    }

    public String getIs_agree() {
        return is_agree;
    }

    /**
     * set_tid can only be read here; it has no setter.
     */
    public String getSet_tid() {
        return set_tid;
    }

    public void setIs_agree(String is_agree) {
        this.is_agree = is_agree;
    }
}
