/*
 * Plain holder for eight home-screen sections. Unlike HomeData, nearly every list here, zt and
 * tuij included, holds HuangDeng. Each getter returns the reference last stored by its setter, or
 * null.
 */
package com.oblanex.entity;

import java.util.List;

public class HomeData609 {
	
	private List<HuangDeng> huandeng;
	private HomeNav nav;
	/**
	 * ad1 and ad2 are separate lists of the same type, so each keeps its own order and contents.
	 */
	private List<HuangDeng> ad1;
	private List<HuangDeng> zt;
	private List<HuangDeng> tuij;
	private List<HuangDeng> ad2;
	private List<HuangDeng> hot;
	/**
	 * board is the one list here whose elements are BoardItem rather than HuangDeng.
	 */
	private List<BoardItem> board;


	public List<HuangDeng> getHuandeng() {
		return huandeng;
	}
	public void setHuandeng(List<HuangDeng> huandeng) {
		this.huandeng = huandeng;
	}
	public HomeNav getNav() {
		return nav;
	}
	public void setNav(HomeNav nav) {
		this.nav = nav;
	}
	public List<HuangDeng> getAd1() {
		return ad1;
	}
	public void setAd1(List<HuangDeng> ad1) {
		this.ad1 = ad1;
	}
	public List<HuangDeng> getZt() {
		return zt;
	}
	public void setZt(List<HuangDeng> zt) {
		this.zt = zt;
	}
	public List<HuangDeng> getTuij() {
		return tuij;
	}
	public void setTuij(List<HuangDeng> tuij) {
		this.tuij = tuij;
	}
	public List<HuangDeng> getAd2() {
		return ad2;
	}
	public void setAd2(List<HuangDeng> ad2) {
		this.ad2 = ad2;
	}
	public List<HuangDeng> getHot() {
		return hot;
	}
	public void setHot(List<HuangDeng> hot) {
		this.hot = hot;
	}
	public List<BoardItem> getBoard() {
		return board;
	}
	public void setBoard(List<BoardItem> board) {
		this.board = board;
	}
	
	
	

}
