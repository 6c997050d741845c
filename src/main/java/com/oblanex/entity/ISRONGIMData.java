/*
 * Holds is_rongyun and hos_userid as Strings; the first is text, not a boolean, so callers compare
 * it.
 */
package com.oblanex.entity;

public class ISRONGIMData {
    private String is_rongyun;
    private String hos_userid;

    public String getIs_rongyun() {
        return is_rongyun;
    }

    public String getHos_userid() {
        return hos_userid;
    }
}
