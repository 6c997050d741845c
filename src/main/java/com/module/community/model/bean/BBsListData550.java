/*
 * Holds one post or diary entry in a list, filled from the server's JSON by field name. It carries
 * nested types for hospital distance and tag rank, plus tags, pictures, a linked tao item and
 * event-tracking maps. Only agree_num and is_agree have setters; every other field stays as
 * parsed. Parceling writes the whole object as one Gson JSON string and reads it back, so the
 * nested types need no Parcelable code of their own.
 */
package com.module.community.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.entity.HotPic;

import java.util.HashMap;
import java.util.List;

/**
 * 帖子/日记列表的一项
 */
public class BBsListData550 implements Parcelable {

    private String q_id;
    private String _id;
    private String title;
    private String url;
    private String appmurl;
    private String user_id;
    private String user_name;
    private String user_img;
    private String talent;
    private String time;
    private String last_update_time;
    private String view_num;
    private String answer_num;
    private String agree_num;
    /**
     * Agree count and state are strings and are the only fields with setters.
     */
    private String is_agree;
    private String price;
    private String is_fanxian;
    private String set_tid;
    private String askorshare;
    private String is_video;
    private String name;
    private String yuding;
    /**
     * Gson leaves these nested objects null when the response omits them, so check them before
     * reading.
     */
    private HospitalDistance hospital_distance;
    private TagRank tag_rank;
    private String tao_board_title;
    private String bmsid;
    private String img;
    private Img310 img310;
    private List<BBsListTag> tag;
    private List<HotPic> pic;
    private HomeTaoData tao;
    /**
     * Gson fills these maps from JSON objects with string keys and values; they stay null when the
     * key is absent.
     */
    private HashMap<String, String> event_params;
    private HashMap<String, String> exposure_event_params;
    private HashMap<String, String> user_follow_event_params;

    public String getQ_id() {
        return q_id;
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAppmurl() {
        return appmurl;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getTalent() {
        return talent;
    }

    public String getTime() {
        return time;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public String getView_num() {
        return view_num;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public String getAgree_num() {
        return agree_num;
    }

    public void setAgree_num(String agree_num) {
        this.agree_num = agree_num;
    }

    public String getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(String is_agree) {
        this.is_agree = is_agree;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_fanxian() {
        return is_fanxian;
    }

    public String getSet_tid() {
        return set_tid;
    }

    public String getAskorshare() {
        return askorshare;
    }

    public String getIs_video() {
        return is_video;
    }

    public String getName() {
        return name;
    }

    public String getYuding() {
        return yuding;
    }

    public HospitalDistance getHospital_distance() {
        return hospital_distance;
    }

    public String getTao_board_title() {
        return tao_board_title;
    }

    public String getBmsid() {
        return bmsid;
    }

    public String getImg() {
        return img;
    }

    public Img310 getImg310() {
        return img310;
    }

    public List<BBsListTag> getTag() {
        return tag;
    }

    public List<HotPic> getPic() {
        return pic;
    }

    public HomeTaoData getTao() {
        return tao;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public HashMap<String, String> getExposure_event_params() {
        return exposure_event_params;
    }

    public HashMap<String, String> getUser_follow_event_params() {
        return user_follow_event_params;
    }

    public TagRank getTag_rank() {
        return tag_rank;
    }

    /**
     * 整个对象按服务器给的 JSON 形式传递
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, nested lists and maps included, goes into one string, and flags is
        // ignored. createFromParcel reads exactly one string back, so the two sides must stay in
        // step.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BBsListData550> CREATOR = new Creator<BBsListData550>() {
        @Override
        public BBsListData550 createFromParcel(Parcel source) {
            // Returns a new, separate instance built from that JSON, sharing no references with
            // the sender's object.
            return new Gson().fromJson(source.readString(), BBsListData550.class);
        }

        @Override
        public BBsListData550[] newArray(int size) {
            return new BBsListData550[size];
        }
    };

    /**
     * 医院商圈与距离
     */
    public static class HospitalDistance {
        /**
         * Distance stays the string sent by the server, not a number.
         */
        private String distance;
        private String business_district;

        public String getDistance() {
            return distance;
        }

        public String getBusiness_district() {
            return business_district;
        }
    }

    /**
     * 标签榜单排名
     */
    public static class TagRank {
        /**
         * Ranking is a string, so parse it before any numeric comparison.
         */
        private String ranking;
        private String tag;

        public String getRanking() {
            return ranking;
        }

        public String getTag() {
            return tag;
        }
    }
}
