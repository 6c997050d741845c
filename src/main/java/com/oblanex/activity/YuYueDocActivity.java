/*
 * Books a doctor: the phone field is prefilled from saved settings, a tap on the code label asks
 * the server to text a verification code, and submit sends the doctor id, part id, phone and code.
 * docId and partId are read once in onCreate and reused by submit. Both requests first check the
 * phone with Utils.isMobile. Only a reply code of "1" closes the screen with RESULT_OK; any other
 * reply shows the server's message and leaves the form open.
 */
package com.oblanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.doctor.model.api.WantBeautifulSecurityCodeApi;
import com.module.doctor.model.api.WantBeautySendSecurityCodeApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 预约医生：填手机号和短信验证码提交，参数 docid、docname、partId；
 * 提交成功后把结果（"code"）交回上一页并关闭
 */
public class YuYueDocActivity extends BaseActivity {

    private EditText phoneEt;
    private EditText codeEt;
    /**
     * Read from the docid extra and sent unchanged with the booking.
     */
    private String docId;
    private String partId;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_yuyue_doc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        docId = getIntent().getStringExtra("docid");
        partId = getIntent().getStringExtra("partId");
        ((TextView) findViewById(R.id.title_name)).setText("预约" + getIntent().getStringExtra("docname"));
        phoneEt = findViewById(R.id.yuyue_phone_et);
        codeEt = findViewById(R.id.yuyue_code_et);
        // The field is left empty when no phone number was saved.
        phoneEt.setText(Cfg.loadStr(this, "phone", ""));
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.yuyue_get_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before any request, so a number that fails it is never sent.
                if (!Utils.isMobile(phoneEt.getText().toString())) {
                    ViewInject.toast("请输入正确的手机号");
                    return;
                }
                Map<String, Object> maps = new HashMap<>();
                maps.put("phone", phoneEt.getText().toString());
                new WantBeautySendSecurityCodeApi().getCallBack(YuYueDocActivity.this, maps, new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData data) {
                        // The reply message is shown whatever code it carries.
                        ViewInject.toast(data.message);
                    }
                });
            }
        });
        findViewById(R.id.yuyue_submit_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The phone is checked again here because it may have been edited after the code was
        // requested.
        if (!Utils.isMobile(phoneEt.getText().toString())) {
            ViewInject.toast("请输入正确的手机号");
            return;
        }
        // The code only has to be non-empty; its format is left to the server.
        if (codeEt.getText().length() == 0) {
            ViewInject.toast("请输入验证码");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("docid", docId);
        // The server key is the lower-case partid, while the intent extra is partId.
        maps.put("partid", partId);
        maps.put("phone", phoneEt.getText().toString());
        maps.put("code", codeEt.getText().toString());
        new WantBeautifulSecurityCodeApi().getCallBack(this, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData data) {
                // Only code "1" counts as a successful booking.
                if ("1".equals(data.code)) {
                    Intent it = new Intent();
                    // The caller receives the reply code under "code" in the result intent.
                    it.putExtra("code", data.code);
                    setResult(RESULT_OK, it);
                    finish();
                } else {
                    // A failed booking keeps the screen open so the user can correct the form and
                    // submit again.
                    ViewInject.toast(data.message);
                }
            }
        });
    }
}
