package com.module.doctor.model.bean;

/**
 * 医院预约的结果（调用方只看是否成功，不读字段）
 */
public class HosYuYueData {
}
