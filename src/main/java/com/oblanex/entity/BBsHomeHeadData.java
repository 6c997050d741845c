/*
 * Plain holder for five lists. Each setter stores the given list reference as is, and each getter
 * returns that same reference, or null if it was never set.
 */
package com.oblanex.entity;

import com.module.community.model.bean.BBsListData550;

import java.util.List;

public class BBsHomeHeadData {

	private List<HuangDeng> huandeng;//幻灯
	private List<Part550> parts;
	private List<HuangDeng> post;
	/**
	 * Unlike the other four lists, this one holds full list entries of type BBsListData550.
	 */
	private List<BBsListData550> toppost;
	private List<ZhuanTi> zt;
	
	
	public List<HuangDeng> getHuandeng() {
		return huandeng;
	}
	public void setHuandeng(List<HuangDeng> huandeng) {
		this.huandeng = huandeng;
	}
	public List<Part550> getParts() {
		return parts;
	}
	public void setParts(List<Part550> parts) {
		this.parts = parts;
	}
	public List<HuangDeng> getPost() {
		return post;
	}
	public void setPost(List<HuangDeng> post) {
		this.post = post;
	}
	public List<BBsListData550> getToppost() {
		return toppost;
	}
	public void setToppost(List<BBsListData550> toppost) {
		this.toppost = toppost;
	}
	public List<ZhuanTi> getZt() {
		return zt;
	}
	public void setZt(List<ZhuanTi> zt) {
		this.zt = zt;
	}
	
	
	
	
}
