package com.oblanex.entity;

public class BotherSwitch {
    private BotherData data;

    public BotherData getData() {
        return data;
    }
}
