/*
 * Wraps a single phone string with a getter and no setter.
 */
package com.oblanex.entity;

public class UserPhoneData {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
