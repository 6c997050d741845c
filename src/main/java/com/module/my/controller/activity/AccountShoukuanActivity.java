/*
 * Shows the name and account passed in the intent, then saves the edited account. A blank entry is
 * rejected with a toast. Otherwise uid and the account go to SaveAiliMessageApi; the server
 * message is always shown, and the screen closes only when the code is "1".
 */
package com.module.my.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.my.model.api.SaveAiliMessageApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收款账户：提现到实名用户本人的支付宝账号
 */
public class AccountShoukuanActivity extends YMBaseActivity {

    private EditText accountEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_shoukuan;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.shoukuan_name_tv)).setText(getIntent().getStringExtra("sk_name"));
        accountEt = findViewById(R.id.shoukuan_account_et);
        accountEt.setText(getIntent().getStringExtra("sk_account"));
        // Both the back button and the save button route to onClick.
        setMultiOnClickListener(findViewById(R.id.shoukuan_back), findViewById(R.id.shoukuan_save_bt));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on back is handled as save.
        if (v.getId() == R.id.shoukuan_back) {
            finish();
            return;
        }
        String account = accountEt.getText().toString().trim();
        // The value is trimmed first, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(account)) {
            mFunctionManager.showShort("请输入支付宝账号");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", Utils.getUid());
        maps.put("alipay", account);
        new SaveAiliMessageApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Shown on every reply; on any code other than "1" the page stays open for a
                // retry.
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    finish();
                }
            }
        });
    }
}
