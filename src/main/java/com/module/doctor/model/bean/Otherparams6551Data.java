/*
 * Holds two ids, tao_id and diary_id, from a page's otherparams; it has getters only and no
 * setters.
 */
package com.module.doctor.model.bean;

/**
 * 网页里“查看问题”（6551）的参数 otherparams
 */
public class Otherparams6551Data {
    private String tao_id;
    private String diary_id;

    public String getTao_id() {
        return tao_id;
    }

    public String getDiary_id() {
        return diary_id;
    }
}
