/*
 * Detail of one diary or post: author, linked records, tags, replies, pictures, ordered content
 * blocks and counts. Only agree_num, is_agree and is_collect have setters, so those three are the
 * fields callers change after loading. For Parcelable it turns the whole object graph into one
 * JSON string with Gson and reads it back. Every nested bean must therefore stay serializable by
 * Gson, and no Parcel field order has to be kept in step.
 */
package com.module.commonview.module.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.module.taodetail.model.bean.HomeTaoData;
import java.util.List;

public class DiaryListData implements Parcelable {
    private DiaryUserdataBean userdata;
    private List<DiaryTaoData> taoData;
    private String is_youth_model;
    private String selfPageType;
    private DiaryHosDocBean hosDoc;
    private String sharetime;
    private String before_max_day;
    private String p_id;
    private List<DiaryTagList> tag;
    private List<DiaryReplyList> replyList;
    private String askorshare;
    private String answer_num;
    /**
     * Items of a type from another module. They go through the same Gson round trip, so that type
     * must survive toJson and fromJson as well.
     */
    private List<HomeTaoData> taolist;
    private String title;
    private String content;
    private List<DiaryOtherpic> pic;
    private List<PostContentList> contentList;
    private String agree_num;
    private String is_agree;
    private String is_collect;
    private List<DiaryListListData> list;
    private String budget_desc;
    private String service_num;
    private String operation_num;
    private String hos_num;
    private List<String> service_tag;
    private String id;

    public DiaryUserdataBean getUserdata() {
        return userdata;
    }

    public List<DiaryTaoData> getTaoData() {
        return taoData;
    }

    public String getIs_youth_model() {
        return is_youth_model;
    }

    public String getSelfPageType() {
        return selfPageType;
    }

    public DiaryHosDocBean getHosDoc() {
        return hosDoc;
    }

    public String getSharetime() {
        return sharetime;
    }

    public String getBefore_max_day() {
        return before_max_day;
    }

    public String getP_id() {
        return p_id;
    }

    public List<DiaryTagList> getTag() {
        return tag;
    }

    public List<DiaryReplyList> getReplyList() {
        return replyList;
    }

    public String getAskorshare() {
        return askorshare;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public List<HomeTaoData> getTaolist() {
        return taolist;
    }


    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<DiaryOtherpic> getPic() {
        return pic;
    }

    public List<PostContentList> getContentList() {
        return contentList;
    }

    public String getAgree_num() {
        return agree_num;
    }

    public String getIs_agree() {
        return is_agree;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public List<DiaryListListData> getList() {
        return list;
    }

    public String getBudget_desc() {
        return budget_desc;
    }

    public String getService_num() {
        return service_num;
    }

    public String getOperation_num() {
        return operation_num;
    }

    public String getHos_num() {
        return hos_num;
    }

    public List<String> getService_tag() {
        return service_tag;
    }

    /**
     * Changes made through these setters survive parceling, since writeToParcel serializes the
     * current state of every field.
     */
    public void setAgree_num(String agree_num) {
        this.agree_num = agree_num;
    }

    public void setIs_agree(String is_agree) {
        this.is_agree = is_agree;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }


    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        // Zero because only a string is written, with no file descriptors.
        return 0;
    }

    /** 整个对象按json写进Parcel，读出时再用Gson还原 */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson built with default settings uses field names as JSON keys and leaves null fields
        // out, so fields that were null come back null after the round trip.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<DiaryListData> CREATOR = new Creator<DiaryListData>() {
        @Override
        public DiaryListData createFromParcel(Parcel in) {
            // Must read exactly the one string that writeToParcel wrote. fromJson builds a new
            // instance rather than filling an existing one, and List fields come back as new
            // lists.
            return new Gson().fromJson(in.readString(), DiaryListData.class);
        }

        @Override
        public DiaryListData[] newArray(int size) {
            return new DiaryListData[size];
        }
    };
}
