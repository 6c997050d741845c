/*
 * Shows one user's posts in a two-column staggered grid, either the posts they wrote or the posts
 * they liked, chosen by the "pos" argument. The flow is: newInstance stores "id" and "pos";
 * initView reads them and wires load-more and scrolling; initData makes the first request. Both
 * modes send their response to upDataRecycleView, which parses it, updates the paging state and
 * footer, and shows an empty message when needed. It then passes the items to dataToview, which
 * builds the grid on the first call and appends on later calls.
 */
package com.module.community.controller.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.community.controller.api.MyPersonCenter2Api;
import com.module.community.controller.api.MyPersonCenterLikeApi;
import com.module.community.model.bean.BBsListData550;
import com.module.home.controller.adapter.PersonCenterStaggeredAdapter;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zfdang.multiple_images_selector.YMStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * @Describe 作者或者喜欢
 */
public class PersonCenterFragment extends YMBaseFragment {
    @BindView(R.id.person_frag_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private MyPersonCenter2Api myPersonCenter2Api;
    private MyPersonCenterLikeApi myPersonCenterLikeApi;
    /**
     * 0 loads authored posts page by page through loadData0; any other value loads liked posts by
     * cursor through loadData1. It also picks the empty message and is passed to the adapter as a
     * string.
     */
    private int mPos = 0;
    private String myId;
    /**
     * Cursor sent as last_post_id in liked mode. It starts at "0" and becomes the _id of the last
     * item of each non-empty response.
     */
    private String mPost_last_id = "0";
    /**
     * Starts at 1 and grows by one before each load-more in both modes. loadData1 never sends it,
     * but upDataRecycleView uses it to tell the first load from later ones.
     */
    private int mPage = 1;
    private String TAG = "PersonCenterFragment";
    @BindView(R.id.tv_empty_tips)
    TextView tv_empty_tips;
    private YMStaggeredGridLayoutManager staggeredGridLayoutManager;
    private PersonCenterStaggeredAdapter homeStaggeredAdapter;

    public static PersonCenterFragment newInstance(String id, int pos) {
        PersonCenterFragment bbsUserListFragment2 = new PersonCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("pos", pos);
        bbsUserListFragment2.setArguments(bundle);
        return bbsUserListFragment2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_fragment_list_view;
    }

    @Override
    protected void initView(View view) {
        myPersonCenter2Api = new MyPersonCenter2Api();
        myPersonCenterLikeApi = new MyPersonCenterLikeApi();
        myId = getArguments().getString("id");
        mPos = getArguments().getInt("pos");
        // Keeps the SmartRefreshLayout footer following the content once no more data has been
        // signalled.
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so loadData0 asks for the next page, for example
                // page 2 after the first load.
                mPage = mPage + 1;
                if (mPos == 0) {
                    loadData0();
                } else {
                    loadData1();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Two entries because the grid has two spans; the layout manager writes the first
                // fully visible position of each column into its slot.
                int[] lastPosition = new int[2];
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPosition);
                // When either column's first fully visible item is position 1, near the top, the
                // span assignments are cleared so the columns are laid out again.
                if (lastPosition[0] == 1 || lastPosition[1] == 1) {
                    //触发重新布局
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    @Override
    protected void initData(View view) {
        // Depends on myId and mPos having already been read from the arguments in initView.
        if (mPos == 0) {
            loadData0();
        } else {
            loadData1();
        }
    }

    private void loadData0() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", myId);
        params.put("page", mPage + "");
        myPersonCenter2Api.getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Skips the UI update when mContext is null, so a late response does not touch the
                // views.
                if (mContext != null) {
                    upDataRecycleView(serverData);
                }
            }
        });
    }

    private void loadData1() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", myId);
        params.put("last_post_id", mPost_last_id);
        myPersonCenterLikeApi.getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (mContext != null) {
                    upDataRecycleView(serverData);
                }
            }
        });
    }

    /**
     * @param serverData 数据
     * @Describe 处理数据
     */
    private void upDataRecycleView(ServerData serverData) {
        // Items are parsed only when code is "1" and data is non-empty; any other response falls
        // to the else branch.
        if ("1".equals(serverData.code) && !TextUtils.isEmpty(serverData.data)) {
            List<BBsListData550> bBsListData550 = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
            // An empty list marks the end of the feed, so load-more is closed for good.
            if (bBsListData550.size() == 0) {
                if (mRefresh != null) {
                    mRefresh.finishLoadMoreWithNoMoreData();
                }
                // The empty message appears only when nothing came on the first load; an empty
                // later page just hides it.
                if (mPage == 1) {
                    String content;
                    if (mPos == 0) {
                        content = "暂无作者发布内容~";
                    } else {
                        content = "暂无喜欢内容~";
                    }
                    tv_empty_tips.setText(content);
                    tv_empty_tips.setVisibility(View.VISIBLE);
                } else {
                    tv_empty_tips.setVisibility(View.GONE);
                }
            } else {
                // The last item's _id becomes the cursor for the next liked-mode request.
                BBsListData550 bBsListData = bBsListData550.get(bBsListData550.size() - 1);
                mPost_last_id = bBsListData.get_id();
                if (mRefresh != null) {
                    mRefresh.finishLoadMore();
                }
            }
            // Runs for an empty list too, so a first load with no items still builds the adapter
            // and layout.
            dataToview((ArrayList<BBsListData550>) bBsListData550);
        } else {
            // A failed code or empty data always shows the message and stops load-more, whatever
            // the page.
            String content;
            if (mPos == 0) {
                content = "暂无作者发布内容~";
            } else {
                content = "暂无喜欢内容~";
            }
            tv_empty_tips.setText(content);
            tv_empty_tips.setVisibility(View.VISIBLE);
            if (mRefresh != null) {
                mRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * @Describe 帖子处理data
     */
    private void dataToview(ArrayList<BBsListData550> list) {
        // The first call builds the layout manager, adapter, click handling and spacing. Every
        // later call only appends items.
        if (homeStaggeredAdapter == null) {
            staggeredGridLayoutManager = new YMStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
            // GAP_HANDLING_NONE stops the layout manager from moving items to close gaps; the
            // scroll listener in initView re-lays the columns instead.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            homeStaggeredAdapter = new PersonCenterStaggeredAdapter(mContext, list, mPos + "");
            if (mRecyclerView != null && mRecyclerView.getItemAnimator() != null) {
                DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mRecyclerView.getItemAnimator();
                // Turning off change animations keeps item updates from cross-fading.
                itemAnimator.setSupportsChangeAnimations(false);
            }
            if (mRecyclerView != null) {
                // The adapter shares the list's recycled view pool, and up to 20 off-screen views
                // are cached before recycling.
                homeStaggeredAdapter.setRecycleviewPool(mRecyclerView.getRecycledViewPool());
                mRecyclerView.setItemViewCacheSize(20);
                mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                mRecyclerView.setAdapter(homeStaggeredAdapter);
            }
            homeStaggeredAdapter.setOnItemClickListener(new PersonCenterStaggeredAdapter.OnItemClickListener() {
                @Override
                public void onItemListener(View view, int position) {
                    // The click is ignored when the adapter has no data or the item has an empty
                    // appmurl; otherwise the URL is passed to WebUrlTypeUtil.
                    if (homeStaggeredAdapter.getData() != null && homeStaggeredAdapter.getData().size() > 0) {
                        if (!TextUtils.isEmpty(homeStaggeredAdapter.getData().get(position).getAppmurl())) {
                            WebUrlTypeUtil.getInstance(getContext()).urlToApp(homeStaggeredAdapter.getData().get(position).getAppmurl());
                        }
                    }
                }
            });
            // Adding spacing only when none exists prevents the offsets from stacking.
            if (mRecyclerView != null && mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        int spanIndex = layoutParams.getSpanIndex();
                        // A span index of -1 means no column is assigned yet, so the offsets stay
                        // zero.
                        if (spanIndex != -1) {
                            // Both columns get 4.5dp on each side, which gives 9dp between the
                            // columns and 4.5dp at each outer edge.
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
        } else {
            // Empty lists are not appended.
            if (list != null && list.size() > 0) {
                homeStaggeredAdapter.addList(list);
            }
        }
    }
}
