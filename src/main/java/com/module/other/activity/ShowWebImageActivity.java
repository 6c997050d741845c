/*
 * Shows a single image whose address comes from the Intent extra "url", and closes the screen when
 * that image is tapped.
 */
package com.module.other.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.module.base.view.YMBaseActivity;
import com.oblanex.activity.R;

/**
 * 查看网页里的大图：参数 url 为图片地址，点击关闭
 */
public class ShowWebImageActivity extends YMBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_web_image;
    }

    @Override
    protected void initView() {
        ImageView image = findViewById(R.id.show_web_image_iv);
        // Glide loads the image asynchronously, so it can appear after the screen is already
        // showing.
        Glide.with(mContext).load(getIntent().getStringExtra("url")).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the image ends the activity.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
