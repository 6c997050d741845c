/*
 * Keeps a push-notification switch in local config; turning it off also reports this device's
 * JPush registration id to the server, while turning it on only updates the local value.
 */
package com.module.my.controller.activity;

import android.content.Intent;

import com.module.base.api.BaseCallBackListener;
import com.module.my.model.api.JPushClosedApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.Cfg;

import java.util.HashMap;

import cn.jpush.android.api.JPushInterface;

/**
 * 消息推送开关（message 为 "2" 时关闭）；关闭时通知服务器不再推送
 */
public class SwitchRemindMeActivity extends MySwitchActivity {

    @Override
    protected String getTitleText() {
        return "消息推送";
    }

    @Override
    protected String getLabelText() {
        return "接收消息推送";
    }

    @Override
    protected void initData() {
        // Only a stored "2" shows the switch off, so an unset value counts as on.
        showSwitch(!"2".equals(Cfg.loadStr(mContext, "message", "")));
    }

    @Override
    protected void onSwitchChanged(boolean on) {
        Cfg.saveStr(mContext, "message", on ? "1" : "2");
        if (!on) {
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("reg_id", JPushInterface.getRegistrationID(mContext));
            // The reply is ignored; the local value was already saved above, whether or not this
            // request succeeds.
            new JPushClosedApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
                @Override
                public void onSuccess(ServerData serverData) {
                }
            });
        }
    }

    /**
     * 设置页打开本页时已关闭自己，返回时重新打开设置页
     */
    @Override
    public void onBackPressed() {
        // The settings page is started before super.onBackPressed finishes this one.
        startActivity(new Intent(mContext, SelfSettingActivity.class));
        super.onBackPressed();
    }
}
