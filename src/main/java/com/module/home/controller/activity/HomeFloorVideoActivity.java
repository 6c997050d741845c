package com.module.home.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.module.base.view.YMBaseActivity;
import com.module.other.netWork.netWork.HostSetting;
import com.oblanex.activity.R;
import com.oblanex.util.WebUrlTypeUtil;

/**
 * 首页二楼的视频：播放 url（img 为封面，h_w 为高宽比），点击去 location_url，播完关闭
 */
public class HomeFloorVideoActivity extends YMBaseActivity {

    private VideoView mVideo;
    private ImageView mCover;

    public static void start(Context context, String url, String location_url, String img, String h_w) {
        Intent intent = new Intent(context, HomeFloorVideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("location_url", location_url);
        intent.putExtra("img", img);
        intent.putExtra("h_w", h_w);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_floor_video;
    }

    @Override
    protected void initView() {
        mVideo = findViewById(R.id.home_floor_video);
        mCover = findViewById(R.id.home_floor_cover);
        String h_w = getIntent().getStringExtra("h_w");
        if (!TextUtils.isEmpty(h_w)) {
            int height = (int) (windowsWight * Float.parseFloat(h_w));
            mVideo.getLayoutParams().height = height;
            mCover.getLayoutParams().height = height;
        }
        Glide.with(mContext).load(getIntent().getStringExtra("img")).into(mCover);
        findViewById(R.id.home_floor_video_rly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String location_url = getIntent().getStringExtra("location_url");
                if (!TextUtils.isEmpty(location_url)) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(location_url);
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mCover.setVisibility(View.GONE);
            }
        });
        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        mVideo.setVideoURI(Uri.parse(HostSetting.map(getIntent().getStringExtra("url"))));
        mVideo.start();
    }
}
