package com.oblanex.entity;

public class DuiBaUrl {
    private DataUrl data;

    public DataUrl getData() {
        return data;
    }
}
