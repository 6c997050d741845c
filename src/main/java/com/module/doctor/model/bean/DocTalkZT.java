package com.module.doctor.model.bean;

/**
 * 医生说顶部专题（页面只创建，不读字段）
 */
public class DocTalkZT {
}
