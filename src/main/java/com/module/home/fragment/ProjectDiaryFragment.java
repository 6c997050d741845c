/*
 * Shows a two-column staggered feed of diary posts for one project, loaded page by page from
 * ProjectDetailsApi using the label ids and home source in the ProjectDetailsBean passed through
 * newInstance. initView wires up load-more, sort changes and a scroll watcher, and initData
 * creates the API and fetches page 1. Each accepted response either builds the adapter through
 * setRecycler or appends to the existing one. refresh resets the page, the request id and the
 * adapter so the next response starts the list over. mRequestId is shared between refresh and the
 * response callback so that replies to superseded requests are dropped.
 */
package com.module.home.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.smart.YMLoadMore;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.community.model.bean.BBsListData550;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.controller.adapter.ProjectDiaryStaggeredAdapter;
import com.module.home.model.api.ProjectDetailsApi;
import com.module.home.model.bean.ChannelEventBean;
import com.module.home.model.bean.ChannelNotificationData;
import com.module.home.model.bean.ProjectDetailsBean;
import com.module.home.model.bean.ProjectDetailsData;
import com.module.home.view.DiaryScreeningView;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zfdang.multiple_images_selector.YMStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;

/**
 * 日记
 *
 */
public class ProjectDiaryFragment extends YMBaseFragment {

    @BindView(R.id.project_diary_refresh)
    SmartRefreshLayout mDiaryRefresh;
    @BindView(R.id.project_diary_rec)
    RecyclerView         mDiaryRecycler;
    @BindView(R.id.project_diary_screening)
    DiaryScreeningView   mDiaryScreening;
    @BindView(R.id.project_diary_refresh_more)
    YMLoadMore           mDiaryRefreshMore;
    @BindView(R.id.fragment_project_details_not)
    NestedScrollView mNotData;

    /**
     * Source of the label ids and home source sent with every request; set from the arguments and
     * replaced by setRefreshData.
     */
    private ProjectDetailsBean                      detailsBean;
    private String                                  TAG          = "ProjectDiaryFragment";
    private ProjectDiaryStaggeredAdapter mProjectDiaryStaggeredAdapter;
    /**
     * Next page to request; starts at 1, is reset by refresh and is advanced after each accepted
     * response, including an empty one.
     */
    private int                                     mPage        = 1;
    /**
     * Generation counter for requests: each fetch captures it, and its response is ignored once
     * refresh has incremented it.
     */
    private int                                     mRequestId;
    private int                                     mTempPos     = -1;
    private YMStaggeredGridLayoutManager                  staggeredGridLayoutManager;

    /**
     * Sort value sent as the sort parameter; replaced when the screening view reports a click,
     * which also triggers refresh.
     */
    private String sortId = "1";
    private ProjectDetailsApi mProjectDetailsApi;
    private ArrayList<BBsListData550> mFragmentData;

    /**
     * Set the first time the list is scrolled past a screen height, so the notification check runs
     * at most once per fragment instance.
     */
    private boolean flag = false;

    /**
     * Packs the project bean and list into the arguments Bundle under the keys that initView reads
     * back, so they are available again when the fragment is recreated.
     */
    public static ProjectDiaryFragment newInstance(ArrayList<BBsListData550> mFragmentData, ProjectDetailsBean detailsBean) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", detailsBean);
        bundle.putParcelableArrayList("datas", mFragmentData);
        ProjectDiaryFragment fragment = new ProjectDiaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_details_diary;
    }

    @Override
    protected void initView(View rootView) {
        // Arguments from newInstance are required, because detailsBean is read without a null
        // check by the scroll watcher and by getProjectDetailsData.
        if (getArguments() != null) {
            detailsBean = getArguments().getParcelable("bean");
            mFragmentData = getArguments().getParcelableArrayList("datas");
        }

        mDiaryRefresh.setEnableFooterFollowWhenLoadFinished(true);
        // Each load-more pull requests the page held in mPage with the current sort.
        mDiaryRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getProjectDetailsData();
            }
        });


        mDiaryScreening.setOnClickCallBackListener(new DiaryScreeningView.OnClickCallBackListener() {
            @Override
            public void onClick(String sortId) {
                ProjectDiaryFragment.this.sortId = sortId;
                refresh();
            }
        });

        // Screen height stored under windowsHight; with the default of 0, any scroll exceeds it
        // and the check fires on the first movement.
        final int windowH = Cfg.loadInt(getActivity(), "windowsHight", 0);

        mDiaryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates the scroll distance with its sign inverted; only the magnitude is
                // compared, so scrolling in either direction counts.
                totalDy = totalDy - dy;
                if (Math.abs(totalDy) > windowH && !flag) {
                    flag = true; //只让弹一次推送开启
                    // The stored preference makes the event a one-time post across launches,
                    // because it is switched to 1 before posting.
                    if ("0".equals(Cfg.loadStr(getActivity(), "channel_show_notification", "0"))) {
                        Cfg.saveStr(getActivity(), "channel_show_notification", "1");
                        String fourid = detailsBean.getFourLabelId();
                        String twoid = detailsBean.getTwoLabelId();
                        // Example: an empty fourLabelId with twoLabelId 12 gives cateCode 12;
                        // twoLabelId 0 with fourLabelId 35 gives 35; both empty gives 0. A usable
                        // two-level id always wins over the four-level one.
                        if (TextUtils.isEmpty(fourid) || "0".equals(fourid)) {
                            fourid = "0";
                        }
                        String cateCode = fourid;
                        if (!TextUtils.isEmpty(twoid) && !"0".equals(twoid)) {
                            cateCode = twoid;
                        }
                        // Posted on the default EventBus, so any registered subscriber for
                        // ChannelNotificationData receives it.
                        EventBus.getDefault().post(new ChannelNotificationData<ChannelEventBean>(1, new ChannelEventBean(cateCode, "100")));
                    }
                }
            }
        });
    }

    @Override
    protected void initData(View rootView) {
        // The API must exist before the first fetch, and setRefreshData checks it as a sign that
        // initData has run.
        mProjectDetailsApi = new ProjectDetailsApi();
        getProjectDetailsData();
    }

    private void getProjectDetailsData(){
        // Parameters are added on the same API object for every request; labelID is sent only when
        // a four-level id exists, and page and sort carry the current state.
        mProjectDetailsApi.addData("parentLabelID", detailsBean.getTwoLabelId());
        if (!TextUtils.isEmpty(detailsBean.getFourLabelId())) {
            mProjectDetailsApi.addData("labelID", detailsBean.getFourLabelId());
        }
        mProjectDetailsApi.addData("listType", "4");
        mProjectDetailsApi.addData("homeSource", detailsBean.getHomeSource());
        mProjectDetailsApi.addData("page", mPage + "");
        mProjectDetailsApi.addData("sort", sortId);

        // Captures the generation at send time; refresh increments mRequestId, so a reply to an
        // earlier request fails the comparison below.
        final int requestId = mRequestId;
        mProjectDetailsApi.getCallBack(mContext, mProjectDetailsApi.getProjectDetailsHashMap(), new BaseCallBackListener<ProjectDetailsData>() {
            @Override
            public void onSuccess(ProjectDetailsData mResultMapData) {
                // Drops replies that arrive after the fragment has lost its context or after a
                // newer refresh has started.
                if(mContext != null && requestId == mRequestId){
                    // The page advances even when the page is empty, so the next pull asks for the
                    // page after it.
                    mPage = mPage + 1;
                    // An empty page ends load-more in the no-more-data state; otherwise the footer
                    // simply finishes loading.
                    if (mResultMapData.getDiaryList().size() == 0) {
                        if (mDiaryRefresh != null) {
                            mDiaryRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if (mDiaryRefresh != null) {
                            mDiaryRefresh.finishLoadMore();
                        }
                    }
                    // A null adapter means this is the first page since creation or refresh: a
                    // non-empty page builds the grid, while an empty one hides the list and shows
                    // the placeholder.
                    if (mProjectDiaryStaggeredAdapter == null){
                        if (mResultMapData.getDiaryList().size() != 0) {
                            if (mDiaryRefresh != null) {
                                mDiaryRefresh.setVisibility(View.VISIBLE);
                            }
                            mNotData.setVisibility(View.GONE);
                            setRecycler(mResultMapData.getDiaryList());
                        } else {
                            if (mDiaryRefresh != null) {
                                mDiaryRefresh.setVisibility(View.GONE);
                            }
                            mNotData.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Later pages are appended to the existing adapter's data.
                        mProjectDiaryStaggeredAdapter.addData( mResultMapData.getDiaryList());
                    }
                }
            }
        });
    }

    /**
     * Builds the grid for a fresh result set; it runs again after each refresh, replacing the
     * layout manager and adapter but adding the decoration only once.
     */
    private void setRecycler(ArrayList<BBsListData550> datas) {
        // 7.5dp of side padding plus 4.5dp on each side of every item gives 12dp at the outer
        // edges and 9dp between the two columns.
        mDiaryRecycler.setPadding(DensityUtil.dip2px(7.5f),0,DensityUtil.dip2px(7.5f),0);
        staggeredGridLayoutManager = new YMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mProjectDiaryStaggeredAdapter = new ProjectDiaryStaggeredAdapter(mContext, datas);

        mDiaryRecycler.setLayoutManager(staggeredGridLayoutManager);
        mDiaryRecycler.setAdapter(mProjectDiaryStaggeredAdapter);

        if (mDiaryRecycler != null && mDiaryRecycler.getItemDecorationCount() == 0) {
            mDiaryRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The span index is -1 until the item has been assigned a span, and in that
                    // case no offsets are set.
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    if (layoutParams.getSpanIndex() != -1) {
                        int spanIndex = layoutParams.getSpanIndex();
                        // Both columns receive the same 4.5dp on the left and the right.
                        if (spanIndex % 2 == 0) {
                            outRect.right = DensityUtil.dip2px(4.5f);
                            outRect.left = DensityUtil.dip2px(4.5f);
                        }else {
                            outRect.left = DensityUtil.dip2px(4.5f);
                            outRect.right = DensityUtil.dip2px(4.5f);
                        }
                    }
                }
            });
        }




        mProjectDiaryStaggeredAdapter.setOnItemClickListener(new ProjectDiaryStaggeredAdapter.OnItemClickListener() {
            @Override
            public void onPostItemListener(View view, int pos, boolean isAdd) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // pos indexes the adapter's current list, which includes appended pages; an empty
                // list ends the click.
                List<BBsListData550> datas = mProjectDiaryStaggeredAdapter.getDatas();
                if(EmptyUtils.isEmpty(datas)){
                    return;
                }
                // Items without an app url do nothing; the others are routed through
                // WebUrlTypeUtil.
                final String url = datas.get(pos).getAppmurl();
                if (!TextUtils.isEmpty(url)) {
                    // 跳转地址
                    WebUrlTypeUtil.getInstance(getContext()).urlToApp(url, "1", "0");
                }
            }

            @Override
            public void onPostSkuListener(View view, BBsListData550 mBBsListData, int pos) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (mBBsListData != null && mBBsListData.getTao() != null) {
                    String pid = mBBsListData.getTao().getId();
                    YmStatistics.getInstance().tongjiApp(mBBsListData.getTao().getEvent_params());
                    if (EmptyUtils.isEmpty(mBBsListData.getTao().getUrl())) {
                        Intent intent = new Intent(mContext, TaoDetailActivity.class);
                        intent.putExtra("id", pid);
                        intent.putExtra("source", "0");
                        intent.putExtra("objid", "0");
                        mContext.startActivity(intent);
                    } else {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, mBBsListData.getTao().getUrl());
                    }
                }
            }
        });
    }


    //刷新
    public void setRefreshData(ArrayList<BBsListData550> mFragmentData, ProjectDetailsBean detailsBean) {
        // Ignored until initData has created the API; after that, the new bean and list replace
        // the stored ones and the feed restarts from page 1.
        if (mProjectDetailsApi != null) {
            this.detailsBean = detailsBean;
            this.mFragmentData = mFragmentData;

            refresh();
        }

    }

    /**
     * Restarts the feed; used by sort changes and by setRefreshData.
     */
    private void refresh() {

        mPage = 1;
        // Invalidates any request still in flight, so its reply cannot append to the new list.
        mRequestId++;
        if (mDiaryRefresh != null) {
            // Clears the no-more-data state left by the previous list so that load-more works
            // again.
            mDiaryRefresh.setNoMoreData(false);
        }
        // Sends the next accepted reply through setRecycler, so the old items are replaced rather
        // than appended to.
        mProjectDiaryStaggeredAdapter = null;//刷新时，保证不为空的条件满足

        getProjectDetailsData();
    }
}
