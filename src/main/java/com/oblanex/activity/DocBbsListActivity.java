/*
 * Lists the posts of one doctor, identified by the "docid" extra, in a pull-to-refresh list and
 * opens a post's detail screen on tap. onCreate only reads the extras and sets the title. onResume
 * calls initList, which resets paging, installs the listeners and a new Handler, and loads page 1,
 * so the list is refetched each time the screen returns to the foreground. lodBBsListData550
 * fetches on a background thread and posts message 1 for the first page or 2 for the next one. The
 * Handler then fills the adapter or shows the no-data view.
 */
package com.oblanex.activity;
import com.module.home.view.LoadingProgress;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.util.Cfg;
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
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

public class DocBbsListActivity extends BaseActivity {
    private final String TAG = "DocBbsListActivity";
    @BindView(id = R.id.my_bbs_back)
    private RelativeLayout back;

    @BindView(id = R.id.my_bbs_list_view)
    private DropDownListView homeList;
    private BBsListAdapter bbsListAdapter;

    private Context mContext;
    private Handler mHandler;

    private String uid;
    /**
     * Page counter: initList sets it to 1, and the worker thread increments it before each
     * load-more request.
     */
    private int mCurPage = 1;

    @BindView(id = R.id.doc_bbs_list_title_tv)
    private TextView titleTv;
    /**
     * Doctor id from the "docid" extra, sent with every page request.
     */
    private String docid;
    private String docname;

    @BindView(id = R.id.mybbs_list_rly)
    private RelativeLayout listRly;
    /**
     * No-data view, shown when the first page is null or empty and hidden once posts arrive.
     */
    @BindView(id = R.id.my_post_tv_nodata)
    private LinearLayout nodataTv;

    /**
     * First page of posts, written by the worker thread and read by the Handler and the item click
     * listener.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<BBsListData550>();
    /**
     * Latest load-more page, appended to the adapter on message 2.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<BBsListData550>();

    public Dialog dialog = null;

    @Override
    public void setRootView() {
        this.setContentView(R.layout.acty_doc_bbslit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent it = getIntent();
        docid = it.getStringExtra("docid");
        docname = it.getStringExtra("docname");
        titleTv.setText(docname + "的帖子");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the stored "id" value into uid, with an empty string when none is stored.
        uid = Cfg.loadStr(mContext, "id", "");
        // Runs on every resume, not just once, so each return to this screen refetches page 1 and
        // replaces the adapter.
        initList();

        // Swiping the layout away finishes the activity directly, alongside the back button.
        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout
                .setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
                    @Override
                    public void onSildingFinish() {
                        DocBbsListActivity.this.finish();
                    }
                });

        // Reports the page start to the three analytics SDKs, each paired with the matching call
        // in onPause.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
        // The dialog is shown only off WiFi; stopLoading dismisses it whenever it exists.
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

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        // The Handler must be ready before the load below, because the worker thread posts to
        // mHandler when its data returns.
        mHandler = getHandler();

        // Nulling the lists makes item taps a no-op until message 1 delivers the first page, and
        // mCurPage 1 lets the refresh branch fetch.
        lvBBslistData = null;
        lvBBslistMoreData = null;
        mCurPage = 1;

        startLoading();
        lodBBsListData550(true);

        // Turns load-more back on in case an earlier empty page switched it off.
        homeList.setHasMore(true);

        homeList.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Passing false takes the load-more branch, which advances mCurPage before
                // requesting.
                lodBBsListData550(false);

            }
        });

        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos,
                    long arg3) {

                // Taps are ignored while lvBBslistData is null. The tapped position indexes
                // lvBBslistData directly, with no offset.
                if(lvBBslistData!=null){

                    String url = lvBBslistData.get(pos).getUrl();
                    String qid = lvBBslistData.get(pos).getQ_id();

                    Intent it = new Intent();
                    it.putExtra("url", url);
                    it.putExtra("qid", qid);
                    it.setClass(mContext, BBsDetailActivity.class);
                    startActivity(it);
                }
            }
        });
    }

    // 加载医生帖子列表数据
    void lodBBsListData550(final boolean isDonwn) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // A refresh fetches only when mCurPage is 1, which initList sets just before
                // calling here.
                if (isDonwn) {
                    // 刷新执行代码
                    if (mCurPage == 1) {
                        lvBBslistData = HttpData.loadMyPostsData(docid, mCurPage);
                        mHandler.obtainMessage(1).sendToTarget();
                    }

                } else {
                    // 加载更多执行代码

                    mCurPage++;

                    // mCurPage was incremented just above on this worker thread, so the first
                    // load-more after page 1 requests page 2. The counter advances even if that
                    // page comes back empty.
                    lvBBslistMoreData = HttpData.loadMyPostsData(docid, mCurPage);
                    mHandler.obtainMessage(2).sendToTarget();
                }
            }
        }).start();
    }

    // 处理线程消息
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {

        // The Handler binds to the creating thread's looper. initList runs from onResume on the
        // main thread, so handleMessage may change views.
        return new Handler() {

            @Override
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // A non-empty first page hides the no-data view, builds a fresh adapter
                        // and stamps the refresh header with the update_at string and the current
                        // month-day hour:minute:second.
                        if (lvBBslistData != null && lvBBslistData.size() > 0) {

                            nodataTv.setVisibility(View.GONE);

                            stopLoading();
                            // A new adapter is built on each load of page 1, so pages appended
                            // earlier are dropped.
                            bbsListAdapter = new BBsListAdapter(
                                    DocBbsListActivity.this.mContext, lvBBslistData);

                            homeList.setAdapter(bbsListAdapter);

                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "MM-dd HH:mm:ss");

                            homeList.onDropDownComplete(getString(R.string.update_at)
                                    + dateFormat.format(new Date()));

                            homeList.onBottomComplete();
                        } else {
                            // A null or empty first page closes the dialog and shows the no-data
                            // view. The list's adapter is left as it was.
                            stopLoading();
                            nodataTv.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        // A non-empty next page is appended to the adapter built by message 1, and
                        // the list is refreshed.
                        if (lvBBslistMoreData != null
                                && lvBBslistMoreData.size() > 0) {

                            bbsListAdapter.add(lvBBslistMoreData);
                            bbsListAdapter.notifyDataSetChanged();

                            homeList.onBottomComplete();

                        } else {
                            // An empty or null page ends paging: hasMore is cleared and the footer
                            // stays visible.
                            homeList.setHasMore(false);
                            homeList.setShowFooterWhenNoMore(true);

                            homeList.onBottomComplete();
                        }
                        break;
                }
            }
        };
    }

    /***************************************************************************
     * 页面统计--离开页面
     */
    @Override
    public void onPause() {
        super.onPause();
        // Reports leaving the page to the same three SDKs, in the same order as onResume.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }


}
