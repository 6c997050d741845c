/*
 * Collects a comment in a dialog pinned to the bottom of the screen and posts it through
 * SumbitPhotoApi. The visibility screen and the image selector are activities started on the host
 * Activity, so their results reach the host and not the dialog. The host has to pass them back
 * with setIsPublic and setmResults, then call gridviewInit to redraw the row of image names.
 * mResults is the one list used in three places: the selector's starting selection, the displayed
 * row and the upload parameters. A successful reply clears the text and images, rebuilds the now
 * empty row and closes the dialog, and only then calls the listener.
 */
package com.module.commonview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.SumbitPhotoApi;
import com.module.commonview.module.bean.SumbitPhotoData;
import com.module.community.controller.activity.SwitchPhotoPublicIfActivity;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 写评论的底部弹窗：文字、可选的图片（最多9张）和公开/私密；
 * 提交到forum/replypost，成功后把新评论的id、图片和文字交给监听
 */
public class DiaryCommentDialogView extends Dialog {
    /** 页面在onActivityResult里用这两个请求码把结果交回来 */
    public static final int REQUEST_PUBLIC = 4;
    public static final int REQUEST_PICTURES = 732;

    private Activity mActivity;
    private SumbitPhotoData mSumbitPhotoData;
    private EditText mContent;
    private TextView mPublic;
    private View mPicturesChoose;
    private LinearLayout mPictures;
    /**
     * Paths of the chosen images. They are sent to the selector as its initial selection, so
     * reopening it keeps earlier picks, and they are uploaded as file1..fileN in list order.
     */
    private ArrayList<String> mResults = new ArrayList<>();
    /**
     * Visibility code, sent as "visibility" on submit and passed to the visibility screen as
     * "type". It starts at "0" and only setIsPublic changes it.
     */
    private String mIsPublic = "0";
    private OnSubmitClickListener onSubmitClickListener;

    public interface OnSubmitClickListener {
        void onSubmitClick(String id, ArrayList<String> images, String text);
    }

    public DiaryCommentDialogView(Context context, SumbitPhotoData data) {
        super(context, R.style.DialogTheme);
        // The context must be an Activity, because startActivityForResult below needs one; any
        // other Context fails this cast with a ClassCastException.
        this.mActivity = (Activity) context;
        this.mSumbitPhotoData = data;
        setContentView(R.layout.dialog_diary_comment);
        mContent = findViewById(R.id.diary_comment_content);
        mPublic = findViewById(R.id.diary_comment_public);
        mPicturesChoose = findViewById(R.id.diary_comment_pictures_choose);
        mPictures = findViewById(R.id.diary_comment_pictures);

        mPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SwitchPhotoPublicIfActivity.class);
                intent.putExtra("type", mIsPublic);
                // The choice arrives in the host Activity's onActivityResult under REQUEST_PUBLIC.
                // The dialog's own state stays the same until setIsPublic is called.
                mActivity.startActivityForResult(intent, REQUEST_PUBLIC);
            }
        });
        mPicturesChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ImagesSelectorActivity.class);
                intent.putExtra("selector_max_image_number", 9);
                intent.putExtra("selector_min_image_size", 0);
                intent.putExtra("selector_show_camera", true);
                // Passing the current list keeps the images already chosen selected, so with a cap
                // of 9 the total never goes past nine.
                intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
                mActivity.startActivityForResult(intent, REQUEST_PICTURES);
            }
        });
        findViewById(R.id.diary_comment_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isFastDoubleClick filters out quick repeated taps, so one press cannot
                // send the same comment twice.
                if (!Utils.isFastDoubleClick()) {
                    submit();
                }
            }
        });

        // Bottom gravity with a MATCH_PARENT width makes the dialog a full-width sheet.
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the window takes focus.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * show runs first so the EditText is attached and can take focus when showKeyboard asks for
     * input.
     */
    public void showDialog() {
        show();
        showKeyboard();
    }

    public void showKeyboard() {
        mContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mContent, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * @param gone 不让选图片
     */
    public void setPicturesChooseGone(boolean gone) {
        // Only visibility changes here. mResults is left as it is, so images that were already set
        // are still uploaded on submit.
        mPicturesChoose.setVisibility(gone ? View.GONE : View.VISIBLE);
        mPictures.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setIsPublic(String title, String isPublic) {
        mPublic.setText(title);
        // title is only the label shown. isPublic is the code that submit sends.
        mIsPublic = isPublic;
    }

    public void setmResults(ArrayList<String> results) {
        // Stores the caller's list itself, not a copy. Later changes the caller makes appear here,
        // and mResults.clear() after a successful post also empties the caller's list.
        mResults = results == null ? new ArrayList<String>() : results;
    }

    /**
     * 按选中的图片重排缩略图
     */
    public void gridviewInit() {
        // Clearing first means repeated calls never duplicate entries. An empty list leaves the
        // row empty.
        mPictures.removeAllViews();
        for (String path : mResults) {
            TextView item = (TextView) View.inflate(mActivity, R.layout.item_diary_comment_picture, null);
            // Each entry shows only the file name, so "/sdcard/DCIM/a.jpg" shows as "a.jpg".
            item.setText(new File(path).getName());
            mPictures.addView(item);
        }
    }

    private void submit() {
        // Because of trim, text made only of spaces counts as empty. It gets the toast and nothing
        // is sent.
        final String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MyToast.makeTextToast2(mActivity, "请输入评论内容", 1000).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Utils.getUid());
        // A missing userid or cid is sent as "0" instead of null. qid and askorshare are sent as
        // they are.
        params.put("userid", mSumbitPhotoData.getUserid() == null ? "0" : mSumbitPhotoData.getUserid());
        params.put("qid", mSumbitPhotoData.getQid());
        params.put("cid", mSumbitPhotoData.getCid() == null ? "0" : mSumbitPhotoData.getCid());
        params.put("type", "1");
        params.put("askorshare", mSumbitPhotoData.getAskorshare());
        params.put("content", content);
        params.put("visibility", mIsPublic);
        // Files are numbered from 1: three images go as file1, file2 and file3.
        for (int i = 0; i < mResults.size(); i++) {
            params.put("file" + (i + 1), new File(mResults.get(i)));
        }
        // The copy is taken before the request because mResults is cleared on success. This way
        // the listener still gets the images that were actually sent.
        final ArrayList<String> images = new ArrayList<>(mResults);
        new SumbitPhotoApi().getCallBack(mActivity, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The server message is shown whether or not the post succeeded.
                MyToast.makeTextToast2(mActivity, serverData.message, 1000).show();
                // Only code "1" counts as success. Any other code leaves the text, the images and
                // the dialog open so the user can try again.
                if (!"1".equals(serverData.code)) {
                    return;
                }
                mContent.setText("");
                mResults.clear();
                gridviewInit();
                dismiss();
                if (onSubmitClickListener != null) {
                    // The new comment's id is read from the "id" field of the response data.
                    onSubmitClickListener.onSubmitClick(JSONUtil.resolveJson(serverData.data, "id"), images, content);
                }
            }
        });
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.onSubmitClickListener = listener;
    }
}
