/*
 * Holds a doctor comparison: a title and two ComparedBean groups, A and B. Either group is null if
 * the response leaves it out.
 */
package com.module.home.model.bean;

/**
 * 医生对比：标题和上下两组
 */
public class SearchResultDoctor {
    private String comparedTitle;
    private ComparedBean comparedA;
    private ComparedBean comparedB;

    public String getComparedTitle() {
        return comparedTitle;
    }

    public ComparedBean getComparedA() {
        return comparedA;
    }

    public ComparedBean getComparedB() {
        return comparedB;
    }
}
