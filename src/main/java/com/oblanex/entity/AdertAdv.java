package com.oblanex.entity;

import java.util.HashMap;

public class AdertAdv {
    private StartTabbar tabbar;

    public StartTabbar getTabbar() {
        return tabbar;
    }

    public static class OtherBackgroundImgBean {
        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class BigPromotionBallBean {
        private String img_new;
        private HashMap<String, String> event_params;
        private String url;

        public String getImg_new() {
            return img_new;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class SecondFloorBean {
        private LoadDataBean loadData;
        private String loadingImg;
        private String placeholderImg;

        public LoadDataBean getLoadData() {
            return loadData;
        }

        public String getLoadingImg() {
            return loadingImg;
        }

        public String getPlaceholderImg() {
            return placeholderImg;
        }

        public static class LoadDataBean {
        }
    }
}
