package com.module.other.netWork.netWork;

import com.quicklyack.constant.FinalConstant;

/**
 * 网络层的常量: 渠道, 接口的默认 scheme 和 host, 带版本的网页基地址
 */
public class FinalConstant1 {
    /** 渠道 */
    public static final String YUEMEI_MARKET = "baidu_market";
    public static final String HTTPS = "https";
    /** NetWork 接口的默认 host */
    public static final String BASE_URL = "sjapp.example";
    /** 带版本的基地址, 后接 "/模块/方法/" */
    public static final String BASE_VER_URL = HTTPS + "://" + BASE_URL + "/" + FinalConstant.VER;
}
