/*
 * Shows one home-page tab as a list that loads more rows at the bottom: tab 0 lists recommendation
 * entries backed by the activity's shared tuijshare list, and every other tab lists diary posts.
 * onCreateView reads the tab's arguments and either requests page 1 or, when offline, replays the
 * cached page-1 JSON. dataToview parses that JSON, installs the matching adapter and wires the
 * click handlers. Reaching the bottom calls loadData(false), whose parsed page goes through
 * mHandler to append rows and end the footer's loading state. Clicks that open a profile remember
 * the row in mTempPos, so that onActivityResult and isFocu can re-query that user's follow state
 * and patch the row.
 */
package com.module.home.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.commonview.module.api.IsFocuApi;
import com.module.commonview.module.bean.IsFocuData;
import com.module.community.controller.activity.PersonCenterActivity641;
import com.module.community.model.bean.BBsListData550;
import com.module.doctor.controller.adapter.DiaryListAdapter;
import com.module.home.controller.activity.HomeActivity623;
import com.module.home.controller.adapter.HomeTuiJianAdpter623;
import com.module.home.model.api.LoadDataApi;
import com.module.home.model.bean.TuijHosDoc;
import com.module.home.model.bean.TuijHosTao;
import com.module.home.model.bean.TuijOther;
import com.module.home.model.bean.TuijPost;
import com.module.home.model.bean.Tuijshare;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.DropDownListView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.utils.SystemTool;

import simplecache.ACache;

/**
 * Hands its list to the scrollable header container through getScrollableView.
 */
public class ListHomeFragment extends ScrollAbleFragment implements ScrollableHelper.ScrollableContainer {

    private String TAG = "ListHomeFragment";

    /**
     * Public so the host can reach it, and also returned as the scrollable child.
     */
    public DropDownListView mListview;
    /**
     * 0 selects the recommendation adapter and its click handlers, and any other value selects the
     * diary adapter. It also decides which list field and which handler message a load-more result
     * uses.
     */
    private int fragPos; // 标识第几个fragment
    private HomeTuiJianAdpter623 homeTuiJianAdpter;
    private DiaryListAdapter homeOtherAdpter;
    /**
     * Parsed page-1 JSON. It is the adapter data for non-zero tabs, while on tab 0 it only
     * supplies q_id values for hos-doc click statistics.
     */
    private List<BBsListData550> lvHomeDiaryData;
    /**
     * Scratch lists for the latest load-more page, written in the network callback and read in
     * mHandler. They are set to null on a parse failure so the handler ends paging.
     */
    private List<TuijPost> tuijDatas;
    private List<BBsListData550> diaryDatas;
    private String partId;
    private String city;
    private ACache mCache;
    /**
     * Page number sent to the server; it starts at 1 and rises by one per load-more.
     */
    public   int mCurPage = 1;
    /**
     * Row whose user may be followed on the profile screen, with -1 meaning none is pending.
     * Clicks set it, onActivityResult and isFocu read it, and it is reset after the follow-state
     * reply.
     */
    private int mTempPos = -1;

    /**
     * Packs city, part and tab position into the arguments bundle, so onCreateView can read them
     * back even after the system recreates the fragment.
     */
    public static ListHomeFragment newInstance(String city, String partId, int pos) {
        ListHomeFragment listFragment = new ListHomeFragment();
        Bundle b = new Bundle();
        b.putString("partId", partId);
        b.putString("city", city);
        b.putInt("pos", pos);

        Log.d("ListHomeFragment", "partId==" + partId);

        listFragment.setArguments(b);
        return listFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list1, container, false);
        mListview = view.findViewById(R.id.listview);

        mCache = ACache.get(getActivity());


        // Fires when the list reaches its bottom; passing false fetches the next page instead of
        // refreshing.
        mListview.setOnBottomListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadData(false);
            }
        });

        // Arguments must be read before the first load below, because the request and the cache
        // key both use partId and city.
        if (isAdded()) {
            city = getArguments().getString("city");
            partId = getArguments().getString("partId");
            fragPos = getArguments().getInt("pos");
        }

        // With no network, the last page-1 response cached for this partId is rendered instead. If
        // nothing is cached, the list stays empty with no adapter.
        if (SystemTool.checkNet(getActivity())) {
            loadData(true);
        } else {
            String homejson = mCache.getAsString("home_diarylist_json" + partId);
            if (homejson != null) {
                dataToview(homejson);
            }
        }


        return view;
    }


    /**
     * isDonwn true requests the current page (page 1 on first load) and, on success, caches it and
     * builds the adapters. false first advances mCurPage, then appends the result through
     * mHandler.
     */
    void loadData(final boolean isDonwn) {

        if (!isDonwn) {
            mCurPage++;
        }

        String s = FinalConstant.HOME_DIARY_LIST;
        Log.e(TAG, "partId == " + partId);
        Log.e(TAG, "city == " + city);
        Log.e(TAG, "page == " + mCurPage);
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("partId", partId);
        // City is URL-encoded because it is sent as a request value; partId and page are sent as
        // they are.
        keyValues.put("city", URLEncoder.encode(city));
        keyValues.put("page", "" + mCurPage);

        new LoadDataApi().getCallBack(getActivity(), keyValues, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (serverData != null) {
                    try {
                        // A refresh response is used only while mCurPage is 1; on any other page
                        // it is dropped.
                        if (isDonwn) {
                            if (mCurPage == 1) {
                                // Cached for 86,400 seconds (24 hours) under a key per partId,
                                // whatever the code field says, so the offline path in
                                // onCreateView can render it.
                                mCache.put("home_diarylist_json" + partId, serverData.data, 60 * 60 * 24);
                                // Only a code of "1" builds the list; any other code still leaves
                                // the cache written.
                                if ("1".equals(serverData.code)) {
                                    dataToview(serverData.data);
                                }
                            }
                        } else {
                            Message msg = null;
                            // Tab 0 parses TuijPost items and posts message 1, while other tabs
                            // parse BBsListData550 items and post message 2. This matches the
                            // adapter that dataToview installed.
                            if (fragPos == 0) {
                                tuijDatas = JSONUtil.transTuijPost(serverData.data);
                                msg = mHandler.obtainMessage(1);
                                msg.sendToTarget();
                            } else {
                                diaryDatas = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
                                msg = mHandler.obtainMessage(2);
                                msg.sendToTarget();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a failed load-more, both lists are nulled and the same message is
                        // still sent. The handler then marks "no more" and clears the footer's
                        // loading state instead of leaving it waiting.
                        if (!isDonwn) {
                            tuijDatas = null;
                            diaryDatas = null;
                            mHandler.obtainMessage(fragPos == 0 ? 1 : 2).sendToTarget();
                        }
                    }
                }
            }
        });
    }


    /**
     * Built with the default constructor in a field initializer, so it runs messages on the looper
     * of the thread that creates the fragment. The adapters are changed only here, not inside the
     * network callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each post is wrapped in its own Tuijshare because the recommendation adapter
                    // holds Tuijshare rows; a page of 10 posts adds 10 rows.
                    if (tuijDatas != null && tuijDatas.size() > 0) {
                        for (int i = 0; i < tuijDatas.size(); i++) {
                            Tuijshare tuijshare = new Tuijshare();
                            tuijshare.setPost(tuijDatas.get(i));
                            homeTuiJianAdpter.add(tuijshare);
                        }
                        homeTuiJianAdpter.notifyDataSetChanged();
                    } else {
                        // An empty or null page turns off further bottom loads and shows the
                        // no-more footer.
                        mListview.setHasMore(false);
                        mListview.setShowFooterWhenNoMore(true);
                    }
                    // Called on every outcome so the list can accept its next bottom event.
                    mListview.onBottomComplete();
                    break;
                case 2:
                    if (diaryDatas != null && diaryDatas.size() > 0) {
                        // Unlike case 1, the whole page is added in one call without wrapping.
                        homeOtherAdpter.add(diaryDatas);
                        homeOtherAdpter.notifyDataSetChanged();
                    } else {
                        mListview.setHasMore(false);
                        mListview.setShowFooterWhenNoMore(true);
                    }
                    mListview.onBottomComplete();
                    break;
            }

        }
    };


    /**
     * Parses page-1 JSON and, if still attached, installs the tab's adapter and listeners. It has
     * to run before any load-more, because mHandler uses the adapters created here. The activity
     * is cast to HomeActivity623, whose tuijshare list backs tab 0.
     */
    void dataToview(String json) {
        try {
            lvHomeDiaryData = JSONUtil.jsonToArrayList(json, BBsListData550.class);
            if (getActivity() != null) {
                final HomeActivity623 activity = (HomeActivity623) getActivity();

                if (fragPos == 0) {
                    // This adapter reads the activity's tuijshare list, not the JSON just parsed.
                    homeTuiJianAdpter = new HomeTuiJianAdpter623(getActivity(), activity.tuijshare);
                    mListview.setAdapter(homeTuiJianAdpter);

                    mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        @Instrumented
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            VdsAgent.onItemClick(this, parent, view, position, id);
                            // Rows that carry a hos_doc take no action here; their taps are
                            // handled by the hos-doc listeners set below.
                            if (position < activity.tuijshare.size()) {
                                Tuijshare tuijshare = activity.tuijshare.get(position);
                                TuijPost post = tuijshare.getPost();
                                TuijHosDoc hos_doc = tuijshare.getHos_doc();
                                TuijOther other = tuijshare.getOther();

                                if (hos_doc == null) {
                                    // Entries with an "other" block just open its URL. Only plain
                                    // posts get the double-click guard, the statistics and
                                    // mTempPos.
                                    if (other != null) {
                                        String url = other.getUrl();
                                        Log.d("www", url);
                                        WebUrlTypeUtil.getInstance(getActivity()).urlToApp(url, "1", "0");
                                    } else {

                                        if (Utils.isFastDoubleClick()) {
                                            return;
                                        }

                                        mTempPos = position;

                                        String url = post.getUrl();
                                        String qid = post.getQ_id();
                                        String appmurl = post.getAppmurl();
                                        Log.e(TAG, "url111 === " + url);
                                        Log.e(TAG, "appmurl === " + appmurl);
                                        Log.e(TAG, "qid111 === " + qid);
                                        // Statistics use a 1-based position, so a tap on row 0
                                        // reports "1".
                                        Utils.tongjiApp(getActivity(), "bms", "home|share_" + partId + "|" + (position + 1) + "|" + FinalConstant1.YUEMEI_MARKET + "|android", post.getBmsid(), "");
                                        StatService.onEvent(getActivity(), "066", "" + (position + 1), 1);
                                        WebUrlTypeUtil.getInstance(getContext()).urlToApp(appmurl, "1", "0");
                                    }
                                }
                            }
                        }
                    });

                    homeTuiJianAdpter.setOnHosDocClickListener(new HomeTuiJianAdpter623.OnHosDocClickListener() {
                        @Override
                        public void onHosDocClick(View v, int pos) {
                            // The q_id comes from lvHomeDiaryData, with "" when pos is past its
                            // end, while the URL comes from tuijshare at the same index.
                            String qid = pos < lvHomeDiaryData.size() ? lvHomeDiaryData.get(pos).getQ_id() : "";
                            Utils.tongjiApp(getActivity(), "share_" + qid, "" + (pos + 1), "home", "");
                            WebUrlTypeUtil.getInstance(getActivity()).urlToApp(activity.tuijshare.get(pos).getHos_doc().getUrl(), "1", "0");
                        }
                    });

                    homeTuiJianAdpter.setOnHosDocItemClickListener(new HomeTuiJianAdpter623.OnHosDocItemClickListener() {
                        @Override
                        public void onHosDocItemClick(View v, int pos, int itemPos) {
                            if (Utils.isFastDoubleClick()) return;
                            List<TuijHosTao> tao = activity.tuijshare.get(pos).getHos_doc().getTao();
                            String _id = tao.get(itemPos).get_id();
                            // The label joins a 1-based row with a 0-based item: pos 2 and itemPos
                            // 0 give "3-0".
                            Utils.tongjiApp(getActivity(), "share_" + _id, (pos + 1) + "-" + itemPos, "home", "");
                            StatService.onEvent(getActivity(), "066", (pos + 1) + "-" + itemPos, 1);
                            Intent it2 = new Intent();
                            it2.putExtra("id", _id);
                            it2.putExtra("source", "1");
                            it2.putExtra("objid", "0");
                            // Opens the detail screen with the tapped item's id, source "1" and
                            // objid "0".
                            it2.setClass(getActivity(), TaoDetailActivity591.class);
                            startActivity(it2);
                        }
                    });

                    homeTuiJianAdpter.setOnItemMoreClickListener(new HomeTuiJianAdpter623.onItemMoreClickListener() {
                        @Override
                        public void onItemMoreClick(int topPos, int buttomPos) {
                            TuijHosDoc super_hos = activity.tuijshare.get(topPos).getHos_doc();
                            List<TuijHosTao> tao = super_hos.getTao();
                            // Uses the same row-item label form as the item tap, e.g. topPos 0 and
                            // buttomPos 1 give "1-1".
                            StatService.onEvent(getActivity(), "066", (topPos + 1) + "-" + buttomPos, 1);
                            WebUrlTypeUtil.getInstance(getActivity()).urlToApp(super_hos.getUrl(), "1", "0");
                        }
                    });

                    homeTuiJianAdpter.setOnItemPersonClickListener(new HomeTuiJianAdpter623.OnItemPersonClickListener() {
                        @Override
                        public void onItemPersonClick(String id, int topPos) {

                            mTempPos = topPos;

                            Intent intent = new Intent(activity, PersonCenterActivity641.class);
                            intent.putExtra("id", id);
                            // Because the activity starts this request, result 18 is delivered to
                            // HomeActivity623, and this fragment's onActivityResult sees it only
                            // if the activity passes it on.
                            activity.startActivityForResult(intent, 18);
                        }
                    });

                } else {
                    // Diary tabs bind directly to lvHomeDiaryData, so row indexes here match that
                    // list.
                    homeOtherAdpter = new DiaryListAdapter(getActivity(), lvHomeDiaryData, "");
                    mListview.setAdapter(homeOtherAdpter);

                    homeOtherAdpter.setOnItemPersonClickListener(new DiaryListAdapter.OnItemPersonClickListener() {
                        @Override
                        public void onItemPersonClick(String user_id, int pos) {
                            mTempPos = pos;
                            Intent intent = new Intent(activity, PersonCenterActivity641.class);
                            intent.putExtra("id", user_id);
                            activity.startActivityForResult(intent, 18);

                        }
                    });


                    mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        @Instrumented
                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                            VdsAgent.onItemClick(this, parent, view, i, id);

                            if (Utils.isFastDoubleClick()) {
                                return;
                            }

                            // The bound is taken from lvHomeDiaryData, where the URL comes from.
                            if (lvHomeDiaryData.size() > i) {
                                // The recommendation statistic is sent only when the shared list
                                // has a post at the same index; the navigation below does not
                                // depend on it.
                                if (activity.tuijshare.size() > i) {
                                    Tuijshare tuijshare = activity.tuijshare.get(i);
                                    if (tuijshare != null && tuijshare.getPost() != null) {
                                        Utils.tongjiApp(getActivity(), "bms", "home|share_" + partId + "|" + (i + 1) + "|" + FinalConstant1.YUEMEI_MARKET + "|android", tuijshare.getPost().getBmsid(), "");
                                    }
                                }

                                mTempPos = i;

                                String appmurl = lvHomeDiaryData.get(i).getAppmurl();
                                StatService.onEvent(getActivity(), "066", "" + (i + 1), 1);
                                WebUrlTypeUtil.getInstance(getContext()).urlToApp(appmurl, "1", "0");
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Any parse or cast failure is logged and leaves the list without an adapter.
            e.printStackTrace();
            Log.d(TAG, e.toString());
        }
    }

    @Override
    public View getScrollableView() {
        return mListview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView == " + partId);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop == " + partId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy == " + partId);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach == " + partId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Resetting to 1 lets a refresh after recreation pass the page-1 check in loadData, and
        // paging then restarts from page 2.
        mCurPage = 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode === " + requestCode);
        Log.e(TAG, "resultCode === " + resultCode);
        HomeActivity623 activity = (HomeActivity623) getActivity();
        // 用户详情页关注用户后返回，刷新页面
        if (requestCode == 10 || (requestCode == 18 && resultCode == 100) ) {
            if (mTempPos >= 0) {
                // Tab 0 takes the user from the shared tuijshare post at mTempPos. Otherwise,
                // including tab 0 with a null shared list, the user comes from lvHomeDiaryData.
                if (fragPos == 0 && activity.tuijshare != null) {
                    TuijPost post = activity.tuijshare.get(mTempPos).getPost();
                    if (post != null) {
                        isFocu(post.getUser_id());
                    }
                } else {
                    isFocu(lvHomeDiaryData.get(mTempPos).getUser_id());
                }
            }
        }
    }

    /**
     * Asks the server for the follow state of the given user with type "6". The reply patches the
     * row at mTempPos as it stands when the reply arrives, not when the request was sent.
     */
    private void isFocu(String id) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("objid", id);
        stringObjectHashMap.put("type", "6");
        new IsFocuApi().getCallBack(getActivity(), stringObjectHashMap, new BaseCallBackListener<IsFocuData>() {
            @Override
            public void onSuccess(IsFocuData isFocuData) {
                if (fragPos == 0) {
                    homeTuiJianAdpter.setEachFollowing(mTempPos, isFocuData.getFolowing());
                } else {
                    homeOtherAdpter.setEachFollowing(mTempPos, isFocuData.getFolowing());
                }
                // Cleared so that a later result without a new click does not patch a stale row.
                mTempPos = -1;
            }
        });
    }

}
