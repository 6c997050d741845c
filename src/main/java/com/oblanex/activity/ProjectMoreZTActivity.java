package com.oblanex.activity;
import com.module.home.controller.activity.ZhuanTiWebActivity;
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
import com.oblanex.adpter.ProjectHotztAdapter;
import com.oblanex.entity.ProjectHotztData;
import com.oblanex.util.HttpData;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView2;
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

/**
 * Activity that shows a paged list of ProjectHotztData rows. It loads page 1 on create and reloads
 * it on pull-down. Reaching the bottom appends the next page, and tapping a row opens it in
 * ZhuanTiWebActivity. Network calls run on worker threads, and their results come back through
 * mHandler to the UI thread.
 */
public class ProjectMoreZTActivity extends BaseActivity {

    private final String TAG = "ProjectMoreZTActivity";

    @BindView(id = R.id.title_bar_back)
    private RelativeLayout back;
    @BindView(id = R.id.title_name)
    private TextView titleBarTv;

    /**
     * Drop-down and bottom-loading styles on this list are switched on only when the first page
     * holds nine or more rows.
     */
    @BindView(id = R.id.my_doc_collect_list_view)
    private DropDownListView2 homeList; // 下拉刷新listview
    @BindView(id = R.id.my_collect_doc_tv_nodata)
    private LinearLayout nodataTv;
    private Activity mActy;
    private Context mContext;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_project_more_zhuanti);
    }

    private Handler mHandler;
    /**
     * Page last requested; a pull-down resets it to 1 and each bottom load pre-increments it, so
     * after two bottom loads it reads 3 even if those pages came back empty.
     */
    private int mCurPage = 1; // 当前页码

    /**
     * Rows backing the adapter from the page 1 fetch; the worker thread replaces the whole list,
     * and a pull-down sets it to null until the reload finishes.
     */
    private List<ProjectHotztData> lvHotIssueData = new ArrayList<>();
    /**
     * Result of the latest bottom load, read by the handler on message 2 and appended to the
     * adapter.
     */
    private List<ProjectHotztData> lvHotIssueMoreData = new ArrayList<>();
    private ProjectHotztAdapter hotAdpter;
    private String docid;

    public ProjectMoreZTActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        titleBarTv.setText("特价专场");
        // mContext must already be set, because initList starts the first load and startLoading
        // builds its dialog from mContext.
        initList();


        // Sliding this layout away finishes the activity, just as the back button does.
        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                ProjectMoreZTActivity.this.finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics sessions opened here are closed in onPause, so both calls stay paired per
        // visit.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }


    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        super.onBackPressed();
        // The screen leaves with the slide-right-out animation and no enter animation.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * Created once by startLoading and reused; stopLoading dismisses it but keeps the instance.
     */
    public Dialog dialog = null;

    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }
        // The spinner is shown only when SystemTool.isWiFi reports false, so on Wi-Fi loads run
        // without it.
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


        // The handler must exist before the first load, since the worker posts to it; it is
        // created on the UI thread, so handleMessage runs there.
        mHandler = getHandler();

        // 加载数据
        startLoading();
        lodHotIssueData(true);
        homeList.setOnDropDownListener(new DropDownListView2.OnDropDownListener2() {

            @Override
            public void onDropDown() {
                // With both lists null, item taps return early until message 1 brings new data;
                // mCurPage goes back to 1 so the reload fetches page 1.
                lvHotIssueData = null;
                lvHotIssueMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHotIssueData(true);
                // This re-enables bottom loading after an earlier empty page turned it off.
                homeList.setHasMore(true);
            }

        });

        homeList.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                lodHotIssueData(false);
            }
        });


        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos,
                                    long id) {

                if (lvHotIssueData == null) {
                    return;
                }
                // At nine or more rows the handler turns on the list styles, and the tapped
                // position is read one lower: pos 3 opens row 2. Below nine rows, pos maps
                // directly to the row.
                if (lvHotIssueData.size() < 9) {
                    String url = lvHotIssueData.get(pos).getUrl();
                    String title = lvHotIssueData.get(pos).getTitle();
                    String ztid = lvHotIssueData.get(pos).get_id();

                    // The tap is recorded with the id prefixed by "TopicList" before the web page
                    // opens.
                    Utils.ztrecordHttp(mContext, "TopicList" + ztid);

                    // The page opens with url, title and ztid extras.
                    Intent it1 = new Intent();
                    it1.setClass(mContext, ZhuanTiWebActivity.class);
                    it1.putExtra("url", url);
                    it1.putExtra("title", title);
                    it1.putExtra("ztid", ztid);
                    startActivity(it1);
                } else {
                    String url = lvHotIssueData.get(pos - 1).getUrl();
                    String title = lvHotIssueData.get(pos - 1).getTitle();
                    String ztid = lvHotIssueData.get(pos - 1).get_id();

                    Utils.ztrecordHttp(mContext, "TopicList" + ztid);

                    Intent it1 = new Intent();
                    it1.setClass(mContext, ZhuanTiWebActivity.class);
                    it1.putExtra("url", url);
                    it1.putExtra("title", title);
                    it1.putExtra("ztid", ztid);
                    startActivity(it1);
                }
            }
        });
    }


    //热门问题
    void lodHotIssueData(final boolean isDonwn) {

        // A pull-down reuses mCurPage, while a bottom load pre-increments it before the thread
        // starts: from page 1, one bottom load fetches page 2.
        final int page = isDonwn ? mCurPage : ++mCurPage;
        new Thread(new Runnable() {

            public void run() {
                if (isDonwn) {
                    // Down loads fetch only when page is 1; every caller passing true starts at or
                    // resets to 1, and any other value sends no message.
                    if (page == 1) {
                        lvHotIssueData = HttpData.loadProjectMoreztListData(page);
                        // Message 1 is sent only after the field is assigned, so the handler reads
                        // the new list.
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                } else {
                    // Message 2 follows the assignment, so the handler sees this page's result.
                    lvHotIssueMoreData = HttpData.loadProjectMoreztListData(page);
                    mHandler.obtainMessage(2).sendToTarget();
                }

            }
        }).start();
    }


    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @Override
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Neither message carries data; the handler reads the lists from fields, with 1
                // meaning a fresh first page and 2 an appended page.
                switch (msg.what) {
                    case 1:
                        if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
                            nodataTv.setVisibility(View.GONE);
                            // Fewer than nine rows is treated as a single page, so drop-down and
                            // bottom loading are turned off.
                            if (lvHotIssueData.size() < 9) {
                                homeList.setDropDownStyle(false);
                                homeList.setOnBottomStyle(false);
                            } else {
                                homeList.setDropDownStyle(true);
                                homeList.setOnBottomStyle(true);
                            }


                            stopLoading();
                            // 为列表填充数据
                            hotAdpter = new ProjectHotztAdapter(mContext,
                                    lvHotIssueData);
                            // Each refresh builds a new adapter over the fresh list instead of
                            // updating the old one.
                            homeList.setAdapter(hotAdpter);


                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "MM-dd HH:mm:ss");
                            // The refresh header shows the time of this update, for example "09-14
                            // 08:05:30" after the update_at string.
                            homeList.onDropDownComplete(getString(R.string.update_at)
                                    + dateFormat.format(new Date()));
                            homeList.onBottomComplete();
                        } else {
                            // A null or empty first page hides the spinner, shows the no-data view
                            // and still ends the pull-down state.
                            stopLoading();
                            nodataTv.setVisibility(View.VISIBLE);
                            homeList.onDropDownComplete(getString(R.string.update_at)
                                    + new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()));
                        }
                        break;
                    case 2:
                        if (lvHotIssueMoreData != null
                                && lvHotIssueMoreData.size() > 0) {
                            // 为列表填充数据
                            hotAdpter.add(lvHotIssueMoreData);
                            hotAdpter.notifyDataSetChanged();
                            homeList.onBottomComplete();

                        } else {
                            // A null or empty page ends paging: more is marked false and the
                            // footer stays visible until a pull-down sets it true again.
                            homeList.setHasMore(false);
                            homeList.setShowFooterWhenNoMore(true);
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
        // This closes the analytics sessions opened in onResume.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }
}
