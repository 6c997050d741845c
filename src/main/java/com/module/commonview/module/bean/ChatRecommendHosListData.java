/*
 * Wraps a single ChatData as its chat_data, readable through one getter.
 */
package com.module.commonview.module.bean;

public class ChatRecommendHosListData {
    private ChatData chat_data;

    public ChatData getChat_data() {
        return chat_data;
    }
}
