/*
 * Holds three strings, a user id, a group id and an extended description, with getters only;
 * ChatRecommendHosListData nests one of these.
 */
package com.module.commonview.module.bean;

public class ChatData {
    private String user_id;
    private String group_id;
    private String extend_desc;

    public String getUser_id() {
        return user_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getExtend_desc() {
        return extend_desc;
    }
}
