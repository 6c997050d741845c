/*
 * Provides a base screen for one settings toggle. initView fills the title and label from the
 * subclass and wires the back button. showSwitch, which this class never calls itself, both shows
 * a state and attaches the change listener. Until a subclass calls it, toggling reports nothing to
 * onSwitchChanged.
 */
package com.module.my.controller.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.module.base.view.YMBaseActivity;
import com.oblanex.activity.R;

/**
 * 设置里的单个开关页：标题、说明和一个开关，子类负责读取和保存开关状态
 */
public abstract class MySwitchActivity extends YMBaseActivity {

    /**
     * Assigned only in initView, so showSwitch must not run before it.
     */
    protected CheckBox mSwitch;

    protected abstract String getTitleText();

    protected abstract String getLabelText();

    /**
     * 开关被用户改变
     */
    protected abstract void onSwitchChanged(boolean on);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_switch;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.my_switch_title)).setText(getTitleText());
        ((TextView) findViewById(R.id.my_switch_label)).setText(getLabelText());
        findViewById(R.id.my_switch_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSwitch = findViewById(R.id.my_switch_cb);
    }

    /**
     * 显示开关状态，之后的改变才回调 onSwitchChanged
     */
    protected void showSwitch(boolean on) {
        // Removing the listener before setChecked keeps the state shown from storage from firing
        // onSwitchChanged and being saved again.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(on);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSwitchChanged(isChecked);
            }
        });
    }
}
