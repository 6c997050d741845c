package com.module.my.model.bean;

/**
 * 收货地址
 */
public class GetaddressData {

    private String name;
    private String phone;
    private String address;
}
