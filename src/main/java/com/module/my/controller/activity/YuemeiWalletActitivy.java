/*
 * Shows the user's wallet. Each time the screen resumes, it fetches the wallet figures from the
 * server, stores them in fields, and fills in the balances and the payout-account label. A single
 * click handler routes every tap. Withdrawing passes through three checks in order: the saved
 * real-name flag, a bound name and account, and the agreement checkbox. Once all pass, every
 * stored limit is sent on to the withdraw screen. The checkbox state is saved under
 * "wallet_check", and a banner asks the user to turn on notifications while they are off. onCreate
 * hands a join point, built once in the static initializer, to two aspects.
 */
package com.module.my.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.module.MainTableActivity;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.view.YMNotificationDialog;
import com.module.community.statistical.AspectJPath;
import com.module.community.statistical.push.PushStatistical;
import com.module.community.web.WebUtil;
import com.module.my.controller.other.FlexibleScrollView;
import com.module.my.model.api.YuemeiWalletApi;
import com.module.my.model.bean.YuemeiWalletBean;
import com.module.other.netWork.netWork.ServerData;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.YueMeiDialog;
import com.oblanex.view.YueMeiDialog2;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class YuemeiWalletActitivy extends YMBaseActivity {
    public static final String TAG = "YuemeiWalletActitivy";

    @BindView(R.id.ymwallet_back)
    LinearLayout mYmwalletBack;
    @BindView(R.id.ymwallet_common_ask)
    LinearLayout mYmwalletCommonAsk;
    @BindView(R.id.ymwallet_money)
    TextView mYmwalletMoney;
    @BindView(R.id.ymwallet_desc)
    TextView mYmwalletDesc;
    @BindView(R.id.ymwallet_sview)
    FlexibleScrollView mYmFlexibleScrollView;
    @BindView(R.id.ymwallet_tixian_money)
    TextView mYmwalletTixianMoney;
    @BindView(R.id.ymwallet_tixian_text)
    TextView mYmwalletTixianText;
    @BindView(R.id.ymwallet_tixian_rly)
    RelativeLayout mYmwalletTixianRly;
    @BindView(R.id.ymwallet_mingxi_text)
    TextView mYmwalletMingxiText;
    @BindView(R.id.ymwallet_mingxi_rly)
    RelativeLayout mYmwalletMingxiRly;
    @BindView(R.id.ymwallet_account_rly)
    RelativeLayout mYmwalletAccountRly;
    @BindView(R.id.ymwallet_account_txt)
    TextView mYmwalletAccountTxt;
    @BindView(R.id.myprofile_shoukuan_goto)
    TextView mMyprofileShoukuanGoto;

    /**
     * These wallet values are copied from the latest successful response. Until the first load
     * succeeds they hold Java defaults (null or 0). With a null name and account, a withdraw tap
     * stops at the binding prompt instead of opening the withdraw screen.
     */
    private String mBalance;
    private String mDesc;
    private String mOn_extract_balance;
    /**
     * mMonth_money, mWithdrawMonthNum, mWithdrawDayNum, mDayMoney and mNowMaxMoney are floats, and
     * the other limits are ints. The withdraw intent sends them with these same types, so the
     * receiving screen must read each one with the matching float or int getter.
     */
    private float mMonth_money;
    private int mMonth_max_money;
    private int mDay_max_limit;
    private int mWithdrawNum;
    private float mWithdrawMonthNum;
    private String mReal_name;
    private String mProceeds_account;
    private int mAccount_type;
    private String mIs_real;
    private int mEveryMinMoney;
    private float mWithdrawDayNum;
    private int mDayMaxMoney;
    private float mDayMoney;
    private float mNowMaxMoney;
    private String mPoundage;

    @BindView(R.id.ymwallet_notixian_money)
    TextView ymwalletNotixianMoney;
    @BindView(R.id.ymwallet_notixian_rly)
    RelativeLayout ymwalletNotixianRly;
    @BindView(R.id.ymwallet_http)
    CheckBox ymwalletHttp;
    @BindView(R.id.ymwallet_http_click)
    LinearLayout ymwalletHttpClick;
    @BindView(R.id.ymwallet_txt)
    TextView ymwalletTxt;
    @BindView(R.id.notificaion_container)
    RelativeLayout notifacationContainer;
    @BindView(R.id.notification_message)
    TextView notifacationMessage;
    @BindView(R.id.message_opne_btn)
    Button notifacationOpenBtn;
    @BindView(R.id.message_close_click)
    LinearLayout notifacationCloseClick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ymwallet;
    }

    @Override
    protected void initView() {
        // Binds the @BindView fields and @OnClick handlers declared above. The views used below
        // are available only after this call.
        ButterKnife.bind(this);
        mYmFlexibleScrollView.setHeaderView(findViewById(R.id.ymwallet_head));
        mYmFlexibleScrollView.smoothScrollTo(0, 0);

        // The default "1" means that, on a first run with nothing saved, the agreement box starts
        // checked.
        if ("1".equals(mFunctionManager.loadStr("wallet_check", "1"))) {
            ymwalletHttp.setChecked(true);
        } else {
            ymwalletHttp.setChecked(false);
        }

        // The cast assumes the container's parent supplies margin layout params. The top margin is
        // set to 50dp, converted to pixels for the current screen density.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) notifacationContainer.getLayoutParams();
        param.topMargin = Utils.dip2px(50);
        notifacationContainer.setLayoutParams(param);

        notifacationMessage.setText("开启消息通知，不再错过余额到帐信息");

        // The listener is attached after the initial setChecked. Restoring the saved state
        // therefore does not write it back, and only user toggles save "1" or "0".
        ymwalletHttp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFunctionManager.saveStr("wallet_check", "1");
                } else {
                    mFunctionManager.saveStr("wallet_check", "0");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // onResume also calls loadData, so the figures refresh every time the screen comes back to
        // the foreground, not only on creation.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Notification permission is re-checked on every resume. The user may enable notifications
        // in system settings and then return, which should hide the banner.
        notificationShow();
        loadData();
    }

    /**
     * 处理消息通知
     */
    private void notificationShow() {
        // When notifications are disabled for the app, the banner is shown. Otherwise it is
        // hidden, including one the user has not closed.
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            notifacationContainer.setVisibility(View.VISIBLE);
        } else {
            notifacationContainer.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // The request carries an empty parameter map. Only onSuccess is overridden, so every
        // effect below depends on the server answering.
        new YuemeiWalletApi().getCallBack(mContext, new HashMap<String, Object>(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // A code of "1" counts as success. Any other code shows the server's message as a
                // short toast, and the current fields and views stay unchanged.
                if ("1".equals(serverData.code)) {
                    try {
                        // If parsing or any later step throws, the exception is only printed.
                        // Fields assigned before the failure keep their new values, and the rest
                        // keep the old ones.
                        YuemeiWalletBean yuemeiWalletBean = JSONUtil.TransformSingleBean(serverData.data, YuemeiWalletBean.class);
                        mBalance = yuemeiWalletBean.getBalance();
                        mDesc = yuemeiWalletBean.getDesc();
                        mOn_extract_balance = yuemeiWalletBean.getOn_extract_balance();
                        mProceeds_account = yuemeiWalletBean.getProceeds_account();
                        mAccount_type = yuemeiWalletBean.getAccount_type();
                        mReal_name = yuemeiWalletBean.getReal_name();
                        mMonth_max_money = yuemeiWalletBean.getMonth_max_money();
                        mDay_max_limit = yuemeiWalletBean.getDay_max_limit();
                        mWithdrawNum = yuemeiWalletBean.getWithdrawNum();
                        mWithdrawMonthNum = yuemeiWalletBean.getWithdrawMonthNum();
                        mIs_real = yuemeiWalletBean.getIs_real();
                        // is_real is also saved through Cfg. The withdraw and account clicks read
                        // that stored value, not the field, so they are gated by the latest value
                        // saved.
                        Cfg.saveStr(mContext, "is_real", mIs_real);
                        Log.e(TAG, "mIs_real == " + mIs_real);
                        mPoundage = yuemeiWalletBean.getPoundage();

                        mMonth_money = yuemeiWalletBean.getMonth_money();
                        mEveryMinMoney = yuemeiWalletBean.getEvery_min_money();
                        // The unwithdrawable balance is only displayed, so it is kept in a local
                        // variable instead of a field.
                        String un_extract_balance = yuemeiWalletBean.getUn_extract_balance();
                        mWithdrawDayNum = yuemeiWalletBean.getWithdrawDayNum();
                        mDayMaxMoney = yuemeiWalletBean.getDay_max_money();

                        mNowMaxMoney = yuemeiWalletBean.getNow_max_money();
                        mDayMoney = yuemeiWalletBean.getDay_money();


                        // The balance string is shown with a yuan sign in front, for example
                        // "12.50" becomes "¥12.50".
                        mYmwalletMoney.setText("¥" + mBalance);
                        mYmwalletDesc.setText(mDesc);
                        mYmwalletTixianMoney.setText(mOn_extract_balance);

                        ymwalletNotixianMoney.setText(un_extract_balance);

                        // An empty or null account shows the "add" label. Otherwise type 0 shows
                        // Alipay and 1 shows bank card. Any other type leaves the label's previous
                        // text.
                        if (TextUtils.isEmpty(mProceeds_account)) {
                            mYmwalletAccountTxt.setText("添加");
                        } else {
                            switch (mAccount_type) {
                                case 0:
                                    mYmwalletAccountTxt.setText("支付宝");
                                    break;
                                case 1:
                                    mYmwalletAccountTxt.setText("银行卡");
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mFunctionManager.showShort(serverData.message);
                }
            }
        });
    }

    /**
     * This one handler serves all ten listed view ids. The intent and dialog variables declared
     * below are reused by several branches.
     */
    @OnClick({R.id.ymwallet_sview, R.id.ymwallet_tixian_rly, R.id.ymwallet_common_ask, R.id.ymwallet_back,
            R.id.ymwallet_mingxi_rly, R.id.ymwallet_notixian_rly, R.id.ymwallet_account_rly, R.id.ymwallet_txt
            , R.id.message_opne_btn, R.id.message_close_click})
    public void onViewClicked(View view) {
        Intent it;
        YueMeiDialog yueMeiDialog;
        switch (view.getId()) {
            case R.id.message_close_click:
                // Closing the banner only hides it until the next onResume, when notificationShow
                // evaluates it again.
                notifacationContainer.setVisibility(View.GONE);
                break;
            case R.id.message_opne_btn:
                YMNotificationDialog sDialog = new YMNotificationDialog(this, "余额到帐时，我们会在第一时间通知您", "249");
                sDialog.show();
                break;
            case R.id.ymwallet_tixian_rly:
                // The checks run in order: real-name flag equal to "1", then non-empty name and
                // account, then the agreement box checked. The first check that fails shows its
                // own dialog, and only when all pass is the withdraw screen opened.
                if ("1".equals(Cfg.loadStr(YuemeiWalletActitivy.this, "is_real", ""))) {
                    if (!TextUtils.isEmpty(mReal_name)
                            && !TextUtils.isEmpty(mProceeds_account)) {
                        if (ymwalletHttp.isChecked()) {
                            // Every limit and account detail from the last load goes to
                            // TixianActivity as an extra, so that screen works with the values
                            // shown here rather than fetching them again.
                            it = new Intent(this, TixianActivity.class);
                            it.putExtra("on_extract_balance", mOn_extract_balance);
                            it.putExtra("month_money", mMonth_money);
                            it.putExtra("month_max_money", mMonth_max_money);
                            it.putExtra("day_max_limit", mDay_max_limit);
                            it.putExtra("withdrawNum", mWithdrawNum);
                            it.putExtra("withdrawMonthNum", mWithdrawMonthNum);
                            it.putExtra("real_name", mReal_name);
                            it.putExtra("proceeds_account", mProceeds_account);
                            it.putExtra("account_type", mAccount_type);
                            it.putExtra("every_min_money", mEveryMinMoney);
                            it.putExtra("withdrawDayNum", mWithdrawDayNum);
                            it.putExtra("day_max_money", mDayMaxMoney);
                            it.putExtra("now_max_money", mNowMaxMoney);
                            it.putExtra("day_money", mDayMoney);
                            startActivity(it);
                        } else {
                            final YueMeiDialog2 dialog2 = new YueMeiDialog2(this,
                                    "需同意并勾选底部青禾整形结算协议", "确定");
                            // Outside taps are disabled, so the dialog closes only through its
                            // confirm button, whose listener dismisses it.
                            dialog2.setCanceledOnTouchOutside(false);
                            dialog2.show();

                            dialog2.setBtnClickListener(new YueMeiDialog2.BtnClickListener2() {

                                @Override
                                public void BtnClick() {
                                    dialog2.dismiss();
                                }
                            });
                        }
                    } else {
                        // Reached when the user is verified but either the real name or the payout
                        // account is empty.
                        final YueMeiDialog2 dialog2 = new YueMeiDialog2(this,
                                "您还没有绑定收款账号，请先绑定您的账号信息", "确定");
                        dialog2.setCanceledOnTouchOutside(false);
                        dialog2.show();

                        dialog2.setBtnClickListener(new YueMeiDialog2.BtnClickListener2() {

                            @Override
                            public void BtnClick() {
                                dialog2.dismiss();
                            }
                        });
                    }
                } else {
                    // Shown when the saved is_real flag is anything other than "1", including when
                    // it was never saved. The right button opens real-name verification and then
                    // dismisses the dialog.
                    yueMeiDialog = new YueMeiDialog(YuemeiWalletActitivy.this,
                            "您还没有实名认证，请先认证您的个人信息", "取消", "去认证");
                    yueMeiDialog.setCanceledOnTouchOutside(false);
                    yueMeiDialog.show();
                    yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {

                        @Override
                        public void leftBtnClick() {
                            yueMeiDialog.dismiss();
                        }

                        @Override
                        public void rightBtnClick() {
                            Intent it1 = new Intent(mContext,
                                    RenZhengNameActivity.class);
                            startActivity(it1);
                            yueMeiDialog.dismiss();
                        }
                    });

                }
                break;
            case R.id.ymwallet_common_ask:
                // The question entry and the details entry (below) open the same
                // WalletMingxiActivity. They differ only in jump_type, "2" here and "1" there, and
                // in the title.
                it = new Intent(this, WalletMingxiActivity.class);
                it.putExtra("jump_type", "2");
                it.putExtra("title", "说明");
                startActivity(it);
                break;
            case R.id.ymwallet_back:
                finish();
                break;
            case R.id.ymwallet_mingxi_rly:
                it = new Intent(this, WalletMingxiActivity.class);
                it.putExtra("jump_type", "1");
                it.putExtra("title", "钱包明细");
                startActivity(it);
                break;
            case R.id.ymwallet_notixian_rly:
                // A saved tab index selects the bottom-bar tab on the main screen. When none is
                // stored, the default -1 falls back to tab 1. The tab is set on the static bar
                // before the activity is started.
                int tao_index = Cfg.loadInt(mContext, "tao_index", -1);
                if(tao_index != -1){
                    MainTableActivity.mainBottomBar.setCheckedPos(tao_index);
                }else{
                    MainTableActivity.mainBottomBar.setCheckedPos(1);
                }
                startActivity(new Intent(mContext, MainTableActivity.class));
                break;
            case R.id.ymwallet_account_rly:
                // The receiving-account screen needs the same "1" flag as withdrawing. It receives
                // the current name, account and type so it can show what is already bound.
                if ("1".equals(Cfg.loadStr(YuemeiWalletActitivy.this, "is_real", ""))) {
                    it = new Intent(YuemeiWalletActitivy.this, AccountShoukuanActivity.class);
                    it.putExtra("sk_name", mReal_name);
                    it.putExtra("sk_account", mProceeds_account);
                    it.putExtra("sk_account_type", mAccount_type);
                    startActivity(it);
                } else {
                    // This repeats the withdraw branch's verification prompt: "cancel" dismisses
                    // it, and "verify" opens RenZhengNameActivity and then dismisses it.
                    yueMeiDialog = new YueMeiDialog(YuemeiWalletActitivy.this, "您还没有实名认证，请先认证您的个人信息", "取消", "去认证");
                    yueMeiDialog.setCanceledOnTouchOutside(false);
                    yueMeiDialog.show();
                    yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {

                        @Override
                        public void leftBtnClick() {
                            yueMeiDialog.dismiss();
                        }

                        @Override
                        public void rightBtnClick() {
                            Intent it1 = new Intent(mContext, RenZhengNameActivity.class);
                            startActivity(it1);
                            yueMeiDialog.dismiss();
                        }
                    });

                }
                break;
            case R.id.ymwallet_txt:
                // Opens the agreement page at the configured wallet address in the shared web
                // activity.
                WebUtil.getInstance().startWebActivity(mContext, FinalConstant.WALLET_HTTP);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A join point is built from the static part, this instance and the saved-state bundle. It
        // goes to the AspectJPath and PushStatistical aspects before super.onCreate, so both see
        // the creation before the base activity sets up the layout.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        AspectJPath.aspectOf().methodCreate(point);
        PushStatistical.aspectOf().methodCreate(point);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    static {
        // Runs when the class loads, so ajc$tjp_0 is set before any instance's onCreate builds a
        // join point from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("YuemeiWalletActitivy.java", YuemeiWalletActitivy.class);
        // Describes onCreate(Bundle) as a method-execution join point, giving the declaring class,
        // parameter type and name, and the void return. All join points built in onCreate share
        // this one static part.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("4", "onCreate", "com.module.my.controller.activity.YuemeiWalletActitivy",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 412);
    }

    /**
     * Assigned once in the static initializer and read only by onCreate.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
}
