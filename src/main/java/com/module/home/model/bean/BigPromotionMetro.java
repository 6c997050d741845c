/*
 * Holds a background image, its start position string and a nested list of HuangDeng1 items, and
 * lets them pass through a Parcel. The two strings are written as they are, while the nested list
 * is turned into one Gson JSON string. The Parcel constructor reads them back in the same order
 * and rebuilds the list type with a TypeToken.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BigPromotionMetro implements Parcelable {
    private String background_image;

    private String background_image_start_position;

    /**
     * Outer list holds inner lists; both levels cross the parcel only through the JSON round trip.
     */
    private List<List<HuangDeng1>> metro;

    public List<List<HuangDeng1>> getMetro() {
        return metro;
    }

    public void setMetro(List<List<HuangDeng1>> metro) {
        this.metro = metro;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getBackground_image_start_position() {
        return background_image_start_position;
    }

    public void setBackground_image_start_position(String background_image_start_position) {
        this.background_image_start_position = background_image_start_position;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Writes the two background strings and the metro list as its JSON form (HuangDeng1 is not
     * Parcelable); the Parcel constructor must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.background_image);
        dest.writeString(this.background_image_start_position);
        dest.writeString(new Gson().toJson(this.metro));
    }

    public BigPromotionMetro() {
    }

    /**
     * Used by CREATOR; reads the two strings first and then the JSON string, matching
     * writeToParcel.
     */
    protected BigPromotionMetro(Parcel in) {
        this.background_image = in.readString();
        this.background_image_start_position = in.readString();
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop;
        // a null metro was written as the JSON text "null" and comes back as null.
        this.metro = new Gson().fromJson(in.readString(), new TypeToken<List<List<HuangDeng1>>>() {
        }.getType());
    }

    public static final Creator<BigPromotionMetro> CREATOR = new Creator<BigPromotionMetro>() {
        @Override
        public BigPromotionMetro createFromParcel(Parcel source) {
            return new BigPromotionMetro(source);
        }

        @Override
        public BigPromotionMetro[] newArray(int size) {
            return new BigPromotionMetro[size];
        }
    };
}
