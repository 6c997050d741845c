/*
 * Groups one channel-page slot: a title, a more-link, doctor and hospital recommendation lists,
 * and a wiki-and-brand block.
 */
package com.module.home.model.bean;

import java.util.List;

/**
 * 频道页的运营位：推荐医生或推荐医院（标题、更多链接），或本地拼上的百科和品牌
 */
public class ManualPosition {
    private String recommendTitle;
    private String moreUrl;
    private List<RecommendDoctors> recommendDoctors;
    private List<RecommendHospital> recommendHospital;
    private WikiAndBrand wikiAndBrand;

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public List<RecommendDoctors> getRecommendDoctors() {
        return recommendDoctors;
    }

    public List<RecommendHospital> getRecommendHospital() {
        return recommendHospital;
    }

    public WikiAndBrand getWikiAndBrand() {
        return wikiAndBrand;
    }

    /**
     * This is the only setter, so the wiki-and-brand block can be attached after parsing. The
     * other fields are read-only in Java code.
     */
    public void setWikiAndBrand(WikiAndBrand wikiAndBrand) {
        this.wikiAndBrand = wikiAndBrand;
    }
}
