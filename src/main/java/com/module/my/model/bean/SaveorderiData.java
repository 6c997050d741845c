/*
 * Order save reply with a private order_id and no accessors.
 */
package com.module.my.model.bean;

/**
 * 保存订单返回
 */
public class SaveorderiData {

    private String order_id;
}
