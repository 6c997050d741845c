package com.oblanex.entity;

public class UserPhone {
    private UserPhoneData data;

    public UserPhoneData getData() {
        return data;
    }
}
