package com.module.commonview.fragment;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.api.AutoSendApi;
import com.module.commonview.module.api.AutoSendApi2;
import com.module.commonview.module.bean.TaoDetailEventBean;
import com.module.commonview.view.CouponsPriceAfterPop;
import com.module.commonview.view.SkuProjectDetailPop;
import com.module.commonview.view.SkuSpecPopwindow;
import com.module.commonview.view.YanzhibiPopwindow;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.my.controller.activity.PlusVipActivity;
import com.module.other.netWork.netWork.ServerData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.entity.AppRaisalBean;
import com.oblanex.entity.BaikeEntrance;
import com.oblanex.entity.BargainEntrance;
import com.oblanex.entity.CashBackEntrance;
import com.oblanex.entity.ClickData;
import com.oblanex.entity.Coupons;
import com.oblanex.entity.DiaryListBean;
import com.oblanex.entity.HospitalTop;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.FlowLayout;
import com.oblanex.view.YueMeiDialog;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Detail fragment for a single SKU. Its click handler reads mTaoDetailBean, mHos_doc, proInfo and
 * pageJumpManager, so these must be filled before the bound views can be tapped.
 */
public class TaoDeatailFragment extends YMBaseFragment {

    @BindView(R.id.sku_tag_llt)
    FlowLayout mSkuTagLlt;
    @BindView(R.id.sku_repay_container)
    LinearLayout mSkuRePayContainer;
    @BindView(R.id.mark_down_tip_text)
    TextView mMarkDownTipText;

    private RelativeLayout skuContainer;
    private TaoDetailBean mTaoDetailBean;

    private String mSkuId;

    private OnEventCallBack mOnEventCallBack;

    private TaoDetailBean.ProInfoBean proInfo;
    private TaoDetailBean.HosDocBean mHos_doc;
    private PageJumpManager pageJumpManager;

    /**
     * ButterKnife routes all the listed view ids here. Several branches start with a fast double
     * click check and return early on a repeat tap.
     */
    @OnClick({R.id.sku_comment_koubei_click, R.id.sku_diary_click, R.id.sku_commetn_goask, R.id.sku_comment_askall_visorgone,
            R.id.hos_detaile_togao_ly, R.id.doc_zhuye_rly, R.id.sku_hos_phone, R.id.sku_hos_chat, R.id.sku_doc_chat,
            R.id.coupons_price_after_click,
            R.id.sku_ask_click, R.id.coupons_price_after_tip, R.id.mark_down_tip_click, R.id.sku_top_vibility,
            R.id.sku_kanjia_container, R.id.sku_fanxian_container,
            R.id.sku_dachu_container, R.id.sku_repay_click, R.id.sku_plus_container, R.id.sku_baike_click, R.id.sku_select_project_click,
            R.id.sku_project_explain_click, R.id.coupons_price_after_click2})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.sku_comment_askall_visorgone:
                HashMap<String, String> mapTaoAsk = new HashMap<>();
                mapTaoAsk.put("id", mSkuId);
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_ask", "0"), mapTaoAsk, new ActivityTypeData("2"));
                // Assumes mTaoDetailBean and its tao_ask link data are present. Nothing here
                // checks for null.
                WebUrlTypeUtil.getInstance(mContext).urlToApp(mTaoDetailBean.getTao_ask().getLinkdata().getUrl());
                break;
            case R.id.sku_commetn_goask:

                // Login is checked first, then phone binding. Only when both pass is the question
                // page opened, and it needs at least one picture, since element 0 is read.
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        if (mTaoDetailBean != null) {
                            pageJumpManager.jumpToQuestionsActivity(mSkuId, mTaoDetailBean.getPic().get(0).getImg(), mTaoDetailBean.getBasedata().getTitle()
                                    , mTaoDetailBean.getBasedata().getPrice_discount(), mTaoDetailBean.getBasedata().getPrice());
                        }
                    } else {
                        Utils.jumpBindingPhone(mContext);
                    }
                } else {
                    jumpLogin();
                }
                break;
            case R.id.hos_detaile_togao_ly:// 去机构详情
                // mHos_doc must already be set. If it has no hospital click data, the tap does
                // nothing: no statistics, no event and no navigation.
                final ClickData hospitalClickData = mHos_doc.getHospitalClickData();
                if (hospitalClickData != null) {
                    final HashMap<String, String> event_params = hospitalClickData.getEvent_params();
                    YmStatistics.getInstance().tongjiApp(new EventParamData("0", "top"), event_params);
                    final String hosId = mTaoDetailBean.getHos_doc().getHospital_id();
                    // The event is posted before the new activity starts, so listeners receive it
                    // while this page is still in front.
                    EventBus.getDefault().post(new TaoDetailEventBean(1, "1"));
                    Intent it1 = new Intent(mContext, HosDetailActivity.class);
                    it1.putExtra("tao_id", mSkuId);
                    it1.putExtra("hosid", hosId);
                    startActivity(it1);
                    // The two auto-send requests go out only for logged-in users, and only after
                    // HosDetailActivity has been started. Their results are only logged when code
                    // is "1"; anything else is ignored.
                    if (Utils.isLogin()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("hos_id", hosId);
                        map.put("pos", "1");
                        new AutoSendApi().getCallBack(mContext, map, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {
                                if ("1".equals(serverData.code)) {
                                    Log.e("TaoDeatailFragment", "AutoSendApi ==" + serverData.message);
                                }
                            }
                        });
                        HashMap<String, Object> map2 = new HashMap<>();
                        // obj_type "1" marks obj_id as a hospital, so obj_id and hos_id carry the
                        // same id.
                        map2.put("obj_type", "1");
                        map2.put("obj_id", hosId);
                        map2.put("hos_id", hosId);
                        new AutoSendApi2().getCallBack(mContext, map2, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {
                                if ("1".equals(serverData.code)) {
                                    Log.e("TaoDeatailFragment", "AutoSendApi2 ==" + serverData.message);
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.sku_hos_phone:// 医院拨打电话
                final ClickData telClickData = mHos_doc.getTelClickData();
                if (telClickData != null) {
                    final HashMap<String, String> telEventParams = telClickData.getEvent_params();
                    YmStatistics.getInstance().tongjiApp(new EventParamData("0", "top"), telEventParams);
                    // An empty phone number shows a toast instead of dialling. The click
                    // statistics above are still sent either way.
                    if (!TextUtils.isEmpty(mHos_doc.getPhone())) {
                        // From API 23 CALL_PHONE is a runtime permission and must be granted
                        // before dialling. Below that it is granted at install, so phoneCall runs
                        // directly.
                        if (Build.VERSION.SDK_INT >= 23) {
                            Acp.getInstance(mContext).
                                    request(new AcpOptions.Builder()
                                                    .setPermissions(Manifest.permission.CALL_PHONE)
                                                    .build(),
                                            new AcpListener() {
                                                @Override
                                                public void onGranted() {
                                                    phoneCall();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions) {
                                                    mFunctionManager.showShort("没有电话权限");
                                                }
                                            });
                        } else {
                            phoneCall();
                        }
                    } else {
                        mFunctionManager.showShort("该机构没有开通电话");
                    }
                }
                break;
            case R.id.sku_hos_chat:// 在线咨询
                if (Utils.noLoginChat()) {
                    onLineChat();
                } else {
                    onLineChat();
                }
                break;
            case R.id.doc_zhuye_rly:
                final String doc_user_id = mHos_doc.getDoc_user_id();
                mHos_doc.getDoc_name();
                EventBus.getDefault().post(new TaoDetailEventBean(1, "1"));
                // A doc_user_id of "0" means there is no doctor page to open. The event above has
                // been posted anyway. For any other id, getDoctorClickData must not be null.
                if (!"0".equals(doc_user_id)) {
                    final HashMap<String, String> docClickData = mHos_doc.getDoctorClickData().getEvent_params();
                    YmStatistics.getInstance().tongjiApp(docClickData);
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(mHos_doc.getDoc_url());
                }
                break;
            case R.id.sku_doc_chat:// 在线咨询
                if (Utils.noLoginChat()) {
                    onLineDocChat();
                } else {
                    onLineDocChat();
                }
                break;

            case R.id.coupons_price_after_tip:
                // The fast double click check returns before the window is dimmed, so a quick
                // second tap does not open a second popup.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                String coupon_explain = mTaoDetailBean.getCouponPriceInfo().getCoupon_explain();
                WindowManager.LayoutParams lpforpop = getActivity().getWindow().getAttributes();
                // Every popup here dims the window (0.3 or 0.4 alpha) before showing, and its
                // dismiss listener sets alpha back to 1. Any new popup needs the same pairing, or
                // the page stays dim after it closes.
                lpforpop.alpha = 0.4f;
                getActivity().getWindow().setAttributes(lpforpop);
                CouponsPriceAfterPop couponsPop = new CouponsPriceAfterPop(mContext, coupon_explain);
                couponsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lpforpop = getActivity().getWindow().getAttributes();
                        lpforpop.alpha = 1f;
                        getActivity().getWindow().setAttributes(lpforpop);
                    }
                });
                couponsPop.showAtLocation(skuContainer, Gravity.BOTTOM, 0,
                        0);
                break;
            case R.id.sku_ask_click:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().setAttributes(lp);
                YanzhibiPopwindow mEndFilterPop = new YanzhibiPopwindow(mContext);
                mEndFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;
                        getActivity().getWindow().setAttributes(lp);
                    }
                });
                mEndFilterPop.showAtLocation(skuContainer, Gravity.BOTTOM, 0,
                        0);
                break;
            case R.id.coupons_price_after_click:
            case R.id.coupons_price_after_click2:
                // Both coupon price buttons share this branch. With no coupon data, the tap does
                // nothing.
                Coupons coupons = mTaoDetailBean.getCouponPriceInfo().getCoupons();
                if (coupons != null) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(coupons.getUrl());
                    HashMap<String, String> eventParams = coupons.getEvent_params();
                    YmStatistics.getInstance().tongjiApp(eventParams);
                }

                break;
            case R.id.mark_down_tip_click:
                if (Utils.isLoginAndBind(getActivity())) {
                    // Cancelling goes straight through even with notifications off, because the
                    // label then reads 取消提醒 (cancel reminder). Only turning a reminder on asks
                    // about the notification permission first.
                    if (NotificationManagerCompat.from(mContext).areNotificationsEnabled() || "取消提醒".equals(mMarkDownTipText.getText().toString())) {
                        openOrCloseNotice();
                    } else {
                        final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "检测到您没有打开通知权限，是否去打开?", "取消", "确定");
                        yueMeiDialog.setCanceledOnTouchOutside(false);
                        yueMeiDialog.show();
                        yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                            @Override
                            public void leftBtnClick() {
                                // The left button (取消) still calls openOrCloseNotice, so the
                                // reminder is toggled even though notifications stay off.
                                yueMeiDialog.dismiss();
                                openOrCloseNotice();
                            }

                            @Override
                            public void rightBtnClick() {
                                yueMeiDialog.dismiss();
                                // The flag "is_jump_setting" = "1" is saved before leaving for the
                                // system settings, recording that the user was sent there from
                                // this page.
                                Cfg.saveStr(getActivity(), "is_jump_setting", "1");
                                Intent localIntent = new Intent();
                                // NEW_TASK is added so the settings screen opens in its own task
                                // rather than on top of this page's stack.
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // API 9 and above open the app details settings for this package.
                                // Older versions fall back to the InstalledAppDetails class with
                                // the package name passed as an extra.
                                if (Build.VERSION.SDK_INT >= 9) {
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= 8) {
                                    localIntent.setAction(Intent.ACTION_VIEW);
                                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                    localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
                                }
                                startActivity(localIntent);
                            }
                        });
                    }
                }
                break;
            case R.id.sku_top_vibility:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                HospitalTop hospitalTop = mTaoDetailBean.getHospital_top();
                if (hospitalTop != null) {
                    HashMap<String, String> mapTop = hospitalTop.getEvent_params();
                    if (mapTop != null) {
                        // The SKU id is added to the hospital-top map only when that map exists.
                        // The link is followed even without statistics.
                        mapTop.put("id", mSkuId);
                        YmStatistics.getInstance().tongjiApp(new EventParamData("tao_hospital_top_click"), mapTop, new ActivityTypeData("2"));
                    }
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(hospitalTop.getLink());
                }
                // This event is posted even when hospital_top is missing and nothing was opened.
                EventBus.getDefault().post(new TaoDetailEventBean(1, "1"));
                break;

            case R.id.sku_kanjia_container:
                // The bargain, cash-back and encyclopedia entries each act only when their own
                // entrance object is present, and they send its event params before opening its
                // URL.
                if (mTaoDetailBean != null && mTaoDetailBean.getBargain_entrance() != null) {
                    BargainEntrance bargainEntrance = mTaoDetailBean.getBargain_entrance();
                    YmStatistics.getInstance().tongjiApp(bargainEntrance.getEvent_params());
                    WebViewUrlLoading.getInstance().showWebDetail(mContext, bargainEntrance.getUrl());
                }
                break;

            case R.id.sku_dachu_container:
                // proInfo must be set before this tap arrives. An empty promotion URL makes the
                // tap a no-op.
                String bigPromotionUrl = proInfo.getBigPromotionUrl();
                if (!TextUtils.isEmpty(bigPromotionUrl)) {
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("id", mSkuId);
                    YmStatistics.getInstance().tongjiApp(new EventParamData("tao_look_zt", "0"), map2, new ActivityTypeData("2"));
                    // Unlike the other urlToApp calls, this one passes two extra "0" arguments.
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(bigPromotionUrl, "0", "0");
                }
                break;

            case R.id.sku_fanxian_container:
                if (mTaoDetailBean != null && mTaoDetailBean.getCash_back_entrance() != null) {
                    CashBackEntrance cash_back_entrance = mTaoDetailBean.getCash_back_entrance();
                    YmStatistics.getInstance().tongjiApp(cash_back_entrance.getEvent_params());
                    WebUrlTypeUtil.getInstance(getActivity()).urlToApp(cash_back_entrance.getUrl());
                }
                break;

            case R.id.sku_repay_click://分期 详情
                HashMap<String, String> mapRepay = new HashMap<>();
                mapRepay.put("id", mSkuId);
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_look_repayment", "0"), mapRepay, new ActivityTypeData("2"));
                // mOnEventCallBack must be set before any installment, diary or review tap, since
                // it is called without a null check.
                mOnEventCallBack.fenqiClick();
                break;

            case R.id.sku_plus_container: //plus
                // The plus page opens only for a logged-in, bound user, and only when member data
                // is present.
                if (Utils.isLoginAndBind(mContext) && mTaoDetailBean != null && mTaoDetailBean.getMember_data() != null) {
                    TaoDetailBean.MemberDataBean plusBean = mTaoDetailBean.getMember_data();
                    YmStatistics.getInstance().tongjiApp(plusBean.getEvent_params());
                    Intent intent = new Intent(mContext, PlusVipActivity.class);
                    intent.putExtra("id", mSkuId);
                    startActivity(intent);
                }
                break;

            case R.id.sku_select_project_click:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                TaoDetailBean.RelTaoBeanX relTao = mTaoDetailBean.getRel_tao();
                if (relTao != null) {
                    HashMap<String, String> mapSpec = new HashMap<>();
                    mapSpec.put("id", mSkuId);
                    YmStatistics.getInstance().tongjiApp(new EventParamData("tao_look_rel", "0"), mapSpec, new ActivityTypeData("2"));
                    final WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                    lp2.alpha = 0.4f;
                    getActivity().getWindow().setAttributes(lp2);
                    final SkuSpecPopwindow skuSpecPopwindow = new SkuSpecPopwindow(getActivity(), relTao);
                    skuSpecPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                            lp2.alpha = 1f;
                            getActivity().getWindow().setAttributes(lp2);
                        }
                    });
                    skuSpecPopwindow.setOnTagClickListener(new SkuSpecPopwindow.OnTagClickListener() {
                        @Override
                        public void onTagClickListener(String id) {
                            // Both containers are emptied before initSkuData runs with the chosen
                            // id, so they start empty when it reloads for the new SKU.
                            mSkuTagLlt.removeAllViews();
                            mSkuRePayContainer.removeAllViews();
                            initSkuData(id, false);
                            EventBus.getDefault().post(new TaoDetailEventBean(1, "1"));
                        }
                    });
                    skuSpecPopwindow.showAtLocation(skuContainer, Gravity.BOTTOM, 0, 0);
                }
                break;

            case R.id.sku_project_explain_click:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> mapexplain = new HashMap<>();
                mapexplain.put("id", mSkuId);
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_look_explain", "0"), mapexplain, new ActivityTypeData("2"));
                final WindowManager.LayoutParams lp3 = getActivity().getWindow().getAttributes();
                lp3.alpha = 0.4f;
                getActivity().getWindow().setAttributes(lp3);
                SkuProjectDetailPop projectDetailPop = new SkuProjectDetailPop(mContext, mTaoDetailBean);
                projectDetailPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp3 = getActivity().getWindow().getAttributes();
                        lp3.alpha = 1f;
                        getActivity().getWindow().setAttributes(lp3);
                    }
                });
                projectDetailPop.showAtLocation(skuContainer, Gravity.BOTTOM, 0, 0);
                // The chat listener is attached after the popup is shown. Its chat action calls
                // dialogChat with 2.
                projectDetailPop.setToChatListener(new SkuProjectDetailPop.ToChatListener() {
                    @Override
                    public void toChat() {
                        dialogChat(2);
                    }
                });
                break;
            case R.id.sku_baike_click:
                if (mTaoDetailBean != null && mTaoDetailBean.getBaike_entrance() != null) {
                    BaikeEntrance baike_entrance = mTaoDetailBean.getBaike_entrance();
                    YmStatistics.getInstance().tongjiApp(baike_entrance.getEvent_params());
                    WebViewUrlLoading.getInstance().showWebDetail(getActivity(), baike_entrance.getUrl());
                }
                break;
            case R.id.sku_diary_click:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // This check comes after the double click guard, so a fast tap returns before the
                // bean is touched. diaryList itself must not be null.
                if (mTaoDetailBean == null) {
                    return;
                }
                DiaryListBean diaryList = mTaoDetailBean.getDiaryList();
                HashMap<String, String> diaryListEventParams = diaryList.getEvent_params();
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_to_diarylist", "img", "0"), diaryListEventParams, new ActivityTypeData("2"));
                // The jump URL is turned into a CommentFragment, which the callback shows under
                // the title 日记详情 (diary details).
                CommentFragment diaryFragment = changeFragment(diaryList.getJumpUrl());
                mOnEventCallBack.onCommentClick(true, "日记详情", diaryFragment);
                break;

            case R.id.sku_comment_koubei_click:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (mTaoDetailBean == null) {
                    return;
                }
                Object appraisal = mTaoDetailBean.getAppraisal();
                // getAppraisal returns a plain Object. Only an AppRaisalBean goes on; anything
                // else, including null, leaves the tap with no effect.
                if (appraisal == null || !(appraisal instanceof AppRaisalBean)) {
                    return;
                }
                AppRaisalBean appRaisalBean = (AppRaisalBean) appraisal;
                HashMap<String, String> mapAppraisal = appRaisalBean.getEvent_params();
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_to_diarylist", "text", "0"), mapAppraisal, new ActivityTypeData("2"));
                // Same flow as the diary entry, but it uses the appraisal's URL and the title 评论详情
                // (review details). The statistics event is told apart from the diary one by
                // "text" instead of "img".
                CommentFragment koubeiFragment = changeFragment(appRaisalBean.getJumpUrl());
                mOnEventCallBack.onCommentClick(true, "评论详情", koubeiFragment);
                break;
        }
    }

}
