/*
 * Read-only card data: an int id, an object id and type as strings, and a nested GuijiBean. id
 * reads 0 when never set, while the string fields and guiji read null.
 */
package com.module.commonview.module.bean;

public class WenZhenKaData {
    private int id;
    private String obj_id;
    private String obj_type;
    private WenZhenKaData.GuijiBean guiji;

    public int getId() {
        return id;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getObj_type() {
        return obj_type;
    }

    public WenZhenKaData.GuijiBean getGuiji() {
        return guiji;
    }

    /**
     * Static nested holder of a title, a message title, an image and a URL, so it can exist
     * without a WenZhenKaData instance.
     */
    public static class GuijiBean {
        private String title;
        private String msg_title;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
