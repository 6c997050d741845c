/*
 * Shows alternative SKUs when one is sold out, each with an image, a title and a yuan-prefixed
 * discount price. The constructor copies the given context into the inherited mContext field, and
 * convert uses that field to start each Glide load.
 */
package com.module.commonview.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailBean;

import java.util.List;

/**
 * SKU已售罄时推荐的其他SKU
 */
public class SellOutAdapter extends BaseQuickAdapter<TaoDetailBean.SaleRecTaoBean, BaseViewHolder> {

    public SellOutAdapter(Context context, int layoutResId, List<TaoDetailBean.SaleRecTaoBean> data) {
        super(layoutResId, data);
        // Writes the base adapter's mContext, so it already holds this context before any row is
        // created.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaoDetailBean.SaleRecTaoBean item) {
        ImageView img = helper.getView(R.id.sku_sell_out_img);
        Glide.with(mContext).load(item.getImg()).into(img);
        helper.setText(R.id.sku_sell_out_title, item.getTitle())
                .setText(R.id.sku_sell_out_price, "¥" + item.getPrice_discount());
    }
}
