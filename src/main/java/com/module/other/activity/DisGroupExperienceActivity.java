/*
 * Shows a paged list of posts for one part, with pull-to-refresh, and opens a post's detail screen
 * when a row is tapped. The part's id and name arrive as intent extras. onCreate reads the extras
 * and calls initList, which wires the list listeners and starts the first request through
 * lodBBsListData550. Each network callback stores its rows in a shared field and posts message 1
 * (refresh) or 2 (load-more) to the handler from getHandler. That handler rebuilds or extends the
 * adapter on the main thread. The page counter mCurPage is shared by refresh, load-more and the
 * callback's page-1 check.
 */
package com.module.other.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.model.bean.BBsListData550;
import com.module.home.view.LoadingProgress;
import com.module.my.model.api.EveryoneChatApi;
import com.oblanex.activity.R;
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
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class DisGroupExperienceActivity extends BaseActivity {

    private final String TAG = "DisGroupExperienceActivity";
    @BindView(id = R.id.group_expeience_back)
    private RelativeLayout back;
    @BindView(id = R.id.group_expeience_list_view)
    private DropDownListView groupDetailList;
    @BindView(id = R.id.group_expeience_top_title)
    private TextView titleNameTv;

    private LoadingProgress mDialog;
    /**
     * Page number of the last request: set back to 1 by a refresh and raised by one before each
     * load-more, so the first load-more after the initial load sends page 2.
     */
    private int mCurPage = 1;
    private BBsListAdapter bbsListAdapter;
    /**
     * Rows of the latest refresh, read by message 1; set to null at the start of a pull, and the
     * click listener then ignores taps until new rows are stored.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    /**
     * Rows of the latest load-more page, read by message 2 and appended to the current adapter.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();
    /**
     * One parameter map is reused for every request; each call overwrites type, id and page before
     * sending.
     */
    private HashMap<String, Object> everyoneChatMap = new HashMap<>();
    private EveryoneChatApi everyoneChatApi;
    private Handler mHandler;
    private DisGroupExperienceActivity mContext;
    private String partName;
    private String partId;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_group_experience);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDialog = new LoadingProgress(mContext);
        everyoneChatApi = new EveryoneChatApi();
        Intent it = getIntent();
        partId = it.getStringExtra("partId");
        partName = it.getStringExtra("partName");
        //初始化数据
        initList();

        titleNameTv.setText(partName + "日记帖");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    void initList() {
        // The handler must exist before the first request, because that request's callback posts
        // messages to it.
        mHandler = getHandler();

        mDialog.startLoading();
        lodBBsListData550(true);

        // 刷新事件
        groupDetailList.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

            @Override
            public void onDropDown() {
                // Clearing both lists makes row taps return early until the refreshed rows arrive.
                lvBBslistData = null;
                lvBBslistMoreData = null;
                // Reset before the request, so the call sends page 1 and its callback passes the
                // page-1 check.
                mCurPage = 1;
                mDialog.startLoading();
                lodBBsListData550(true);

                // Turns load-more back on after message 2 switched it off when an empty page came
                // back.
                groupDetailList.setHasMore(true);
            }
        });

        // 加载更多事件
        groupDetailList.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lodBBsListData550(false);
            }
        });

        groupDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String qid;
                String url;
                if (lvBBslistData == null) {
                    return;
                }
                // Uses the same nine-row threshold as message 1, which turns the drop-down and
                // bottom styles on at nine or more rows. In that case the tapped position is read
                // one lower, so position 1 opens item 0; below nine rows, position i opens item i.
                if (lvBBslistData.size() < 9) {

                    url = lvBBslistData.get(i).getUrl();
                    qid = lvBBslistData.get(i).getQ_id();

                    Intent it1 = new Intent();
                    it1.putExtra("url", url);
                    it1.putExtra("qid", qid);
                    it1.setClass(mContext, DiariesAndPostsActivity.class);
                    startActivity(it1);

                } else {

                    url = lvBBslistData.get(i - 1).getUrl();
                    qid = lvBBslistData.get(i - 1).getQ_id();
                    Intent it1 = new Intent();
                    it1.putExtra("url", url);
                    it1.putExtra("qid", qid);
                    it1.setClass(mContext, DiariesAndPostsActivity.class);
                    startActivity(it1);
                }
            }
        });
    }

    void lodBBsListData550(final boolean isDonwn) {
        // Type is always "2" and the id is the part id from the intent; only the page number
        // differs between refresh and load-more.
        everyoneChatMap.put("type", "2");
        everyoneChatMap.put("id", partId);
        // Load-more raises the page before its request, so a refresh sent meanwhile still finds 1.
        everyoneChatMap.put("page", "" + (isDonwn ? mCurPage : ++mCurPage));

        everyoneChatApi.getCallBack(mContext, everyoneChatMap, new BaseCallBackListener<List<BBsListData550>>() {
            @Override
            public void onSuccess(List<BBsListData550> tinyurlnoteList) {
                // A refresh result is kept only while the page is still 1; a load-more result is
                // handed over as message 2.
                if (isDonwn) {
                    if (mCurPage == 1) {
                        lvBBslistData = tinyurlnoteList;
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                } else {
                    lvBBslistMoreData = tinyurlnoteList;
                    mHandler.obtainMessage(2).sendToTarget();
                }
            }
        });
    }

    /**
     * 处理数据
     */
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:

                        // Fewer than nine rows turns both the drop-down and bottom styles off, and
                        // nine or more turns both on. For example, a first page of 5 rows disables
                        // pull and load-more, while a page of 10 enables them.
                        if (null != lvBBslistData && lvBBslistData.size() > 0) {
                            if (lvBBslistData.size() < 9) {
                                groupDetailList.setDropDownStyle(false);
                                groupDetailList.setOnBottomStyle(false);
                            } else {
                                groupDetailList.setDropDownStyle(true);
                                groupDetailList.setOnBottomStyle(true);
                            }
                            mDialog.stopLoading();

                            // A new adapter replaces the old one, so a refresh drops every page
                            // that load-more had appended.
                            bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData);
                            groupDetailList.setAdapter(bbsListAdapter);

                            // Ends the pull with the update label followed by the current month,
                            // day and time to the second, then resets the bottom footer.
                            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
                            Date date = new Date();
                            String strDate = format.format(date);
                            groupDetailList.onDropDownComplete(getString(R.string.update_at) + strDate);
                            groupDetailList.onBottomComplete();
                        } else {
                            // A null or empty refresh turns both styles off, clears the list and
                            // shows a toast saying all data has been loaded.
                            groupDetailList.setDropDownStyle(false);
                            groupDetailList.setOnBottomStyle(false);
                            mDialog.stopLoading();
                            ViewInject.toast("数据已加载完毕");
                            groupDetailList.setAdapter(null);
                        }

                        break;
                    case 2:
                        if (null != lvBBslistMoreData && lvBBslistMoreData.size() > 0) {
                            // Appends to the adapter built by message 1, so load-more depends on a
                            // refresh having shown rows first.
                            bbsListAdapter.add(lvBBslistMoreData);
                            bbsListAdapter.notifyDataSetChanged();
                            groupDetailList.onBottomComplete();
                        } else {
                            // An empty or null page marks the list as having no more rows and
                            // keeps the footer visible to show that state.
                            groupDetailList.setHasMore(false);
                            groupDetailList.setShowFooterWhenNoMore(true);
                            groupDetailList.onBottomComplete();
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each analytics agent gets a resume call here and a matching pause call in onPause, so
        // its session timing follows when this screen is visible.
        MobclickAgent.onResume(this);
        StatService.onResume(this);       //百度统计
        TCAgent.onResume(this);         // TD
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        StatService.onPause(this);      //百度统计
        TCAgent.onPause(this);          // TD
    }
}
