/*
 * Shows a paged list of posts related to one doctor, whose id and name arrive as intent extras.
 * Every onResume rebuilds the list through initList: the paging state is reset, a loading dialog
 * may be shown, and page 1 is fetched on a background thread. Results are stored in shared fields
 * and announced to a main-thread Handler, where message 1 replaces the adapter and message 2
 * appends to it. Pull-to-refresh repeats the first load, reaching the bottom fetches the next
 * page, and tapping a row opens the post detail with its url and qid.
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
import org.kymjs.kjframe.utils.SystemTool;

public class AboutDocBbsListActivity extends BaseActivity {

	private final String TAG = "AboutDocBbsListActivity";
	
	@BindView(id = R.id.title_bar_back)
	private RelativeLayout back;
	@BindView(id = R.id.my_bbs_list_view)
	private DropDownListView homeList;
	@BindView(id = R.id.mybbs_list_rly)
	private RelativeLayout listRly;
	@BindView(id = R.id.my_post_tv_nodata)
	private LinearLayout nodataTv;
	@BindView(id = R.id.title_name)
	private TextView titleBarTv;

	private Context mContext;

	/**
	 * Last page requested; it is reset to 1 on refresh and pre-incremented by each bottom load.
	 */
	private int mCurPage = 1;
	private List<BBsListData550> lvBBslistData = new ArrayList<BBsListData550>();
	private List<BBsListData550> lvBBslistMoreData = new ArrayList<BBsListData550>();
	private BBsListAdapter bbsListAdapter;
	private Handler mHandler;
	private String uid;
	private String docid;
	private String docname;

	@Override
	public void setRootView() {
		setContentView(R.layout.acty_about_doc_bbslist);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		titleBarTv.setText("关于他的日记");

		Intent it = getIntent();
		docid = it.getStringExtra("docid");
		docname = it.getStringExtra("docname");

	}

	@Override
	public void onResume() {
		super.onResume();

		uid = Cfg.loadStr(mContext, "id", "");

		initList();

		SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
		mSildingFinishLayout
				.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

					@Override
					public void onSildingFinish() {
						AboutDocBbsListActivity.this.finish();

					}
				});

		MobclickAgent.onResume(this); // 友盟统计
		StatService.onResume(this); // 百度移动统计
		TCAgent.onResume(this); // TalkingData统计
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	public Dialog dialog = null;

	/**
	 * The dialog is created once and reused, and it is only shown when the device is not on Wi-Fi.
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

	/**
	 * 日记列表初始化方法 Initialization method for leading list
	 */
	void initList() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		// A no-argument Handler binds to the thread creating it, which here is the main thread, so
		// handleMessage can touch the views.
		mHandler = getHandler();

		// Nulling both lists makes any earlier data count as empty until the new page-1 result
		// arrives.
		lvBBslistData = null;
		lvBBslistMoreData = null;
		mCurPage = 1;
		startLoading();
		lodBBsListData550(true);
		homeList.setHasMore(true);
		homeList.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

			@Override
			public void onDropDown() {
				lvBBslistData = null;
				lvBBslistMoreData = null;
				mCurPage = 1;
				startLoading();
				lodBBsListData550(true);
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

				// With fewer than 20 items the tap position is used as is; otherwise it is taken
				// one lower, which pairs with the drop-down style the handler enables for lists of
				// 20 or more items.
				if (lvBBslistData!=null && lvBBslistData.size()>0) {
					if (lvBBslistData.size() < 20) {
						String url = lvBBslistData.get(pos).getUrl();
						String qid = lvBBslistData.get(pos).getQ_id();
						Intent it2 = new Intent();
						it2.putExtra("url", url);
						it2.putExtra("qid", qid);
						it2.setClass(mContext,
								BBsDetailActivity.class);
						startActivity(it2);
					} else {
						String url = lvBBslistData.get(pos - 1).getUrl();
						String qid = lvBBslistData.get(pos - 1).getQ_id();
						Intent it2 = new Intent();
						it2.putExtra("url", url);
						it2.putExtra("qid", qid);
						it2.setClass(mContext,
								BBsDetailActivity.class);
						startActivity(it2);
					}
				}
			}

		});

	}

	/**
	 * With isDonwn true it loads the current page (callers set it to 1 first); with false it
	 * pre-increments, so after the first load a bottom load asks for page 2.
	 */
	void lodBBsListData550(final boolean isDonwn) {
		// The page is fixed on the calling thread, before the worker thread starts.
		final int page = isDonwn ? mCurPage : ++mCurPage;
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (isDonwn) {
					// Message 1 is only sent for page 1, so the adapter is rebuilt only on a fresh
					// load.
					if (page == 1) {
						lvBBslistData = HttpData.loadAboutPostsData(
								docid, page);
						mHandler.obtainMessage(1).sendToTarget();
					}
				} else {
					lvBBslistMoreData = HttpData
							.loadAboutPostsData(docid,
									page);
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

				switch (msg.what) {
				case 1:
					// A null or empty result shows the no-data view and ends the refresh without
					// creating an adapter.
					if (lvBBslistData!=null && lvBBslistData.size()>0) {
						nodataTv.setVisibility(View.GONE);
						// Lists of fewer than 20 items get neither the drop-down nor the bottom
						// style; at 20 or more both are turned on.
						if (lvBBslistData.size() < 20) {
							homeList.setDropDownStyle(false);
							homeList.setOnBottomStyle(false);
						} else {
							homeList.setDropDownStyle(true);
							homeList.setOnBottomStyle(true);
						}
						stopLoading();
						bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData);
						homeList.setAdapter(bbsListAdapter);

						// The refresh label shows the update time as month-day hour:minute:second.
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"MM-dd HH:mm:ss");
						homeList.onDropDownComplete(getString(R.string.update_at)
								+ dateFormat.format(new Date()));
						homeList.onBottomComplete();
					} else {
						stopLoading();
						nodataTv.setVisibility(View.VISIBLE);
						homeList.onDropDownComplete();
					}
					break;
				case 2:
					// Appends to the adapter built by message 1; an empty or null page means no
					// more data, so further bottom loads are disabled and the footer stays
					// visible.
					if (lvBBslistMoreData != null && lvBBslistMoreData.size()>0) {
						bbsListAdapter.add(lvBBslistMoreData);
						bbsListAdapter.notifyDataSetChanged();
						homeList.onBottomComplete();
					} else {
						homeList.setHasMore(false);
						homeList.setShowFooterWhenNoMore(true);
						homeList.onBottomComplete();
					}
					break;
				}

			}
		};
	}

	/**
	 * Pauses the same analytics agents that onResume resumed, keeping their calls in pairs.
	 */
	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
		StatService.onPause(this); // 百度移动统计
		TCAgent.onPause(this); // TalkingData统计

	}
}
