/*
 * Shows the user's saved doctors as a paged list, with the same load, append and delete flow as
 * the encyclopedia list. onResume calls initList, which shows a loading dialog off WiFi and starts
 * lodHotIssueData on a new thread. That thread posts message 1 for the first page or 2 for a later
 * page to a main-thread Handler, which fills or extends the adapter. mCurPage and the two lists
 * are shared between the worker and the Handler. A long press removes a doctor after confirmation,
 * and a tap opens the doctor details screen.
 */
package com.oblanex.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.home.view.LoadingProgress;
import com.oblanex.activity.R;
import com.oblanex.adpter.DoctorListAdpter;
import com.oblanex.entity.DocListData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

public class CollectDocFragment extends ListFragment{
	private final String TAG = "CollectDocFragment";
	public Dialog dialog = null;

	private Handler mHandler;

	/**
	 * Starts at 1 and grows only on bottom loads; once it is above 1, a resume no longer refetches
	 * the first page.
	 */
	private int mCurPage = 1;

	private List<DocListData> lvHotIssueData = new ArrayList<DocListData>();
	private List<DocListData> lvHotIssueMoreData = new ArrayList<DocListData>();

	private DoctorListAdpter hotAdpter;
	private DropDownListView mlist;
	private Context mCotext;
	private LinearLayout nodataTv;
	private LinearLayout docText;

	/**
	 * Loaded in onStart from Cfg key "id" using the context captured in onActivityCreated, which
	 * runs earlier; it is an empty string when unset.
	 */
	private String uid;

	public CollectDocFragment() {
	};

	// 返回该Fragment的布局
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 绑定布局

		View v = inflater.inflate(R.layout.fragment_collect_san_550, container, false);

		nodataTv = v.findViewById(R.id.my_collect_post_tv_nodata);

		return v;
	}



	// 开始加载数据，WiFi下不显示加载框
	public void startLoading() {
		// The dialog is created whatever the network, but it is shown only when not on WiFi;
		// stopLoading dismisses it either way.
		if (dialog == null)
			dialog = new LoadingProgress(mCotext, R.style.MyDialog);

		if (!SystemTool.isWiFi(mCotext)) {
			dialog.show();
		}

	}

	// 停止加载数据
	public void stopLoading() {
		if (dialog != null) {

			dialog.dismiss();
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Only the context and list are captured here; the first load waits for onResume.
		mCotext = getActivity();
		mlist = (DropDownListView) this.getListView();

	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
		StatService.onResume(this);
		initList();
	}

	@Override
	public void onStart() {
		super.onStart();
		uid = Cfg.loadStr(mCotext, "id", "");

	}

	void initList() {
		mHandler = getHandler();
		// The dialog is requested only while the first page is the target.
		if (mCurPage == 1) {
			startLoading();
		}

		lodHotIssueData(true);

		mlist.setOnBottomListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lodHotIssueData(false);
			}
		});
		
		mlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, int pos, long id) {
				DeleteDialog(pos);
				return true;
			}
		});
		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adpter, View v, int pos,
									long arg3) {

				// A tap opens the doctor details screen with that row's user id and name and an
				// empty partId; pos indexes lvHotIssueData directly.
				String docId = lvHotIssueData.get(pos).getUser_id();
				String docName = lvHotIssueData.get(pos).getUsername();

				Intent it0 = new Intent();
				it0.putExtra("docId", docId);
				it0.putExtra("docName", docName);
				it0.putExtra("partId", "");
				it0.setClass(getActivity(), DoctorDetailsActivity592.class);
				startActivity(it0);

			}
		});
		

	}

	/**
	 * Message 1 follows a page-1 fetch into lvHotIssueData, and message 2 follows a next-page
	 * fetch into lvHotIssueMoreData; a first-page request made when mCurPage is not 1 does
	 * nothing.
	 */
	void lodHotIssueData(final boolean isDonwn) {

		new Thread(new Runnable() {
			@Override
			public void run() {

				if (isDonwn) {
					if (mCurPage == 1) {
						lvHotIssueData = HttpData.loadMyDocCollectData(uid,
								mCurPage);
						mHandler.obtainMessage(1).sendToTarget();
					}

				} else {
					// Advanced before fetching; for example, the first bottom load after page 1
					// asks for page 2, even if that page turns out empty.
					mCurPage++;
					lvHotIssueMoreData = HttpData.loadMyDocCollectData(uid,
							mCurPage);
					mHandler.obtainMessage(2).sendToTarget();
				}

			}
		}).start();
	}

	// 刷新ui
	@SuppressLint({ "NewApi", "SimpleDateFormat", "HandlerLeak" })
	@SuppressWarnings("deprecation")
	private Handler getHandler() {
		return new Handler() {
			@SuppressLint({ "NewApi", "SimpleDateFormat" })
			@SuppressWarnings({ "unchecked" })
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {

					case 1:
						// A null or empty first page shows the no-data view instead of the list;
						// the dialog is dismissed in both branches.
						if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
							nodataTv.setVisibility(View.GONE);
							mlist.setVisibility(View.VISIBLE);
							stopLoading();
							if (getActivity() != null) {
								hotAdpter = new DoctorListAdpter(
										getActivity(), lvHotIssueData);
								setListAdapter(hotAdpter);
							}
							mlist.onBottomComplete();
						} else {
							stopLoading();
							nodataTv.setVisibility(View.VISIBLE);
							mlist.setVisibility(View.GONE);
						}

						break;

					case 2:

						// A non-empty page is appended to the adapter; an empty one marks the list
						// as finished.
						if (lvHotIssueMoreData != null && lvHotIssueMoreData.size() > 0) {

							hotAdpter.add(lvHotIssueMoreData);
							hotAdpter.notifyDataSetChanged();
							mlist.onBottomComplete();
						} else {
							mlist.setHasMore(false);
							mlist.setShowFooterWhenNoMore(true);
							mlist.onBottomComplete();
						}

						break;

				}

			};
		};
	}

	//删除专家收藏
	private void DeleteDialog(final int pos) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("      确定取消对该专家的收藏？");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row's user id becomes objid for the delete request, and the row is
						// removed locally before any reply arrives.
						String userid = lvHotIssueData.get(pos).getUser_id();
						deleteCollect(userid);
						lvHotIssueData.remove(pos);
						if (lvHotIssueData == null || lvHotIssueData.isEmpty()) {
							nodataTv.setVisibility(View.VISIBLE);
						}
						if (lvHotIssueData.isEmpty()) {
							nodataTv.setVisibility(View.VISIBLE);
							mlist.setVisibility(View.GONE);
						}
						hotAdpter.notifyDataSetChanged();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog deleteDialog = builder.create();
		deleteDialog.setCanceledOnTouchOutside(false);
		deleteDialog.show();
	}

	//删除专家条目收藏
	void deleteCollect(String userid){
		// Same request as for encyclopedia entries, but with type "1"; success is ignored and
		// failure shows only a toast.
		KJHttp kjh = new KJHttp();
		KJStringParams params = new KJStringParams();
		params.put("uid", uid);
		params.put("objid", userid);
		params.put("type","1");
		String urlStr = "https://app.example/V617/user/delcollect/device/android/market/baidu_market/"
				+ Utils.getTokenStr();
		kjh.post(urlStr,params, new StringCallBack() {

			@Override
			public void onSuccess(String t) {

			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ViewInject.toast("取消收藏失败");
			}
		});
	}


	public void onPause() {
		super.onPause();
		// Closes the analytics page that onResume opened.
		MobclickAgent.onPageEnd("MainScreen");
		StatService.onPause(this);
	}

}
