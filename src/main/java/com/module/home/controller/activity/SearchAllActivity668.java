/*
 * Runs a search screen in which a title bar with an edit box sits above a single fragment slot and
 * a keyword-suggestion list. The slot shows either the start fragment (history and hot-word taps)
 * or a results fragment. initView reads the intent extras into fields, and initData then chooses
 * the start or results fragment and wires the title-bar callbacks. Typing fetches suggestions
 * through SearchApi. Every results fragment is built in setResultsFragment, which first stores the
 * term in the local KJDB history table. EventBus SearchEvent codes 0 and 1 set the title bar's map
 * mode.
 */
package com.module.home.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.module.MainTableActivity;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.Listener.OnCitySelectListener;
import com.oblanex.entity.HistorySearchWords;
import com.oblanex.entity.SearchAboutData;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.model.api.SearchApi;
import com.module.event.SearchEvent;
import com.module.home.controller.adapter.SearchKeywordsAdapter;
import com.module.home.fragment.SearchHospitalResultsFragment;
import com.module.home.fragment.SearchInitFragment;
import com.module.home.fragment.SearchResultsFragment;
import com.module.home.model.bean.SearchEntry;
import com.module.home.view.SearchTitleView2;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.kjframe.KJDB;

/**
 * 综合搜索页面
 */
public class SearchAllActivity668 extends YMBaseActivity {


	/**
	 * Intent extra names read in initView: the search text, type, hospital id, the position handed
	 * to the results fragment, whether to open straight on results, and a SearchEntry parcelable.
	 */
	public static final String KEYS = "keys";
	public static final String TYPE = "type";
	public static final String HOSPITAL_ID = "hospital_id";
	public static final String POSITION = "position";
	public static final String RESULTS = "results";
	public static final String TARGET = "target";

	private String TAG = "SearchAllActivity668";
	/**
	 * Taken from the intent, with "0" turned into an empty string in initView; an empty or null
	 * value routes results to SearchResultsFragment, and any other value routes them to the
	 * hospital-scoped fragment.
	 */
	private String hospital_id;
	@BindView(R.id.activity_search_top)
	SearchTitleView2 mTop;
	@BindView(R.id.activity_search_fragment)
	FrameLayout mFragment;
	@BindView(R.id.search_keywords_recycler)
	public RecyclerView mRecycler;
	@BindView(R.id.community_coordinator_latoyt)
	CoordinatorLayout mCoordinatorLatoyt;
	@BindView(R.id.community_appbar_latoyt)
	AppBarLayout mAppbarLatoyt;
	@BindView(R.id.iv_placeholder)
	ImageView iv_placeholder;

	private SearchHospitalResultsFragment mSearchHospitalResultsFragment;
	private SearchApi mSearchApi;
	private SearchKeywordsAdapter mKeyAdater;
	/**
	 * When true, initData opens directly on results for mKeys instead of the start fragment.
	 */
	private boolean isResults;
	/**
	 * Latest general results fragment, replaced on each new search; both the map button and the
	 * city-select callback act on it.
	 */
	SearchResultsFragment searchResultsFragment;
	private SearchInitFragment searchInitFragment;
	View v = this.getCurrentFocus();
	private String urlParams;
	/**
	 * Hot-word entry passed in by the caller; when present it drives exposure and click statistics
	 * and can turn a search into opening its link.
	 */
	private SearchEntry mSearchEntry;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_all668;
	}

	private KJDB mKjdb;
	private String mKeys;
	private String mType;
	private int mPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The isRegistered check avoids registering the same subscriber twice, which EventBus
		// treats as an error.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SearchEvent event) {

		// Codes other than 0 and 1 are ignored.
		switch (event.getCode()) {
			case 0:
				setMapMode("0");
				break;
			case 1:
				setMapMode("1");
				break;
		}
	}

	@Override
	protected void initView() {

		String keys = getIntent().getStringExtra(KEYS);
		// The title bar starts in map mode "0" before any event arrives.
		setMapMode("0");
		// Keys arrive unicode-encoded and are decoded once here; a missing or empty extra leaves
		// mKeys as "", so later calls never see null.
		if (!TextUtils.isEmpty(keys)) {
			mKeys = Utils.unicodeDecode(keys);
		} else {
			mKeys = "";
		}

		mType = getIntent().getStringExtra(TYPE);
		hospital_id = getIntent().getStringExtra(HOSPITAL_ID);

		mPosition = getIntent().getIntExtra(POSITION, 0);
		isResults = getIntent().getBooleanExtra(RESULTS, false);
		mSearchEntry = getIntent().getParcelableExtra(TARGET);
		urlParams = getIntent().getStringExtra("urlParams");

		// Logs one exposure event for the hot word when the screen opens with a SearchEntry.
		if (mSearchEntry != null) {
			HashMap<String, String> event_params = mSearchEntry.getEvent_params();
			YmStatistics.getInstance().tongjiApp(new EventParamData("search_hot_word_exposure"), event_params, new ActivityTypeData("73"));
		}

		if ("0".equals(hospital_id)) {
			hospital_id = "";
		}

		mAppbarLatoyt.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
			}
		});


		imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	public void setMapMode(String mode) {
		mTop.setMapMode(mode);
	}

	private InputMethodManager imm;

	/**
	 * Hides the keyboard only when the input method reports itself active, then calls the title
	 * bar's setEditFocus.
	 */
	private void closeKeyBoard() {

		if (imm.isActive()) {
			Utils.hideSoftKeyboard(mContext);
			mTop.setEditFocus();
		}
	}

	@Override
	protected void initData() {

		mSearchApi = new SearchApi();

		// Opens the local database that holds search history; saveRecord writes to it.
		mKjdb = KJDB.create(mContext, "yuemeiwords");

		final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
		mRecycler.setLayoutManager(layoutManager);

		// In results mode the keys fill the edit box. Otherwise they only become the hint, the
		// edit box takes focus and the soft keyboard is requested.
		if (isResults) {
			mTop.setContent(mKeys);
			setResultsFragment(mKeys, mPosition);
		} else {
			if (!TextUtils.isEmpty(mKeys)) {
				mTop.setHint(mKeys);
			}

			mTop.getEditText().requestFocus();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(mTop.getEditText(), InputMethodManager.SHOW_IMPLICIT);

			setInitFragment();
		}

		mTop.setOnEventClickListener(new SearchTitleView2.OnEventClickListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus, String text) {
				// Suggestions load only when the box gains focus with text already in it.
				if (hasFocus) {
					if (!TextUtils.isEmpty(text)) {
						loadKeywordsData(text);
					}
				}
			}

			@Override
			public void onKeywordsClick(String text) {
				// Clearing the text hides the suggestions and returns to the start fragment,
				// reusing the existing instance if one was already built.
				if (!TextUtils.isEmpty(text)) {
					loadKeywordsData(text);
				} else {
					mRecycler.setVisibility(View.GONE);
					if (searchInitFragment == null) {
						setInitFragment();
					} else {
						setActivityFragment(R.id.activity_search_fragment, searchInitFragment);
					}
				}
			}

			@Override
			public void onSearchClick(View parentView, String text) {

				if (mSearchEntry != null) {
					HashMap<String, String> event_params = mSearchEntry.getEvent_params();
					YmStatistics.getInstance().tongjiApp(new EventParamData("search_hot_word_to"), event_params, new ActivityTypeData("73"));

					String search_title = mSearchEntry.getSearch_title();
					String key_type = mSearchEntry.getKey_type();

					// A hot word of key_type "2" whose title equals the typed text opens its link
					// instead of searching; any other text goes to a results search.
					if (text.equals(search_title) && "2".equals(key_type)) {
						String link = mSearchEntry.getLink();
						WebUrlTypeUtil.getInstance(mContext).urlToApp(link);
					} else {
						setResultsFragment(text);
					}

				} else {
					// Without a SearchEntry, an empty query only hides the keyboard.
					if (!TextUtils.isEmpty(text)) {
						setResultsFragment(text);
					}
				}

				Utils.hideSoftKeyboard(mContext);

			}

			@Override
			public void onCancelClick(View view) {
				onBackPressed();
			}

			@Override
			public void onFinishClick(View view) {
				onBackPressed();
			}

			@Override
			public void onMapClick(View mMapMode) {

				// When the saved city is "全国" or "附近", the map is not opened. Instead a toast asks
				// for a city and the city picker starts, with both picker classes given a callback
				// that opens the map once the result is "1".
				String mCityName = Cfg.loadStr(mContext, "dw_city", "");
				if (mCityName.equals("全国") || mCityName.equals("附近")) {

					MyToast mToast = MyToast.makeTextToast2(mContext, "请选择城市", 1000);
					mToast.show();

					Intent it1 = new Intent(mContext, MainCitySelectActivity560.class);
					it1.putExtra("curcity", mCityName);
					it1.putExtra("type", "6");
					it1.putExtra("isShowWholeCountry", "0");
					MainCitySelectActivity560.setOnCitySelectListener(new callback());
					CitySearchActivity.setOnCitySelectListener(new callback());

					// When MainTableActivity's static context exists, the picker is started from
					// it with request code 1004; otherwise this activity starts it without
					// expecting a result.
					if (MainTableActivity.mContext != null) {
						MainTableActivity.mContext.startActivityForResult(it1, 1004);
					} else {
						startActivity(it1);
					}
				} else {
					// With a concrete city, the map opens from the general results fragment,
					// falling back to the hospital fragment; if neither exists, nothing happens.
					if (searchResultsFragment != null) {
						searchResultsFragment.invokeMapModeActivity();
					} else if (mSearchHospitalResultsFragment != null) {
						mSearchHospitalResultsFragment.invokeMapModeActivity();
					}
				}
			}
		});
	}

	//城市选择结果回调，结果为"1"时打开地图模式
	private class callback implements OnCitySelectListener {

		@Override
		public void onCitySelectResult(Object cityName) {
			// Only the general results fragment is asked to open the map here.
			if (cityName.equals("1")) {
				if (searchResultsFragment != null) {
					searchResultsFragment.invokeMapModeActivity();
				}
			}
		}
	}

	/**
	 * Builds a new start fragment on each call, replacing the field, and sends its history and
	 * hot-word taps into the edit box and then a results search.
	 */
	private void setInitFragment() {
		searchInitFragment = SearchInitFragment.newInstance(mType, hospital_id);
		setActivityFragment(R.id.activity_search_fragment, searchInitFragment);

		searchInitFragment.setOnEventClickListener(new SearchInitFragment.OnEventClickListener() {
			@Override
			public void onHistoryClick(View parentView, String text) {
				mTop.setContent(text);
				setResultsFragment(text);
			}

			@Override
			public void onHotClick(View parentView, String text) {
				mTop.setContent(text);
				setResultsFragment(text);
			}
		});
	}

	/**
	 * Sends the text unicode-encoded under "key". On success the list shows only if data came back
	 * and the edit box is still non-empty at that moment, so a reply that arrives after the box is
	 * cleared stays hidden.
	 */
	private void loadKeywordsData(String text) {

		Map<String, Object> maps = new HashMap<String, Object>();
		String unicode = Utils.unicodeEncode(text);
		maps.put("key", unicode);
		mSearchApi.getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
			@Override
			public void onSuccess(ServerData serverData) {

				ArrayList<SearchAboutData> searchAboutData = JSONUtil.TransformSearchAboutData(serverData.data);

				if (searchAboutData != null && searchAboutData.size() > 0 &&
						!TextUtils.isEmpty(mTop.getEditStr())) {
					mRecycler.setVisibility(View.VISIBLE);
					// The adapter and its click listener are built on the first non-empty reply;
					// later replies only replace its data.
					if (mKeyAdater == null) {
						mKeyAdater = new SearchKeywordsAdapter(mContext, searchAboutData);
						mRecycler.setAdapter(mKeyAdater);
						mKeyAdater.setOnEventClickListener(new SearchKeywordsAdapter.OnEventClickListener() {
							@Override
							public void onItemViewClick(View parentView, String text, HashMap<String, String> event_params) {
								// A suggestion tap logs that item's own event params, then
								// searches its text.
								Utils.hideSoftKeyboard(mContext);
								//埋点
								YmStatistics.getInstance().tongjiApp(event_params);

								mTop.setContent(text);
								setResultsFragment(text);
							}
						});
					} else {
						mKeyAdater.replaceData(searchAboutData);
					}
				} else {
					mRecycler.setVisibility(View.GONE);
				}
			}
		});


	}

	/**
	 * Searches started from within the screen show the placeholder image, clear its click listener
	 * and always use position 0; initData calls the two-argument form directly with the intent's
	 * position, which skips the placeholder.
	 */
	private void setResultsFragment(String text) {
		iv_placeholder.setVisibility(View.VISIBLE);
		iv_placeholder.setOnClickListener(null);
		setResultsFragment(text, 0);
	}


	/**
	 * Saves the term first, then fills the fragment slot with a fresh results fragment each time;
	 * the general fragment's own keyword taps come back through the one-argument overload.
	 */
	private void setResultsFragment(String text, int position) {
		saveRecord(text);

		if (!TextUtils.isEmpty(hospital_id)) {
			mSearchHospitalResultsFragment = SearchHospitalResultsFragment.newInstance(text, hospital_id);
			setActivityFragment(R.id.activity_search_fragment, mSearchHospitalResultsFragment);
		} else {

			searchResultsFragment = SearchResultsFragment.newInstance(text,
					position, urlParams);

			searchResultsFragment.setOnEventClickListener(new SearchResultsFragment.OnEventClickListener() {
				@Override
				public void onSearchKeyClick(String text1) {
					mTop.setContent(text1);
					setResultsFragment(text1);
				}
			});
			setActivityFragment(R.id.activity_search_fragment, searchResultsFragment);
		}

	}

	/**
	 * Deletes any rows matching the term before saving a new one, so searching the same word twice
	 * leaves a single row, the one saved last. Empty terms are not stored.
	 */
	private void saveRecord(String history) {
		if (!TextUtils.isEmpty(history)) {
			// 单引号转义，防止拼接的查询条件出错
			String escaped = history.replace("'", "''");
			List<HistorySearchWords> records = mKjdb.findAllByWhere(HistorySearchWords.class, "hwords='" + escaped + "'");
			if (records != null && records.size() > 0) {
				mKjdb.deleteByWhere(HistorySearchWords.class, "hwords='" + escaped + "'");
			}
			HistorySearchWords historySearchWords = new HistorySearchWords();
			historySearchWords.setHwords(history);
			mKjdb.save(historySearchWords);
		}
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, applies a slide-right exit animation and resets the
		// stored search_notification_key to "0".
		super.onBackPressed();


		this.overridePendingTransition(0, R.anim
				.base_slide_right_out);


		Cfg.saveStr(SearchAllActivity668.this, "search_notification_key",
				"0");

	}

	/**
	 * 判断是否需要隐藏
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		// Compares the touch point with the view's bounds in its window; only an EditText touched
		// outside that rectangle returns true. Example: a box at (20,100) sized 300x50 spans x
		// 20..320 and y 100..150, so a touch at (10,120) returns true, and a touch exactly on a
		// border also counts as outside.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			v.getLocationInWindow(leftTop);
			//获取输入框当前的location位置
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			try {
				if (event.getX() > left && event.getX() < right
						&& event.getY() > top && event.getY() < bottom) {
//点击的是输入框区域，保留点击EditText的事件
					return false;
				} else {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
