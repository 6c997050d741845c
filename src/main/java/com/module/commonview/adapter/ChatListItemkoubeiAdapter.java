/*
 * Binds each LocusData to a row of the layout passed to the constructor, putting the title in
 * compar_item_title and the address in compar_item_desc.
 */
package com.module.commonview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.commonview.module.bean.LocusData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 聊天里的口碑日记列表：标题和地址
 */
public class ChatListItemkoubeiAdapter extends BaseQuickAdapter<LocusData, BaseViewHolder> {

    public ChatListItemkoubeiAdapter(int layoutResId, List<LocusData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocusData item) {
        helper.setText(R.id.compar_item_title, item.getTitle());
        helper.setText(R.id.compar_item_desc, item.getAddress());
    }
}
