/*
 * Pairs a page URL with its HTTP headers. Both are set only by the constructor and read through
 * the getters.
 */
package com.module.other.netWork.netWork;

import java.util.Map;

/**
 * 网页的地址和请求头 (SignUtils.getAddressAndHead 生成)
 */
public class WebSignData {
    private String url;
    private Map<String, String> httpHeaders;

    public WebSignData(String url, Map<String, String> httpHeaders) {
        this.url = url;
        this.httpHeaders = httpHeaders;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }
}
