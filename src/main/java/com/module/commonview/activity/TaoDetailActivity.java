/*
 * Hosts the product detail screen. initView reads the id, source, objid and u extras, defaults a
 * missing source or objid to "0", and attaches a TaoDeatailFragment that is handed the tab bar and
 * the views it drives. The fragment reports loaded data and scrolling through the OnEventCallBack
 * methods. onLoadDataCallBck stores the bean that the purchase, chat, share and hospital actions
 * need, so those actions do nothing until it has run. Collection state is kept in mCollected,
 * which is fetched at start and flipped by collect, and the cart badge is reread from Cfg on every
 * resume.
 */
package com.module.commonview.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.PageJumpManager;
import com.module.commonview.fragment.CommentFragment;
import com.module.commonview.fragment.TaoDeatailFragment;
import com.module.commonview.module.api.BaikeFourApi;
import com.module.commonview.module.api.CancelCollectApi;
import com.module.commonview.module.api.IsCollectApi;
import com.module.commonview.module.api.SkuAddcarApi;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.TaoShareData;
import com.module.commonview.view.SkuOrdingPopwindow;
import com.module.commonview.view.share.BaseShareView;
import com.module.commonview.view.share.MyUMShareListener;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.other.netWork.netWork.ServerData;
import com.module.shopping.controller.activity.ShoppingCartActivity;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.view.CountDownView;
import com.oblanex.view.DacuCountDownView;
import com.oblanex.view.TimerTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

/**
 * 淘整形详情（SKU详情）：顶部栏、底部购买栏，内容是 TaoDeatailFragment
 */
public class TaoDetailActivity extends YMBaseActivity implements TaoDeatailFragment.OnEventCallBack {

    @BindView(R.id.sku_act_container)
    RelativeLayout mSkuActContainer;
    @BindView(R.id.sku_container)
    FrameLayout mSkuContainer;
    @BindView(R.id.sell_out_layout)
    LinearLayout mSellOutLayout;
    @BindView(R.id.bargain_layout)
    LinearLayout mBargainLayout;
    @BindView(R.id.help_bargain_count_txt)
    TextView mBargainHelpCountTxt;
    @BindView(R.id.bargain_time_text)
    TimerTextView mBargainTimeText;
    @BindView(R.id.tao_det_bar_background)
    View mTopBackground;
    @BindView(R.id.dacu_backgroud)
    ImageView dacuBackground;
    @BindView(R.id.tao_title_bar_title)
    LinearLayout mTopTitle;
    @BindView(R.id.sku_search_click)
    LinearLayout mTaoDetailSearchClick;
    @BindView(R.id.sku_search_name)
    TextView mTaoDetailSearchName;
    @BindView(R.id.tao_det_top_img)
    ImageView taoTopBackImg;
    @BindView(R.id.tao_det_top_title)
    TabLayout mTaoDetailTablayout;
    @BindView(R.id.tao_det_web_back1)
    RelativeLayout mTaoDetWebBack1;
    @BindView(R.id.taotetal_shopcar_img)
    ImageView mTaotetalShopcarImg;
    @BindView(R.id.taotetal_cart_num)
    TextView mTaotetalCartNum;
    @BindView(R.id.taotetal_shopcar_click)
    RelativeLayout mTaotetalShopcarClick;
    @BindView(R.id.taotetal_collect_click)
    RelativeLayout mTaotetalClooectClick;
    @BindView(R.id.taotetal_collect_img)
    ImageView mTaotetalClooectImg;
    @BindView(R.id.tao_det_top_share_img)
    ImageView mTaoDetTopMoreImg;
    @BindView(R.id.tao_web_share_rly1)
    RelativeLayout mTaoWebShareRly1;
    @BindView(R.id.top_rly1)
    RelativeLayout mTopRly1;
    @BindView(R.id.sku_common_bottom)
    FrameLayout mSkuCommonBottom;
    @BindView(R.id.sku_bottom_hos_container)
    LinearLayout mSkuCommonBottomHosContainer;
    @BindView(R.id.sku_bottom_common_btn_visongone)
    LinearLayout mSkuCommonBottomBtnVisorgone;
    @BindView(R.id.sku_bottom_common_addcar)
    LinearLayout mSkuCommonBottomAddcar;
    @BindView(R.id.sku_bottom_left_chat_container)
    LinearLayout mSkuCommonBottomLeftChatContainer;
    @BindView(R.id.sku_bottom_common_chat_container)
    LinearLayout mSkuCommonBottomChatContainer;
    @BindView(R.id.sku_bottom_common_bargain_container)
    LinearLayout mSkuCommonBottomBargainContainer;
    @BindView(R.id.sku_bottom_common_bargain_title)
    TextView mSkuCommonBottomBargainText;
    @BindView(R.id.sku_bottom_common_bargain_desc)
    TextView mSkuCommonBottomBargainDesc;
    @BindView(R.id.sku_bottom_common_chat_text)
    TextView mSkuCommonBottomCahtText;
    @BindView(R.id.sku_bottom_common_buy)
    LinearLayout mSkuCommonBottomBuy;
    @BindView(R.id.sku_bottom_common_buy_text)
    TextView mSkuCommonBottomBuyText;
    @BindView(R.id.sku_bottom_common_coupons_price)
    TextView mSkuCommonBottomCouponsPrice;
    @BindView(R.id.sku_bottom_common_sellout)
    Button mSkuCommonBottomSellout;
    @BindView(R.id.sku_group_single_price1)
    TextView mSkuGroupSinglePrice1;
    @BindView(R.id.sku_group_single_price)
    TextView mSkuGroupSinglePrice;
    @BindView(R.id.sku_group_single_title)
    TextView mSkuGroupSingleTitle;
    @BindView(R.id.sku_group_single)
    LinearLayout mSkuGroupSingle;
    @BindView(R.id.sku_group_spelt_price1)
    TextView mSkuGroupSpeltPrice1;
    @BindView(R.id.sku_group_spelt_price)
    TextView mSkuGroupSpeltPrice;
    @BindView(R.id.sku_group_spelt_title)
    TextView mSkuGroupSpeltTitle;
    @BindView(R.id.sku_group_spelt)
    LinearLayout mSkuGroupSpelt;
    @BindView(R.id.sku_group_common_chat)
    LinearLayout mSkuGroupChat;
    @BindView(R.id.iv_group_common_chat)
    ImageView iv_group_common_chat;
    @BindView(R.id.sku_bottom_group_hos)
    LinearLayout mSkuGroupHos;
    @BindView(R.id.sku_group_bottom)
    LinearLayout mSkuGroupBottom;
    @BindView(R.id.sku_bottom_group_sellout)
    Button mSkuGroupSellout;
    @BindView(R.id.sku_bottom_group_btn_visongone)
    LinearLayout mSkuGroupBtnVisorgone;
    @BindView(R.id.sku_top_visorgone)
    FrameLayout mSkuTopVisorgone;
    @BindView(R.id.sku_top_text)
    TextView mSkuTopTime;
    @BindView(R.id.sku_top_close)
    LinearLayout mSkuTopClose;
    @BindView(R.id.add_shopcar_img)
    ImageView mAddShopcarImg;
    @BindView(R.id.tao_bottom_expandview)
    LinearLayout mBottomExpandView;
    @BindView(R.id.tao_bottom_expandtxt)
    TextView mBottomExpandTxt;
    @BindView(R.id.tao_bottom_expandimg)
    ImageView mBottomExpandImg;
    @BindView(R.id.sku_bubble)
    LinearLayout skuBubble;
    @BindView(R.id.sku_bubble_text)
    TextView skuBubbleText;
    @BindView(R.id.sku_bubble_corner)
    ImageView skuBubbleCorner;
    @BindView(R.id.mark_down_container)
    RelativeLayout markDownContainer;
    @BindView(R.id.mark_down_title)
    TextView markDownTitle;
    @BindView(R.id.mark_down_desc)
    TextView markDownDesc;
    @BindView(R.id.mark_down_btn)
    TextView markDownBtn;

    @BindView(R.id.sku_ording_bar_contariner)
    LinearLayout mSkuOrdingBarContainer;
    @BindView(R.id.sku_ording_bar_common)
    LinearLayout mSkuOrdingBarCommon;
    @BindView(R.id.sku_ording_bar_txt)
    TextView mSkuOrdingBarTxt;
    @BindView(R.id.sku_ording_bar_price)
    TextView mSkuOrdingBarPrice;
    @BindView(R.id.sku_ording_bar_daoyuan)
    TextView mSkuOrdingBarDaoyuan;

    /**
     * Starts as the id extra and is replaced with the loaded product's id in onLoadDataCallBck. It
     * is sent with the collect and hospital requests and as the chat sku id.
     */
    private String mTaoId;
    /**
     * Becomes "0" when missing. It is passed to the fragment, to add-to-cart and to the order
     * popup.
     */
    private String mSource;
    private String mObjid;
    /**
     * Read from the "u" extra and passed only to the order popup.
     */
    private String mU;
    /**
     * Null until the fragment's first load callback. Click handlers check it before using it.
     */
    private TaoDetailBean mTaoDetailBean;
    private TaoDeatailFragment mTaoDeatailFragment;
    /**
     * Mirrors the collect icon. setCollected is the only writer, which keeps the flag and the icon
     * in step.
     */
    private boolean mCollected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mTaoId = intent.getStringExtra("id");
        mSource = intent.getStringExtra("source");
        mObjid = intent.getStringExtra("objid");
        mU = intent.getStringExtra("u");
        if (TextUtils.isEmpty(mSource)) {
            mSource = "0";
        }
        if (TextUtils.isEmpty(mObjid)) {
            mObjid = "0";
        }
        mTaoDeatailFragment = TaoDeatailFragment.newInstance(mTaoId, mSource, mObjid);
        // The fragment receives the tab bar, the root container, the bottom expand views and this
        // activity as its callback before the transaction commits.
        mTaoDeatailFragment.setTabLayout(mTaoDetailTablayout);
        mTaoDeatailFragment.setSkuContainer(mSkuActContainer);
        mTaoDeatailFragment.setBottomExpandView(mBottomExpandView);
        mTaoDeatailFragment.setBottomExpandTxt(mBottomExpandTxt);
        mTaoDeatailFragment.setOnEventCallBack(this);
        // The initial fragment is not added to the back stack, so a back press with an empty stack
        // leaves the screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.sku_container, mTaoDeatailFragment).commit();
    }

    @Override
    protected void initData() {
        // The uncollected icon is shown first. Logged-out users keep it, while logged-in users get
        // the server's answer, in which only "1" counts as collected.
        setCollected(false);
        if (Utils.isLogin()) {
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("objid", mTaoId);
            maps.put("type", "4");
            new IsCollectApi().getCallBack(mContext, maps, new BaseCallBackListener<String>() {
                @Override
                public void onSuccess(String s) {
                    setCollected("1".equals(s));
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is reread on every resume, so a count stored while this screen was in the
        // background is shown.
        setCartNum();
    }

    private void setCartNum() {
        String cartNum = Cfg.loadStr(mContext, "cart_number", "0");
        // An empty value or "0" hides the badge. Any other text, for example "3", is shown as it
        // is.
        if (TextUtils.isEmpty(cartNum) || "0".equals(cartNum)) {
            mTaotetalCartNum.setVisibility(View.GONE);
        } else {
            mTaotetalCartNum.setVisibility(View.VISIBLE);
            mTaotetalCartNum.setText(cartNum);
        }
    }

    /**
     * Dispatches clicks by view id. Actions that need product data do nothing until mTaoDetailBean
     * is loaded, and account actions also require Utils.isLoginAndBind.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tao_det_web_back1:
                onBackPressed();
                break;
            case R.id.taotetal_shopcar_click:
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
            case R.id.taotetal_collect_click:
                if (Utils.isLoginAndBind(mContext)) {
                    collect();
                }
                break;
            case R.id.tao_web_share_rly1:
                if (mTaoDetailBean != null && mTaoDetailBean.getShare() != null) {
                    share(mTaoDetailBean.getShare());
                }
                break;
            // These three views share the chat action.
            case R.id.sku_bottom_common_chat_container:
            case R.id.sku_bottom_left_chat_container:
            case R.id.tao_bottom_expandview:
                if (mTaoDetailBean != null && Utils.isLoginAndBind(mContext)) {
                    toChat(mTaoDetailBean.getChatData());
                }
                break;
            case R.id.sku_bottom_hos_container:
                if (mTaoDetailBean != null) {
                    Intent hos = new Intent(mContext, HosDetailActivity.class);
                    hos.putExtra("tao_id", mTaoId);
                    // Opens the hospital page with both this product id and the hospital id taken
                    // from the loaded data.
                    hos.putExtra("hosid", mTaoDetailBean.getHos_doc().getHospital_id());
                    startActivity(hos);
                }
                break;
            case R.id.sku_bottom_common_addcar:
                if (mTaoDetailBean != null && Utils.isLoginAndBind(mContext)) {
                    addCar();
                }
                break;
            case R.id.sku_bottom_common_buy:
            // Buying alone from either bottom bar uses buyfor "1" with group flag "0". The spelt
            // button uses "2" with "1".
            case R.id.sku_group_single:
                if (mTaoDetailBean != null && Utils.isLoginAndBind(mContext)) {
                    showOrding("1", "0");
                }
                break;
            case R.id.sku_group_spelt:
                if (mTaoDetailBean != null && Utils.isLoginAndBind(mContext)) {
                    showOrding("2", "1");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加入购物车
     */
    private void addCar() {
        HashMap<String, Object> maps = new HashMap<>();
        // Sends the loaded product's id, together with the source and objid values settled in
        // initView.
        maps.put("tao_id", mTaoDetailBean.getBasedata().getId());
        maps.put("source", mSource);
        maps.put("objid", mObjid);
        new SkuAddcarApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The server message is shown for every response. Only code "1" refreshes the
                // stored cart count, and the Runnable then redraws the badge.
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    Utils.getCartNumber(mContext, new Runnable() {
                        @Override
                        public void run() {
                            setCartNum();
                        }
                    });
                }
            }
        });
    }

    /**
     * 收藏/取消收藏（收藏类型 4：淘整形）
     */
    private void collect() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", Utils.getUid());
        params.put("objid", mTaoId);
        params.put("type", "4");
        // mCollected decides whether this click cancels or adds the collection, so the icon state
        // chooses the request.
        if (mCollected) {
            new CancelCollectApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
                @Override
                public void onSuccess(ServerData serverData) {
                    // The cancel path marks the product uncollected whatever code comes back. The
                    // collect path below sets collected only for code "1".
                    setCollected(false);
                    mFunctionManager.showShort(serverData.message);
                }
            });
        } else {
            new BaikeFourApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
                @Override
                public void onSuccess(ServerData serverData) {
                    setCollected("1".equals(serverData.code));
                    mFunctionManager.showShort(serverData.message);
                }
            });
        }
    }

    private void setCollected(boolean collected) {
        mCollected = collected;
        // Swaps the icon background between the two collect drawables, so the icon and mCollected
        // never disagree.
        mTaotetalClooectImg.setBackgroundResource(collected ? R.drawable.tao_collect_red : R.drawable.tao_collect_hui);
    }

    /**
     * 分享面板：各平台分享商品页
     */
    private void share(TaoShareData shareData) {
        // Fills the share view with the content, the pictorial image and the action data, then
        // sets per-platform text, links and thumbnails on its board listener. Share results only
        // produce a toast.
        BaseShareView baseShareView = new BaseShareView(mContext);
        baseShareView.setShareContent(shareData.getContent())
                .setShareIllustrated(shareData.getPictorial())
                .ShareAction(shareData.getWechat());
        baseShareView.getShareBoardlistener()
                .setSinaText(shareData.getContent() + shareData.getUrl())
                .setSinaThumb(new UMImage(mContext, shareData.getImg_weibo()))
                .setSmsText(shareData.getContent() + "，" + shareData.getUrl())
                .setTencentUrl(shareData.getUrl())
                .setTencentTitle(shareData.getTitle())
                .setTencentThumb(new UMImage(mContext, shareData.getImg_weix()))
                .setTencentDescription(shareData.getContent())
                .setTencentText(shareData.getContent())
                .getUmShareListener()
                .setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                    @Override
                    public void onShareResultClick(SHARE_MEDIA platform) {
                        mFunctionManager.showShort(platform + " 分享成功啦");
                    }

                    @Override
                    public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {
                        mFunctionManager.showShort("分享失败啦");
                    }
                });
    }

    /**
     * 在线咨询：进入和医院客服的聊天，带上这个商品
     */
    private void toChat(TaoDetailBean.ChatDataBean chatData) {
        // Chat opens only when is_rongyun equals "3". A null chatData or any other value shows the
        // not-available toast instead.
        if (chatData == null || !"3".equals(chatData.getIs_rongyun())) {
            mFunctionManager.showShort("该服务暂未开通在线客服功能");
            return;
        }
        // The chat data's event params are sent to YmStatistics before the chat page opens.
        YmStatistics.getInstance().tongjiApp(chatData.getEvent_params());
        // The chat card uses the loaded title, prices and member price. Its image is the first
        // product picture, or an empty string when the picture list is null or empty.
        ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                .setDirectId(chatData.getHos_userid())
                .setObjId(chatData.getObj_id())
                .setObjType(chatData.getObj_type())
                .setTitle(mTaoDetailBean.getBasedata().getTitle())
                .setPrice(mTaoDetailBean.getBasedata().getPrice_discount())
                .setImg(mTaoDetailBean.getPic() != null && !mTaoDetailBean.getPic().isEmpty() ? mTaoDetailBean.getPic().get(0).getImg() : "")
                .setMemberPrice(mTaoDetailBean.getMember_data().getMember_price())
                .setYmClass(chatData.getYmaq_class())
                .setYmId(chatData.getYmaq_id())
                .setSkuId(mTaoId)
                .build();
        new PageJumpManager(mContext).jumpToChatBaseActivity(parmarsData);
    }

    /**
     * 选数量后下单
     *
     * @param buyfor    "1" 单独购买，"2" 拼团
     * @param groupFlag "1" 发起拼团
     */
    private void showOrding(String buyfor, String groupFlag) {
        // The popup receives the loaded bean together with source, objid and u, and is anchored to
        // the bottom of the root container.
        SkuOrdingPopwindow ordingPopwindow = new SkuOrdingPopwindow(mContext, buyfor, mTaoDetailBean, mSource, mObjid, groupFlag, mU);
        ordingPopwindow.showAtLocation(mSkuActContainer, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onLoadDataCallBck(TaoDetailBean taoDetailBean, boolean isRefresh) {
        // Stores the bean and replaces mTaoId with the product's own id, so later requests use the
        // loaded id. It also hides the top notice.
        mTaoDetailBean = taoDetailBean;
        mTaoId = taoDetailBean.getBasedata().getId();
        mSkuTopVisorgone.setVisibility(View.GONE);
        // When is_group is "1", the group bar is shown with the pay price and the group price.
        // Otherwise the common bar is shown with the getDingjin value.
        if ("1".equals(taoDetailBean.getGroupInfo().getIs_group())) {
            mSkuCommonBottom.setVisibility(View.GONE);
            mSkuGroupBottom.setVisibility(View.VISIBLE);
            mSkuGroupSinglePrice.setText("¥" + taoDetailBean.getPay_price().getPayPrice());
            mSkuGroupSpeltPrice.setText("¥" + taoDetailBean.getGroupInfo().getGroup_price());
        } else {
            mSkuGroupBottom.setVisibility(View.GONE);
            mSkuCommonBottom.setVisibility(View.VISIBLE);
            mSkuCommonBottomCouponsPrice.setText("¥" + taoDetailBean.getPay_price().getDingjin());
        }
    }

    @Override
    public void onScrollChanged(int scrollY, int galleryHeight) {
        // Fades in the top bar background across the gallery height. A 600 px gallery at scrollY
        // 150 gives alpha 0.25, a scrollY of 600 or more stays at 1, and a zero height makes it
        // fully opaque.
        float alpha = galleryHeight > 0 ? Math.min(1f, (float) scrollY / galleryHeight) : 1f;
        mTopBackground.setAlpha(alpha);
    }

    @Override
    public void onTabClick(int position) {
    }

    @Override
    public void fenqiClick() {
    }

    @Override
    public void onCommentClick(boolean isAsk, String content, CommentFragment commentFragment) {
        // Only the comment's content text is used, and it is shown in the search label.
        mTaoDetailSearchName.setText(content);
    }

    @Override
    public void onCountDwonViewCallBack(CountDownView countDownView) {
    }

    @Override
    public void onDacuCountDownCallBack(DacuCountDownView dacuCountDownView) {
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Back first pops a fragment back-stack entry and shows the tab bar again. The screen
        // closes only when the stack is empty.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            mTaoDetailTablayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
