package com.module.commonview.fragment;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.MapHospitalWebActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.api.AutoSendApi;
import com.module.commonview.module.api.AutoSendApi2;
import com.module.commonview.module.api.TaoInfoRecruitApi;
import com.module.commonview.module.bean.TaoDetailEventBean;
import com.module.commonview.module.bean.TaoInfoRecruitData;
import com.module.commonview.module.other.TaoDetailWebViewClient;
import com.module.commonview.view.DropDownMultiPagerView;
import com.module.commonview.view.IdeaScrollView;
import com.module.commonview.view.LGallery;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.my.controller.activity.VideoPlayerActivity;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.entity.AdertAdv;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.YueMeiVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaoDeatailFragment extends YMBaseFragment {
    @BindView(R.id.tao_detail_container)
    public IdeaScrollView mTaoDetailContainer;
    @BindView(R.id.tao_detail_refresh)
    SmartRefreshLayout ptrlayout;
    @BindView(R.id.lgallery)
    LGallery mLgallery;// 画廊

    private int currentPosition;
    private YueMeiVideoView mVideoView;


    @BindView(R.id.sku_recommend_container)
    LinearLayout mSkuRecommendCotainer;// 相关推荐模块
    @BindView(R.id.sku_detail_container)
    LinearLayout mSkuDetailCotainer;// sku详情模块
    @BindView(R.id.sku_diary_container)
    LinearLayout mSkuDiaryContainer;// sku日记模块
    @BindView(R.id.sku_comment_container)
    LinearLayout mSkuCommentContainer;// sku评论模块


    @BindView(R.id.sku_recruit_container)
    //招募模块入口
    RelativeLayout mSkuRecruitContainer;
    @BindView(R.id.sku_recruit_title)
    //招募标题
    TextView mSkuRecruitTitle;
    @BindView(R.id.sku_recruit_goapply)
    //立即申请
    TextView mSkuRecruitBtn;

    @BindView(R.id.sku_act_container)
    //活动模块容器
    LinearLayout mSkuActContainer;

    @BindView(R.id.hos_address_content)
    //地址内容
    ImageButton hosAdressContent;

    @BindView(R.id.hos_address_tv)
    //地址描述
    TextView mHosAddressTv;


    private Map<String, String> mParamsArr;
    private DropDownMultiPagerView dropDownMultiPagerView;

    LinearLayout mBottomExpandView;
    TabLayout mTabLayout;
    private ArrayList<String> tabTxt = new ArrayList<>(Arrays.asList("商品", "评价", "日记", "详情", "推荐"));
    private List<View> anchorList = new ArrayList<>();
    /**
     * Cleared after the first scroll past 4300 px, so the two auto-send requests go out at most
     * once.
     */
    boolean flag = true;
    public long detailTime = 0L;
    private TaoDetailBean mTaoDetailBean;
    private TaoDetailBean.HosDocBean mHos_doc;

    private OnEventCallBack mOnEventCallBack;

    private String mSkuId;
    private PageJumpManager pageJumpManager;

    private BaseWebViewClientMessage baseWebViewClientMessage;
    private TaoDetailWebViewClient taoDetailWebViewClient;

    /**
     * True after a touch starts a scroll, false after a tab tap; onScroll maps the offset to a tab
     * only while it is true.
     */
    private boolean isScroll;

    private boolean isDacuBackground = false;//是否是大促背景

    @Override
    protected void initView(View contentView) {
        // Order must match tabTxt: goods (gallery), comments, diary, detail, recommend. Both tab
        // taps and the scroll-to-tab mapping look sections up by this index.
        anchorList.add(mLgallery);
        anchorList.add(mSkuCommentContainer);
        anchorList.add(mSkuDiaryContainer);
        anchorList.add(mSkuDetailCotainer);
        anchorList.add(mSkuRecommendCotainer);

        pageJumpManager = new PageJumpManager(mContext);
        baseWebViewClientMessage = new BaseWebViewClientMessage(mContext);
        // Assumes the host activity is a TaoDetailActivity; any other host fails on this cast.
        taoDetailWebViewClient = new TaoDetailWebViewClient((TaoDetailActivity) getActivity());
        baseWebViewClientMessage.setBaseWebViewClientCallback(taoDetailWebViewClient);
        initDetailWebview();
    }


    /**
     * Sticky, so params posted before this fragment registers still arrive. The sticky event is
     * removed once consumed, so later subscribers do not receive stale params. Only code 1 carries
     * the params map.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceive(TaoDetailEventBean taoDetailEventBean) {
        Log.e("TaoDeatailFragment", "onEventReceive: ");
        if (taoDetailEventBean == null) {
            return;
        }
        if (taoDetailEventBean.getCode() == 1) {
            mParamsArr = (Map<String, String>) taoDetailEventBean.getData();
            EventBus.getDefault().removeStickyEvent(TaoDetailEventBean.class);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = 23)
    @Override
    protected void initData(View contentView) {

        initSkuData(mSkuId, true);
        initRecruitData();

        // mTabLayout and mBottomExpandView are not bound in this class; they are assigned from
        // outside before initData runs.
        if (mTabLayout != null) {
            AdertAdv.OtherBackgroundImgBean otherBackgroundImgBean = JSONUtil.TransformSingleBean(Cfg.loadStr(mContext, "other_background_data", ""), AdertAdv.OtherBackgroundImgBean.class);
            if (otherBackgroundImgBean != null) {
                if (otherBackgroundImgBean.getImg() != null) {
                    // The promo background applies whenever a stored background bean has an image.
                    // Tabs then get white text in both states and a white indicator.
                    isDacuBackground = true;
                }
            }

            if (isDacuBackground) {
                mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, com.just.library.R.color.white), ContextCompat.getColor(mContext, com.just.library.R.color.white));
                mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, com.just.library.R.color.white));
            }
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (isDacuBackground) {
                        // Tabs start without a custom view, so one is inflated on first use.
                        // Selected text is set to 16sp and unselected to 14sp.
                        if (tab.getCustomView() == null) {//默认没有自定义View则new
                            tab.setCustomView(R.layout.tab_layout_text);
                        }
                        TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                        textView.setTextColor(mTabLayout.getTabTextColors());
                        textView.setTypeface(Typeface.DEFAULT);
                        textView.setTextSize(16);
                    }

                    isScroll = false;

                    int position = tab.getPosition();
                    // Tab positions index anchorList directly, so tabTxt, anchorList and the cases
                    // in clickNivagation must keep the same order and length.
                    int top = anchorList.get(position).getTop();

                    clickNivagation(position);

                    if (mTaoDetailContainer != null) {
                        // Stops 300 px above the section's top rather than exactly at it.
                        mTaoDetailContainer.smoothScrollTo(0, top - 300);
                    }

                    if (mOnEventCallBack != null) {
                        mOnEventCallBack.onTabClick(top);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (isDacuBackground) {
                        if (tab.getCustomView() == null) {//默认没有自定义View则new
                            tab.setCustomView(R.layout.tab_layout_text);
                        }
                        TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                        textView.setTypeface(Typeface.DEFAULT);
                        textView.setTextSize(14);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }


        // Returns false so the scroll view still handles the touch; this only marks that the user
        // started the scroll.
        mTaoDetailContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
                    isScroll = true;
                }
                return false;
            }
        });

        mTaoDetailContainer.setOnScrollListener(new IdeaScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(IdeaScrollView scrollerView, int scrollState) {

                // State 0 means scrolling stopped and state 1 means a drag; other states leave the
                // bottom view unchanged. mBottomExpandView has no null check here, so it must be
                // assigned before the first scroll stops.
                switch (scrollState) {
                    case 0:        //拖动后停止
                        // While the stored "isshenhe" flag is "1", the bottom view stays hidden
                        // even after scrolling stops.
                        if (!"1".equals(Cfg.loadStr(mContext, "isshenhe", "0"))) {
                            mBottomExpandView.setVisibility(View.VISIBLE);
                            changeViewWidthAnimatorStart(mBottomExpandView, 56, Utils.dip2px(63), scrollState);
                        } else {
                            mBottomExpandView.setVisibility(View.GONE);
                        }
                        break;

                    case 1:
                        mBottomExpandView.setVisibility(View.GONE);
                        break;
                }


            }

            @Override
            public void onScroll(IdeaScrollView scrollerView, boolean toRefresh, int l, int t, int oldl, int oldt) {

                // Only a scroll the user started by touch moves the tab highlight. Tab taps clear
                // isScroll, so the smooth scroll they start does not feed back and reselect tabs
                // while it passes other sections.
                if (isScroll) {
                    // Walks the anchors from last to first and stops at the deepest section whose
                    // top is above the scroll offset. With tops 0, 800, 1500, 2400, 4000 and t =
                    // 1600, indexes 4 and 3 are skipped and tab 2 is selected. If t is at or above
                    // every top, no tab changes. onScrollChanged fires once for each skipped
                    // anchor, so it can run several times per scroll event.
                    for (int i = tabTxt.size() - 1; i >= 0; i--) {
                        if (t <= anchorList.get(i).getTop()) {
                            if (mOnEventCallBack != null) {
                                mOnEventCallBack.onScrollChanged(t, mLgallery.getHeight());
                            }
                            continue;
                        }

                        // Refreshed on every scroll event while the offset is below the diary
                        // section's top, so it holds the time of the latest such scroll, not the
                        // first.
                        if (t > anchorList.get(2).getTop()) {//日记
                            detailTime = System.currentTimeMillis();
                        }

                        setScrollPos(i);
                        if (t > 4300) {

                            Log.e("TaoDeatailFragment", "flag====>" + flag);
                            // Sends the two reports at most once per fragment, the first time a
                            // logged-in user scrolls past 4300 px. flag is cleared before the bean
                            // check, so if mTaoDetailBean is still null at that moment, nothing is
                            // sent later either.
                            if (flag && Utils.isLogin()) {
                                flag = false;
                                if (null != mTaoDetailBean) {

                                    TaoDetailBean.HosDocBean hos_doc = mTaoDetailBean.getHos_doc();

                                    Map<String, Object> params = new HashMap<>();
                                    params.put("hos_id", hos_doc.getHospital_id());
                                    params.put("pos", "6");
                                    params.put("tao_id", mSkuId);


                                    AutoSendApi autoSendApi = new AutoSendApi();
                                    autoSendApi.getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
                                        @Override
                                        public void onSuccess(ServerData serverData) {
                                            if ("1".equals(serverData.code)) {
                                                Log.e("TaoDeatailFragment", serverData.message);
                                            }
                                        }
                                    });


                                    Map<String, Object> params2 = new HashMap<>();
                                    params2.put("obj_type", "6");
                                    params2.put("obj_id", mSkuId);
                                    params2.put("hos_id", hos_doc.getHospital_id());

                                    AutoSendApi2 autoSendApi2 = new AutoSendApi2();
                                    autoSendApi2.getCallBack(mContext, params2, new BaseCallBackListener<ServerData>() {
                                        @Override
                                        public void onSuccess(ServerData serverData) {
                                            if ("1".equals(serverData.code)) {
                                                Log.e("TaoDeatailFragment", "AutoSendApi2 ==" + serverData.message);
                                            }
                                        }
                                    });


                                }
                            }
                        }
                        break;
                    }
                }
            }
        });

        mLgallery.setOnAdapterClickListener(new LGallery.OnAdapterClickListener() {
            @Override
            public void onMaxVideoClick(YueMeiVideoView videoView, String currentUrl, int currentVideoPosition) {
                mVideoView = videoView;

                Intent intent = new Intent(mContext,
                        VideoPlayerActivity.class);
                intent.putExtra("is_network_video", true);
                intent.putExtra("selectNum", currentUrl);
                intent.putExtra("progress", videoView.getCurrentPosition());
                // The player returns its position under request 111 with result code 100;
                // onActivityResult stores it for onResume.
                startActivityForResult(intent, 111);
            }
        });

        hosAdressContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both address views report the click and open the map for the current hospital.
                // mHos_doc must be set before the user can tap them.
                HashMap<String, String> map = mHos_doc.getAddressClickData().getEvent_params();
                YmStatistics.getInstance().tongjiApp(map);
                Intent intent = new Intent(mContext, MapHospitalWebActivity.class);
                intent.putExtra("hosid", mHos_doc.getHospital_id());
                startActivity(intent);
            }
        });
        mHosAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = mHos_doc.getAddressClickData().getEvent_params();
                YmStatistics.getInstance().tongjiApp(map);
                Intent intent = new Intent(mContext, MapHospitalWebActivity.class);
                intent.putExtra("hosid", mHos_doc.getHospital_id());
                startActivity(intent);
            }
        });

        if (ptrlayout != null) {
            ptrlayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The pull indicator is closed at once; the pull gesture only opens the picker
                    // or reloads.
                    ptrlayout.finishRefresh();
                    if (Utils.isLogin()) {
                        dropDownMultiPagerView = new DropDownMultiPagerView(mContext, mSkuId);
                        dropDownMultiPagerView.show();
                        dropDownMultiPagerView.setOnDropDownMultiPagerViewItemClick(new DropDownMultiPagerView.OnDropDownMultiPagerViewItemClick() {
                            @Override
                            public void onItemClick(int position, String tao_id, HashMap<String, String> map) {
                                dropDownMultiPagerView.dismiss();
                                // The picker's map is tagged with the current SKU id before
                                // reporting. The new detail page opens the tapped tao_id, not the
                                // current one.
                                map.put("id", mSkuId);
                                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_browse_tao_click"), map, new ActivityTypeData("2"));
                                Intent it = new Intent();
                                it.putExtra("id", tao_id);
                                it.putExtra("source", "0");
                                it.putExtra("objid", "0");
                                it.setClass(mContext, TaoDetailActivity.class);
                                startActivity(it);
                            }
                        });
                    } else {
                        refreshData();
                    }
                }
            });
        }
    }

    /**
     * Reveals the recruit entry only when the response code and is_show are both "1". Any other
     * response code leaves the views as they are.
     */
    private void initRecruitData() {
        Map<String, Object> params = new HashMap<>();
        params.put("tao_id", mSkuId);
        new TaoInfoRecruitApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    TaoInfoRecruitData taoInfoRecruitData = JSONUtil.TransformSingleBean(serverData.data, TaoInfoRecruitData.class);
                    if (taoInfoRecruitData != null && "1".equals(taoInfoRecruitData.getIs_show())) {

                        if (mSkuRecruitContainer != null) {

                            // The activity container is made visible as well if it was gone, since
                            // the entry is shown with it.
                            if (mSkuActContainer.getVisibility() == View.GONE) {
                                mSkuActContainer.setVisibility(View.VISIBLE);
                            }

                            mSkuRecruitContainer.setVisibility(View.VISIBLE);
                        }

                        // Title and button text are replaced only when the server sends non-empty
                        // values; otherwise the layout's texts stay.
                        if (!EmptyUtils.isEmpty(taoInfoRecruitData.getTitle())) {
                            if (mSkuRecruitTitle != null) {
                                mSkuRecruitTitle.setText(taoInfoRecruitData.getTitle());
                            }
                        }

                        String button_title = taoInfoRecruitData.getButton_title();
                        if (!EmptyUtils.isEmpty(button_title)) {
                            mSkuRecruitBtn.setText(button_title);
                        }


                        mSkuRecruitContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                YmStatistics.getInstance().tongjiApp(taoInfoRecruitData.getEvent_params());


                                // Every tap is reported, but the page opens only when the
                                // login-and-bind check passes.
                                if (Utils.isLoginAndBind(getActivity())) {

                                    WebViewUrlLoading.getInstance().showWebDetail(mContext, taoInfoRecruitData.getJump_url());


                                }
                            }
                        });
                    } else {

                        if (mSkuRecruitContainer != null) {
                            mSkuRecruitContainer.setVisibility(View.GONE);
                        }


                    }
                }
            }
        });
    }

    /**
     * Reports which navigation tab was tapped; index order matches tabTxt. Indexes outside 0 to 4
     * report nothing.
     */
    private void clickNivagation(int index) {
        EventParamData eventParam;
        HashMap<String, String> data = new HashMap<>();
        data.put("id", mSkuId);

        switch (index) {
            case 0:
                eventParam = new EventParamData("taonav_click", "tao");
                YmStatistics.getInstance().tongjiApp(eventParam, data, new ActivityTypeData("2"));

                break;
            case 1:
                eventParam = new EventParamData("taonav_click", "post");
                YmStatistics.getInstance().tongjiApp(eventParam, data, new ActivityTypeData("2"));
                break;
            case 2:
                eventParam = new EventParamData("taonav_click", "diary");
                YmStatistics.getInstance().tongjiApp(eventParam, data, new ActivityTypeData("2"));
                break;
            case 3:
                eventParam = new EventParamData("taonav_click", "taoinfo");
                YmStatistics.getInstance().tongjiApp(eventParam, data, new ActivityTypeData("2"));
                break;
            case 4:
                eventParam = new EventParamData("taonav_click", "recomend");
                YmStatistics.getInstance().tongjiApp(eventParam, data, new ActivityTypeData("2"));
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // A position returned from the full-screen player is applied once and then reset to 0.
        // Later resumes restart without a position.
        if (mVideoView != null) {
            if (currentPosition != 0) {
                mVideoView.videoRestart(currentPosition);
                currentPosition = 0;
            } else {
                mVideoView.videoRestart();
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.videoSuspend();
        }
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped and the dialog dismissed before super tears the views down.
        if (mVideoView != null) {
            mVideoView.videoStopPlayback();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }

        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从全屏视频页返回时记录播放进度
        if (requestCode == 111 && resultCode == 100) {
            currentPosition = data.getIntExtra("current_position", 0);
        }
    }
}
