/*
 * Home feed entry that parcels itself through Gson rather than writing each field. writeToParcel
 * turns the whole object into one JSON string, and CREATOR parses that string back into a new
 * Tuijshare. Because of this, nested types such as BBsListData550, FlashGroup and Rank need not
 * implement Parcelable.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.module.community.model.bean.BBsListData550;
import com.module.community.model.bean.BannerData750;

import java.util.List;
import java.util.HashMap;

/**
 * 首页信息流条目：帖子、医院医生、其他、焦点图、秒杀拼团、榜单、会场或商品，每条只有其中之一
 */
public class Tuijshare implements Parcelable {
    private BBsListData550 post;
    private TuijHosDoc hos_doc;
    private TuijOther other;
    private List<BannerData750> focus_map;
    private FlashGroup flash_group;
    private Rank rank;
    private BigPromotion big_promotion;
    private Tao tao;
    private HashMap<String, String> show_control;
    private HashMap<String, String> exposure_control_params;
    /**
     * Changed by callers through setExposure. It is serialised along with everything else, so an
     * entry restored from a parcel keeps the value it had.
     */
    private boolean exposure;

    /**
     * Only the post slot can be filled through this constructor; every other slot stays null and
     * exposure stays false.
     */
    public Tuijshare(BBsListData550 post) {
        this.post = post;
    }

    public BBsListData550 getPost() {
        return post;
    }

    public TuijHosDoc getHos_doc() {
        return hos_doc;
    }

    public TuijOther getOther() {
        return other;
    }

    public List<BannerData750> getFocus_map() {
        return focus_map;
    }

    public FlashGroup getFlash_group() {
        return flash_group;
    }

    public Rank getRank() {
        return rank;
    }

    public BigPromotion getBig_promotion() {
        return big_promotion;
    }

    public Tao getTao() {
        return tao;
    }

    public HashMap<String, String> getShow_control() {
        return show_control;
    }

    public HashMap<String, String> getExposure_control_params() {
        return exposure_control_params;
    }

    public boolean isExposure() {
        return exposure;
    }

    public void setExposure(boolean exposure) {
        this.exposure = exposure;
    }

    /**
     * The whole bean travels as its JSON form, the same shape that the server sends.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson instance is built on each write. Any added field is carried automatically, as
        // long as Gson can serialise its type.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Tuijshare> CREATOR = new Creator<Tuijshare>() {
        @Override
        public Tuijshare createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), Tuijshare.class);
        }

        @Override
        public Tuijshare[] newArray(int size) {
            return new Tuijshare[size];
        }
    };
}
