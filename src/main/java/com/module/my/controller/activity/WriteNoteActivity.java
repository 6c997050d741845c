package com.module.my.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.my.model.api.WriteNoteApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;

import java.util.HashMap;

/**
 * 写日记：给日记本（noteid）写一篇，发表成功后返回 RESULT_OK。
 * intent 里的 cateid、hosid、taoid、sharetime、type、addtype 等原样随日记提交
 */
public class WriteNoteActivity extends YMBaseActivity {

    private static final String[] EXTRAS = {"cateid", "userid", "hosid", "hosname", "docname", "fee", "taoid",
            "server_id", "sharetime", "type", "noteid", "addtype", "beforemaxday", "consumer_certificate"};

    @BindView(R.id.write_note_back)
    View mBack;
    @BindView(R.id.write_note_title)
    TextView mTitle;
    @BindView(R.id.write_note_submit)
    TextView mSubmit;
    @BindView(R.id.write_note_content)
    EditText mContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_note;
    }

    @Override
    protected void initView() {
        String noteTitle = getIntent().getStringExtra("notetitle");
        mTitle.setText(TextUtils.isEmpty(noteTitle) ? "写日记" : noteTitle);
        setMultiOnClickListener(mBack, mSubmit);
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
            if (TextUtils.isEmpty(content)) {
                mFunctionManager.showShort("内容不能为空");
                return;
            }
            submit(content);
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
        maps.put("content", content);
        mSubmit.setEnabled(false);
        new WriteNoteApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                mSubmit.setEnabled(true);
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
