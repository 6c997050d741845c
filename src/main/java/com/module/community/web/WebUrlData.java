/*
 * Result of parsing an in-app link: the type value plus a map of the remaining key/value pairs.
 * Both can be replaced through their setters.
 */
package com.module.community.web;

import java.util.HashMap;

/**
 * 应用内链接 "type:eq:xxx:and:key:eq:value" 解析后的 type 和参数
 */
public class WebUrlData {
    private String type;
    private HashMap<String, String> parameter;

    public WebUrlData(String type, HashMap<String, String> parameter) {
        this.type = type;
        // The map is stored as given, not copied, so later changes the caller makes to it show
        // through getParameter.
        this.parameter = parameter;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HashMap<String, String> getParameter() {
        return parameter;
    }

    public void setParameter(HashMap<String, String> parameter) {
        this.parameter = parameter;
    }
}
