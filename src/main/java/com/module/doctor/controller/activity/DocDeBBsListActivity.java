/*
 * Shows a paged list of posts for the doctor whose id comes in the launching intent's "docid"
 * extra. Each onResume sets up the top bar and list listeners and requests the first page.
 * DocDeBBsListApi callbacks store the results in fields and post message 1 (first page) or 2 (next
 * page) to a Handler. The Handler builds or extends the BBsListAdapter and switches between the
 * list and the empty view. Pulling down resets the page counter and reloads, and reaching the
 * bottom requests the following page. Three analytics agents are resumed in onResume and paused in
 * onPause.
 */
package com.module.doctor.controller.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.view.CommonTopBar;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.model.bean.BBsListData550;
import com.module.doctor.controller.api.DocDeBBsListApi;
import com.module.home.view.LoadingProgress;
import com.oblanex.activity.R;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.DropDownListView;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

/**
 * 专家帖子列表
 */
public class DocDeBBsListActivity extends BaseActivity {

    private final String TAG = "MyCollectPostsActivity";
    private DocDeBBsListActivity mContext;
    /**
     * Last page loaded successfully. It starts at 1, and a bottom load asks for mCurPage + 1 but
     * advances the counter only when that page arrives.
     */
    private int mCurPage = 1;
    /**
     * First-page data given to the adapter, which item clicks also index into. A pull-down sets it
     * to null until the callback replaces it.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    /**
     * Holds the most recent extra page until message 2 appends it to the adapter.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();

    private Handler mHandler;
    /**
     * Reused for every request; each load overwrites the "id" and "page" entries.
     */
    private HashMap<String, Object> docDeBBsListMap = new HashMap<>();
    private BBsListAdapter bbsListAdapter;

    @BindView(id = R.id.collect_posts_top)
    private CommonTopBar mTop;
    @BindView(id = R.id.my_bbs_collect_list_view)
    private DropDownListView homeList;
    @BindView(id = R.id.my_collect_post_tv_nodata)
    private LinearLayout nodataTv;

    private LoadingProgress mDialog;
    private DocDeBBsListApi docDeBBsListApi;
    private String docid;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_my_collect_posts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // getStringExtra returns null when the extra is absent, and that null is sent as the "id"
        // parameter.
        docid = this.getIntent().getStringExtra("docid");

        mDialog = new LoadingProgress(mContext);
        docDeBBsListApi = new DocDeBBsListApi();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        mTop.setCenterText("专家帖子");

        // Runs on every resume, so returning to this screen registers the listeners again and
        // repeats the first-page load.
        initList();

        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout
                .setOnSildingFinishListener(new SildingFinishListener());
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the activity finishes.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    class SildingFinishListener implements SildingFinishLayout.OnSildingFinishListener {

        @Override
        public void onSildingFinish() {

            // Swipe-to-close finishes directly, without the back-press slide animation.
            finish();
        }
    }

    void initList() {

        mTop.setLeftViewClickListener(new CommonTopBar.ClickCallBack() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });

        // Must be assigned before the first load, because the load's callback posts its result
        // through mHandler.
        mHandler = getHandler();

        mDialog.startLoading();

        lodBBsListData550(true);

        homeList.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

            @Override
            public void onDropDown() {

                // While these are null, item clicks are ignored until the reload's callback
                // refills them.
                lvBBslistData = null;
                lvBBslistMoreData = null;
                mCurPage = 1;
                mDialog.startLoading();
                lodBBsListData550(true);
                // Turns bottom loading back on in case an empty extra page had switched it off in
                // message 2.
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
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (lvBBslistData == null) {
                    return;
                }
                // This follows the handler, which turns drop-down style on only when the first
                // page has 9 or more items. In that case the clicked position is read as one past
                // the data index, so position 3 opens item 2; with fewer items, position and index
                // match.
                if (lvBBslistData.size() < 9) {
                    // An item opens only if getUrl is non-empty, but getAppmurl is the URL
                    // actually passed to urlToApp.
                    if (lvBBslistData.get(position).getUrl().length() > 0) {
                        String urlString = lvBBslistData.get(position).getAppmurl();
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(urlString, "0", "0");
                    }
                } else {
                    if (lvBBslistData.get(position - 1).getUrl().length() > 0) {
                        String urlString = lvBBslistData.get(position - 1).getAppmurl();
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(urlString, "0", "0");

                    }
                }
            }
        });

    }

    void lodBBsListData550(final boolean isDonwn) {
        docDeBBsListMap.put("id",docid);
        // A pull-down requests mCurPage, which has been reset to 1. A bottom load with mCurPage at
        // 2 sends "3".
        docDeBBsListMap.put("page", (isDonwn ? mCurPage : mCurPage + 1) + "");


        docDeBBsListApi.getCallBack(mContext, docDeBBsListMap, new BaseCallBackListener<List<BBsListData550>>() {
            @Override
            public void onSuccess(List<BBsListData550> arrBbsData) {
                if (isDonwn) {
                    // A first-page result is kept only while the counter is still 1.
                    if (mCurPage == 1) {
                        lvBBslistData = arrBbsData;
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                } else {
                    // The counter advances only after the next page succeeds, so a failed bottom
                    // load requests the same page again next time.
                    mCurPage = mCurPage + 1;
                    lvBBslistMoreData = arrBbsData;
                    mHandler.obtainMessage(2).sendToTarget();
                }

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @Override
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 rebuilds the list from the first page; message 2 appends an extra
                // page.
                switch (msg.what) {
                    case 1:
                        if (lvBBslistData != null && lvBBslistData.size() > 0) {
                            nodataTv.setVisibility(View.GONE);
                            homeList.setVisibility(View.VISIBLE);
                            mDialog.stopLoading();
                            bbsListAdapter = new BBsListAdapter(mContext,
                                    lvBBslistData);

                            // A first page with fewer than 9 items is treated as the whole list,
                            // so both the drop-down and bottom-load styles are switched off.
                            if (lvBBslistData.size() < 9) {
                                homeList.setDropDownStyle(false);
                                homeList.setOnBottomStyle(false);
                            } else {
                                homeList.setDropDownStyle(true);
                            }

                            homeList.setAdapter(bbsListAdapter);

                            // The refresh label shows month-day and hour:minute:second.
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
                            String refreshDate = format.format(new Date());
                            homeList.onDropDownComplete(getString(R.string.update_at) + refreshDate);
                            homeList.onBottomComplete();
                        } else {
                            mDialog.stopLoading();
                            nodataTv.setVisibility(View.VISIBLE);
                            homeList.setVisibility(View.GONE);
                        }

                        break;
                    case 2:

                        if (lvBBslistMoreData != null && lvBBslistMoreData.size() > 0) {
                            // Appends to the adapter created by message 1, so a first page must
                            // have loaded before any bottom load.
                            bbsListAdapter.add(lvBBslistMoreData);
                            bbsListAdapter.notifyDataSetChanged();

                            homeList.onBottomComplete();
                        } else {
                            // A null or empty extra page stops further bottom loading until the
                            // next pull-down re-enables it.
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
