/*
 * Plain holder for the parts of a home screen. Setters store references unchanged, and getters
 * return them, or null until set.
 */
package com.oblanex.entity;

import java.util.List;

public class HomeData {
	
	private List<HuangDeng> huandeng;
	/**
	 * This is a single object, unlike the other four fields, which are lists.
	 */
	private HomeNav nav;
	private List<ZhuanTi> zt;
	private List<HomeTuij> tuij;
	private List<HomeBoard> board;
	
	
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
	public List<ZhuanTi> getZt() {
		return zt;
	}
	public void setZt(List<ZhuanTi> zt) {
		this.zt = zt;
	}
	public List<HomeTuij> getTuij() {
		return tuij;
	}
	public void setTuij(List<HomeTuij> tuij) {
		this.tuij = tuij;
	}
	public List<HomeBoard> getBoard() {
		return board;
	}
	public void setBoard(List<HomeBoard> board) {
		this.board = board;
	}
	
	
	

}
