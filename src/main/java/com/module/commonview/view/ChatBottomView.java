/*
 * Inflates chat_bottom_view into this LinearLayout and wires three buttons to one listener. Each
 * button reports a fixed selector number: 1 camera, 2 photo, 3 card. The listener is read when a
 * click happens, so setOnHeadIconClickListener may be called after inflation.
 */
package com.module.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.oblanex.activity.R;

/**
 * 聊天输入框下的扩展面板：拍照、相册、问诊卡三个按钮，问诊卡上可以挂一个“新”标记
 */
public class ChatBottomView extends LinearLayout {
    /**
     * A marker on the card button whose visibility callers set; it never changes by itself.
     */
    private View mNewTip;
    private HeadIconSelectorView.OnHeadIconClickListener onHeadIconClickListener;

    public ChatBottomView(Context context) {
        this(context, null);
    }

    public ChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_bottom_view, this, true);
        mNewTip = findViewById(R.id.chat_bottom_new_tip);
        // These numbers are what the listener receives, so callers switch on 1, 2 and 3.
        bind(R.id.chat_bottom_camera, 1);
        bind(R.id.chat_bottom_photo, 2);
        bind(R.id.chat_bottom_card, 3);
    }

    private void bind(int id, final int selectorId) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are dropped silently.
                if (onHeadIconClickListener != null) {
                    onHeadIconClickListener.onClick(selectorId);
                }
            }
        });
    }

    public void setOnHeadIconClickListener(HeadIconSelectorView.OnHeadIconClickListener listener) {
        this.onHeadIconClickListener = listener;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setNewTipVisibility(int visibility) {
        mNewTip.setVisibility(visibility);
    }
}
