/*
 * Lets the user type a keyword, run a background search and open one result in a detail screen.
 * The button beside the input switches between cancel and search through the ifCancel flag, which
 * the field's click listener, text watcher and clear icon keep in step with the text. Pressing
 * search hides the keyboard, shows a loading dialog, creates the handler and then starts a worker
 * thread whose result comes back as message 1. The handler replaces lvGroupData and shows either
 * the list or the no-data view, and item clicks read lvGroupData by position to start
 * BaikeTwoActivity or BaikeFourActivity.
 */
package com.oblanex.activity;

import com.module.commonview.activity.BaikeFourActivity;
import com.module.home.view.LoadingProgress;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.SearchBaikeAdapter;
import com.oblanex.entity.BaikeSearchItemData;
import com.oblanex.util.HttpData;
import com.oblanex.util.Utils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

public class SearchBaikeActivity extends BaseActivity {

	private Context mContext;
	/**
	 * Rows backing the list. Item clicks index into it by position, so it must be replaced
	 * together with the adapter, as the handler does.
	 */
	private List<BaikeSearchItemData> lvGroupData = new ArrayList<BaikeSearchItemData>();
	/**
	 * Created only when a search starts. The worker thread posts to it, so it must be set before
	 * lodBaikeSearchItemData runs.
	 */
	private Handler mHandler;
	private SearchBaikeAdapter mPart2Adapter;

	@BindView(id = R.id.ivDeleteText)
	private ImageView searchIv;
	@BindView(id = R.id.search_cancel_or_rly)
	private RelativeLayout cancelOrSearchBt;
	@BindView(id = R.id.search_cancel_or_tv)
	private TextView cancleOrsearchTv;
	@BindView(id = R.id.input_edit)
	private EditText inputEt;
	@BindView(id = R.id.my_collect_post_tv_nodata)
	private LinearLayout nodataTv;
	@BindView(id = R.id.pop_list_tao_project_list)
	private ListView mlist;



	/**
	 * "1" makes the button close the screen and "0" makes it run a search. The check is
	 * equals("1"), so any other value also searches.
	 */
	private String ifCancel = "1";
	private boolean ifdianji = false;

	public Dialog dialog = null;

	@Override
	public void setRootView() {
		setContentView(R.layout.acty_search_baike);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

	}

	/**
	 * One dialog is reused across searches. It is shown only when the device is not on Wi-Fi, so
	 * on Wi-Fi stopLoading just dismisses a dialog that was never shown.
	 */
	public void startLoading() {
		if (dialog == null)
			dialog = new LoadingProgress(mContext, R.style.MyDialog);
		if (!SystemTool.isWiFi(mContext))
			dialog.show();
	}

	public void stopLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listeners are attached here rather than in onCreate, so they are set again each time the
		// screen resumes.
		setonListner();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		TCAgent.onResume(this);
	}

	void setonListner() {
		inputEt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the field brings back the cursor hidden after a search and sets the
				// button from the trimmed text, so input of only spaces counts as empty and gives
				// cancel.
				String inputStr = inputEt.getText().toString().trim();
				if (inputStr.length() > 0) {
					inputEt.setCursorVisible(true);
					cancleOrsearchTv.setText("搜索");
					ifCancel = "0";
				} else {
					inputEt.setCursorVisible(true);
					cancleOrsearchTv.setText("取消");
					ifCancel = "1";
				}

			}
		});

		inputEt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence cs, int start, int before, int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				// The button changes only while the field has focus, so text changes after
				// clearFocus leave it on cancel. The clear icon follows the untrimmed length, so
				// spaces alone still show it.
				if (s.length() == 0) {
					if (inputEt.hasFocus()) {
						cancleOrsearchTv.setText("取消");
						ifCancel = "1";
					}
					searchIv.setVisibility(View.GONE);
				} else {
					if (inputEt.hasFocus()) {
						cancleOrsearchTv.setText("搜索");
						ifCancel = "0";
					}
					searchIv.setVisibility(View.VISIBLE);
				}
			}
		});

		searchIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Setting empty text also fires afterTextChanged, which hides this icon.
				inputEt.setText("");
				cancleOrsearchTv.setText("取消");
				ifCancel = "1";
				inputEt.setCursorVisible(true);

			}
		});

		cancelOrSearchBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (ifCancel.equals("1")) {
					finish();
				} else {
					// ---------------隐藏软键盘---------------
					InputMethodManager imm = (InputMethodManager) inputEt.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// getCurrentFocus() is read here, before inputEt.clearFocus() below removes
					// focus from the field.
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					String key = inputEt.getText().toString().trim();
					// --- 开启加载页面 ---
					startLoading();
					// The handler must exist before the thread starts because the thread posts to
					// mHandler. After the search starts, the field loses focus and the button
					// resets to cancel.
					mHandler = getHandler();
					lodBaikeSearchItemData(key);
					inputEt.clearFocus();
					inputEt.setCursorVisible(false);
					cancleOrsearchTv.setText("取消");
					ifCancel = "1";

				}
			}
		});

		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

				// Only types 5902 and 5903 navigate, and any other type does nothing. Both
				// branches build the page URL as the base, then the item link, then a fixed
				// suffix. 5903 also appends Utils.getTokenStr() and passes the id and share
				// fields. Either branch finishes this screen.
				String type = lvGroupData.get(pos).getType();
				if (type.equals("5902")) {
					String url = "https://sjapp.demo.example/V617" + lvGroupData.get(pos).getLink()
							+ "device/android/market/baidu_market/";
					String name = lvGroupData.get(pos).getName();
					Intent it = new Intent();
					it.putExtra("url", url);
					it.putExtra("name", name);
					it.setClass(mContext, BaikeTwoActivity.class);
					startActivity(it);
					finish();
				} else if (type.equals("5903")) {
					String name = lvGroupData.get(pos).getName();
					String url = "https://sjapp.demo.example/V617" + lvGroupData.get(pos).getLink()
							+ "device/android/market/baidu_market/" + Utils.getTokenStr();
					String id = lvGroupData.get(pos).get_id();
					String shareurl = lvGroupData.get(pos).getShareurl();
					String sharetitle = lvGroupData.get(pos).getSharetitle();
					Intent it = new Intent();
					it.putExtra("name", name);
					it.putExtra("url", url);
					it.putExtra("id", id);
					it.putExtra("shareurl", shareurl);
					it.putExtra("sharetitle", sharetitle);
					it.setClass(mContext, BaikeFourActivity.class);
					startActivity(it);
					finish();
				}

			}
		});

	}

	/**
	 * Runs HttpData.loadSearchBaikeData off the main thread and sends its list as msg.obj with
	 * what = 1. Each search posts its own message, and whichever is handled last sets the list.
	 */
	void lodBaikeSearchItemData(final String keyStr) {
		new Thread(new Runnable() {

			@Override
			public void run() {

				// Fetches the new result, which may be null or empty. The list is replaced on the
				// main thread when the message is handled.
				List<BaikeSearchItemData> result = HttpData.loadSearchBaikeData(keyStr);
				mHandler.obtainMessage(1, result).sendToTarget();

			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	private Handler getHandler() {
		return new Handler() {
			@SuppressLint({"NewApi" })
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:

						// The cast is unchecked. A null or empty result shows the no-data view and
						// hides the list, while a non-empty one gets a fresh adapter. The loading
						// dialog is dismissed in both branches.
						lvGroupData = (List<BaikeSearchItemData>) msg.obj;
						if (lvGroupData != null && lvGroupData.size() > 0) {
							stopLoading();

							nodataTv.setVisibility(View.GONE);
							mlist.setVisibility(View.VISIBLE);

							mPart2Adapter = new SearchBaikeAdapter(mContext, lvGroupData);
							mlist.setAdapter(mPart2Adapter);

							ifdianji = false;
						} else {
							stopLoading();

							nodataTv.setVisibility(View.VISIBLE);
							mlist.setVisibility(View.GONE);

							ifdianji = false;
						}

						break;

				}
			}
		};

	}

	/**
	 * These analytics pause calls match the resume calls in onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);
	}

}
