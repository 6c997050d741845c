/*
 * Runs a search screen that shows hot words and up to five recent searches, fetches suggestions as
 * the user types, and shows results in a five-page pager. The server reports a result type for
 * each search, and that type picks which page opens first. Each search path sets searchCiStr and
 * mCity and then calls lodResultType, which swaps in a new pager adapter so every page fragment is
 * rebuilt from those fields and sortStr. A city popup and a sort popup change mCity or sortStr and
 * rerun the search. Past searches are kept in a KJDB table through dbadd. On Android M and later
 * all setup waits for storage permission.
 */
package com.oblanex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.cn.demo.pinyin.AssortView;
import com.cn.demo.pinyin.PinyinAdapter591;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.adpter.HistoryWordsAdapter;
import com.oblanex.adpter.HotCityAdapter;
import com.oblanex.adpter.HotwordAdapter;
import com.oblanex.adpter.SearchAboutWordsAdapter;
import com.oblanex.adpter.TaoPopAdapter;
import com.oblanex.entity.CityDocDataitem;
import com.oblanex.entity.HistorySearchWords;
import com.oblanex.entity.HotCity;
import com.oblanex.entity.HotWordsData;
import com.oblanex.entity.Location;
import com.oblanex.entity.MainCity;
import com.oblanex.entity.MainCityData;
import com.oblanex.entity.SearchAbout;
import com.oblanex.entity.SearchAboutData;
import com.oblanex.entity.SearchResult;
import com.oblanex.entity.SearchResultData;
import com.oblanex.entity.TaoPopItemData;
import com.oblanex.fragment.DailyListFragment;
import com.oblanex.fragment.DocListFragment;
import com.oblanex.fragment.HosListFragment;
import com.oblanex.fragment.QuestionListFragment;
import com.oblanex.fragment.TaoListFragment;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyGridView;
import com.oblanex.view.NoScrollListView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

public class SearchActivity extends FragmentActivity {

    private final String TAG = "SearchActivity";

    private Context mContext;
    private EditText inputEt;
    private NoScrollListView hiswordsList;
    private MyGridView hotGrid;
    private MyGridView hotGridlist;
    /**
     * Hot words for the grid. lodGroupData replaces this list on a worker thread, and the handler
     * and the hot-word grid click read it on the main thread, so grid positions index straight
     * into it.
     */
    private List<HotWordsData> lvGroupData = new ArrayList<HotWordsData>();
    /**
     * Up to five history words, newest first, built once in findViewById. Positions in the history
     * list index into it.
     */
    private List<HistorySearchWords> hsdatas1;

    private RelativeLayout taoRly;
    private RelativeLayout dayRly;
    private RelativeLayout questionRly;
    private RelativeLayout docRly;
    private RelativeLayout hosRly;

    private TextView taoTv, dayTv, questionTv, docTv, hosTv;

    private View taoLine, dayLine, questionLine, docLine, hosLine;

    private ImageView searchIv;

    private ViewPager mViewPager;
    /**
     * Replaced on every lodResultType success, so the pages are recreated with the current key,
     * city and sort.
     */
    private TabFragmentPagerAdapter mAdapter;

    private RelativeLayout cancelOrSearchBt;
    private TextView cancleOrsearchTv;
    /**
     * Mode of the cancel-or-search button: "1" makes it finish the activity and "0" makes it run a
     * search. It is always set together with the label, "取消" with "1" and "搜索" with "0".
     */
    private String ifCancel = "0";

    private RelativeLayout cityRly;
    private RelativeLayout cityKuangRly;
    private TextView cityTv;
    private ImageView cityIv;
    private RelativeLayout sortRly;
    private TextView sortTv;
    private ImageView sortIv;
    /**
     * Both popups are built once in findViewById, and initpop reads their isShowing state, so they
     * must exist before any header listener fires.
     */
    private CityPopwindows cityPop;
    SortPopupwindows sortPop;

    /**
     * City from the last location callback with its last character dropped, or the "失败" marker
     * when the callback had no city. It is null until the first callback arrives.
     */
    private String autoCity;

    private TextView cityLocTv;
    private RelativeLayout othserRly;

    private String dwCity;
    private String dwCityId;
    /**
     * City sent with every search request and given to each page fragment. It falls back to "全国"
     * whenever nothing usable is stored.
     */
    private String mCity = "全国";

    private LinearLayout taoSearchLy;

    /**
     * Sort options appended by SortPopupwindows. The tapped entry's id, not its position, becomes
     * sortStr.
     */
    private List<TaoPopItemData> lvSortData = new ArrayList<TaoPopItemData>();
    private TaoPopAdapter mSort2Adapter;
    /**
     * Sort id passed only to the page 0 fragment. It starts as "1", the id of the first option.
     */
    private String sortStr = "1";

    private PinyinAdapter591 pinAdapter;
    private AssortView assortView;
    private ListView schAboulist;
    private LinearLayout hotwordsLy;
    private LinearLayout souResultLy;
    private LinearLayout searchContentLy;
    /**
     * Suggestion words from the last successful SearchaboutWords response. Suggestion list
     * positions index into it.
     */
    private List<SearchAboutData> lvabwords = new ArrayList<SearchAboutData>();
    private List<CityDocDataitem> hotcityList;

    private String cityName;

    private HotwordAdapter discAdapter;
    private Handler mHandler;

    /**
     * kjdb holds the history words. kjdbs holds the cached city list that initViewData reads.
     */
    private KJDB kjdb;
    private KJDB kjdbs;

    private HistorySearchWords hswords;
    private HistoryWordsAdapter hiswAdater;

    private View headView;
    private ExpandableListView eListView;
    private SearchAboutWordsAdapter seaAbAdapter;

    private HotCityAdapter hotcityAdapter;

    private LocationClient locationClient;
    private BDLocationListener locationListener;
    private Location location;

    /**
     * Key the pager fragments are built with. Every search path sets it before calling
     * lodResultType, because getItem reads it when pages are created.
     */
    private String searchCiStr;

    /**
     * True while a picked word is being written into the box by code, so afterTextChanged skips
     * the suggestion request. lodResultType clears it at the end of each success callback.
     */
    private boolean ifdianji = false;

    /**
     * City list read from kjdbs. When it is null or empty, the list is downloaded into citylist
     * instead.
     */
    private List<MainCityData> citylistCache = new ArrayList<MainCityData>();
    private List<MainCityData> citylist = new ArrayList<MainCityData>();

    private LinearLayout clearLyt;
    private LinearLayout hsContent;

    /**
     * Starts as the intent's key and is emptied by the first non-empty edit. While it is
     * non-empty, the button searches this hint key instead of the box text.
     */
    private String keysHinit = "";
    private String keys = "";

    private List<String> names;


    /**
     * Reads the launch key, then runs the setup once storage permission allows. Setup opens both
     * databases, binds views and listeners, starts the hot-word load and restores the stored city.
     * The two branches run the same steps; they differ only in whether a runtime permission
     * request comes first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_search);
        mContext = this;

        // The key is shown only as a hint. It is also kept in keysHinit so the button can search
        // it before the user types anything.
        keys = getIntent().getStringExtra("keys");
        keysHinit = keys;

        // The runtime request is made only on M and later. A grant runs the setup, while a denial
        // shows a toast and closes the screen.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Acp.getInstance(SearchActivity.this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            dwCity = Cfg.loadStr(mContext, "city_dw", "");
                            dwCityId = Cfg.loadStr(mContext, "city_id", "");

                            // The databases must be open before findViewById, which reads history
                            // from kjdb and, through the city popup constructor, the city cache
                            // from kjdbs.
                            kjdb = KJDB.create(mContext, "yuemeiwords");
                            kjdbs = KJDB.create(mContext, "yuemeicity");

                            findViewById();

                            setListener();

                            inputEt.setHint(keys);
                            inputEt.clearFocus();

                            // The handler must exist before lodGroupData starts, because its
                            // worker thread posts the result to it.
                            mHandler = getHandler();

                            if (SystemTool.checkNet(mContext)) {

                                lodGroupData();//加载热门词
                            } else {
                                ViewInject.toast("请检查您的网络");
                            }


                            // An empty stored value or the "失败" marker falls back to "全国". Any
                            // other stored city is shown and searched as it is.
                            mCity = Cfg.loadStr(mContext, "dw_city", "");
                            if (mCity.length() > 0) {
                                if (mCity.equals("失败")) {
                                    mCity = "全国";
                                    cityTv.setText(mCity);
                                } else {
                                    cityTv.setText(mCity);
                                }
                            } else {
                                mCity = "全国";
                                cityTv.setText("全国");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            Toast.makeText(SearchActivity.this, "没有数据库读写权限", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
        } else {
            // Same setup as onGranted, run at once where no runtime request is made.
            dwCity = Cfg.loadStr(mContext, "city_dw", "");
            dwCityId = Cfg.loadStr(mContext, "city_id", "");

            kjdb = KJDB.create(mContext, "yuemeiwords");
            kjdbs = KJDB.create(mContext, "yuemeicity");

            findViewById();

            setListener();

            inputEt.setHint(keys);
            inputEt.clearFocus();

            mHandler = getHandler();

            if (SystemTool.checkNet(mContext)) {

                lodGroupData();//加载热门词
            } else {
                ViewInject.toast("请检查您的网络");
            }


            mCity = Cfg.loadStr(mContext, "dw_city", "");
            if (mCity.length() > 0) {
                if (mCity.equals("失败")) {
                    mCity = "全国";
                    cityTv.setText(mCity);
                } else {
                    cityTv.setText(mCity);
                }
            } else {
                mCity = "全国";
                cityTv.setText("全国");
            }
        }


    }


    /**
     * Asks the search server which result type the key belongs to within mCity, then opens the
     * matching page. Type "1" opens page 3, "2" opens page 2, "3" opens page 1 and "4" opens page
     * 0. Type "5" is first turned into "4", so it also opens page 0. A response without a data
     * object opens page 0. An empty body or a code other than "1" leaves the pager as it was.
     * Callers must set searchCiStr first.
     */
    void lodResultType(String key) {

        KJHttp kjh = new KJHttp();

        // Both the key and mCity are URL-encoded into their own path segments, so spaces and
        // Chinese text stay inside one segment.
        kjh.get("https://search.app.example/home/index597/ver/V617/device/android/market/baidu_market/key/" + URLEncoder.encode(key) + "/type/0/high/1/city/" + URLEncoder.encode(mCity) + "/", new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                if (t != null && t.length() > 0) {
                    String code = JSONUtil.resolveJson(t, "code");
                    if (code.equals("1")) {
                        SearchResult seRe = new SearchResult();
                        seRe = JSONUtil.TransformSearch(t);
                        SearchResultData recon = new SearchResultData();
                        recon = seRe.getData();
                        if (recon != null) {
                            String type = recon.getType();
                            // For example, a response with type "5" becomes "4", which leads to
                            // setCurrentItem(0) and initTab(0).
                            if (type.equals("5")) {
                                type = "4";
                            }
                            if (type.equals("1")) {
                                // A new adapter is used rather than setCurrentItem alone, so every
                                // page is recreated from the new searchCiStr, mCity and sortStr.
                                mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                                mViewPager.setAdapter(mAdapter);

                                mViewPager.setCurrentItem(3);
                                initTab(3);
                            } else if (type.equals("2")) {
                                mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                                mViewPager.setAdapter(mAdapter);

                                mViewPager.setCurrentItem(2);
                                initTab(2);
                            } else if (type.equals("3")) {
                                mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                                mViewPager.setAdapter(mAdapter);

                                mViewPager.setCurrentItem(1);
                                initTab(1);
                            } else if (type.equals("4")) {
                                mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                                mViewPager.setAdapter(mAdapter);

                                mViewPager.setCurrentItem(0);
                                initTab(0);
                            } else if (type.equals("5")) {
                                mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                                mViewPager.setAdapter(mAdapter);
                                mViewPager.setCurrentItem(4);
                                initTab(4);
                            }


                        } else {
                            // With no data object, the results still show, starting on page 0.
                            mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                            mViewPager.setAdapter(mAdapter);

                            mViewPager.setCurrentItem(0);
                            initTab(0);
                        }

                    }
                }
                // Reached after every success callback, whatever the code, so edits after a pick
                // fetch suggestions again.
                ifdianji = false;
            }
        });
    }

    /**
     * Binds every view field, builds both popups and fills the recent-search list. The city popup
     * constructor reads kjdbs and assigns eListView, assortView and othserRly, and the history
     * block reads kjdb, so both databases must be open before this runs.
     */
    void findViewById() {
        taoRly = findViewById(R.id.search_tao_rly);
        taoTv = findViewById(R.id.search_tao_tv);
        taoLine = findViewById(R.id.search_tao_line);

        dayRly = findViewById(R.id.search_day_rly);
        dayTv = findViewById(R.id.search_day_tv);
        dayLine = findViewById(R.id.search_day_line);

        questionRly = findViewById(R.id.search_question_rly);
        questionTv = findViewById(R.id.search_question_tv);
        questionLine = findViewById(R.id.search_question_line);

        docRly = findViewById(R.id.search_doc_rly);
        docTv = findViewById(R.id.search_doc_tv);
        docLine = findViewById(R.id.search_doc_line);

        hosRly = findViewById(R.id.search_hos_rly);
        hosTv = findViewById(R.id.search_hos_tv);
        hosLine = findViewById(R.id.search_hos_line);

        inputEt = findViewById(R.id.input_edit);

        hotwordsLy = findViewById(R.id.hotword_ly);

        souResultLy = findViewById(R.id.sou_result_ly);

        hotGrid = findViewById(R.id.group_grid_list);

        searchIv = findViewById(R.id.ivDeleteText);

        cancelOrSearchBt = findViewById(R.id.search_cancel_or_rly);
        cancleOrsearchTv = findViewById(R.id.search_cancel_or_tv);

        mViewPager = findViewById(R.id.mViewPager);

        cityRly = findViewById(R.id.project_diqu_pop_rly);
        cityTv = findViewById(R.id.project_diqu_pop_tv);
        cityIv = findViewById(R.id.project_diqu_pop_iv);

        taoSearchLy = findViewById(R.id.search_tao_xianshi_ly);
        sortRly = findViewById(R.id.project_sort_pop_rly);
        sortTv = findViewById(R.id.project_sort_pop_tv);
        sortIv = findViewById(R.id.project_sort_pop_iv);

        hiswordsList = findViewById(R.id.pop_list_history_list);

        hsContent = findViewById(R.id.history_words_ly_content);
        clearLyt = findViewById(R.id.clear_history_ly);

        searchContentLy = findViewById(R.id.load_search_aboutci_ly);
        schAboulist = findViewById(R.id.pop_sousuo_about_list);

        // Both popups take cityRly as their view argument. Building CityPopwindows also loads the
        // city list and starts location.
        cityPop = new CityPopwindows(mContext, cityRly);
        sortPop = new SortPopupwindows(mContext, cityRly);

        // A dismiss from the back key or an outside touch must also reset the header colours,
        // which initpop derives from isShowing.
        cityPop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                initpop();
            }
        });

        sortPop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                initpop();
            }
        });

        // findAll returns every history row. Only the last five, in reverse order, are shown.
        List<HistorySearchWords> hsdatas = kjdb.findAll(HistorySearchWords.class);
        hsdatas1 = new ArrayList<HistorySearchWords>();
        if (hsdatas != null && (hsdatas.size()) > 0) {

            // Rows are taken from last to first. With 3 rows the list holds rows 2, 1 and 0. With
            // 7 rows the else branch picks rows 6, 5, 4, 3 and 2, so at most five show.
            if (hsdatas.size() <= 5) {
                for (int i = 0; i < hsdatas.size(); i++) {

                    hsdatas1.add(hsdatas.get(hsdatas.size() - i - 1));
                }
            } else {
                for (int i = 1; i < 6; i++) {

                    hsdatas1.add(hsdatas.get(hsdatas.size() - i));
                }
            }

            // The history section is shown only when at least one row exists.
            hsContent.setVisibility(View.VISIBLE);

            hiswAdater = new HistoryWordsAdapter(mContext, hsdatas1);
            hiswordsList.setAdapter(hiswAdater);
            hiswordsList.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                    // Set before setText, so the TextWatcher does not request suggestions for a
                    // word already chosen.
                    ifdianji = true;
                    String kestr = hsdatas1.get(pos).getHwords();
                    inputEt.setText(kestr);
                    inputEt.setSelection(kestr.length());
                    // searchCiStr must hold the word before lodResultType, because the rebuilt
                    // pages read it.
                    searchCiStr = kestr;
                    lodResultType(kestr);
                    // dbadd removes any older row for this word and saves a new one, so it becomes
                    // the last row saved.
                    dbadd(kestr);
                    searchContentLy.setVisibility(View.GONE);

                    hotwordsLy.setVisibility(View.GONE);
                    souResultLy.setVisibility(View.VISIBLE);

                    // Hides the keyboard so the result pages are not covered.
                    InputMethodManager imm = (InputMethodManager) inputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);
                    // After a search the button switches to closing the screen until the user
                    // edits or taps the box again.
                    cancleOrsearchTv.setText("取消");
                    ifCancel = "1";
                }
            });
        } else {
            hsContent.setVisibility(View.GONE);
        }

        // Deletes every stored row one at a time, then hides the history section.
        clearLyt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                List<HistorySearchWords> hsdatas = kjdb.findAll(HistorySearchWords.class);

                for (int i = 0; i < hsdatas.size(); i++) {
                    kjdb.delete(hsdatas.get(i));
                }

                hsContent.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Marks one of the five tabs as selected by showing only its underline and giving its text
     * _33, while the other four get _88. The city and sort bar taoSearchLy shows only for page 0,
     * the only page whose fragment receives sortStr. A value outside 0 to 4 changes nothing.
     */
    void initTab(int curPostion) {
        if (curPostion == 0) {
            taoLine.setVisibility(View.VISIBLE);
            dayLine.setVisibility(View.GONE);
            questionLine.setVisibility(View.GONE);
            docLine.setVisibility(View.GONE);
            hosLine.setVisibility(View.GONE);
            taoTv.setTextColor(getResources().getColor(R.color._33));
            dayTv.setTextColor(getResources().getColor(R.color._88));
            questionTv.setTextColor(getResources().getColor(R.color._88));
            docTv.setTextColor(getResources().getColor(R.color._88));
            hosTv.setTextColor(getResources().getColor(R.color._88));

            taoSearchLy.setVisibility(View.VISIBLE);
        } else if (curPostion == 1) {
            taoLine.setVisibility(View.GONE);
            dayLine.setVisibility(View.VISIBLE);
            questionLine.setVisibility(View.GONE);
            docLine.setVisibility(View.GONE);
            hosLine.setVisibility(View.GONE);
            taoTv.setTextColor(getResources().getColor(R.color._88));
            dayTv.setTextColor(getResources().getColor(R.color._33));
            questionTv.setTextColor(getResources().getColor(R.color._88));
            docTv.setTextColor(getResources().getColor(R.color._88));
            hosTv.setTextColor(getResources().getColor(R.color._88));

            taoSearchLy.setVisibility(View.GONE);
        } else if (curPostion == 2) {
            taoLine.setVisibility(View.GONE);
            dayLine.setVisibility(View.GONE);
            questionLine.setVisibility(View.VISIBLE);
            docLine.setVisibility(View.GONE);
            hosLine.setVisibility(View.GONE);
            taoTv.setTextColor(getResources().getColor(R.color._88));
            dayTv.setTextColor(getResources().getColor(R.color._88));
            questionTv.setTextColor(getResources().getColor(R.color._33));
            docTv.setTextColor(getResources().getColor(R.color._88));
            hosTv.setTextColor(getResources().getColor(R.color._88));

            taoSearchLy.setVisibility(View.GONE);
        } else if (curPostion == 3) {
            taoLine.setVisibility(View.GONE);
            dayLine.setVisibility(View.GONE);
            questionLine.setVisibility(View.GONE);
            docLine.setVisibility(View.VISIBLE);
            hosLine.setVisibility(View.GONE);
            taoTv.setTextColor(getResources().getColor(R.color._88));
            dayTv.setTextColor(getResources().getColor(R.color._88));
            questionTv.setTextColor(getResources().getColor(R.color._88));
            docTv.setTextColor(getResources().getColor(R.color._33));
            hosTv.setTextColor(getResources().getColor(R.color._88));

            taoSearchLy.setVisibility(View.GONE);
        } else if (curPostion == 4) {
            taoLine.setVisibility(View.GONE);
            dayLine.setVisibility(View.GONE);
            questionLine.setVisibility(View.GONE);
            docLine.setVisibility(View.GONE);
            hosLine.setVisibility(View.VISIBLE);
            taoTv.setTextColor(getResources().getColor(R.color._88));
            dayTv.setTextColor(getResources().getColor(R.color._88));
            questionTv.setTextColor(getResources().getColor(R.color._88));
            docTv.setTextColor(getResources().getColor(R.color._88));
            hosTv.setTextColor(getResources().getColor(R.color._33));

            taoSearchLy.setVisibility(View.GONE);
        }

    }

    /**
     * Wires the popups, pager, input box, clear icon, cancel-or-search button, tab headers and
     * hot-word grid. The input handlers share ifCancel, ifdianji and keysHinit to decide whether
     * the button closes or searches and whether an edit fetches suggestions.
     */
    void setListener() {
        cityRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the header toggles the popup. initpop runs afterwards so the header
                // colour matches the new state.
                if (cityPop.isShowing()) {
                    cityPop.dismiss();
                } else {
                    cityPop.showAsDropDown(cityRly, 0, 0);
                }
                initpop();
            }
        });

        sortRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (sortPop.isShowing()) {
                    sortPop.dismiss();
                } else {
                    // The sort popup is also anchored under cityRly, so both popups drop from the
                    // same spot.
                    sortPop.showAsDropDown(cityRly, 0, 0);
                }
                initpop();
            }
        });

        // Swipes keep the tab header in step with the page. Positions outside 0 to 4 are ignored.
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    initTab(0);
                } else if (position == 1) {
                    initTab(1);
                } else if (position == 2) {
                    initTab(2);
                } else if (position == 3) {
                    initTab(3);
                } else if (position == 4) {
                    initTab(4);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Tapping the box turns the cursor back on. It sets the button to search when there is
        // text and to cancel when the box is empty. When results are on screen it also toggles the
        // soft keyboard.
        inputEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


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

                inputEt.setFocusable(true);
                inputEt.requestFocus();
                if (souResultLy.getVisibility() == View.VISIBLE) {
                    InputMethodManager im = (InputMethodManager) inputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        inputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty box hides the clear icon and the suggestion list. The label only
                // changes while the box has focus, so text set by code while unfocused keeps the
                // current button mode.
                if (s.length() == 0) {
                    if (inputEt.hasFocus()) {
                        cancleOrsearchTv.setText("取消");
                        ifCancel = "1";
                    }

                    searchIv.setVisibility(View.GONE);
                    searchContentLy.setVisibility(View.GONE);
                } else {
                    // Any non-empty text drops the hint key, so from now on the button searches
                    // what is in the box.
                    keysHinit = "";
                    if (inputEt.hasFocus()) {
                        cancleOrsearchTv.setText("搜索");
                        ifCancel = "0";
                    }

                    // A picked word was just written through setText, so no suggestion request
                    // goes out for it.
                    if (ifdianji) {
                        searchContentLy.setVisibility(View.GONE);
                    } else {

                        // Spaces are removed before asking for suggestions, so "a b" is sent as
                        // "ab". A request is sent on every non-empty edit.
                        String sss = inputEt.getText().toString().trim().replace(" ", "");
                        SearchaboutWords(sss);
                    }
                    searchIv.setVisibility(View.VISIBLE);
                }
            }
        });

        // Setting empty text fires afterTextChanged, which then hides the clear icon and the
        // suggestions.
        searchIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                inputEt.setText("");
                cancleOrsearchTv.setText("取消");
                ifCancel = "1";
                inputEt.setCursorVisible(true);
            }
        });

        // With ifCancel "1" the button closes the screen. Otherwise, while keysHinit is non-empty
        // the hint key is searched; if it is empty, the box text with all spaces removed is
        // searched, and an empty result shows a toast instead. For example, an intent key "abc"
        // with nothing typed searches "abc" and then empties keysHinit, so the next search uses
        // the box.
        cancelOrSearchBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                if (keysHinit.length() > 0) {
                    if (ifCancel.equals("1")) {
                        finish();
                    } else {

                        InputMethodManager imm = (InputMethodManager) inputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        searchContentLy.setVisibility(View.GONE);
                        String key = keysHinit;
                        searchCiStr = key;
                        lodResultType(key);

                        dbadd(key);

                        hotwordsLy.setVisibility(View.GONE);
                        souResultLy.setVisibility(View.VISIBLE);

                        inputEt.clearFocus();
                        inputEt.setCursorVisible(false);
                        cancleOrsearchTv.setText("取消");
                        ifCancel = "1";
                        // Emptied so later searches take the box text, not the launch key.
                        keysHinit = "";
                    }
                } else {
                    if (ifCancel.equals("1")) {
                        finish();
                    } else {
                        // Inner spaces are stripped as well as trimmed, matching the text sent for
                        // suggestions.
                        String key = inputEt.getText().toString().trim().replace(" ", "");
                        if (key.length() > 0) {

                            searchCiStr = key;
                            lodResultType(key);

                            dbadd(key);

                            InputMethodManager imm = (InputMethodManager) inputEt.getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            searchContentLy.setVisibility(View.GONE);

                            hotwordsLy.setVisibility(View.GONE);
                            souResultLy.setVisibility(View.VISIBLE);

                            inputEt.clearFocus();
                            inputEt.setCursorVisible(false);
                            cancleOrsearchTv.setText("取消");
                            ifCancel = "1";
                        } else {
                            ViewInject.toast("请输入搜索关键字");
                        }
                    }
                }
            }
        });

        // initTab runs here directly as well as from onPageSelected, then the pager moves to page
        // 0.
        taoRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                initTab(0);
                mViewPager.setCurrentItem(0);
            }
        });

        dayRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                initTab(1);
                mViewPager.setCurrentItem(1);
            }
        });

        questionRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                initTab(2);
                mViewPager.setCurrentItem(2);
            }
        });

        docRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                initTab(3);
                mViewPager.setCurrentItem(3);
            }
        });

        hosRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                initTab(4);
                mViewPager.setCurrentItem(4);
            }
        });

        // The position indexes lvGroupData, the same list the grid adapter was built from.
        // ifdianji is set before setText so no suggestion request goes out.
        hotGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                hotwordsLy.setVisibility(View.GONE);
                souResultLy.setVisibility(View.VISIBLE);

                searchContentLy.setVisibility(View.GONE);
                ifdianji = true;
                String hotCi = lvGroupData.get(pos).getKeywords();
                inputEt.setText(hotCi);
                inputEt.setSelection(hotCi.length());
                searchCiStr = hotCi;

                dbadd(hotCi);

                cancleOrsearchTv.setText("取消");
                ifCancel = "1";
                inputEt.clearFocus();
                inputEt.setCursorVisible(false);

                lodResultType(hotCi);

                hotwordsLy.setVisibility(View.GONE);
                souResultLy.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Keeps one history row per word. Any existing row with the same text is deleted, then a new
     * row is saved, so a repeated search moves to the end of the table. For example, the word it's
     * is matched as hwords='it''s'.
     */
    void dbadd(String ss) {
        // single quotes are doubled so the word stays inside the SQL string literal
        List<HistorySearchWords> datas = kjdb.findAllByWhere(HistorySearchWords.class, "hwords='" + String.valueOf(ss).replace("'", "''") + "'");
        if (datas != null && (datas.size()) > 0) {
            kjdb.deleteByWhere(HistorySearchWords.class, "hwords='" + String.valueOf(ss).replace("'", "''") + "'");
        }
        HistorySearchWords hs = new HistorySearchWords();
        hs.setHwords(ss);
        // Saved after the delete, so a duplicate word never leaves two rows.
        kjdb.save(hs);
    }

    /**
     * Loads hot words on a new thread, since HttpData.loadHotwordsData returns the list directly.
     * It then posts message 1 so the handler fills the grid on the main thread.
     */
    void lodGroupData() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                lvGroupData = HttpData.loadHotwordsData();
                mHandler.obtainMessage(1).sendToTarget();
            }
        }).start();
    }

    /**
     * Builds the handler for lodGroupData's result on the thread that calls it, here the main
     * thread from onCreate. Message 1 shows the hot-word grid, or a network toast when the list is
     * null or empty. Other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {

        return new Handler() {

            @Override
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (lvGroupData != null && lvGroupData.size() > 0) {
                            discAdapter = new HotwordAdapter(mContext, lvGroupData);
                            hotGrid.setAdapter(discAdapter);

                        } else {
                            ViewInject.toast("请检查您的网络");
                        }
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Full-screen popup listing three sort orders. Tapping either outer area closes it, with
     * Utils.isFastDoubleClick guarding against repeats. Choosing an order stores its id in
     * sortStr, shows its name in sortTv and reruns the search with the trimmed box text, so page 0
     * is rebuilt with the new sort. The options are appended to the shared lvSortData, and the
     * popup is built only in findViewById.
     */
    public class SortPopupwindows extends PopupWindow {

        public SortPopupwindows(Context mContext, View v) {

            View view = View.inflate(mContext, R.layout.pop_tao_zx_project, null);

            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable together with outside-touchable lets a touch outside the
            // content close the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();

            ListView prlist1 = view.findViewById(R.id.pop_list_tao_project_list);
            RelativeLayout otherRly1 = view.findViewById(R.id.ly_content_ly1);
            RelativeLayout otherRly2 = view.findViewById(R.id.ly_content_ly2);

            otherRly1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {


                    if (!Utils.isFastDoubleClick()) {
                        sortPop.dismiss();
                        initpop();
                    }

                }
            });

            otherRly2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {


                    if (!Utils.isFastDoubleClick()) {
                        sortPop.dismiss();
                        initpop();
                    }
                }
            });

            // Ids do not follow list order: position 0 has "1", position 1 has "3" and position 2
            // has "2". That is why sortStr is taken from the id, not the position.
            TaoPopItemData item1 = new TaoPopItemData();
            item1.set_id("1");
            item1.setName("智能排序");

            TaoPopItemData item2 = new TaoPopItemData();
            item2.set_id("3");
            item2.setName("价格从低到高");

            TaoPopItemData item3 = new TaoPopItemData();
            item3.set_id("2");
            item3.setName("价格从高到低");

            lvSortData.add(item1);
            lvSortData.add(item2);
            lvSortData.add(item3);

            mSort2Adapter = new TaoPopAdapter(mContext, lvSortData, 0);
            prlist1.setAdapter(mSort2Adapter);

            prlist1.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // For example, tapping position 1 sets sortStr to "3" and sortTv to that
                    // option's name.
                    sortStr = lvSortData.get(pos).get_id();
                    sortTv.setText(lvSortData.get(pos).getName());
                    sortPop.dismiss();

                    initpop();

                    // Only the ends are trimmed here; unlike the search button, inner spaces stay
                    // in the key.
                    String key = inputEt.getText().toString().trim();
                    searchCiStr = key;
                    lodResultType(key);

                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);
                    cancleOrsearchTv.setText("取消");
                    ifCancel = "1";

                    // The adapter is rebuilt with the tapped position in place of the 0 it was
                    // first given.
                    mSort2Adapter = new TaoPopAdapter(mContext, lvSortData, pos);
                    prlist1.setAdapter(mSort2Adapter);
                }
            });
        }

    }

    /**
     * Full-screen city picker. The constructor assigns the outer eListView, assortView and
     * othserRly before initViewData and initLocation use them. initViewData must run first,
     * because it binds cityLocTv, which the location callback writes.
     */
    public class CityPopwindows extends PopupWindow {

        public CityPopwindows(Context mContext, View v) {

            View view = View.inflate(mContext, R.layout.pop_city_diqu, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            eListView = view.findViewById(R.id.elist1);
            assortView = view.findViewById(R.id.assort1);
            othserRly = view.findViewById(R.id.ly_content_ly1);

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();

            initViewData();

            initLocation();

            // Tapping the area outside the list closes the picker and resets the header colours.
            othserRly.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {

                    dismiss();
                    initpop();
                }
            });

        }

    }

    /**
     * Recolours the sort and city headers from each popup's current isShowing state. An open popup
     * gets #E95165 text and the red_tao_tab icon; a closed one gets #414141 and gra_tao_tab.
     * Callers run it after every show or dismiss so the headers match.
     */
    void initpop() {
        if (sortPop.isShowing()) {
            sortTv.setTextColor(Color.parseColor("#E95165"));

            sortIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            sortTv.setTextColor(Color.parseColor("#414141"));

            sortIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }

        if (cityPop.isShowing()) {
            cityTv.setTextColor(Color.parseColor("#E95165"));

            cityIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            cityTv.setTextColor(Color.parseColor("#414141"));

            cityIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }
    }

    /**
     * Fills the city popup with a header holding hot cities, an all-cities row and the
     * located-city row, then a letter-grouped city list from kjdbs. When the cache is empty,
     * initloadCity supplies the list instead. Every city choice sets mCity, shows it in cityTv and
     * reruns lodResultType with the current box text.
     */
    void initViewData() {
        headView = getLayoutInflater().inflate(R.layout.main_city_select__head_560, null);

        // The header is added before any setAdapter call, which older platform versions require.
        eListView.addHeaderView(headView);

        hotGridlist = headView.findViewById(R.id.group_grid_list1);

        citylistCache = kjdbs.findAll(MainCityData.class);
        if (citylistCache != null && citylistCache.size() > 0) {

            pinAdapter = new PinyinAdapter591(mContext, citylistCache);

            eListView.setAdapter(pinAdapter);
            // Every group is expanded so the whole list shows at once.
            int length = pinAdapter.getGroupCount();

            for (int i = 0; i < length; i++) {
                eListView.expandGroup(i);
            }

            // While a finger moves over the letter bar, the group for that letter is selected and
            // an 80 by 80 popup shows the letter at screen centre. Lifting the finger dismisses it
            // and sets it to null, so the next touch makes a new one.
            assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {

                View layoutView = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_menu_layout, null);
                TextView text = layoutView.findViewById(R.id.content);
                RelativeLayout alRly = layoutView.findViewById(R.id.pop_city_rly);
                PopupWindow popupWindow;

                @Override
                public void onTouchAssortUP() {
                    if (popupWindow != null)
                        popupWindow.dismiss();
                    popupWindow = null;
                }

                @Override
                public void onTouchAssortListener(String str) {
                    int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
                    // indexOfKey gives -1 for a letter with no group. The list then stays where it
                    // is, but the letter is still shown.
                    if (index != -1) {
                        eListView.setSelectedGroup(index);
                    }
                    text.setText(str);
                    if (popupWindow == null) {
                        popupWindow = new PopupWindow(layoutView, 80, 80, false);
                        popupWindow.showAtLocation(assortView, Gravity.CENTER, 0, 0);
                    }
                }
            });

            eListView.setOnChildClickListener(new OnChildClickListener() {


                @Override
                public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                    // 获取指定城市在整个城市list的位置
                    int i, chidsize1, tolal = 0;
                    for (int j = 0; j < groupPosition; j++) {
                        chidsize1 = pinAdapter.getChildrenCount(j);
                        tolal = tolal + chidsize1;

                    }
                    i = tolal + childPosition;
                    // The city name is read from PinyinAdapter591.assortAA using the group and
                    // child positions the click reports.
                    String city = (String) PinyinAdapter591.assortAA.getHashList().getValueIndex(groupPosition, childPosition);
                    cityName = city;
                    mCity = cityName;
                    cityTv.setText(mCity);
                    String key = inputEt.getText().toString().trim();
                    searchCiStr = key;
                    lodResultType(key);

                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);
                    cancleOrsearchTv.setText("取消");
                    ifCancel = "1";
                    cityPop.dismiss();

                    initpop();
                    // Returning true consumes the click.
                    return true;
                }
            });

        } else {
            initloadCity();

        }

        // Hot cities load whether or not the city list came from the cache.
        loadHotCity();

        RelativeLayout cityAll = headView.findViewById(R.id.city_all_doc_rly);
        cityAll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // Choosing all cities sets mCity back to "全国" and reruns the search with the box
                // text.
                cityName = "全国";
                mCity = cityName;
                cityTv.setText(mCity);
                String key = inputEt.getText().toString().trim();
                searchCiStr = key;
                lodResultType(key);

                inputEt.clearFocus();
                inputEt.setCursorVisible(false);
                cancleOrsearchTv.setText("取消");
                ifCancel = "1";
            }
        });

        RelativeLayout cityAntuo = headView.findViewById(R.id.city_auto_loaction_rly);
        cityLocTv = headView.findViewById(R.id.doc_city_select_tv);
        cityAntuo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                String city = autoCity;
                // autoCity is null before the first location callback. Both that case and the "失败"
                // marker fall back to "全国".
                if (city == null || city.equals("失败")) {
                    cityName = "全国";
                } else {
                    cityName = city;
                }
                mCity = cityName;

                cityTv.setText(mCity);
                String key = inputEt.getText().toString().trim();
                searchCiStr = key;
                lodResultType(key);

                inputEt.clearFocus();
                inputEt.setCursorVisible(false);
                cancleOrsearchTv.setText("取消");
                ifCancel = "1";

                cityPop.dismiss();

                initpop();
            }
        });

    }

    /**
     * Downloads the city list when the cache is empty and builds the same adapter and listeners as
     * the cached path. The letter bar handler here returns early when pinAdapter is null, which
     * happens when the response holds no cities. An empty body or a code other than "1" leaves the
     * list empty.
     */
    void initloadCity() {
        KJHttp kjh = new KJHttp();

        // Utils.getTokenStr is appended as the last part of the path.
        kjh.get("https://api.app.example/V617/home/city/device/android/market/baidu_market/"
                + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                if (t != null && t.length() > 0) {
                    String code = JSONUtil.resolveJson(t, "code");
                    if (code.equals("1")) {
                        MainCity mcity = new MainCity();
                        mcity = JSONUtil.TransformMainCity(t);
                        citylist = mcity.getData();

                        // Groups are expanded only when at least one city came back. The listeners
                        // below are wired either way.
                        if (citylist != null && citylist.size() > 0) {
                            pinAdapter = new PinyinAdapter591(mContext, citylist);
                            eListView.setAdapter(pinAdapter);

                            int length = pinAdapter.getGroupCount();

                            for (int i = 0; i < length; i++) {
                                eListView.expandGroup(i);
                            }
                        }

                        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {

                            View layoutView = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_menu_layout, null);
                            TextView text = layoutView.findViewById(R.id.content);
                            RelativeLayout alRly = layoutView.findViewById(R.id.pop_city_rly);
                            PopupWindow popupWindow;

                            @Override
                            public void onTouchAssortUP() {
                                if (popupWindow != null)
                                    popupWindow.dismiss();
                                popupWindow = null;
                            }

                            @Override
                            public void onTouchAssortListener(String str) {
                                // With no adapter there are no groups to jump to, so the letter
                                // popup is not shown either.
                                if (pinAdapter == null) {
                                    return;
                                }
                                int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
                                if (index != -1) {
                                    eListView.setSelectedGroup(index);
                                }
                                text.setText(str);
                                if (popupWindow == null) {
                                    popupWindow = new PopupWindow(layoutView, 80, 80, false);
                                    popupWindow.showAtLocation(assortView, Gravity.CENTER, 0, 0);
                                }
                            }
                        });

                        eListView.setOnChildClickListener(new OnChildClickListener() {

                            @Override
                            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                                // 获取指定城市在整个城市list的位置
                                int i, chidsize1, tolal = 0;
                                for (int j = 0; j < groupPosition; j++) {
                                    chidsize1 = pinAdapter.getChildrenCount(j);
                                    tolal = tolal + chidsize1;

                                }
                                i = tolal + childPosition;
                                String city = (String) PinyinAdapter591.assortAA.getHashList().getValueIndex(groupPosition, childPosition);
                                cityName = city;
                                mCity = cityName;
                                cityTv.setText(mCity);
                                String key = inputEt.getText().toString().trim();
                                searchCiStr = key;
                                lodResultType(key);

                                inputEt.clearFocus();
                                inputEt.setCursorVisible(false);
                                cancleOrsearchTv.setText("取消");
                                ifCancel = "1";
                                cityPop.dismiss();

                                initpop();
                                return true;
                            }
                        });
                    }
                }
            }

        });

    }

    /**
     * Downloads hot cities into the header grid. Tapping one selects that city like a list pick,
     * and also records the current box text with dbadd.
     */
    void loadHotCity() {
        KJHttp kjh = new KJHttp();

        kjh.get("https://api.app.example/V617/home/hotcity/device/android/market/baidu_market/"
                + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                if (!TextUtils.isEmpty(t)) {
                    String code = JSONUtil.resolveJson(t, "code");
                    if (code.equals("1")) {
                        HotCity hotcity = new HotCity();
                        hotcity = JSONUtil.TransformHotcity(t);

                        hotcityList = new ArrayList<CityDocDataitem>();
                        // The list from the response replaces the one just created. Grid positions
                        // index into it.
                        hotcityList = hotcity.getData();

                        hotcityAdapter = new HotCityAdapter(mContext, hotcityList);
                        hotGridlist.setAdapter(hotcityAdapter);

                        hotGridlist.setOnItemClickListener(new OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                cityName = hotcityList.get(pos).getName();
                                mCity = cityName;
                                cityTv.setText(mCity);
                                String key = inputEt.getText().toString().trim();
                                searchCiStr = key;
                                lodResultType(key);

                                dbadd(key);

                                inputEt.clearFocus();
                                inputEt.setCursorVisible(false);
                                cancleOrsearchTv.setText("取消");
                                ifCancel = "1";
                                cityPop.dismiss();

                                initpop();
                            }
                        });
                    }
                }
            }

        });

    }

    /**
     * Fetches suggestions for the space-stripped box text. Code "1" shows the list with the
     * returned words, any other code hides it, and an empty body changes nothing. Picking a
     * suggestion sets ifdianji before setText, so filling the box does not trigger another
     * request, and then searches it like a history pick.
     */
    void SearchaboutWords(final String searchkey) {
        KJHttp kjh = new KJHttp();

        kjh.get("https://search.app.example/home/searchkey/ver/V617/device/android/market/baidu_market/key/"
                + URLEncoder.encode(searchkey) + "/", new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                if (t != null && t.length() > 0) {
                    String code = JSONUtil.resolveJson(t, "code");
                    if (code.equals("1")) {
                        searchContentLy.setVisibility(View.VISIBLE);

                        SearchAbout sab = new SearchAbout();
                        sab = JSONUtil.TransformSearchAboutData(t);
                        // Kept in a field so the click handler reads the same list the adapter
                        // shows.
                        lvabwords = sab.getData();

                        seaAbAdapter = new SearchAboutWordsAdapter(mContext, lvabwords);
                        schAboulist.setAdapter(seaAbAdapter);
                        schAboulist.setOnItemClickListener(new OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                ifdianji = true;
                                String key = lvabwords.get(pos).getKeywords();
                                inputEt.setText(key);
                                inputEt.setSelection(key.length());
                                searchCiStr = key;
                                lodResultType(key);

                                dbadd(key);

                                searchContentLy.setVisibility(View.GONE);
                                hotwordsLy.setVisibility(View.GONE);
                                souResultLy.setVisibility(View.VISIBLE);
                                inputEt.clearFocus();
                                inputEt.setCursorVisible(false);
                                cancleOrsearchTv.setText("取消");
                                ifCancel = "1";
                            }
                        });

                    } else {
                        searchContentLy.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    // -------------------------------------------定位-------------------------------------------------

    private void initLocation() {
        // 声明LocationClient类
        locationClient = new LocationClient(this);
        // 注册监听函数
        locationListener = new MyBDLocationListener();
        // The listener is registered before start and requestLocation, so the fix those calls
        // produce reaches MyBDLocationListener.
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        locationClient.setLocOption(option);

        // 开启定位
        locationClient.start();
        // start begins the client, and requestLocation asks for a fix now rather than waiting.
        locationClient.requestLocation();
    }

    /**
     * 实现实位回调监听
     */
    public class MyBDLocationListener implements BDLocationListener {

        /**
         * Stores the address and a GeoPoint in microdegrees, truncated to int; for example,
         * latitude 39.9 becomes 39900000. It then sets autoCity and cityLocTv to the city name
         * without its last character, so a three-character name keeps two. An empty city sets the
         * "失败" marker instead, which the located-city row turns into "全国".
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            SearchActivity.this.location = new Location();
            SearchActivity.this.location.setAddress(location.getAddrStr());
            GeoPoint geoPoint = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
            SearchActivity.this.location.setGeoPoint(geoPoint);
            if (!TextUtils.isEmpty(location.getCity())) {
                cityLocTv.setText(location.getCity().substring(0, location.getCity().length() - 1));
                autoCity = location.getCity().substring(0, location.getCity().length() - 1);
            } else {
                cityLocTv.setText("失败");
                autoCity = "失败";
            }

        }
    }

    /**
     * Forwards the lifecycle to the three analytics agents. inputEt is null until setup runs,
     * which on M and later waits for the permission answer, hence the check.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
        if (inputEt != null) {
            inputEt.clearFocus();
        }
    }

    /**
     * Matches each onResume call of the analytics agents.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    /**
     * locationClient exists only after the city popup was built, so it is stopped and its listener
     * removed only in that case.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        super.onDestroy();
    }


    /**
     * Supplies the five result pages: 0 TaoListFragment, 1 DailyListFragment, 2
     * QuestionListFragment, 3 DocListFragment and 4 HosListFragment. getItem reads searchCiStr,
     * mCity and, for page 0 only, sortStr at the moment the pager asks for a page. That is why
     * lodResultType swaps in a new adapter after these fields change.
     */
    public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            // Five pages, matching the five tab headers that initTab and onPageSelected handle.
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment ft = null;

            switch (position) {
                case 0:
                    String key0 = searchCiStr;
                    ft = new TaoListFragment();
                    Bundle args0 = new Bundle();
                    args0.putString("key", key0);
                    args0.putString("city", mCity);
                    // Only page 0 receives the sort id, which matches taoSearchLy showing only on
                    // that page.
                    args0.putString("sort", sortStr);
                    ft.setArguments(args0);
                    break;
                case 1:
                    String key1 = searchCiStr;
                    ft = new DailyListFragment();
                    Bundle args1 = new Bundle();
                    args1.putString("key", key1);
                    args1.putString("city", mCity);
                    ft.setArguments(args1);
                    break;
                case 2:
                    String key2 = searchCiStr;
                    ft = new QuestionListFragment();
                    Bundle args2 = new Bundle();
                    args2.putString("key", key2);
                    args2.putString("city", mCity);
                    ft.setArguments(args2);

                    break;
                case 3:
                    String key3 = searchCiStr;
                    ft = new DocListFragment();
                    Bundle args3 = new Bundle();
                    args3.putString("key", key3);
                    args3.putString("city", mCity);
                    ft.setArguments(args3);

                    break;

                case 4:
                    String key4 = searchCiStr;
                    ft = new HosListFragment();
                    Bundle args4 = new Bundle();
                    args4.putString("key", key4);
                    args4.putString("city", mCity);
                    ft.setArguments(args4);

                    break;
            }
            // Positions run from 0 to 4 because getCount returns 5, so each request gets a
            // fragment.
            return ft;
        }

    }


}
