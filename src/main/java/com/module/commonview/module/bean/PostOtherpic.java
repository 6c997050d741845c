/*
 * Holds one picture or video entry of a post: a video URL, an image, a video flag and a size, all
 * kept as strings. It crosses a Parcel as a single Gson JSON string and is rebuilt from that
 * string in CREATOR.
 */
package com.module.commonview.module.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

public class PostOtherpic implements Parcelable {
    private String video_url;
    private String img;
    /**
     * is_video, width and height are strings, so callers must parse them before any numeric or
     * boolean use; nothing here converts them.
     */
    private String is_video;
    private String width;
    private String height;

    public String getVideo_url() {
        return video_url;
    }

    public String getImg() {
        return img;
    }

    public String getIs_video() {
        return is_video;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 整个对象按json写进Parcel，读出时再用Gson还原 */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PostOtherpic> CREATOR = new Creator<PostOtherpic>() {
        @Override
        public PostOtherpic createFromParcel(Parcel in) {
            // Mirrors writeToParcel with one readString, parsed back by field name.
            return new Gson().fromJson(in.readString(), PostOtherpic.class);
        }

        @Override
        public PostOtherpic[] newArray(int size) {
            return new PostOtherpic[size];
        }
    };
}
