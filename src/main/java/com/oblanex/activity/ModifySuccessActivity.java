/*
 * Shows a success screen whose one button closes it, which returns to the screen below it on the
 * back stack.
 */
package com.oblanex.activity;

import android.view.View;
import android.widget.Button;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

/**
 * 密码修改成功，返回登录
 */
public class ModifySuccessActivity extends BaseActivity {

    /**
     * With click set, taps on this button are delivered to widgetClick below.
     */
    @BindView(click = true, id = R.id.modify_success_bt)
    private Button backLoginBt;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_modify_success);
    }

    @Override
    public void widgetClick(View v) {
        // The base handling runs first; only the button's id then closes the screen.
        super.widgetClick(v);
        if (v.getId() == R.id.modify_success_bt) {
            finish();
        }
    }
}
