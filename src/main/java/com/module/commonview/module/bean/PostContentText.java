/*
 * Text block of PostContentList with one read-only content string.
 */
package com.module.commonview.module.bean;

public class PostContentText {
    private String content;

    public String getContent() {
        return content;
    }
}
