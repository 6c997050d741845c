/*
 * Wraps a list of HomeTaoData items under data, null until filled.
 */
package com.oblanex.entity;

import java.util.List;

public class HomeTao {
    private List<HomeTaoData> data;

    public List<HomeTaoData> getData() {
        return data;
    }
}
