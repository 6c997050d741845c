/*
 * Getter-only wallet summary. Balances and account details are strings, while withdrawal limits
 * and counters are int or float. Numeric fields read 0 unless set.
 */
package com.module.my.model.bean;

/**
 * 钱包概况
 */
public class YuemeiWalletBean {

    /**
     * Balances are kept as strings, so callers parse them before comparing.
     */
    private String balance;
    private String desc;
    private String on_extract_balance;
    private String un_extract_balance;
    private String proceeds_account;
    /**
     * account_type is an int code, unlike the string account fields around it.
     */
    private int account_type;
    private String real_name;
    /**
     * is_real is a string flag, not a boolean.
     */
    private String is_real;
    private String poundage;
    /**
     * Month, day and current-max totals are floats; the matching maximum and minimum limits are
     * ints.
     */
    private float month_money;
    private int month_max_money;
    private int day_max_limit;
    /**
     * withdrawNum is an int count, while the month and day withdraw values are floats.
     */
    private int withdrawNum;
    private float withdrawMonthNum;
    private float withdrawDayNum;
    private int every_min_money;
    private int day_max_money;
    private float day_money;
    private float now_max_money;

    public String getBalance() {
        return balance;
    }

    public String getDesc() {
        return desc;
    }

    public String getOn_extract_balance() {
        return on_extract_balance;
    }

    public String getUn_extract_balance() {
        return un_extract_balance;
    }

    public String getProceeds_account() {
        return proceeds_account;
    }

    public int getAccount_type() {
        return account_type;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getIs_real() {
        return is_real;
    }

    public String getPoundage() {
        return poundage;
    }

    public float getMonth_money() {
        return month_money;
    }

    public int getMonth_max_money() {
        return month_max_money;
    }

    public int getDay_max_limit() {
        return day_max_limit;
    }

    public int getWithdrawNum() {
        return withdrawNum;
    }

    public float getWithdrawMonthNum() {
        return withdrawMonthNum;
    }

    public float getWithdrawDayNum() {
        return withdrawDayNum;
    }

    public int getEvery_min_money() {
        return every_min_money;
    }

    public int getDay_max_money() {
        return day_max_money;
    }

    public float getDay_money() {
        return day_money;
    }

    public float getNow_max_money() {
        return now_max_money;
    }
}
