/*
 * Shows a paged list of service items fetched with HttpData.loadDocTaoListData for the docid from
 * the launching intent, and opens TaoDetailActivity591 for a tapped item. initList runs on each
 * resume, sets the listeners, creates a main-thread Handler and starts a first-page load.
 * lodHotIssueData fetches on a new thread and posts the result as message 1 for the first page or
 * message 2 for the next. The handler builds or extends a HomeTaoAdpter548, or shows the no-data
 * view for an empty first page. mCurPage and both list fields are shared by the listeners, worker
 * threads and handler.
 */
package com.oblanex.activity;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.home.view.LoadingProgress;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.oblanex.adpter.HomeTaoAdpter548;
import com.oblanex.entity.HomeTaoData;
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

public class DocDeTaoListActivity extends BaseActivity {
    @BindView(id = R.id.title_bar_back)
    private RelativeLayout back;
    @BindView(id = R.id.title_name)
    private TextView titleBarTv;
    @BindView(id = R.id.my_collect_doc_tv_nodata)
    private LinearLayout nodataTv;
    @BindView(id = R.id.my_doc_collect_list_view)
    private DropDownListView homeList;

    private final String TAG = "DocDeTaoListActivity";
    /**
     * Page sent with each request. Pull-to-refresh sets it back to 1, and each load-more adds one
     * before fetching, so the first bottom event requests page 2.
     */
    private int mCurPage = 1;

    private HomeTaoAdpter548 hotAdpter;

    private Context mContext;
    private Handler mHandler;

    /**
     * Items from the latest first-page response, indexed by the item click listener. It is null
     * while a pull-to-refresh is loading, and taps are ignored in that window.
     */
    private List<HomeTaoData> lvHotIssueData = new ArrayList<HomeTaoData>();
    private List<HomeTaoData> lvHotIssueMoreData = new ArrayList<HomeTaoData>();
    private Activity mActy;

    /**
     * Created lazily by startLoading and reused afterwards.
     */
    public Dialog dialog = null;
    /**
     * Read from the docid intent extra in onCreate and passed with every page request; it is null
     * if the extra is missing.
     */
    private String docid;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_my_collect_tao);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The title is set once per creation, not on each resume.
        titleBarTv.setText("专家服务");
        Intent it = getIntent();
        docid = it.getStringExtra("docid");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so listeners and mHandler are replaced and lodHotIssueData(true)
        // is called again each time.
        initList();

        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });

        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 0 gives the revealed screen no enter animation; only the slide-out plays.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }
        // The loading dialog appears only off Wi-Fi, as reported by SystemTool.isWiFi.
        if (!SystemTool.isWiFi(mContext)) {
            dialog.show();
        }
    }

    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    void initList() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        // Must be assigned before the first load, because the worker thread posts through
        // mHandler.
        mHandler = getHandler();

        startLoading();
        lodHotIssueData(true);

        // 下拉刷新
        homeList.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

            @Override
            public void onDropDown() {
                // Nulling the lists makes taps return early until the reloaded page arrives.
                // mCurPage must be 1 first, because lodHotIssueData(true) fetches nothing
                // otherwise.
                lvHotIssueData = null;
                lvHotIssueMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHotIssueData(true);
                // Turns load-more back on after an empty page switched it off in case 2.
                homeList.setHasMore(true);

            }
        });

        homeList.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each bottom event fetches the following page.
                lodHotIssueData(false);
            }
        });

        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos,
                                    long arg3) {
                if (lvHotIssueData == null) {
                    return;
                }
                // With nine or more items, the position is reduced by one before indexing, so
                // position 5 opens item 4. With fewer items it is used as is. This matches the
                // nine-item threshold where handleMessage enables the drop-down style.
                if (lvHotIssueData.size() < 9) {
                    String id = lvHotIssueData.get(pos).get_id();

                    Intent it1 = new Intent();
                    it1.putExtra("id", id);
                    // source and objid are always the string "0", so only id differs between taps.
                    it1.putExtra("source", "0");
                    it1.putExtra("objid", "0");
                    it1.setClass(mContext, TaoDetailActivity591.class);
                    startActivity(it1);
                } else {
                    String id = lvHotIssueData.get(pos - 1).get_id();

                    Intent it1 = new Intent();
                    it1.putExtra("id", id);
                    it1.putExtra("source", "0");
                    it1.putExtra("objid", "0");
                    it1.setClass(mContext, TaoDetailActivity591.class);
                    startActivity(it1);
                }

            }
        });

    }

    /**
     * true sends page 1 as message 1, but only while mCurPage is 1. false increments mCurPage and
     * sends that page as message 2. The network call runs on a new thread each time.
     */
    void lodHotIssueData(final boolean isDonwn) {// 跟新的内容
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isDonwn) {
                    if (mCurPage == 1) {
                        // The fetch runs as an argument to obtainMessage, so the message is built
                        // only after the request returns.
                        mHandler.obtainMessage(1, HttpData.loadDocTaoListData(docid, mCurPage)).sendToTarget();
                    }
                } else {
                    mCurPage += 1;
                    mHandler.obtainMessage(2, HttpData.loadDocTaoListData(docid, mCurPage)).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * A no-argument Handler binds to the creating thread's looper. initList calls this from
     * onResume, so messages are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @Override
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {

                    case 1:
                        lvHotIssueData = (List<HomeTaoData>) msg.obj;
                        // A non-empty first page hides the no-data view and installs a fresh
                        // adapter in place of any earlier one.
                        if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
                            nodataTv.setVisibility(View.GONE);

                            // Below nine items both the drop-down and bottom styles are off. From
                            // nine up, drop-down is on, which the click listener's pos - 1 offset
                            // relies on.
                            if (lvHotIssueData.size() < 9) {
                                homeList.setDropDownStyle(false);
                                homeList.setOnBottomStyle(false);
                            } else {
                                homeList.setDropDownStyle(true);
                            }

                            stopLoading();
                            hotAdpter = new HomeTaoAdpter548(mContext,
                                    lvHotIssueData);
                            homeList.setAdapter(hotAdpter);

                            SimpleDateFormat format = new SimpleDateFormat(
                                    "MM-dd HH:mm:ss");
                            // 更新完成.
                            homeList.onDropDownComplete(getString(R.string.update_at)
                                    + format.format(new Date()));
                            homeList.onBottomComplete();
                        } else {
                            // 没数据
                            stopLoading();
                            nodataTv.setVisibility(View.VISIBLE);
                            homeList.onDropDownComplete(getString(R.string.update_at)
                                    + new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()));
                        }
                        break;
                    case 2:
                        // A non-empty next page is appended to the adapter. An empty or null one
                        // stops further load-more until the next pull-to-refresh.
                        lvHotIssueMoreData = (List<HomeTaoData>) msg.obj;
                        if (lvHotIssueMoreData != null
                                && lvHotIssueMoreData.size() > 0) {
                            hotAdpter.add(lvHotIssueMoreData);
                            hotAdpter.notifyDataSetChanged();
                            homeList.onBottomComplete();
                        } else {
                            // 没数据
                            homeList.setHasMore(false);
                            homeList.onBottomComplete();
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics sessions started in onResume.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }
}
