/*
 * Holds two lists that share the element type ProjcetSXitem. Setters store each list reference
 * unchanged, and getters return it, or null until set.
 */
package com.oblanex.entity;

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
