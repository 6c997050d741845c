/*
 * Rebuilds a vertical stack of image rows from a nested list each time initView is called. Each
 * inner list becomes one horizontal row of equally wide images, 80dp high, loaded with Glide. A
 * tap records the item's statistics parameters and then opens its url inside the app.
 */
package com.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.FocusImg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.List;

/**
 * 淘整形 顶部的专场入口：每个子列表是一行，一行里的图片等分宽度
 */
public class TaoMetroListView extends LinearLayout {

    public TaoMetroListView(Context context) {
        this(context, null);
    }

    public TaoMetroListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initView(List<List<FocusImg>> metro) {
        // Old rows are removed first, so repeated calls replace the content instead of appending
        // to it.
        removeAllViews();
        // Whatever EmptyUtils treats as empty hides the whole view and adds no rows.
        if (EmptyUtils.isEmpty(metro)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (List<FocusImg> row : metro) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            for (final FocusImg focusImg : row) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Width 0 with weight 1 shares the row equally; three images each take a third.
                // FIT_XY stretches each image to fill its cell.
                rowLayout.addView(imageView, new LayoutParams(0, Utils.dip2px(80), 1));
                Glide.with(getContext()).load(focusImg.getImg()).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Statistics are sent before navigating, and the item is captured through
                        // the final loop variable.
                        YmStatistics.getInstance().tongjiApp(focusImg.getEvent_params());
                        WebUrlTypeUtil.getInstance(getContext()).urlToApp(focusImg.getUrl());
                    }
                });
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
