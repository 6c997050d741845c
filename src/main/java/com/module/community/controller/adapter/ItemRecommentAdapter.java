/*
 * BaseQuickAdapter for Tao items in a horizontal recommendation strip, with the caller choosing
 * the layout. Each row gets an image with a placeholder, a title and a price taken from the item's
 * bottom_tao.
 */
package com.module.community.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.home.model.bean.Tao;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 商品列表中"热门推荐"的横向商品：图片、标题、价格
 */
public class ItemRecommentAdapter extends BaseQuickAdapter<Tao, BaseViewHolder> {

    public ItemRecommentAdapter(int layoutResId, @Nullable List<Tao> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tao item) {
        Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.home_other_placeholder).into((ImageView) helper.getView(R.id.tao_item_img));
        helper.setText(R.id.tao_item_title, item.getTitle());
        // Items without bottom_tao get an empty price instead of keeping a recycled row's old
        // text. Otherwise the text is ¥ plus that price, for example ¥350.
        helper.setText(R.id.tao_item_price, item.getBottom_tao() != null ? "¥" + item.getBottom_tao().getPrice() : "");
    }
}
