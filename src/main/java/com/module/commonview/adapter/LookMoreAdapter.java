/*
 * Fills each horizontal "see more" card in a chat with its image and title from a LocusData item;
 * BaseQuickAdapter inflates the row from the layout id passed to the constructor and calls convert
 * once for each item.
 */
package com.module.commonview.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.commonview.module.bean.LocusData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 聊天里“看更多”的横排卡片：图和标题
 */
public class LookMoreAdapter extends BaseQuickAdapter<LocusData, BaseViewHolder> {
    private final String mHosId;

    public LookMoreAdapter(int layoutResId, List<LocusData> data, String hosId) {
        super(layoutResId, data);
        this.mHosId = hosId;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocusData item) {
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.more_sku_img));
        helper.setText(R.id.more_sku_title, item.getTitle());
    }
}
