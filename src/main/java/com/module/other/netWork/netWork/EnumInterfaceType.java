/*
 * Request methods for registered interfaces; POST is the only value.
 */
package com.module.other.netWork.netWork;

/**
 * 接口的请求方式
 */
public enum EnumInterfaceType {
    POST
}
