/*
 * A second reply shape: like DiaryReplyList plus a type field, but without tao or reply_num. Only
 * list has a setter, so the sub-replies are the one part that can be replaced after loading.
 */
package com.module.commonview.module.bean;

import java.util.List;

public class DiaryReplyList2 {
    /**
     * type is a String here, unlike the int view types in MessageBean.DataBean.
     */
    private String type;
    private String agree_num;
    private String is_agree;
    private DiaryReplyListUserdata userdata;
    private List<DiaryReplyListPic> pic;
    private List<DiaryReplyListList> list;
    private String set_tid;
    private String content;
    private String id;

    public String getType() {
        return type;
    }

    public String getAgree_num() {
        return agree_num;
    }

    public String getIs_agree() {
        return is_agree;
    }

    public DiaryReplyListUserdata getUserdata() {
        return userdata;
    }

    public List<DiaryReplyListPic> getPic() {
        return pic;
    }

    public List<DiaryReplyListList> getList() {
        return list;
    }

    public void setList(List<DiaryReplyListList> list) {
        this.list = list;
    }

    public String getSet_tid() {
        return set_tid;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
