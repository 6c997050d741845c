/*
 * Fills each review row on a SKU detail page with avatar, name and text, and passes taps on the
 * avatar and on the row's button to an ItemEventClick listener with the row's position. convert
 * sets both click listeners on every bind, replacing those left from the holder's previous item.
 * Each handler reads the shared listener field and helper.getLayoutPosition only when tapped.
 */
package com.module.commonview.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanex.activity.R;
import com.oblanex.entity.AppraisalListBean;

import java.util.List;

/**
 * SKU详情里的评价列表：点头像、点“查看”按钮都回调出去
 */
public class SkuCommentListAdapter extends BaseQuickAdapter<AppraisalListBean, BaseViewHolder> {

    private ItemEventClick mItemEventClick;

    public SkuCommentListAdapter(int layoutResId, List<AppraisalListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AppraisalListBean item) {
        ImageView head = helper.getView(R.id.sku_comment_head);
        Glide.with(mContext).load(item.getUser_img()).into(head);
        helper.setText(R.id.sku_comment_name, item.getUser_name())
                .setText(R.id.sku_comment_content, item.getContent());
        // The position comes from the holder at tap time, not from a value captured here, so it
        // stays correct after rows move.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemEventClick != null) {
                    mItemEventClick.onItemHeadClick(v, helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.sku_comment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemEventClick != null) {
                    mItemEventClick.onItemButtonClik(v, helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Passing null stops both callbacks; the handlers check the field on every tap.
     */
    public void setmItemEventClick(ItemEventClick itemEventClick) {
        this.mItemEventClick = itemEventClick;
    }

    public interface ItemEventClick {
        void onItemHeadClick(View mView, int pos);

        void onItemButtonClik(View mView, int pos);
    }
}
