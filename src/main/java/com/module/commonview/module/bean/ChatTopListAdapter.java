/*
 * Shows each QuickReplyTop in a list by writing its send content into the chat_top_text view of
 * the item layout.
 */
package com.module.commonview.module.bean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 聊天页顶部一排快捷回复，点了就发出去（或打开链接）
 */
public class ChatTopListAdapter extends BaseQuickAdapter<QuickReplyTop, BaseViewHolder> {

    public ChatTopListAdapter(int layoutResId, List<QuickReplyTop> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickReplyTop item) {
        // Only the text is set here; the layout id given to the constructor must contain a view
        // with id chat_top_text.
        helper.setText(R.id.chat_top_text, item.getSend_content());
    }
}
