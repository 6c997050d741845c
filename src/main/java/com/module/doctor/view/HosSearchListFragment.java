/*
 * Shows paged search results inside one hospital. Type "4" lists products in one vertical column,
 * and any other type lists diaries in a two-column staggered grid. initView reads key, type and
 * hosId from the arguments and wires up load-more, initData requests page 1, and each later page
 * comes only from the load-more callback. Each successful response is parsed and handed to
 * setTaoData or setDiaryData, which create the adapter on the first success and append to it
 * afterwards.
 */
package com.module.doctor.view;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.community.controller.adapter.CommunityStagFragmentAdapter;
import com.module.community.model.bean.CommunityStaggeredListData;
import com.module.home.controller.adapter.TaoSku752Adapter;
import com.module.home.model.bean.SearchResultBBsData;
import com.module.home.model.bean.SearchResultTaoData2;
import com.module.home.model.bean.SearchTao;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.model.api.LodHotDataApi;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医院内搜索的一页（参数 key、type、hosId）：type "4" 是这家医院的商品，"3" 是日记，一页一页加载
 */
public class HosSearchListFragment extends YMBaseFragment {

    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecycler;
    private NestedScrollView mNotView;

    private String mKey;
    private String mType;
    private String mHosId;
    /**
     * The next page to request, starting at 1. It moves forward only after a successful response,
     * so a failed page is requested again with the same number on the next load-more.
     */
    private int mPage = 1;
    /**
     * Only one of these two adapters is ever created, chosen by mType, and it is built on the
     * first successful page.
     */
    private TaoSku752Adapter mTaoAdapter;
    private CommunityStagFragmentAdapter mDiaryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.hos_search_list_view;
    }

    @Override
    protected void initView(View view) {
        // Requires that arguments were set; key, type and hosId are read once and stay fixed for
        // the fragment.
        mKey = getArguments().getString("key");
        mType = getArguments().getString("type");
        mHosId = getArguments().getString("hosId");
        mRefresh = view.findViewById(R.id.hos_search_list_refresh);
        mRecycler = view.findViewById(R.id.hos_search_list_recycler);
        mNotView = view.findViewById(R.id.search_results_not_view);
        // Pull-down refresh is off, so the list only grows and nothing resets mPage to 1.
        mRefresh.setEnableRefresh(false);
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingData();
            }
        });
        // The layout manager here must match the adapter that setTaoData or setDiaryData installs
        // later for the same type.
        if ("4".equals(mType)) {
            mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        } else {
            mRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }
    }

    @Override
    protected void initData(View view) {
        loadingData();
    }

    private void loadingData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("key", mKey);
        maps.put("type", mType);
        maps.put("id", mHosId);
        // The page is sent as a string, for example "2" on the second request.
        maps.put("page", mPage + "");
        // LodHotDataApi hands back the raw ServerData, so this callback does the code check and
        // the parsing itself.
        new LodHotDataApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Skips the response when the context or the list view is not available.
                if (mContext == null || mRecycler == null) {
                    return;
                }
                // On failure, load-more stops without marking the end, so another pull retries.
                // The empty view appears only when page 1 fails.
                if (!"1".equals(serverData.code)) {
                    mRefresh.finishLoadMore();
                    if (mPage == 1) {
                        mNotView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                int size;
                // The parse shape follows the type: products arrive as SearchResultTaoData2, and
                // everything else as SearchResultBBsData.
                if ("4".equals(mType)) {
                    size = setTaoData(JSONUtil.TransformSingleBean(serverData.data, SearchResultTaoData2.class).getList());
                } else {
                    size = setDiaryData(JSONUtil.TransformSingleBean(serverData.data, SearchResultBBsData.class).getList());
                }
                // A page with zero entries closes load-more for good, while any nonzero size
                // leaves it open. For products the size is counted after dropping entries without
                // a tao, so a page where every entry lacks one also ends paging.
                if (size == 0) {
                    mRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mRefresh.finishLoadMore();
                }
                // Example: page 1 with 0 items shows the empty view, while page 1 with 10 items,
                // or page 3 with 0, hides it.
                mNotView.setVisibility(mPage == 1 && size == 0 ? View.VISIBLE : View.GONE);
                // Advances even after an empty page, though load-more is already closed by then.
                mPage++;
            }
        });
    }

    private int setTaoData(List<SearchTao> list) {
        List<HomeTaoData> taoList = new ArrayList<>();
        // Entries with a null tao are skipped, so the adapter can hold fewer items than the server
        // sent.
        for (SearchTao searchTao : list) {
            if (searchTao.getTao() != null) {
                taoList.add(searchTao.getTao());
            }
        }
        // The first successful page creates and attaches the adapter; later pages append, so
        // earlier positions stay the same.
        if (mTaoAdapter == null) {
            mTaoAdapter = new TaoSku752Adapter(mContext, taoList);
            mRecycler.setAdapter(mTaoAdapter);
            mTaoAdapter.setOnItemCallBackListener(new TaoSku752Adapter.ItemCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent it = new Intent(mContext, TaoDetailActivity.class);
                    // Reads from the adapter's own data, which holds every appended page, so the
                    // clicked position matches the shown product.
                    it.putExtra("id", mTaoAdapter.getmData().get(position).get_id());
                    it.putExtra("source", "0");
                    it.putExtra("objid", "0");
                    startActivity(it);
                }
            });
        } else {
            mTaoAdapter.addData(taoList);
        }
        // Returns the count kept after filtering, which loadingData uses to decide whether paging
        // ends.
        return taoList.size();
    }

    private int setDiaryData(List<CommunityStaggeredListData> list) {
        if (mDiaryAdapter == null) {
            // The parsed list is handed to the adapter as it is; later pages go through addData.
            mDiaryAdapter = new CommunityStagFragmentAdapter(mContext, list);
            mRecycler.setAdapter(mDiaryAdapter);
            mDiaryAdapter.setOnItemCallBackListener(new CommunityStagFragmentAdapter.ItemCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opening a diary passes the clicked item's url, taken from the adapter's full
                    // data, to WebUrlTypeUtil.urlToApp.
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(mDiaryAdapter.getmData().get(position).getUrl());
                }
            });
        } else {
            mDiaryAdapter.addData(list);
        }
        // The raw page size; unlike products, no diary entries are filtered out.
        return list.size();
    }
}
