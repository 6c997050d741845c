package com.module.commonview.view;

/**
 * 聊天底部扩展面板的按钮：1 拍照，2 相册，3 问诊卡
 */
public class HeadIconSelectorView {

    public interface OnHeadIconClickListener {
        void onClick(int selectorId);
    }
}
