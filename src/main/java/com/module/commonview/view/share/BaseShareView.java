/*
 * Chained entry point for a page's share action. The setters store the content and an optional
 * pictorial. ShareAction creates a fresh MyShareBoardlistener, builds the bottom share dialog
 * around it and shows it. Callers fill in per-platform content through getShareBoardlistener,
 * which returns null until ShareAction has run.
 */
package com.module.commonview.view.share;

import android.app.Activity;
import android.content.Context;

import com.module.commonview.module.bean.SharePictorial;
import com.module.commonview.module.bean.ShareWechat;
import com.module.commonview.view.ButtomDialogView;

/**
 * 页面分享入口：ShareAction弹出底部分享面板，各平台的分享内容在getShareBoardlistener()上设置
 */
public class BaseShareView {
    private Activity mActivity;
    private String mShareContent;
    private SharePictorial mPictorial;
    private MyShareBoardlistener mShareBoardlistener;

    public BaseShareView(Context context) {
        // The context must be an Activity; any other Context fails this cast.
        this.mActivity = (Activity) context;
    }

    public BaseShareView setShareContent(String shareContent) {
        this.mShareContent = shareContent;
        return this;
    }

    public BaseShareView setShareIllustrated(SharePictorial pictorial) {
        this.mPictorial = pictorial;
        return this;
    }

    public void ShareAction() {
        ShareAction(null);
    }

    public void ShareAction(ShareWechat wechat) {
        // A new listener is made on each call, so content set on an earlier listener is not
        // carried over.
        mShareBoardlistener = new MyShareBoardlistener(mActivity, wechat, mPictorial);
        ButtomDialogView dialog = new ButtomDialogView.Builder(mActivity)
                .setShareBoardListener(mShareBoardlistener)
                .build();
        if (mPictorial == null) {
            // Without a pictorial, the first entry of the dialog's item list is removed before the
            // dialog is shown.
            dialog.getButtomDialogBeans().remove(0);
        }
        dialog.show();
    }

    public MyShareBoardlistener getShareBoardlistener() {
        return mShareBoardlistener;
    }
}
