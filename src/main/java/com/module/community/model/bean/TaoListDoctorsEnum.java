/*
 * Placement flag read from TaoListDoctorsCompared.doctorsEnum, relative to the product the card
 * attaches to.
 */
package com.module.community.model.bean;

/**
 * 医生对比卡片插在所在商品的上方还是下方
 */
public enum TaoListDoctorsEnum {
    TOP,
    BOTTOM
}
