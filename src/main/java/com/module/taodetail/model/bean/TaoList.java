/*
 * Describes one item of the flash-sale list: an id, a cover image, a title, a hospital name, five
 * int fields and a map of event parameters. It is Parcelable so FlashSaleSpecial can rebuild its
 * tao_list through CREATOR. writeToParcel and the Parcel constructor must keep the ten fields in
 * the same order. Reads are positional, so a shift would give one field's value to another.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class TaoList implements Parcelable {
    private int id;
    private String list_cover_image;
    private String title;
    private String hospital_name;
    private int price;
    private int coupon_type;
    private int totalAppoint;
    private int discount_price;
    private int number;
    private HashMap<String,String> event_params;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getList_cover_image() {
        return list_cover_image;
    }

    public void setList_cover_image(String list_cover_image) {
        this.list_cover_image = list_cover_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public int getTotalAppoint() {
        return totalAppoint;
    }

    public void setTotalAppoint(int totalAppoint) {
        this.totalAppoint = totalAppoint;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public void setEvent_params(HashMap<String, String> event_params) {
        this.event_params = event_params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate here exactly as in the constructor. Swapping two int writes
        // would still compile and run, but it would silently exchange values such as price and
        // discount_price.
        dest.writeInt(this.id);
        dest.writeString(this.list_cover_image);
        dest.writeString(this.title);
        dest.writeString(this.hospital_name);
        dest.writeInt(this.price);
        dest.writeInt(this.coupon_type);
        dest.writeInt(this.totalAppoint);
        dest.writeInt(this.discount_price);
        dest.writeInt(this.number);
        // The map is written last and goes through Java serialization, which stores it together
        // with its class so readSerializable can rebuild it; a null map stays null.
        dest.writeSerializable(this.event_params);
    }

    public TaoList() {
    }

    /**
     * Each readInt or readString takes the next value in the Parcel whatever field it was written
     * for, so this list must match writeToParcel one for one.
     */
    protected TaoList(Parcel in) {
        this.id = in.readInt();
        this.list_cover_image = in.readString();
        this.title = in.readString();
        this.hospital_name = in.readString();
        this.price = in.readInt();
        this.coupon_type = in.readInt();
        this.totalAppoint = in.readInt();
        this.discount_price = in.readInt();
        this.number = in.readInt();
        // The unchecked cast assumes the serialized object is the HashMap written by
        // writeToParcel.
        this.event_params = (HashMap<String, String>) in.readSerializable();
    }

    /**
     * FlashSaleSpecial's createTypedArrayList calls this CREATOR to build each element through the
     * protected constructor.
     */
    public static final Parcelable.Creator<TaoList> CREATOR = new Parcelable.Creator<TaoList>() {
        @Override
        public TaoList createFromParcel(Parcel source) {
            return new TaoList(source);
        }

        @Override
        public TaoList[] newArray(int size) {
            return new TaoList[size];
        }
    };
}
