/*
 * Drives a do-not-disturb switch whose state lives on the server: the first load only queries it,
 * and each toggle sends the new value, with the reply's type deciding what the switch shows.
 */
package com.module.my.controller.activity;

import com.module.base.api.BaseCallBackListener;
import com.module.my.model.api.DisturbApi;
import com.module.my.model.bean.BotherData;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;

/**
 * 消息免打扰开关，状态存在服务器：flag "1" 为本开关，type "2" 表示关闭
 */
public class SwitchBotherMeActivity extends MySwitchActivity {

    @Override
    protected String getTitleText() {
        return "消息免打扰";
    }

    @Override
    protected String getLabelText() {
        return "夜间免打扰";
    }

    @Override
    protected void initData() {
        disturb(null);
    }

    /**
     * On sends "1" and off sends "2", matching the reading side, where only a returned "2" shows
     * the switch off.
     */
    @Override
    protected void onSwitchChanged(boolean on) {
        disturb(on ? "1" : "2");
    }

    /**
     * type 为空时只读取状态
     */
    private void disturb(String type) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("flag", "1");
        if (type != null) {
            maps.put("type", type);
        }
        // The switch is redrawn from the server's reply rather than from the tapped value; a reply
        // whose code is not "1" only shows the server message and does not call showSwitch.
        new DisturbApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    BotherData botherData = JSONUtil.TransformSingleBean(serverData.data, BotherData.class);
                    showSwitch(!"2".equals(botherData.getType()));
                } else {
                    mFunctionManager.showShort(serverData.message);
                }
            }
        });
    }
}
