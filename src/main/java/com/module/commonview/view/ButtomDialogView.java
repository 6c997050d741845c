/*
 * Bottom sheet dialog of share targets, built through its Builder. The constructor fills a fixed
 * list of eight ButtomDialogEnum entries, and that one list drives both the grid cells (labels
 * from title) and the click lookup by position. A tap closes the dialog. The copy-link entry then
 * puts a URL on the clipboard and shows a toast, while the other entries are mapped to a
 * SHARE_MEDIA value and handed to the share listener.
 */
package com.module.commonview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.module.commonview.module.bean.ButtomDialogEnum;
import com.module.commonview.view.share.MyShareBoardlistener;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部分享面板：一格一个分享去处，点了交给MyShareBoardlistener，复制链接直接复制到剪贴板。
 * 第一格是画报，没有画报数据时页面可以从getButtomDialogBeans()里去掉
 */
public class ButtomDialogView extends Dialog {
    private Activity mActivity;
    private MyShareBoardlistener mShareBoardlistener;
    private String mUrl;
    /**
     * Cell order and click mapping both come from this list, so grid position i is entry i.
     */
    private List<ButtomDialogEnum> mButtomDialogBeans = new ArrayList<>();
    private TextView mTip;

    private ButtomDialogView(Builder builder) {
        super(builder.mContext, R.style.DialogTheme);
        this.mActivity = builder.mContext;
        this.mShareBoardlistener = builder.mShareBoardlistener;
        this.mUrl = builder.mUrl;
        // Back-key cancel and outside-touch cancel are separate flags, and both default to true in
        // the Builder.
        setCancelable(builder.isBackCancelable);
        setCanceledOnTouchOutside(builder.isCancelable);

        mButtomDialogBeans.add(ButtomDialogEnum.HUABAO);
        mButtomDialogBeans.add(ButtomDialogEnum.WEIXIN);
        mButtomDialogBeans.add(ButtomDialogEnum.WEIXIN_CIRCLE);
        mButtomDialogBeans.add(ButtomDialogEnum.SINA);
        mButtomDialogBeans.add(ButtomDialogEnum.QQ);
        mButtomDialogBeans.add(ButtomDialogEnum.QZONE);
        mButtomDialogBeans.add(ButtomDialogEnum.SMS);
        mButtomDialogBeans.add(ButtomDialogEnum.COPYURL);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_buttom_share, null);
        setContentView(view);
        mTip = view.findViewById(R.id.buttom_share_tip);
        GridView grid = view.findViewById(R.id.buttom_share_grid);
        grid.setAdapter(new ShareAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog closes before the chosen action runs.
                dismiss();
                onShareItemClick(mButtomDialogBeans.get(position));
            }
        });
        view.findViewById(R.id.buttom_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Bottom gravity plus full width makes the window span the bottom edge of the screen.
            // The null check covers a dialog without a window.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private void onShareItemClick(ButtomDialogEnum item) {
        if (item == ButtomDialogEnum.COPYURL) {
            // An explicit URL takes priority. Otherwise the listener's Tencent URL is used, and
            // with neither, null is passed on.
            String url = mUrl != null ? mUrl : (mShareBoardlistener != null ? mShareBoardlistener.getTencentUrl() : null);
            Utils.setClipboard(mActivity, url);
            MyToast.makeTextToast2(mActivity, "复制成功", 1000).show();
            return;
        }
        // Entries with no platform, such as the poster entry, get null here and produce no
        // listener call. A missing listener likewise leads to no call.
        SHARE_MEDIA media = toShareMedia(item);
        if (media != null && mShareBoardlistener != null) {
            mShareBoardlistener.onclick(new SnsPlatform(media), media);
        }
    }

    private static SHARE_MEDIA toShareMedia(ButtomDialogEnum item) {
        // Six entries map one-to-one to SHARE_MEDIA constants, and every other entry falls through
        // to null.
        switch (item) {
            case WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case WEIXIN_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case SINA:
                return SHARE_MEDIA.SINA;
            case QQ:
                return SHARE_MEDIA.QQ;
            case QZONE:
                return SHARE_MEDIA.QZONE;
            case SMS:
                return SHARE_MEDIA.SMS;
            default:
                return null;
        }
    }

    private static String title(ButtomDialogEnum item) {
        switch (item) {
            case HUABAO:
                return "画报";
            case WEIXIN:
                return "微信好友";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case SINA:
                return "微博";
            case QQ:
                return "QQ好友";
            case QZONE:
                return "QQ空间";
            case SMS:
                return "短信";
            case COPYURL:
                return "复制链接";
            default:
                // Any constant not listed falls back to its enum name as the label.
                return item.name();
        }
    }

    /**
     * This is the live list that the grid and the click handler read. Removing an entry before the
     * dialog is shown drops its cell and keeps cells and clicks in step.
     */
    public List<ButtomDialogEnum> getButtomDialogBeans() {
        return mButtomDialogBeans;
    }

    /**
     * The tip view is shown or hidden directly. Until then it keeps the visibility set in the
     * layout.
     */
    public void setDialogTipVisible() {
        mTip.setVisibility(View.VISIBLE);
    }

    public void setDialogTipGone() {
        mTip.setVisibility(View.GONE);
    }

    private class ShareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mButtomDialogBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mButtomDialogBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is inflated fresh without reusing convertView, and the layout's root must
            // be a TextView for the cast.
            TextView text = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_buttom_share, parent, false);
            text.setText(title(mButtomDialogBeans.get(position)));
            return text;
        }
    }

    /**
     * Collects the options. build() passes the builder to the private constructor, so settings
     * made after build() do not affect that dialog.
     */
    public static class Builder {
        private Activity mContext;
        private MyShareBoardlistener mShareBoardlistener;
        private boolean isCancelable = true;
        private boolean isBackCancelable = true;
        private String mUrl;

        public Builder(Context context) {
            // The context is cast to Activity here, so it must be an Activity, or this constructor
            // throws ClassCastException.
            this.mContext = (Activity) context;
        }

        public Builder setShareBoardListener(MyShareBoardlistener listener) {
            this.mShareBoardlistener = listener;
            return this;
        }

        public Builder setIscancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setIsBackCancelable(boolean isBackCancelable) {
            this.isBackCancelable = isBackCancelable;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public ButtomDialogView build() {
            return new ButtomDialogView(this);
        }
    }
}
