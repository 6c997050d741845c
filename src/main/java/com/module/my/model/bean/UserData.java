/*
 * Getter-only profile of the current user: identity, contacts, location, counters, sign-in and
 * membership flags, payout details, and a nested retention prompt. All values come through
 * reflection such as JSON parsing.
 */
package com.module.my.model.bean;

/**
 * 用户信息
 */
public class UserData {

    /**
     * The get_id getter keeps the underscore of the field name.
     */
    private String _id;
    private String img;
    private String nickname;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String level;
    /**
     * loginphone, isphone, phone and mobile are separate strings; nothing here relates them.
     */
    private String loginphone;
    private String real_name;
    private String isphone;
    private String phone;
    private String sharenum;
    /**
     * cash_money is the only int field and stays 0 unless set.
     */
    private int cash_money;
    /**
     * Post, follow and browse counts are strings, so callers parse them before any arithmetic.
     */
    private String postnum;
    private String followingnum;
    private String followingmenum;
    private String browsenum;
    private String browselog_class;
    /**
     * user_more and setuser_desc are returned as sent, with no defaults.
     */
    private String user_more;
    private String setuser_desc;
    /**
     * is_show_bargain, is_signin and is_member are string flags, not booleans.
     */
    private String is_show_bargain;
    /**
     * Order counters for unpaid, paid, to-evaluate and no-diary are also strings.
     */
    private String nopaynum;
    private String paynum;
    private String evaluationnum;
    private String nodiarynum;
    private String is_signin;
    private String signButtonTitle;
    private String is_member;
    private String member_discount;
    /**
     * Nested prompt; null unless filled.
     */
    private RecoveryReminder recoveryReminder;
    /**
     * alipay, full_name and mobile have getters only, like every other field.
     */
    private String alipay;
    private String full_name;
    private String mobile;

    public String get_id() {
        return _id;
    }

    public String getImg() {
        return img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLevel() {
        return level;
    }

    public String getLoginphone() {
        return loginphone;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getIsphone() {
        return isphone;
    }

    public String getPhone() {
        return phone;
    }

    public String getSharenum() {
        return sharenum;
    }

    public int getCash_money() {
        return cash_money;
    }

    public String getPostnum() {
        return postnum;
    }

    public String getFollowingnum() {
        return followingnum;
    }

    public String getFollowingmenum() {
        return followingmenum;
    }

    public String getBrowsenum() {
        return browsenum;
    }

    public String getBrowselog_class() {
        return browselog_class;
    }

    public String getUser_more() {
        return user_more;
    }

    public String getSetuser_desc() {
        return setuser_desc;
    }

    public String getIs_show_bargain() {
        return is_show_bargain;
    }

    public String getNopaynum() {
        return nopaynum;
    }

    public String getPaynum() {
        return paynum;
    }

    public String getEvaluationnum() {
        return evaluationnum;
    }

    public String getNodiarynum() {
        return nodiarynum;
    }

    public String getIs_signin() {
        return is_signin;
    }

    public String getSignButtonTitle() {
        return signButtonTitle;
    }

    public String getIs_member() {
        return is_member;
    }

    public String getMember_discount() {
        return member_discount;
    }

    public RecoveryReminder getRecoveryReminder() {
        return recoveryReminder;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getMobile() {
        return mobile;
    }
}
