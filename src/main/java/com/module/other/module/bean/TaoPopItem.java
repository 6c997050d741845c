package com.module.other.module.bean;

/**
 * 筛选项
 */
public class TaoPopItem {
}
