/*
 * Shipping address made of recipient name, phone and address text, all strings exposed through
 * getters only.
 */
package com.module.my.model.bean;

/**
 * 收货地址
 */
public class GetaddressData {

    private String name;
    private String phone;
    private String address;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
