/*
 * Binds each QuickQuestion to a row of the layout passed to the constructor, showing its
 * send_content text in chat_tip_text.
 */
package com.module.commonview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.commonview.module.bean.QuickQuestion;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 聊天页底部的意向问题，每行一句，点了就发出去
 */
public class ChatTipListAdapter extends BaseQuickAdapter<QuickQuestion, BaseViewHolder> {

    public ChatTipListAdapter(int layoutResId, List<QuickQuestion> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickQuestion item) {
        helper.setText(R.id.chat_tip_text, item.getSend_content());
    }
}
