/*
 * Shows a paged, two-column staggered feed of diary posts fetched from Tao752FeedApi, with an
 * empty-state view when the first page is empty. initData creates the API and loads page 1;
 * reaching the end of the list loads the next page, and picking a sort in the screening view
 * stores sortId and calls refresh. Each response advances mPage and ends the load-more state. It
 * then either builds the list, when mProjectDiaryStaggeredAdapter is null for a first page, or
 * appends to it. refresh resets mPage and drops the adapter so that the next response rebuilds the
 * list. Item taps record a statistics event and open a URL or the detail screen.
 */
package com.module.home.fragment;

import android.content.Intent;
import android.graphics.Rect;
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
import com.module.home.model.api.Tao752FeedApi;
import com.module.home.view.DiaryScreeningView;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zfdang.multiple_images_selector.YMStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 项目日记
 */
public class TaoDiaryFragment752 extends YMBaseFragment {
    private String TAG = "TaoDiaryFragment752";
    @BindView(R.id.project_diary_refresh)
    SmartRefreshLayout mDiaryRefresh;
    @BindView(R.id.project_diary_rec)
    RecyclerView mDiaryRecycler;
    @BindView(R.id.project_diary_screening)
    DiaryScreeningView mDiaryScreening;
    @BindView(R.id.project_diary_refresh_more)
    YMLoadMore mDiaryRefreshMore;
    @BindView(R.id.fragment_project_details_not)
    NestedScrollView mNotData;

    /**
     * Page number sent with the next request; starts at 1 and is incremented after every
     * successful response, including an empty one.
     */
    private int mPage = 1;

    private int mTempPos = -1;
    /**
     * Sort key sent as the sort parameter; starts as "1" and is replaced by whatever the screening
     * view passes back.
     */
    private String sortId = "1";

    private YMStaggeredGridLayoutManager staggeredGridLayoutManager;
    private Tao752FeedApi mTao752FeedApi;
    /**
     * Null until the first non-empty page arrives and again after refresh; whether it is null
     * decides if a response rebuilds the list or appends to it.
     */
    private ProjectDiaryStaggeredAdapter mProjectDiaryStaggeredAdapter;

    public static TaoDiaryFragment752 newInstance() {
        return new TaoDiaryFragment752();
    }

    @Override
    protected void initView(View rootView) {
        // Lets the load-more footer stay after the last item once loading has finished with no
        // more data.
        mDiaryRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mDiaryRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the page number currently in mPage, which the previous response already
                // advanced.
                getProjectDetailsData();
            }
        });

        mDiaryScreening.setOnClickCallBackListener(new DiaryScreeningView.OnClickCallBackListener() {
            @Override
            public void onClick(String sortId) {
                // Qualified with the outer class because the callback parameter shadows the field.
                TaoDiaryFragment752.this.sortId = sortId;
                refresh();
            }
        });
    }

    @Override
    protected void initData(View rootView) {
        mTao752FeedApi = new Tao752FeedApi();
        // The API object must exist before the first request; setRefreshData treats a non-null
        // value as the sign that initData has run.
        getProjectDetailsData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_details_diary;
    }

    private void getProjectDetailsData() {
        // The three parameters are set on the shared API object before each call, so page and sort
        // reflect the fields at the moment of the request.
        mTao752FeedApi.addData("listType", "4");
        mTao752FeedApi.addData("page", mPage + "");
        mTao752FeedApi.addData("sort", sortId);
        mTao752FeedApi.getCallBack(mContext, mTao752FeedApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // When mContext is null the response is dropped, and no view or adapter is
                // touched.
                if (mContext != null) {
                    ArrayList<BBsListData550> bbSinglePageListTao = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);

                    // Example: the first call sends page=1, and its success sets mPage to 2, so
                    // the next load-more sends page=2.
                    mPage++;
                    // An empty page marks the layout as having no more data; a non-empty page just
                    // ends the loading state.
                    if(bbSinglePageListTao.size() == 0){
                        if (mDiaryRefresh != null) {
                            mDiaryRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }else{
                        if (mDiaryRefresh != null) {
                            mDiaryRefresh.finishLoadMore();
                        }
                    }

                    // 如果是第一頁
                    if (mProjectDiaryStaggeredAdapter == null) {
                        if (bbSinglePageListTao.size() != 0) {
                            if (mDiaryRefresh != null) {
                                mDiaryRefresh.setVisibility(View.VISIBLE);
                            }
                            mNotData.setVisibility(View.GONE);
                            setRecycler(bbSinglePageListTao);
                        } else {
                            if (mDiaryRefresh != null) {
                                mDiaryRefresh.setVisibility(View.GONE);
                            }
                            mNotData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages, empty ones included, are appended to the existing adapter.
                        mProjectDiaryStaggeredAdapter.addData(bbSinglePageListTao);
                    }
                }
            }
        });
    }

    private void setRecycler(ArrayList<BBsListData550> bbSinglePageListTao) {
        // This 7.5dp side padding combines with the 4.5dp each item gets on both sides in the
        // decoration below. Outer edges end up at 12dp and the gap between the two columns at 9dp.
        mDiaryRecycler.setPadding(DensityUtil.dip2px(7.5f), 0, DensityUtil.dip2px(7.5f), 0);
        // A new two-column vertical manager and adapter are created each time a first page
        // arrives, after a refresh as well.
        staggeredGridLayoutManager = new YMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mProjectDiaryStaggeredAdapter = new ProjectDiaryStaggeredAdapter(mContext, bbSinglePageListTao);
        mDiaryRecycler.setLayoutManager(staggeredGridLayoutManager);
        mDiaryRecycler.setAdapter(mProjectDiaryStaggeredAdapter);

        // setRecycler runs again after every refresh, so the decoration is added only when none
        // exists yet; otherwise the offsets would pile up.
        if (mDiaryRecycler != null && mDiaryRecycler.getItemDecorationCount() == 0) {
            mDiaryRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    // A span index of -1 means the item has no column assigned yet, and in that
                    // case no offset is set.
                    if (layoutParams.getSpanIndex() != -1) {
                        if (layoutParams.getSpanIndex() % 2 == 0) { // 左邊
                            outRect.right = DensityUtil.dip2px(4.5f);
                            outRect.left = DensityUtil.dip2px(4.5f);
                        } else { // 右邊
                            outRect.left = DensityUtil.dip2px(4.5f);
                            outRect.right = DensityUtil.dip2px(4.5f);
                        }
                    }
                }
            });
        }

        mProjectDiaryStaggeredAdapter.setOnItemClickListener(new ProjectDiaryStaggeredAdapter.OnItemClickListener() {
            @Override
            public void onPostItemListener(View view, int pos, boolean isTao) {
                // Rapid repeated taps are ignored.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Reads from the adapter's own list, so pos indexes the items currently shown.
                List<BBsListData550> datas = mProjectDiaryStaggeredAdapter.getDatas();
                if(EmptyUtils.isEmpty(datas)){
                    return;
                }
                BBsListData550 data = datas.get(pos);

                String appmurl = data.getAppmurl();
                //统计
                YmStatistics.getInstance().tongjiApp(data.getEvent_params());

                if (!TextUtils.isEmpty(appmurl)) {
                    // Only a non-empty appmurl is routed; the statistics event above is recorded
                    // even when it is empty.
                    WebUrlTypeUtil.getInstance(getContext()).urlToApp(appmurl, "1", "0");
                }
            }

            @Override
            public void onPostSkuListener(View view, BBsListData550 data, int pos) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Without a tao entry the tap does nothing, not even the statistics event.
                if(data != null && data.getTao() != null){
                    String id = data.getTao().getId();
                    //统计
                    YmStatistics.getInstance().tongjiApp(data.getTao().getEvent_params());

                    // An empty tao URL opens the native detail screen by id; otherwise the URL
                    // opens in a web view.
                    if (EmptyUtils.isEmpty(data.getTao().getUrl())) {
                        Intent tIntent = new Intent(mContext, TaoDetailActivity.class);
                        tIntent.putExtra("id", id);
                        tIntent.putExtra("source", "0");
                        tIntent.putExtra("objid", 0 + "");
                        mContext.startActivity(tIntent);
                    } else {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, data.getTao().getUrl());
                    }
                }
            }
        });
    }

    private void refresh() {
        // Nulling the adapter sends the next response down the first-page branch, which replaces
        // the adapter or shows the empty view; the old items stay visible until that response
        // arrives.
        mPage = 1;
        mProjectDiaryStaggeredAdapter = null;
        getProjectDetailsData();
    }

    public void setRefreshData() {
        // mTao752FeedApi is null before initData, so an early call does nothing instead of
        // failing.
        if (mTao752FeedApi != null) {
            refresh();
        }
    }
}
