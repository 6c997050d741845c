/*
 * Binds one ranking card: a background image, a title, an optional gradient pill built from the
 * item's Desc, and a vertical inner list of ranked deals drawn by RankCardChildAdapter. Touches on
 * the inner list are first offered to the card's root view.
 */
package com.module.taodetail.controller.activity.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.taodetail.model.bean.Desc;
import com.module.taodetail.model.bean.RankList;
import com.module.taodetail.model.bean.RankTaoList;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.List;

public class RankCardAdapter extends BaseQuickAdapter<RankList, BaseViewHolder> {
    public RankCardAdapter(int layoutResId, @Nullable List<RankList> data) {
        super(layoutResId, data);
    }

    /**
     * Lint's accessibility warning is suppressed for the touch listener below, which never calls
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(final BaseViewHolder helper, RankList item) {
        ImageView bgIcon = helper.getView(R.id.rank_card_item_bg);
        Glide.with(mContext).load(item.getBackground_img()).into(bgIcon);
        helper.setText(R.id.rank_card_item_title, item.getTitle());
        final Desc desc = item.getDesc();
        // A null Desc hides the pill; setGone is called on both branches so a recycled holder
        // never keeps the previous card's pill state.
        if (desc != null) {
            helper.setGone(R.id.rank_card_desc_container, true);
            LinearLayout container = helper.getView(R.id.rank_card_desc_container);

            // The pill fades left to right from color_start to color_end, each turned into a color
            // int by Utils.setCustomColor, and has a 30 px corner radius.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Utils.setCustomColor(desc.getColor_start()), Utils.setCustomColor(desc.getColor_end())});
            gradientDrawable.setCornerRadius(30.0f);
            container.setBackground(gradientDrawable);

            helper.setText(R.id.rank_card_desc_title, desc.getText_value());

            ImageView descIcon = helper.getView(R.id.rank_card_desc_icon);
            Glide.with(mContext).load(desc.getText_icon()).into(descIcon);
        } else {
            helper.setGone(R.id.rank_card_desc_container, false);
        }

        List<RankTaoList> list = item.getList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        RecyclerView cardRecycler = helper.getView(R.id.rank_card_recycler);
        cardRecycler.setLayoutManager(layoutManager);
        // Each touch on the inner list goes to the card's root view first; when that view handles
        // it, the listener returns true and the list's own touch handling is skipped, otherwise
        // the list handles it as usual.
        cardRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });
        // A fresh child adapter is attached on every bind, replacing whatever list a recycled
        // holder showed before.
        RankCardChildAdapter childAdapter = new RankCardChildAdapter(R.layout.rank_card_item_child, list);
        cardRecycler.setAdapter(childAdapter);
    }
}
