package com.module.commonview.activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.bean.TaoDetailShowPopupData;
import com.module.commonview.module.bean.YuDingData;
import com.module.commonview.view.TaoDetailShowPopup;
import com.module.doctor.controller.activity.DoctorDetailsActivity592;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.my.controller.activity.BindingPhoneActivity;
import com.module.my.controller.activity.OpeningMemberActivity;
import com.module.my.controller.activity.PlusVipActivity;
import com.module.my.view.orderpay.WriteOrderRiLiActivity;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailData639;
import com.oblanex.util.Utils;
import com.oblanex.view.MyScrollView;
import com.oblanex.view.TimerTextView;
import java.util.HashMap;
import java.util.List;
import org.kymjs.aframe.ui.ViewInject;

/**
 * Product detail screen. One onClick serves every bound view. Most actions check login first, then
 * phone binding, and send the user to login or to BindingPhoneActivity when either fails.
 */
public class TaoDetailActivity591 extends YMBaseActivity {

    public String taoid;
    private PageJumpManager pageJumpManager;
    private TaoDetailData639 taoData;
    private TaoDetailActivity591 mContex;
    private YuDingData ydData;

    private HashMap<String, Object> urlTaoMap = new HashMap<>();
    private HashMap<String, Object> urLiuMap = new HashMap<>();
    private HashMap<String, Object> urDelyMap = new HashMap<>();
    @BindView(R.id.all_content_fl)
    FrameLayout conetnFl;
    @BindView(R.id.tao_detail_scroll2)
    MyScrollView scroll2;
    @BindView(R.id.tao_detail_limit_time_tv)
    TimerTextView timeTv;//时间倒计时
    @BindView(R.id.llytRootParent)
    RelativeLayout llytRootParent;
    private LijianPopupWindows lijianPop;
    private boolean ifcollect;
    private String uid, mU;
    private String shareUrl;
    private String shareContent;
    private String shareImgUrl;
    private List<String> urlImageList;
    private TaoDetailShowPopup mShowPopup;
    private TaoDetailShowPopupData taoDetailShowPopupData;
    private String docIdStr;
    private String mPostStr;
    private String is_rongyun;
    private String isPaytype, price, priceDiscount;
    private String cateid;
    private String docid,hosid,hos_userid;
    private String show_hospital  ;
    private String status ;
    private String sku_type;
    public String source;
    public String objid;
    private Animation mScalInAnimation1;

    /**
     * Plays the scale-out animation on the content frame whenever a TaoDetailShowPopup is
     * dismissed. This pairs with the scale-in started before each popup is shown.
     */
    private class OnPopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            conetnFl.startAnimation(mScalOutAnimation);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is passed to the GrowingIO agent first, and then to the base class, before
        // this screen handles it.
        VdsAgent.onClick(this, view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tao_det_web_back1:// 返回
                Log.e("MMMMMMM", "ccccc");
                this.finish();
                break;
            case R.id.tao_web_share_rly1:// 分享
                //用户是否登录判断未做
                if("1".equals(status)) {
                    // Sharing needs all three share fields. If any is still null, the tap does
                    // nothing and shows no message.
                    if(shareContent!=null&&shareUrl!=null&&shareImgUrl!=null) {
                        tongjiClick("4");
                        Utils.tongjiApp(mContex,"tao_share","tao",taoid,source);
                        setShare1();
                    }
                }else {//status不为1时，服务已结束
                    ViewInject.toast("服务已结束，无法分享");
                }
                break;

            case R.id.bbs_web_collect: // 收藏
                // The guard returns before uid is read and before any collect request is sent.
                // This keeps a quick second tap from firing a second request.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                uid = Utils.getUid();
                // A uid of "0" is treated as logged out. Unlike the other collect buttons, this
                // path does not check phone binding.
                if (!"0".equals(uid)) {

                    // ifcollect chooses the direction: an item already collected is removed,
                    // otherwise it is added.
                    if (ifcollect) {
                        deleCollectHttp();
                    } else {
                        //关注数据上报用于数据分析
                        tongjiClick("6");
                        collectHttp();

                    }

                } else {
                    jumpLogin();
                }

                break;

            // Both buttons share the single-purchase flow below.
            case R.id.tao_order_bt: // 只做预约
            case R.id.sku_group_single:// 单独购买

                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        Utils.tongjiApp(mContex,"tao_order","tao",taoid,source);
                        // The purchase popup needs isPaytype "2" and both taoData and ydData to be
                        // loaded. For any other pay type, the tap only records the analytics
                        // event.
                        if (isPaytype!=null&&"2".equals(isPaytype) && taoData != null && ydData != null) {
                            // The scale-in animation starts here and is reversed by
                            // OnPopupDismissListener when the popup closes. Any new way of closing
                            // the popup should still go through its dismiss listener.
                            conetnFl.startAnimation(mScalInAnimation1);
                            // The shared popup data is reset on every tap before the popup is
                            // built. Type "0" is the single-purchase path and type "1" is the
                            // join-group path, and both use group id "0". Both setters are
                            // chained, so they return the same data object.
                            taoDetailShowPopupData.setGroupId("0").setType("0");
                            String groupId = taoDetailShowPopupData.getGroupId();
                            Log.e("TaoDetailActivity591", "groupId1111 === " + groupId);
                            // A new popup is created on each tap, and the field keeps only the
                            // latest one.
                            mShowPopup = new TaoDetailShowPopup(mContex, taoDetailShowPopupData, taoData, mPostStr,mU);

                            mShowPopup.setOnDismissListener(new OnPopupDismissListener());
                            VdsAgent.showAtLocation(mShowPopup, llytRootParent, Gravity.CENTER, 0, 0);
                        }else if (isPaytype!=null&&"3".equals(isPaytype)){

                        }else if (isPaytype!=null&&"1".equals(isPaytype)){

                        }
                    } else {
                        Intent it = new Intent(mContex, BindingPhoneActivity.class);
                        startActivity(it);
                    }

                }else {
                    Utils.jumpLogin(mContex);
                }
                break;

            case R.id.sku_group_spelt:// 我要参团
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        // getTimes() is read as day, hour, minute and second. Only all four at
                        // zero counts as ended: {0,0,0,0} shows the toast, while {0,0,0,1} still
                        // lets the user join.
                        long[] times = timeTv.getTimes();
                        long mday = times[0];
                        long mhour = times[1];
                        long mmin = times[2];
                        long msecond = times[3];

                        if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0) {
                            ViewInject.toast("该拼团已结束");
                        } else {

                            if (isPaytype!=null&&"2".equals(isPaytype) && taoData != null && ydData != null) {
                                conetnFl.startAnimation(mScalInAnimation1);
                                // Type "1" marks this popup as joining a group. Unlike the
                                // single-purchase path, an empty string is passed where that path
                                // passes mU.
                                taoDetailShowPopupData.setGroupId("0").setType("1");
                                String groupId = taoDetailShowPopupData.getGroupId();
                                Log.e("TaoDetailActivity591", "groupId222 === " + groupId);
                                mShowPopup = new TaoDetailShowPopup(mContex, taoDetailShowPopupData, taoData, mPostStr,"");

                                mShowPopup.setOnDismissListener(new OnPopupDismissListener());
                                VdsAgent.showAtLocation(mShowPopup,llytRootParent,Gravity.CENTER, 0, 0);
                            }else if (isPaytype!=null&&"3".equals(isPaytype)){

                            }else if (isPaytype!=null&&"1".equals(isPaytype)){

                            }

                        }
                    } else {
                        Intent it = new Intent(mContex, BindingPhoneActivity.class);
                        startActivity(it);
                    }

                }else {
                    Utils.jumpLogin(mContex);
                }
                break;

            case R.id.sku_group_collect: // 收藏
                Utils.tongjiApp(mContex,"tao_collect","tao",taoid,source);
                // The analytics event is sent before the double-click guard, so every tap is
                // counted, even ones that are then dropped.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                uid = Utils.getUid();
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        if (ifcollect) {
                            deleCollectHttp();
                        } else {
                            collectHttp();
                        }
                    }else {
                        Intent it = new Intent(mContex,BindingPhoneActivity.class);
                        startActivity(it);
                    }


                }else{
                    jumpLogin();
                }


                break;
            case R.id.sku_group_phone:// 电话
                Utils.tongjiApp(mContex,"tao_tel","tao",taoid,source);
                // The popup is shown from its constructor against the content frame, so no
                // reference is kept.
                PopupWindows pop = new PopupWindows(TaoDetailActivity591.this,
                        conetnFl);
                break;
            case R.id.sku_group_custome_service:// 客服
                if(Utils.isLogin())
                {
                    if (Utils.isBind()) {
                        // This needs taoData with member data, and at least one image in
                        // urlImageList, because the first image goes with the item sent to chat.
                        pageJumpManager.jumpToDirectWebView(hos_userid,taoid,"2",taoData.getTitle(),taoData.getPrice_discount(),urlImageList.get(0),taoData.getMember_data().getMember_price(),"");
                        tongjiClick("1");
                        Utils.tongjiApp(mContex,"chat_hospital","tao",hosid,source,hosid,docid,taoid,"2");
                    }else{
                        Intent it = new Intent(mContex,BindingPhoneActivity.class);
                        startActivity(it);
                    }

                }else {
                    Utils.jumpLogin(mContex);
                }

                break;
            case R.id.sku_plus_vibility:// plus会员资格及福利说明
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        Intent intent = new Intent(mContex, PlusVipActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(mContex, BindingPhoneActivity.class);
                        startActivity(intent);
                    }
                }else {
                    jumpLogin();
                }
                break;
            case R.id.sku_plus_kaitong:// 开通plus会员
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        Log.e("huiyuanxufei","22222222");
                        Intent intent = new Intent(mContex, OpeningMemberActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(mContex, BindingPhoneActivity.class);
                        startActivity(intent);
                    }
                }else {
                    jumpLogin();
                }

                break;

            case R.id.yuemei_zhang_iv://承诺保障说明
                Intent it7 = new Intent();
                it7.putExtra("type", "6");
                it7.setClass(mContex, InstructionWebActivity.class);
                startActivity(it7);
                break;
            case R.id.tao_detail_yuemei_chengnuo_ly://承诺保障
                Intent it3 = new Intent();
                it3.putExtra("type", "6");
                it3.setClass(mContex, InstructionWebActivity.class);
                startActivity(it3);
                break;

            case R.id.doc_zhuye_rly:// 医生主页

                // A doctor page opens only for a docid that is non-null, non-empty and not "0".
                // This path also reads the doctor name from taoData, so taoData must be loaded.
                if (!"0".equals(docid) && !"".equals(docid) && docid != null) {

                    String docId = docid;
                    String docName = taoData.getDoc_name();

                    Intent it1 = new Intent();
                    Log.e("TaoDetailActivity591", "cccc");
                    it1.setClass(mContex, DoctorDetailsActivity592.class);
                    it1.putExtra("docId", docId);
                    it1.putExtra("docName", docName);
                    it1.putExtra("partId", "");
                    startActivity(it1);
                }
                break;
            case R.id.hos_detaile_togao_ly://医院名称
                // sku_type "1" wins over show_hospital "2". Only when neither matches does the tap
                // open the hospital page. The same routing is repeated for three clickable areas,
                // so change them together.
                if ("1".equals(sku_type)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if (!"0".equals(docid) && !"".equals(docid) && docid != null) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "gggg");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else if ("2".equals(show_hospital)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if(!"0".equals(docid)) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "hhhh");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else {
                    Utils.tongjiApp(mContex,"tao_hospital","tao",taoid,source);
                    if(!"0".equals(hosid)) {
                        Intent it = new Intent();
                        it.setClass(mContex, HosDetailActivity.class);
                        it.putExtra("hosid", hosid);
                        startActivity(it);
                    }
                }
                break;

            case R.id.ll_quanbu:

                Log.e("TaoDetailActivity591", "uid == " + uid);
                // This uses the uid cached by an earlier click. It is not re-read here.
                if (!"0".equals(uid)) {
                    pageJumpManager.jumpToLookProblemsActivity(taoid,"问大家");

                } else {
                    jumpLogin();
                }
                break;

            case R.id.fl_qu_tiwen:
                uid = Utils.getUid();
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        if(taoData!=null){
                            // Only taoData is checked here. urlImageList must still hold at least
                            // one image for get(0).
                            pageJumpManager.jumpToQuestionsActivity(taoid, urlImageList.get(0),taoData.getTitle(),priceDiscount,price);
                        }
                    }else{
                        Intent it = new Intent(mContex, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                }else{
                    jumpLogin();
                }

                break;

            case R.id.tao_deatil_hos_zhu_ly:
                if ("1".equals(sku_type)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if (!"0".equals(docid) && !"".equals(docid) && docid != null) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "eeee");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else if ("2".equals(show_hospital)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if(!"0".equals(docid)) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "ffff");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else {
                    Utils.tongjiApp(mContex,"tao_hospital","tao",taoid,source);
                    if(!"0".equals(hosid)) {
                        Intent it = new Intent();
                        it.setClass(mContex, HosDetailActivity.class);
                        it.putExtra("hosid", hosid);
                        startActivity(it);
                    }
                }
                break;
            case R.id.tao_detail_hos_kefu_ly:
                Log.e("TaoDetailActivity591", "hosid === " + hosid);
                // The chat entry needs a non-empty hosid. When is_rongyun is "3", one specific
                // hos_userid is also excluded.
                if (!"".equals(hosid) && hosid != null) {

                    if ("3".equals(is_rongyun)) {
                        if (!"kefuchannelimid_100000".equals(hos_userid)) {
                            yiyuandizhi();
                        }
                    } else {
                        yiyuandizhi();
                    }


                }
                break;

            case R.id.tao_bottom_collect_rly22: // 收藏
                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_collect","tao",taoid,source);
                if (Utils.isFastDoubleClick()) {
                    return;

                }
                uid = Utils.getUid();
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        if (ifcollect) {
                            deleCollectHttp();
                        } else {

                            collectHttp();

                        }
                    }else {
                        Intent it = new Intent(mContex,BindingPhoneActivity.class);
                        startActivity(it);
                    }
                }else{
                    jumpLogin();
                }

                break;

            case R.id.tao_bottom_collect_rly://关注

                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_collect","tao",taoid,source);
                if (Utils.isFastDoubleClick()) {
                    return;

                }
                uid = Utils.getUid();
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        if (ifcollect) {
                            deleCollectHttp();
                        } else {
                            collectHttp();
                        }
                    }else {
                        Intent it = new Intent(mContex,BindingPhoneActivity.class);
                        startActivity(it);
                    }
                }else{
                    jumpLogin();
                }
                break;

            case R.id.tao_bottom_zixun_rly22: // 电话
            // Both bottom-bar variants open the same phone popup as sku_group_phone.
            case R.id.tao_bottom_zixun_rly: // 电话
                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_tel","tao",taoid,source);
                PopupWindows pop2 = new PopupWindows(TaoDetailActivity591.this,
                        conetnFl);
                break;

            case R.id.tao_tel_bt: // 找院长，院长tel
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        pageJumpManager.jumpToDirectWebView(hos_userid,taoid,"2",taoData.getTitle(),taoData.getPrice_discount(),urlImageList.get(0),taoData.getMember_data().getMember_price(),"");
                        tongjiClick("1");
                        Utils.tongjiApp(mContex,"chat_hospital","tao",hosid,source,hosid,docid,taoid,"2");
                    }else{
                        Intent it = new Intent(mContex,BindingPhoneActivity.class);
                        startActivity(it);
                    }
                }else{
                    Utils.jumpLogin(mContex);
                }
                break;


            case R.id.hos_list_head_image_iv1:
                if ("1".equals(sku_type)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if (!"0".equals(docid) && !"".equals(docid) && docid != null) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "gggg");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else if ("2".equals(show_hospital)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if(!"0".equals(docid)) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "hhhh");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else {
                    Utils.tongjiApp(mContex,"tao_hospital","tao",taoid,source);
                    if(!"0".equals(hosid)) {
                        Intent it = new Intent();
                        it.setClass(mContex, HosDetailActivity.class);
                        it.putExtra("hosid", hosid);
                        startActivity(it);
                    }
                }
                break;

            case R.id.doc_detail_to_yuyue_bt1: // 预约
                Utils.tongjiApp(mContex,"tao_order","tao",taoid,source);
                Intent it5 = new Intent();
                it5.putExtra("taoid",taoid );
                it5.putExtra("payType", "3");
                it5.putExtra("docid", docIdStr);
                it5.putExtra("source", source);
                it5.putExtra("objid", objid);
                it5.putExtra("is_group", "0");
                // ydData must already be loaded. The booking screen receives pay type "3" and
                // is_group "0", with group_id taken from ydData.
                it5.putExtra("group_id", ydData.getIs_group());
                it5.setClass(mContex, WriteOrderRiLiActivity.class);
                startActivity(it5);

                break;
            case R.id.doc_detail_to_question_bt1: //问项目
                Utils.tongjiApp(mContex,"chat_hospital","tao",hosid,source,hosid,docid,taoid,"2");
                break;

            case R.id.tao_detail_fanxian_rly:// 日记
                Intent it = new Intent();
                // The post id appears both in the URL and in the qid extra, so the two must stay
                // identical. FinalConstant.VER is inserted as the version path segment.
                String url = "https://api.example/" + FinalConstant.VER + "/forum/postinfo/id/939555/";
                it.putExtra("url", url);
                it.putExtra("qid", "939555");
                it.setClass(mContex, DiariesAndPostsActivity.class);
                startActivity(it);
                Utils.tongjiApp(mContex,"tao_write_diary","tao",taoid,source);
                break;
            case R.id.taodetail_lijian_lly:// 立减
                uid = Utils.getUid();
                if (!"0".equals(uid)) {

                    // Logged-in users get the "D" variant of the discount popup, and guests get
                    // "A". A new popup is built on each tap.
                    lijianPop = new LijianPopupWindows(mContex, conetnFl, "D");
                    if (lijianPop != null && !lijianPop.isShowing()) {
                        VdsAgent.showAtLocation(lijianPop, conetnFl, Gravity.BOTTOM, 0, 0);
                    }

                } else {

                    lijianPop = new LijianPopupWindows(mContex, conetnFl, "A");
                    if (lijianPop != null && !lijianPop.isShowing()) {
                        VdsAgent.showAtLocation(lijianPop, conetnFl, Gravity.BOTTOM, 0, 0);
                    }

                }
                break;
            case R.id.service_bt1_rly:// 项目介绍/详情
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // initBtType switches the tab state: "1" is the details tab, "2" the booking flow
                // and "3" the diary tab. The bt1 and bt2 buttons are two copies of the same tab
                // bar and must stay in step.
                initBtType("1");

                // The id is written into the request map before loading, so the request always
                // carries the current taoid.
                urlTaoMap.put("id",taoid);
                LodUrl1(FinalConstant.TAO_DETAIL, urlTaoMap);
                // Scrolls back to the top so the newly loaded tab content starts in view.
                scroll2.fullScroll(View.FOCUS_UP);


                break;
            case R.id.service_bt2_rly:// 项目介绍/详情
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initBtType("1");

                urlTaoMap.put("id",taoid);
                LodUrl1(FinalConstant.TAO_DETAIL, urlTaoMap);
                scroll2.fullScroll(View.FOCUS_UP);


                break;
            case R.id.yuding_bt1_rly:// 预定
                Log.e("666666", "H5自带的按钮");

                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initBtType("2");
                // urLiuMap is loaded as it stands, and no entries are added to it here.
                LodUrl1(FinalConstant.YUYUE_LIUCHENG, urLiuMap);
                scroll2.fullScroll(View.FOCUS_UP);

                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_appointment","tao",taoid,source);

                break;
            case R.id.yuding_bt2_rly:// 预定
                Log.e("666666", "头部三个按钮的点击事件");

                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initBtType("2");
                LodUrl1(FinalConstant.YUYUE_LIUCHENG, urLiuMap);
                scroll2.fullScroll(View.FOCUS_UP);

                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_appointment","tao",taoid,source);

                break;

            case R.id.dayly_bt1_rly:// 日记
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initBtType("3");
                // Both keys are overwritten on each tap, so repeated taps reuse the map without
                // piling up entries.
                urDelyMap.put("cateid",cateid);
                urDelyMap.put("tao_id",taoid);
                LodUrl1(FinalConstant.TAO_DELY, urDelyMap);
                scroll2.fullScroll(View.FOCUS_UP);

                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_diary","tao",taoid,source);

                break;
            case R.id.dayly_bt2_rly:// 日记
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initBtType("3");
                urDelyMap.put("cateid",cateid);
                urDelyMap.put("tao_id",taoid);
                LodUrl1(FinalConstant.TAO_DELY, urDelyMap);
                scroll2.fullScroll(View.FOCUS_UP);

                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_diary","tao",taoid,source);

                break;

            case R.id.tao_detail_hos_ly: // 医院
                // Unlike the other hospital links, hosid is passed on here without any check.
                String id1 = hosid;
                Intent it21 = new Intent();
                it21.setClass(mContex, HosDetailActivity.class);
                it21.putExtra("hosid", id1);
                startActivity(it21);
                break;
            case R.id.tao_deatil_doc_ly:// 医生

                // taoData must be loaded, because the doctor name is read from it.
                if(!"0".equals(docid)) {

                    String docId = docid;
                    String docName = taoData.getDoc_name();

                    Intent it22 = new Intent();
                    Log.e("TaoDetailActivity591", "bbbb");
                    it22.setClass(mContex, DoctorDetailsActivity592.class);
                    it22.putExtra("docId", docId);
                    it22.putExtra("docName", docName);
                    it22.putExtra("partId", "");
                    startActivity(it22);
                }

                break;

            default:
                break;

        }

    }
}
