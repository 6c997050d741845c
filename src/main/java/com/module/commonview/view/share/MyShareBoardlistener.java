/*
 * Receives the platform chosen on the share board and builds one share request for it from fields
 * set beforehand through chained setters. SINA gets text plus an optional thumbnail, and SMS gets
 * text only. Every other platform gets either a mini-program card (WEIXIN with a ShareWechat that
 * has a path) or a web link with title, description, thumbnail and text. Each request reports to
 * the one MyUMShareListener created in the constructor, which callers reach through
 * getUmShareListener to register result handlers.
 */
package com.module.commonview.view.share;

import android.app.Activity;
import android.text.TextUtils;

import com.module.commonview.module.bean.SharePictorial;
import com.module.commonview.module.bean.ShareWechat;
import com.module.community.model.bean.ShareDetailPictorial;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 分享面板选中平台后按平台组装分享内容：微博和短信分享文字，
 * 微信/QQ分享网页（有小程序数据时微信好友分享小程序）；结果交给MyUMShareListener
 */
public class MyShareBoardlistener implements ShareBoardlistener {
    private Activity mActivity;
    private ShareWechat mWechat;
    private SharePictorial mPictorial;
    private ShareDetailPictorial mDetailPictorial;
    /**
     * Created once per instance and attached to every request, so one result handler set on it
     * covers all platforms.
     */
    private MyUMShareListener umShareListener;

    /**
     * The content fields below stay null until set, and onclick passes them on as they are.
     */
    private String sinaText;
    private UMImage sinaThumb;
    private String smsText;
    private String tencentUrl;
    private String tencentTitle;
    private UMImage tencentThumb;
    private String tencentDescription;
    private String tencentText;

    public MyShareBoardlistener(Activity activity) {
        this(activity, null, null);
    }

    public MyShareBoardlistener(Activity activity, ShareWechat wechat) {
        this(activity, wechat, null);
    }

    public MyShareBoardlistener(Activity activity, ShareWechat wechat, SharePictorial pictorial) {
        this.mActivity = activity;
        this.mWechat = wechat;
        this.mPictorial = pictorial;
        this.umShareListener = new MyUMShareListener(activity);
    }

    /**
     * Each setter returns this so calls can be chained after construction.
     */
    public MyShareBoardlistener setSinaText(String sinaText) {
        this.sinaText = sinaText;
        return this;
    }

    public MyShareBoardlistener setSinaThumb(UMImage sinaThumb) {
        this.sinaThumb = sinaThumb;
        return this;
    }

    public MyShareBoardlistener setSmsText(String smsText) {
        this.smsText = smsText;
        return this;
    }

    public MyShareBoardlistener setTencentUrl(String tencentUrl) {
        this.tencentUrl = tencentUrl;
        return this;
    }

    public MyShareBoardlistener setTencentTitle(String tencentTitle) {
        this.tencentTitle = tencentTitle;
        return this;
    }

    public MyShareBoardlistener setTencentThumb(UMImage tencentThumb) {
        this.tencentThumb = tencentThumb;
        return this;
    }

    public MyShareBoardlistener setTencentDescription(String tencentDescription) {
        this.tencentDescription = tencentDescription;
        return this;
    }

    public MyShareBoardlistener setTencentText(String tencentText) {
        this.tencentText = tencentText;
        return this;
    }

    public MyShareBoardlistener setWechatData(ShareWechat wechat) {
        this.mWechat = wechat;
        return this;
    }

    public MyShareBoardlistener setPictorialData(ShareDetailPictorial pictorial) {
        this.mDetailPictorial = pictorial;
        return this;
    }

    public MyUMShareListener getUmShareListener() {
        return umShareListener;
    }

    public String getTencentUrl() {
        return tencentUrl;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // The platform and callback are set first; the switch below only adds content.
        ShareAction action = new ShareAction(mActivity).setPlatform(share_media).setCallback(umShareListener);
        switch (share_media) {
            case SINA:
                action.withText(sinaText);
                // The thumbnail is optional for SINA; without it only text is sent.
                if (sinaThumb != null) {
                    action.withMedia(sinaThumb);
                }
                break;
            case SMS:
                action.withText(smsText);
                break;
            default:
                // The mini-program card is used only for WEIXIN with wechat data that has a
                // non-empty path. WEIXIN without a path, and every other platform in this branch,
                // gets the web link.
                if (share_media == SHARE_MEDIA.WEIXIN && mWechat != null && !TextUtils.isEmpty(mWechat.getPath())) {
                    UMMin min = new UMMin(mWechat.getWebpageUrl());
                    min.setTitle(mWechat.getTitle());
                    min.setDescription(mWechat.getDescription());
                    // The thumbnail is built from the wechat data's getThumbImage value, with the
                    // activity as context.
                    min.setThumb(new UMImage(mActivity, mWechat.getThumbImage()));
                    min.setPath(mWechat.getPath());
                    min.setUserName(mWechat.getUserName());
                    action.withMedia(min);
                } else {
                    // The web link uses the tencent fields for every platform that reaches the
                    // default case, not just one.
                    UMWeb web = new UMWeb(tencentUrl);
                    web.setTitle(tencentTitle);
                    web.setDescription(tencentDescription);
                    web.setThumb(tencentThumb);
                    action.withMedia(web).withText(tencentText);
                }
                break;
        }
        // Sends the request; its outcome arrives at umShareListener.
        action.share();
    }
}
