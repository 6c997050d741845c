/*
 * Problem category with private id and title and no accessors.
 */
package com.module.my.model.bean;

/**
 * 问题分类
 */
public class TypeProblemData {

    private String id;
    private String title;
}
