/*
 * Serializable wrapper that lets a HashMap of strings be stored and passed whole; it exposes only
 * a setter.
 */
package com.module.commonview.module.bean;

import java.io.Serializable;
import java.util.HashMap;

public class SerMap implements Serializable {
    private HashMap<String, String> map;

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
