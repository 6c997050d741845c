/*
 * Fills each recommendation row of a BaseQuickAdapter with the item's image loaded by Glide, its
 * title and its discount price prefixed with ¥. The layout passed to the constructor must contain
 * the staggered_common_img, title and price ids used in convert.
 */
package com.module.shopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 购物车为空时的 为你推荐
 */
public class ShoppingCarRecommendAdapter extends BaseQuickAdapter<HomeTaoData, BaseViewHolder> {

    public ShoppingCarRecommendAdapter(int layoutResId, @Nullable List<HomeTaoData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTaoData item) {
        ImageView img = helper.getView(R.id.staggered_common_img);
        Glide.with(mContext).load(item.getImg()).into(img);
        helper.setText(R.id.staggered_common_title, item.getTitle())
                .setText(R.id.staggered_common_price, "¥" + item.getPrice_discount());
    }
}
