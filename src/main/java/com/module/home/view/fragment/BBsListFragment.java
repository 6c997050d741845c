/*
 * Shows paged forum-post search results for a keyword and type in a drop-down list. Page 1 loads
 * when the view is created, and further pages load each time the list's bottom listener fires.
 * Each load builds a parameter map on a new thread, stores a signed JSON copy of it in the hosting
 * SearchAllActivity when there is one, and calls LodHotIssueDataApi. Callbacks keep the parsed
 * list in a field and send a message to the Handler made in onCreateView, which builds the adapter
 * for message 1 or appends to it for message 2. mPage is the shared page counter: it goes up
 * before a next-page request and back down when that request does not succeed.
 */
package com.module.home.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.google.gson.Gson;
import com.module.base.api.BaseCallBackListener;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.model.bean.BBsListData550;
import com.module.doctor.model.api.LodHotIssueDataApi;
import com.module.home.controller.activity.SearchAllActivity;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.entity.SearchResultData23;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.DropDownListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Search-BBS list fragment.
 */

@SuppressLint("ValidFragment")
public class BBsListFragment extends ScrollAbleFragment implements ScrollableHelper.ScrollableContainer {

    private String TAG = "SearchBBsFragment";

    private Activity mContext;
    private Handler mHandler;
    private BBsListAdapter bBsListAdapter;

    /**
     * First-page result, replaced by the page-1 callback and read by handler case 1; null there
     * switches to the no-data view.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();

    /**
     * Holds only the most recently fetched extra page, not the running list; the adapter does the
     * accumulating through add.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();

    private String mKey;
    private String mType;
    /**
     * One-based page number sent as "page"; it stays 1 until a next-page load runs.
     */
    private int mPage = 1;


    private DropDownListView mList;
    private LinearLayout nodataTv;


    /**
     * Key and type are sent with every request this fragment makes.
     */
    public BBsListFragment(String key, String type) {
        this.mKey = key;
        this.mType = type;
    }

    @Override
    public View getScrollableView() {
        return mList;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_list_fragment, container, false);

        mList = (DropDownListView) view.findViewById(R.id.bbs_search_list);
        nodataTv = (LinearLayout) view.findViewById(R.id.my_collect_post_tv_nodata1);
        mContext = getActivity();
        // The handler must exist before the first load, because the API callbacks send their
        // results to it.
        mHandler = getHandler();

        lodBBsListData(true);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<BBsListData550> bBsListData550s = bBsListAdapter.getmHotIssues();
                // A position equal to the list size is past the last post and opens nothing; with
                // 10 posts, only positions 0 to 9 open a link.
                if (i != bBsListData550s.size()) {
                    String url = bBsListData550s.get(i).getUrl();
                    // Only posts with a non-empty url navigate, but the link handed to
                    // WebUrlTypeUtil is appmurl.
                    if (url.length() > 0) {
                        String appmurl = bBsListData550s.get(i).getAppmurl();
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(appmurl, "0", "0");
                    }
                }


            }
        });

        mList.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lodBBsListData(false);

            }
        });

        return view;
    }


    // Loads the first page (isDonwn) or the next page on a background thread

    private void lodBBsListData(final boolean isDonwn) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                Log.e(TAG, "mKey == " + mKey);

                HashMap<String, Object> maps = new HashMap<>();
                try {
                    // The key is URL-encoded as UTF-8; if encoding throws, the map simply has no
                    // key entry.
                    maps.put("key", URLEncoder.encode(mKey, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                maps.put("type", mType);
                maps.put("high", "1");
                maps.put("page", "" + mPage);


                // The signed map is stored in slot 2 before any page increment, so on a next-page
                // load it records the previous page number.
                if (getActivity() instanceof SearchAllActivity) {
                    SearchAllActivity sa = (SearchAllActivity) getActivity();

                    String top_sahead_request_urll = new Gson().toJson(SignUtils.buildHttpParamMap(maps));
                    sa.fragmentUrlList[2] = top_sahead_request_urll;

                }


                if (isDonwn) {
                    // The first load runs only while mPage is 1; once a later page has succeeded,
                    // an isDonwn call sends no request.
                    if (mPage == 1) {
                        new LodHotIssueDataApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {
                                // Only code "1" counts as success; any other code or a parse error
                                // leaves the list unchanged and sends no message.
                                if ("1".equals(serverData.code)) {
                                    try {
                                        SearchResultData23 searchResultData23 = JSONUtil.TransformSingleBean(serverData.data, SearchResultData23.class);

                                        lvBBslistData = searchResultData23.getList();

                                        Message message = mHandler.obtainMessage(1);
                                        message.sendToTarget();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Moves to the next page before asking, e.g. from 1 to 2 after the first page.
                    mPage += 1;
                    // Replaces the page value put into the map earlier.
                    maps.put("page", "" + mPage);
                    new LodHotIssueDataApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
                        @Override
                        public void onSuccess(ServerData serverData) {
                            if ("1".equals(serverData.code)) {
                                try {
                                    SearchResultData23 searchResultData23 = JSONUtil.TransformSingleBean(serverData.data, SearchResultData23.class);
                                    lvBBslistMoreData = searchResultData23.getList();
                                    Message message = mHandler.obtainMessage(2);
                                    message.sendToTarget();
                                    // Returning here skips the rollback below.
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs on the UI thread after a non-"1" code or a parse error. For
                            // example, a failed request for page 3 sets mPage back to 2, so the
                            // next bottom event asks for page 3 again.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mPage -= 1;
                                    mList.onBottomComplete();
                                }
                            });
                        }
                    });
                }
            }
        }).start();
    }


    // 联网获取数据的handler
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 carries the first page, message 2 a further page.
                switch (msg.what) {
                    case 1:

                        // A null list shows the no-data view and hides the list; an empty non-null
                        // list still gets an empty adapter.
                        if (lvBBslistData != null) {
                            // If the fragment is detached, no adapter is built, but the bottom
                            // state is still reset.
                            if (getActivity() != null) {
                                bBsListAdapter = new BBsListAdapter(getActivity(), lvBBslistData);
                                mList.setAdapter(bBsListAdapter);
                            }
                            mList.onBottomComplete();
                        } else {
                            nodataTv.setVisibility(View.VISIBLE);
                            mList.setVisibility(View.GONE);
                        }


                        break;
                    case 2:

                        if (lvBBslistMoreData != null) {
                            // An empty page is treated as the end: no more loading, and the footer
                            // stays visible.
                            if (lvBBslistMoreData.size() > 0) {

                                // Appends to the posts the adapter already holds, then refreshes
                                // the list.
                                bBsListAdapter.add(lvBBslistMoreData);
                                bBsListAdapter.notifyDataSetChanged();
                                mList.onBottomComplete();
                            } else {
                                mList.setHasMore(false);
                                mList.setShowFooterWhenNoMore(true);
                                mList.onBottomComplete();
                            }

                        } else {
                            mList.setHasMore(false);
                            mList.setShowFooterWhenNoMore(true);
                            mList.onBottomComplete();
                        }

                        break;
                }

            }
        };
    }
}
