package com.module.commonview.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.module.MyApplication;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.module.api.TongjiClickApi;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.LoginBackActivity;
import com.module.other.netWork.netWork.ServerData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.view.EditExitDialog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.loader.ImageLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

public class TaoDetailActivity591 extends YMBaseActivity {
    private TaoDetailActivity591 mContex;
    @BindView(R.id.all_content_fl)
    FrameLayout conetnFl;
    @BindView(R.id.sku_tips)
    RelativeLayout skuTips;
    @BindView(R.id.sku_tips_know)
    View mSkuTipsKnow;
    @BindView(R.id.sku_tips_skip)
    View mSkuTipsSkip;
    @BindView(R.id.tao_tel_bt)
    Button tellBt;//电话

    private String mNewLijianAlert;// 立减规则内容

    public String taoid;//淘整型id
    NetReceiver mReceiver;

    private String mrece;

    @SuppressLint("HandlerLeak")
    private Handler mHandler;

    public Dialog dialog;

    private int onclik;

    private Animation mScalInAnimation2, mScalOutAnimation;

    TextView titleTv1;
    Button cancelBt, trueBt11;

    //立减弹窗
    private LijianPopupWindows lijianPop;

    private String alert_title;
    private String alert_subtitle;
    private String alery_button;

    /**
     * 判断 点击红包弹出框的条件 新人红包和非新人红包
     */
    private void getUserInfoIsShow() {
        String is_show = Cfg.loadStr(mContex, "isshow", "");
        String isshownewuser = Cfg.loadStr(mContex, "isshownewuser", "");
        // The "B" popup appears only when "isshow" is "1" and "isshownewuser" is still empty.
        // Building a "B" popup saves "isshownewuser" as "1", so every later call on this device
        // gets "C".
        if ("1".equals(is_show) && isshownewuser.length() <= 0) {
            lijianPop = new LijianPopupWindows(mContex, conetnFl, "B");
            if (lijianPop != null && !lijianPop.isShowing()) {
                lijianPop.showAtLocation(conetnFl, Gravity.BOTTOM, 0, 0);
            }
        } else {
            lijianPop = new LijianPopupWindows(mContex, conetnFl, "C");
            if (lijianPop != null && !lijianPop.isShowing()) {
                lijianPop.showAtLocation(conetnFl, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * 电话咨询弹窗
     */
    void showDialogExitEdit() {
        final EditExitDialog editDialog = new EditExitDialog(mContex, R.style.mystyle, R.layout.dialog_dianhuazixun);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        titleTv1 = (TextView) editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv1.setText("电话咨询服务时间为9:30至21:30。此时请留言，小禾会尽快帮您解决的哦！");

        cancelBt = (Button) editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored, so one tap acts only once.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                editDialog.dismiss();
            }
        });

        trueBt11 = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt11.setText("去留言");
        trueBt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.isFastDoubleClick()) {
                    return;
                }
                editDialog.dismiss();

            }
        });

    }


    /**
     * 点击统计
     *
     * @param type 统计类型
     */
    void tongjiClick(String type) {
        String uid = Utils.getUid();
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", taoid);
        maps.put("uid", uid);
        maps.put("type", type);
        // The click is only reported; the response is ignored.
        new TongjiClickApi().getCallBack(mContex, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
            }
        });
    }


    public void jumpLogin() {
        Intent intent = new Intent(mContex, LoginActivity605.class);
        intent.putExtra("skujump", "1");
        // Request code 999 and the "skujump" extra mark this login return, apart from 888 used by
        // the popup.
        startActivityForResult(intent, 999);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages with what 10 so none is handled after the activity is torn down.
        mHandler.removeMessages(10);
        // A receiver is unregistered only when mrece is "1". That flag must match whether
        // mReceiver was really registered, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if ("1".equals(mrece)) {
            unregisterReceiver(mReceiver);
        }


        dialog = null;
        super.onDestroy();
        // Glide.with must run on the main thread. The request manager here is the
        // application-scoped one, not one tied to this activity.
        if (Util.isOnMainThread()) {
            Glide.with(MyApplication.getContext()).pauseRequests();
        }
    }


    public class NetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Only connectivity broadcasts are handled, and only a change that leaves the device
            // connected reloads the banner. Disconnects are ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean isConnected = SystemTool.checkNet(mContex);
                if (isConnected) {
                    setBanner();
                }
            }
        }
    }

    /**
     * 选择SKU引导页
     */
    @SuppressLint("ClickableViewAccessibility")
    private void homeGuidePage() {

        // The guide shows only once. An empty "select_sku645" means it was never shown, and the
        // flag is saved as soon as it becomes visible.
        String ifTips = Cfg.loadStr(mContex, "select_sku645", "");

        if (ifTips.length() > 0) {
            skuTips.setVisibility(View.GONE);
        } else {
            skuTips.setVisibility(View.VISIBLE);
            Cfg.saveStr(mContex, "select_sku645", "1");
        }

        mSkuTipsKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves onclik from 1 to 2 and swaps in the second tip image, then hides
                // the guide on the next tap. Any other value makes the tap do nothing.
                if (onclik == 1) {
                    skuTips.setBackgroundResource(R.drawable.tao_tips_2);
                    onclik++;
                } else if (onclik == 2) {
                    skuTips.setVisibility(View.GONE);
                }
            }
        });

        skuTips.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch so that, while the guide is visible, taps never reach the
                // content underneath.
                return true;
            }
        });

        mSkuTipsSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuTips.setVisibility(View.GONE);
            }
        });
    }

    class Clickable extends ClickableSpan {

        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the default link underline is not
            // drawn.
            ds.setColor(getResources().getColor(R.color.title2_bg));
        }

    }

    public class PopupWindows extends PopupWindow {

        @SuppressLint("InflateParams")
        public PopupWindows(final Context mContext, View parent) {

            final View view = View.inflate(mContext, R.layout.tao_pop_phone, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-null background lets outside touches and the back key dismiss the popup on
            // older Android versions.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            // This popup shows itself from its constructor, so creating it is enough to display
            // it. Its views are wired after it is shown.
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            update();

            TextView xiangCode = (TextView) view.findViewById(R.id.pop_kefu_code_tv);
            Button tellBt = (Button) view.findViewById(R.id.pop_kefu_tell_bt);
            Button cancelBt = (Button) view.findViewById(R.id.pop_kefu_cancel_bt);
            RelativeLayout otherRly = (RelativeLayout) view.findViewById(R.id.pop_phone_other_rly);
            TextView tleeTv = (TextView) view.findViewById(R.id.tell_pop_miaoshu_tv);
            xiangCode.setText(alert_title);
            tleeTv.setText(alert_subtitle);
            tellBt.setText(alery_button);

            tellBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CALL_PHONE must be granted at runtime from API 23. Below that the
                    // install-time grant is enough.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.CALL_PHONE)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        phoneCall();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ViewInject.toast("没有电话权限");
                                    }
                                });
                    } else {
                        phoneCall();
                    }
                }
            });

            otherRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {

                    // On release, a touch above the top of the content block dismisses the popup.
                    // y is relative to the popup's root view, and every touch is consumed.
                    int height = view.findViewById(R.id.pop_tao_content_rly).getTop();
                    int y = (int) arg1.getY();
                    if (arg1.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }


    public class ScalInAnimation1 implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // When the first scale animation ends, the second one starts on the same content.
            conetnFl.startAnimation(mScalInAnimation2);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private class OnPopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Dismissing a popup plays the scale-out animation on the content.
            conetnFl.startAnimation(mScalOutAnimation);
        }

    }

    //===============================================================

    public class LijianPopupWindows extends PopupWindow {

        @SuppressLint("InflateParams")
        public LijianPopupWindows(final Context mContext, final View parent, final String zimu) {

            final View view = View.inflate(mContext, R.layout.pop_taodetail_lijian, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);

            // Unlike PopupWindows, this one does not show itself; the caller must call
            // showAtLocation.
            update();

            TextView titletv = (TextView) view.findViewById(R.id.lijian_title_tv);
            TextView title1Tv = (TextView) view.findViewById(R.id.pop_tops_title);
            Button sbt = (Button) view.findViewById(R.id.zixun_bt);

            // zimu picks the texts. "A" and "D" show mNewLijianAlert, and "D" hides the button.
            // Any other value keeps the layout's defaults.
            if ("A".equals(zimu)) {
                sbt.setVisibility(View.VISIBLE);
                titletv.setText("立减规则");
                title1Tv.setText(mNewLijianAlert);
            } else if ("B".equals(zimu)) {
                sbt.setVisibility(View.VISIBLE);
                titletv.setText("领取成功");
                sbt.setText("确定");
                title1Tv.setText("恭喜！您成功领取新人立减红包，下单时可选择使用代金券为您立减。点击我的_我的代金券可查看您的代金券");
                // The flag is saved when the popup is built, not when the user confirms it.
                Cfg.saveStr(mContext, "isshownewuser", "1");
            } else if ("C".equals(zimu)) {
                sbt.setVisibility(View.VISIBLE);
                titletv.setText("Sorry~");
                sbt.setText("确定");
                title1Tv.setText("领取红包失败，您此前可能注册过星禾账号，或非手机号注册。");
            } else if ("D".equals(zimu)) {
                sbt.setVisibility(View.GONE);
                titletv.setText("立减规则");
                title1Tv.setText(mNewLijianAlert);
            }

            sbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For any zimu other than "B" or "C", the button opens LoginBackActivity with
                    // request code 888 before dismissing.
                    if ("B".equals(zimu) || "C".equals(zimu)) {
                        dismiss();
                    } else {
                        Intent it3 = new Intent();
                        it3.setClass(mContex, LoginBackActivity.class);
                        startActivityForResult(it3, 888);
                        dismiss();
                    }
                }
            });

            RelativeLayout coslerly = (RelativeLayout) view.findViewById(R.id.colse_rly);
            coslerly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {

                    int height = view.findViewById(R.id.pop_tao_content_rly).getTop();
                    int y = (int) arg1.getY();
                    if (arg1.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }
    //===================================轮播图的建立==========================

    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Log.e("TaoDetailActivity591", "path === " + path);

            // Off the main thread nothing is loaded, because Glide.with cannot be called there. A
            // path that is not a String throws ClassCastException.
            if (Util.isOnMainThread()) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContex).load((String) path)
                        .placeholder(R.drawable.home_other_placeholder)
                        .error(R.drawable.home_other_placeholder)
                        .into(imageView);
            }

        }
    }

}
