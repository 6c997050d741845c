/*
 * Binds one ranked deal inside a ranking card: a rounded image, a rank tag icon, a subtitle, a
 * title and a description whose style depends on the item's type string. Types "1" and "2" show
 * the description as bold red text at 12 and 11 sp and hide the score bar. Type "3" shows a plain
 * 10 sp description and a score bar filled from that same value.
 */
package com.module.taodetail.controller.activity.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.doctor.view.StaScoreBar;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.RankTaoList;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.List;

public class RankCardChildAdapter extends BaseQuickAdapter<RankTaoList, BaseViewHolder> {
    public RankCardChildAdapter(int layoutResId, @Nullable List<RankTaoList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankTaoList item) {
        ImageView childIcon = helper.getView(R.id.rank_card_item_child_icon);
        // The image corners are rounded by 5 dp through GlideRoundTransform.
        Glide.with(mContext).load(item.getImg()).transform(new GlideRoundTransform(mContext, Utils.dip2px(5))).into(childIcon);
        ImageView childTag = helper.getView(R.id.rank_card_item_child_tag);
        Glide.with(mContext).load(item.getTop_icon()).into(childTag);
        String subtitile = item.getSubtitle();
        if (!EmptyUtils.isEmpty(subtitile)) {
            helper.setText(R.id.rank_card_item_child_subtitle, subtitile);
        } else {
            // An empty string is set, rather than the step being skipped, so that any subtitle
            // left on a recycled holder is cleared.
            helper.setText(R.id.rank_card_item_child_subtitle, "");
        }
        helper.setText(R.id.rank_card_item_child_title, item.getTitle());
        TextView tvDesc = helper.getView(R.id.rank_card_item_child_desc);
        // Any type other than "1", "2" or "3" leaves the size, typeface, color and score bar as a
        // recycled holder last had them.
        switch (item.getType()) {
            case "1": {
                tvDesc.setTextSize(12);
                tvDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff527f));
                helper.setGone(R.id.rank_card_item_child_scroebar, false);
                break;
            }
            case "2": {
                tvDesc.setTextSize(11);
                tvDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff527f));
                helper.setGone(R.id.rank_card_item_child_scroebar, false);
                break;
            }
            case "3": {
                tvDesc.setTextSize(10);
                tvDesc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                helper.setGone(R.id.rank_card_item_child_scroebar, true);
                // For type "3" the description must parse as a float; for example, "4.5" gives
                // (int)(4.5 * 100 / 5) = 90, and the cast truncates toward zero. An empty
                // description leaves the bar at its previous progress.
                if (!EmptyUtils.isEmpty(item.getDesc())) {
                    // score out of 5 mapped to a 0-100 progress value
                    int progress = (int) (Float.parseFloat(item.getDesc()) * 100.0f / 5.0f);
                    StaScoreBar scoreBar = helper.getView(R.id.rank_card_item_child_scroebar);
                    scoreBar.setProgressBar(progress);
                }
                break;
            }
            default:
                break;
        }
        // The description text is set for every type, so for type "3" the numeric score is shown
        // next to its bar.
        tvDesc.setText(item.getDesc());

    }
}
