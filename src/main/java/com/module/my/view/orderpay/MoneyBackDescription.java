/*
 * Web screen for refund terms. It only supplies the title and a URL under BASE_VER_URL for the
 * parent activity to use.
 */
package com.module.my.view.orderpay;

import com.module.my.controller.activity.MyWebViewActivity;
import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 退款说明
 */
public class MoneyBackDescription extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "退款说明";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/order/refunddescription/";
    }
}
