/*
 * Shows a paged list of diary posts fetched with HttpData.loadDocdePostsListData for the docid
 * taken from the launching intent. Tapping a row opens BBsDetailActivity with that post's url and
 * q_id. Each onResume runs initList, which wires the listeners, creates a main-thread Handler and
 * starts a first-page load. lodBBsListData550 fetches on a new thread and posts the list back as
 * message 1 (first page) or message 2 (next page). handleMessage then installs or extends the
 * DiaryListAdapter and switches between the list and the no-data view, while mCurPage and both
 * list fields are shared by the listeners, worker threads and handler.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.DiaryListAdapter;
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
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

public class DocDeRijiListActivity extends BaseActivity {

    @BindView(id = R.id.title_bar_back)
    private RelativeLayout back;
    @BindView(id = R.id.title_name)
    private TextView titleBarTv;
    @BindView(id = R.id.my_collect_post_tv_nodata)
    private LinearLayout nodataTv;
    @BindView(id = R.id.my_bbs_collect_list_view)
    private DropDownListView homeList;

    private final String TAG = "DocDeRijiListActivity";
    /**
     * Page number sent with each request. It starts at 1, pull-to-refresh resets it to 1, and each
     * load-more fetch adds one before requesting, so the first scroll to the bottom asks for page
     * 2.
     */
    private int mCurPage = 1;
    private Context mContext;
    private Handler mHandler;
    private DiaryListAdapter bbsListAdapter;
    /**
     * Rows from the latest first-page response, indexed by the item click listener. It is null
     * between a pull-to-refresh and the arrival of the new page, and taps in that window are
     * ignored.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    /**
     * Last next-page response, held only until it is handed to the adapter.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();
    /**
     * Id read from the docid intent extra in onCreate and sent with every page request; it is null
     * if the extra is absent.
     */
    private String docid;

    /**
     * Created lazily by startLoading and reused for every later load.
     */
    public Dialog dialog = null;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_my_collect_posts);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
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
        titleBarTv.setText("相关日记");
        // initList runs on every resume, so the listeners are set again, mHandler is replaced and
        // lodBBsListData550(true) is called each time the screen returns.
        initList();

        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        // A completed swipe on the sliding layout closes the screen.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });

        // Analytics sessions for three SDKs start here and are closed in onPause.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        super.onBackPressed();
        // Exit animation only: 0 means no enter animation for the screen being revealed.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }
        // The dialog is shown only when SystemTool.isWiFi reports no Wi-Fi, so loads on Wi-Fi show
        // no indicator; stopLoading calls dismiss either way.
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
            @SuppressLint("NewApi")
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        // mHandler must exist before the first load starts, because the worker thread posts its
        // result through it.
        mHandler = getHandler();

        startLoading();
        lodBBsListData550(true);

        // 下拉刷新
        homeList.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

            @Override
            public void onDropDown() {
                // Clearing both lists makes item taps return early until the new first page
                // arrives. mCurPage must be back at 1 before the load, since
                // lodBBsListData550(true) fetches nothing otherwise.
                lvBBslistData = null;
                lvBBslistMoreData = null;
                mCurPage = 1;
                startLoading();
                lodBBsListData550(true);
                // Re-enables load-more, which case 2 of the handler turns off after an empty page.
                homeList.setHasMore(true);

            }
        });

        homeList.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each bottom event requests the following page.
                lodBBsListData550(false);
            }
        });

        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos,
                                    long arg3) {
                if (lvBBslistData == null) {
                    return;
                }

                // With nine or more rows, the click position is shifted down by one before
                // indexing, so tapping position 3 opens row 2. With fewer rows it is used
                // directly. Nine is the same threshold at which handleMessage turns on the
                // drop-down style.
                if (lvBBslistData.size() < 9) {
                    String url = lvBBslistData.get(pos).getUrl();
                    // Rows with an empty url open nothing.
                    if (url.length() > 0) {
                        String qid = lvBBslistData.get(pos).getQ_id();

                        Intent it2 = new Intent();
                        it2.putExtra("url", url);
                        it2.putExtra("qid", qid);

                        Log.e(TAG, "url=" + url + "/qid=" + qid);

                        it2.setClass(mContext, BBsDetailActivity.class);
                        startActivity(it2);
                    }
                } else {
                    String url = lvBBslistData.get(pos - 1).getUrl();
                    if (url.length() > 0) {
                        String qid = lvBBslistData.get(pos - 1).getQ_id();

                        Intent it2 = new Intent();
                        it2.putExtra("url", url);
                        it2.putExtra("qid", qid);

                        Log.e(TAG, "url=" + url + "/qid=" + qid);

                        it2.setClass(mContext, BBsDetailActivity.class);
                        startActivity(it2);
                    }
                }
            }
        });
    }

    /**
     * true requests page 1 and sends message 1, but only while mCurPage is 1. false increments
     * mCurPage first and sends that page as message 2. Each call runs the network request on a new
     * thread, and the result, which may be null, goes to mHandler for the main thread.
     */
    void lodBBsListData550(final boolean isDonwn) {// 跟新的内容
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isDonwn) {
                    if (mCurPage == 1) {
                        List<BBsListData550> data = HttpData.loadDocdePostsListData(
                                docid, mCurPage);
                        mHandler.obtainMessage(1, data).sendToTarget();
                    }
                } else {
                    mCurPage += 1;
                    List<BBsListData550> moreData = HttpData.loadDocdePostsListData(
                            docid, mCurPage);
                    mHandler.obtainMessage(2, moreData).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it. initList calls this
     * from onResume, so handleMessage runs on the main thread and can update views.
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
                        // A null or empty first page shows the no-data view and hides the list.
                        // Otherwise a new adapter replaces any earlier one.
                        lvBBslistData = (List<BBsListData550>) msg.obj;
                        if (lvBBslistData != null && lvBBslistData.size() > 0) {
                            nodataTv.setVisibility(View.GONE);
                            homeList.setVisibility(View.VISIBLE);
                            stopLoading();
                            bbsListAdapter = new DiaryListAdapter(mContext, lvBBslistData);

                            // Fewer than nine rows turns off both the drop-down and bottom styles.
                            // Nine or more turns drop-down on, which the item click listener's pos
                            // - 1 offset depends on.
                            if (lvBBslistData.size() < 9) {
                                homeList.setDropDownStyle(false);
                                homeList.setOnBottomStyle(false);
                            } else {
                                homeList.setDropDownStyle(true);
                            }
                            homeList.setAdapter(bbsListAdapter);

                            // Stamps the pull-to-refresh header with the update_at text plus the
                            // current time as month-day hour:minute:second.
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
                            homeList.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // A non-empty page is appended to the current adapter. An empty or null
                        // page marks the list as having no more pages until the next
                        // pull-to-refresh.
                        lvBBslistMoreData = (List<BBsListData550>) msg.obj;
                        if (lvBBslistMoreData != null
                                && lvBBslistMoreData.size() > 0) {
                            bbsListAdapter.add(lvBBslistMoreData);
                            bbsListAdapter.notifyDataSetChanged();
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
        // Closes the analytics sessions opened in onResume.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

}
