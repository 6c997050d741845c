package com.module.other.netWork.netWork;

import com.lzy.okgo.model.HttpParams;

/**
 * OkGo 请求参数, 已含公共参数 (SignUtils.buildHttpParam5 生成)
 */
public class YMHttpParams extends HttpParams {
}
