package com.module.home.model.bean;

/**
 * 新人优惠券
 */
public class NewZtCouponsBean {

}
