package com.module.home.model.bean;

/**
 * 扫码支付的结果（调用方只看是否成功，不读字段）
 */
public class SaozfData {
}
