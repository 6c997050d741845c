/*
 * Popup form of NoteTipsDialog. It takes the same tips view from NoteTipsDialog.tipsView. Write
 * and cancel both dismiss this popup, and write also stores note_tips and opens note writing. The
 * popup fills the screen over a dimmed backdrop and is focusable.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oblanex.entity.NoteBookListData;
import com.oblanex.util.Cfg;
import com.oblanex.util.WriteNoteManager;

/**
 * 写日记须知弹窗：点“去写日记”记下已看过须知并进入写日记
 */
public class NoteTipsPopWindow extends PopupWindow {

    /**
     * @param type  来源类型
     * @param extra 附加信息（可为null）
     */
    public NoteTipsPopWindow(final Context context, final NoteBookListData data, String type, String extra) {
        // These listeners call this popup's dismiss, since only the view comes from
        // NoteTipsDialog, not a dialog instance.
        View view = NoteTipsDialog.tipsView(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Cfg.saveStr(context, "note_tips", "1");
                WriteNoteManager.getInstance(context).toWriteNote(data);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        setFocusable(true);
    }
}
