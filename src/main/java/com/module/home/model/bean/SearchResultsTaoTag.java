/*
 * Holds one tag's content, text and int resource. All three are set in the constructor and have no
 * setters, so a tag is fixed once made.
 */
package com.module.home.model.bean;

/**
 * 商品行底部的一个标签（促销、分期、保险、红包）
 */
public class SearchResultsTaoTag {
    private String content;
    private String tagText;
    private int resource;

    public String getContent() {
        return content;
    }

    public String getTagText() {
        return tagText;
    }

    public int getResource() {
        return resource;
    }

    public SearchResultsTaoTag(String content, String tagText, int resource) {
        this.content = content;
        this.tagText = tagText;
        this.resource = resource;
    }
}
