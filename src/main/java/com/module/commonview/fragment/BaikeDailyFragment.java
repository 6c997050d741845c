/*
 * Shows a paged, two-column staggered list of BBsListData550 items for one key, id and parentId,
 * with pull-to-refresh and load-more. newInstance stores the three strings as arguments, initView
 * reads them back and wires the refresh listener, and initData creates the API and requests the
 * first page. A successful response builds the adapter, layout manager, spacing and click handlers
 * when no adapter exists, or else appends to the existing adapter; either way mPage then advances.
 * A refresh resets mPage to 1 and drops the adapter so the next response rebuilds the list.
 */
package com.module.commonview.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.api.OtherListApi;
import com.module.community.model.bean.BBsListData550;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.controller.adapter.ProjectDiaryStaggeredAdapter;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zfdang.multiple_images_selector.YMStaggeredGridLayoutManager;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 项目日记
 */
public class BaikeDailyFragment extends YMBaseFragment {

    private String TAG = "BaikeDailyFragment";
    private String mKey;
    private String mId;
    private String mParentId;
    /**
     * Next page to request: starts at 1, rises by one after each successful response, and returns
     * to 1 on refresh.
     */
    private int mPage = 1;
    private int mTempPos = -1;
    private YMStaggeredGridLayoutManager staggeredGridLayoutManager;
    private OtherListApi otherListApi;
    /**
     * Null means the next response must build the list from scratch; non-null means the response
     * is appended to it.
     */
    private ProjectDiaryStaggeredAdapter mProjectDiaryStaggeredAdapter;
    @BindView(R.id.baike_daily_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.baike_daily_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.baike_daily_not_view)
    LinearLayout mNotView;

    /**
     * initView reads these three keys through getArguments() with no null check, so the fragment
     * has to be created through this method.
     */
    public static BaikeDailyFragment newInstance(String key, String id, String parentId) {
        BaikeDailyFragment fragment = new BaikeDailyFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("id", id);
        args.putString("parentId", parentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baike_daily;
    }

    @Override
    protected void initView(View view) {
        mKey = getArguments().getString("key");
        mId = getArguments().getString("id");
        mParentId = getArguments().getString("parentId");
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Dropping the adapter sends the next response down the build branch, so the list
                // restarts with page-1 data instead of appending it to the old items.
                mProjectDiaryStaggeredAdapter = null;
                mPage = 1;
                loadingData();
            }
        });
    }

    @Override
    protected void initData(View view) {
        otherListApi = new OtherListApi();
        loadingData();
    }

    /**
     * Sends the current page with the fixed parameters sort 0, kind 0 and flag 1. It reuses the
     * one otherListApi that initData creates, so it must not run before initData.
     */
    private void loadingData() {
        otherListApi.addData("key", mKey);
        otherListApi.addData("page", mPage + "");
        otherListApi.addData("id", mId);
        otherListApi.addData("parentId", mParentId);
        otherListApi.addData("sort", "0");
        otherListApi.addData("kind", "0");
        otherListApi.addData("flag", "1");
        otherListApi.getCallBack(mContext, otherListApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Skips the response when the context or the bound views are no longer there.
                if (mContext != null) {
                    List<BBsListData550> data = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
                    if (mRefresh != null) {
                        // This runs before mPage++ so it still sees the page this response belongs
                        // to; page 1 with no items shows the empty view.
                        setNotDataView(data);
                        mPage++;
                        mRefresh.finishRefresh();
                        // An empty page ends paging: the footer is told there is no more data, so
                        // further load-more is stopped.
                        if (data.size() == 0) {
                            mRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefresh.finishLoadMore();
                        }
                        if (mProjectDiaryStaggeredAdapter == null) {
                            // The 7.5dp padding plus the 4.5dp item offsets below put 12dp between
                            // the screen edge and each outer column, and 4.5 + 4.5 = 9dp between
                            // the two columns.
                            mRecycler.setPadding(DensityUtil.dip2px(7.5f), 0, DensityUtil.dip2px(7.5f), 0);
                            staggeredGridLayoutManager = new YMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            mProjectDiaryStaggeredAdapter = new ProjectDiaryStaggeredAdapter(mContext, data);
                            mRecycler.setLayoutManager(staggeredGridLayoutManager);
                            mRecycler.setAdapter(mProjectDiaryStaggeredAdapter);
                            // The recycler survives refreshes and each refresh rebuilds the
                            // adapter, so without this check every rebuild would stack another
                            // decoration and add a further 4.5dp on each side.
                            if (mRecycler != null && mRecycler.getItemDecorationCount() == 0) {
                                mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                                    @Override
                                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                                               @NonNull RecyclerView.State state) {
                                        super.getItemOffsets(outRect, view, parent, state);
                                        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                                        // A span index of -1 means the item has no span yet, and
                                        // its offsets stay zero; otherwise both columns get 4.5dp
                                        // left and right.
                                        int spanIndex = params.getSpanIndex();
                                        if (spanIndex != -1) {
                                            if (spanIndex % 2 == 0) {
                                                outRect.right = DensityUtil.dip2px(4.5f);
                                                outRect.left = DensityUtil.dip2px(4.5f);
                                            } else {
                                                outRect.left = DensityUtil.dip2px(4.5f);
                                                outRect.right = DensityUtil.dip2px(4.5f);
                                            }
                                        }
                                    }
                                });
                            }
                            mProjectDiaryStaggeredAdapter.setOnItemClickListener(new ProjectDiaryStaggeredAdapter.OnItemClickListener() {
                                @Override
                                public void onPostItemListener(View view, int pos, boolean report) {
                                    // Ignores a tap that Utils.isFastDoubleClick reports as
                                    // following the previous one too quickly.
                                    if (Utils.isFastDoubleClick()) {
                                        return;
                                    }
                                    // Reads the list from the adapter at tap time rather than the
                                    // first-page data captured when the adapter was built.
                                    List<BBsListData550> datas = mProjectDiaryStaggeredAdapter.getDatas();
                                    if (EmptyUtils.isEmpty(datas)) {
                                        return;
                                    }
                                    // Items without an appmurl do nothing on tap; the others are
                                    // routed through WebUrlTypeUtil.
                                    String appmurl = datas.get(pos).getAppmurl();
                                    if (!TextUtils.isEmpty(appmurl)) {
                                        WebUrlTypeUtil.getInstance(getContext()).urlToApp(appmurl, "1", "0");
                                    }
                                }

                                @Override
                                public void onPostSkuListener(View view, BBsListData550 tempBean, int pos) {
                                    if (Utils.isFastDoubleClick()) {
                                        return;
                                    }
                                    // Handled only when the item carries a Tao object. Its event
                                    // parameters are reported first; then an empty url opens
                                    // TaoDetailActivity with the Tao id, source "0" and objid "0",
                                    // otherwise the url opens in the web detail view.
                                    if (tempBean != null && tempBean.getTao() != null) {
                                        String objid = "0";
                                        String id = tempBean.getTao().getId();

                                        String url = tempBean.getTao().getUrl();
                                        YmStatistics.getInstance().tongjiApp(tempBean.getTao().getEvent_params());

                                        if (EmptyUtils.isEmpty(url)) {
                                            Intent it = new Intent(mContext, TaoDetailActivity.class);
                                            it.putExtra("id", id);
                                            it.putExtra("source", "0");
                                            it.putExtra("objid", objid);
                                            mContext.startActivity(it);
                                        } else {
                                            WebViewUrlLoading.getInstance().showWebDetail(mContext, tempBean.getTao().getUrl());
                                        }
                                    }
                                }
                            });
                        } else {
                            // Later pages go to the existing adapter, and the layout manager,
                            // decoration and click listener set up on the first page stay in
                            // place.
                            mProjectDiaryStaggeredAdapter.addData(data);
                        }
                    }
                }
            }
        });

    }

    /**
     * The empty view replaces the refresh layout only when page 1 returns no items; page 3
     * returning 0 items, for example, keeps the list visible, and the footer just reports that
     * there is no more data.
     */
    private void setNotDataView(List<BBsListData550> data) {
        if (mPage == 1 && data.size() == 0) {
            mNotView.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.GONE);
        } else {
            mNotView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
        }
    }
}
