/*
 * Implementers must handle receiveMessage, which gets the message bean and its group id.
 * onFocusCallBack has an empty default body.
 */
package com.module.commonview.module.other;

import com.module.commonview.module.bean.MessageBean;

/**
 * 聊天页收到的推送：新消息，以及对方正在输入之类的标题提示
 */
public interface MessageCallBack {

    void receiveMessage(MessageBean.DataBean msgbean, String group_id);

    /**
     * 标题提示，不需要的页面可以不实现
     */
    default void onFocusCallBack(String text) {
    }
}
