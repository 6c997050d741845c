/*
 * A Parcelable record of one hospital entry: names, image, kind, distance, comment figures,
 * address, a list of DocListDataTaoList and an event_params map. To parcel it, the whole object is
 * turned into one JSON string with Gson, and it is rebuilt by parsing that string back. The nested
 * list and map therefore cross the parcel with the rest. writeToParcel writes exactly one string
 * and createFromParcel reads exactly one, so the two must stay paired.
 */
package com.oblanex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class HosListData implements Parcelable {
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
    private HashMap<String, Object> event_params;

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

    public HashMap<String, Object> getEvent_params() {
        return event_params;
    }

    /**
     * 整个对象按服务器给的 JSON 形式传递
     */
    @Override
    public int describeContents() {
        // No special contents such as file descriptors are flagged, because the parcel carries
        // only a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Creates a new Gson per call. By Gson's default, null fields are left out of the JSON, so
        // they come back null on the other side.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a parcel; it must
     * stay public static final.
     */
    public static final Creator<HosListData> CREATOR = new Creator<HosListData>() {
        @Override
        public HosListData createFromParcel(Parcel source) {
            // Object-typed map values come back as Gson's generic types. A JSON number in
            // event_params reads back as a Double, so an int 3 put in before parceling is 3.0
            // afterwards.
            return new Gson().fromJson(source.readString(), HosListData.class);
        }

        @Override
        public HosListData[] newArray(int size) {
            // Only allocates the array; its slots stay null until the framework fills them.
            return new HosListData[size];
        }
    };
}
