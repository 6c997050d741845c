/*
 * Holds two lists of ProjcetSXitem, kind and method, behind plain getters and setters that store
 * and return the given reference, so either list stays null until its setter is called.
 */
package com.module.my.model.bean;

import com.module.commonview.module.bean.ProjcetSXitem;

import java.util.List;

public class ProjcetSXData {

    private List<ProjcetSXitem> kind;
    private List<ProjcetSXitem> method;

    public List<ProjcetSXitem> getKind() {
        return kind;
    }

    public void setKind(List<ProjcetSXitem> kind) {
        this.kind = kind;
    }

    public List<ProjcetSXitem> getMethod() {
        return method;
    }

    public void setMethod(List<ProjcetSXitem> method) {
        this.method = method;
    }
}
