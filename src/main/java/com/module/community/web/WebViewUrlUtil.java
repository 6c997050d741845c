/*
 * Carries out native actions for request types that come from in-app web pages: confirmation
 * dialogs, payment and refund screens, phone calls, photo albums, coupon, cart and goods requests,
 * WEIXIN shares and calendar reminders. One shared instance serves every caller, and each method
 * takes the Context that acts as the screen. Several methods cast that Context to Activity.
 * Network requests go through the Api classes, which react only in onSuccess, and results appear
 * as toasts, dialogs or newly started screens. A few types are handed whole to a
 * WebViewClientManager built on the same Activity.
 */
package com.module.community.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.HosImagShowActivity;
import com.module.commonview.module.api.AgainAddCarApi;
import com.module.commonview.module.api.BBsDetailUserInfoApi;
import com.module.commonview.module.api.CheckPhotoApi;
import com.module.commonview.module.api.DaiJinJuanApi;
import com.module.commonview.utils.WebViewClientManager;
import com.module.commonview.view.share.MyUMShareListener;
import com.module.doctor.controller.api.CheckHospiatlAlbumApi;
import com.module.doctor.model.bean.CaseFinalPic;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.MyDaijinjuanActivity;
import com.module.my.controller.activity.PostingMessageActivity;
import com.module.my.model.bean.UserData;
import com.module.other.activity.ApplyMoneyBackActivity;
import com.module.other.netWork.netWork.ServerData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.util.ActivitySkipUtil;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WriteNoteManager;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;

/**
 * WebViewUrlLoading 里各 type 要做的原生操作（弹框、分享、接口请求），以 Context 为界面
 */
public class WebViewUrlUtil {
    /**
     * Created lazily and volatile, so the double-checked getInstance sees a fully built object.
     */
    private static volatile WebViewUrlUtil webViewUrlUtil = null;
    private String TAG = "WebViewUrlUtil";

    private WebViewUrlUtil() {
    }

    /**
     * The outer check skips locking once the instance exists. The inner check, under the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static WebViewUrlUtil getInstance() {
        if (webViewUrlUtil == null) {
            synchronized (WebViewUrlUtil.class) {
                if (webViewUrlUtil == null) {
                    webViewUrlUtil = new WebViewUrlUtil();
                }
            }
        }
        return webViewUrlUtil;
    }

    /**
     * 432 拉取用户信息：资料不全先去填资料，否则写日记
     */
    public void getUserData(final Context mContext) {
        // A uid of "0" is treated below as not signed in.
        final String uid = Utils.getUid();
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("uid", uid);
        // The current uid is passed under both the uid key and the id key.
        keyValues.put("id", uid);
        new BBsDetailUserInfoApi().getCallBack(mContext, keyValues, new BaseCallBackListener<UserData>() {
            @Override
            public void onSuccess(UserData userData) {
                // Uid not "0" and full name or mobile empty: go to PostingMessageActivity with
                // tiaozhuan "7" to fill them in. Uid not "0" with both present: hand over to
                // WriteNoteManager. Uid "0": open the login screen, but only when the context is
                // an Activity; otherwise nothing happens.
                if (!"0".equals(uid) && (TextUtils.isEmpty(userData.getFull_name()) || TextUtils.isEmpty(userData.getMobile()))) {
                    Intent intent = new Intent(mContext, PostingMessageActivity.class);
                    intent.putExtra("tiaozhuan", "7");
                    mContext.startActivity(intent);
                } else if (!"0".equals(uid)) {
                    WriteNoteManager.getInstance(mContext).ifAlert(null);
                } else if (mContext instanceof Activity) {
                    ActivitySkipUtil.skipAnotherActivity((Activity) mContext, LoginActivity605.class, new HashMap<String, Object>());
                }
            }
        });
    }

    /**
     * 444 已参团未支付，提示去支付
     */
    public void showDialogSpell444(final Context mContext, final HashMap<String, String> hashMap) {
        // Touches outside the dialog do not close it, so the user has to pick one of the two
        // buttons.
        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dialog_dianhuazixun);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        TextView titleTv88 = editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv88.setText("您已参加该团，订单尚未支付，现在去支付？");

        Button cancelBt88 = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt88.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        Button cancelBt99 = editDialog.findViewById(R.id.confirm_btn1_edit);
        cancelBt99.setText("去支付");
        cancelBt99.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from orderPayment, such as a failed URL decode, is only printed,
                // and the dialog still closes.
                try {
                    orderPayment(mContext, hashMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editDialog.dismiss();
            }
        });
    }

    /**
     * 444 订单去支付
     */
    public void orderPayment(Context mContext, HashMap<String, String> hashMap) throws UnsupportedEncodingException {
        String order_id444 = hashMap.get("order_id");
        String tao_id444 = hashMap.get("tao_id");
        // taoname arrives URL-encoded and is decoded as UTF-8, so for example "a+b" becomes "a b".
        String taoname444 = URLDecoder.decode(hashMap.get("taoname"), "utf-8");
        String discountprice444 = hashMap.get("discountprice");// 现价
        String serviceid444 = hashMap.get("server_id");
        String is_repayment444 = hashMap.get("is_repayment");// 0 不可以分期 1可以分期
        String is_repayment_mimo444 = hashMap.get("is_repayment_mimo");//是否支持贷款分期  0不支持 1支持

        // The same values are saved to Cfg and also put into mMap1, under partly different keys.
        // tao_id becomes "taoid", taoname becomes "taotitle" in Cfg and "tao_title" in the map,
        // and discountprice becomes "price". Keep both sets in step when changing keys.
        Cfg.saveStr(mContext, "server_id", serviceid444);
        Cfg.saveStr(mContext, "order_id", order_id444);
        Cfg.saveStr(mContext, "taotitle", taoname444);
        Cfg.saveStr(mContext, "price", discountprice444);
        Cfg.saveStr(mContext, "taoid", tao_id444);
        // sku_type is fixed at "1" and weikuan at "0", both in Cfg and in the map.
        Cfg.saveStr(mContext, "sku_type", "1");
        Cfg.saveStr(mContext, "is_repayment", is_repayment444);
        Cfg.saveStr(mContext, "is_repayment_mimo", is_repayment_mimo444);
        Cfg.saveStr(mContext, "weikuan", "0");

        HashMap<String, String> mMap1 = new HashMap<>();
        mMap1.put("price", discountprice444);
        mMap1.put("tao_title", taoname444);
        mMap1.put("server_id", serviceid444);
        mMap1.put("order_id", order_id444);
        mMap1.put("taoid", tao_id444);
        mMap1.put("order_time", hashMap.get("order_time"));
        // type "2" goes only into the map, not into Cfg.
        mMap1.put("type", "2");
        mMap1.put("sku_type", "1");
        mMap1.put("is_repayment", is_repayment444);
        mMap1.put("is_repayment_mimo", is_repayment_mimo444);
        mMap1.put("weikuan", "0");
        // number, is_group, group_id and order_time are passed straight from the page's map and
        // are not saved to Cfg.
        mMap1.put("number", hashMap.get("number"));
        mMap1.put("is_group", hashMap.get("is_group"));
        mMap1.put("group_id", hashMap.get("group_id"));
        new PageJumpManager(mContext).jumpToOrderMethodActivity594(mMap1);
    }

    /**
     * 445 确认后去申请退款 / 取消分期
     */
    public void showDialogExitEdit445(final Context mContext, final String order_id, final String paytype, final String repayment_type, final String paymentUrl) {
        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dialog_edit_moneyback);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        TextView titleTv22 = editDialog.findViewById(R.id.dialog_exit_content_tv);
        // repayment_type "0" asks about a refund. Any other value, null included, asks about
        // cancelling the installment plan.
        if ("0".equals(repayment_type))
            titleTv22.setText("退款后，您可能无法再享受此优惠价格，确定要申请退款？");
        else
            titleTv22.setText("取消分期后，您将无法再享受此优惠价格，确定要取消分期？");

        Button cancelBt22 = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        Button trueBt22 = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick filters out rapid repeat taps. The dialog closes only when a
                // tap is accepted.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, ApplyMoneyBackActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("paytype", paytype);
                    intent.putExtra("repayment_type", repayment_type);
                    intent.putExtra("paymentUrl", paymentUrl);
                    // From an Activity the refund screen is started for result with request code
                    // 10, so that Activity's onActivityResult can react when it closes. Any other
                    // context starts it without a result.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).startActivityForResult(intent, 10);
                    } else {
                        mContext.startActivity(intent);
                    }
                    editDialog.dismiss();
                }
            }
        });
    }

    /**
     * 535 要电话权限后拨打
     */
    public void phonePermissions(final Context mContext, final String tel) {
        // Asks for CALL_PHONE at run time through Acp. No call is placed until the user answers.
        // Granted leads to phoneCall; denied only shows a toast.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CALL_PHONE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        phoneCall(mContext, tel);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        MyToast.makeTextToast2(mContext, "没有电话权限", 1000).show();
                    }
                });
    }

    /**
     * The lint check is suppressed because phoneCall is reached only from onGranted, after
     * CALL_PHONE was granted. A failure to start the call, such as no app handling ACTION_CALL, is
     * logged rather than crashing.
     */
    @SuppressLint("MissingPermission")
    private void phoneCall(Context mContext, String tel) {
        try {
            // ACTION_CALL dials at once, without a confirmation step. For example, tel "12345"
            // becomes the URI "tel:12345".
            mContext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
        } catch (Exception e) {
            Log.e(TAG, "e === " + e.toString());
        }
    }

    /**
     * 536 医院相册：link 为 ".../id/{id}/type/{type}/"，key 为先显示的一张
     */
    public void reviewImages(final Context mContext, HashMap<String, String> hashMap) {
        String[] split = hashMap.get("link").split("/");
        // key is passed on unchanged as the "pos" extra, as a String.
        final String pos = hashMap.get("key");
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("id", split[4]);
        parmas.put("type", split[6]);
        new CheckHospiatlAlbumApi().getCallBack(mContext, parmas, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData s) {
                // The album opens only when the response code is "1"; any other code does nothing.
                if ("1".equals(s.code)) {
                    showAlbum(mContext, JSONUtil.TransformHosPic(s.data), pos);
                }
            }
        });
    }

    /**
     * 6015 日记相册
     */
    public void reviewImages1(final Context mContext, HashMap<String, String> hashMap) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", hashMap.get("id"));
        maps.put("flag", hashMap.get("flag"));
        new CheckPhotoApi().getCallBack(mContext, maps, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                // No start position is passed here, so the "pos" extra is left out.
                showAlbum(mContext, JSONUtil.TransformHosPic(s), null);
            }
        });
    }

    /**
     * The picture list goes under "casefinaljson" as a Serializable extra. "pos" is added only
     * when it is not null.
     */
    private void showAlbum(Context mContext, List<CaseFinalPic> casePic, String pos) {
        Intent intent = new Intent(mContext, HosImagShowActivity.class);
        intent.putExtra("casefinaljson", (Serializable) casePic);
        if (pos != null) {
            intent.putExtra("pos", pos);
        }
        mContext.startActivity(intent);
    }

    /**
     * 544 分享APP下载页
     */
    public void setShare544(final Context mContext) {
        // Casts to Activity, so the Context must be one; all the work is done by
        // WebViewClientManager.
        new WebViewClientManager((Activity) mContext).setShare544();
    }

    /**
     * 5451 提交随机码，完成挑战
     */
    public void sumitHttpCode5451(final Context mContext, String flag) {
        new WebViewClientManager((Activity) mContext).sumitHttpCode5451(flag);
    }

    /**
     * 6022 领取代金券
     */
    public void daijinjuanLingqu6022(Context mContext, WebView webView, String id) {
        // Passes empty is_fresher and alert strings. The result is then chosen by the response
        // code, and the web view is never reloaded.
        daijinjuanLingqu6022(mContext, webView, id, "", "");
    }

    public void daijinjuanLingqu6022(final Context mContext, final WebView webView, String id, final String is_fresher, final String alert) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        new DaiJinJuanApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData s) {
                // alert "1" always shows the server message as a toast, whatever the code.
                // Otherwise code "1" opens the success dialog and any other code shows the toast.
                // The reload that follows depends only on is_fresher "1" and a non-null webView,
                // not on whether the claim succeeded.
                if ("1".equals(alert)) {
                    MyToast.makeTextToast2(mContext, s.message, 1000).show();
                } else if ("1".equals(s.code)) {
                    showDialogExitEdit1(mContext, s.message);
                } else {
                    MyToast.makeTextToast2(mContext, s.message, 1000).show();
                }
                if ("1".equals(is_fresher) && webView != null) {
                    webView.reload();
                }
            }
        });
    }

    /**
     * Success dialog. The left button opens MyDaijinjuanActivity with an empty link and then
     * closes the dialog; the right button only closes it.
     */
    private void showDialogExitEdit1(final Context mContext, String message) {
        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dialog_edit_exit2);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        TextView titleTv77 = editDialog.findViewById(R.id.dialog_exit_title_tv);
        titleTv77.setVisibility(View.VISIBLE);
        titleTv77.setText("领取成功！");
        TextView titleTv88 = editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv88.setText(message);

        Button cancelBt88 = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt88.setText("查看代金券");
        cancelBt88.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyDaijinjuanActivity.class);
                intent.putExtra("link", "");
                mContext.startActivity(intent);
                editDialog.dismiss();
            }
        });
        Button trueBt1188 = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt1188.setText("确认");
        trueBt1188.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }

    /**
     * 6120 收款信息
     */
    public void getUserInfo6120(final Context mContext) {
        new WebViewClientManager((Activity) mContext).getUserInfo6120();
    }

    /**
     * 6352 微信小程序分享
     */
    public void setShare6352(final Context mContext, HashMap<String, Object> hashMap) {
        // Stops with a toast when WEIXIN is not installed, before any share object is built.
        if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
            MyToast.makeTextToast2(mContext, "请先安装微信", 1000).show();
            return;
        }
        // Every value is read from the Object map with a cast to String.
        UMMin umMin = new UMMin((String) hashMap.get("webpageUrl"));
        umMin.setThumb(new UMImage(mContext, (String) hashMap.get("thumbImage")));
        umMin.setTitle((String) hashMap.get("title"));
        umMin.setDescription((String) hashMap.get("description"));
        umMin.setPath((String) hashMap.get("path"));
        //微信小程序g端原始ID
        umMin.setUserName((String) hashMap.get("userName"));
        // The listener is bound to the same Activity that performs the share.
        MyUMShareListener myUMShareListener = new MyUMShareListener((Activity) mContext);
        new ShareAction((Activity) mContext).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(myUMShareListener).share();
    }

    /**
     * 6361 朋友圈分享，成功后请求回调链接并刷新网页
     */
    public void setShare6361(final Context mContext, final WebView webView, final String callback_url, HashMap<String, String> hashMap, String sharetype) {
        // Same install check as setShare6352; nothing is shared without WEIXIN.
        if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
            MyToast.makeTextToast2(mContext, "请先安装微信", 1000).show();
            return;
        }
        UMWeb shareWeb = new UMWeb(hashMap.get("tencentUrl"));
        shareWeb.setTitle(hashMap.get("tencentTitle"));
        shareWeb.setThumb(new UMImage(mContext, hashMap.get("shareImgUrl")));
        // The description reuses tencentTitle, while tencentText is sent as the share's text.
        shareWeb.setDescription(hashMap.get("tencentTitle"));

        MyUMShareListener myUMShareListener = new MyUMShareListener((Activity) mContext);
        new ShareAction((Activity) mContext)
                .withText(hashMap.get("tencentText"))
                .withMedia(shareWeb)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(myUMShareListener)
                .share();
        // On success: a toast, a reload of the web view if one was given, and a POST to
        // callback_url when it is not empty, whose reply is only logged. On error: only a toast,
        // with no reload and no callback.
        myUMShareListener.setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
            @Override
            public void onShareResultClick(SHARE_MEDIA platform) {
                MyToast.makeTextToast2(mContext, "分享成功啦", 1000).show();
                if (webView != null) {
                    webView.reload();
                }
                if (!TextUtils.isEmpty(callback_url)) {
                    OkGo.post(callback_url).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.d(TAG, "s------------>" + s);
                        }
                    });
                }
            }

            @Override
            public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {
                MyToast.makeTextToast2(mContext, "分享失败啦", 1000).show();
            }
        });
    }

    /**
     * 6493 上传确认的货物类型（虚拟物品还是实体）
     */
    public void confirmGoods(final Context mContext, HashMap<String, String> hashMap) {
        // Every entry of the page's map is copied unchanged into the request data of the
        // order/confirmgoods call.
        BaseNetWorkCallBackApi api = new BaseNetWorkCallBackApi("order", "confirmgoods", mContext);
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            api.addData(entry.getKey(), entry.getValue());
        }
        api.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                MyToast.makeTextToast2(mContext, serverData.message, 1000).show();
            }
        });
    }

    /**
     * 6499 积分商城：先取免登录地址
     */
    public void toJifen6499(final Context mContext) {
        new WebViewClientManager((Activity) mContext).toJifen6499();
    }

    /**
     * 6571 订单重新加入购物车
     */
    public void toRejoinCar(final Context mContext, HashMap<String, String> hashMap) {
        Map<String, Object> maps = new HashMap<>();
        // Copied into an Object-valued map because the Api takes Map<String, Object>; the keys and
        // values are unchanged.
        maps.putAll(hashMap);
        new AgainAddCarApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                MyToast.makeTextToast2(mContext, serverData.message, 1000).show();
            }
        });
    }

    /**
     * 6671 日历提醒：calendar 为 {"title","description","start_time","end_time"}（秒）
     */
    public void setAlarmClock(Context mContext, String calendar) {
        try {
            // Malformed JSON throws here and falls through to the failure toast.
            JSONObject obj = new JSONObject(calendar);
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, 1);
            event.put(CalendarContract.Events.TITLE, obj.optString("title"));
            event.put(CalendarContract.Events.DESCRIPTION, obj.optString("description"));
            // Times arrive in seconds and the provider takes milliseconds, so 3600 becomes
            // 3600000. A missing start_time reads as 0.
            event.put(CalendarContract.Events.DTSTART, obj.optLong("start_time") * 1000);
            // A missing end_time falls back to start_time, which gives an event with no length.
            event.put(CalendarContract.Events.DTEND, obj.optLong("end_time", obj.optLong("start_time")) * 1000);
            // The calendar provider requires an event time zone on insert; the device default is
            // used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // Without calendar permission the insert throws, and the catch shows the failure
            // toast.
            Uri uri = mContext.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            // A null URI means no event was created, so no reminder is added and no toast is
            // shown.
            if (uri != null) {
                ContentValues reminder = new ContentValues();
                // The new event's id is the last path segment of the URI the insert returns.
                reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
                // MINUTES 0 makes the alert fire at the event's start time.
                reminder.put(CalendarContract.Reminders.MINUTES, 0);
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                mContext.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
                MyToast.makeTextToast2(mContext, "添加提醒成功", 1000).show();
            }
        } catch (Exception e) {
            MyToast.makeTextToast2(mContext, "添加提醒失败", 1000).show();
        }
    }
}
