/*
 * Routes a request to write a note. A user who is not logged in is sent to login and nothing else
 * happens. Otherwise, when an anchor view is given and the stored "note_tips" value is missing or
 * empty, a tips popup is shown centred on that view instead. In every other case the note-book
 * selection screen opens with the item's details attached. Each getInstance call builds a new
 * manager bound to the context it is given.
 */
package com.oblanex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.oblanex.activity.SelectNoteActivity;
import com.oblanex.entity.NoteBookListData;
import com.oblanex.view.NoteTipsPopWindow;

/**
 * 写日记入口：未登录先登录；第一次写时先弹写日记须知，之后直接进入选择日记本页（带上医院、医生、项目等信息）
 */
public class WriteNoteManager {

    private final Context mContext;

    private WriteNoteManager(Context context) {
        mContext = context;
    }

    public static WriteNoteManager getInstance(Context context) {
        return new WriteNoteManager(context);
    }

    public void ifAlert(NoteBookListData data) {
        // A null parent skips the tips popup, so this overload goes from the login check straight
        // to the selection screen.
        ifAlert(null, data);
    }

    /**
     * @param parent 显示须知弹窗的位置，为null时不弹须知
     */
    public void ifAlert(View parent, NoteBookListData data) {
        if (!Utils.isLogin()) {
            Utils.jumpLogin(mContext);
            return;
        }
        if (parent != null && TextUtils.isEmpty(Cfg.loadStr(mContext, "note_tips", ""))) {
            new NoteTipsPopWindow(mContext, data, "1", null).showAtLocation(parent, Gravity.CENTER, 0, 0);
            return;
        }
        toWriteNote(data);
    }

    /**
     * 进入选择日记本页
     */
    public void toWriteNote(NoteBookListData data) {
        Intent intent = new Intent(mContext, SelectNoteActivity.class);
        // the diaries' category, the same one the other diary screens send (SelectNoteActivity adds the tags to it)
        intent.putExtra("cateid", "1090");
        // With null data, only the category extra is sent.
        if (data != null) {
            intent.putExtra("hosid", data.getHos_id());
            intent.putExtra("hosname", data.getHosname());
            intent.putExtra("userid", data.getDoc_id());
            intent.putExtra("docname", data.getDocname());
            intent.putExtra("fee", data.getPrice());
            intent.putExtra("taoid", data.getT_id());
            intent.putExtra("server_id", data.getServer_id());
        }
        // A context that is not an Activity has no task to launch into, so startActivity needs
        // NEW_TASK there or it throws.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
