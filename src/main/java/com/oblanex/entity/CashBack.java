package com.oblanex.entity;

public class CashBack {
    private CashBackD data;

    public CashBackD getData() {
        return data;
    }
}
