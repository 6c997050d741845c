/*
 * Shows the forum posts of one expert, identified by the "docid" extra, in a pull-to-refresh list
 * that loads more posts at the bottom. Each onResume rebuilds the handler and listeners and
 * reloads the first page. lodBBsListData550 fetches a page through HttpData on a new thread and
 * posts message 1 (first page) or 2 (next page) to the handler, which updates the list on the main
 * thread. mCurPage, lvBBslistData and lvBBslistMoreData are shared between those threads and the
 * handler. Tapping a post opens BBsDetailActivity with its url and qid.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

public class DocDeBBsListActivity extends BaseActivity {

    private final String TAG = "MyCollectPostsActivity";
    @BindView(id = R.id.title_bar_back)
    private RelativeLayout back;
    @BindView(id = R.id.my_bbs_collect_list_view)
    private DropDownListView homeList;
    /**
     * The page number is 1-based: a refresh resets it to 1, and each load-more raises it before
     * fetching.
     */
    private int mCurPage = 1;
    private Context mContext;
    /**
     * lvBBslistData holds the first page and is what item clicks index into; lvBBslistMoreData
     * holds only the most recently fetched extra page.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();
    private BBsListAdapter bbsListAdapter;
    private Handler mHandler;
    @BindView(id = R.id.title_name)
    private TextView titleBarTv;
    @BindView(id = R.id.my_collect_post_tv_nodata)
    private LinearLayout nodataTv;
    public Dialog dialog = null;

    private String docid;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_my_collect_posts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // The docid is read once here and passed to every page request.
        docid = getIntent().getStringExtra("docid");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        titleBarTv.setText("专家帖子");
        // Calling initList from onResume reloads page 1 and re-registers the listeners each time
        // the screen returns to the front, such as after closing a post.
        initList();


        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                DocDeBBsListActivity.this.finish();
            }
        });

        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * The dialog is built once and shown only when the device is not on Wi-Fi. stopLoading
     * dismisses it either way.
     */
    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }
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
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // The handler must exist before the first request, because the worker thread posts to
        // mHandler. Created here on the main thread, it runs handleMessage there.
        mHandler = getHandler();

//请求数据

        startLoading();

        lodBBsListData550(true);

        homeList.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

            @Override
            public void onDropDown() {
                // Nulling both lists makes item clicks return early until the new first page
                // arrives. Resetting mCurPage to 1 is required, because lodBBsListData550(true)
                // only fetches when the page is 1.
                lvBBslistData = null;
                lvBBslistMoreData = null;
                mCurPage = 1;

                // 开启缓动动画
                startLoading();

                lodBBsListData550(true);

                // Turns load-more back on after an earlier empty page turned it off.
                homeList.setHasMore(true);
            }
        });

        homeList.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lodBBsListData550(false);
            }
        });

        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos, long arg3) {
                if (lvBBslistData == null) {
                    return;
                }

                // Uses the same 9-item threshold as handleMessage: at 9 or more first-page posts
                // the drop-down style is on, and the position is reduced by one before indexing.
                if (lvBBslistData.size() < 9) {

                    String url = lvBBslistData.get(pos).getUrl();
                    // Posts with an empty url are not opened.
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

    // 请求数据
    void lodBBsListData550(final boolean isDonwn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A refresh fetches only when mCurPage is 1; with any other page it loads nothing
                // and sends no message.
                if (isDonwn) {
                    if (mCurPage == 1) {
                        lvBBslistData = HttpData.loadDocdeBBsPostsListData(docid,mCurPage);
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                } else {
                    // Raising the page first means the first load-more after a refresh asks for
                    // page 2.
                    mCurPage = mCurPage + 1;
                    lvBBslistMoreData = HttpData.loadDocdeBBsPostsListData(docid,mCurPage);
                    mHandler.obtainMessage(2).sendToTarget();
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        Handler handler = new Handler() {
            @Override
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Message 1 swaps in a new adapter for the first page; a null or empty
                        // page hides the list and shows the no-data view instead.
                        if (lvBBslistData != null && lvBBslistData.size() > 0) {
                            nodataTv.setVisibility(View.GONE);
                            homeList.setVisibility(View.VISIBLE);
                            stopLoading();

                            bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData);
                            // Fewer than 9 posts turns off both pull-down and bottom loading; 9 or
                            // more turns pull-down on.
                            if (lvBBslistData.size() < 9) {
                                homeList.setDropDownStyle(false);
                                homeList.setOnBottomStyle(false);
                            } else {
                                homeList.setDropDownStyle(true);
                            }
                            homeList.setAdapter(bbsListAdapter);

                            // The refresh label shows the update_at string followed by the
                            // month-day and time of this update.
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "MM-dd HH:mm:ss");
                            homeList.onDropDownComplete(getString(R.string.update_at)
                                    + dateFormat.format(new Date()));
                            homeList.onBottomComplete();

                        } else {
                            stopLoading();
                            nodataTv.setVisibility(View.VISIBLE);
                            homeList.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (lvBBslistMoreData != null
                                && lvBBslistMoreData.size() > 0) {
                            // Message 2 appends the new page to the existing adapter. A null or
                            // empty page stops further paging through setHasMore(false), and
                            // either way the bottom spinner is cleared.
                            bbsListAdapter.add(lvBBslistMoreData);
                            bbsListAdapter.notifyDataSetChanged();
                            homeList.onBottomComplete();
                        } else {
                            homeList.setHasMore(false);
                            homeList.onBottomComplete();
                        }

                        break;
                    default:
                        break;
                }
            }
        };

        return handler;
    }


    @Override
    public void onPause() {
        // Closes the analytics period opened in onResume for the same three agents.
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }



}
