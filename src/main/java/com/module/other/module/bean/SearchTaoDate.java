package com.module.other.module.bean;

/**
 * 对比页搜索商品的结果
 */
public class SearchTaoDate {
}
