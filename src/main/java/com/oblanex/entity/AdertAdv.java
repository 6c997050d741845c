/*
 * Read-only holders. AdertAdv carries one StartTabbar, and its static nested classes describe
 * image records, a link with string event parameters, and the three-part SecondFloorBean. None of
 * the nested types is a field of AdertAdv itself, and no class here has a setter or constructor,
 * so an instance made with new returns null from every getter.
 */
package com.oblanex.entity;

import java.util.HashMap;

public class AdertAdv {
    private StartTabbar tabbar;

    public StartTabbar getTabbar() {
        return tabbar;
    }

    /**
     * Static, so it can be created without an enclosing AdertAdv instance, the same as every other
     * nested class here.
     */
    public static class OtherBackgroundImgBean {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * img_new, url and event_params are independent and may be null separately, so callers need to
     * check each one.
     */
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

    /**
     * Groups three separate records. Only loadData adds more than an image, namely url,
     * location_url, h_w and event parameters.
     */
    public static class SecondFloorBean {
        private LoadDataBean loadData;
        private LoadingImgBean loadingImg;
        private PlaceholderImgBean placeholderImg;

        public LoadDataBean getLoadData() {
            return loadData;
        }

        public LoadingImgBean getLoadingImg() {
            return loadingImg;
        }

        public PlaceholderImgBean getPlaceholderImg() {
            return placeholderImg;
        }

        public static class LoadDataBean {
            private String url;
            private String location_url;
            private String img;
            /**
             * Kept as a String, not a number, so any size computed from it has to be parsed first.
             */
            private String h_w;
            private HashMap<String, String> event_params;

            public String getUrl() {
                return url;
            }

            public String getLocation_url() {
                return location_url;
            }

            public String getImg() {
                return img;
            }

            public String getH_w() {
                return h_w;
            }

            public HashMap<String, String> getEvent_params() {
                return event_params;
            }
        }

        public static class LoadingImgBean {
            private String img;

            public String getImg() {
                return img;
            }
        }

        public static class PlaceholderImgBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
