/*
 * Pairs a string with an int number; both are set once by the constructor and have no setters.
 */
package com.module.commonview.module.bean;

public class DiariesPostShowData {
    private String data;
    private int number;

    public String getData() {
        return data;
    }

    public int getNumber() {
        return number;
    }

    public DiariesPostShowData(String data, int number) {
        this.data = data;
        this.number = number;
    }
}
