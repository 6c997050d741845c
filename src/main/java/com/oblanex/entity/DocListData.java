/*
 * A list entry that travels as a Parcelable by writing itself into the parcel as one Gson JSON
 * string and rebuilding itself from that string. Getters expose plain Strings, a list of
 * DocListDataTaoList and a map of string event parameters.
 */
package com.oblanex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class DocListData implements Parcelable {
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
    private HashMap<String, String> event_params;
    private String bmsid;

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

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    /**
     * 整个对象按服务器给的 JSON 形式传递
     */
    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-static field, including the tao list and event_params, and leaves
        // out null fields by default, so those come back null. flags is not used.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Gson skips static fields by default, so this CREATOR never appears in the JSON.
     */
    public static final Creator<DocListData> CREATOR = new Creator<DocListData>() {
        @Override
        public DocListData createFromParcel(Parcel source) {
            // Reads back the single string that writeToParcel wrote. For example,
            // {"user_id":"7","tao":[]} gives user_id "7", an empty tao list and null for every
            // other field.
            return new Gson().fromJson(source.readString(), DocListData.class);
        }

        @Override
        public DocListData[] newArray(int size) {
            return new DocListData[size];
        }
    };

    public String getBmsid() {
        return bmsid;
    }
}
