/*
 * One page of list results with extra items; data starts as an empty ArrayList, so getData is
 * non-null unless explicitly overwritten with null.
 */
package com.module.taodetail.model.bean;

import com.module.home.model.bean.SearchResultDoctor;
import com.module.home.model.bean.Tao;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表的一页（board/boardtao）：商品、对比咨询、补贴商品和它们插入的位置
 */
public class HomeTaoDataS {
    private List<HomeTaoData> data = new ArrayList<>();
    private SearchResultDoctor comparedConsultative;
    private ArrayList<Tao> official_subsidy_sku_list;
    /**
     * Primitive int, so an unset value reads 0, indistinguishable from an explicit 0.
     */
    private int subsidy_sku_index;

    public List<HomeTaoData> getData() {
        return data;
    }

    public SearchResultDoctor getComparedConsultative() {
        return comparedConsultative;
    }

    public ArrayList<Tao> getOfficial_subsidy_sku_list() {
        return official_subsidy_sku_list;
    }

    public int getSubsidy_sku_index() {
        return subsidy_sku_index;
    }
}
