package com.oblanex.entity;

public class BBsButton {
    private String code;
    private String message;
    private BBsButtonData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BBsButtonData getData() {
        return data;
    }
}
