package com.module.home.model.bean;

/**
 * 首页导航标签的点击记录（按天保存在本地库 showleabel）
 */
public class LeabelBean {
}
