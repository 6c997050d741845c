/*
 * Sixteen constants, each naming one kind of row that the product list can show with its own item
 * layout.
 */
package com.module.community.model.bean;

/**
 * 淘整形列表里一行的类型，决定用哪种item显示
 */
public enum TaoListType {
    DATA,
    TOP,
    LIKE,
    NOT_MORE,
    DOCTOR_LIST,
    FLASH_SALE,
    LEADER_BOARD,
    RECOMMEND,
    RECOMMEND_CATEGORY,
    BIG_PROMOTION,
    HIGH_PRICE_OF_EXCELLENT_PRODUCTS,
    CUSTOMIZEIMGRECOMMENT,
    RECOMMENDDOCTORS,
    RECOMMENDHOSPITALS,
    OFFICIAL_SUBSIDY,
    LIMITTIMECASHBACK
}
