/*
 * Shows the diary posts of one discussion group in a pull-to-refresh list and opens a post's
 * detail screen when an item is tapped. The group id and name arrive as intent extras, and
 * initList wires the list callbacks and starts the first load. lodBBsListData550 fetches a page on
 * a background thread, stores it in lvBBslistData or lvBBslistMoreData, and posts message 1 or 2
 * to the Handler from getHandler, which updates the adapter and list footer. The page counter
 * mCurPage and the two list fields are shared between the UI thread and these worker threads.
 */
package com.oblanex.activity;

import com.module.commonview.activity.BBsDetailActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.util.HttpData;
import com.oblanex.view.DropDownListView;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

/**
 * 讨论组 --> 日记帖列表
 */
public class DisGroupExperienceActivity extends BaseActivity {
    private final String TAG = "DisGroupExperienceActivity";
    @BindView(id = R.id.group_expeience_back)
    private RelativeLayout back;

    @BindView(id = R.id.group_expeience_list_view)
    private DropDownListView groupDetailList;
    private BBsListAdapter bbsListAdapter;

    @BindView(id = R.id.group_expeience_top_title)
    private TextView titleNameTv;
    private Context mContext;
    private Handler mHandler;

    /**
     * Group id from the "partId" extra, sent with every page request.
     */
    private String partId;
    /**
     * Number of the last requested page: starts at 1, is reset to 1 on pull-down and goes up by
     * one for each load-more.
     */
    private int mCurPage = 1;

    private String partName;

    /**
     * Posts of the first page. The worker thread sets it, and the Handler and item click listener
     * read it. It is null after a pull-down until the reload returns.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<BBsListData550>();
    /**
     * Posts of the latest load-more page, appended to the adapter when message 2 arrives.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<BBsListData550>();

    /**
     * Loading dialog, created on first use by startLoading and reused after that.
     */
    public Dialog dialog = null;

    @Override
    public void setRootView() {
        this.setContentView(R.layout.acty_group_experience);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        Intent it1 = getIntent();
        partId = it1.getStringExtra("partId");
        partName = it1.getStringExtra("partName");

        // Must run after the extras are read, because the first request sends partId.
        initList();

        titleNameTv.setText(partName + "日记帖");

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        // Swiping the layout away finishes the activity directly, alongside the back button.
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout
                .setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

                    @Override
                    public void onSildingFinish() {

                        DisGroupExperienceActivity.this.finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation for the screen being revealed, and a slide-right exit for this one.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /***************************************************************************
     * 显示加载的进度条
     * 
     */
    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }
        // The dialog is shown only when the device is not on WiFi, so loads over WiFi show no
        // spinner; stopLoading dismisses it whenever it exists.
        if (!SystemTool.isWiFi(mContext)) {
            dialog.show();
        }
    }

    /*******************************************************************************
     * 关闭加载进度条
     * 
     */
    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // 初始化列表
    void initList() {

        // The Handler must exist before the first load, because the worker thread posts to
        // mHandler as soon as its data returns.
        mHandler = getHandler();

        startLoading();
        lodBBsListData550(true);

        groupDetailList
                .setOnDropDownListener(new DropDownListView.OnDropDownListener() {
                    @Override
                    public void onDropDown() {

                        // Clearing both lists and setting mCurPage to 1 makes the next call fetch
                        // page 1, and item taps are ignored until message 1 refills lvBBslistData.
                        lvBBslistData = null;
                        lvBBslistMoreData = null;
                        mCurPage = 1;

                        startLoading();
                        lodBBsListData550(true);
                        // Turns load-more back on, since message 2 switches it off after an empty
                        // page.
                        groupDetailList.setHasMore(true);
                    }
                });

        groupDetailList.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passing false makes lodBBsListData550 pre-increment mCurPage, so the first
                // bottom tap after the initial load asks for page 2.
                lodBBsListData550(false);
            }
        });

        groupDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos,
                    long arg3) {

                if (lvBBslistData == null) {
                    return;
                }
                // With 9 or more posts, handleMessage turns the drop-down style on, and the tapped
                // position is then shifted down by one before reading lvBBslistData. With fewer
                // posts the position is used as is. For example, with 12 posts a tap at position 3
                // opens lvBBslistData.get(2).
                if (lvBBslistData.size() < 9) {
                    String url = lvBBslistData.get(pos).getUrl();
                    String qid = lvBBslistData.get(pos).getQ_id();

                    // The detail screen receives the post's url and q_id as the "url" and "qid"
                    // extras.
                    Intent it = new Intent();
                    it.putExtra("url", url);
                    it.putExtra("qid", qid);
                    it.setClass(mContext, BBsDetailActivity.class);
                    startActivity(it);

                } else {
                    String url = lvBBslistData.get(pos - 1).getUrl();
                    String qid = lvBBslistData.get(pos - 1).getQ_id();

                    Intent it = new Intent();
                    it.putExtra("url", url);
                    it.putExtra("qid", qid);
                    it.setClass(mContext, BBsDetailActivity.class);
                    startActivity(it);
                }
            }
        });
    }

    // 加载日记帖列表数据
    void lodBBsListData550(final boolean isDonwn) {

        // The page is chosen on the UI thread before the worker starts. A refresh uses mCurPage
        // unchanged, and load-more pre-increments it: mCurPage 1 gives page 2 and leaves mCurPage
        // at 2.
        final int page = isDonwn ? mCurPage : ++mCurPage;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both refresh callers leave mCurPage at 1 first, so the page check passes for
                // them.
                if (isDonwn) {
                    // 刷新执行代码
                    if (page == 1) {
                        // Replaces lvBBslistData on the worker thread; message 1 then has the
                        // Handler read it.
                        lvBBslistData = HttpData.loadHotData("2", partId,
                                page);
                        mHandler.obtainMessage(1).sendToTarget();
                    }

                } else {
                    // 加载更多执行代码

                    lvBBslistMoreData = HttpData.loadHotData("2", partId,
                            page);
                    // Message 2 tells the Handler to append lvBBslistMoreData.
                    mHandler.obtainMessage(2).sendToTarget();
                }
            }
        }).start();
    }

    // 处理线程消息
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {

        // The Handler binds to the looper of the creating thread. getHandler is called from
        // initList during onCreate, so handleMessage runs on the main thread, where views may be
        // changed.
        return new Handler() {

            @Override
            @SuppressLint({ "NewApi", "SimpleDateFormat" })
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 1:
                    if (lvBBslistData != null && lvBBslistData.size() > 0) {
                        // Fewer than 9 posts turns both drop-down and load-more styles off, and 9
                        // or more turns them on. For example, a first page of 5 posts leaves both
                        // off.
                        if (lvBBslistData.size() < 9) {
                            groupDetailList.setDropDownStyle(false);
                            groupDetailList.setOnBottomStyle(false);
                        } else {
                            groupDetailList.setDropDownStyle(true);
                            groupDetailList.setOnBottomStyle(true);
                        }

                        stopLoading();
                        // A new adapter is built on each refresh, so pages appended earlier are
                        // dropped from the list.
                        bbsListAdapter = new BBsListAdapter(mContext,
                                lvBBslistData);

                        groupDetailList.setAdapter(bbsListAdapter);

                        // Stamps the refresh header with the update_at string followed by the
                        // current month-day hour:minute:second.
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "MM-dd HH:mm:ss");

                        groupDetailList.onDropDownComplete(getString(R.string.update_at)
                                + dateFormat.format(new Date()));

                        groupDetailList.onBottomComplete();
                    } else {
                        // For a null or empty first page, both styles go off, a toast says loading
                        // is finished, and the adapter is cleared.
                        groupDetailList.setDropDownStyle(false);
                        groupDetailList.setOnBottomStyle(false);

                        stopLoading();
                        ViewInject.toast("数据已加载完毕");
                        groupDetailList.setAdapter(null);
                    }

                    break;
                case 2:
                    if (lvBBslistMoreData != null
                            && lvBBslistMoreData.size() > 0) {

                        // Appends to the adapter built by a non-empty message 1, then refreshes
                        // the list.
                        bbsListAdapter.add(lvBBslistMoreData);
                        bbsListAdapter.notifyDataSetChanged();

                        groupDetailList.onBottomComplete();

                    } else {
                        // An empty or null page ends paging: hasMore is cleared and the footer
                        // stays visible.
                        groupDetailList.setHasMore(false);
                        groupDetailList.setShowFooterWhenNoMore(true);

                        groupDetailList.onBottomComplete();

                    }

                    break;
                }
            }
        };
    }

    /***************************************************************************
     * 页面统计--进入页面
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to the three analytics SDKs. Each call pairs with the matching
        // call in onPause.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    /***************************************************************************
     * 页面统计--离开页面
     */
    @Override
    public void onPause() {
        // Reports leaving the page to the same three SDKs, in the same order as onResume.
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

}
