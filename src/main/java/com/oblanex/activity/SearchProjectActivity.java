/*
 * Runs a keyword search for projects. The cancel/search button either closes the screen or starts
 * a search, depending on whether the field holds text, and ifCancel records which one. A search
 * hides the keyboard, shows the loading dialog when not on WiFi, creates a fresh handler and
 * fetches results on a worker thread; the handler then swaps in the result list or shows the empty
 * view, and dismisses the dialog. Tapping a result opens the project detail screen with that
 * entry's ids and titles and closes this one. A suggestion list filled by SearchaboutWords feeds a
 * chosen keyword into the same search path.
 */
package com.oblanex.activity;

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
import com.oblanex.adpter.SearchAboutWordsAdapter;
import com.oblanex.adpter.SearchProAdpter;
import com.oblanex.entity.ProjectHot;
import com.oblanex.entity.SearchAbout;
import com.oblanex.entity.SearchAboutData;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

/**
 * 淘搜索
 */
public class SearchProjectActivity extends BaseActivity{

    @BindView(id = R.id.input_edit)
    private EditText inputEt;
    @BindView(id = R.id.search_cancel_or_rly)
    private RelativeLayout cancelOrSearchBt;
    @BindView(id = R.id.search_cancel_or_tv)
    private TextView cancleOrsearchTv;
    @BindView(id = R.id.pop_list_tao_project_list)
    private ListView mlist;
    @BindView(id = R.id.ivDeleteText)
    private ImageView searchIv;
    @BindView(id = R.id.load_search_aboutci_ly)
    private LinearLayout searchContentLy;
    @BindView(id = R.id.pop_sousuo_about_list)
    private ListView schAboulist;
    @BindView(id = R.id.my_collect_post_tv_nodata)
    private LinearLayout nodataTv;

	/**
	 * Replaced by the handler on each search; the item click listener indexes into it by position,
	 * so it must be the same list the adapter shows.
	 */
	private List<ProjectHot> lvGroupData = new ArrayList<>();
	private SearchProAdpter mPart2Adapter;
	private Handler mHandler;
	private Context mContext;
	/**
	 * "1" makes the button close the screen and "0" makes it run a search; it is compared with
	 * equals, so only these two strings are meaningful.
	 */
	private String ifCancel = "1";
	private SearchAboutWordsAdapter seaAbAdapter;
	/**
	 * Suggestion entries; the suggestion click listener reads the keyword at the tapped position
	 * from this list.
	 */
	private List<SearchAboutData> lvabwords=new ArrayList<>();
	/**
	 * Set when a suggestion is tapped so that the following setText hides the suggestion panel;
	 * the handler clears it once results arrive.
	 */
	private boolean ifdianji=false;
	/**
	 * Created once on first use and reused for every later search.
	 */
	public Dialog dialog = null;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_search_project);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        mContext = this;
    }

    /**
     * The dialog is shown only off WiFi, but stopLoading dismisses it in every case, so the pair
     * is balanced either way.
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
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the listeners are attached again each time the screen comes
		// back.
		setonListner();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		TCAgent.onResume(this);
	}

	void setonListner() {
		inputEt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Uses the trimmed text, so a field holding only spaces counts as empty here and
				// leaves the button in cancel mode.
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

		//对输入框进行监听
		inputEt.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				// Uses the untrimmed length: typing "a" while focused gives the label 搜索, ifCancel
				// "0" and a visible clear icon; deleting back to empty restores 取消 and "1".
				if (s.length()==0){
					if (inputEt.hasFocus()){
						cancleOrsearchTv.setText("取消");
						ifCancel="1";
					}
					searchIv.setVisibility(View.GONE);
				}else{
					if (inputEt.hasFocus()){
						cancleOrsearchTv.setText("搜索");
						ifCancel="0";
					}
					//点击联想词后隐藏联想列表
					if (ifdianji){
						searchContentLy.setVisibility(View.GONE);
					}
					searchIv.setVisibility(View.VISIBLE);
				}
			}
		});


		searchIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Emptying the field fires afterTextChanged with length 0, which hides this clear
				// icon.
				inputEt.setText("");
				cancleOrsearchTv.setText("取消");
				ifCancel="1";
				inputEt.setCursorVisible(true);
			}
		});

		cancelOrSearchBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (ifCancel.equals("1")) {
					SystemTool.hideKeyBoard(SearchProjectActivity.this);
					finish();
				} else {
					//隐藏键盘
					((InputMethodManager) inputEt
							.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(
									getCurrentFocus()
											.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);

					// Spaces-only text can leave ifCancel at "0" through the watcher, so the
					// trimmed key may be empty when the search runs.
					String key = inputEt.getText()
							.toString().trim();
					startLoading();
					// Must be assigned before lodProjectHot, because the worker thread posts its
					// result to whatever mHandler holds.
					mHandler = getHandler();
					lodProjectHot(key);

					// Puts the button back into cancel mode after a search, so a second tap closes
					// the screen unless the text is edited again.
					inputEt.clearFocus();
					inputEt.setCursorVisible(false);
					cancleOrsearchTv.setText("取消");
					ifCancel="1";
					searchContentLy.setVisibility(View.GONE);//关键词联想隐藏
				}

			}
		});

		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// Every extra comes from the entry at pos in lvGroupData, and finish() then
				// removes this screen from the back stack.
				Intent it = new Intent();
				it.putExtra("oneid", lvGroupData.get(pos).getOneid());
				it.putExtra("onetitle", lvGroupData.get(pos).getOnetitle());
				it.putExtra("twoid", lvGroupData.get(pos).getTwoid());
				it.putExtra("twotitle", lvGroupData.get(pos).getTwotitle());
				it.putExtra("_id", lvGroupData.get(pos).get_id());
				it.putExtra("_title", lvGroupData.get(pos).getTitle());
				it.setClass(mContext, ProjectDetailActivity550.class);
				startActivity(it);
				finish();
			}
		});
	}

	//关键词联想
	void SearchaboutWords(String searchkey) {

		KJHttp kjh=new KJHttp();
		// The keyword is concatenated straight into the request path.
		String url="https://s.search.example/home/searchkey/ver/V617/device/android/market/baidu_market/key/"+searchkey+"/";
		kjh.get(url, new StringCallBack() {

			@Override
			public void onSuccess(String json) {

				if (json != null && json.length() > 0) {

					// Only code "1" fills the suggestion list; any other code hides the panel,
					// while a null or empty response leaves the panel unchanged.
					if (JSONUtil.resolveJson(json,"code").equals("1")) {
						SearchAbout sab=new SearchAbout();
						sab=JSONUtil.TransformSingleBean(json, SearchAbout.class);
						lvabwords=sab.getData();
						seaAbAdapter = new SearchAboutWordsAdapter(
								mContext, lvabwords);
						schAboulist.setAdapter(seaAbAdapter);
						schAboulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
													int pos, long arg3) {
								// Set before setText below so the text watcher hides the
								// suggestion panel.
								ifdianji=true;
								//隐藏键盘
								((InputMethodManager) inputEt
										.getContext()
										.getSystemService(Context.INPUT_METHOD_SERVICE))
										.hideSoftInputFromWindow(
												getCurrentFocus()
														.getWindowToken(),
												InputMethodManager.HIDE_NOT_ALWAYS);

								String key = lvabwords.get(pos).getKeywords();
								inputEt.setText(key);
								// Places the cursor after the inserted keyword, e.g. at index 4
								// for a four-letter keyword.
								inputEt.setSelection(key.length());
								startLoading();
								mHandler = getHandler();
								lodProjectHot(key);

								inputEt.clearFocus();
								inputEt.setCursorVisible(false);
								cancleOrsearchTv.setText("取消");
								ifCancel="1";
								searchContentLy.setVisibility(View.GONE);//关键词联想隐藏
							}
						});
					}else{
						searchContentLy.setVisibility(View.GONE);//关键词联想隐藏
					}
				}
			}
		});

	}

    /**
     * Fetches results off the main thread and passes them, possibly null, back as message 1 to
     * mHandler.
     */
    void lodProjectHot(final String keyStr) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                // Loaded on this worker thread and handed to the handler, which replaces
                // lvGroupData on the main thread.
                List<ProjectHot> result = HttpData.loadSearchProjectData(keyStr);

                mHandler.obtainMessage(1, result).sendToTarget();
            }

        }).start();
    }

	/**
	 * Each call builds a new Handler on the calling main thread; every instance writes the same
	 * fields, so results from an earlier search still replace the list when they arrive.
	 */
	@SuppressLint("HandlerLeak")
	private Handler getHandler() {
		return new Handler() {
			@SuppressLint("NewApi")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:
						// A null or empty result shows the no-data view and hides the list; both
						// branches dismiss the dialog and clear ifdianji.
						lvGroupData = (List<ProjectHot>) msg.obj;
						if (lvGroupData != null && lvGroupData.size()>0) {
							stopLoading();
							nodataTv.setVisibility(View.GONE);
							mlist.setVisibility(View.VISIBLE);
							mPart2Adapter = new SearchProAdpter(
									mContext, lvGroupData);
							mlist.setAdapter(mPart2Adapter);
							ifdianji=false;
						} else {
							stopLoading();
							nodataTv.setVisibility(View.VISIBLE);
							mlist.setVisibility(View.GONE);
							ifdianji=false;
						}
						break;
				}
			}
		};
	}

	@Override
	public void onPause() {
		// Pairs with the analytics calls in onResume so each agent sees matching resume and pause
		// events.
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);
	}
}
