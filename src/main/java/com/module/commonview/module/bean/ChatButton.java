/*
 * Holds a chat button's label text and its chat URL as two plain string properties, with no
 * checking on either.
 */
package com.module.commonview.module.bean;

/**
 * 聊天按钮
 */
public class ChatButton {
    private String btn_text;
    private String chat_url;

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getChat_url() {
        return chat_url;
    }

    public void setChat_url(String chat_url) {
        this.chat_url = chat_url;
    }
}
