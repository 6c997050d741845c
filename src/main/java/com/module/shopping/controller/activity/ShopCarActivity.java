/*
 * Shows a shopping-car screen: onCreate runs the base activity's setup first, then sets
 * activity_shop_car as the content view, while the base hooks for data and views do nothing here.
 */
package com.module.shopping.controller.activity;

import android.os.Bundle;

import com.module.base.view.YMBaseActivity;
import com.oblanex.activity.R;

public class ShopCarActivity extends YMBaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    // The statistics aspects are woven into this method at build time
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
    }
}
