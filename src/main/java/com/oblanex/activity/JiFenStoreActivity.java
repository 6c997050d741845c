package com.oblanex.activity;

/**
 * 积分商城
 */
public class JiFenStoreActivity extends CreditActivity {
}
