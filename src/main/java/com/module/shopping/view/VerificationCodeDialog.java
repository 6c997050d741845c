package com.module.shopping.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.my.model.api.TiXianCodeApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the user type a verification code and request one from the server, with a 120-second
 * cooldown on the request button. The entry view reports a finished code through its listener,
 * which caches it in codeContent; callers read it back through getCodeContent. Tapping either
 * obtain button calls getCode, which sends the cached code through TiXianCodeApi. On a reply code
 * of "1" it starts a CountDownTimer whose ticks show the seconds left on the obtain button, and
 * whose finish shows the "again" layout. mTimer is also the lock that blocks new requests while a
 * countdown runs, and onStop cancels and clears it.
 */
public class VerificationCodeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private ImageButton mCancel;
    private VerificationCodeView mCodeEt;
    private TextView mObtainButton;
    private LinearLayout mCodeButtonClick;
    private TextView mCodeAgainButton;

    private String TAG = "VerificationCodeDialog";

    /**
     * Non-null only while a countdown is running; getCode refuses to send while it is set.
     */
    private CountDownTimer mTimer;

    /**
     * Stays empty until the entry view first reports a finished code, and each later finish
     * overwrites it.
     */
    private String codeContent = "";

    public VerificationCodeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_code_dialog);
        mCancel = findViewById(R.id.verification_code_cancel);
        mCodeEt = findViewById(R.id.verification_code_et);
        mObtainButton = findViewById(R.id.verification_obtain_code_button);
        mCodeButtonClick = findViewById(R.id.verification_again_code_button_click);
        mCodeAgainButton = findViewById(R.id.verification_again_code_button);

        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {

        // The "again" layout itself gets no listener, so taps reach getCode only through the
        // button inside it.
        mCancel.setOnClickListener(this);
        mObtainButton.setOnClickListener(this);
        mCodeAgainButton.setOnClickListener(this);

        mCodeEt.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                codeContent = content;
                Log.e(TAG, "content == " + content);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // CountDownTimer.cancel does not call onFinish, so the buttons keep their last countdown
        // state; clearing mTimer lets getCode send again later.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification_code_cancel:         //取消
                dismiss();
                break;
            case R.id.verification_obtain_code_button:  //重新获取
            case R.id.verification_again_code_button:  //重新获取
                getCode();
                break;
        }
    }

    private void getCode() {
        // While a countdown runs, taps do nothing until onFinish or onStop sets mTimer back to
        // null.
        if (mTimer != null) {
            return;
        }

        Map<String, Object> code = new HashMap<String, Object>();
        code.put("code", codeContent);
        new TiXianCodeApi().getCallBack(mContext, code, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Only a reply code of "1" starts the cooldown; any other reply leaves the buttons
                // unchanged.
                if ("1".equals(serverData.code)){
                    // Stops any timer set since the guard check, so only one countdown ticks at a
                    // time.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    // 120000 ms total with 1000 ms ticks; a tick with 119500 ms left shows
                    // "(119)重新获取", because integer division drops the fraction.
                    mTimer = new CountDownTimer(120000, 1000) {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onTick(long l) {
                            mObtainButton.setVisibility(View.VISIBLE);
                            mCodeButtonClick.setVisibility(View.GONE);
                            mObtainButton.setText("(" + (l / 1000) + ")重新获取");
                        }
                        @Override
                        public void onFinish() {
                            // Clearing the lock here is what lets the next tap request a new code.
                            mTimer = null;
                            mObtainButton.setVisibility(View.GONE);
                            mCodeButtonClick.setVisibility(View.VISIBLE);
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * Returns an empty string if the user has not finished entering a code yet.
     */
    public String getCodeContent() {
        return codeContent;
    }
}
