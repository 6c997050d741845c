/*
 * Binds one navigation board entry: an icon loaded by Glide from the item's image URL, with the
 * item's title as its label.
 */
package com.module.taodetail.controller.activity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.taodetail.model.bean.NavBoard;
import com.oblanex.activity.R;

import java.util.List;

public class TaoTopFiveBallAdapter extends BaseQuickAdapter<NavBoard, BaseViewHolder> {

    public TaoTopFiveBallAdapter(int layoutResId, @Nullable List<NavBoard> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavBoard item) {
        ImageView icon = helper.getView(R.id.tao_top_five_list_item_icon);
        // Glide loads the image asynchronously into the holder's view and replaces any earlier
        // request on that view.
        Glide.with(mContext).load(item.getImg()).into(icon);
        helper.setText(R.id.tao_top_five_list_item_text, item.getTitle());
    }
}
