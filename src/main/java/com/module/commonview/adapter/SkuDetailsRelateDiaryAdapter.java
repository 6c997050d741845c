/*
 * Fills each card of the horizontal related-diary strip on a SKU page with a cover image, a title
 * and the author's name from BBsListData550; BaseQuickAdapter inflates rows from the given layout
 * id and calls convert for each item.
 */
package com.module.commonview.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.activity.R;

import java.util.List;

/**
 * SKU详情里相关的美丽日记（横向）
 */
public class SkuDetailsRelateDiaryAdapter extends BaseQuickAdapter<BBsListData550, BaseViewHolder> {

    public SkuDetailsRelateDiaryAdapter(int layoutResId, List<BBsListData550> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBsListData550 item) {
        ImageView img = helper.getView(R.id.beauty_diary_img);
        Glide.with(mContext).load(item.getImg()).into(img);
        helper.setText(R.id.beauty_diary_title, item.getTitle())
                .setText(R.id.beauty_diary_name, item.getUser_name());
    }
}
