/*
 * A row of an icon and a text inflated from a layout: the text is set directly, and the icon is
 * loaded from a URL by Glide, tied to the view's context.
 */
package com.module.commonview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblanex.activity.R;

/**
 * SKU详情 服务标签：图标 + 文字
 */
public class TagView extends LinearLayout {

    private ImageView mTagImage;
    private TextView mContent;

    public TagView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tag_view, this, true);
        mTagImage = findViewById(R.id.tag_view_img);
        mContent = findViewById(R.id.tag_view_content);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setTagImageView(String url) {
        // Glide loads in the background; calling again on the same ImageView replaces the earlier
        // request.
        Glide.with(getContext()).load(url).into(mTagImage);
    }
}
