/*
 * Forwards share outcomes to one optional page listener. Success calls onShareResultClick, an
 * error calls onShareErrorClick with the throwable, and a cancel does nothing. With no listener
 * set, every outcome is dropped.
 */
package com.module.commonview.view.share;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果：成功和失败转给页面，取消不处理
 */
public class MyUMShareListener implements UMShareListener {
    private Activity mActivity;
    private OnShareResultClickListener onShareResultClickListener;

    public interface OnShareResultClickListener {
        void onShareResultClick(SHARE_MEDIA platform);

        void onShareErrorClick(SHARE_MEDIA platform, Throwable t);
    }

    public MyUMShareListener(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnShareResultClickListener(OnShareResultClickListener listener) {
        this.onShareResultClickListener = listener;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Results that arrive before a listener is set are ignored here.
        if (onShareResultClickListener != null) {
            onShareResultClickListener.onShareResultClick(platform);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (onShareResultClickListener != null) {
            onShareResultClickListener.onShareErrorClick(platform, t);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
