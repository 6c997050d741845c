package com.module.commonview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.adapter.Tao_skuAdapter;
import com.module.commonview.module.api.TaoDataApi;
import com.module.commonview.module.bean.TaoDetailShowPopupData;
import com.module.commonview.module.bean.TaoShareData;
import com.module.commonview.view.ButtomDialogView;
import com.module.commonview.view.share.MyShareBoardlistener;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailData639;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.BaoxianPopWindow;
import com.oblanex.view.MyToast;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Detail screen for one item. loadTaoData() fetches it by taoid and fills every section of the
 * page from the single response. The inner loader feeds the picture banner.
 */
public class TaoDetailActivity591 extends YMBaseActivity {

    private String cateid;

    private String docid;
    private String hosid;
    @BindView(R.id.doc_list_head_image_iv1)
    ImageView docImg;
    @BindView(R.id.tao_detail_doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.taotao_doc_name_tv)
    TextView docNameTvv;
    @BindView(R.id.taotao_doc_zhiwei_tv)
    TextView docZCTv;
    @BindView(R.id.tao_detail_doc_desc_tv)
    TextView docDescTv;
    @BindView(R.id.tao_detail_doc_zhichen_tv)
    TextView docZhichenTv;
    private String docIdStr;


    private String dingjinStr;

    @BindView(R.id.tao_deatil_doc_ly)
    RelativeLayout docLy;
    @BindView(R.id.hos_address_tv)
    TextView hosaddressTv;
    @BindView(R.id.tao_detail_hos_name_tv_)
    TextView hosnmaeTv;
    @BindView(R.id.tao_detail_hos_subname_tv_)
    TextView hosnsubmaeTv;
    @BindView(R.id.doc_list_item_pei_iv)
    ImageView hosMingIv;
    @BindView(R.id.doc_list_item_cooperation_iv)
    ImageView hosGongIv;
    @BindView(R.id.tao_detail_hos_name_tv)
    TextView hosNameTv;
    @BindView(R.id.hos_list_head_image_iv1)
    ImageView hosimgIv;

    @BindView(R.id.teyao_doc_bottom_content_rly)
    RelativeLayout bottomSku;
    @BindView(R.id.tao_detail_bottom_content_rly)
    RelativeLayout bottomRly;

    private ButtomDialogView buttomDialogView2;


    @BindView(R.id.if_isrong_iv)
    ImageView ifRongiv;
    @BindView(R.id.if_isrong_tv)
    TextView ifRongtv;

    @BindView(R.id.tao_detail_distance_tv)
    TextView hosDistanceTv;

    private String is_rongyun;
    private String hos_userid;

    private String latitude;
    private String longitude;

    ImageOptions imageOptions1;


    @BindView(R.id.fenqixialine)
    View fenqiline;
    @BindView(R.id.adgallerytxt)
    TextView adgallerytxt;
    @BindView(R.id.tao_detail_city_tv)
    TextView cityTv;
    @BindView(R.id.tao_detail_feescale_tv_)
    TextView feescaleTv;
    @BindView(R.id.taodetail_baoxian_rly)
    RelativeLayout baoxianRly;
    @BindView(R.id.taolist_isbaoxian_tv)
    TextView baoxianTv;
    @BindView(R.id.tao_detail_zekou_tv)
    TextView dazheTv;
    @BindView(R.id.tao_yuemei_feiyong1_ly)
    LinearLayout feiBaohan1Ly;
    @BindView(R.id.tao_yuemei_feiyong1)
    TextView feiBaohan1Tv;
    @BindView(R.id.tao_yuemei_feiyong2_ly)
    LinearLayout feiBaohan2Ly;
    @BindView(R.id.tao_yuemei_feiyong2)
    TextView feiBaohan2Tv;
    @BindView(R.id.tao_detail_feiyongshuoming_ly)
    LinearLayout feiyongbaohanLy;
    @BindView(R.id.tao_detail_feiyongshuoming_tv)
    TextView feiyongbaohanTv;
    @BindView(R.id.tao_detail_h5_dingjin_tv)
    TextView dingjinH5Tv;
    @BindView(R.id.adgalleryrly)
    RelativeLayout adgalleryRly;
    @BindView(R.id.taolist_isfenqi_tv)
    TextView fenqiTv;


    @BindView(R.id.showprice_fly)
    FrameLayout hocjiageFly;
    @BindView(R.id.my_collect_tao_hos_price_iv)
    TextView hocjiageTv;
    @BindView(R.id.taodetail_fenqi_rly)
    RelativeLayout fenqiRly;
    @BindView(R.id.injection_taodetail_iv)
    ImageView injeIv;
    @BindView(R.id.tao_injection_taodetail_ly)
    LinearLayout injectionCly;
    @BindView(R.id.tao_detail_limitxiangou_ly)
    LinearLayout limitxiangouLy;
    @BindView(R.id.tao_detail_limitxiangou_tv)
    TextView limitxiangouTv;
    @BindView(R.id.ll_packet)
    LinearLayout llPacket;
    @BindView(R.id.all_content_fl)
    FrameLayout conetnFl;




    @BindView(R.id.tao_detail_doc_img_fly)
    FrameLayout docHeadFry;
    @BindView(R.id.doc_zhuye_rly)
    RelativeLayout doczhuyeRly;

    private String alery_button;
    private String alert_title;
    private String alert_subtitle;
    private BaoxianPopWindow baoxianPop;

    @BindView(R.id.dayly_bt1_tv)
    TextView daylyBt1Tv;
    @BindView(R.id.dayly_bt2_tv)
    TextView daylyBt2Tv;

    private List<TaoDetailData639.Alert> alert;

    private View.OnClickListener clickListener;

    /**
     * Builds the request from the current id, location, source and objid, then fills the page in
     * one callback. The receiver, banner and trackers are only set up once data arrives, so
     * nothing here may run before the callback.
     */
    void loadTaoData() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("id", taoid);
        maps.put("lon", longitude);
        maps.put("lat", latitude);
        maps.put("source", source);
        maps.put("objid", objid);
        maps.put("u",mU);

        TaoDataApi taoDataApi = new TaoDataApi();
        taoDataApi.setIntent(getIntent());
        taoDataApi.getCallBack(mContex, maps, new BaseCallBackListener<TaoDetailData639>() {

                    @Override
                    public void onSuccess(final TaoDetailData639 taoData) {

                        // Handler messages 99 and 88 are queued on every successful response,
                        // including a null body. Message 88 fires four seconds later.
                        mHandler.sendEmptyMessage(99);
                        mHandler.sendEmptyMessageDelayed(88, 4000);


                        Log.e("TaoDetailActivity591","taoData == "+taoData);


                        // A null body skips all view setup. Control goes to the else branch, which
                        // shows a toast and closes the screen.
                        if (null != taoData) {
                            mContex.taoData = taoData;

                            status = taoData.getStatus();
                            refund = taoData.getRefund();

                            sku_type = taoData.getSku_type();
                            dingjinStr = taoData.getDingjin();

                            docIdStr = taoData.getDoc_user_id();

                            is_rongyun = taoData.getIs_rongyun();
                            hos_userid = taoData.getHos_userid();

                            phone400 = taoData.getPhone();
                            // A phone value of the form "x,y" is split. phone400 keeps "x" and
                            // mPhoneFen gets "y". Only the first two parts are used, and a value
                            // without a comma leaves mPhoneFen untouched.
                            if (phone400.contains(",")) {
                                String[] split = phone400.split(",");
                                phone400 = split[0];
                                mPhoneFen = split[1];
                            }



                            alert_title = taoData.getAlert_title();
                            alert_subtitle = taoData.getAlert_subtitle();
                            alery_button = taoData.getAlert_button();

                            xnumber = taoData.getNumber();
                            specialPrice = taoData.getSpecialPrice();
                            show_hospital = taoData.getShow_hospital();
                            new_lijian = taoData.getNew_lijian();
                            hosid = taoData.getHospital_id();
                            docid = taoData.getDoc_user_id();
                            priceDiscount = taoData.getPrice_discount();
                            price = taoData.getPrice();
                            taoAsk = taoData.getTao_ask();
                            mIs_seg = taoData.getIs_seg();

                            // The share block must be present. Every field below is read from it
                            // without a null check.
                            final TaoShareData taoShareData = taoData.getShare();

                            shareUrl = taoShareData.getUrl();
                            shareContent = taoShareData.getContent();
                            shareImgUrl = taoShareData.getImg_weibo();
                            mWechat = taoShareData.getWechat();
                            mPictorial = taoShareData.getPictorial();
                            mNewLijianAlert = taoData.getNew_lijian_alert();

                            mPostStr = taoData.getPostStr();

                            myShareBoardlistener = new MyShareBoardlistener(mContex, mWechat, mPictorial);

                            buttomDialogView2 = new ButtomDialogView.Builder(mContex)
                                    .setShareBoardListener(myShareBoardlistener)
                                    .setIscancelable(true)
                                    .setIsBackCancelable(true)
                                    .build();

                            // With no pictorial data, the first entry of the share board and the
                            // tipHuabao2 hint are removed. This has to run after build(), because
                            // that is when the entries exist.
                            if (mPictorial == null) {
                                buttomDialogView2.getButtomDialogBeans().remove(0);
                                tipHuabao2.setVisibility(View.GONE);
                            }

                            tip = new String[]{"欢迎光临，有问题可以来问我哦",
                                    "您好，点我可以帮您解答问题",
                                    "HI，有问题可以私信我"};

                            // Picks one greeting for both floating hints, so the two always show
                            // the same text.
                            String signIn = tip[new Random().nextInt(2)];

                            mJump_text1.setText(signIn);
                            mJump_text2.setText(signIn);

                            Glide.with(mContex)
                                    .load(taoData.getHos_img())
                                    .transform(new GlideCircleTransform(mContex))
                                    .into(mJump_hosImg);

                            Glide.with(mContex)
                                    .load(taoData.getHos_img())//圆形图片
                                    .transform(new GlideCircleTransform(mContex))
                                    .into(mJump_hosImg2);

                            taoDetailWebViewClient.setPhone400(phone400);


                            // The tracking payload falls back to "全国" when no city has been saved.
                            // A JSON error is only logged and does not stop the page setup.
                            try{
                                String area = Cfg.loadStr(mContex, "dw_city", "全国");

                                GrowingIO growingIO = GrowingIO.getInstance();
                                JSONObject props = new JSONObject();
                                props.put("area", area);
                                props.put("taoid", taoid);
                                props.put("project", taoData.getIteminfo());
                                props.put("hosp_id", hosid);
                                props.put("Price", priceDiscount);
                                props.put("sku_id", taoData.get_id());
                                growingIO.track("SKU_details", props);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }


                            // Shared by the clickable part of the title. Taps do nothing when the
                            // promotion URL is empty.
                            clickListener = new View.OnClickListener() {

                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (!TextUtils.isEmpty(taoData.getDacu66_url())) {
                                        WebUrlTypeUtil.getInstance(mContex).urlToApp(taoData.getDacu66_url(), "0", taoid);
                                    }



                                }
                            };


                            // The question summary is shown only when the count is present and not
                            // "0". Otherwise the "ask a question" row is shown instead.
                            if (null != taoAsk.getQuestion_num()&&!"0".equals(taoAsk.getQuestion_num())) {
                                llTiwen.setVisibility(View.GONE);
                                llQuanbu.setVisibility(View.VISIBLE);
                               tvWenti.setText(taoAsk.getQuestion());
                                tvAnswer.setText(taoAsk.getAnswer());
                                tvAnswerNum.setText(taoAsk.getAnswer_num() + "个回答");
                                tvLookProblems.setText("查看全部问题" + taoAsk.getQuestion_num());




                            } else {
                                llTiwen.setVisibility(View.VISIBLE);
                                llQuanbu.setVisibility(View.GONE);

                            }

                            rel_taoList = taoData.getRel_tao();
                            rel_title = taoData.getRel_title();

                            String is_show_member = taoData.getMember_data().getIs_show_member();
                            String user_is_member = taoData.getMember_data().getUser_is_member();
                            String member_price = taoData.getMember_data().getMember_price();
                            // This local shadows the price field for the rest of the callback.
                            // member_price must be integer text, because a non-numeric or null
                            // value throws here and aborts the remaining setup.
                            int price = Integer.parseInt(member_price);
                            // The plus row appears only when is_show_member is "1". Members see it
                            // disabled and without the "open" hint.
                            if ("1".equals(is_show_member)) {
                                mPlusVibility.setVisibility(View.VISIBLE);
                                if ("1".equals(user_is_member)) {
                                    mPlusKaitongVibility.setVisibility(View.GONE);
                                    mPlusVibility.setEnabled(false);
                                } else {
                                    mPlusKaitongVibility.setVisibility(View.VISIBLE);
                                    mPlusVibility.setEnabled(true);
                                }

                                // A member price of 0 is still shown. Only negative values hide
                                // it.
                                if (price >= 0) {
                                    mPlusPrice.setVisibility(View.VISIBLE);
                                    mPlusPrice.setText("¥" + taoData.getMember_data().getMember_price());
                                } else {
                                    mPlusPrice.setVisibility(View.GONE);
                                }
                                mPlusDesc.setText(taoData.getMember_data().getDesc());
                            } else {
                                mPlusVibility.setVisibility(View.GONE);
                            }


                            listRedPacket = taoData.getHos_red_packet();
                            // The red packet list must not be null. Its grid is only built when it
                            // has entries.
                            if (listRedPacket.size() != 0) {
                                llPacket.setVisibility(View.VISIBLE);
                                titleRedPacket.setText("医院专享尾款红包");
                                gridviewInit();
                            } else {
                                llPacket.setVisibility(View.GONE);
                            }

                            // 提示词
                            alert = taoData.getAlert();
                            // alert is assigned before message 1 is queued, so the handler reads
                            // the current list one second later.
                            mHandler.sendEmptyMessageDelayed(1, 1000);



                            if (null != new_lijian && new_lijian.length() > 0) {
                                tao_lijian_lly.setVisibility(View.VISIBLE);
                                tao_lijian_ttv.setText(new_lijian);
                            } else {
                                tao_lijian_lly.setVisibility(View.GONE);
                            }

                            // The divider is the inverse of the discount row. It shows when the
                            // row is gone and hides when the row is visible. Any other state, such
                            // as INVISIBLE, falls back to showing it.
                            if (tao_lijian_lly.getVisibility() == View.GONE) {
                                vFenjiexian1.setVisibility(View.VISIBLE);
                            } else if (tao_lijian_lly.getVisibility() == View.VISIBLE) {
                                vFenjiexian1.setVisibility(View.GONE);
                            } else {
                                vFenjiexian1.setVisibility(View.VISIBLE);
                            }

                            // The hospital id decides which customer-service branch applies. Both
                            // null and empty count as missing.
                            if (!"".equals(hosid) && null != hosid) {

                                // 在线客服
                                kefu_nickName = Cfg.loadStr(mContex, "nickname", "");
                                if ("3".equals(is_rongyun)) {
                                    if ("kefuchannelimid_100000".equals(hos_userid)) {
                                        Log.e("TaoDetailActivity591" , "33");
                                        ifRongiv.setBackgroundResource(R.drawable.zaixin_kefu_tao);
                                        if ("1".equals(sku_type)) {
                                            // Uses the device's local hour. The online label shows
                                            // from 9:00 to 21:59. Hour 8 and hour 22 and later
                                            // show "请留言".
                                            Time time = new Time();
                                            time.setToNow();
                                            int eight = time.hour;

                                            if (eight > 8 && eight < 22) {
                                                ifRongtv.setText("在线客服");
                                                sixinH5Bt.setText("在线客服");
                                            } else {
                                                ifRongtv.setText("请留言");
                                                sixinH5Bt.setText("请留言");
                                            }

                                        } else {
                                            ifRongtv.setText("在线客服");
                                            sixinH5Bt.setText("在线客服");
                                        }

                                    } else {
                                        Log.e("TaoDetailActivity591" , "sku_type == "+sku_type);
                                        if ("1".equals(sku_type)) {
                                            Time time = new Time();
                                            time.setToNow();
                                            int eight = time.hour;
                                            if (eight > 8 && eight < 22) {
                                                ifRongtv.setText("在线客服");
                                                sixinH5Bt.setText("在线客服");

                                            } else {
                                                ifRongtv.setText("请留言");
                                                sixinH5Bt.setText("请留言");
                                            }

                                        }
                                    }

                                } else if ("0".equals(is_rongyun)) {
                                    Log.e("TaoDetailActivity591" , "44");
                                    tellBt.setBackgroundResource(R.drawable.tao_xidi1_noonline);
                                    tellBt.setClickable(false);
                                } else {
                                    Log.e("TaoDetailActivity591" , "sku_type == "+sku_type);
                                    if ("1".equals(sku_type)) {
                                        Time time = new Time();
                                        time.setToNow();
                                        int eight = time.hour;
                                        if (eight > 8 && eight < 22) {
                                            ifRongtv.setText("在线客服");
                                            sixinH5Bt.setText("在线客服");


                                        } else {
                                            ifRongtv.setText("请留言");
                                            sixinH5Bt.setText("请留言");
                                        }

                                    }
                                }
                            } else {
                                Log.e("TaoDetailActivity591" , "11");
                                ifRongiv.setBackgroundResource(R.drawable.zaixin_kefu_tao);
                                if ("1".equals(sku_type)) {
                                    Log.e("TaoDetailActivity591" , "22");

                                    Time time = new Time();
                                    time.setToNow();
                                    int eight = time.hour;
                                    if (eight > 8 && eight < 22) {
                                        ifRongtv.setText("在线客服");
                                        sixinH5Bt.setText("在线客服");
                                    } else {
                                        ifRongtv.setText("请留言");
                                        sixinH5Bt.setText("请留言");
                                    }

                                } else {
                                    ifRongtv.setText("在线客服");
                                    sixinH5Bt.setText("在线客服");
                                }

                            }


                            // For sku_type "1", this block overrides the label and icon set above
                            // with "在线客服", whatever the hour. The special bottom bar replaces the
                            // normal one.
                            if ("1".equals(sku_type)) {

                                ifRongiv.setBackgroundResource(R.drawable.zaixin_kefu_tao);
                                ifRongtv.setText("在线客服");


                                dingjinH5Tv.setText("￥" + dingjinStr);
                                // Only status "1" keeps the booking button active. Any other
                                // value, including null, marks the item as gone and hides sharing.
                                if (!"1".equals(status)) {
                                    yuyueH5Bt.setText("已抢光");
                                    yuyueH5Bt.setBackgroundResource(R.color._d3);
                                    yuyueH5Bt.setClickable(false);
                                    shareBt1.setVisibility(View.GONE);
                                }

                                doczhuyeRly.setVisibility(View.GONE);
                                bottomSku.setVisibility(View.VISIBLE);
                                bottomRly.setVisibility(View.GONE);

                            } else {
                                bottomSku.setVisibility(View.GONE);
                                bottomRly.setVisibility(View.VISIBLE);

                                if ("1".equals(status)) {

                                    // The normal order bar is configured only for items whose
                                    // status is "1".
                                    initIfOrder();

                                } else {

                                    orderBt.setText("已售光");
                                    orderBt.setBackgroundResource(R.drawable.tao_xidi1_shouguang);
                                    orderBt.setTextColor(Color.parseColor("#666666"));
                                    orderBt.setClickable(false);
                                    shareBt1.setVisibility(View.GONE);

                                }

                            }
                            conetnFl.setVisibility(View.VISIBLE);
                            // The picture list must not be null. Each picture adds its URL and an
                            // "i/n" caption. With 3 pictures the captions are "1/3", "2/3" and
                            // "3/3".
                            hpiclist = taoData.getPic();
                            int hdsize = hpiclist.size();
                            for (int i = 0; i < hdsize; i++) {
                                urlImageList.add(hpiclist.get(i).getImg());
                                txtViewpager.add((i + 1) + "/" + hdsize);
                            }
                            // The banner counter is hidden when there are 0 or 1 pictures.
                            if (hdsize <= 1) {
                                adgalleryRly.setVisibility(View.GONE);
                            } else {
                                adgalleryRly.setVisibility(View.VISIBLE);
                            }

                            if (!TextUtils.isEmpty(taoData.getTitle())) {

                                if (!TextUtils.isEmpty(taoData.getDacu66_title())) {
                                    // The promotion title is appended to the main title, and only
                                    // the appended part is clickable. For a title "AB" and
                                    // promotion "CDE", the span covers characters 2 to 5.
                                    SpannableString spanableInfo = new SpannableString(taoData.getTitle() + taoData.getDacu66_title());

                                    int start = taoData.getTitle().length();
                                    int end = start + taoData.getDacu66_title().length();

                                    spanableInfo.setSpan(new Clickable(clickListener), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                                    titleTv.setText(spanableInfo);

                                } else {
                                    titleTv.setText(taoData.getTitle());
                                }

                                titleTv.setVisibility(View.VISIBLE);
                                // Without a link movement method, the clickable span would not
                                // receive taps.
                                titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                            } else {
                                titleTv.setVisibility(View.GONE);
                            }

                            if (null != taoData.getSubhead() && taoData.getSubhead().length() > 0) {
                                docDescTv.setVisibility(View.VISIBLE);
                                docDescTv.setText(taoData.getSubhead());
                            } else {
                                docDescTv.setVisibility(View.GONE);
                            }

                            initBigPromotion(taoData);
                            String baoxian = taoData.getBaoxian();
                            if (null != baoxian && baoxian.length() > 0) {
                                baoxianRly.setVisibility(View.VISIBLE);
                                baoxianTv.setText(baoxian);
                                tao_baoxian_xialine.setVisibility(View.GONE);
                            } else {
                                baoxianRly.setVisibility(View.GONE);
                                tao_baoxian_xialine.setVisibility(View.VISIBLE);
                            }

                            // The listener is attached even when the row is hidden. Each tap
                            // creates a new pop-up for the current taoid.
                            baoxianRly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);

                                    HashMap<String, Object> urlMap = new HashMap<>();

                                    String urlss = FinalConstant.TAO_BAOXIAN;
                                    urlMap.put("tao_id", taoid);

                                    baoxianPop = new BaoxianPopWindow(mContex, urlss, urlMap);
                                    // The show call goes through VdsAgent when the object is a
                                    // PopupWindow, so the analytics agent records it. Otherwise it
                                    // calls showAtLocation directly.
                                    if (!(baoxianPop instanceof PopupWindow)) {
                                        baoxianPop.showAtLocation(llytRootParent, Gravity.CENTER, 0, 0);
                                    } else {
                                        VdsAgent.showAtLocation((PopupWindow) baoxianPop, llytRootParent, Gravity.CENTER, 0, 0);
                                    }

                                }
                            });

                            fenqi = taoData.getRepayment();
                            if (null != fenqi && fenqi.length() > 0) {
                                fenqiRly.setVisibility(View.VISIBLE);
                                fenqiTv.setText(fenqi);

                                // The line between the insurance row and the instalment row
                                // appears only when both rows have text.
                                if (null != baoxian && baoxian.length() > 0) {
                                    fenqiline.setVisibility(View.VISIBLE);

                                }
                                tao_baoxian_xialine.setVisibility(View.GONE);
                            } else {
                                fenqiRly.setVisibility(View.GONE);
                                if (null != baoxian && baoxian.length() > 0) {
                                    tao_baoxian_xialine.setVisibility(View.GONE);

                                } else {
                                    tao_baoxian_xialine.setVisibility(View.VISIBLE);

                                }
                            }
                            // Same pop-up as the insurance row, but with the instalment URL and
                            // type "1".
                            fenqiRly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);


                                    HashMap<String, Object> urlMap = new HashMap<>();

                                    String urlss = FinalConstant.LEBAIFEN;
                                    urlMap.put("tao_id", taoid);
                                    urlMap.put("type", "1");

                                    baoxianPop = new BaoxianPopWindow(mContex, urlss, urlMap);
                                    if (!(baoxianPop instanceof PopupWindow)) {
                                        baoxianPop.showAtLocation(llytRootParent, Gravity.CENTER, 0, 0);
                                    } else {
                                        VdsAgent.showAtLocation((PopupWindow) baoxianPop, llytRootParent, Gravity.CENTER, 0, 0);
                                    }


                                }
                            });

                            if ("1".equals(specialPrice)) {
                                timeSlimitRly.setVisibility(View.VISIBLE);

                                // Both times are parsed as int, so they must fit in int range.
                                // They are read as seconds. For example, end 1000 and now 400 give
                                // a countdown of 600000 ms.
                                long endL = Integer.parseInt(taoData.getEndTime());
                                long nowL = Integer.parseInt(taoData.getNowTime());
                                long miao = (endL * 1000 - nowL * 1000);

                                // An end time of 0 hides the limited-time row instead of starting
                                // the countdown.
                                if (endL == 0) {
                                    timeSlimitRly.setVisibility(View.GONE);
                                } else {
                                    timeLimitCv.start(miao);
                                }

                            } else {
                                timeSlimitRly.setVisibility(View.GONE);

                            }

                            // The banner is started only after urlImageList and txtViewpager have
                            // been filled above.
                            setBanner();
                            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                            // The connectivity receiver is registered inside the success callback,
                            // so it is registered once for every successful load on this instance.
                            registerReceiver(mReceiver, mFilter);

                            mrece = "1";
                            // A price of "0" hides the price block. Any other value is shown as
                            // "￥" followed by the value.
                            if ("0".equals(taoData.getPrice())) {
                                hocjiageFly.setVisibility(View.GONE);
                            } else {
                                hocjiageTv.setText("￥" + taoData.getPrice());
                            }
                            String zekou = taoData.getZekou();
                            // A discount of "0" hides the badge. Otherwise a value like "8" shows
                            // as "8折".
                            if ("0".equals(zekou)) {
                                dazheTv.setVisibility(View.GONE);
                            } else {
                                dazheTv.setText(zekou + "折");
                            }
                            if (null != taoData.getFeeScale() && taoData.getFeeScale().length() > 0) {
                                feescaleTv.setVisibility(View.VISIBLE);
                                feescaleTv.setText(taoData.getFeeScale());
                            } else {
                                feescaleTv.setVisibility(View.GONE);
                            }
                            if ("1".equals(taoData.getInjection())) {
                                injectionCly.setVisibility(View.VISIBLE);
                                injeIv.setVisibility(View.VISIBLE);
                            } else {
                                //注射
                                injectionCly.setVisibility(View.GONE);
                                injeIv.setVisibility(View.GONE);
                            }


                            if (null != taoData.getCity() && taoData.getCity().length() > 0) {
                                cityTv.setText(taoData.getCity());
                            }

                            projectNameTV.setText(taoData.getIteminfo());

                            if ("0".equals(taoData.getOrder_num())) {
                                yudingNumTv.setVisibility(View.GONE);
                            } else {
                                yudingNumTv.setVisibility(View.VISIBLE);
                                yudingNumTv.setText(taoData.getOrder_num());
                            }


                            // For sku_type "1", or when show_hospital is "2", the header shows the
                            // doctor. Otherwise it shows the hospital with its kind badge.
                            if ("1".equals(sku_type)) {
                                teyaoDocIv.setVisibility(View.VISIBLE);

                                hosGongIv.setVisibility(View.GONE);
                                hosMingIv.setVisibility(View.GONE);

                                doczhuyeRly.setVisibility(View.GONE);
                                if (null != taoData.getDoc_img() && taoData.getDoc_img().length() > 0) {
                                    Glide.with(mContex)
                                            .load(taoData.getDoc_img())//圆角
                                            .transform(new GlideRoundTransform(mContex, Utils.dip2px(2)))
                                            .into(hosimgIv);
                                } else {
                                    // A missing image hides the view. The other header views stay
                                    // visible.
                                    hosimgIv.setVisibility(View.GONE);
                                }
                                tipsDocHosTv.setText("医生主页");
                                hosnmaeTv.setText(taoData.getDoc_name());
                                hosnsubmaeTv.setText(taoData.getDoc_title());
                                hosaddressTv.setText(taoData.getHospital_name());
                            } else {
                                if ("2".equals(show_hospital)) {
                                    teyaoDocIv.setVisibility(View.VISIBLE);

                                    hosGongIv.setVisibility(View.GONE);
                                    hosMingIv.setVisibility(View.GONE);
                                    doczhuyeRly.setVisibility(View.GONE);


                                    if (null != taoData.getDoc_img() && taoData.getDoc_img().length() > 0) {
                                        Glide.with(mContex)
                                                .load(taoData.getDoc_img())//圆角
                                                .transform(new GlideRoundTransform(mContex, Utils.dip2px(2)))
                                                .into(hosimgIv);
                                    } else {
                                        hosimgIv.setVisibility(View.GONE);
                                    }
                                    tipsDocHosTv.setText("医生主页");
                                    hosnmaeTv.setText(taoData.getDoc_name());
                                    hosnsubmaeTv.setText(taoData.getDoc_title());
                                    hosaddressTv.setText(taoData.getHospital_name());
                                } else {
                                    teyaoDocIv.setVisibility(View.GONE);

                                    if (null != taoData.getHos_img() && taoData.getHos_img().length() > 0) {
                                        Glide.with(mContex)
                                                .load(taoData.getHos_img())//圆角
                                                .transform(new GlideRoundTransform(mContex, Utils.dip2px(2)))
                                                .into(hosimgIv);
                                    }
                                    // Kind "1" shows one badge and kind "2" shows the other. Any
                                    // other value shows neither.
                                    if ("1".equals(taoData.getKind())) {
                                        hosGongIv.setVisibility(View.VISIBLE);
                                        hosMingIv.setVisibility(View.GONE);


                                    } else if ("2".equals(taoData.getKind())) {
                                        hosGongIv.setVisibility(View.GONE);
                                        hosMingIv.setVisibility(View.VISIBLE);

                                    } else {
                                        hosGongIv.setVisibility(View.GONE);
                                        hosMingIv.setVisibility(View.GONE);

                                    }

                                    tipsDocHosTv.setText("医院主页");
                                    hosnmaeTv.setText(taoData.getHospital_name());
                                    hosDistanceTv.setText(taoData.getDistance());
                                    if (taoData.getHospital_address() != null) {
                                        hosaddressTv.setText(taoData.getHospital_address());
                                    }

                                }

                            }
                            // The doctor image is loaded into the doctor row here, separately from
                            // the header image above.
                            if (null != taoData.getDoc_img() && taoData.getDoc_img().length() > 0) {
                                x.image().bind(docImg, taoData.getDoc_img(), imageOptions1);

                            }


                            if (null != taoData.getDoc_name() && taoData.getDoc_name().length() > 0) {
                                docLy.setVisibility(View.VISIBLE);
                                docNameTv.setText(taoData.getDoc_name());
                                docNameTvv.setText(taoData.getDoc_name());

                            } else {
                                // With no doctor name, the row label falls back to "服务医院". docLy
                                // keeps whatever visibility it already had.
                                docNameTv.setText("服务医院");
                            }

                            if (null != taoData.getDoc_title() && taoData.getDoc_title().trim().length() > 0) {
                                docZhichenTv.setVisibility(View.VISIBLE);
                                docZhichenTv.setText(taoData.getDoc_title().trim());
                                docZCTv.setText(taoData.getDoc_title());

                            } else {
                                docZhichenTv.setVisibility(View.GONE);
                            }

                            hosNameTv.setText(taoData.getHospital_name());

                            cateid = taoData.getCateid();
                            // A doctor id of "0" hides every doctor view, even those made visible
                            // above. This step must stay after them so it has the final say.
                            if ("0".equals(docid)) {
                                docHeadFry.setVisibility(View.GONE);
                                renzhengIv.setVisibility(View.GONE);
                                docLy.setVisibility(View.GONE);
                                qudocZyIv.setVisibility(View.GONE);
                                doczhuyeRly.setVisibility(View.GONE);
                            }

                            if (null != taoData.getUse_time() && taoData.getUse_time().length() > 0) {
                                usetimeUseTv.setVisibility(View.VISIBLE);
                                usetimeUseTv.setText(taoData.getUse_time());
                            } else {
                                usetimeUseTv.setVisibility(View.GONE);
                            }

                            if (null != taoData.getUse_time2() && taoData.getUse_time2().length() > 0) {
                                usetime2Tv.setVisibility(View.VISIBLE);
                                usetime2Tv.setText(taoData.getUse_time2());
                            } else {
                                usetime2Tv.setVisibility(View.GONE);
                            }

                            if (null != taoData.getWarm_tips() && taoData.getWarm_tips().length() > 0) {
                                wramTipsTv.setVisibility(View.VISIBLE);
                                wramTipsTv.setText(taoData.getWarm_tips());
                            } else {
                                wramTipsTv.setVisibility(View.GONE);
                            }

                            if (null != taoData.getFee_explain() && taoData.getFee_explain().length() > 0) {
                                feiyongbaohanLy.setVisibility(View.VISIBLE);
                                feiyongbaohanTv.setText(taoData.getFee_explain());
                            } else {
                                feiyongbaohanLy.setVisibility(View.GONE);
                            }

                            // 是否需要预约的判断
                            String is_order1 = taoData.getIs_order();
                            String yaunjia = taoData.getPrice_discount();
                            String lijian = taoData.getDiscountPrice();
                            // A price range "a~b" keeps only "a". The result must be integer text
                            // for the parseInt below.
                            if (yaunjia.contains("~")) {
                                String[] split = yaunjia.split("~");
                                yaunjia = split[0];
                            }

                            Log.e("TaoDetailActivity591","yaunjia == "+yaunjia);

                            String is_fanxian = taoData.getIs_fanxian();

                            // The cashback share row shows only when the lower price is at least
                            // 1000 and is_fanxian is not "0". For example, "1000~2000" with
                            // is_fanxian "1" shows it.
                            if (null != yaunjia && Integer.parseInt(yaunjia) >= 1000) {
                                if ("0".equals(is_fanxian)) {
                                    tao_sharefanxinLy.setVisibility(View.GONE);
                                } else {
                                    tao_sharefanxinLy.setVisibility(View.VISIBLE);
                                }


                            } else {
                                tao_sharefanxinLy.setVisibility(View.GONE);
                            }


                            // pay_price must be present. Its fields feed both the online and the
                            // at-hospital amounts.
                            String quankuanStr = taoData.getPay_price().getPayPrice();
                            String dijin = taoData.getPay_price().getDingjin();
                            String dijinSheng = taoData.getPay_price().getHos_price();

                            mTextPriceOnline.setText(dijin);
                            mTextPriceDaoyuan.setText("¥" + dijinSheng);


                            // is_order "2" shows both payment lines, "3" shows only the deposit
                            // line, and "4" shows only the full-payment line. Other values leave
                            // both lines as they were.
                            if ("2".equals(is_order1)) {
                                yuemeiyuding1Tv.setVisibility(View.VISIBLE);
                                yuemeiyuding2Tv.setVisibility(View.VISIBLE);

                                // A discount of "0" drops the subsidy text and hides the subsidy
                                // row.
                                if ("0".equals(lijian)) {
                                    yuemeiyuding1Tv.setText(Html.fromHtml("支付全款需<font                  color=\"#ff5c77\">￥" + quankuanStr + "</font>"));
                                    yuemeiButieLy.setVisibility(View.GONE);
                                } else {
                                    yuemeiyuding1Tv.setText(Html.fromHtml("支付全款只需<font                 color=\"#ff5c77\">￥" + quankuanStr + "</font>，手机专享补贴<font                  color=\"#ff5c77\">￥" + lijian + "</font>"));
                                    yuemeiButieLy.setVisibility(View.VISIBLE);
                                }
                                yuemeiButieTv.setText("支付全款立减" + lijian + "元");

                            } else if ("3".equals(is_order1)) {
                                yuemeiyuding1Tv.setVisibility(View.GONE);
                                yuemeiyuding2Tv.setVisibility(View.VISIBLE);

                            } else if ("4".equals(is_order1)) {
                                yuemeiyuding1Tv.setVisibility(View.VISIBLE);
                                yuemeiyuding2Tv.setVisibility(View.GONE);


                                if ("0".equals(lijian)) {
                                    yuemeiyuding1Tv.setText(Html.fromHtml("支付全款需<font color=\"#ff5c77\">￥" + quankuanStr + "</font>"));
                                    yuemeiButieLy.setVisibility(View.GONE);
                                } else {
                                    yuemeiyuding1Tv.setText(Html.fromHtml("支付全款只需<font color=\"#ff5c77\">￥" + quankuanStr +
                                            "</font>，手机专享补贴<font color=\"#ff5c77\">￥" + lijian + "</font>"));

                                    yuemeiButieLy.setVisibility(View.VISIBLE);
                                }
                                yuemeiButieTv.setText("立减" + lijian + "元");

                            }


                            String yumeiYudingPrice = "";
                            String yumeiYudingPriceSheng = "";
                            String yuemeiDingjin = taoData.getDingjin();
                            String yuemeiDingjinSheng = taoData.getHos_price();

                            String member_dingjin = taoData.getMember_data().getMember_dingjin();//会员专享定金
                            String member_hos_price = taoData.getMember_data().getMember_hos_price();//会员专享尾款


                            // The deposit line is built only for is_order "2" or "3", the cases
                            // where it is visible.
                            if ("2".equals(is_order1) || "3".equals(is_order1)) {


                                // Member amounts are appended only when the member price is above
                                // 0, even though a price of 0 is still displayed above.
                                if(price > 0){
                                    yumeiYudingPrice = "(会员¥"+member_dingjin+")";
                                    yumeiYudingPriceSheng = "(会员¥"+member_hos_price+")";
                                }

                                String yuemeiyuding2TvText;
                                // A remaining hospital balance of "0" changes the text to say
                                // nothing is payable at the hospital.
                                if ("0".equals(yuemeiDingjinSheng)) {
                                    yuemeiyuding2TvText = "在线支付订金<font color=\"#ff5c77\">￥" + yuemeiDingjin + yumeiYudingPrice + "</font>，到院无须支付。";
                                } else {
                                    yuemeiyuding2TvText = "在线支付订金<font color=\"#ff5c77\">￥" + yuemeiDingjin +yumeiYudingPrice+
                                            "</font>，到院付尾款<font color=\"#ff5c77\">￥" + yuemeiDingjinSheng+yumeiYudingPriceSheng + "</font>。";
                                }


                                String yuemeiyuding2TvText1;
                                // For is_seg "1", the line says coupons cannot be used. Otherwise
                                // it explains how coupons are deducted.
                                if ("1".equals(mIs_seg)){//秒杀商品
                                    yuemeiyuding2TvText1 = yuemeiyuding2TvText + "秒杀商品优惠力度较大，不可使用各类型优惠券（代金券和红包）";

                                }else {
                                    yuemeiyuding2TvText1 = yuemeiyuding2TvText + "如使用订金/尾款优惠券，在线/到院支付抵扣后金额。";

                                }

                                yuemeiyuding2Tv.setText(Html.fromHtml(yuemeiyuding2TvText1));
                            }


                            if (null != taoData.getContain_cost() && taoData.getContain_cost().length() > 0) {
                                feiBaohan1Ly.setVisibility(View.VISIBLE);
                                feiBaohan1Tv.setText(taoData.getContain_cost());
                            } else {
                                feiBaohan1Ly.setVisibility(View.GONE);
                            }
                            if (null != taoData.getNot_contain_cost() && taoData.getNot_contain_cost().length() > 0) {
                                feiBaohan2Ly.setVisibility(View.VISIBLE);
                                feiBaohan2Tv.setText(taoData.getNot_contain_cost());
                            } else {
                                feiBaohan2Ly.setVisibility(View.GONE);
                            }

                            String postnum = taoData.getPost_num();
                            // The count is added to the diary buttons only when it is non-blank
                            // and not "0".
                            if (null != postnum && postnum.trim().length() > 0 && !"0".equals(postnum)) {
                                daylyBt2Tv.setText("口碑日记（" + postnum + "）");
                                daylyBt1Tv.setText("口碑日记（" + postnum + "）");
                            } else {
                                daylyBt2Tv.setText("口碑日记");
                                daylyBt1Tv.setText("口碑日记");
                            }


                            if (null != taoData.getIteminfo() && taoData.getIteminfo().length() > 0) {
                                xiangmuLy.setVisibility(View.VISIBLE);
                                // The item line shows the city directly followed by the item name,
                                // with no separator.
                                xiangmuTv.setText(taoData.getCity() + taoData.getIteminfo());
                            } else {
                                xiangmuLy.setVisibility(View.GONE);
                            }

                            if (null != taoData.getLimit_str() && taoData.getLimit_str().length() > 0) {
                                limitxiangouLy.setVisibility(View.VISIBLE);
                                limitxiangouTv.setText(taoData.getLimit_str());
                            } else {
                                limitxiangouLy.setVisibility(View.GONE);
                            }

                            // Refund "1" shows the multi-purchase tip, unless xnumber is "1",
                            // which hides it. Refund "2" and "3" set their own texts with both tip
                            // rows hidden. Any other value leaves the text unchanged.
                            if ("1".equals(refund)) {
                                refundTipsLy1.setVisibility(View.VISIBLE);
                                refundTipsLy2.setVisibility(View.GONE);
                                refundTipsTv.setText("一次购买多个，本项目一次订购多个，一旦到院确认消费后，没有使用完的部分不支持退款，但仍然可以继续使用");

                                if ("1".equals(xnumber)) {
                                    refundTipsLy2.setVisibility(View.GONE);
                                    refundTipsTv.setVisibility(View.GONE);
                                } else {
                                    refundTipsTv.setText("本项目一次订购多个，一旦到院确认消费后，没有使用完的部分不支持退款，但仍然可以继续使用");
                                }

                            } else {
                                refundTipsLy1.setVisibility(View.GONE);
                                refundTipsLy2.setVisibility(View.GONE);

                                tao_jisutuiLy.setVisibility(View.GONE);
                                tao_guoqituiLy.setVisibility(View.GONE);

                                if ("2".equals(refund)) {

                                    refundTipsTv.setText("订金方式不可退：由于优惠较多，订金订购本项目不支持退款，全款预订支持退款，但一次订购多个，一旦到院确认消费后，没有使用完的部分不支持退款，但仍然可以继续使用");

                                } else if ("3".equals(refund)) {

                                    refundTipsTv.setText("全部支付方式不可退：由于优惠较多，预订本项目不支持退款");

                                }

                            }

                            if (null != rel_taoList && rel_taoList.size() > 0) {
                                // relTitle takes the name of the entry whose id matches taoid. If
                                // several match, the last one wins. If none match, the earlier
                                // value is kept.
                                for (int i = 0; i < rel_taoList.size(); i++) {
                                    if (taoid.equals(rel_taoList.get(i).getTao_id())) {
                                        relTitle = rel_taoList.get(i).getSpe_name();
                                    }
                                }
                                tao_reltitleTv.setText(rel_title);
                                tao_skuLyContent.setVisibility(View.VISIBLE);
                                tao_skuAdapter = new Tao_skuAdapter(mContex, rel_taoList, taoid);
                                tao_skuGrid.setAdapter(tao_skuAdapter);

                                tao_skuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        VdsAgent.onItemClick(this, parent, view, position, id);

                                        String _id = rel_taoList.get(position).getTao_id();

                                        // Tapping the current item does nothing. Another item
                                        // opens a fresh detail screen with source and objid "0",
                                        // and this one is closed.
                                        if (!_id.equals(taoid)) {
                                            Intent it2 = new Intent();
                                            it2.putExtra("id", _id);
                                            it2.putExtra("source", "0");
                                            it2.putExtra("objid", "0");
                                            it2.setClass(mContex, TaoDetailActivity591.class);
                                            startActivity(it2);
                                            Log.e("MMMMMMM" , "aaaaa");

                                            finish();
                                        }
                                    }
                                });

                            } else {
                                tao_skuLyContent.setVisibility(View.GONE);
                            }

                            initKefuData();

                            String subhead = taoData.getSubhead();
                            String mTitle = taoData.getTitle();
                            // This reads the first picture, so at least one is required. An empty
                            // list throws here, after most of the page has already been filled.
                            String mImg = hpiclist.get(0).getImg();
                            // showMap collects the values the pop-up data needs. It must be filled
                            // before the builder below reads it.
                            showMap.put("fenqi", fenqi);
                            showMap.put("refund", refund);
                            showMap.put("taoid", taoid);
                            showMap.put("subhead", subhead);
                            showMap.put("is_rongyun", is_rongyun);
                            showMap.put("hos_userid", hos_userid);
                            showMap.put("mTitle", mTitle);
                            showMap.put("priceDiscount", priceDiscount);
                            showMap.put("mImg", mImg);
                            showMap.put("relTitle", relTitle);
                            showMap.put("sku_type", sku_type);

                            taoDetailShowPopupData = new TaoDetailShowPopupData()
                                    .setConetnLy(conetnFl).setmMap(showMap)
                                    .setSource(source).setObjid(objid)
                                    .setKefu_nickName(kefu_nickName)
                                    .setIs_fanxian(taoData.getIs_fanxian());

                        } else {
                            MyToast toast = MyToast.makeTextToast(mContex, "qingqiucw", 1000);
                            // The toast is shown through VdsAgent when it is a Dialog, so the
                            // analytics agent records it.
                            if (!((Object) toast instanceof Dialog)) {
                                toast.show();
                            } else {
                                VdsAgent.showDialog((Dialog) (Object) toast);
                            }
                            // Closes the screen two seconds after the toast. The tick callback is
                            // empty on purpose, since only onFinish matters.
                            new CountDownTimer(2000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    Log.e("MMMMMMM" , "bbbbb");

                                    finish();
                                }
                            }.start();
                        }
                    }
                }
        );
    }

    private List<String> txtViewpager;

    private List<String> urlImageList;
    @BindView(R.id.sku_banner)
    Banner mBanner;


    /**
     * Image loader for the banner. It takes string URLs and stretches them to fill the view.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Log.e("TaoDetailActivity591","path === "+path);
            // Glide is only called on the main thread. Calls from other threads leave the image
            // empty.
            if (Util.isOnMainThread()) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContex).load((String) path).placeholder(R.drawable.home_other_placeholder).error
                        (R.drawable.home_other_placeholder).into(imageView);
            }


        }
    }

    /**
     * Configures the picture banner from urlImageList and txtViewpager. Both must be filled before
     * this runs.
     */
    private void setBanner() {
        mBanner.setBannerStyle(0);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(urlImageList);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        mBanner.setBannerTitles(txtViewpager);
        //设置自动轮播，默认为true
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）

        mBanner.setIndicatorGravity(6);

        // The click and page listeners are attached after start().
        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Rapid repeat taps are ignored. A normal tap only logs the position.
                if(Utils.isFastDoubleClick()){

                    return;
                }else{

                    Log.e("TaoDetailActivity591","点击的是第"+position+"个");

                }

            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {

                String bannerNum;
                // Positions above the list size are shown as the first picture. With 3 pictures,
                // position 4 shows "1/3" and position 2 shows "2/3".
                if(position> urlImageList.size()){

                    bannerNum = "1"+ "/"+  urlImageList.size();
                }else{

                    bannerNum = position+ "/"+  urlImageList.size();
                }


                adgallerytxt.setText(bannerNum);
            }
        });
    }
}
