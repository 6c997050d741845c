package com.module.commonview.activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.api.YuDingApi;
import com.module.commonview.module.bean.YuDingData;
import com.module.commonview.module.other.TaoDetailWebViewClient;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.my.model.bean.KeFuData;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.activity.interfaces.ScrollViewScrolCallBack;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.Map;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

public class TaoDetailActivity591 extends YMBaseActivity {
    private TaoDetailActivity591 mContex;

    public String taoid;
    private String uid;
    private String mU;
    private int windowsWight;

    @BindView(R.id.tao_web_share_rly1)
    RelativeLayout shareBt1;
    @BindView(R.id.tao_det_web_back1)
    RelativeLayout back1;
    @BindView(R.id.sku_tip_huabao2)
    View tipHuabao2;
    @BindView(R.id.top_rly1)
    RelativeLayout topRly1;
    @BindView(R.id.sku_plus_vibility)
    RelativeLayout mPlusVibility;
    @BindView(R.id.sku_plus_kaitong)
    LinearLayout mPlusKaitongVibility;
    @BindView(R.id.sku_group_single)
    LinearLayout groupSingle;
    @BindView(R.id.sku_group_spelt)
    LinearLayout groupSpelt;
    @BindView(R.id.sku_group_collect)
    RelativeLayout groupCogllect;
    @BindView(R.id.sku_group_custome_service)
    RelativeLayout groupCustomeService;
    @BindView(R.id.sku_group_phone)
    RelativeLayout groupPhone;
    @BindView(R.id.tao_bottom_collect_rly)
    RelativeLayout bottomCollect;
    @BindView(R.id.tao_bottom_zixun_rly22)
    RelativeLayout botomZixunWeb;
    @BindView(R.id.tao_bottom_collect_rly22)
    RelativeLayout bottomCollectWeb;
    @BindView(R.id.tao_tel_bt)
    Button tellBt;
    @BindView(R.id.tao_order_bt)
    Button orderBt;

    @BindView(R.id.tao_deatil_doc_ly)
    RelativeLayout docLy;
    @BindView(R.id.hos_list_head_image_iv1)
    ImageView hosimgIv;
    @BindView(R.id.doc_zhuye_rly)
    RelativeLayout doczhuyeRly;
    @BindView(R.id.tao_detail_hos_ly)
    RelativeLayout hosLy;
    @BindView(R.id.tao_detail_hos_kefu_ly)
    RelativeLayout hosOnlineRly;
    @BindView(R.id.tao_deatil_hos_zhu_ly)
    RelativeLayout hosZhuyeRly;
    @BindView(R.id.hos_detaile_togao_ly)
    LinearLayout hosDetailLy;
    @BindView(R.id.fl_qu_tiwen)
    FrameLayout flQuTiwen;
    @BindView(R.id.tao_detail_yuemei_chengnuo_ly)
    LinearLayout yuemeiLy;
    @BindView(R.id.tao_detail_fanxian_rly)
    RelativeLayout taoFanxianRly;
    @BindView(R.id.tao_detail_qiandai_colse_iv)
    RelativeLayout taoFanxianColseIv;
    @BindView(R.id.tao_detail_xuanfu_rly)
    LinearLayout xuanfuRly;
    @BindView(R.id.ll_quanbu)
    LinearLayout llQuanbu;

    @BindView(R.id.tao_detail_xuanfu_ll)
    LinearLayout xuanfuHw;
    @BindView(R.id.taodetail_lijian_lly)
    LinearLayout tao_lijian_lly;
    @BindView(R.id.yuemei_zhang_iv)
    ImageView yuemeiBaozIv;
    @BindView(R.id.ll_popup_win1)
    LinearLayout llPopupWin;
    @BindView(R.id.yuding_bt1_rly)
    RelativeLayout yudingBt1Rly;
    @BindView(R.id.yuding_bt2_rly)
    RelativeLayout yudingBt2Rly;
    @BindView(R.id.service_bt1_rly)
    RelativeLayout serviceBt1Rly;
    @BindView(R.id.service_bt2_rly)
    RelativeLayout serviceBt2Rly;
    @BindView(R.id.dayly_bt1_rly)
    RelativeLayout daylyBt1Rly;
    @BindView(R.id.dayly_bt2_rly)
    RelativeLayout daylyBt2Rly;

    @BindView(R.id.tao_title_bar_title)
    LinearLayout mTopTitle;
    @BindView(R.id.doc_detail_to_question_bt1)
    Button sixinH5Bt;
    @BindView(R.id.doc_detail_to_yuyue_bt1)
    Button yuyueH5Bt;

    private PageJumpManager pageJumpManager;
    private String latitude;
    private String longitude;
    private CookieManager cm;
    private String SKU_ILLUSTRATED_PROMPT;
    public String source;
    public String objid;

    @Override
    protected void initView() {
        mContex = this;
        uid = Utils.getUid();
        windowsWight = Cfg.loadInt(mContex, "windowsWight", 0);
        latitude = Cfg.loadStr(mContex, "dw_latitude", "0");
        longitude = Cfg.loadStr(mContex, "dw_longitude", "0");

        Intent it = getIntent();
        taoid = it.getStringExtra("id");
        source = it.getStringExtra("source");
        objid = it.getStringExtra("objid");
        mU = it.getStringExtra("u");

        Log.e("TaoDetailActivity591", "taoid === " + taoid);
        Log.e("TaoDetailActivity591", "source === " + source);
        Log.e("TaoDetailActivity591", "objid === " + objid);
        pageJumpManager = new PageJumpManager(mContex);
        cm = CookieManager.getInstance();

        // 状态栏高度
        ViewGroup.LayoutParams layoutParams = topRly1.getLayoutParams();
        // The top bar covers the status bar plus 50dp. The floating bars below are offset by the
        // same sum and the popup by 100dp plus the status bar, so changing one of these heights
        // means changing the others too.
        layoutParams.height = Utils.dip2px(50) + statusbarHeight;
        topRly1.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) mTopTitle.getLayoutParams();
        // Pushes the title below the status bar, since the bar itself starts at the top of the
        // screen.
        layoutParams1.topMargin = statusbarHeight;
        mTopTitle.setLayoutParams(layoutParams1);

        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) xuanfuHw.getLayoutParams();
        layoutParams2.topMargin = Utils.dip2px(50) + statusbarHeight;
        xuanfuHw.setLayoutParams(layoutParams2);

        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) xuanfuRly.getLayoutParams();
        layoutParams3.topMargin = Utils.dip2px(50) + statusbarHeight;
        xuanfuRly.setLayoutParams(layoutParams3);

        ViewGroup.MarginLayoutParams layoutParams4 = (ViewGroup.MarginLayoutParams) llPopupWin.getLayoutParams();
        layoutParams4.topMargin = Utils.dip2px(100) + statusbarHeight;
        llPopupWin.setLayoutParams(layoutParams4);

        setMultiOnClickListener(back1, serviceBt1Rly, yudingBt1Rly, daylyBt1Rly, serviceBt2Rly,
                yudingBt2Rly, daylyBt2Rly, shareBt1, botomZixunWeb, bottomCollectWeb, groupCogllect
                , bottomCollect, groupCustomeService, groupPhone, groupSingle, groupSpelt,
                flQuTiwen, tellBt, orderBt, docLy, hosLy, yuemeiLy, mPlusVibility,
                mPlusKaitongVibility, hosimgIv, hosZhuyeRly, hosOnlineRly, doczhuyeRly,
                hosDetailLy, taoFanxianRly, taoFanxianColseIv, sixinH5Bt, yuyueH5Bt, yuemeiBaozIv, tao_lijian_lly, llQuanbu);

        String illPrompt = Cfg.loadStr(mContex, SKU_ILLUSTRATED_PROMPT, "0");
        // The tip shows only to logged-in users while the stored flag is still "0", which is also
        // the default when nothing has been stored.
        if ("0".equals(illPrompt) && Utils.isLogin()) {
            tipHuabao2.setVisibility(View.VISIBLE);
        } else {
            tipHuabao2.setVisibility(View.GONE);
        }

        mScalInAnimation1 = AnimationUtils.loadAnimation(this, R.anim.root_in);
        mScalInAnimation2 = AnimationUtils.loadAnimation(this, R.anim.root_in2);
        mScalOutAnimation = AnimationUtils.loadAnimation(this, R.anim.root_out);
        // Only the first scale-in animation has a listener. When it ends, the second one runs on
        // conetnFl, so the two always play back to back.
        mScalInAnimation1.setAnimationListener(new ScalInAnimation1());
    }

    private Animation mScalInAnimation1;
    private Animation mScalInAnimation2;
    private Animation mScalOutAnimation;

    public class ScalInAnimation1 implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // Chains the second scale-in so it starts only after the first has finished.
            conetnFl.startAnimation(mScalInAnimation2);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private BaseWebViewClientMessage baseWebViewClientMessage;

    @Override
    protected void initData() {

        baseWebViewClientMessage = new BaseWebViewClientMessage(mContex);
        taoDetailWebViewClient = new TaoDetailWebViewClient(mContex);
        // Web view messages reach TaoDetailWebViewClient through this callback, so it must be set
        // before any page is loaded.
        baseWebViewClientMessage.setBaseWebViewClientCallback(taoDetailWebViewClient);

        // 对网络进行检查
        if (!SystemTool.checkNet(mContex)) {
            ViewInject.toast("网络连接失败");
            // With no network only ordering is disabled; loading below still goes ahead.
            orderBt.setClickable(false);
        }

        ViewGroup.LayoutParams params = huandengRly.getLayoutParams();
        // The banner is square, as tall as the saved window width. setTopAlpha measures its fade
        // distance from this height.
        params.height = windowsWight;
        huandengRly.setLayoutParams(params);

        // 进行图片的等比例缩放
        ViewGroup.LayoutParams params0 = imgContentRly.getLayoutParams();
        // Multiplied before dividing so integer division loses only the remainder; a width of 1080
        // gives 1080 * 15 / 22 = 736. If no width was saved, the default 0 gives zero height here
        // and for the banner.
        params0.height = windowsWight * 15 / 22;
        imgContentRly.setLayoutParams(params0);

        ViewGroup.LayoutParams params2 = yuemeiBaozIv.getLayoutParams();
        // Leaves 20 px of the width unused and keeps the image's 690:216 ratio; a width of 1080
        // gives 1060 * 216 / 690 = 331.
        params2.height = (windowsWight - 20) * 216 / 690;
        yuemeiBaozIv.setLayoutParams(params2);

        // 检查收藏状态
        if (Utils.isLogin()) {
            // Collect state is looked up only for logged-in users; for guests the collect button
            // keeps its default look.
            initIfCollect();// 查看是否收藏
        }

        loadTaoData();
        initWebview();

        // The id must be in the map before the request is built from it.
        urlTaoMap.put("id", taoid);
        LodUrl1(FinalConstant.TAO_DETAIL, urlTaoMap);

        // The page starts scrolled to the top, so the bar begins fully transparent to match what
        // setTopAlpha gives for t = 0.
        mTopBackground.setAlpha(0);
        setTopIsTransparent(true);
        scroll1.setOnScrollChangedCallback(new ScrollViewScrolCallBack() {
            @Override
            public void scrolChanged(int l, int t) {
                setTopAlpha(t);
            }
        });
        scroll2.setOnScrollChangedCallback(new ScrollViewScrolCallBack() {
            @Override
            public void scrolChanged(int l, int t) {
                // The floating bar appears once scroll2 moves more than 22 px, and hides again
                // when it comes back within 22 px.
                if (t > 22) {
                    xuanfuRly.setVisibility(View.VISIBLE);
                } else {
                    xuanfuRly.setVisibility(View.GONE);
                }
            }
        });

        // Posts message 10 to mHandler 11 seconds after the data load starts.
        mHandler.sendEmptyMessageDelayed(10, 11000);
    }

    private void setTopAlpha(int t) {
        // Fade distance is the banner height minus the top bar height, so the bar is fully opaque
        // just as its bottom edge reaches the banner's bottom. Before layout both heights are 0,
        // so any scroll position gives full opacity.
        int mHeight = huandengRly.getHeight() - topRly1.getHeight();
        Log.e("TaoDetailActivity591", "t == " + t);
        Log.e("TaoDetailActivity591", "mHeight == " + mHeight);
        float alpha;
        // 透明度
        if (t >= mHeight) {
            alpha = 1;
            titleName.setText("服务详情");
            setTopIsTransparent(false);
        } else {
            int i = mHeight / 2;
            if (t >= i) {
                // Between half and the full fade distance the bar fades in linearly; with mHeight
                // 880 and i 440, scrolling to t 660 gives alpha 0.5, and t 770 gives 0.75.
                alpha = (t - i) / (i * 1.0F);
                // The title only appears once the bar is more than half opaque, so at exactly 0.5
                // it stays empty.
                if (alpha > 0.5) {
                    titleName.setText("服务详情");
                } else {
                    titleName.setText("");
                }
                setTopIsTransparent(false);
            } else {
                // In the upper half of the fade distance the bar stays fully transparent and the
                // icons keep their light-on-dark look.
                alpha = 0;
                titleName.setText("");
                setTopIsTransparent(true);
            }
        }
        mTopBackground.setAlpha(alpha);
    }

    private void setTopIsTransparent(boolean isTransparent) {
        if (isTransparent) {
            //透明
            setImgSrc(taoTopBackImg, R.drawable.ic_arrow_back_white_24dp);
            setImgSrc(taoTopShareImg, R.drawable.share_bai);
            setImgBackground(taoTopBackImg, R.drawable.shape_99444444);
            setImgBackground(taoTopShareImg, R.drawable.shape_99444444);

        } else {

            //不透明
            setImgSrc(taoTopBackImg, R.drawable.back_black);
            setImgSrc(taoTopShareImg, R.drawable.share_balck);
            setImgBackground(taoTopBackImg, R.drawable.shape_transparent);
            setImgBackground(taoTopShareImg, R.drawable.shape_transparent);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
        // Hidden on every resume. It shows again only after the next scroll2 change past 22 px.
        xuanfuRly.setVisibility(View.GONE);
    }

    void initYudingData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", taoid);
        new YuDingApi().getCallBack(mContex, maps, new BaseCallBackListener<YuDingData>() {
            @Override
            public void onSuccess(YuDingData yuDingData) {
                // The booking data arrives asynchronously. Until then, ydData and the popup keep
                // whatever they held before.
                ydData = yuDingData;
                taoDetailShowPopupData.setYdData(ydData);
            }
        });
    }

    private void initBtType(String mBtYPe) {
        // Each tab is drawn twice, so both copies of the text and underline are kept in sync. The
        // selected tab gets colour _33 and a visible underline, and the others get _88 with no
        // underline. Values other than "1", "2" or "3" leave everything unchanged.
        if ("1".equals(mBtYPe)) {
            serviceBt1Tv.setTextColor(getResources().getColor(R.color._33));
            serviceBt2Tv.setTextColor(getResources().getColor(R.color._33));

            yudingBt1Tv.setTextColor(getResources().getColor(R.color._88));
            yudingBt2Tv.setTextColor(getResources().getColor(R.color._88));
            daylyBt1Tv.setTextColor(getResources().getColor(R.color._88));
            daylyBt2Tv.setTextColor(getResources().getColor(R.color._88));

            serviceBt1Line.setVisibility(View.VISIBLE);
            serviceBt2Line.setVisibility(View.VISIBLE);

            yudingBt1Line.setVisibility(View.GONE);
            yudingBt2Line.setVisibility(View.GONE);
            daylyBt1Line.setVisibility(View.GONE);
            daylyBt2Line.setVisibility(View.GONE);
        } else if ("2".equals(mBtYPe)) {
            serviceBt1Tv.setTextColor(getResources().getColor(R.color._88));
            serviceBt2Tv.setTextColor(getResources().getColor(R.color._88));

            yudingBt1Tv.setTextColor(getResources().getColor(R.color._33));
            yudingBt2Tv.setTextColor(getResources().getColor(R.color._33));
            daylyBt1Tv.setTextColor(getResources().getColor(R.color._88));
            daylyBt2Tv.setTextColor(getResources().getColor(R.color._88));

            serviceBt1Line.setVisibility(View.GONE);
            serviceBt2Line.setVisibility(View.GONE);

            yudingBt1Line.setVisibility(View.VISIBLE);
            yudingBt2Line.setVisibility(View.VISIBLE);
            daylyBt1Line.setVisibility(View.GONE);
            daylyBt2Line.setVisibility(View.GONE);
        } else if ("3".equals(mBtYPe)) {
            serviceBt1Tv.setTextColor(getResources().getColor(R.color._88));
            serviceBt2Tv.setTextColor(getResources().getColor(R.color._88));
            yudingBt1Tv.setTextColor(getResources().getColor(R.color._88));
            yudingBt2Tv.setTextColor(getResources().getColor(R.color._88));
            daylyBt1Tv.setTextColor(getResources().getColor(R.color._33));
            daylyBt2Tv.setTextColor(getResources().getColor(R.color._33));

            serviceBt1Line.setVisibility(View.GONE);
            serviceBt2Line.setVisibility(View.GONE);
            yudingBt1Line.setVisibility(View.GONE);
            yudingBt2Line.setVisibility(View.GONE);
            daylyBt1Line.setVisibility(View.VISIBLE);
            daylyBt2Line.setVisibility(View.VISIBLE);
        }
    }

    void initKefuData() {
        kefuData = new KeFuData();
        // taoData must already be loaded, or this throws. Title, subhead, price and service id go
        // into one message for the chat content.
        String aaa = "我正在看：" + taoData.getTitle() + taoData.getSubhead() + "￥" + taoData.getPrice_discount() + " 服务编号:" + taoid;
        kefuData.setContent(aaa);
    }
}
