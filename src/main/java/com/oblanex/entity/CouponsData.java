/*
 * Holds a list of String descriptions and a list of Integer money values. Nothing here makes their
 * sizes match.
 */
package com.oblanex.entity;

import java.util.List;

public class CouponsData {
    private List<String> desc;
    private List<Integer> money;

    public List<String> getDesc() {
        return desc;
    }

    public List<Integer> getMoney() {
        return money;
    }
}
