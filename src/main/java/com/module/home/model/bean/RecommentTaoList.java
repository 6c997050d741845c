/*
 * Pairs a product list with show_sku_list_position, a position held as a string that callers must
 * parse.
 */
package com.module.home.model.bean;

import java.util.List;

/**
 * 热门推荐分类卡片
 */
public class RecommentTaoList {
    private String show_sku_list_position;
    private List<Tao> tao_list;

    public String getShow_sku_list_position() {
        return show_sku_list_position;
    }

    public List<Tao> getTao_list() {
        return tao_list;
    }
}
