/*
 * Binds a phone number to the account in two steps. sendCode checks the number, asks SendEMSApi
 * for a code and, on code "1", locks the code button behind a 120-second countdown. bind checks
 * both fields and submits them to SecurityCodeApi; on code "1" it saves the phone under
 * "loginphone" and closes. Each reply's message is shown as a toast. The countdown is cancelled in
 * onDestroy.
 */
package com.module.my.controller.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.module.api.SecurityCodeApi;
import com.module.commonview.module.api.SendEMSApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号：验证码发到新手机号，验证通过后绑定到当前账号
 */
public class BindingPhoneActivity extends YMBaseActivity {

    private EditText phoneEt;
    private EditText codeEt;
    private TextView codeTv;
    /**
     * Set only after a successful send; it is null until then and again after onDestroy.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void initView() {
        phoneEt = findViewById(R.id.binding_phone_et);
        codeEt = findViewById(R.id.binding_code_et);
        codeTv = findViewById(R.id.binding_code_tv);
        setMultiOnClickListener(findViewById(R.id.binding_back), codeTv, findViewById(R.id.binding_bt));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it no longer ticks and updates codeTv after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.binding_back:
                finish();
                break;
            case R.id.binding_code_tv:
                sendCode();
                break;
            case R.id.binding_bt:
                bind();
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        String phone = phoneEt.getText().toString().trim();
        // Nothing is sent unless Utils.isMobile accepts the trimmed number.
        if (!Utils.isMobile(phone)) {
            mFunctionManager.showShort("请输入正确的手机号");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        new SendEMSApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    // The button stays unclickable for the whole countdown, which prevents a
                    // second send while a timer is running.
                    codeTv.setClickable(false);
                    // Runs for 120000 ms, ticking every 1000 ms.
                    mTimer = new CountDownTimer(120000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division by 1000 truncates: 45300 ms left shows "(45)重新获取".
                            codeTv.setText("(" + millisUntilFinished / 1000 + ")重新获取");
                        }

                        @Override
                        public void onFinish() {
                            // At the end the button becomes clickable again with the resend label.
                            codeTv.setClickable(true);
                            codeTv.setText("重发验证码");
                        }
                    }.start();
                }
            }
        });
    }

    private void bind() {
        // Final because the success callback stores it.
        final String phone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        // The number is checked again, since it may have changed after the code was sent.
        if (!Utils.isMobile(phone)) {
            mFunctionManager.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mFunctionManager.showShort("请输入验证码");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("code", code);
        new SecurityCodeApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    // The number is saved only when the server accepts the code, and the page
                    // closes straight after.
                    Cfg.saveStr(mContext, "loginphone", phone);
                    finish();
                }
            }
        });
    }
}
