/*
 * Container for the channel page's bottom section, holding an optional LabelEncyclopedia and an
 * optional Brand. Unlike most beans here, both parts have setters, so callers can replace or clear
 * them.
 */
package com.module.home.model.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 频道页底部的百科和品牌：有百科id或品牌列表时，作为最后一个运营位显示
 */
public class WikiAndBrand {
    private LabelEncyclopedia labelEncyclopedia;
    private Brand brand;

    public LabelEncyclopedia getLabelEncyclopedia() {
        return labelEncyclopedia;
    }

    /**
     * Either part may be set to null; nothing here checks for it.
     */
    public void setLabelEncyclopedia(LabelEncyclopedia labelEncyclopedia) {
        this.labelEncyclopedia = labelEncyclopedia;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    /**
     * 标签的百科
     */
    public static class LabelEncyclopedia {
        private String id;
        private String title;
        private String url;
        private HashMap<String, String> event_params;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }

    /**
     * 标签下的品牌
     */
    public static class Brand {
        /**
         * Section heading for the brand block. Each BrandItem in brand_list carries its own name,
         * link and event parameters.
         */
        private String title;
        private List<BrandItem> brand_list;

        public String getTitle() {
            return title;
        }

        public List<BrandItem> getBrand_list() {
            return brand_list;
        }
    }

    /**
     * Nested directly in WikiAndBrand rather than inside Brand, so other code refers to it as
     * WikiAndBrand.BrandItem.
     */
    public static class BrandItem {
        private String name;
        private String url;
        private HashMap<String, String> event_params;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }
}
