/*
 * Invitation code to share, along with the logo and link sent with it; all three are strings with
 * getters only.
 */
package com.module.my.model.bean;

/**
 * 邀请码分享数据
 */
public class GetCodeData {

    private String invitationCode;
    private String logo;
    private String url;

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
