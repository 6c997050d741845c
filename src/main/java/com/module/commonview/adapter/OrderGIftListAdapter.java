/*
 * Shows one line per gift in an order-gift message, setting only the gift title; BaseQuickAdapter
 * inflates each row from the given layout id and calls convert once for each item.
 */
package com.module.commonview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.commonview.module.bean.GiftList;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 下单有礼消息里的礼品，每行一个
 */
public class OrderGIftListAdapter extends BaseQuickAdapter<GiftList, BaseViewHolder> {

    public OrderGIftListAdapter(int layoutResId, List<GiftList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftList item) {
        helper.setText(R.id.order_gift_item_title, item.getTitle());
    }
}
