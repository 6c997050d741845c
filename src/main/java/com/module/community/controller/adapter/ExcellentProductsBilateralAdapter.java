/*
 * BaseQuickAdapter for SpecialRecommendData.TaoListBean items in a vertical card, with the caller
 * supplying the layout id. Each row gets an image with a placeholder, a title and a yuan-prefixed
 * price.
 */
package com.module.community.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.home.model.bean.SpecialRecommendData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 双列列表里高价优品卡片的竖排商品：图片、标题、价格
 */
public class ExcellentProductsBilateralAdapter extends BaseQuickAdapter<SpecialRecommendData.TaoListBean, BaseViewHolder> {

    public ExcellentProductsBilateralAdapter(int layoutResId, @Nullable List<SpecialRecommendData.TaoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialRecommendData.TaoListBean item) {
        Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.home_other_placeholder).into((ImageView) helper.getView(R.id.tao_item_img));
        helper.setText(R.id.tao_item_title, item.getTitle());
        // The price text is ¥ plus price_discount unchanged; for example 88 becomes ¥88. No rank
        // badge is set here.
        helper.setText(R.id.tao_item_price, "¥" + item.getPrice_discount());
    }
}
