/*
 * Runs a search screen with two result pages that share one query box. Typing fetches suggested
 * words from SearchApi. A word can be submitted by the right-hand button, a history row or a
 * suggestion row; each path saves it to a local KJDB history table and rebuilds a two-page
 * ViewPager whose fragments read the query box when they are created. Two flags pass state between
 * the listeners: ifCancel decides whether the button closes the screen or runs a search, and
 * ifdianji tells the text watcher that the next change came from code. findViewById must run
 * before setListener, because it binds every view the listeners touch and replaces an empty
 * searchkey with a default hint.
 */
package com.module.doctor.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.base.api.BaseCallBackListener;
import com.module.community.controller.adapter.HistoryWordsAdapter;
import com.module.community.controller.adapter.SearchAboutWordsAdapter;
import com.oblanex.entity.HistorySearchWords;
import com.oblanex.entity.SearchAboutData;
import com.module.community.statistical.AspectJPath;
import com.module.doctor.model.api.SearchApi;
import com.module.doctor.view.HosSearchListFragment;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.kymjs.aframe.database.KJDB;

public class SearchHosActivity extends FragmentActivity {
	private static JoinPoint.StaticPart onCreateJoinPoint;

	// Join point describing onCreate, reported to the statistics aspect
	static {
		Factory factory = new Factory("SearchHosActivity.java", SearchHosActivity.class);
		onCreateJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.module.doctor.controller.activity.SearchHosActivity",
						"android.os.Bundle", "savedInstanceState", "", "void"), 103);
	}

	private final String TAG = "SearchHosActivity";

	private TabFragmentPagerAdapter mAdapter;

	private Context mContext;

	private ViewPager mViewPager;
	private ImageView searchIv;
	private RelativeLayout cancelOrSearchBt,docRly,hosRly;
	private TextView cancleOrsearchTv,hosTv,docTv;
	/**
	 * "1" makes the right-hand button finish the activity and "0" makes it run a search; every
	 * handler that changes the button text sets this flag to match.
	 */
	private String ifCancel = "1";
	private View hosLine,docLine;

	private LinearLayout searchContentLy, souResultLy;
	private ListView schAboulist, hiswordsList;

	private EditText inputEt;
	private KJDB kjdb;

	private LinearLayout hsContent, clearLyt;

	private HistoryWordsAdapter hiswAdater;
	private SearchAboutWordsAdapter seaAbAdapter;

	/**
	 * Newest history words first, at most five; the history click listener indexes this list by
	 * row position, so it must stay the same list the adapter shows.
	 */
	private List<HistorySearchWords> hsdatas1;
	private HistorySearchWords hswords;
	private String city = "全国";

	/**
	 * Replaced by each suggestion reply; the suggestion click listener reads the tapped row from
	 * whatever list is current.
	 */
	private List<SearchAboutData> lvabwords = new ArrayList<>();
	/**
	 * Decides which page a new search opens on: "0" for the first page, "1" for the second. It
	 * comes from the intent and is updated only by the tab header clicks, not by swiping.
	 */
	private String typeT;

	private String hosId;
	/**
	 * After findViewById this is never empty, because an absent extra is replaced by the default
	 * hint, so an empty box always falls back to it as the query.
	 */
	private String searchkey;

	/**
	 * Set true just before code calls setText, so afterTextChanged hides the suggestions instead
	 * of requesting new ones; the watcher clears it again.
	 */
	private boolean ifdianji = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The aspect is notified before the superclass onCreate or any other step runs.
		AspectJPath.aspectOf().methodCreate(Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_hos);
		mContext = this;
		Intent it = getIntent();
		typeT=it.getStringExtra("type");
		hosId=it.getStringExtra("hosId");
		searchkey=it.getStringExtra("searchkey");
		// The history loader, the clear button and dbadd all share this one database handle, so it
		// must be created before findViewById.
		kjdb = KJDB.create(mContext, "yuemeiwords");
		findViewById();
		setListener();
	}

	void findViewById() {
		hosRly = this.findViewById(R.id.search_hos_rly);
		hosTv = this.findViewById(R.id.search_hos_tv);
		hosLine = findViewById(R.id.search_hos_line);
		docRly = this.findViewById(R.id.search_doc_rly);
		docTv = this.findViewById(R.id.search_doc_tv);
		docLine = findViewById(R.id.search_doc_line);
		inputEt = this.findViewById(R.id.input_edit);
		souResultLy = this.findViewById(R.id.sou_result_ly);
		searchIv = this.findViewById(R.id.ivDeleteText);
		cancelOrSearchBt = this.findViewById(R.id.search_cancel_or_rly);
		cancleOrsearchTv = this.findViewById(R.id.search_cancel_or_tv);
		mViewPager = this.findViewById(R.id.mViewPager);

		searchContentLy = this.findViewById(R.id.load_search_aboutci_ly);
		schAboulist = this.findViewById(R.id.pop_sousuo_about_list);
		hiswordsList = this.findViewById(R.id.pop_list_history_list);
		hsContent = this.findViewById(R.id.history_words_ly_content);
		clearLyt = this.findViewById(R.id.clear_history_ly);
		// With no key extra a default hint is shown. With one, the screen opens in search mode, so
		// pressing the button submits the hint even while the box is empty.
		if(TextUtils.isEmpty(searchkey)){
			searchkey="搜淘整型、日记";
		}else{
			ifCancel = "0";
			cancleOrsearchTv.setText("搜索");
			inputEt.setCursorVisible(true);
		}

		SpannableString s = new SpannableString(searchkey);
		inputEt.setHint(s);


		// dbadd deletes and re-saves a word, so the newest word is always the last row, and both
		// loops read backwards. For example, with seven rows a to g the second loop takes g, f, e,
		// d, c.
		List<HistorySearchWords> hsdatas = kjdb
				.findAll(HistorySearchWords.class);
		hsdatas1 = new ArrayList<HistorySearchWords>();
		if (hsdatas != null && hsdatas.size() > 0) {
			if (hsdatas.size() <= 5) {
				for (int i = 0; i < hsdatas.size(); i++) {
					hsdatas1.add(hsdatas.get(hsdatas.size() - i - 1));
				}
			} else {
				for (int i = 1; i < 6; i++) {
					hsdatas1.add(hsdatas.get(hsdatas.size() - i));
				}
			}
			// This is the only place the history panel is made visible, so after clearing it stays
			// hidden until the activity is created again.
			hsContent.setVisibility(View.VISIBLE);
			hiswAdater = new HistoryWordsAdapter(mContext, hsdatas1);
			hiswordsList.setAdapter(hiswAdater);
			hiswordsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				@Instrumented
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
					VdsAgent.onItemClick(this, arg0, arg1, position, arg3);
					// Must be set before setText so the watcher does not fetch suggestions for the
					// word just picked.
					ifdianji = true;
					String key = hsdatas1.get(position).getHwords();
					inputEt.setText(key);
					inputEt.setSelection(key.length());
					InputMethodManager m = (InputMethodManager) inputEt
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

					// A fresh adapter makes getItem run again, so both pages are rebuilt with the
					// word now in the box.
					mAdapter = new TabFragmentPagerAdapter(
							getSupportFragmentManager());
					mViewPager.setAdapter(mAdapter);
					// For any typeT other than "0" or "1", neither branch runs and no tab header
					// is highlighted.
					if(typeT.equals("0")){
						initTab(0);
						mViewPager.setCurrentItem(0);
					}else if(typeT.equals("1")){
						initTab(1);
						mViewPager.setCurrentItem(1);
					}
					searchContentLy.setVisibility(View.GONE);
					hsContent.setVisibility(View.GONE);
					souResultLy.setVisibility(View.VISIBLE);
					inputEt.clearFocus();
					inputEt.setCursorVisible(false);
					// The mode is set last because the setText above may have switched it to
					// search mode while the box still had focus.
					cancleOrsearchTv.setText("取消");
					ifCancel = "1";
				}
			});
		} else {
			hsContent.setVisibility(View.GONE);
		}
		clearLyt.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View arg0) {
				VdsAgent.onClick(this, arg0);
				List<HistorySearchWords> hsdatas = kjdb
						.findAll(HistorySearchWords.class);
				// Rows are deleted one at a time; the panel is only hidden, and hsdatas1 keeps its
				// entries.
				for (int i = 0; i < hsdatas.size(); i++) {
					kjdb.delete(hsdatas.get(i));
				}
				hsContent.setVisibility(View.GONE);
			}
		});

	}

	void setListener() {
		// Swiping only repaints the tab headers; typeT stays unchanged, so the next search reopens
		// the page last chosen by a header click.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					initTab(0);
				} else if (position == 1) {
					initTab(1);
				}
			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		inputEt.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View arg0) {
				VdsAgent.onClick(this, arg0);
				String inputStr = inputEt.getText().toString().trim();
				// A tap on a box holding text reopens the keyboard and arms the button to search;
				// a tap on an empty box leaves the button in close mode.
				if(inputStr.length()>0){
					inputEt.requestFocus();
					InputMethodManager m = (InputMethodManager) inputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					m.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
					inputEt.setCursorVisible(true);
					cancleOrsearchTv.setText("搜索");
					ifCancel = "0";
				}else{
					inputEt.setCursorVisible(true);
					cancleOrsearchTv.setText("取消");
					ifCancel = "1";
				}
			}
		});

		inputEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					// Changes made by code after clearFocus leave the button mode alone, because
					// only a focused box flips it.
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
					// The flag lasts for exactly one text change.
					if (ifdianji) {
						searchContentLy.setVisibility(View.GONE);
						ifdianji = false;
					} else {
						SearchaboutWords(inputEt.getText().toString());

					}
					searchIv.setVisibility(View.VISIBLE);
				}
			}
		});
		searchIv.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View arg0) {
				VdsAgent.onClick(this, arg0);
				// Clearing the box triggers the watcher's empty branch. The mode is still set here
				// because the watcher changes it only when the box has focus.
				inputEt.setText("");
				cancleOrsearchTv.setText("取消");
				ifCancel = "1";
				inputEt.setCursorVisible(true);
			}
		});


		cancelOrSearchBt.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View arg0) {
				VdsAgent.onClick(this, arg0);
				String key = inputEt.getText().toString().trim();
				if ("1".equals(ifCancel)) {
					finish();
				} else {

					// An empty box submits the hint. The hint is saved to history but not written
					// into the box, so getItem falls back to searchkey when it builds the pages.
					if(!TextUtils.isEmpty(searchkey)&&TextUtils.isEmpty(key)){
						dbadd(searchkey);
					}else{
						// The trimmed text is written back so the box matches the saved word; the
						// flag keeps this rewrite from fetching suggestions.
						ifdianji = true;
						inputEt.setText(key);
						inputEt.setSelection(key.length());
						dbadd(key);
					}

					InputMethodManager m = (InputMethodManager) inputEt
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

					mAdapter = new TabFragmentPagerAdapter(
							getSupportFragmentManager());
					mViewPager.setAdapter(mAdapter);
					if(typeT.equals("0")){
						initTab(0);
						mViewPager.setCurrentItem(0);
					}else if(typeT.equals("1")){
						initTab(1);
						mViewPager.setCurrentItem(1);
					}
					searchContentLy.setVisibility(View.GONE);
					souResultLy.setVisibility(View.VISIBLE);
					hsContent.setVisibility(View.GONE);
					inputEt.clearFocus();
					inputEt.setCursorVisible(false);
					cancleOrsearchTv.setText("取消");
					ifCancel = "1";
				}
			}
		});

		hosRly.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				initTab(1);
				typeT = "1";
				mViewPager.setCurrentItem(1);
			}
		});

		docRly.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				initTab(0);
				typeT = "0";
				mViewPager.setCurrentItem(0);
			}
		});

	}

	void dbadd(String key) {
		// Single quotes are doubled so the word cannot break out of the SQL literal
		String escapedKey = key.replace("'", "''");
		// Example: the word it's becomes the condition hwords='it''s'.
		List<HistorySearchWords> datas = kjdb.findAllByWhere(
				HistorySearchWords.class, "hwords='" + escapedKey + "'");
		Log.e(TAG, "datas == " + datas.toString());
		// Removing the old copies before saving keeps one row per word and makes the word the
		// newest row.
		if (datas != null && datas.size() > 0) {
			kjdb.deleteByWhere(HistorySearchWords.class, "hwords='" + escapedKey + "'");
		}
		HistorySearchWords hs = new HistorySearchWords();
		hs.setHwords(key);
		kjdb.save(hs);
	}

	void SearchaboutWords(String searchkey) {
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("key", searchkey);
		new SearchApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
			@Override
			public void onSuccess(ServerData serverData) {
				// The whole reply replaces the previous suggestions, and a new adapter is set for
				// it.
				List<SearchAboutData> searchAboutDatas = JSONUtil.TransformSearchAboutData(serverData.data);
				lvabwords = searchAboutDatas;
				seaAbAdapter = new SearchAboutWordsAdapter(mContext, lvabwords);
				schAboulist.setAdapter(seaAbAdapter);
				// Shown again only while the user is typing: a reply that comes after a search
				// leaves the results uncovered.
				if ("0".equals(ifCancel)) {
					searchContentLy.setVisibility(View.VISIBLE);
				}
				// The listener is reattached on every reply and always reads the current
				// lvabwords.
				schAboulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					@Instrumented
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						VdsAgent.onItemClick(this, adapterView, view, i, l);
						// Follows the same submit steps as the search button, and also saves the
						// picked word to history.
						ifdianji = true;
						String key = lvabwords.get(i).getKeywords();
						inputEt.setText(key);
						inputEt.setSelection(key.length());
						dbadd(key);
						InputMethodManager m = (InputMethodManager) inputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
						mViewPager.setAdapter(mAdapter);
						if (typeT.equals("0")) {
							initTab(0);
							mViewPager.setCurrentItem(0);
						} else if (typeT.equals("1")) {
							initTab(1);
							mViewPager.setCurrentItem(1);
						}
						searchContentLy.setVisibility(View.GONE);
						souResultLy.setVisibility(View.VISIBLE);
						hsContent.setVisibility(View.GONE);
						inputEt.clearFocus();
						inputEt.setCursorVisible(false);
						cancleOrsearchTv.setText("取消");
						ifCancel = "1";
					}
				});
			}
		});
	}

	/**
	 * Index 0 underlines the doc header and 1 underlines the hos header, swapping the _33 and _88
	 * text colours; other values change nothing.
	 */
	void initTab(int curPostion){
		if (curPostion==0) {
			hosLine.setVisibility(View.GONE);
			docLine.setVisibility(View.VISIBLE);
			hosTv.setTextColor(getResources().getColor(R.color._88));
			docTv.setTextColor(getResources().getColor(R.color._33));
		} else if( curPostion==1){
			hosLine.setVisibility(View.VISIBLE);
			docLine.setVisibility(View.GONE);
			hosTv.setTextColor(getResources().getColor(R.color._33));
			docTv.setTextColor(getResources().getColor(R.color._88));
		}
	}

	/**
	 * ViewPager适配器
	 */
	public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Each fragment captures the box text at the moment it is created, with searchkey used
		 * when the box is empty. Both pages get the same key and hosId and differ only in their
		 * type argument.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			switch (position) {

				case 0:

					String key0 = inputEt.getText().toString().trim();
					if(!TextUtils.isEmpty(searchkey)&&TextUtils.isEmpty(key0)){
						key0=searchkey;
					}
					fragment = new HosSearchListFragment();

					Bundle args0 = new Bundle();
					args0.putString("key", key0);
					args0.putString("type", "4");
					args0.putString("hosId", hosId);
					fragment.setArguments(args0);

					break;
				case 1:

					String key1 = inputEt.getText().toString().trim();
					if(!TextUtils.isEmpty(searchkey)&&TextUtils.isEmpty(key1)){
						key1=searchkey;
					}
					fragment = new HosSearchListFragment();

					Bundle args1 = new Bundle();
					args1.putString("key", key1);
					args1.putString("type", "3");
					args1.putString("hosId", hosId);

					fragment.setArguments(args1);


					break;
			}

			return fragment;
		}

		@Override
		public int getCount() {
			// Must match the two cases in getItem; any other position would return a null
			// fragment.
			return 2;
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Each analytics resume here is paired with a pause in onPause.
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);
	}

}
