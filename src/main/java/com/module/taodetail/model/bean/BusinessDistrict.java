/*
 * Carries one district's display fields, its hospitals and event_params, and can be passed through
 * a Parcel; writeToParcel and the Parcel constructor must write and read fields in the same order.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

/**
 * 商圈
 */
public class BusinessDistrict implements Parcelable {
    private String img;
    private String name;
    private String desc;
    private String jump_url;
    private List<Hospital> hospital;
    private HashMap<String, String> event_params;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getJump_url() {
        return jump_url;
    }

    public List<Hospital> getHospital() {
        return hospital;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.jump_url);
        // A null list is written as a marker, so createTypedArrayList below returns null, keeping
        // null distinct from empty.
        dest.writeTypedList(this.hospital);
        // The map goes through Java serialization, so its keys and values must be serializable;
        // strings are.
        dest.writeSerializable(this.event_params);
    }

    public BusinessDistrict() {
    }

    protected BusinessDistrict(Parcel in) {
        this.img = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.jump_url = in.readString();
        // Hospital.CREATOR rebuilds each element, so Hospital's own write and read order must also
        // match.
        this.hospital = in.createTypedArrayList(Hospital.CREATOR);
        // Unchecked cast of whatever readSerializable returns; a null map comes back as null.
        this.event_params = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<BusinessDistrict> CREATOR = new Parcelable.Creator<BusinessDistrict>() {
        @Override
        public BusinessDistrict createFromParcel(Parcel source) {
            return new BusinessDistrict(source);
        }

        @Override
        public BusinessDistrict[] newArray(int size) {
            return new BusinessDistrict[size];
        }
    };
}
