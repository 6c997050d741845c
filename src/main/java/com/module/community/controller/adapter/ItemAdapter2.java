/*
 * BaseQuickAdapter for CustomizeImgRecomment.TaoListBean items in horizontal strips, with the
 * caller choosing the layout. Each row gets an image with a placeholder, a title and a
 * yuan-prefixed discount price. A rank badge appears only for a nonzero badge resource.
 */
package com.module.community.controller.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.home.model.bean.CustomizeImgRecomment;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 自定义图片推荐卡片的横向商品：图片、排名角标、标题、价格
 */
public class ItemAdapter2 extends BaseQuickAdapter<CustomizeImgRecomment.TaoListBean, BaseViewHolder> {

    public ItemAdapter2(int layoutResId, @Nullable List<CustomizeImgRecomment.TaoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizeImgRecomment.TaoListBean item) {
        Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.home_other_placeholder).into((ImageView) helper.getView(R.id.tao_item_img));
        helper.setText(R.id.tao_item_title, item.getTitle());
        helper.setText(R.id.tao_item_price, "¥" + item.getPrice_discount());
        // 排行角标：榜单才设了 img_resouce，没有的不显示
        ImageView rank = helper.getView(R.id.tao_item_rank);
        // A nonzero img_resouce is passed as a drawable resource id. Visibility is set on both
        // branches so a recycled row never keeps a badge from its previous item.
        if (item.getImg_resouce() != 0) {
            rank.setVisibility(View.VISIBLE);
            rank.setImageResource(item.getImg_resouce());
        } else {
            rank.setVisibility(View.GONE);
        }
    }
}
