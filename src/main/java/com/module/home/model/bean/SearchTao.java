/*
 * Wraps one search result row, which carries either a product or one of several inserted cards,
 * plus a locally derived TaoListType. The type is not part of the response data. It stays null
 * until handleListType derives it from whichever card field is set, or setTaolistType assigns it.
 */
package com.module.home.model.bean;

import com.module.community.model.bean.TaoListType;
import com.module.taodetail.model.bean.HomeTaoData;

/**
 * 搜索结果的一项：商品或插入的活动、推荐、医生对比卡片，handleListType 按内容定类型
 */
public class SearchTao {
    private HomeTaoData tao;
    private SearchActivityData flash_sale;
    private SearchActivityData leader_board;
    private SearchActivityData big_promotion;
    private SearchActivityData recommend;
    private SpecialRecommendData special_recommend;
    private CustomizeImgRecomment customize_img_recommend;
    private DcotorComparData compared;
    /**
     * Set only by setTaolistType or handleListType, and the latest call wins. A later
     * handleListType call overwrites any value set earlier through the setter.
     */
    private TaoListType taolistType;

    public HomeTaoData getTao() {
        return tao;
    }

    public SearchActivityData getFlash_sale() {
        return flash_sale;
    }

    public SearchActivityData getLeader_board() {
        return leader_board;
    }

    public SearchActivityData getBig_promotion() {
        return big_promotion;
    }

    public SearchActivityData getRecommend() {
        return recommend;
    }

    public SpecialRecommendData getSpecial_recommend() {
        return special_recommend;
    }

    public CustomizeImgRecomment getCustomize_img_recommend() {
        return customize_img_recommend;
    }

    public DcotorComparData getCompared() {
        return compared;
    }

    public TaoListType getTaolistType() {
        return taolistType;
    }

    public void setTaolistType(TaoListType taolistType) {
        this.taolistType = taolistType;
    }

    /**
     * 按带的数据定类型：活动卡片、优品、定制图片推荐，其余是商品
     */
    public void handleListType() {
        // Checks run in a fixed order and the first non-null field wins. For example, a row with
        // both flash_sale and recommend set becomes FLASH_SALE.
        if (flash_sale != null) {
            taolistType = TaoListType.FLASH_SALE;
        } else if (leader_board != null) {
            taolistType = TaoListType.LEADER_BOARD;
        } else if (big_promotion != null) {
            taolistType = TaoListType.BIG_PROMOTION;
        } else if (recommend != null) {
            taolistType = TaoListType.RECOMMEND;
        } else if (special_recommend != null) {
            taolistType = TaoListType.HIGH_PRICE_OF_EXCELLENT_PRODUCTS;
        } else if (customize_img_recommend != null) {
            taolistType = TaoListType.CUSTOMIZEIMGRECOMMENT;
        } else {
            // Reached when none of the six card fields is set. Neither tao nor compared is
            // checked, so a row carrying only compared data also becomes DATA.
            taolistType = TaoListType.DATA;
        }
    }
}
