/*
 * An invitation code, a URL and a logo, all Strings readable only through getters.
 */
package com.oblanex.entity;

public class GetCodeData {
    private String invitationCode;
    private String url;
    private String logo;

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }
}
