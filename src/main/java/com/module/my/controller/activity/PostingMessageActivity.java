/*
 * Collects a real name and a phone number and submits them through GetPostingMessageApi, closing
 * only when the server answers code "1". initView wires the back and submit views to onClick,
 * which splits on view id. Back finishes the screen; any other click validates the fields and
 * sends them.
 */
package com.module.my.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.my.model.api.GetPostingMessageApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.view.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 发日记前完善资料：填真实姓名和手机号，经 GetPostingMessageApi（usernew/upuserfullname）保存后关闭
 */
public class PostingMessageActivity extends YMBaseActivity {

    private EditText mName;
    private EditText mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_posting_message;
    }

    @Override
    protected void initView() {
        mName = findViewById(R.id.posting_message_name_et);
        mPhone = findViewById(R.id.posting_message_phone_et);
        setMultiOnClickListener(findViewById(R.id.posting_message_back), findViewById(R.id.posting_message_submit));
    }

    /**
     * Nothing is prefilled, so the form always starts empty.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Every click that is not the back button is treated as submit, so a newly registered view
        // would also submit.
        if (v.getId() == R.id.posting_message_back) {
            finish();
            return;
        }
        String name = mName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        // Only emptiness after trimming is checked; the phone's format is not validated here.
        if (TextUtils.isEmpty(name)) {
            MyToast.makeTextToast2(mContext, "请填写真实姓名", 1000).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            MyToast.makeTextToast2(mContext, "请填写手机号", 1000).show();
            return;
        }
        // Built fresh on each submit and passed as the request parameters.
        Map<String, Object> maps = new HashMap<>();
        maps.put("full_name", name);
        maps.put("mobile", phone);
        new GetPostingMessageApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The server message is shown for one second on every reply; only code "1" closes
                // the screen.
                MyToast.makeTextToast2(mContext, serverData.message, 1000).show();
                if ("1".equals(serverData.code)) {
                    finish();
                }
            }
        });
    }
}
