/*
 * Runs identity verification for the wallet. initData asks RenZhengApi for a tip and shows it
 * above the form. The button checks the name and the ID number's format, then sends both with the
 * user id to RenZhengOkApi. On code "1", the screen stores "is_real" as "1" in Cfg and closes.
 */
package com.module.my.controller.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.view.CommonTopBar;
import com.module.my.model.api.RenZhengApi;
import com.module.my.model.api.RenZhengOkApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包实名认证：填写真实姓名和身份证号，认证通过后才能提现
 */
public class RenZhengNameActivity extends YMBaseActivity {

    /**
     * These fields stay null until ButterKnife binds the layout, so they must not be used before
     * that.
     */
    @BindView(R.id.wallet_renzheng_title)
    CommonTopBar mWalletMingxiTitle;
    @BindView(R.id.renzheng_tip)
    TextView mRenzhengTip;
    @BindView(R.id.renzheng_name)
    EditText mRenzhengName;
    @BindView(R.id.renzheng_cardid)
    EditText mRenzhengCardid;
    @BindView(R.id.renzheng_btn)
    Button mRenzhengBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renzheng_name;
    }

    @Override
    protected void initView() {
        mWalletMingxiTitle.setCenterText("实名认证");
    }

    @Override
    protected void initData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", Utils.getUid());
        new RenZhengApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // On any other code the tip keeps its layout text; only the "tip" key of the reply
                // data is shown.
                if ("1".equals(serverData.code)) {
                    mRenzhengTip.setText(JSONUtil.resolveJson(serverData.data, "tip"));
                }
            }
        });
    }

    @OnClick(R.id.renzheng_btn)
    public void onViewClicked() {
        String name = mRenzhengName.getText().toString().trim();
        String cardId = mRenzhengCardid.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mFunctionManager.showShort("请输入真实姓名");
            return;
        }
        // String.matches must match the whole input, so only 15 digits, or 17 digits plus a final
        // digit or X in either case, pass; "12345678901234567x" passes, while 16 digits fail. Only
        // the format is checked here.
        if (!cardId.matches("\\d{15}|\\d{17}[\\dXx]")) {
            mFunctionManager.showShort("请输入正确的身份证号");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", Utils.getUid());
        maps.put("real_name", name);
        maps.put("card_id", cardId);
        new RenZhengOkApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The server message is shown on every reply.
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    // Only a code "1" reply stores the verified flag; any other reply leaves it
                    // unchanged and keeps the screen open.
                    Cfg.saveStr(mContext, "is_real", "1");
                    finish();
                }
            }
        });
    }
}
