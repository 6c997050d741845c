/*
 * Shows one tab's items in a paged, pull-to-refresh list and opens a detail screen for a tapped
 * item. newInstance stores a tab position, an id array and a type as arguments, and onCreateView
 * picks this tab's id from them. onActivityCreated calls initList, which loads page 1 and wires
 * refresh, load-more and item-click listeners. lodHotIssueData fetches on a background thread into
 * lvHotIssueData or lvHotIssueMoreData and posts a message, and the handler from getHandler then
 * builds or extends the adapter on the main thread.
 */
package com.oblanex.activity;

import com.module.commonview.activity.TaoDetailActivity591;
import com.module.home.view.LoadingProgress;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.oblanex.adpter.HomeTaoAdpter548;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.util.HttpData;
import com.oblanex.view.DropDownListView2;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kymjs.kjframe.utils.SystemTool;

public class LimitTaoFragment extends ListFragment {

    /**
     * Created lazily by startLoading and reused for every later load; dismissed only when a first
     * page arrives.
     */
    public Dialog dialog = null;
    private DropDownListView2 mlist;
    private int position;
    private HomeTaoAdpter548 hotAdpter;
    // 数据源
    private List<HomeTaoData> lvHotIssueData = new ArrayList<>();
    /**
     * Holds only the most recent extra page; the handler appends it to the adapter, which keeps
     * the running list.
     */
    private List<HomeTaoData> lvHotIssueMoreData = new ArrayList<>();
    private Handler mHandler;
    private Context mCotext;

    /**
     * One-based page counter; refresh resets it to 1 and each load-more increments it before
     * fetching.
     */
    private int mCurPage = 1;
    private String[] part2Id;
    private String partIds = "";
    private String type = "";
    /**
     * Not read anywhere in this class.
     */
    private String type_url;
    private String id = "";
    private LinearLayout nodataTv;

    /**
     * Passing values through arguments rather than fields lets the framework restore them when it
     * recreates the fragment.
     */
    public static LimitTaoFragment newInstance(int position, String[] part2Id, String type) {
        LimitTaoFragment f = new LimitTaoFragment();

        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putStringArray("part2Id", part2Id);
        b.putString("type", type);
        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_collect_tao, container,
                false);

        nodataTv = v.findViewById(R.id.my_collect_post_tv_nodata1);

        if (isAdded()) {
            // position must be a valid index into part2Id, otherwise the lookup below throws.
            position = getArguments().getInt("position");
            part2Id = getArguments().getStringArray("part2Id");
            type = getArguments().getString("type");

            partIds = part2Id[position];

            // id is what the loaders receive, so each tab fetches the data for its own entry of
            // part2Id.
            id = partIds;

        }

        return v;
    }

    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(getActivity(), R.style.MyDialog);
        }
        // The progress dialog appears only on non-Wi-Fi connections; on Wi-Fi the load runs with
        // no dialog, and stopLoading's dismiss is then harmless.
        if (!SystemTool.isWiFi(getActivity())) {
            dialog.show();
        }
    }

    /*
     * 结束加载
     */
    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCotext = getActivity();

        // The layout's list must be a DropDownListView2, since the listeners and completion calls
        // below depend on it.
        mlist = (DropDownListView2) getListView();

        initList();

    }

    /**
     * 初始化控件
     */
    void initList() {

        // The handler must exist before the first load, because the worker thread posts to it when
        // the fetch finishes.
        mHandler = getHandler();

        startLoading();
        lodHotIssueData(true);

        mlist.setOnDropDownListener(new DropDownListView2.OnDropDownListener2() {

            @Override
            public void onDropDown() {
                // Both lists are cleared and the page reset to 1 before reloading, which satisfies
                // the page check inside lodHotIssueData.
                lvHotIssueData = null;
                lvHotIssueMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHotIssueData(true);
                mlist.setHasMore(true);
            }
        });

        mlist.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the next page; for example after the first page mCurPage is 1, so this
                // call fetches page 2.
                lodHotIssueData(false);
            }
        });

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos,
                                    long arg3) {

                if (lvHotIssueData == null) {
                    return;
                }
                // With fewer than 8 items the tapped position indexes the data directly; with 8 or
                // more it is reduced by one before lookup, e.g. pos 3 opens item 2.
                if (lvHotIssueData.size() < 8) {
                    String id = lvHotIssueData.get(pos).get_id();

                    Intent it1 = new Intent();
                    // The detail screen receives the item id plus fixed source and objid values of
                    // "0".
                    it1.putExtra("id", id);
                    it1.putExtra("source", "0");
                    it1.putExtra("objid", "0");
                    it1.setClass(getActivity(), TaoDetailActivity591.class);
                    startActivity(it1);
                } else {
                    String id = lvHotIssueData.get(pos - 1).get_id();
                    Intent it1 = new Intent();
                    it1.putExtra("id", id);
                    it1.putExtra("source", "0");
                    it1.putExtra("objid", "0");
                    it1.setClass(getActivity(), TaoDetailActivity591.class);
                    startActivity(it1);
                }
            }
        });
    }

    /**
     * 加载列表数据
     */
    void lodHotIssueData(final boolean isDonwn) {
        // The worker thread writes the list fields, then posts what=1 for the first
        // page or what=2 for more. The page is chosen here on the main thread.
        final int page = isDonwn ? mCurPage : ++mCurPage;
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (isDonwn) {

                    // A refresh only loads when the page is 1, which onDropDown guarantees by
                    // resetting it first.
                    if (page == 1) {
                        // type "1" selects one loader and any other type the other; both take the
                        // tab id and page number.
                        if (type.equals("1")) {
                            lvHotIssueData = HttpData.loadLimitTaoData(id, page);
                        } else {
                            lvHotIssueData = HttpData.loadLimitTaoCollectData(id, page);
                        }
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                } else {
                    if (type.equals("1")) {
                        lvHotIssueMoreData = HttpData.loadLimitTaoData(id, page);
                    } else {
                        lvHotIssueMoreData = HttpData.loadLimitTaoCollectData(id, page);
                    }
                    mHandler.obtainMessage(2).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * 获取handler更新UI
     */
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        // Runs on the thread that created it, so adapter and list view updates from the worker's
        // messages happen on the main thread.
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
                            nodataTv.setVisibility(View.GONE);

                            // A first page with fewer than 8 items turns off both refresh and
                            // load-more; 8 or more turns both on, so a 5-item result cannot be
                            // paged further.
                            if (lvHotIssueData.size() < 8) {
                                mlist.setDropDownStyle(false);
                                mlist.setOnBottomStyle(false);
                            } else {
                                mlist.setDropDownStyle(true);// 可以刷新
                                mlist.setOnBottomStyle(true);// 可以加载更多
                            }

                            stopLoading();
                            if (getActivity() != null) {
                                // The adapter is rebuilt from the fresh list on each first-page
                                // load, skipped if the fragment has already been detached.
                                hotAdpter = new HomeTaoAdpter548(getActivity(), lvHotIssueData);
                                mlist.setAdapter(hotAdpter);

                            }
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "MM-dd HH:mm:ss");
                            // The refresh header shows the update time, e.g. "12-03 14:05:09"
                            // after the update label string.
                            mlist.onDropDownComplete(mCotext.getString(R.string.update_at)
                                    + dateFormat.format(new Date()));
                            mlist.onBottomComplete();

                        } else {
                            stopLoading();
                            // Null or empty results show the no-data view and close the refresh
                            // header.
                            nodataTv.setVisibility(View.VISIBLE);
                            mlist.onDropDownComplete();
                        }
                        break;
                    case 2:
                        if (lvHotIssueMoreData != null
                                && lvHotIssueMoreData.size() > 0) {
                            // hotAdpter exists only after a first page was shown, so load-more
                            // depends on a successful first load.
                            hotAdpter.add(lvHotIssueMoreData);
                            hotAdpter.notifyDataSetChanged();
                            mlist.onBottomComplete();
                        } else {
                            // An empty or failed extra page marks the list as finished and shows
                            // the footer instead of loading again.
                            mlist.setHasMore(false);
                            mlist.setShowFooterWhenNoMore(true);
                            mlist.onBottomComplete();
                        }
                        break;

                    default:
                        break;
                }
            }

        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPageEnd call in onPause under the same page label.
        MobclickAgent.onPageStart("MainScreen"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("MainScreen");
    }
}
