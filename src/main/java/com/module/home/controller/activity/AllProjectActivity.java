/*
 * Shows a two-pane category browser with a rotating search hint and a share button. initView
 * colours the status bar and wires the share and search-bar clicks; initData sends one request
 * whose callback fills mAllProjectBean, builds the search flipper and the share dialog, then lays
 * out the left list and shows the first category's items on the right. Tapping a left item swaps
 * the right list's data, and tapping a right item logs its statistics and opens its URL. Until the
 * reply arrives, share taps are ignored and search taps open the plain search screen.
 */
package com.module.home.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.view.ButtomDialogView;
import com.module.commonview.view.CommonTopBar;
import com.module.commonview.view.share.MyShareBoardlistener;
import com.module.commonview.view.share.MyUMShareListener;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.controller.adapter.AllProjectLeftAdapter;
import com.module.home.controller.adapter.AllProjectRightAdapter;
import com.module.home.model.api.ChannelAllpartApi;
import com.module.home.model.bean.AllProjectBean;
import com.module.home.model.bean.SearchEntry;
import com.module.home.model.bean.ShareData;
import com.module.other.module.bean.MakeTagData;
import com.module.other.module.bean.MakeTagListData;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 所有项目
 */
public class AllProjectActivity extends YMBaseActivity {

    @BindView(R.id.two_channel_top)
    CommonTopBar mCommonTopBar;
    @BindView(R.id.all_project_left_rl)
    RecyclerView mLeftRecy;
    @BindView(R.id.all_project_right_lv)
    RecyclerView rightRecy;
    @BindView(R.id.all_project_search_edit)
    ViewFlipper allProjectSearchEdit;
    @BindView(R.id.all_project_search_layout)
    LinearLayout allProjectSearchLayout;


    /**
     * Top-level categories from the reply; each holds the items shown on the right while it is
     * selected.
     */
    private List<MakeTagData> mData;

    private AllProjectLeftAdapter leftListAdapter;
    /**
     * Created on the first setRightView call and reused for every later one.
     */
    private AllProjectRightAdapter rightListAdapter;

    private String shareImgUrl;
    private MyShareBoardlistener myShareBoardlistener;
    private ButtomDialogView buttomDialogView2;
    /**
     * Null until the request succeeds; the click handlers test it to know whether data has loaded.
     */
    private AllProjectBean mAllProjectBean;
    private final String defaultTitle = "搜索你感兴趣的项目";
    /**
     * Titles shown in the search flipper, added in the same order as the reply's search notices,
     * so the flipper's child index also indexes the notice list.
     */
    private List<String> showTitleLists = new ArrayList<>();

    private String homeSource;

    /**
     * Filled from the reply's share data; empty strings until then.
     */
    private String shareUrl = "", shareContent = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_project;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        homeSource = getIntent().getStringExtra("home_source");

        setStatusBarColor();
        //设置黑色字体
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        setLinstener();

    }

    @Override
    protected void initData() {
        getTagData();
    }

    private void setLinstener() {
        // 右上角分享
        mCommonTopBar.setRightImageClickListener(new CommonTopBar.ClickCallBack() {
            @Override
            public void onClick(View v) {
                // myShareBoardlistener and the dialog are built in the same callback that sets
                // mAllProjectBean, so a non-null bean means setShare has what it needs.
                if (mAllProjectBean == null) {
                    return;
                }

                YmStatistics.getInstance().tongjiApp(mAllProjectBean.getShare_event_params());
                /// 分享
                setShare();
            }
        });

        // 点击搜索
        allProjectSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAllProjectBean != null && !EmptyUtils.isEmpty(mAllProjectBean.getSearch_bar_notice())) {
                    // The visible hint picks the notice: with three notices and the second one
                    // showing, index 1 is counted and its URL opened.
                    int displayedChild = allProjectSearchEdit.getDisplayedChild();
                    //计数
                    YmStatistics.getInstance().tongjiApp(mAllProjectBean.getSearch_bar_notice().get(displayedChild).getEvent_params());

                    SearchEntry entry = mAllProjectBean.getSearch_bar_notice().get(displayedChild);
                    if (entry != null) {
                        String url = entry.getUrl();
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, url);
                    }

                } else {
                    //计数
                    if (mAllProjectBean != null) {
                        YmStatistics.getInstance().tongjiApp(mAllProjectBean.getDefault_search_bar_event_params());
                    }

                    // With no notices, or before data loads, the generic search screen opens with
                    // empty keys.
                    Intent intent = new Intent(mContext, SearchAllActivity668.class);
                    intent.putExtra("keys", "");
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }

            }
        });
    }

    void getTagData() {
        Map<String, Object> mHashMap = new HashMap<>();
        // The request is sent with no parameters.
        new ChannelAllpartApi().getCallBack(mContext, mHashMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData data) {
                if ("1".equals(data.code)) {
                    mAllProjectBean = JSONUtil.TransformSingleBean(data.data, AllProjectBean.class);
                    // setRightView(0) below reads the first entry, so the reply must carry at
                    // least one tag.
                    mData = mAllProjectBean.getAll_tag();
                    //搜索栏数据
                    List<SearchEntry> comTagList = mAllProjectBean.getSearch_bar_notice();
                    loadSearchData(comTagList);

                    // Share data is read without a null check, so the reply must include it.
                    ShareData share_data = mAllProjectBean.getShare_data();
                    shareUrl = share_data.getUrl();
                    shareContent = share_data.getContent();
                    shareImgUrl = share_data.getImg_weibo();

                    myShareBoardlistener = new MyShareBoardlistener(mContext, share_data.getWechat());
                    // The dialog is built once per successful load and only shown later by
                    // setShare.
                    buttomDialogView2 = new ButtomDialogView.Builder(mContext).setShareBoardListener(myShareBoardlistener).setIscancelable(true).setIsBackCancelable(true).setUrl(shareUrl).build();


                    setLeftView();
                    setRightView(0);
                }
            }
        });
    }

    // 显示搜索数据
    private void loadSearchData(List<SearchEntry> list) {

        // Titles are appended to the field list rather than replacing it.
        for (SearchEntry entry : list) {
            showTitleLists.add(entry.getShow_title());
        }

        allProjectSearchEdit.removeAllViews();
        // With no notices, one default hint is added so the flipper never shows nothing.
        if (showTitleLists.size() == 0) {
            showTitleLists.add(defaultTitle);
        }

        for (String title : showTitleLists) {
            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            @SuppressLint("ResourceAsColor") int color = Utils.getLocalColor(mContext, R.color._88);
            textView.setTextColor(color);
            textView.setText(title);
            textView.setLines(1);
            textView.setGravity(Gravity.CENTER);

            allProjectSearchEdit.addView(textView);
        }

        // A single title stays fixed; two or more rotate, each shown for 5000 ms, that is five
        // seconds.
        if (showTitleLists.size() > 1) {
            allProjectSearchEdit.setFlipInterval(5000);
            allProjectSearchEdit.startFlipping();
        }
    }


    private void setLeftView() {
        mLeftRecy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Turning off change animations stops rebound rows from cross-fading; the cast assumes the
        // default item animator is in place.
        if (mLeftRecy.getItemAnimator() != null) {
            ((DefaultItemAnimator) mLeftRecy.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        leftListAdapter = new AllProjectLeftAdapter(mContext, mData);
        mLeftRecy.setAdapter(leftListAdapter);

        leftListAdapter.setOnItemClickListener(new AllProjectLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Left taps only reload the right pane with the chosen category's items.
                setRightView(position);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor() {
        Window window = getWindow();
        // Translucent status must be cleared and system bar background drawing enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(getResources().getColor(R.color.red_ff527f));
    }

    /**
     * Throws IndexOutOfBoundsException if leftPoistion is outside mData. The adapter and its click
     * listener are made once; later calls hand the new list and category id to setData and return.
     */
    private void setRightView(int leftPoistion) {
        List<MakeTagListData> list = mData.get(leftPoistion).getList();

        if (rightListAdapter != null) {
            rightListAdapter.setData(list, mData.get(leftPoistion).getId());
            return;
        }

        rightRecy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rightListAdapter = new AllProjectRightAdapter(mContext, list, mData.get(leftPoistion).getId());

        rightRecy.setAdapter(rightListAdapter);

        rightListAdapter.setItemClickListener(new AllProjectRightAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String url, HashMap<String, String> params) {
                // Items without a URL do nothing, not even a statistics call.
                if (EmptyUtils.isEmpty(url)) {
                    return;
                }

                YmStatistics.getInstance().tongjiApp(params);
                WebViewUrlLoading.getInstance().showWebDetail(mContext, url);
            }
        });
    }

    private void setShare() {
        // Fills per-platform texts: Sina gets a hashtag, the content, the URL and a sign-off; SMS
        // gets content and URL joined by a comma; Tencent gets title, text, description, URL and
        // thumbnail. The chain ends on the share listener so results can be reported back.
        myShareBoardlistener.setSinaText("#整形#" + shareContent + shareUrl + "分享自@示例整形APP").setSinaThumb(new UMImage(mContext, shareImgUrl)).setSmsText(shareContent + "，" + shareUrl).setTencentUrl(shareUrl).setTencentTitle(shareContent).setTencentThumb(new UMImage(mContext, shareImgUrl)).setTencentDescription(shareContent).setTencentText(shareContent).getUmShareListener().setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
            @Override
            public void onShareResultClick(SHARE_MEDIA platform) {
                // SMS success shows no toast, while every other platform shows one naming it;
                // share errors are ignored.
                if (platform.equals(SHARE_MEDIA.SMS)) {

                } else {
                    Toast.makeText(mContext, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {

            }
        });


        buttomDialogView2.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; they stay null until this call.
        ButterKnife.bind(this);

    }
}
