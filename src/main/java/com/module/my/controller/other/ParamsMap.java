/*
 * Serializable holder that lets a string HashMap travel as one Bundle extra; setMap and getMap
 * store and return the same map instance.
 */
package com.module.my.controller.other;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 放进 Bundle 传给下一页的链接参数
 */
public class ParamsMap implements Serializable {

    private HashMap<String, String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
