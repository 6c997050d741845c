/*
 * Holds one flash-sale block made of a title, an integer end time, a url and a list of TaoList
 * items, and is Parcelable so TaoBean can nest it with writeParcelable. A Parcel carries no field
 * names, so writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FlashSaleSpecial implements Parcelable {
    private String title;
    private int end_time;
    private String url;
    private List<TaoList> tao_list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<TaoList> getTao_list() {
        return tao_list;
    }

    public void setTao_list(List<TaoList> tao_list) {
        this.tao_list = tao_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.end_time);
        dest.writeString(this.url);
        // writeTypedList writes each TaoList through its own writeToParcel and does not record a
        // class name for each element, and a null list is read back as null by
        // createTypedArrayList.
        dest.writeTypedList(this.tao_list);
    }

    public FlashSaleSpecial() {
    }

    protected FlashSaleSpecial(Parcel in) {
        this.title = in.readString();
        this.end_time = in.readInt();
        this.url = in.readString();
        // TaoList.CREATOR rebuilds each element here, so TaoList must stay Parcelable and keep a
        // CREATOR that reads what its writeToParcel writes.
        this.tao_list = in.createTypedArrayList(TaoList.CREATOR);
    }

    public static final Parcelable.Creator<FlashSaleSpecial> CREATOR = new Parcelable.Creator<FlashSaleSpecial>() {
        @Override
        public FlashSaleSpecial createFromParcel(Parcel source) {
            return new FlashSaleSpecial(source);
        }

        @Override
        public FlashSaleSpecial[] newArray(int size) {
            return new FlashSaleSpecial[size];
        }
    };
}
