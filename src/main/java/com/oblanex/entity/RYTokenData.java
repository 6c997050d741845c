/*
 * Holds one token String; nothing here checks its form or age.
 */
package com.oblanex.entity;

public class RYTokenData {
    private String token;

    public String getToken() {
        return token;
    }
}
