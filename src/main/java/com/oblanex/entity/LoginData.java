/*
 * Wraps a UserData under data, null until filled.
 */
package com.oblanex.entity;

public class LoginData {
    private UserData data;

    public UserData getData() {
        return data;
    }
}
