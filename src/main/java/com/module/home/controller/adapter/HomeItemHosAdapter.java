/*
 * Fills each row of a layout supplied by the caller with the goods title and its price behind a ¥
 * sign, setting text by id through BaseQuickAdapter's helper.
 */
package com.module.home.controller.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 首页信息流医院医生卡片里的商品行：标题与价格
 */
public class HomeItemHosAdapter extends BaseQuickAdapter<HomeTaoData, BaseViewHolder> {

    public HomeItemHosAdapter(int layoutResId, @Nullable List<HomeTaoData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTaoData item) {
        helper.setText(R.id.home_item_hos_title, item.getTitle());
        // Uses getPrice, where HomeHosDocAdapter shows the discounted price.
        helper.setText(R.id.home_item_hos_price, "¥" + item.getPrice());
    }
}
