/*
 * One row of the tao list. Every field has a setter and starts null, so a row holds only what its
 * builder set. Code that shows a row should read the field that fits type and expect null in the
 * others.
 */
package com.module.community.model.bean;

import com.module.home.model.bean.LimitTimeCashBack;
import com.module.home.model.bean.RecommendDoctors;
import com.module.home.model.bean.RecommendHospital;
import com.module.home.model.bean.RecommentTaoList;
import com.module.home.model.bean.SearchResultLike;
import com.module.home.model.bean.Tao;

import java.util.List;

/**
 * 淘整形列表的一行，type 决定用哪项数据显示
 */
public class TaoListData {

    /**
     * Row kind; set it before the row reaches display code, since it decides which field is read.
     */
    private TaoListType type;
    private TaoListDataType taoList;
    private TaoListDoctors doctors;
    private List<SearchResultLike> likeList;
    private Tao official_subsidy_sku_list;
    private RecommentTaoList recommentTaoList;
    private LimitTimeCashBack limited_time_cash_back_entrance;
    private List<RecommendDoctors> mRecommendDoctorsList;
    private List<RecommendHospital> mRecommendHospitalsList;
    private String recomendTips;

    public TaoListType getType() {
        return type;
    }

    public void setType(TaoListType type) {
        this.type = type;
    }

    public TaoListDataType getTaoList() {
        return taoList;
    }

    public void setTaoList(TaoListDataType taoList) {
        this.taoList = taoList;
    }

    public TaoListDoctors getDoctors() {
        return doctors;
    }

    public void setDoctors(TaoListDoctors doctors) {
        this.doctors = doctors;
    }

    public List<SearchResultLike> getLikeList() {
        return likeList;
    }

    public Tao getOfficial_subsidy_sku_list() {
        return official_subsidy_sku_list;
    }

    public void setOfficial_subsidy_sku_list(Tao official_subsidy_sku_list) {
        this.official_subsidy_sku_list = official_subsidy_sku_list;
    }

    public RecommentTaoList getRecommentTaoList() {
        return recommentTaoList;
    }

    public void setLimited_time_cash_back_entrance(LimitTimeCashBack limited_time_cash_back_entrance) {
        this.limited_time_cash_back_entrance = limited_time_cash_back_entrance;
    }

    public void setmRecommendDoctorsList(List<RecommendDoctors> mRecommendDoctorsList) {
        this.mRecommendDoctorsList = mRecommendDoctorsList;
    }

    public void setmRecommendHospitalsList(List<RecommendHospital> mRecommendHospitalsList) {
        this.mRecommendHospitalsList = mRecommendHospitalsList;
    }

    public void setRecomendTips(String recomendTips) {
        this.recomendTips = recomendTips;
    }

    public void setLikeList(List<SearchResultLike> likeList) {
        this.likeList = likeList;
    }

    public void setRecommentTaoList(RecommentTaoList recommentTaoList) {
        this.recommentTaoList = recommentTaoList;
    }
}
