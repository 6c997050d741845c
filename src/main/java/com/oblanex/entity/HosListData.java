package com.oblanex.entity;

import java.util.List;

public class HosListData {
    private String hos_id;
    private String hos_name;
    private String img;
    private String kind;
    private String distance;
    private String comment_bili;
    private String comment_score;
    private String comment_people;
    private String address;
    private List<DocListDataTaoList> tao;
    private String look;

    public String getHos_id() {
        return hos_id;
    }

    public String getHos_name() {
        return hos_name;
    }

    public String getImg() {
        return img;
    }

    public String getKind() {
        return kind;
    }

    public String getDistance() {
        return distance;
    }

    public String getComment_bili() {
        return comment_bili;
    }

    public String getComment_score() {
        return comment_score;
    }

    public String getComment_people() {
        return comment_people;
    }

    public String getAddress() {
        return address;
    }

    public List<DocListDataTaoList> getTao() {
        return tao;
    }

    public String getLook() {
        return look;
    }
}
