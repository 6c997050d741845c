/*
 * A reusable title bar inflated from common_top_bar, with a left button, a centre title, an
 * optional right text or image, and a bottom line. Title and right text can come from XML
 * attributes or setters. By default the left button calls onBackPressed on the hosting Activity;
 * each set…ClickListener call replaces the previous listener on that view.
 */
package com.module.commonview.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * 通用标题栏：左边返回，中间标题，右边文字或图片按钮，底部一条分割线。
 * 左边没有设置监听时点击关闭所在的Activity
 */
public class CommonTopBar extends RelativeLayout {
    private ImageView mLeftView;
    private TextView mCenterText;
    private TextView tv_right;
    private ImageView mRightImage;
    private View mBottomLine;

    public interface ClickCallBack {
        void onClick(View v);
    }

    public CommonTopBar(Context context) {
        this(context, null);
    }

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_top_bar, this, true);
        mLeftView = findViewById(R.id.common_top_bar_left);
        mCenterText = findViewById(R.id.common_top_bar_title);
        tv_right = findViewById(R.id.common_top_bar_right_text);
        mRightImage = findViewById(R.id.common_top_bar_right_img);
        mBottomLine = findViewById(R.id.common_top_bar_line);
        // 布局里可直接给出标题和右边文字
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBar);
        // Only attributes that are present are applied, so a missing centerText or rightText
        // leaves the layout's own default text.
        if (ta.getString(R.styleable.CommonTopBar_centerText) != null) {
            setCenterText(ta.getString(R.styleable.CommonTopBar_centerText));
        }
        if (ta.getString(R.styleable.CommonTopBar_rightText) != null) {
            setRightText(ta.getString(R.styleable.CommonTopBar_rightText));
        }
        // The TypedArray must be recycled once read, and it is not used after this.
        ta.recycle();
        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context triggers back; inside another context the default left
                // click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setCenterText(String text) {
        mCenterText.setText(text);
    }

    /**
     * Setting right text also makes the right text visible, so callers need no separate visibility
     * call.
     */
    public void setRightText(String text) {
        tv_right.setText(text);
        tv_right.setVisibility(VISIBLE);
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public void setRightTextVisibility(int visibility) {
        tv_right.setVisibility(visibility);
    }

    public void setBottomLineVisibility(int visibility) {
        mBottomLine.setVisibility(visibility);
    }

    /**
     * Replaces the default back handling; callBack must be non-null, since it is called directly
     * on click.
     */
    public void setLeftViewClickListener(final ClickCallBack callBack) {
        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClick(v);
            }
        });
    }

    /**
     * The callback is called without a null check, so a null callBack fails only when the text is
     * tapped.
     */
    public void setRightTextClickListener(final ClickCallBack callBack) {
        tv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClick(v);
            }
        });
    }

    /**
     * The right image is shown only once a click listener is set through this method.
     */
    public void setRightImageClickListener(final ClickCallBack callBack) {
        mRightImage.setVisibility(VISIBLE);
        mRightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClick(v);
            }
        });
    }
}
