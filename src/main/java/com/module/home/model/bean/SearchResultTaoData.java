/*
 * Holds a product list response: products, recommended products, a doctor comparison, liked words
 * and a recommendation tip. The list and the comparison also have setters, so code can replace
 * them after parsing.
 */
package com.module.home.model.bean;

import com.module.taodetail.model.bean.HomeTaoData;
import java.util.List;

/**
 * 商品列表数据：商品、推荐商品、医生对比、猜你喜欢
 */
public class SearchResultTaoData {
    private List<HomeTaoData> list;
    private List<HomeTaoData> recomend_list;
    private SearchResultDoctor comparedConsultative;
    private List<SearchResultLike> parts;
    private String recomend_tips;

    public List<HomeTaoData> getList() {
        return list;
    }

    /**
     * Replaces the reference rather than copying the items, so the caller's list becomes this
     * object's list.
     */
    public void setList(List<HomeTaoData> list) {
        this.list = list;
    }

    public List<HomeTaoData> getRecomend_list() {
        return recomend_list;
    }

    public SearchResultDoctor getComparedConsultative() {
        return comparedConsultative;
    }

    public void setComparedConsultative(SearchResultDoctor comparedConsultative) {
        this.comparedConsultative = comparedConsultative;
    }

    public List<SearchResultLike> getParts() {
        return parts;
    }

    public String getRecomend_tips() {
        return recomend_tips;
    }
}
