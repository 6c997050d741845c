/*
 * Holds the search-results product page: counts and tips as strings, the search key, and the item
 * lists of SearchTao entries. It also carries liked words, subsidy products with a subsidy index,
 * the method, screen_board and screen_active lists, a comparison entry and a switch event map. All
 * fields are read-only once filled.
 */
package com.module.home.model.bean;

import com.oblanex.entity.SearchResultBoard;
import com.oblanex.entity.SearchResultMethod;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果商品页数据（home/index613 type=4）
 */
public class SearchResultTaoData2 {
    private String partId;
    /**
     * The total is a string, so any count arithmetic needs a parse first.
     */
    private String total;
    private String list_tips;
    private String search_key;
    private String forbidden_word;
    private String recomend_tips;
    /**
     * This is the only primitive field. It reads 0 rather than null when the response leaves it
     * out, so 0 cannot be told apart from missing.
     */
    private int subsidy_sku_index;
    /**
     * Each SearchTao has a null type until handleListType or setTaolistType is called on it.
     */
    private List<SearchTao> list;
    private List<SearchTao> recomend_list;
    private List<SearchResultLike> parts;
    private List<Tao> official_subsidy_sku_list;
    private List<SearchResultMethod> search_partChild;
    private List<SearchResultMethod> search_method;
    private List<SearchResultBoard> screen_board;
    private List<SearchResultBoard> screen_active;
    /**
     * Null when the page has no comparison entry.
     */
    private SearchResultCompare baikeCompare;
    private HashMap<String,String> switch_event_params;

    public String getPartId() {
        return partId;
    }

    public String getTotal() {
        return total;
    }

    public String getList_tips() {
        return list_tips;
    }

    public String getSearch_key() {
        return search_key;
    }

    public String getForbidden_word() {
        return forbidden_word;
    }

    public String getRecomend_tips() {
        return recomend_tips;
    }

    public int getSubsidy_sku_index() {
        return subsidy_sku_index;
    }

    public List<SearchTao> getList() {
        return list;
    }

    public List<SearchTao> getRecomend_list() {
        return recomend_list;
    }

    public List<SearchResultLike> getParts() {
        return parts;
    }

    public List<Tao> getOfficial_subsidy_sku_list() {
        return official_subsidy_sku_list;
    }

    public List<SearchResultMethod> getSearch_partChild() {
        return search_partChild;
    }

    public List<SearchResultMethod> getSearch_method() {
        return search_method;
    }

    public List<SearchResultBoard> getScreen_board() {
        return screen_board;
    }

    public List<SearchResultBoard> getScreen_active() {
        return screen_active;
    }

    public SearchResultCompare getBaikeCompare() {
        return baikeCompare;
    }

    public HashMap<String,String> getSwitch_event_params() {
        return switch_event_params;
    }
}
