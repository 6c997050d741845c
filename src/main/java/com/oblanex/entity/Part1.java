/*
 * Wraps a list of Part1Data entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class Part1 {
    private List<Part1Data> data;

    public List<Part1Data> getData() {
        return data;
    }
}
