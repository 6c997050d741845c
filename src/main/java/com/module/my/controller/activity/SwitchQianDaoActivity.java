/*
 * Keeps a daily check-in reminder switch in local config and starts or stops the notification
 * service to match.
 */
package com.module.my.controller.activity;

import android.content.Intent;

import com.oblanex.service.NotificationService;
import com.oblanex.util.Cfg;

/**
 * 签到提醒开关：开启后每天提醒签到（switch1、sign_flag 为 "1"）
 */
public class SwitchQianDaoActivity extends MySwitchActivity {

    @Override
    protected String getTitleText() {
        return "签到提醒";
    }

    @Override
    protected String getLabelText() {
        return "每日签到提醒";
    }

    @Override
    protected void initData() {
        // A missing value loads as "", which is not "0", so the switch starts on until it has been
        // turned off once.
        showSwitch(!"0".equals(Cfg.loadStr(mContext, "switch1", "")));
    }

    @Override
    protected void onSwitchChanged(boolean on) {
        Cfg.saveStr(mContext, "switch1", on ? "1" : "0");
        // Both keys always get the same "1" or "0".
        Cfg.saveStr(mContext, "sign_flag", on ? "1" : "0");
        Intent intent = new Intent(mContext, NotificationService.class);
        if (on) {
            startService(intent);
        } else {
            stopService(intent);
        }
    }
}
