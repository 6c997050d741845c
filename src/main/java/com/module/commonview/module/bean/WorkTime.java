/*
 * Read-only start and end strings; nothing here parses them or checks their order.
 */
package com.module.commonview.module.bean;

public class WorkTime {
    private String start;
    private String end;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
