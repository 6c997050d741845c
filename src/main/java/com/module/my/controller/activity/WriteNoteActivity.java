/*
 * Lets the user write a diary entry with text and attached pictures and submit it: the photo grid
 * view handles picking and uploading, while this page gathers the intent's metadata extras, the
 * text and the grid's image JSON into one request. Picker results come back here through
 * onActivityResult and are passed on to the grid, and a successful submit returns RESULT_OK to the
 * caller.
 */
package com.module.my.controller.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.my.controller.other.UploadStatusException;
import com.module.my.model.api.WriteNoteApi;
import com.module.my.view.view.ImageVideoUploadView;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;

import java.util.HashMap;

/**
 * 写日记：文字和图片，给日记本（noteid）写一篇，没有 noteid 时是新日记本（标题 notetitle），发表成功后返回 RESULT_OK。
 * intent 里的 cateid、hosid、taoid、sharetime、type、addtype 等原样随日记提交
 */
public class WriteNoteActivity extends YMBaseActivity {

    /**
     * Intent keys copied into the request when present; a key whose extra is missing or not a
     * string is left out rather than sent empty.
     */
    private static final String[] EXTRAS = {"cateid", "userid", "hosid", "hosname", "docname", "fee", "taoid",
            "server_id", "sharetime", "type", "noteid", "notetitle", "addtype", "beforemaxday", "consumer_certificate"};

    @BindView(R.id.write_note_back)
    View mBack;
    @BindView(R.id.write_note_title)
    TextView mTitle;
    @BindView(R.id.write_note_submit)
    TextView mSubmit;
    @BindView(R.id.write_note_content)
    EditText mContent;
    @BindView(R.id.write_note_photos)
    ImageVideoUploadView mPhotos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_note;
    }

    @Override
    protected void initView() {
        String noteTitle = getIntent().getStringExtra("notetitle");
        // Without a notetitle the header falls back to the generic title.
        mTitle.setText(TextUtils.isEmpty(noteTitle) ? "写日记" : noteTitle);
        setMultiOnClickListener(mBack, mSubmit);
        mPhotos.initView(false, null);
        mPhotos.setOnEventClickListener(new ImageVideoUploadView.OnEventClickListener() {
            @Override
            public void onVideoCoverClick(int i) {
            }

            @Override
            public void onVideoCoverPathClick(String key, String pathPic) {
            }

            @Override
            public void startFragmentForResult(Intent intent, int requestCode) {
                // The grid starts its pickers through this activity, so their results arrive in
                // onActivityResult below.
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // Results for request code 1004 go to setRequestImage and those for 1005 to
            // setStickersData; other codes are ignored. An UploadStatusException from the grid is
            // only logged, leaving the page as it was.
            if (requestCode == 1004) {
                mPhotos.setRequestImage(data);
            } else if (requestCode == 1005) {
                mPhotos.setStickersData(data);
            }
        } catch (UploadStatusException e) {
            Log.e("WriteNoteActivity", "e === " + e.getMsg());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.write_note_back) {
            finish();
        } else if (v.getId() == R.id.write_note_submit) {
            String content = mContent.getText().toString().trim();
            // Text is checked after trimming, so whitespace alone counts as empty.
            if (TextUtils.isEmpty(content)) {
                mFunctionManager.showShort("内容不能为空");
                return;
            }
            // Submits only when uploadingPrompt returns true; otherwise nothing is sent from here.
            if (mPhotos.uploadingPrompt()) {
                submit(content);
            }
        }
    }

    private void submit(String content) {
        HashMap<String, Object> maps = new HashMap<>();
        for (String key : EXTRAS) {
            String value = getIntent().getStringExtra(key);
            if (value != null) {
                maps.put(key, value);
            }
        }
        // Set after the extras; EXTRAS holds neither key, so nothing copied from the intent is
        // overwritten.
        maps.put("content", content);
        maps.put("image", mPhotos.getImageJson());
        // Disabled while the request runs to block repeated taps; onSuccess enables it again.
        mSubmit.setEnabled(false);
        new WriteNoteApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                mSubmit.setEnabled(true);
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    // Only code "1" closes the page with RESULT_OK; other codes leave the text and
                    // images in place for another try.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
