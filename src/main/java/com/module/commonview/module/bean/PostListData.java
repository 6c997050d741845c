/*
 * Read-only holder for one post's data: tags, hospital and doctor info, user data, replies, a
 * goods list, an ask entry, other questions and several string fields. Nothing in the class sets
 * these values, and they are only read through getters. To pass through a Parcel, the object is
 * not written field by field. The whole object becomes one JSON string with Gson and is rebuilt
 * from that string. Because of this, nested types only need to be convertible by Gson, not
 * Parcelable.
 */
package com.module.commonview.module.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.module.home.model.bean.HomeAskEntry;
import com.module.home.model.bean.QuestionListData;
import com.module.taodetail.model.bean.HomeTaoData;
import java.util.List;

public class PostListData implements Parcelable {
    private List<DiaryTagList> tag;
    private DiaryHosDocBean hosDoc;
    private DiaryUserdataBean userdata;
    private List<DiaryReplyList> replyList;
    private String askorshare;
    private String p_id;
    private String answer_num;
    private List<HomeTaoData> taolist;
    private HomeAskEntry ask_entry;
    private String selfPageType;
    private List<QuestionListData> other_question;

    public List<DiaryTagList> getTag() {
        return tag;
    }

    public DiaryHosDocBean getHosDoc() {
        return hosDoc;
    }

    public DiaryUserdataBean getUserdata() {
        return userdata;
    }

    public List<DiaryReplyList> getReplyList() {
        return replyList;
    }

    public String getAskorshare() {
        return askorshare;
    }

    public String getP_id() {
        return p_id;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public List<HomeTaoData> getTaolist() {
        return taolist;
    }

    public HomeAskEntry getAsk_entry() {
        return ask_entry;
    }

    public String getSelfPageType() {
        return selfPageType;
    }

    public List<QuestionListData> getOther_question() {
        return other_question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 整个对象按json写进Parcel，读出时再用Gson还原 */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes instance fields under their own names, so the writer here and the reader in
        // CREATOR must see the same field set. Gson leaves the static CREATOR out.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PostListData> CREATOR = new Creator<PostListData>() {
        @Override
        public PostListData createFromParcel(Parcel in) {
            // Reads back exactly the one string written above. A null string makes Gson return
            // null rather than an object.
            return new Gson().fromJson(in.readString(), PostListData.class);
        }

        @Override
        public PostListData[] newArray(int size) {
            return new PostListData[size];
        }
    };
}
