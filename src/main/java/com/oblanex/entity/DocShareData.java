/*
 * Holds url, img, doc_name, hos_name and range, all Strings read through getters only. range is
 * text, so any numeric use needs parsing.
 */
package com.oblanex.entity;

public class DocShareData {
    private String url;
    private String img;
    private String doc_name;
    private String hos_name;
    private String range;

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public String getHos_name() {
        return hos_name;
    }

    public String getRange() {
        return range;
    }
}
