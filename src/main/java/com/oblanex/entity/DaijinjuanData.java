/*
 * Plain holder for two strings. num is kept as text, so any caller that needs a number must parse
 * it.
 */
package com.oblanex.entity;

public class DaijinjuanData {
	
	private String num;//String	可用代金券的个数
	private String pay_type;
	
	
	
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getPay_type() {
		return pay_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	

}
