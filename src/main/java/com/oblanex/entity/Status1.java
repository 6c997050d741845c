package com.oblanex.entity;

public class Status1 {
    private Status1Data data;

    public Status1Data getData() {
        return data;
    }
}
