/*
 * Binds one flash-sale deal row: cover image, title, hospital name, price, saving and purchase
 * count. A description view is shown only for deals that carry a coupon.
 */
package com.module.taodetail.controller.activity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.taodetail.model.bean.TaoList;
import com.oblanex.activity.R;

import java.util.List;

public class FlashSaleAdapter extends BaseQuickAdapter<TaoList, BaseViewHolder> {
    public FlashSaleAdapter(int layoutResId, @Nullable List<TaoList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaoList item) {
        ImageView icon = helper.getView(R.id.flash_sale_item_icon);
        Glide.with(mContext).load(item.getList_cover_image()).into(icon);
        helper.setText(R.id.flash_sale_item_title, item.getTitle())
                .setText(R.id.flash_sale_item_hosname, item.getHospital_name())
                .setText(R.id.flash_sale_item_price, "¥" + item.getPrice())
                .setText(R.id.flash_sale_item_discout, "省¥" + item.getDiscount_price())
                .setText(R.id.flash_sale_item_buynum, item.getTotalAppoint() + "人已买");
        // BaseViewHolder.setGone shows the view when it is passed true, so a coupon_type above 0
        // shows the description and a value of 0 or below hides it.
        if (item.getCoupon_type() > 0) {
            helper.setGone(R.id.flash_sale_item_desc, true);
        } else {
            helper.setGone(R.id.flash_sale_item_desc, false);
        }
    }
}
