/*
 * Two-value tag stored on a TaoListDataType row so list items can be told apart from recommended
 * ones.
 */
package com.module.community.model.bean;

/**
 * 商品来自搜索结果列表，还是来自推荐
 */
public enum TaoListDataEnum {
    LIST,
    RECOMMENDED
}
