package com.module.commonview.fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.other.TaoDetailWebViewClient;
import com.module.commonview.view.DropDownMultiPagerView;
import com.module.commonview.view.IdeaScrollView;
import com.module.commonview.view.LGallery;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.doctor.view.StaScoreBar;
import com.module.home.controller.adapter.ProjectDiaryStaggeredAdapter;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.view.CountDownView;
import com.oblanex.view.DacuCountDownView;
import com.oblanex.view.FlowLayout;
import com.oblanex.view.TimerTextView;
import com.oblanex.view.YueMeiVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zfdang.multiple_images_selector.YMStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class TaoDeatailFragment extends YMBaseFragment {

    /**
     * Callbacks this fragment hands to its host. The scroll callback passes the new offset first
     * and the previous one second.
     */
    public interface OnEventCallBack {
        void fenqiClick();

        void onCommentClick(boolean isAsk, String content, CommentFragment commentFragment);

        void onCountDwonViewCallBack(CountDownView countDownView);

        void onDacuCountDownCallBack(DacuCountDownView dacuCountDownView);

        void onLoadDataCallBck(TaoDetailBean taoDetailBean, boolean isRefresh);

        void onScrollChanged(int scrollY, int oldScrollY);

        void onTabClick(int position);
    }

    public static final String TAG = "TaoDeatailFragment";
    @BindView(R.id.sku_tag_llt)
    FlowLayout mSkuTagLlt;
    @BindView(R.id.ll_fanxian)
    LinearLayout ll_fanxian;
    @BindView(R.id.tv_fanxian)
    TextView tv_fanxian;
    @BindView(R.id.tv_fanxian_des)
    TextView tv_fanxian_des;
    /**
     * Public, so code outside the fragment can reach the scroll container; it is null before
     * binding like every other bound view.
     */
    @BindView(R.id.tao_detail_container)
    public IdeaScrollView mTaoDetailContainer;
    private String mSkuId;
    private String mStatus;
    private Map<String, String> mParamsArr;
    private TaoDetailBean mTaoDetailBean;
    private TaoDetailBean.HosDocBean mHos_doc;
    private TaoDetailBean.ProInfoBean proInfo;
    private OnEventCallBack mOnEventCallBack;

    //头部
    @BindView(R.id.lgallery)
    LGallery mLgallery;
    @BindView(R.id.sku_sellout_list)
    RecyclerView mSkuSelloutList;
    @BindView(R.id.sku_sell_out)
    LinearLayout mSkuSellOutVisorgone;
    @BindView(R.id.is_sku_group)
    LinearLayout mIsSkuGroup;
    @BindView(R.id.sku_group1)
    LinearLayout mSkuGroup1;
    @BindView(R.id.group_time1)
    TimerTextView mGroupTime1;
    @BindView(R.id.group_user_img1)
    ImageView mGroupUserImg1;
    @BindView(R.id.group_user_name1)
    TextView mGroupUserName1;
    @BindView(R.id.group_complete_people1)
    TextView mGroupCompletePeople1;
    @BindView(R.id.btn_tuxedo1)
    Button mBtnTuxedo1;
    @BindView(R.id.sku_group2)
    LinearLayout mSkuGroup2;
    @BindView(R.id.group_time2)
    TimerTextView mGroupTime2;
    @BindView(R.id.group_user_img2)
    ImageView mGroupUserImg2;
    @BindView(R.id.group_user_name2)
    TextView mGroupUserName2;
    @BindView(R.id.group_complete_people2)
    TextView mGroupCompletePeople2;
    @BindView(R.id.btn_tuxedo2)
    Button mBtnTuxedo2;
    @BindView(R.id.sku_top_vibility)
    RelativeLayout mSkuTopVibility;
    @BindView(R.id.sku_vip_container)
    RelativeLayout mSkuVipContainer;
    @BindView(R.id.sku_vip_text)
    TextView mSkuVipContent;
    @BindView(R.id.sku_kanjia_container)
    RelativeLayout mSkuKanjiaContainer;
    @BindView(R.id.sku_kanjia_content)
    TextView mSkuKanjiaContent;
    @BindView(R.id.sku_time_container)
    LinearLayout mSkuTimeContainer;

    @BindView(R.id.tao_list_top_tag_container)
    LinearLayout mSkuTopTagContainer;//标签

    @BindView(R.id.service_title)
    TextView mSkuServiceTitle;//服务

    @BindView(R.id.sku_top_title)
    TextView mSkuTopTitle;//标题

    @BindView(R.id.sku_title)
    TextView mSkuTitle;

    @BindView(R.id.sku_desc)
    TextView mSkuDesc;//标题简介

    @BindView(R.id.sku_city)
    TextView mSkuCity;//所在城市

    @BindView(R.id.sku_price_visorgone)
    LinearLayout mSkuPriceVisorgone;//价格外框

    @BindView(R.id.sku_disscount)
    TextView mSkuDisscount;//折扣

    @BindView(R.id.sku_conpos_visorgone)
    LinearLayout mSkuConposVisorgone;//优惠券外框

    @BindView(R.id.sku_conpns_price)
    TextView mSkuConposPrice;//优惠券价格

    @BindView(R.id.sku_hosprice_voiorgone)
    LinearLayout mSkuHsopriceVisorgone;//医院价

    @BindView(R.id.sku_hosprice)
    TextView mSkuHosprice;//项目价格

    @BindView(R.id.sku_shenyu)
    TextView mSkuShenyu;

    @BindView(R.id.sku_hos_praise_rate)
    TextView mHosPraiseRate;//医院满意度

    @BindView(R.id.sku_hos_ratingbar)
    StaScoreBar mHosRatingBar;

    @BindView(R.id.sku_comprice_visorgone)
    RelativeLayout mSkuCompriceVisorgone;//普通价格外框

    @BindView(R.id.sku_common_price)
    TextView mSkuCommonPrice;//普通价

    @BindView(R.id.sku_repay_visorgone)
    RelativeLayout mSkuRepayVisorgone;//返赠补外框

    @BindView(R.id.sku_repay)
    TextView mSkuRepay;//返赠补

    @BindView(R.id.sku_common_spec)
    TextView mSkuCommonSpec;//具体规格

    @BindView(R.id.sku_plus_container)
    RelativeLayout mSkuPlusContainer;//加一支外框

    @BindView(R.id.sku_plus_price)
    TextView mSkuPlusPrice;//加一支

    @BindView(R.id.sku_plus_content)
    TextView mSkuPlusText;//加一支价格

    @BindView(R.id.sku_spec_content)
    TextView mSkuSelectProjectTxt;//选择项目价格

    @BindView(R.id.sku_select_project_click)
    RelativeLayout mSkuSelectProjectClick;//选择项目点击

    @BindView(R.id.sku_fanxian_container)
    RelativeLayout mSkuFanxianContainer;//返现外框

    @BindView(R.id.sku_fanxian_content)
    TextView mSkuFanxianContent;//返现价格

    @BindView(R.id.sku_spec_container)
    FlowLayout mSkuSpecContainer;//规格选择

    //券后价
    @BindView(R.id.coupons_price_after_isgone)
    LinearLayout mCouponsPriceAfterIsGone;
    @BindView(R.id.coupons_price_after_container)
    LinearLayout mCouponsPriceAfterContainer;
    @BindView(R.id.coupons_price_after_container2)
    LinearLayout mCouponsPriceAfterContainer2;
    @BindView(R.id.coupons_price_after_click)
    RelativeLayout mCouponsPriceAfterClick;
    @BindView(R.id.coupons_price_after_click2)
    RelativeLayout mCouponsPriceAfterClick2;
    @BindView(R.id.coupons_price_after_text)
    TextView mCouponsPriceAfterText;
    @BindView(R.id.coupons_price_after_desc)
    TextView mCouponsPriceAfterDesc;
    @BindView(R.id.coupons_price_after_plus_icon)
    ImageView mCouponsPriceAfterPlusIcon;
    @BindView(R.id.coupons_price_after_tip)
    ImageView mCouponsPriceAfterTip;

    //降价提醒
    @BindView(R.id.mark_down_tip_click)
    LinearLayout mMarkDownTipClick;
    @BindView(R.id.mark_down_tip_icon)
    ImageView mMarkDownTipIcon;
    @BindView(R.id.mark_down_tip_text)
    TextView mMarkDownTipText;


    @BindView(R.id.sku_comment_container)
    LinearLayout mSkuCommentContainer;//评论模块外框

    @BindView(R.id.evaluate_container)
    LinearLayout evaluateContainer;

    @BindView(R.id.comment_line)
    View mCommentLine;

    //口碑
    @BindView(R.id.sku_comment_visorgone)
    LinearLayout mSkuCommentVisorgone;
    @BindView(R.id.sku_comment_koubei_title)
    TextView mSkuCommentKoubeiTitle;
    @BindView(R.id.sku_comment_koubei_num)
    TextView mSkuCommentKoubeiNum;
    @BindView(R.id.sku_comment_koubei_check)
    TextView mSkuCommentKoubeiCheck;

    //评论
    @BindView(R.id.sku_comment_list)
    RecyclerView mSkuCommentRecycler;

    @BindView(R.id.sku_nocomment_visorgone)
    LinearLayout mSkuNoCommentVisorgone;
    @BindView(R.id.sku_comment_koubei_click)
    LinearLayout mSkuCommentKoubeiClick;
    @BindView(R.id.sku_nocomment_margin)
    RelativeLayout mSkuNoCommentMargin;

    @BindView(R.id.sku_plus_visorgone)
    LinearLayout mSkuCommonPlusVisorgone;

    //问答
    @BindView(R.id.sku_askall_container)
    LinearLayout mSkuAskallContainer;
    @BindView(R.id.sku_comment_askall_visorgone)
    LinearLayout mSkuCommentAskallVisorgone;
    @BindView(R.id.sku_comment_ask_title)
    TextView mSkuCommentAskTitle;
    @BindView(R.id.sku_comment_ask_desc)
    TextView mSkuCommentAskDesc;
    @BindView(R.id.sku_comment_ask_check)
    TextView mSkuCommentAskCheck;

    //diary
    @BindView(R.id.sku_diary_container)
    LinearLayout mSkuDiaryContainer;
    @BindView(R.id.sku_diary_visorgone)
    LinearLayout mSkuDiaryVisorgone;
    @BindView(R.id.sku_diary_title)
    TextView mSkuDiaryTitle;
    @BindView(R.id.sku_diary_list)
    RecyclerView mSkuDiaryList;
    @BindView(R.id.sku_diary_click)
    RelativeLayout mSkuDiaryClick;

    @BindView(R.id.sku_diary_nodata_visorgone)
    LinearLayout mSkuDiaryNodataVisorgone;

    //医生
    @BindView(R.id.sku_doc_skilled_container)
    LinearLayout mTaoDocSkilledContainer;
    @BindView(R.id.sku_doc_skilled_visorgone)
    LinearLayout mTaoDocSkilledVisorgone;
    @BindView(R.id.doc_img)
    ImageView mTaotaoDocImg;
    @BindView(R.id.taotao_doc_name_tv)
    TextView mTaotaoDocNameTv;
    @BindView(R.id.taotao_doc_zhiwei_tv)
    TextView mTaotaoDocZhiweiTv;
    @BindView(R.id.sku_doc_img_renzheng)
    ImageView mSkuDocImgRenzheng;
    @BindView(R.id.doc_list_item_level)
    TextView mSkuDocItemLevel;
    @BindView(R.id.tao_list_top_tag)
    TextView mSkuDocTopTag;
    @BindView(R.id.sku_doc_praise_rate)
    TextView mSkuDocPraiseRate;
    @BindView(R.id.sku_doc_line1)
    View mSkuDocLine1;
    @BindView(R.id.sku_doc_diary_num)
    TextView mSkuDocDiaryNum;
    @BindView(R.id.sku_doc_line2)
    View mSkuDocLine2;
    @BindView(R.id.sku_doc_sku_order_num)
    TextView mSkuDocSkuOrderNum;
    @BindView(R.id.doc_zhuye_rly)
    LinearLayout mDocZhuyeRly;
    @BindView(R.id.sku_doc_chat)
    ImageView mTaoDocChat;

    //医院
    @BindView(R.id.hos_hospatil_container)
    LinearLayout mHosHospatilContainer;
    @BindView(R.id.hos_detaile_togao_ly)
    LinearLayout mHosDetaileTogaoLy;
    @BindView(R.id.sku_hos_img)
    ImageView mSkuHosImg;
    @BindView(R.id.sku_hos_name)
    TextView mSkuHosName;
    @BindView(R.id.hos_address_tv)
    TextView mHosAddressTv;
    @BindView(R.id.hos_distance)
    TextView mHosDistanceTv;
    @BindView(R.id.hos_address_content)
    ImageButton hosAdressContent;
    @BindView(R.id.sku_hos_chat)
    ImageView mSkuHosChat;
    @BindView(R.id.sku_hos_phone)
    ImageView mSkuHosPhone;
    @BindView(R.id.sku_hos_img_renzheng)
    ImageView mSkuHosImgRenzheng;
    @BindView(R.id.adress_container)
    RelativeLayout adressContainer;

    @BindView(R.id.hos_area)
    TextView mHosArea;
    @BindView(R.id.sku_recruit_container)
    RelativeLayout mSkuRecruitContainer;

    @BindView(R.id.sku_recruit_title)
    TextView mSkuRecruitTitle;
    @BindView(R.id.sku_recruit_goapply)
    TextView mSkuRecruitBtn;


    @BindView(R.id.sku_metro_click)
    RelativeLayout mSkuMetroVisorgone;
    @BindView(R.id.sku_metro_img)
    ImageView mSkuMetroImg;
    @BindView(R.id.sku_metro_content)
    TextView mSkuMetroContent;
    @BindView(R.id.yuemei_office_tips)
    LinearLayout mOffice_tips;

    @BindView(R.id.sku_act_container) LinearLayout mSkuActContainer;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;


    //大促活动模块
    @BindView(R.id.sku_dachu_container)
    RelativeLayout mSkuDachuContainer;

    @BindView(R.id.sku_dachu_content)
    TextView mSkuDachuContent;




    //大促模块
    @BindView(R.id.sku_dacu_visorgone)
    RelativeLayout mSkuDacuVisorgone;
    @BindView(R.id.sku_dacu_background)
    ImageView mSkuDacuBackground;
    @BindView(R.id.sku_dacu_typeprice)
    TextView mSkuDacuTypePrice;

    @BindView(R.id.sku_dacu_price)
    TextView mSkuDacuPrice;

    @BindView(R.id.sku_dacu_price_desc)
    TextView mSkuDacuPriceDesc;



    @BindView(R.id.sku_dachu_hosprice_visorgoen)
    LinearLayout mSkuDacuHospriceVisorgone;

    @BindView(R.id.sku_dacu_hosprice)
    TextView mSkuDacuHosprice;

    @BindView(R.id.sku_dacu_shenyu)
    TextView mSkuDacuShenyu;
    @BindView(R.id.sku_dacu_spec)
    TextView mSkuDacuSpec;


    // 科普
    @BindView(R.id.sku_kepu_container)
    LinearLayout mSkuKepuContainer;
    @BindView(R.id.sku_project_explain_click)
    RelativeLayout mSkuProcjetExplainClick;

    @BindView(R.id.sku_explain)
    TextView mSkuExplainTxt;
    //项目百科
    @BindView(R.id.sku_baike_click)
    RelativeLayout mSkuProcjetBaikeClick;
    @BindView(R.id.sku_baike_content)
    TextView mSkuBaikeText;


    @BindView(R.id.service_jump_click)
    RelativeLayout mSkuServiceJumpClick;

    //付款后返现
    @BindView(R.id.sku_repay_container)
    LinearLayout mSkuRePayContainer;
    @BindView(R.id.sku_repay_click)
    LinearLayout mSkuRepayClick;

    @BindView(R.id.sku_goask_visorgone)
    RelativeLayout mSkuGoaskVisorgone;

    @BindView(R.id.sku_goask_title)
    TextView mSkuGoaskNodataTitle;

    @BindView(R.id.sku_commetn_goask)
    Button mSkuCommetnGoask;

    //低价
    @BindView(R.id.sku_low_price_visorgone)
    FrameLayout mSkuLowPriceVisorgone;
    @BindView(R.id.sku_low_price_txt)
    TextView mSkuLowPriceTxt;
    @BindView(R.id.sku_ask_click)
    FrameLayout mSkuLowAskClick;


    @BindView(R.id.sku_split_bar) View mSkuSplitBar;

    @BindView(R.id.sku_kepu_webview)
    WebView kePuWebview;
    @BindView(R.id.sku_recommend_webview)
    WebView LiuchengWebview;
    @BindView(R.id.sku_recommend_container)
    LinearLayout mSkuRecommendCotainer;

    //详情
    @BindView(R.id.sku_detail_webview)
    WebView DetailWebview;
    @BindView(R.id.sku_detail_container)
    LinearLayout mSkuDetailCotainer;


    @BindView(R.id.tao_detail_refresh)
    SmartRefreshLayout ptrlayout;





    private boolean isScroll;
    private YueMeiVideoView mVideoView;


    private ProjectDiaryStaggeredAdapter mProjectDiaryStaggeredAdapter;
    private YMStaggeredGridLayoutManager staggeredGridLayoutManager;

    private TaoDetailWebViewClient taoDetailWebViewClient;
    public static final int VIDEO_CONTROL = 111;

    private RelativeLayout skuContainer;
    private PageJumpManager pageJumpManager;

    /**
     * The tab bar belongs to the host, not to this fragment's layout; the field stays null until
     * the host calls this.
     */
    public void setTabLayout(TabLayout mTabLayout) {
        this.mTabLayout = mTabLayout;
    }

    TabLayout mTabLayout;
    /**
     * Five fixed labels, index 0 to 4 in this order. The ArrayList copy makes the list growable,
     * unlike the fixed-size list Arrays.asList returns.
     */
    private ArrayList<String> tabTxt = new ArrayList<>(Arrays.asList("商品", "评价", "日记", "详情", "推荐"));
    /**
     * Holds "0" only until onCreate, which overwrites it with the argument value, possibly null.
     */
    public String source = "0";
    public String objid = "0";
    private int currentPosition;

    /**
     * The host supplies this container; it is null until set.
     */
    public void setSkuContainer(RelativeLayout skuContainer) {
        this.skuContainer = skuContainer;
    }

    /**
     * Overwrites the default of true.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Starts at 0, the first position.
     */
    private int lastPos = 0;
    /**
     * Starts empty; nothing is added in this part of the class.
     */
    private List<View> anchorList = new ArrayList<>();
    HashMap<String, String> showMap = new HashMap<>();
    boolean flag = true;
    LinearLayout mBottomExpandView;

    /**
     * Both bottom expand views come from the host and stay null until their setters are called.
     */
    public void setBottomExpandView(LinearLayout mBottomExpandView) {
        this.mBottomExpandView = mBottomExpandView;
    }

    public void setBottomExpandTxt(TextView mBottomExpandTxt) {
        this.mBottomExpandTxt = mBottomExpandTxt;
    }

    TextView mBottomExpandTxt;
    /**
     * Starts at 0 until assigned.
     */
    public long detailTime = 0;
    private HashMap<String, Object> urlTaoMap = new HashMap<>();
    private HashMap<String, Object> kepuMap = new HashMap<>();
    Map<String, Object> maps = new HashMap<>();
    /**
     * True until first cleared, so the first load can be told apart from later ones.
     */
    private boolean firstLoad = true;
    private final int LOGIN_REFRESH;

    /**
     * Android recreates fragments through a public no-argument constructor, so any per-instance
     * data has to travel in the arguments bundle rather than in constructor parameters.
     */
    public TaoDeatailFragment() {
        // The final field is set only here, so every instance holds 999 and it cannot change
        // afterwards.
        LOGIN_REFRESH = 999;
    }

    /**
     * Puts the three values into the arguments bundle, which the framework keeps when it recreates
     * the fragment; onCreate reads them back under the same keys "skuId", "source" and "objid".
     */
    public static TaoDeatailFragment newInstance(String skuId, String source, String objid) {
        TaoDeatailFragment fragment = new TaoDeatailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skuId", skuId);
        bundle.putString("source", source);
        bundle.putString("objid", objid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor and no
        // setArguments call, so this line would throw; create it through newInstance. A key
        // missing from the bundle gives null here, which replaces the "0" defaults of source and
        // objid.
        mSkuId = getArguments().getString("skuId");
        source = getArguments().getString("source");
        objid = getArguments().getString("objid");
        // EventBus rejects a second register call for the same subscriber with an exception, so
        // the check keeps a repeated onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * False until set; no background state is assumed at start.
     */
    private boolean isDacuBackground = false;
    private String mPhoneFen;
    private String phone400;
    /**
     * Starts as an empty string rather than null.
     */
    private String kefu_nickName = "";
    private   BaseWebViewClientMessage baseWebViewClientMessage;


    TextView titleTv1;
    Button trueBt11;
    Button cancelBt;


    private DropDownMultiPagerView dropDownMultiPagerView;

}
