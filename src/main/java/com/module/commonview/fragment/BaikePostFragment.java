/*
 * Shows a paged list of posts for an encyclopedia entry through the same list api as the hospital
 * tab, with flag "6" and a fixed sort of "0". Page counting, the empty view and adapter reuse work
 * as in the hospital tab: a null adapter makes the next response build a new list, otherwise rows
 * are appended. Pull-to-refresh resets the page and adapter before loading. Tapping a post records
 * a statistics event and then opens the post's link, unless the post is marked deleted.
 */
package com.module.commonview.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.module.api.OtherListApi;
import com.module.community.controller.adapter.CommunityPostAdapter;
import com.module.community.model.bean.BBsListData550;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

/**
 * 百科攻略-帖子
 */
public class BaikePostFragment extends YMBaseFragment {

    @BindView(R.id.baike_post_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.baike_post_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.baike_post_not_view)
    LinearLayout mNotView;

    private String TAG = "BaikePostFragment";

    private String mKey;
    private String mId;
    private String mParentId;

    /**
     * Next page to request. It goes up after each successful response and is reset to 1 on
     * pull-to-refresh; setNotDataView reads it before the increment.
     */
    private int mPage = 1;

    private OtherListApi otherListApi;
    /**
     * While null, the next response builds a fresh adapter, which replaces the rows; otherwise
     * rows are appended.
     */
    private CommunityPostAdapter communityPostAdapter;

    public static BaikePostFragment newInstance(String key, String id, String parentId) {
        BaikePostFragment fragment = new BaikePostFragment();
        Bundle                  bundle   = new Bundle();
        bundle.putString("key", key);
        bundle.putString("id", id);
        bundle.putString("parentId", parentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baike_post;
    }

    @Override
    protected void initView(View view) {
        // Read back under the keys newInstance stored them with.
        mKey = getArguments().getString("key");
        mId = getArguments().getString("id");
        mParentId = getArguments().getString("parentId");

        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Same reset as the hospital tab's refresh: a null adapter plus page 1 makes the
                // next response replace the list.
                communityPostAdapter = null;
                mPage = 1;
                loadingData();
            }
        });
    }

    @Override
    protected void initData(View view) {
        // Must exist before loadingData, which reads and fills its parameter map.
        otherListApi = new OtherListApi();
        loadingData();
    }

    /**
     * Each call sets the same seven keys again, with page taken from mPage at call time, so the
     * request asks for the page after the last one received.
     */
    private void loadingData() {
        otherListApi.addData("key", mKey);
        otherListApi.addData("page", "" + mPage);
        otherListApi.addData("id", mId);
        otherListApi.addData("parentId", mParentId);
        otherListApi.addData("sort", "0");
        otherListApi.addData("kind", "0");
        otherListApi.addData("flag", "6");
        otherListApi.getCallBack(mContext, otherListApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData s) {
                // The response is dropped when mContext is null, and UI work is skipped when
                // mRefresh has been cleared by unbinding.
                if(mContext != null){
                    List<BBsListData550> hosListData = JSONUtil.jsonToArrayList(s.data, BBsListData550.class);

                    setNotDataView(hosListData);
                    mPage++;
                    if(mRefresh != null){
                        mRefresh.finishRefresh();
                        // An empty page ends load-more; any non-empty page allows another load.
                        if(hosListData.size() == 0){
                            mRefresh.finishLoadMoreWithNoMoreData();
                        }else{
                            mRefresh.finishLoadMore();
                        }
                        if(communityPostAdapter ==null){
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            mRecycler.setLayoutManager(layoutManager);

                            communityPostAdapter = new CommunityPostAdapter(mContext, hosListData);
                            mRecycler.setAdapter(communityPostAdapter);

                            communityPostAdapter.setOnItemCallBackListener(new CommunityPostAdapter.ItemCallBackListener(){
                                @Override
                                public void onItemClick(View view, int position) {
                                    // A click whose position equals the item count is ignored; any
                                    // other position indexes the adapter's current data.
                                    if(position!=communityPostAdapter.getItemCount()) {
                                        List<BBsListData550> mHotlist = communityPostAdapter.getmData();
                                        String appmurl = mHotlist.get(position).getAppmurl();
                                        HashMap<String, String> params = mHotlist.get(position).getEvent_params();
                                        params.put("id",mId);
                                        // Adds the entry id to the post's event parameters and
                                        // reports position+1 as a one-based rank, with page type
                                        // "127".
                                        YmStatistics.getInstance().tongjiApp(new EventParamData("baike_kepulist_click",""+(position+1)),params,new ActivityTypeData("127"));

                                        // An empty link means no navigation, though the statistic
                                        // above has already been sent.
                                        if (appmurl.length() > 0) {

                                            // A post whose askorshare is "404" shows a
                                            // deleted-post toast instead of opening.
                                            if ("404".equals(communityPostAdapter.getmData().get(position).getAskorshare())) {
                                                mFunctionManager.showShort("该帖子已被删除");
                                            } else {
                                                WebUrlTypeUtil.getInstance(BaikePostFragment.this.getActivity()).urlToApp(appmurl, "0", "0");
                                            }
                                        }
                                    }
                                }
                            });
                        }else{
                            communityPostAdapter.addData(hosListData);
                        }
                    }
                }
            }
        });
    }

    /**
     * The empty view replaces the list only when the first page comes back empty.
     */
    private void setNotDataView(List<BBsListData550> list) {
        if (mPage == 1 && list.size() == 0) {
            mNotView.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.GONE);
        } else {
            mNotView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
        }
    }
}
