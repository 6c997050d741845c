package com.module.commonview.fragment;
import android.annotation.SuppressLint;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.PageJumpManager;
import com.module.commonview.adapter.SkuCommentListAdapter;
import com.module.commonview.adapter.SkuDetailsRelateDiaryAdapter;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.view.AskallItemView;
import com.module.commonview.view.CenterLayoutManager;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.community.model.bean.BBsListData550;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.other.other.EmptyUtils;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.entity.AppRaisalBean;
import com.oblanex.entity.AppraisalListBean;
import com.oblanex.entity.DiaryListBean;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.entity.TaoPsoter;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.FlowLayout;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one SKU's detail page: web content, spec tags, user comments, Q&A entries and related
 * diaries, each in its own section whose visibility is switched by the data it gets.
 */
public class TaoDeatailFragment extends YMBaseFragment {

    TabLayout          mTabLayout;

    @BindView(R.id.comment_line)
    View               mCommentLine;

    @BindView(R.id.sku_detail_webview)
    WebView        DetailWebview;
    @BindView(R.id.sku_spec_container)
    FlowLayout         mSkuSpecContainer;
    @BindView(R.id.sku_recommend_webview)
    WebView        LiuchengWebview;
    @BindView(R.id.sku_nocomment_margin)
    RelativeLayout     mSkuNoCommentMargin;
    @BindView(R.id.sku_goask_visorgone)
    RelativeLayout     mSkuGoaskVisorgone;
    @BindView(R.id.sku_diary_visorgone)
    LinearLayout mSkuDiaryVisorgone;
    @BindView(R.id.sku_diary_title)
    TextView           mSkuDiaryTitle;
    @BindView(R.id.sku_goask_title)
    TextView           mSkuGoaskNodataTitle;
    @BindView(R.id.sku_diary_list)
    RecyclerView       mSkuDiaryList;
    @BindView(R.id.sku_kepu_webview)
    WebView        kePuWebview;

    @BindView(R.id.sku_comment_koubei_title)
    TextView       mSkuCommentKoubeiTitle;
    @BindView(R.id.sku_comment_koubei_num)
    TextView       mSkuCommentKoubeiNum;
    @BindView(R.id.sku_comment_koubei_check)
    TextView       mSkuCommentKoubeiCheck;
    @BindView(R.id.sku_comment_list)
    RecyclerView   mSkuCommentRecycler;
    @BindView(R.id.sku_comment_ask_title)
    TextView       mSkuCommentAskTitle;
    @BindView(R.id.sku_comment_ask_desc)
    TextView       mSkuCommentAskDesc;
    @BindView(R.id.sku_comment_ask_check)
    TextView       mSkuCommentAskCheck;
    @BindView(R.id.sku_askall_container)
    LinearLayout   mSkuAskallContainer;
    @BindView(R.id.sku_diary_nodata_visorgone)
    LinearLayout   mSkuDiaryNodataVisorgone;
    @BindView(R.id.sku_comment_visorgone)
    LinearLayout   mSkuCommentVisorgone;
    @BindView(R.id.sku_comment_askall_visorgone)
    LinearLayout   mSkuCommentAskallVisorgone;
    @BindView(R.id.sku_nocomment_visorgone)
    LinearLayout   mSkuNoCommentVisorgone;

    private String mSkuId;
    private TaoDetailBean mTaoDetailBean;
    private BaseWebViewClientMessage baseWebViewClientMessage;

    private int lastPos = 0;
    private HashMap<String, Object> urlTaoMap = new HashMap<>();

    private OnEventCallBack mOnEventCallBack;

    private boolean isDacuBackground = false;


    /**
     * 九城跳转
     *
     * @param psoter
     */
    private void skuMetroJump(TaoPsoter psoter) {
        String mFlagID = psoter.getFlag_id();
        String mTolink = psoter.getTo_link();

        // Flag "3" opens the link in the app. Any other flag opens chat, which is gated by login
        // and binding unless noLoginChat() allows it without them.
        if ("3".equals(mFlagID)) {
            WebUrlTypeUtil.getInstance(mContext).urlToApp(mTolink);
        } else {
            if (Utils.noLoginChat()) {
                metroChat();
            } else {
                if (Utils.isLoginAndBind((mContext))) {
                    metroChat();
                }
            }
        }

    }

    private void metroChat() {
        // Does nothing when no detail data is loaded. chatData and hos_doc are assumed non-null.
        if (mTaoDetailBean != null) {

            TaoDetailBean.ChatDataBean chatData = mTaoDetailBean.getChatData();

            String mDirectId = chatData.getHos_userid();
            String mIsRongyun = chatData.getIs_rongyun();

            TaoDetailBean.HosDocBean hos_doc = mTaoDetailBean.getHos_doc();
            hos_doc.getHospital_id();
            hos_doc.getDoc_user_id();

            // Only is_rongyun "3" opens the chat screen. Any other value shows a toast instead.
            if ("3".equals(mIsRongyun)) {
                // Needs a non-empty pic list, since the image comes from its first entry. The
                // object type is turned into a string by appending "".
                ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()
                        .setDirectId(mDirectId)
                        .setObjId(chatData.getObj_id())
                        .setObjType(chatData.getObj_type() + "")
                        .setTitle(mTaoDetailBean.getBasedata().getTitle())
                        .setPrice(mTaoDetailBean.getBasedata().getPrice_discount())
                        .setImg(TaoDetailBean.PicBean.class.cast(mTaoDetailBean.getPic().get(0)).getImg())
                        .setMemberPrice(mTaoDetailBean.getMember_data().getMember_price())
                        .setYmClass(chatData.getYmaq_class())
                        .setYmId(chatData.getYmaq_id())
                        .setSkuId(mSkuId)
                        .build();

                PageJumpManager pageJumpManager = new PageJumpManager(mContext);
                pageJumpManager.jumpToChatBaseActivity(chatParmarsData);

                tongjiClick("1");

                HashMap<String, String> event_params = chatData.getEvent_params();
                EventParamData eventParamData = new EventParamData(chatData.getEvent_name(), "0");
                YmStatistics.getInstance().tongjiApp(eventParamData, event_params);

            } else {
                mFunctionManager.showShort("该服务暂未开通在线客服功能");
            }
        }
    }

    private void addTag(String s) {

        TextView mTagView = new TextView(mContext);
        // Each tag is 11sp text with 8dp horizontal and 6dp vertical padding. Each call appends
        // one view, and nothing here removes earlier tags.
        mTagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTagView.setTextColor(ContextCompat.getColor(mContext, R.color._66));
        mTagView.setText(s);
        mTagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sku_tagview_unselect));
        mTagView.setPadding(Utils.dip2px(8), Utils.dip2px(6), Utils.dip2px(8), Utils.dip2px(6));
        mSkuSpecContainer.addView(mTagView);


    }

    /**
     * 用户评论
     */
    @SuppressLint("ClickableViewAccessibility")
    private void SetCommentStyle(AppRaisalBean appraisal) {

        // The section shows only when appraisal is non-null and its count is not "0". A null count
        // does not equal "0", so it still shows the section.
        if (appraisal != null && !"0".equals(appraisal.getNum())) {
            mSkuCommentVisorgone.setVisibility(View.VISIBLE);

            String title = appraisal.getTitle();
            appraisal.getJumpUrl();
            String comment_good_rate = appraisal.getComment_good_rate();
            String num = appraisal.getNum();

            mSkuCommentKoubeiTitle.setText(title);
            // For example, a count of "12" is shown as "12条".
            mSkuCommentKoubeiNum.setText(num + "条");
            mSkuCommentKoubeiCheck.setText(comment_good_rate);

            List<AppraisalListBean> appraisalList = appraisal.getAppraisalList();

            if (appraisalList != null && appraisalList.size() > 0) {
                mSkuCommentRecycler.setVisibility(View.VISIBLE);

                // Scrolling is switched off on this layout manager, and touches are consumed
                // below.
                ScrollLayoutManager scrollLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                scrollLayoutManager.setScrollEnable(false);
                mSkuCommentRecycler.setLayoutManager(scrollLayoutManager);
                SkuCommentListAdapter mAdapter = new SkuCommentListAdapter(R.layout.sku_comment_list, appraisalList);
                mSkuCommentRecycler.setAdapter(mAdapter);
                // All three click paths do the same thing: log "tao_to_diarylist" and hand a
                // CommentFragment built from the jump URL to mOnEventCallBack. They read the
                // appraisal again from mTaoDetailBean rather than from the parameter.
                // mOnEventCallBack must be set before any click.
                mAdapter.setOnItemClickListener((adapter, view, position) -> {

                    Object appraisal1 = mTaoDetailBean.getAppraisal();
                    if (appraisal1 != null && appraisal1 instanceof AppRaisalBean) {


                        AppRaisalBean appRaisalBean = (AppRaisalBean) appraisal1;

                        HashMap<String, String> event_params = appRaisalBean.getEvent_params();

                        EventParamData eventParamData = new EventParamData("tao_to_diarylist", "text", "1");
                        ActivityTypeData activityTypeData = new ActivityTypeData("2");
                        YmStatistics.getInstance().tongjiApp(eventParamData, event_params, activityTypeData);

                        String jumpUrl1 = appRaisalBean.getJumpUrl();


                        CommentFragment commentFragment = changeFragment(jumpUrl1);
                        mOnEventCallBack.onCommentClick(true, "评论详情", commentFragment);
                    }


                });

                mAdapter.setmItemEventClick(new SkuCommentListAdapter.ItemEventClick() {
                    @Override
                    public void onItemHeadClick(View mView, int pos) {

                        Object appraisal = mTaoDetailBean.getAppraisal();
                        if (appraisal != null && appraisal instanceof AppRaisalBean) {


                            AppRaisalBean appRaisalBean = (AppRaisalBean) appraisal;

                            HashMap<String, String> event_params = appRaisalBean.getEvent_params();

                            EventParamData eventParamData = new EventParamData("tao_to_diarylist", "text", "1");
                            ActivityTypeData activityTypeData = new ActivityTypeData("2");
                            YmStatistics.getInstance().tongjiApp(eventParamData, event_params, activityTypeData);


                            String jumpUrl1 = appRaisalBean.getJumpUrl();
                            CommentFragment commentFragment = changeFragment(jumpUrl1);
                            mOnEventCallBack.onCommentClick(true, "评论详情", commentFragment);
                        }

                    }

                    @Override
                    public void onItemButtonClik(View mView, int pos) {

                        Object appraisal = mTaoDetailBean.getAppraisal();
                        if (appraisal != null && appraisal instanceof AppRaisalBean) {


                            AppRaisalBean appRaisalBean = (AppRaisalBean) appraisal;

                            HashMap<String, String> event_params = appRaisalBean.getEvent_params();

                            EventParamData eventParamData = new EventParamData("tao_to_diarylist", "text", "1");
                            ActivityTypeData activityTypeData = new ActivityTypeData("2");
                            YmStatistics.getInstance().tongjiApp(eventParamData, event_params, activityTypeData);

                            String jumpUrl1 = appRaisalBean.getJumpUrl();


                            CommentFragment commentFragment = changeFragment(jumpUrl1);
                            mOnEventCallBack.onCommentClick(true, "评论详情", commentFragment);
                        }

                    }
                });


                // 消费列表上的全部触摸事件
                mSkuCommentRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
            } else {
                // With no comment rows, a 14dp bottom margin is set on the no-comment spacer.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSkuNoCommentMargin.getLayoutParams();
                layoutParams.bottomMargin = Utils.dip2px(14);
                mSkuNoCommentMargin.setLayoutParams(layoutParams);

                mSkuCommentRecycler.setVisibility(View.GONE);
            }

        } else {
            mSkuCommentVisorgone.setVisibility(View.GONE);

            // Assumes mTaoDetailBean and its tao_ask are non-null. This block is only ever made
            // visible here, never hidden.
            if (!EmptyUtils.isEmpty(mTaoDetailBean.getTao_ask().getData())){
                mSkuNoCommentVisorgone.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置相关美图
     *
     * @param diaryList
     */
    private void setDiaryData(DiaryListBean diaryList) {
        if (diaryList != null) {
            String title = diaryList.getTitle();
            List<BBsListData550> diaryList1 = diaryList.getDiaryList();
            // A non-empty list shows the diary section and hides the no-data view. A null or empty
            // list swaps them.
            if (diaryList1 != null && diaryList1.size() > 0) {
                mSkuDiaryVisorgone.setVisibility(View.VISIBLE);
                mSkuDiaryNodataVisorgone.setVisibility(View.GONE);

                mSkuDiaryTitle.setText(title);

                // A horizontal strip of diary cards.
                CenterLayoutManager manager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                mSkuDiaryList.setLayoutManager(manager);
                SkuDetailsRelateDiaryAdapter adapter = new SkuDetailsRelateDiaryAdapter(R.layout.beauty_diary_layout, diaryList1);
                mSkuDiaryList.setAdapter(adapter);
            } else {
                mSkuDiaryVisorgone.setVisibility(View.GONE);
                mSkuDiaryNodataVisorgone.setVisibility(View.VISIBLE);
            }


        } else {
            mSkuDiaryVisorgone.setVisibility(View.VISIBLE);
        }

    }


    private void SetAskallStyle(TaoDetailBean.TaoAskBean askBean) {

        // askBean and its linkdata must be non-null.
        List<TaoDetailBean.TaoAskBean.DataBeanX> data = askBean.getData();
        if (data != null && data.size() > 0) {
            mSkuCommentAskallVisorgone.setVisibility(View.VISIBLE);
            mSkuGoaskVisorgone.setVisibility(View.GONE);


            mSkuCommentAskTitle.setText(askBean.getTitle());
            mSkuCommentAskDesc.setText(askBean.getDesc());
            mSkuCommentAskCheck.setText(askBean.getLinkdata().getUrltitle());


            // Clears earlier rows so a repeated call does not add the questions twice.
            mSkuAskallContainer.removeAllViews();

            for (int i = 0; i < data.size(); i++) {
                AskallItemView view = new AskallItemView(mContext);
                view.setConent(data.get(i).getQuestion(), data.get(i).getAnswer_num());
                mSkuAskallContainer.addView(view);
            }

        } else {
            mSkuCommentAskallVisorgone.setVisibility(View.GONE);

            // Reads the comment section's visibility, so SetCommentStyle must run before this
            // method. If neither section has data, the heading reads "暂无评价与问答" and the divider is
            // hidden; otherwise it reads "暂无问答" and the divider shows.
            if (mSkuCommentVisorgone.getVisibility() == View.GONE) {
                mSkuGoaskNodataTitle.setText("暂无评价与问答");
                mCommentLine.setVisibility(View.GONE);
            } else {
                mSkuGoaskNodataTitle.setText("暂无问答");
                mCommentLine.setVisibility(View.VISIBLE);
            }

            mSkuGoaskVisorgone.setVisibility(View.VISIBLE);
        }
    }

    private void setScrollPos(int scrollY) {
        Log.e("TaoDeatailFragment", "lastPos === " + lastPos);

        Log.e("TaoDeatailFragment", "newPos === " + scrollY);

        // Moves the tab indicator only when the position changes. lastPos is updated on every
        // call. mTabLayout has no binding annotation, so it must be assigned before this runs.
        if (lastPos != scrollY) {

            // Offset 0 puts the indicator exactly on the tab, and true also updates the selected
            // tab's text.
            mTabLayout.setScrollPosition(scrollY, 0, true);
            if (isDacuBackground && mTabLayout == null)
                return;
        }

        lastPos = scrollY;

    }


    public void refreshData() {
        initSkuData(mSkuId, false);
        initRecruitData();
    }

    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    public void initDetailWebview() {


        // All three web views get the same settings, but only two of them are loaded here.
        initWebview(DetailWebview);
        initWebview(LiuchengWebview);
        initWebview(kePuWebview);


        // urlTaoMap is a field, so entries from earlier calls stay in it. Both loads share the
        // same map.
        urlTaoMap.put("id", mSkuId);

        LodUrl(DetailWebview, FinalConstant.TAO_DETAIL, urlTaoMap);
        LodUrl(LiuchengWebview, FinalConstant.TUI_JIAN, urlTaoMap);

    }

    private void initWebview(WebView webview) {
        // setMixedContentMode exists only from API 21. Compatibility mode lets HTTPS pages load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setAllowFileAccess(true);
        // Pages are always fetched from the network and never from the WebView cache.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // One client instance is shared by all three web views. It must be created before this
        // runs, or the views are left with a null client.
        webview.setWebViewClient(baseWebViewClientMessage);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    }


}
