/*
 * Shows search results of one type in a load-more list inside a scrollable container, fetching one
 * page at a time through LodHotIssueDataApi. The key and type come from the two-argument
 * constructor or from againSearch, while mContext is set in onCreateView, so loading needs the
 * view to exist first. Each load-more event calls lodBBsListData unless an earlier page came back
 * short. A successful reply advances mPage and then either creates the adapter or appends to it.
 * Tapping a row opens the row's app link through WebUrlTypeUtil.
 */
package com.module.community.controller.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.loadmore.LoadMoreListView;
import com.module.base.refresh.loadmore.LoadMoreListener;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.model.bean.BBsListData550;
import com.module.doctor.model.api.LodHotIssueDataApi;
import com.module.home.view.fragment.ScrollAbleFragment;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.entity.SearchResultData23;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.WebUrlTypeUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * The lint check is suppressed because the search values are passed through a non-default
 * constructor rather than through fragment arguments.
 */
@SuppressLint("ValidFragment")
public class SearchBBsFragment extends ScrollAbleFragment implements ScrollableHelper.ScrollableContainer{




    private Activity mContext;
    private String TAG="SearchBBsFragment";
    private String mKey,mType;
    private LoadMoreListView mList;
    private List<BBsListData550> mListData;
    private BBsListAdapter bBsListAdapter;
    /**
     * Page number sent with the next request. It advances only on a reply with code "1", so a page
     * whose reply has another code is requested again.
     */
    private int mPage=1;
    /**
     * Set once a page returns fewer than 20 rows, and cleared only by againSearch.
     */
    private boolean isNoMore=false;
    @Override
    public View getScrollableView() {
        return mList;
    }




    public SearchBBsFragment() {
    }

    public SearchBBsFragment(String key,String type) {
        this.mKey=key;
        this.mType=type;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs_search, container, false);
        mList=view.findViewById(R.id.bbs_search_list);
        mContext=this.getActivity();
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // With no adapter, no results have arrived yet, so there is no row to open.
                if (bBsListAdapter == null) {
                    return;
                }
                List<BBsListData550> list550s = bBsListAdapter.getmHotIssues();
                // A position equal to the row count lies past the last loaded row and is ignored.
                if (position != list550s.size()) {
                    String url = list550s.get(position).getUrl();
                    // The row opens only when its url is non-empty, but the link actually followed
                    // is appmurl.
                    if (url.length() > 0) {
                        String appmurl = list550s.get(position).getAppmurl();
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(appmurl, "0", "0");
                    }
                }
            }
        });

        mList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once isNoMore is set, later scroll-to-bottom events only end the footer and send
                // no request.
                if (!isNoMore) {
                    lodBBsListData();
                }else{
                    mList.loadMoreEnd();
                }
            }
        });


        return view;
    }

    private void lodBBsListData() {
        try {

            Log.e(TAG,"mKey == "+mKey);
            HashMap<String, Object> maps = new HashMap<>();
            // The key is URL-encoded as UTF-8. If encoding throws, the outer catch prints the
            // exception and no request is sent.
            maps.put("key", URLEncoder.encode(mKey,"utf-8"));
            maps.put("type",mType);
            maps.put("high","1");
            // The page goes out as a string; for example, mPage 2 becomes "2".
            maps.put("page", ""+mPage);
            LodHotIssueDataApi hotIss =new LodHotIssueDataApi();
            hotIss.getCallBack(mContext,maps, new BaseCallBackListener<ServerData>() {
                @Override
                public void onSuccess(ServerData serverData) {
                    Log.e(TAG,"serverData === "+serverData.toString());
                    try {
                        // Only code "1" counts as success. Any other code just finishes the
                        // footer, so the next load-more retries the same page.
                        if ("1".equals(serverData.code)) {
                            mPage++;
                            SearchResultData23 resultData = JSONUtil.TransformSingleBean(serverData.data, SearchResultData23.class);
                            // mListData holds only the latest page, and the adapter accumulates
                            // the rows.
                            mListData=resultData.getList();
                            // A null adapter means this is the first page of a search, either the
                            // first load or the first after againSearch, so a new adapter replaces
                            // whatever the list showed.
                            if (bBsListAdapter == null) {
                                bBsListAdapter = new BBsListAdapter(mContext, mListData);
                                mList.setAdapter(bBsListAdapter);
                            } else {
                                bBsListAdapter.add(mListData);
                                bBsListAdapter.notifyDataSetChanged();
                            }

                            // A page of 20 rows counts as full: a reply with 20 rows keeps loading
                            // enabled, while one with 7 rows marks the end and the footer switches
                            // to no-more.
                            if (mListData.size() < 20) {
                                isNoMore = true;
                            }
                            if (isNoMore) {
                                mList.loadMoreEnd();
                            } else {
                                mList.loadMoreComplete();
                            }

                        } else {
                            mList.loadMoreComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse error is printed and the footer is finished, so loading can be
                        // triggered again.
                        mList.loadMoreComplete();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This sets the next request to page 0. The old rows and isNoMore are dropped, so the reply
     * starts a new list.
     */
    public void againSearch(String keys) {
        this.mKey=keys;
        mPage=0;
        isNoMore=false;
        bBsListAdapter=null;
        // The request is sent at once rather than waiting for a load-more event.
        lodBBsListData();
    }


}
