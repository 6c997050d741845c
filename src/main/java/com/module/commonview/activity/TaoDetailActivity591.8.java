package com.module.commonview.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.module.api.BaikeFourApi;
import com.module.commonview.module.api.CancelCollectApi;
import com.module.commonview.module.api.IsCollectApi;
import com.module.commonview.module.api.IsOrderApi;
import com.module.commonview.module.api.SumitHttpAip;
import com.module.commonview.module.bean.IfTaoOrderData;
import com.module.commonview.module.bean.SharePictorial;
import com.module.commonview.module.bean.ShareWechat;
import com.module.commonview.view.ButtomDialogView;
import com.module.commonview.view.share.BaseShareView;
import com.module.commonview.view.share.MyShareBoardlistener;
import com.module.commonview.view.share.MyUMShareListener;
import com.oblanex.activity.R;
import com.oblanex.entity.JFJY1Data;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import java.util.HashMap;
import java.util.Map;
import org.kymjs.aframe.ui.ViewInject;

/**
 * @名字 手术详情
 */
public class TaoDetailActivity591 extends YMBaseActivity {

    @BindView(R.id.tv_sku_group_collect)
    TextView groupCollectTitle;

    @BindView(R.id.iv_sku_group_collect)
    ImageView groupCollectImg;

    @BindView(R.id.tao_order_bt)
    Button orderBt;
    @BindView(R.id.tao_bottom_collect_start_iv)
    ImageView botomCollectIv;
    @BindView(R.id.tao_bottom_collect_start_iv22)
    ImageView botomCollectIvWeb;
    @BindView(R.id.tao_bottom_collect_start_tv)
    TextView botomCollectTv;
    @BindView(R.id.tao_bottom_collect_start_tv22)
    TextView botomCollectTvWeb;

    @BindView(R.id.sku_tip_huabao2)
    View tipHuabao2;

    private String SKU_ILLUSTRATED_PROMPT;
    /**
     * 收藏标识
     */
    private boolean ifcollect;
    /**
     * 支付类型
     */
    private String isPaytype;
    /**
     * 手机号400
     */
    private String phone400;
    /**
     * 分机号码
     */
    private String mPhoneFen;
    /**
     * 手术ID
     */
    public String taoid;
    /**
     * 来源
     */
    public String source;

    /**
     * 分享图片的url
     */
    private String shareImgUrl;
    /**
     * 分享链接
     */
    private String shareUrl;
    /**
     * 分享的内容
     */
    private String shareContent;

    private String uid;
    private String docid;
    private String hosid;
    private String sku_type;

    private MyShareBoardlistener myShareBoardlistener;

    /**
     * 微信分享内容
     */
    private ShareWechat mWechat;
    /**
     * 分享图文
     */
    private SharePictorial mPictorial;

    private ButtomDialogView buttomDialogView2;

    private TaoDetailActivity591 mContex;

    private void setShare() {
        BaseShareView baseShareView = new BaseShareView(mContex);
        baseShareView
                // 设置分享弹窗要展示的内容
                .setShareContent(shareContent)
                // 设置分享弹窗是否需要展示分享图文
                .setShareIllustrated(mPictorial)
                // 设置各个分享平台的分享内容
                .ShareAction(mWechat);
        // 获取分享弹窗监听器
        baseShareView.getShareBoardlistener()
                // 微博分享
                .setSinaText("#整形#" + shareContent + shareUrl + "分享自@示例整形APP")
                .setSinaThumb(new UMImage(mContex, shareImgUrl))
                // 短信分享
                .setSmsText(shareContent + "，" + shareUrl)
                // 腾讯系分享
                .setTencentUrl(shareUrl)
                .setTencentTitle(shareContent)
                .setTencentThumb(new UMImage(mContex, shareImgUrl))
                .setTencentDescription(shareContent)
                .setTencentText(shareContent)
                // 分享结果监听器
                .getUmShareListener()
                .setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                    @Override
                    public void onShareResultClick(SHARE_MEDIA platform) {
                        // SMS shares get no success toast and no share reward; every other
                        // platform gets both.
                        if (!platform.equals(SHARE_MEDIA.SMS)) {
                            Toast.makeText(TaoDetailActivity591.this, platform + " 分享成功啦",
                                    Toast.LENGTH_SHORT).show();
                            tongjiClick("5");
                            uid = Utils.getUid();
                            // A uid of "0" means no logged-in user, and only logged-in users are
                            // sent the share reward request.
                            if (!"0".equals(uid)) {
                                sumitHttpCode("10");
                            }
                        }
                    }

                    @Override
                    public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {
                    }
                });
    }

    private void setShare1() {

        // This reuses the long-lived listener and shows the prepared bottom dialog. setShare
        // instead builds a fresh BaseShareView each time.
        myShareBoardlistener
                // 微博分享
                .setSinaText("#整形#" + shareContent + shareUrl + "分享自@示例整形APP")
                .setSinaThumb(new UMImage(mContex, shareImgUrl))
                // 短信分享
                .setSmsText(shareContent + "，" + shareUrl)
                // 腾讯系分享
                .setTencentUrl(shareUrl)
                .setTencentTitle(shareContent)
                .setTencentThumb(new UMImage(mContex, shareImgUrl))
                .setTencentDescription(shareContent)
                .setTencentText(shareContent)
                // 分享结果监听器
                .getUmShareListener()
                .setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                    @Override
                    public void onShareResultClick(SHARE_MEDIA platform) {
                        if (!platform.equals(SHARE_MEDIA.SMS)) {
                            Toast.makeText(TaoDetailActivity591.this, platform +
                                    " 分享成功啦", Toast.LENGTH_SHORT).show();
                            tongjiClick("5");
                            uid = Utils.getUid();
                            if (!"0".equals(uid)) {
                                sumitHttpCode("10");
                            }
                        }
                    }

                    @Override
                    public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {
                    }
                });

        // 显示图文分享底部弹窗
        buttomDialogView2.show();
        // 首次展示分享图文时显示提示
        if (mPictorial != null) {
            // The prompt flag defaults to "0" and is saved as "1" right after the tip is shown, so
            // the tip appears only on the first illustrated share.
            String illPrompt = Cfg.loadStr(mContex, SKU_ILLUSTRATED_PROMPT, "0");
            if ("0".equals(illPrompt)) {
                // The page tip is hidden whenever the dialog shows its own tip, so the two never
                // appear together.
                tipHuabao2.setVisibility(View.GONE);
                buttomDialogView2.setDialogTipVisible();
                Cfg.saveStr(mContex, SKU_ILLUSTRATED_PROMPT, "1");
            } else {
                buttomDialogView2.setDialogTipGone();
            }

        }
    }

    /**
     * 医院地址
     */
    private void yiyuandizhi() {

        // For sku_type "1" only the chat_hospital event is logged and the map page is not opened.
        if ("1".equals(sku_type)) {
            Utils.tongjiApp(mContex, "chat_hospital", "tao", hosid, source, hosid, docid, taoid, "2");
        } else {
            Utils.tongjiApp(mContex, "tao_address", "tao", taoid, source);
            Log.e("TaoDetailActivity591", "hosid == " + hosid);
            // A hosid of "0", empty or null all count as no known hospital. The equals calls are
            // written on the literals, so a null hosid does not throw before the null test.
            if ("0".equals(hosid) || "".equals(hosid) || hosid == null) {
                Toast toast = Toast.makeText(TaoDetailActivity591.this, "获取医院地址有误", Toast.LENGTH_SHORT);
                // A Toast always passes the instanceof test, so the toast is always shown via
                // VdsAgent.showToast.
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            } else {
                final Intent it = new Intent();
                it.setClass(mContex, MapHospitalWebActivity.class);
                it.putExtra("hosid", hosid);
                startActivity(it);
            }
        }
    }

    /**
     * 判断是否可以获取积分(登录后才能获取积分)
     */
    void sumitHttpCode(String flag) {
        SumitHttpAip sumitHttpAip = new SumitHttpAip();
        Map<String, Object> maps = new HashMap<>();
        maps.put("flag", flag);
        maps.put("uid", uid);
        sumitHttpAip.getCallBack(mContex, maps, new BaseCallBackListener<JFJY1Data>() {
            @Override
            public void onSuccess(JFJY1Data jfjyData) {
                // A null result shows nothing.
                if (jfjyData != null) {
                    String jifenNu = jfjyData.getIntegral();
                    String jyNu = jfjyData.getExperience();
                    // When both values are non-zero, one combined toast is shown. Otherwise a
                    // toast is shown for whichever single value is non-zero, and nothing is shown
                    // when both are "0".
                    if (!"0".equals(jifenNu) && !"0".equals(jyNu)) {
                        MyToast toast = MyToast.makeTexttext4Toast(mContex, jifenNu, jyNu, 1000);
                        // The Object cast lets the instanceof compile against Dialog. Which branch
                        // runs depends on what MyToast extends.
                        if (!((Object) toast instanceof Dialog)) {
                            toast.show();
                        } else {
                            VdsAgent.showDialog((Dialog) (Object) toast);
                        }

                    } else if (!"0".equals(jifenNu)) {
                        MyToast toast = MyToast.makeTexttext2Toast(mContex, jifenNu, 1000);
                        if (!((Object) toast instanceof Dialog)) {
                            toast.show();
                        } else {
                            VdsAgent.showDialog((Dialog) (Object) toast);
                        }

                    } else if (!"0".equals(jyNu)) {
                        MyToast toast = MyToast.makeTexttext3Toast(mContex, jyNu, 1000);
                        if (!((Object) toast instanceof Dialog)) {
                            toast.show();
                        } else {
                            VdsAgent.showDialog((Dialog) (Object) toast);
                        }
                    }
                }
            }
        });
    }

    /**
     * 电话咨询：工作时间内直接拨打，否则弹窗提示
     */
    @SuppressLint("MissingPermission")
    private void phoneCall() {
        tongjiClick("2");
        Time t = new Time();
        t.setToNow();// 取得系统时间
        int hour = t.hour; // 0-23
        int minute = t.minute;
        Log.e("TaoDetailActivity591", "hour === " + hour);
        // Direct dialing happens from 10:00 through 21:59 here. The 9 o'clock branch below adds
        // 9:30–9:59. Any other time shows the dialog instead of calling.
        if (hour > 9 && hour < 22) {
            Log.e("TaoDetailActivity591", "phone400 === " + phone400);
            ViewInject.toast("正在拨打中·····");
            // Only an empty extension dials the main number alone. Any other value, including
            // null, takes the extension branch.
            if ("".equals(mPhoneFen)) {
                Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone400));// 直接拨打电话
                startActivity(it);
            } else {
                Intent it = new Intent(Intent.ACTION_CALL);
                // Dialers read each comma as a pause, so the extension is sent as tones after the
                // call connects. For example, an extension of 123 gives the main number followed
                // by ",,123".
                it.setData(Uri.fromParts("tel", phone400 + ",," + mPhoneFen, null));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }
        } else if (hour == 9) {
            // From 9:30 to 9:59 the call goes through; before 9:30 the dialog is shown.
            if (minute >= 30) {
                ViewInject.toast("正在拨打中·····");
                if ("".equals(mPhoneFen)) {
                    Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone400));// 直接拨打电话
                    startActivity(it);
                } else {
                    Intent it = new Intent(Intent.ACTION_CALL);
                    it.setData(Uri.fromParts("tel", phone400 + ",," + mPhoneFen, null));
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                }
            } else {
                showDialogExitEdit();
            }
        } else if (hour == 21) {
            if (minute <= 30) {
                ViewInject.toast("正在拨打中·····");
                if ("".equals(mPhoneFen)) {
                    Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone400));// 直接拨打电话
                    startActivity(it);
                } else {
                    Intent it = new Intent(Intent.ACTION_CALL);
                    it.setData(Uri.fromParts("tel", phone400 + ",," + mPhoneFen, null));
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                }
            } else {
                showDialogExitEdit();
            }
        } else {
            showDialogExitEdit();
        }
    }

    /**
     * 收藏手术判断
     */
    void initIfCollect() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("objid", taoid);
        // The type "4" must match the value sent by collectHttp and deleCollectHttp so all three
        // refer to the same kind of object.
        maps.put("type", "4");

        new IsCollectApi().getCallBack(mContex, maps, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Only the exact response "1" counts as collected; any other value, including
                // null, resets to the uncollected state.
                if ("1".equals(s)) {
                    ifcollect = true;
                    // The bottom bar, group header and web bottom bar each show the collect state,
                    // and all three must be updated together.
                    botomCollectIv.setBackgroundResource(R.drawable.tao_collect_red);
                    groupCollectImg.setBackgroundResource(R.drawable.tao_collect_red);
                    botomCollectTv.setText("已收藏");
                    groupCollectTitle.setText("已收藏");
                    botomCollectIvWeb.setBackgroundResource(R.drawable.tao_collect_red);
                    botomCollectTvWeb.setText("已收藏");
                } else {
                    ifcollect = false;
                    botomCollectIv.setBackgroundResource(R.drawable.tao_collect_hui);
                    groupCollectImg.setBackgroundResource(R.drawable.tao_collect_hui);
                    botomCollectTv.setText("收藏");
                    groupCollectTitle.setText("收藏");
                    botomCollectIvWeb.setBackgroundResource(R.drawable.tao_collect_hui);
                    botomCollectTvWeb.setText("收藏");
                }
            }
        });
    }

    /**
     * 收藏接口
     */
    void collectHttp() {
        BaikeFourApi baikeFourApi = new BaikeFourApi();

        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("objid", taoid);
        params.put("type", "4");//收藏类型
        baikeFourApi.getCallBack(mContex, params, new BaseCallBackListener() {
            @Override
            public void onSuccess(Object o) {
                // ifcollect and the views change only after the server reports success, so a
                // failed request leaves the old state.
                ifcollect = true;
                botomCollectIv.setBackgroundResource(R.drawable.tao_collect_red);
                groupCollectImg.setBackgroundResource(R.drawable.tao_collect_red);
                botomCollectTv.setText("已收藏");
                groupCollectTitle.setText("已收藏");
                botomCollectIvWeb.setBackgroundResource(R.drawable.tao_collect_red);
                botomCollectTvWeb.setText("已收藏");
                tongjiClick("3");
                MyToast toast = MyToast.makeImgAndTextToast(mContex, ContextCompat.getDrawable(mContex, R.drawable.tips_smile), "收藏成功", 1000);
                if (!((Object) toast instanceof Dialog)) {
                    toast.show();
                } else {
                    VdsAgent.showDialog((Dialog) (Object) toast);
                }
            }
        });
    }

    /**
     * 取消收藏接口
     */
    void deleCollectHttp() {
        CancelCollectApi cancelCollectApi = new CancelCollectApi();

        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("objid", taoid);
        params.put("type", "4");//收藏类型

        cancelCollectApi.getCallBack(mContex, params, new BaseCallBackListener() {
            @Override
            public void onSuccess(Object o) {
                // The views are reset together with ifcollect, which keeps all three bars
                // consistent.
                ifcollect = false;
                botomCollectIv.setBackgroundResource(R.drawable.tao_collect_hui);
                groupCollectImg.setBackgroundResource(R.drawable.tao_collect_hui);
                botomCollectTv.setText("收藏");
                groupCollectTitle.setText("收藏");
                botomCollectIvWeb.setBackgroundResource(R.drawable.tao_collect_hui);
                botomCollectTvWeb.setText("收藏");
                MyToast toast = MyToast.makeImgAndTextToast(mContex, ContextCompat.getDrawable(mContex, R.drawable.tips_smile), "取消收藏", 1000);
                if (!((Object) toast instanceof Dialog)) {
                    toast.show();
                } else {
                    VdsAgent.showDialog((Dialog) (Object) toast);
                }
            }
        });

    }

    void initIfOrder() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", taoid);

        new IsOrderApi().getCallBack(mContex, maps, new BaseCallBackListener<IfTaoOrderData>() {
            @Override
            public void onSuccess(IfTaoOrderData ifOrderData) {
                isPaytype = ifOrderData.getPaytype();
                // Paytypes 1, 2 and 3 each get their own label; any other value leaves the button
                // text unchanged.
                if ("1".equals(isPaytype)) {
                    orderBt.setText("立即预约");
                } else if ("2".equals(isPaytype)) {
                    orderBt.setText("立即预订");
                } else if ("3".equals(isPaytype)) {
                    orderBt.setText("立即下单");
                }
            }
        });
    }

    /**
     * onActivityResult 获得分享或者登录结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK must receive every result so its share callbacks, including the success
        // listener above, can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 888:

                // Non-null data together with a uid other than "0" means a user is now logged in,
                // so user info is refreshed. The detail data reloads in every case.
                if (data != null) {
                    uid = Utils.getUid();
                    if (!"0".equals(uid)) {
                        getUserInfoIsShow();
                    }
                }
                loadTaoData();
                break;
            // Result 999 only reloads the detail data. Other request codes are passed to super and
            // the share SDK only.
            case 999:
                loadTaoData();

                break;
        }

    }

}
