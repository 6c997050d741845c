/*
 * Carries one item's strings, two event-parameter maps and two nested Parcelable parts, BottomTao
 * and ImgIcon, so it can travel in a Parcel. writeToParcel writes thirteen values in a fixed
 * order. Both the Parcel constructor used by CREATOR and readFromParcel read them back in that
 * same order, and the nested classes follow the same pattern for their own strings. A new field
 * must be added at the same position in all three places, or every later value is read into the
 * wrong field.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class Tao implements Parcelable {

    /**
     * These fields have package access, so classes in this package can read or set them without
     * the accessors.
     */
    String id;
    String title;
    String title_icon;
    String img;
    String url;

    /**
     * Declared sixth but written and read last in the parcel, so parcel position does not follow
     * declaration order.
     */
    String left_top_icon;

    public String getLeft_top_icon() {
        return left_top_icon;
    }

    public void setLeft_top_icon(String left_top_icon) {
        this.left_top_icon = left_top_icon;
    }

    String hospital_name;

    String hospital_img;

    /**
     * Both maps are sent with writeSerializable, which works because HashMap implements
     * Serializable and its String keys and values serialize too.
     */
    HashMap<String,String> event_params;

    HashMap<String,String> exposure_event_params;

    BottomTao bottom_tao;

    ImgIcon img_icon;

    String tao_module_style;

    public HashMap<String, String> getExposure_event_params() {
        return exposure_event_params;
    }

    public void setExposure_event_params(HashMap<String, String> exposure_event_params) {
        this.exposure_event_params = exposure_event_params;
    }

    public ImgIcon getImg_icon() {
        return img_icon;
    }

    public void setImg_icon(ImgIcon img_icon) {
        this.img_icon = img_icon;
    }

    public String getTao_module_style() {
        return tao_module_style;
    }

    public void setTao_module_style(String tao_module_style) {
        this.tao_module_style = tao_module_style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_icon() {
        return title_icon;
    }

    public void setTitle_icon(String title_icon) {
        this.title_icon = title_icon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_img() {
        return hospital_img;
    }

    public void setHospital_img(String hospital_img) {
        this.hospital_img = hospital_img;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public void setEvent_params(HashMap<String, String> event_params) {
        this.event_params = event_params;
    }

    public BottomTao getBottom_tao() {
        return bottom_tao;
    }

    public void setBottom_tao(BottomTao bottom_tao) {
        this.bottom_tao = bottom_tao;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.title_icon);
        dest.writeString(this.img);
        dest.writeString(this.url);
        dest.writeString(this.hospital_name);
        dest.writeString(this.hospital_img);
        dest.writeSerializable(this.event_params);
        dest.writeSerializable(this.exposure_event_params);
        // Passing flags on lets the nested object see the same write flags as this one.
        dest.writeParcelable(this.bottom_tao, flags);
        dest.writeParcelable(this.img_icon, flags);
        dest.writeString(this.tao_module_style);
        dest.writeString(this.left_top_icon);
    }

    /**
     * Fills this existing instance instead of making a new one, reading in the same order as
     * writeToParcel; it must stay in step with the Parcel constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.title = source.readString();
        this.title_icon = source.readString();
        this.img = source.readString();
        this.url = source.readString();
        this.hospital_name = source.readString();
        this.hospital_img = source.readString();
        // Unchecked cast: readSerializable returns a Serializable, and the map comes back as a
        // HashMap because that is the class that was serialized.
        this.event_params = (HashMap<String, String>) source.readSerializable();
        this.exposure_event_params = (HashMap<String, String>) source.readSerializable();
        // The nested class's own loader is passed so readParcelable can find BottomTao's CREATOR.
        this.bottom_tao = source.readParcelable(BottomTao.class.getClassLoader());
        this.img_icon = source.readParcelable(ImgIcon.class.getClassLoader());
        this.tao_module_style = source.readString();
        this.left_top_icon = source.readString();
    }

    public Tao() {
    }

    /**
     * Used by CREATOR.createFromParcel; each read mirrors a write one for one, so the first string
     * read is id and the last is left_top_icon.
     */
    protected Tao(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.title_icon = in.readString();
        this.img = in.readString();
        this.url = in.readString();
        this.hospital_name = in.readString();
        this.hospital_img = in.readString();
        this.event_params = (HashMap<String, String>) in.readSerializable();
        this.exposure_event_params = (HashMap<String, String>) in.readSerializable();
        this.bottom_tao = in.readParcelable(BottomTao.class.getClassLoader());
        this.img_icon = in.readParcelable(ImgIcon.class.getClassLoader());
        this.tao_module_style = in.readString();
        this.left_top_icon = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Tao objects, and uses newArray when a parcel
     * holds an array of them.
     */
    public static final Creator<Tao> CREATOR = new Creator<Tao>() {
        @Override
        public Tao createFromParcel(Parcel source) {
            return new Tao(source);
        }

        @Override
        public Tao[] newArray(int size) {
            return new Tao[size];
        }
    };

    /**
     * Four strings parceled in the order label, price, coupon_discount_text, sku_order_text,
     * whatever order the fields and accessors are declared in.
     */
    public static class BottomTao implements Parcelable {
        String label;

        public String getCoupon_discount_text() {
            return coupon_discount_text;
        }

        public void setCoupon_discount_text(String coupon_discount_text) {
            this.coupon_discount_text = coupon_discount_text;
        }

        public String getSku_order_text() {
            return sku_order_text;
        }

        public void setSku_order_text(String sku_order_text) {
            this.sku_order_text = sku_order_text;
        }

        String price;
        String coupon_discount_text;
        String sku_order_text;


        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write order is the contract for both readFromParcel and the Parcel constructor
         * below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.label);
            dest.writeString(this.price);
            dest.writeString(this.coupon_discount_text);
            dest.writeString(this.sku_order_text);
        }

        /**
         * Refills this instance in the same order as writeToParcel and the Parcel constructor.
         */
        public void readFromParcel(Parcel source) {
            this.label = source.readString();
            this.price = source.readString();
            this.coupon_discount_text = source.readString();
            this.sku_order_text = source.readString();
        }

        public BottomTao() {
        }

        /**
         * Used by CREATOR and by Tao's readParcelable calls when a Tao is rebuilt.
         */
        protected BottomTao(Parcel in) {
            this.label = in.readString();
            this.price = in.readString();
            this.coupon_discount_text = in.readString();
            this.sku_order_text = in.readString();
        }

        public static final Creator<BottomTao> CREATOR = new Creator<BottomTao>() {
            @Override
            public BottomTao createFromParcel(Parcel source) {
                return new BottomTao(source);
            }

            @Override
            public BottomTao[] newArray(int size) {
                return new BottomTao[size];
            }
        };
    }



    /**
     * Holds two strings, one_side and bilateral, parceled in that order.
     */
    public static class ImgIcon implements Parcelable {

        String one_side;

        String bilateral;

        public String getOne_side() {
            return one_side;
        }

        public void setOne_side(String one_side) {
            this.one_side = one_side;
        }

        public String getBilateral() {
            return bilateral;
        }

        public void setBilateral(String bilateral) {
            this.bilateral = bilateral;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.one_side);
            dest.writeString(this.bilateral);
        }

        /**
         * Reads into this instance in the same order writeToParcel uses.
         */
        public void readFromParcel(Parcel source) {
            this.one_side = source.readString();
            this.bilateral = source.readString();
        }

        public ImgIcon() {
        }

        /**
         * Used by CREATOR and by Tao's readParcelable calls; reads one_side and then bilateral.
         */
        protected ImgIcon(Parcel in) {
            this.one_side = in.readString();
            this.bilateral = in.readString();
        }

        public static final Creator<ImgIcon> CREATOR = new Creator<ImgIcon>() {
            @Override
            public ImgIcon createFromParcel(Parcel source) {
                return new ImgIcon(source);
            }

            @Override
            public ImgIcon[] newArray(int size) {
                return new ImgIcon[size];
            }
        };
    }
}
