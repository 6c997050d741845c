/*
 * Holds one product row: its HomeTaoData, the SearchTao entry it came from, and a TaoListDataEnum
 * source tag, all with plain getters and setters and no checks.
 */
package com.module.community.model.bean;

import com.module.home.model.bean.SearchTao;
import com.module.taodetail.model.bean.HomeTaoData;

/**
 * 商品行：商品数据、搜索结果里的原始项，以及它来自列表还是推荐
 */
public class TaoListDataType {

    /**
     * Null until setType is called, so readers must handle an untagged row.
     */
    private TaoListDataEnum type;
    private HomeTaoData tao;
    /**
     * Set independently of tao, so either of the two may be null.
     */
    private SearchTao searchTao;

    public TaoListDataEnum getType() {
        return type;
    }

    public void setType(TaoListDataEnum type) {
        this.type = type;
    }

    public HomeTaoData getTao() {
        return tao;
    }

    public void setTao(HomeTaoData tao) {
        this.tao = tao;
    }

    public SearchTao getSearchTao() {
        return searchTao;
    }

    public void setSearchTao(SearchTao searchTao) {
        this.searchTao = searchTao;
    }
}
