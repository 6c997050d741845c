/*
 * Wraps a UserData1 under data, a different type from the UserData that LoginData holds.
 */
package com.oblanex.entity;

public class LoginUserData {
    private UserData1 data;

    public UserData1 getData() {
        return data;
    }
}
