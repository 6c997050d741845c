/*
 * Lets the user choose whether reply photos are public or private. A type extra of "1" ticks the
 * private row; anything else, including a missing extra, ticks the public row. Tapping a row
 * returns RESULT_OK with type "1" for private or "0" for public, then closes.
 */
package com.module.community.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.module.base.view.YMBaseActivity;
import com.oblanex.activity.R;

/**
 * 选择回帖照片公开（"0"）还是私密（"1"），选中后把type带回上一页
 */
public class SwitchPhotoPublicIfActivity extends YMBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.acty_switch_photo_public;
    }

    @Override
    protected void initView() {
        RelativeLayout mPublicRly = findViewById(R.id.switch_photo_public_rly);
        RelativeLayout mPrivateRly = findViewById(R.id.switch_photo_private_rly);
        ImageView mPublicIv = findViewById(R.id.switch_photo_public_iv);
        ImageView mPrivateIv = findViewById(R.id.switch_photo_private_iv);
        boolean isPrivate = "1".equals(getIntent().getStringExtra("type"));
        mPublicIv.setVisibility(isPrivate ? View.INVISIBLE : View.VISIBLE);
        mPrivateIv.setVisibility(isPrivate ? View.VISIBLE : View.INVISIBLE);
        setMultiOnClickListener(mPublicRly, mPrivateRly);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // Only the private row's id maps to "1"; every other clicked view id yields "0".
        data.putExtra("type", v.getId() == R.id.switch_photo_private_rly ? "1" : "0");
        setResult(RESULT_OK, data);
        finish();
    }
}
