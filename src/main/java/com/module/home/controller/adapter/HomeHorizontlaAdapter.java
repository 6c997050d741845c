/*
 * Fills each card with its title, a background color from the bean and an image loaded by Glide.
 * The caller supplies the layout, which must contain the three ids used.
 */
package com.module.home.controller.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.home.model.bean.CardBean;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 首页横向卡片：标题、图片，背景色由 CardBean.color 给出
 */
public class HomeHorizontlaAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    public HomeHorizontlaAdapter(int layoutResId, @Nullable List<CardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        helper.setText(R.id.home_horizontal_title, item.getTitle());
        // The value is used directly as an ARGB color int, so it needs its alpha byte; 0xFF0000
        // would draw transparent, while 0xFFFF0000 draws red.
        helper.getView(R.id.home_horizontal_item).setBackgroundColor(item.getColor());
        Glide.with(mContext).load(item.getImg()).into(helper.<android.widget.ImageView>getView(R.id.home_horizontal_img));
    }
}
