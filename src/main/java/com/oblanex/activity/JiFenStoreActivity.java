package com.oblanex.activity;
import com.module.my.controller.activity.CreditActivity;

/**
 * 积分商城
 */
public class JiFenStoreActivity extends CreditActivity {
}
