/*
 * Gathers every section of one listing page: search bar notices, focus images, nested navigation
 * and metro grids, a flash-sale block, a ranking card, business districts, and three
 * event-parameter maps. It is Parcelable. writeToParcel and the Parcel constructor go through the
 * ten fields in the same order with matching write and read calls, and each nested type handles
 * its own parceling. A change on one side needs the same change, at the same position, on the
 * other.
 */
package com.module.taodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.module.home.model.bean.SearchEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaoBean implements Parcelable {
    private List<SearchEntry> search_bar_notice;
    private List<FocusImg> focus_img;
    /**
     * A list of rows where each row is itself a list of NavBoard; because of this nesting it is
     * parceled with writeList instead of writeTypedList.
     */
    private List<List<NavBoard>> nav_board;
    private List<List<FocusImg>> metro;
    private FlashSaleSpecial flash_sale_special;
    private RankCardData rank_card_data;
    private List<BusinessDistrict> business_district;
    private HashMap<String,String> default_search_bar_event_params;
    private HashMap<String,String> city_event_params;
    private HashMap<String,String> cart_event_params;

    public List<BusinessDistrict> getBusiness_district() {
        return business_district;
    }

    public void setBusiness_district(List<BusinessDistrict> business_district) {
        this.business_district = business_district;
    }

    public List<SearchEntry> getSearch_bar_notice() {
        return search_bar_notice;
    }

    public void setSearch_bar_notice(List<SearchEntry> search_bar_notice) {
        this.search_bar_notice = search_bar_notice;
    }

    public List<FocusImg> getFocus_img() {
        return focus_img;
    }

    public void setFocus_img(List<FocusImg> focus_img) {
        this.focus_img = focus_img;
    }

    public List<List<NavBoard>> getNav_board() {
        return nav_board;
    }

    public void setNav_board(List<List<NavBoard>> nav_board) {
        this.nav_board = nav_board;
    }

    public List<List<FocusImg>> getMetro() {
        return metro;
    }

    public void setMetro(List<List<FocusImg>> metro) {
        this.metro = metro;
    }

    public FlashSaleSpecial getFlash_sale_special() {
        return flash_sale_special;
    }

    public void setFlash_sale_special(FlashSaleSpecial flash_sale_special) {
        this.flash_sale_special = flash_sale_special;
    }

    public RankCardData getRank_card_data() {
        return rank_card_data;
    }

    public void setRank_card_data(RankCardData rank_card_data) {
        this.rank_card_data = rank_card_data;
    }

    public HashMap<String, String> getDefault_search_bar_event_params() {
        return default_search_bar_event_params;
    }

    public void setDefault_search_bar_event_params(HashMap<String, String> default_search_bar_event_params) {
        this.default_search_bar_event_params = default_search_bar_event_params;
    }

    public HashMap<String, String> getCity_event_params() {
        return city_event_params;
    }

    public void setCity_event_params(HashMap<String, String> city_event_params) {
        this.city_event_params = city_event_params;
    }

    public HashMap<String, String> getCart_event_params() {
        return cart_event_params;
    }

    public void setCart_event_params(HashMap<String, String> cart_event_params) {
        this.cart_event_params = cart_event_params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed lists store their elements without class names, so they have to be read back with
        // the matching CREATOR, as the constructor does.
        dest.writeTypedList(this.search_bar_notice);
        dest.writeTypedList(this.focus_img);
        // writeList tags each element with its value type, so readList can restore the inner lists
        // of nav_board and metro, and the BusinessDistrict items, using the class loader it is
        // given.
        dest.writeList(this.nav_board);
        dest.writeList(this.metro);
        // writeParcelable records the object's class name before its fields so that readParcelable
        // can find the CREATOR; null is written as a marker and read back as null.
        dest.writeParcelable(this.flash_sale_special, flags);
        dest.writeParcelable(this.rank_card_data, flags);
        dest.writeList(this.business_district);
        dest.writeSerializable(this.default_search_bar_event_params);
        dest.writeSerializable(this.city_event_params);
        dest.writeSerializable(this.cart_event_params);
    }

    public TaoBean() {
    }

    protected TaoBean(Parcel in) {
        this.search_bar_notice = in.createTypedArrayList(SearchEntry.CREATOR);
        this.focus_img = in.createTypedArrayList(FocusImg.CREATOR);
        // readList fills a list that already exists, so the target is created first; as a result
        // nav_board, metro and business_district always come back non-null, and empty when nothing
        // was stored.
        this.nav_board = new ArrayList<List<NavBoard>>();
        // NavBoard's class loader is used to resolve the parcelable elements inside the inner row
        // lists.
        in.readList(this.nav_board, NavBoard.class.getClassLoader());
        this.metro = new ArrayList<List<FocusImg>>();
        in.readList(this.metro, FocusImg.class.getClassLoader());
        this.flash_sale_special = in.readParcelable(FlashSaleSpecial.class.getClassLoader());
        this.rank_card_data = in.readParcelable(RankCardData.class.getClassLoader());
        this.business_district = new ArrayList<BusinessDistrict>();
        in.readList(this.business_district, BusinessDistrict.class.getClassLoader());
        // The three maps are read back in the order they were written: default search bar, then
        // city, then cart.
        this.default_search_bar_event_params = (HashMap<String, String>) in.readSerializable();
        this.city_event_params = (HashMap<String, String>) in.readSerializable();
        this.cart_event_params = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<TaoBean> CREATOR = new Parcelable.Creator<TaoBean>() {
        @Override
        public TaoBean createFromParcel(Parcel source) {
            return new TaoBean(source);
        }

        @Override
        public TaoBean[] newArray(int size) {
            return new TaoBean[size];
        }
    };
}
