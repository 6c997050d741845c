/*
 * Dialog on the shared dialog_yuemei layout that shows writing tips with a cancel button and a
 * write button. The write button dismisses, stores note_tips as 1 through Cfg, then opens note
 * writing for the given data via WriteNoteManager. tipsView is package-visible, so
 * NoteTipsPopWindow reuses the same view and button wiring.
 */
package com.oblanex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.NoteBookListData;
import com.oblanex.util.Cfg;
import com.oblanex.util.WriteNoteManager;

/**
 * 写日记须知对话框：点“去写日记”记下已看过须知并进入写日记
 */
public class NoteTipsDialog extends Dialog {

    public NoteTipsDialog(final Context context, final NoteBookListData data, String type, String extra) {
        super(context, R.style.mystyle);
        setContentView(tipsView(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Stored only on the write path; cancelling leaves note_tips as it was, so the
                // tips can appear again.
                Cfg.saveStr(context, "note_tips", "1");
                WriteNoteManager.getInstance(context).toWriteNote(data);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
    }

    /**
     * 须知内容和两个按钮
     */
    static View tipsView(Context context, View.OnClickListener write, View.OnClickListener cancel) {
        // Inflated without a parent, because the caller installs it as dialog or popup content;
        // the left button becomes cancel and the right becomes write.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yuemei, null);
        ((TextView) view.findViewById(R.id.yuemei_dialog_title)).setText("写日记须知");
        ((TextView) view.findViewById(R.id.yuemei_dialog_content)).setText("记录术前、术后的真实变化，上传清晰照片，帮助更多想变美的人");
        TextView left = view.findViewById(R.id.yuemei_dialog_left);
        TextView right = view.findViewById(R.id.yuemei_dialog_right);
        left.setText("取消");
        right.setText("去写日记");
        left.setOnClickListener(cancel);
        right.setOnClickListener(write);
        return view;
    }
}
