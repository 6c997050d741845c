/*
 * Read-only pair of strings; either may be null independently, so callers check each before
 * showing it.
 */
package com.module.taodetail.model.bean;

/**
 * SKU列表底部的促销提示：标签名 promotionType 和提示文字 promotionNotice
 */
public class PromotionNoticeTextData {
    private String promotionNotice;
    private String promotionType;

    public String getPromotionNotice() {
        return promotionNotice;
    }

    public String getPromotionType() {
        return promotionType;
    }
}
