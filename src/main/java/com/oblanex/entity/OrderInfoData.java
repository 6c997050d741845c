package com.oblanex.entity;

/**
 * A read-only order summary with a title, hospital and doctor names, and a price String that
 * callers must parse before any arithmetic.
 */
public class OrderInfoData {
    private String title;
    private String hos_name;
    private String doc_name;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getHos_name() {
        return hos_name;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public String getPrice() {
        return price;
    }
}
