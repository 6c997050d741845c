package com.oblanex.entity;

public class Home609 {
    private HomeData609 data;

    public HomeData609 getData() {
        return data;
    }
}
