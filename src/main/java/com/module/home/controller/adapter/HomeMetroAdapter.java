/*
 * Binds each grid entry's title and image through BaseQuickAdapter, which creates holders from the
 * layout passed to the constructor and calls convert once for each item it binds. That layout must
 * contain the title and image views looked up in convert.
 */
package com.module.home.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.home.model.bean.HuangDeng1;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 首页地铁图（四宫格）的条目：图片与标题
 */
public class HomeMetroAdapter extends BaseQuickAdapter<HuangDeng1, BaseViewHolder> {

    public HomeMetroAdapter(int layoutResId, @Nullable List<HuangDeng1> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuangDeng1 item) {
        helper.setText(R.id.home_newmetro_title, item.getTitle());
        // mContext here is the context field provided by BaseQuickAdapter; the placeholder shows
        // until the image loads.
        Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.home_other_placeholder)
                .into(helper.<ImageView>getView(R.id.home_newmetro_img));
    }
}
