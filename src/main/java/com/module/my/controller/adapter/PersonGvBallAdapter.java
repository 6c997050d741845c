/*
 * Shows promotion balls that share the given width equally, each loading its image with Glide and,
 * when tapped, sending its statistics parameters and then opening its URL through the app's link
 * handler.
 */
package com.module.my.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.R;
import com.oblanex.entity.AdertAdv;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.List;

/**
 * 我的页大促小球，小球平分背景图的宽度
 */
public class PersonGvBallAdapter extends BaseQuickAdapter<AdertAdv.BigPromotionBallBean, BaseViewHolder> {

    private Context context;
    private int windowsWight;

    public PersonGvBallAdapter(Context context, int layoutResId, List<AdertAdv.BigPromotionBallBean> data, int windowsWight) {
        super(layoutResId, data);
        this.context = context;
        this.windowsWight = windowsWight;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AdertAdv.BigPromotionBallBean item) {
        ImageView ballView = helper.getView(R.id.person_ball_img);
        ViewGroup.LayoutParams params = ballView.getLayoutParams();
        // The width is split by the current item count with integer division, e.g. 1080 across 4
        // balls gives 270 each and across 7 gives 154; changing the list changes every ball's
        // width on its next bind.
        params.width = windowsWight / getData().size();
        ballView.setLayoutParams(params);
        Glide.with(context).load(item.getImg_new()).into(ballView);
        ballView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics call runs before navigation, using the item captured when the
                // cell was bound.
                YmStatistics.getInstance().tongjiApp(item.getEvent_params());
                WebUrlTypeUtil.getInstance(context).urlToApp(item.getUrl());
            }
        });
    }
}
