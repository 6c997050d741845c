/*
 * Holds the channel-page response: slot lists, wiki and brand blocks, a product list, a doctor
 * comparison, recommended and subsidy product lists, and the hospital, doctor and diary lists.
 * Only getters exist, so the object is filled reflectively and is then only read.
 */
package com.module.home.model.bean;

import com.module.community.model.bean.BBsListData550;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.entity.DocListData;
import com.oblanex.entity.HosListData;

import java.util.ArrayList;

/**
 * 频道页数据（channel/partdetails）：listType 1 商品和运营位，2 医院，3 医生，4 日记
 */
public class ProjectDetailsData {
    /**
     * Starts null and stays null unless it is filled, unlike the three lists below, which start
     * out empty.
     */
    private ArrayList<ManualPosition> manualPosition;
    private WikiAndBrand.LabelEncyclopedia labelEncyclopedia;
    private WikiAndBrand.Brand brand;
    private ArrayList<HomeTaoData> taoList;
    private SearchResultDoctor comparedConsultative;
    private RecommentTaoList recommend_tao_list;
    private ArrayList<Tao> official_subsidy_sku_list;
    /**
     * Reads 0 when the response leaves it out, since int fields default to zero.
     */
    private int subsidy_sku_index;
    /**
     * Initialized to empty lists, so when the response omits them callers can iterate without a
     * null check.
     */
    private ArrayList<HosListData> hospitalList = new ArrayList<>();
    private ArrayList<DocListData> doctorsList = new ArrayList<>();
    private ArrayList<BBsListData550> diaryList = new ArrayList<>();

    public ArrayList<ManualPosition> getManualPosition() {
        return manualPosition;
    }

    public WikiAndBrand.LabelEncyclopedia getLabelEncyclopedia() {
        return labelEncyclopedia;
    }

    public WikiAndBrand.Brand getBrand() {
        return brand;
    }

    public ArrayList<HomeTaoData> getTaoList() {
        return taoList;
    }

    public SearchResultDoctor getComparedConsultative() {
        return comparedConsultative;
    }

    public RecommentTaoList getRecommend_tao_list() {
        return recommend_tao_list;
    }

    public ArrayList<Tao> getOfficial_subsidy_sku_list() {
        return official_subsidy_sku_list;
    }

    public int getSubsidy_sku_index() {
        return subsidy_sku_index;
    }

    public ArrayList<HosListData> getHospitalList() {
        return hospitalList;
    }

    public ArrayList<DocListData> getDoctorsList() {
        return doctorsList;
    }

    public ArrayList<BBsListData550> getDiaryList() {
        return diaryList;
    }
}
