/*
 * Runs the wallet withdrawal form: it reads the withdrawable balance, minimum amount and target
 * account from the intent, sends an SMS code to the stored login phone with a two-minute resend
 * lock, then checks the amount locally before sending amount, code and phone to the server. The
 * countdown timer is the only state kept across requests and is cancelled when the page is
 * destroyed.
 */
package com.module.my.controller.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.my.model.api.TiXianCodeApi;
import com.module.my.model.api.TixianApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包提现：输入金额，短信验证码发到绑定的手机，验证通过后提交提现
 */
public class TixianActivity extends YMBaseActivity {

    private EditText moneyEt;
    private EditText codeEt;
    private TextView codeTv;
    /**
     * Kept as the string from the intent and parsed only when the form is submitted.
     */
    private String onExtractBalance;
    /**
     * Minimum amount for one withdrawal; 0 when the intent has no value.
     */
    private int everyMinMoney;
    /**
     * Set only after a code has been sent successfully, so it stays null until then.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initView() {
        onExtractBalance = getIntent().getStringExtra("on_extract_balance");
        everyMinMoney = getIntent().getIntExtra("every_min_money", 0);
        ((TextView) findViewById(R.id.tixian_balance_tv)).setText("可提现金额 ¥" + onExtractBalance);
        ((TextView) findViewById(R.id.tixian_account_tv)).setText("提现到 " + getIntent().getStringExtra("proceeds_account"));
        moneyEt = findViewById(R.id.tixian_money_et);
        codeEt = findViewById(R.id.tixian_code_et);
        codeTv = findViewById(R.id.tixian_code_tv);
        setMultiOnClickListener(findViewById(R.id.tixian_back), codeTv, findViewById(R.id.tixian_submit_bt));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its onTick and onFinish no longer write to codeTv after the page
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tixian_back:
                finish();
                break;
            case R.id.tixian_code_tv:
                sendCode();
                break;
            case R.id.tixian_submit_bt:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 验证码发到登录手机号
     */
    private void sendCode() {
        // The phone comes from local config, not from a field on this page; an empty value stops
        // here without any request.
        String phone = Cfg.loadStr(mContext, "loginphone", "");
        if (TextUtils.isEmpty(phone)) {
            mFunctionManager.showShort("请先绑定手机号");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        new TiXianCodeApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The server message is shown for success and failure alike; only code "1" starts
                // the resend lock.
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    // The button stays unclickable for 120 s, ticking once per second, and becomes
                    // clickable again in onFinish.
                    codeTv.setClickable(false);
                    mCountDownTimer = new CountDownTimer(120000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division truncates, so 119500 ms left shows as "(119)重新获取".
                            codeTv.setText("(" + millisUntilFinished / 1000 + ")重新获取");
                        }

                        @Override
                        public void onFinish() {
                            codeTv.setClickable(true);
                            codeTv.setText("重发验证码");
                        }
                    }.start();
                }
            }
        });
    }

    private void submit() {
        String moneyStr = moneyEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            mFunctionManager.showShort("请输入提现金额");
            return;
        }
        double money;
        try {
            money = Double.parseDouble(moneyStr);
        } catch (NumberFormatException e) {
            mFunctionManager.showShort("请输入正确的提现金额");
            return;
        }
        // Checks run in order: empty amount, unparseable amount, too small, above balance, empty
        // code; the first failure shows its toast and stops. Math.max keeps the message from
        // saying 0: with everyMinMoney 0 and input "0" it reads 1 yuan, with everyMinMoney 10 and
        // input "5" it reads 10.
        if (money <= 0 || money < everyMinMoney) {
            mFunctionManager.showShort("单笔提现不能少于" + Math.max(everyMinMoney, 1) + "元");
            return;
        }
        // Example: a balance of "50.00" rejects "50.01" but accepts "50".
        if (money > Double.parseDouble(onExtractBalance)) {
            mFunctionManager.showShort("超出可提现金额");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mFunctionManager.showShort("请输入验证码");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        // The trimmed input string is sent, not the parsed double, so "10.50" reaches the server
        // as typed.
        maps.put("money", moneyStr);
        maps.put("code", code);
        maps.put("phone", Cfg.loadStr(mContext, "loginphone", ""));
        new TixianApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // On code "1" the page closes after the toast; otherwise it stays open with the
                // inputs kept.
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    finish();
                }
            }
        });
    }
}
