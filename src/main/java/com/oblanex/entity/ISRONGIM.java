/*
 * Wraps one ISRONGIMData under data.
 */
package com.oblanex.entity;

public class ISRONGIM {
    private ISRONGIMData data;

    public ISRONGIMData getData() {
        return data;
    }
}
