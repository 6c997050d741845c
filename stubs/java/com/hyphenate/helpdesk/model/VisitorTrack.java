// Stand-in for the Hyphenate helpdesk SDK's VisitorTrack: the item the visitor looked at.
package com.hyphenate.helpdesk.model;

public class VisitorTrack {

    private String title;
    private String price;
    private String desc;
    private String imageUrl;
    private String itemUrl;

    public VisitorTrack title(String title) {
        this.title = title;
        return this;
    }

    public VisitorTrack price(String price) {
        this.price = price;
        return this;
    }

    public VisitorTrack desc(String desc) {
        this.desc = desc;
        return this;
    }

    public VisitorTrack imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public VisitorTrack itemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
        return this;
    }
}
