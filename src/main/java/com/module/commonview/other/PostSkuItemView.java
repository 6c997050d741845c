/*
 * Turns a list of HomeTaoData into one inflated card View each, in input order, for the caller to
 * page through. Each card shows the image through Glide with a placeholder, the title, and the
 * discount price prefixed with ¥. An empty list gives an empty result.
 */
package com.module.commonview.other;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题帖里推荐商品的翻页卡片：每个商品一页，图片、标题、价格，有返现时显示返现文案
 */
public class PostSkuItemView {

    private final Activity mContext;

    /**
     * @param diaryId  帖子id
     * @param tagTitle 帖子第一个标签名
     */
    public PostSkuItemView(Activity context, String diaryId, String tagTitle) {
        mContext = context;
    }

    public List<View> initTaoData(List<HomeTaoData> taoDatas) {
        List<View> views = new ArrayList<>();
        for (HomeTaoData tao : taoDatas) {
            // Inflated without a parent, so the root's layout params come from whoever adds the
            // view.
            View view = View.inflate(mContext, R.layout.item_post_sku, null);
            Glide.with(mContext).load(tao.getImg()).placeholder(R.drawable.home_other_placeholder).into((ImageView) view.findViewById(R.id.post_sku_img));
            ((TextView) view.findViewById(R.id.post_sku_title)).setText(tao.getTitle());
            ((TextView) view.findViewById(R.id.post_sku_price)).setText("¥" + tao.getPrice_discount());
            TextView fanxian = view.findViewById(R.id.post_sku_fanxian);
            // The fanxian view is shown only for non-empty text; otherwise it keeps the visibility
            // set in the layout. Each card is freshly inflated, so no earlier state needs
            // resetting.
            if (!TextUtils.isEmpty(tao.getFanxian())) {
                fanxian.setVisibility(View.VISIBLE);
                fanxian.setText(tao.getFanxian());
            }
            views.add(view);
        }
        return views;
    }
}
