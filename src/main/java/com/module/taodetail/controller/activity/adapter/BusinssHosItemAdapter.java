/*
 * Binds one hospital cell in the district grid: a rounded thumbnail, a distance text and a name.
 * The cell width is sized so that three cells share one row.
 */
package com.module.taodetail.controller.activity.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.other.netWork.imageLoaderUtil.GlidePartRoundTransform;
import com.module.taodetail.model.bean.Hospital;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.List;

public class BusinssHosItemAdapter extends BaseQuickAdapter<Hospital, BaseViewHolder> {
    public BusinssHosItemAdapter(int layoutResId, @Nullable List<Hospital> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hospital item) {
        RelativeLayout container = helper.getView(R.id.business_item_item_container);
        // Same key and fallback of 0 as in BusinessHosAdapter.
        int screenWight = Cfg.loadInt(mContext, "windowsWight", 0);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        container.setLayoutParams(params);
        // Starts from the card width used by BusinessHosAdapter (stored width less 14 dp and 31
        // dp), removes another 30 dp and 14 dp, and splits the rest over the grid's three columns
        // by integer division; at a stored 1080 with dip2px scaling by 3, (1080 - 42 - 93 - 90 -
        // 42) / 3 = 271 px.
        params.width = (screenWight - Utils.dip2px(14)
                - Utils.dip2px(31)
                - Utils.dip2px(30)
                - Utils.dip2px(14)) / 3;
        container.setLayoutParams(params);

        ImageView icon = helper.getView(R.id.business_item_item_icon);
        // All four corners of the thumbnail are rounded by 3 dp.
        Glide.with(mContext).load(item.getImg())
                .bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(3), GlidePartRoundTransform.CornerType.ALL))
                .into(icon);

        helper.setText(R.id.business_item_item_distince, item.getDistance())
                .setText(R.id.business_item_item_hosname, item.getName());
    }
}
