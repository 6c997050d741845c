/*
 * Lists the posts the saved user has collected, paged through HttpData.loadMyPostsCollectData, and
 * lets a long press remove one. A worker thread stores page 1 or the next page in a field and
 * posts message 1 or 2; the main-thread Handler then builds or extends the adapter. initList runs
 * on activity creation and again on every resume. Each run re-creates the Handler, re-registers
 * the listeners and requests page 1 while paging has not advanced. Removal asks for confirmation,
 * sends a delete request without waiting for its answer, and drops the row locally.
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

public class CollectBBsFragment extends ListFragment {

	private final String TAG = "CollectBBsFragment";

	private Handler mHandler;
	private Context mCotext;
	/**
	 * Read from Cfg key "id" in onActivityCreated and again in onStart, with an empty string when
	 * nothing is stored. It is sent both with the list query and with the delete request.
	 */
	private String uid;
	private DropDownListView mlist;
	private BBsListAdapter bbsListAdapter;
	public Dialog dialog = null;

	/**
	 * Once a load-more has raised this, the page-1 reload that onResume triggers no longer fires.
	 */
	private int mCurPage = 1;// 首页起始为第1页
	/**
	 * Item click and removal both index this list by row position.
	 */
	private List<BBsListData550> lvBBslistData = new ArrayList<BBsListData550>();
	private List<BBsListData550> lvBBslistMoreData = new ArrayList<BBsListData550>();

	private LinearLayout nodataTv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_collect_san_550, container, false);

		nodataTv = v.findViewById(R.id.my_collect_post_tv_nodata);

		return v;
	}

	public void startLoading() {
		if (dialog == null) {
			dialog = new LoadingProgress(mCotext, R.style.MyDialog);
		}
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

		mCotext = getActivity();
		// 读取已保存的用户id
		if (isAdded()) {
			// isAdded guards the getActivity call used for the Cfg lookup.
			uid = Cfg.loadStr(getActivity(), "id", "");
		}

		mlist = (DropDownListView) getListView();

		initList();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");  
		StatService.onResume(this);
		// Re-running the full setup on each resume means that returning to this screen reloads
		// page 1 while paging is still on the first page.
		initList();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refreshes uid on each start, so a newly saved id is used by the next load and delete.
		uid = Cfg.loadStr(getActivity(), "id", "");
	}

	void initList() {

		mHandler = getHandler();

		// The loading dialog only appears while still on page 1, and only off Wi-Fi.
		if (mCurPage == 1) {
			startLoading();
		}

		lodBBsListData550(true);


		mlist.setOnBottomListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lodBBsListData550(false);
			}
		});

		// Returning true consumes the long press, so the item click does not also fire.
		mlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {

				DeleteDialog(pos);

				return true;
			}
		});

		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adpter, View v, int pos,
					long arg3) {
				String url = lvBBslistData.get(pos).getUrl();
				if (url.length() > 0) {
					// Rows whose askorshare is "404" get a toast instead of opening the detail
					// screen.
					if (lvBBslistData.get(pos).getAskorshare().equals("404")) {
						ViewInject.toast("该帖子已被删除");
					} else {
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
	 * With true, it fetches page 1 only while mCurPage is 1, then sends message 1. With false, it
	 * raises mCurPage (say from 3 to 4), fetches page 4 into lvBBslistMoreData, then sends message
	 * 2.
	 */
	void lodBBsListData550(final boolean isDonwn) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isDonwn) {
					if (mCurPage == 1) {
						lvBBslistData = HttpData.loadMyPostsCollectData(
								uid,
								mCurPage);

						mHandler.obtainMessage(1).sendToTarget();
					}
				} else {
					mCurPage++;

					lvBBslistMoreData = HttpData
							.loadMyPostsCollectData(
									uid,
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
						// The list is made visible again because an earlier empty result or
						// removal may have hidden it.
						mlist.setVisibility(View.VISIBLE);
						stopLoading();

						// An exception while building the adapter is only printed, and the
						// previous adapter stays in place.
						try {
							if (getActivity() != null) {

								bbsListAdapter = new BBsListAdapter(
										getActivity(), lvBBslistData);

									setListAdapter(bbsListAdapter);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						mlist.onBottomComplete();

					} else {

							stopLoading();
							nodataTv.setVisibility(View.VISIBLE);
							mlist.setVisibility(View.GONE);
					}

					break;

				case 2:

					if (lvBBslistMoreData != null
							&& lvBBslistMoreData.size() > 0) {

						// Relies on the adapter built by message 1.
						bbsListAdapter.add(lvBBslistMoreData);
						bbsListAdapter.notifyDataSetChanged();
						mlist.onBottomComplete();

					} else {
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

	/**
	 * On confirm, it sends the delete for the row's q id, removes the row from lvBBslistData,
	 * shows the empty view once none remain, and refreshes the adapter. Cancel leaves everything
	 * as it is.
	 */
	private void DeleteDialog(final int pos) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("      确定取消对帖子的收藏？");

		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// The row's q id is sent to the server as objid.
						String userid = lvBBslistData.get(pos).getQ_id();
						deleteCollect(userid);

						// The row is removed locally at once, without waiting for the server's
						// answer.
						lvBBslistData.remove(pos);
						if (lvBBslistData == null
								|| lvBBslistData.isEmpty()) {
							nodataTv.setVisibility(View.VISIBLE);
						}
						if (lvBBslistData.size() == 0) {
							nodataTv.setVisibility(View.VISIBLE);
							mlist.setVisibility(View.GONE);

						}
						bbsListAdapter.notifyDataSetChanged();

					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog alertDialog = builder.create();
		// Touches outside the dialog do not dismiss it.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();

	}

	/**
	 * Posts uid, objid and type "2", with the token appended to the path. A success reply is
	 * ignored, and a failure only shows a toast, so a locally removed row is not restored.
	 */
	void deleteCollect(String userid) {
		KJHttp kjh = new KJHttp();
		KJStringParams params = new KJStringParams();
		params.put("uid", uid);
		params.put("objid", userid);
		params.put("type", "2");
		kjh.post("https://api.app.example/V617/user/delcollect/device/android/market/baidu_market/" + Utils.getTokenStr(),params, new StringCallBack() {
			@Override
			public void onSuccess(String json) {

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ViewInject.toast("取消收藏失败");
			}

		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page tracking started in onResume under the same page name.
		MobclickAgent.onPageEnd("MainScreen");  
		StatService.onPause(this);
		
	}

}
