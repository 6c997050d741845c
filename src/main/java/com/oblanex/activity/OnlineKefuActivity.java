/*
 * Shows the online customer-service menu, where the "type" extra decides whether rows 4 to 6 are
 * shown (exactly "1") or hidden. Tapping row 1, 2, 3, 6 or 7 opens MCIMManager's zixunNoData chat.
 * Rows 4, 5 and 8 open a private RongIMManager chat with a fixed target id and title. onCreate
 * also posts the stored user id to a group endpoint and keeps the parsed group data in
 * groupRIMdata. Analytics sessions open in onResume and close in onPause.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.entity.GroupRongIM;
import com.oblanex.entity.GroupRongIMData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.MCIMManager;
import com.oblanex.util.RongIMManager;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class OnlineKefuActivity extends BaseActivity {

    private final String TAG = "OnlineKefuActivity";
    private Context mContext;
    /**
     * The default is replaced in onCreate by the intent's "type" extra.
     */
    private String type = "1";
    @BindView(id = R.id.title_name)
    private TextView titleBarTv;
    @BindView(id = R.id.title_bar_back, click = true)
    private RelativeLayout back;

    @BindView(id = R.id.zaixiankefu_rly1, click = true)
    private RelativeLayout kefu1;

    @BindView(id = R.id.zaixiankefu_rly2, click = true)
    private RelativeLayout kefu2;

    @BindView(id = R.id.zaixiankefu_rly3, click = true)
    private RelativeLayout kefu3;

    @BindView(id = R.id.zaixiankefu_rly4, click = true)
    private RelativeLayout kefu4; // 日记返现

    @BindView(id = R.id.zaixiankefu_rly5, click = true)
    private RelativeLayout kefu5;

    @BindView(id = R.id.zaixiankefu_rly6, click = true)
    private RelativeLayout kefu6;

    @BindView(id = R.id.zaixiankefu_rly7, click = true)
    private RelativeLayout kefu7;

    @BindView(id = R.id.zaixiankefu_rly8, click = true)
    private RelativeLayout kefu8; // 商城

    SildingFinishLayout mSildingFinishLayout;

    @Override
    public void setRootView() {

        setContentView(R.layout.acty_onlinekefu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        type = getIntent().getStringExtra("type");
        // Asynchronous: only sends the request, and the result arrives later in the callback.
        initGroupRongIM();
        // Only the exact string "1" shows rows 4 to 6; any other value hides them with GONE, so
        // they take no space.
        if (type.equals("1")) {
            kefu4.setVisibility(View.VISIBLE);
            kefu5.setVisibility(View.VISIBLE);
            kefu6.setVisibility(View.VISIBLE);
        } else {
            kefu4.setVisibility(View.GONE);
            kefu5.setVisibility(View.GONE);
            kefu6.setVisibility(View.GONE);
        }

        titleBarTv.setText("在线客服");

        mSildingFinishLayout =  findViewById(R.id.sildingFinishLayout);
        // A slide gesture on the root layout closes the screen without the back animation.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {

                finish();

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation; the closing screen slides out to the right.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @SuppressLint("NewApi")
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.zaixiankefu_rly7:
                // Rows 7, 1, 2, 3 and 6 all make the same call: an MCIMManager instance with a
                // null second argument, then zixunNoData.
                MCIMManager mcIManager = MCIMManager.getInstance(mContext, null);
                mcIManager.zixunNoData();
                break;
            case R.id.zaixiankefu_rly1:
                MCIMManager mcIManager1 = MCIMManager.getInstance(mContext, null);
                mcIManager1.zixunNoData();
                break;
            case R.id.zaixiankefu_rly2:
                MCIMManager mcIManager2 = MCIMManager.getInstance(mContext, null);
                mcIManager2.zixunNoData();
                break;
            case R.id.zaixiankefu_rly3:
                MCIMManager mcIManager3 = MCIMManager.getInstance(mContext, null);
                mcIManager3.zixunNoData();
                break;

            case R.id.zaixiankefu_rly4:
                // Rows 4, 8 and 5 each get a RongIMManager on every tap and open a private chat
                // with the row's own fixed target id and title.
                RongIMManager mRongIM4 = RongIMManager
                        .getInstance(mContext, null, "");
                mRongIM4.chatAndPrivate("70278", "社区问题及日记返现", "", "0");
                break;

            case R.id.zaixiankefu_rly8:
                RongIMManager mRongIM8 = RongIMManager
                        .getInstance(mContext, null, "");
                mRongIM8.chatAndPrivate("84874729", "颜值币商城相关问题", "", "0");
                break;

            case R.id.zaixiankefu_rly5:
                RongIMManager mRongIM5 = RongIMManager
                        .getInstance(mContext, null, "");
                mRongIM5.chatAndPrivate("81964", "小悠", "", "0");
                break;
            case R.id.zaixiankefu_rly6:
                MCIMManager mcIManager6 = MCIMManager.getInstance(mContext, null);
                mcIManager6.zixunNoData();
                break;

            // Title-bar back goes through onBackPressed so it uses the same exit animation as the
            // system back key.
            case R.id.title_bar_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Stays null until a response with code "1" is parsed successfully.
     */
    private GroupRongIMData groupRIMdata;
    private void initGroupRongIM() {
        // Empty string when no id is stored.
        String uid = Cfg.loadStr(mContext, "id", "");
        KJHttp kjh = new KJHttp();
        final KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        // duid and flag are always sent as fixed values; only uid varies.
        params.put("duid", "0");
        params.put("flag", "1");
        kjh.post("https://www.site.example/api/rongyun/group.php", params, new StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // A null result or any code other than "1" leaves groupRIMdata unchanged.
                if (result != null) {
                    String code = JSONUtil.resolveJson(result,"code");
                    if (code.equals("1")) {

                        GroupRongIM rim = new GroupRongIM();

                        try {
                            // A parse failure is caught and printed, also leaving groupRIMdata as
                            // it was.
                            rim = JSONUtil.TransformSingleBean(result, GroupRongIM.class);
                            groupRIMdata = rim.getData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the analytics calls in onResume so each visit is closed as a session.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }
}
