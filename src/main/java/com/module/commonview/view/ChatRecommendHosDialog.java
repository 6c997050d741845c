/*
 * A dialog on dialog_ym_message that offers to consult the recommended hospitals. Cancel only
 * closes it. OK closes it, sends the optional statistics parameters through YmStatistics and then
 * calls the registered ChatCallBack.
 */
package com.module.commonview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.module.commonview.module.bean.ChatRecommendHosListData;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.R;

import java.util.HashMap;
import java.util.List;

/**
 * 聊天页推荐的其他医院：确认后把同一个问题同步发给这些医院（回调onChat）
 */
public class ChatRecommendHosDialog extends Dialog {
    /**
     * Read when OK is clicked, so it may be set after the dialog is built; if it is null the click
     * only dismisses and logs.
     */
    private ChatCallBack chatCallBack;

    public interface ChatCallBack {
        void onChat();
    }

    /**
     * list must be non-null because its size is put into the content text.
     */
    public ChatRecommendHosDialog(Context context, List<ChatRecommendHosListData> list, final HashMap<String, String> eventParams) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_ym_message);
        ((TextView) findViewById(R.id.dialog_ym_title)).setText("为您推荐");
        ((TextView) findViewById(R.id.dialog_ym_content)).setText("还有" + list.size() + "家医院可以解答您的问题，一键同步咨询？");
        TextView ok = findViewById(R.id.dialog_ym_ok);
        ok.setText("一键咨询");
        findViewById(R.id.dialog_ym_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the callback runs with the dialog already closing;
                // statistics are sent only when eventParams is non-null.
                dismiss();
                if (eventParams != null) {
                    YmStatistics.getInstance().tongjiApp(eventParams);
                }
                if (chatCallBack != null) {
                    chatCallBack.onChat();
                }
            }
        });
    }

    public void setChatCallBack(ChatCallBack chatCallBack) {
        this.chatCallBack = chatCallBack;
    }
}
