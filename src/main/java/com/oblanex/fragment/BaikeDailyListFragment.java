/*
 * Shows a paged list of posts for one part id. Page 1 loads when the activity is created, and each
 * bottom-reached event on the list loads the next page. A worker thread fetches through
 * HttpData.loadHotData, stores the result in a field, and posts message 1 (first page) or 2 (next
 * page). A main-thread Handler then builds or extends the adapter, toggles the empty view and
 * completes the list's refresh state. A loading dialog appears only off Wi-Fi and closes when page
 * 1 arrives.
 */
package com.oblanex.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.home.view.LoadingProgress;
import com.oblanex.activity.R;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.util.HttpData;
import com.oblanex.view.DropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kymjs.aframe.utils.SystemTool;

public class BaikeDailyListFragment extends ListFragment {

	private final String TAG = "BaikeDailyListFragment";

	private Handler mHandler;
	private Context mCotext;
	private DropDownListView mlist;
	private BBsListAdapter bbsListAdapter;
	/**
	 * Created lazily by startLoading and reused for every later show and dismiss.
	 */
	public Dialog dialog = null;

	/**
	 * It only ever increases, by one per load-more, and the page-1 request runs only while it
	 * still equals 1.
	 */
	private int mCurPage = 1;// 首页起始为第1页
	/**
	 * The worker thread replaces this list on the first load; item clicks then index into it by
	 * row position.
	 */
	private List<BBsListData550> lvBBslistData = new ArrayList<BBsListData550>();
	/**
	 * Holds only the most recent extra page, and is replaced before each message 2.
	 */
	private List<BBsListData550> lvBBslistMoreData = new ArrayList<BBsListData550>();
	private LinearLayout nodataTv;
	/**
	 * Placeholder until onCreateView reads the "id" argument; it is sent as the part id on every
	 * page request.
	 */
	private String partid = " ";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list_baike, container, false);

		nodataTv = v.findViewById(R.id.my_collect_post_tv_nodata);

		// Arguments are read only while the fragment is attached.
		if (isAdded()) {
			partid = getArguments().getString("id");
		}
		return v;
	}

	public void startLoading() {
		if (dialog == null) {
			// The dialog is built from mCotext, so startLoading must run after onActivityCreated
			// has set it.
			dialog = new LoadingProgress(mCotext, R.style.MyDialog);
		}
		// On Wi-Fi the load still runs, just with no dialog shown.
		if (!SystemTool.isWiFi(mCotext)) {
			dialog.show();
		}
	}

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

		// This must be set before initList, because startLoading and the Handler's refresh label
		// both use it.
		mCotext = getActivity();
		// The layout's list view must be a DropDownListView, or this cast fails.
		mlist = (DropDownListView) getListView();

		initList();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	void initList() {

		// The Handler is created on the main thread here, so handleMessage runs there. It must
		// exist before the worker thread posts to it.
		mHandler = getHandler();

		startLoading();

		// true asks for the first page; the call does nothing once mCurPage has moved past 1.
		lodBBsListData550(true);

		mlist.setOnBottomListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lodBBsListData550(false);
			}
		});

		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adpter, View v, int pos,
					long arg3) {
				if (lvBBslistData != null) {
					// pos indexes lvBBslistData directly, so adapter rows must line up with this
					// list; entries with an empty url are ignored.
					String url = lvBBslistData.get(pos).getUrl();
					if (url.length() > 0) {
						String qid = lvBBslistData.get(pos).getQ_id();
						Intent it2 = new Intent();
						it2.putExtra("url", url);
						it2.putExtra("qid", qid);
						it2.setClass(getActivity(), BBsDetailActivity.class);
						startActivity(it2);
					}
				}
			}
		});

	}

	/**
	 * With true, it loads page 1 into lvBBslistData and sends message 1. With false, it first
	 * raises mCurPage (say from 1 to 2), loads that page into lvBBslistMoreData and sends message
	 * 2. The network call stays off the main thread.
	 */
	void lodBBsListData550(final boolean isDonwn) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isDonwn) {
					if (mCurPage == 1) {
						lvBBslistData = HttpData.loadHotData(
								"2", partid,
								mCurPage);

						mHandler.obtainMessage(1).sendToTarget();
					}
				} else {
					mCurPage++;

					lvBBslistMoreData = HttpData.loadHotData(
							"2", partid,
							mCurPage);

					mHandler.obtainMessage(2).sendToTarget();
				}

			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	private Handler getHandler() {
		return new Handler() {
			@SuppressLint({ "NewApi", "SimpleDateFormat" })
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:

					if (lvBBslistData != null && lvBBslistData.size() > 0) {
						nodataTv.setVisibility(View.GONE);

						stopLoading();

						// The adapter is skipped if the fragment has lost its activity, because
						// the adapter is built from it.
						if (getActivity()!=null) {
							bbsListAdapter = new BBsListAdapter(getActivity(), lvBBslistData);

							setListAdapter(bbsListAdapter);
						}

						// The refresh label is the update_at text followed by the current time as
						// month-day hour:minute:second.
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"MM-dd HH:mm:ss");
						mlist.onDropDownComplete(mCotext.getString(R.string.update_at)
								+ (dateFormat.format(new Date())));
						mlist.onBottomComplete();
					} else {

						stopLoading();
						nodataTv.setVisibility(View.VISIBLE);
						mlist.setVisibility(View.GONE);
					}

					break;

				case 2:

					if (lvBBslistMoreData != null && lvBBslistMoreData.size() > 0) {

						// This appends to the adapter that message 1 created, so a next page is
						// only handled after the first page has loaded.
						bbsListAdapter.add(lvBBslistMoreData);
						bbsListAdapter.notifyDataSetChanged();
						mlist.onBottomComplete();

					} else {
						// An empty or null next page turns off further loading and keeps the
						// footer visible.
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
		// Page tracking is paired across onResume and onPause under the same page name.
		MobclickAgent.onPageStart("MainScreen");  
		StatService.onResume(this);
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");  
		StatService.onPause(this);
		
		
	}

}
