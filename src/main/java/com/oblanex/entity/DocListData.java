package com.oblanex.entity;

import java.util.List;

public class DocListData {
    private String user_id;
    private String username;
    private String img;
    private String title;
    private String hspital_name;
    private String comment_bili;
    private String comment_score;
    private String sku_order_num;
    private String talent;
    private List<DocListDataTaoList> tao;
    private String look;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getHspital_name() {
        return hspital_name;
    }

    public String getComment_bili() {
        return comment_bili;
    }

    public String getComment_score() {
        return comment_score;
    }

    public String getSku_order_num() {
        return sku_order_num;
    }

    public String getTalent() {
        return talent;
    }

    public List<DocListDataTaoList> getTao() {
        return tao;
    }

    public String getLook() {
        return look;
    }
}
