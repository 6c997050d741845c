/*
 * Runs a search screen: on entry it requests storage permission (API 23 and later), opens two KJDB
 * databases, binds views, shows recent searches and loads hot words in the background. A search
 * can start from the right-hand button, a history row, a hot word, a city choice or a sort choice.
 * Each one sets searchCiStr and calls lodResultType, whose server reply picks one of five result
 * tabs and installs a new pager adapter, so the pages read the current searchCiStr, mCity and
 * sortStr. The city and sort popups share the anchor cityRly and keep their toggle colours in step
 * through initpop. The fields ifCancel, keysHinit and ifdianji decide whether the button closes
 * the screen or searches, and whether an edit asks for related words.
 */
package com.module.other.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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

import com.baidu.mobstat.StatService;
import com.cn.demo.pinyin.AssortView;
import com.cn.demo.pinyin.AssortView.OnTouchAssortListener;
import com.cn.demo.pinyin.PinyinAdapter591;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.adapter.TaoPopAdapter;
import com.module.community.controller.adapter.HistoryWordsAdapter;
import com.module.community.controller.adapter.SearchAboutWordsAdapter;
import com.oblanex.entity.HistorySearchWords;
import com.oblanex.entity.SearchAboutData;
import com.module.doctor.controller.adapter.HotCityAdapter;
import com.module.doctor.model.api.HotCityApi;
import com.module.doctor.model.api.LoadCityApi;
import com.module.doctor.model.api.SearchApi;
import com.module.doctor.model.bean.CityDocDataitem;
import com.module.doctor.model.bean.MainCityData;
import com.module.doctor.view.DocListFragment;
import com.module.doctor.view.HosListFragment;
import com.module.home.controller.adapter.HotwordAdapter;
import com.oblanex.entity.HotWordsData;
import com.module.home.view.fragment.DailyListFragment;
import com.module.home.view.fragment.QuestionListFragment;
import com.module.other.module.api.LoadResultTypeApi;
import com.module.other.module.api.LodGroupDataApi;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.view.fragment.TaoListFragment;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.entity.SearchResultData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyGridView;
import com.oblanex.view.NoScrollListView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

/**
 * 搜索跳转
 */
public class SearchActivity extends FragmentActivity {
    /**
     * Holds the five result pages; lodResultType replaces its adapter on each handled reply, so
     * pages built afterwards read the new key, city and sort.
     */
    private ViewPager mViewPager;
    private TabFragmentPagerAdapter mAdapter;
    private Context mContext;
    private final String TAG = "SearchActivity";

    /**
     * Set just before a history or hot-word tap fills in the text; afterTextChanged reads it once,
     * skips the related-word lookup and clears it again.
     */
    private boolean ifdianji = false;
    /**
     * Keyword passed to each result fragment by TabFragmentPagerAdapter.getItem; callers set it
     * before lodResultType so the rebuilt pages see it.
     */
    private String searchCiStr;

    /**
     * Keyword handed in by the launching Intent under "keys"; it is shown as the input's hint
     * rather than as its text.
     */
    private String keys;
    /**
     * Starts as the Intent keyword and is emptied by afterTextChanged on the first non-empty text,
     * or once it has been searched. While it is non-empty the button searches it instead of the
     * typed text. Example: opened with keys "a" and an untouched box, a press with ifCancel "0"
     * searches "a".
     */
    private String keysHinit = "";

    /**
     * Created by getHandler on the thread that runs onCreate or onGranted, so its messages are
     * handled there; the callback in lodGroupData posts message 1 to it.
     */
    private Handler mHandler;

    private RelativeLayout taoRly, dayRly, questionRly, docRly, othserRly, hosRly;
    // 正文切换条
    private TextView taoTv, dayTv, questionTv, docTv, hosTv;
    /**
     * Underlines under the five tab labels; initTab makes exactly one of them visible for indexes
     * 0 to 4.
     */
    private View taoLine, dayLine, questionLine, docLine, hosLine;

    private EditText inputEt;
    private ImageView searchIv;
    private RelativeLayout cancelOrSearchBt;
    /**
     * Label of the right-hand button, kept in step with ifCancel: "取消" goes with "1" and "搜索" with
     * "0".
     */
    private TextView cancleOrsearchTv;

    /**
     * String flag read by the right-hand button: "1" closes the activity, any other value
     * searches. It starts as "0", so a first press searches.
     */
    private String ifCancel = "0";

    /**
     * kjdb stores HistorySearchWords and kjdbs is read for cached MainCityData; both are created
     * before findViewById, which reads history and builds the city popup from the cache.
     */
    private KJDB kjdb, kjdbs;

    private HistoryWordsAdapter hiswAdater;
    private NoScrollListView hiswordsList;
    private LinearLayout hsContent;

    //盛放历史搜索的容器
    private List<HistorySearchWords> hsdatas1;
    //热门搜索内容
    private LinearLayout hotwordsLy;
    //搜索结果内容
    private LinearLayout souResultLy;

    private MyGridView hotGrid;
    private HotwordAdapter discAdapter;
    /**
     * Replaced inside the callback in lodGroupData, then read by the handler to fill the grid and
     * by hotGrid's clicks by position.
     */
    private List<HotWordsData> lvGroupData = new ArrayList<>();

    //城市
    private MyGridView hotGridlist;
    private TextView cityLocTv;
    private RelativeLayout cityKuangRly;
    // pop弹出
    private RelativeLayout cityRly, sortRly;
    private ImageView cityIv, sortIv;
    private TextView cityTv, sortTv;
    /**
     * City sent with each search and to each fragment; "全国" is the fallback when nothing was
     * stored or location reported "失败".
     */
    private String mCity = "全国";
    private String cityName;
    // pop数据
    private List<TaoPopItemData> lvSortData = new ArrayList<TaoPopItemData>();
    private TaoPopAdapter mSort2Adapter;
    /**
     * Sort id chosen in the sort popup ("1", "2" or "3"); only the fragment on tab 0 receives it.
     */
    private String sortStr = "1";

    // 頭佈局
    private View headView;
    // pop
    private CityPopwindows cityPop;
    // pop
    SortPopupwindows sortPop;

    /**
     * Located city read from the Cfg key "locating_city" after initViewData, with "失败" when
     * nothing is stored.
     */
    private String autoCity;//自动定位；
    private AssortView assortView;
    private ExpandableListView eListView;

    private List<SearchAboutData> lvabwords = new ArrayList<SearchAboutData>();
    private SearchAboutWordsAdapter seaAbAdapter;
    private ListView schAboulist;
    private LinearLayout searchContentLy;

    private LinearLayout clearLyt;

    /**
     * City list read from kjdbs; when it is empty the list is fetched through initloadCity and
     * collected in citylist instead.
     */
    private List<MainCityData> citylistCache = new ArrayList<MainCityData>();
    private List<MainCityData> citylist = new ArrayList<MainCityData>();
    private PinyinAdapter591 pinAdapter;
    private List<CityDocDataitem> hotcityList;
    private HotCityAdapter hotcityAdapter;
    private String dwCity, dwCityId;


    /**
     * Reads the search keyword, then runs the same setup either once storage permission is granted
     * or at once; a denied request shows a toast and closes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_search);

        mContext = SearchActivity.this;
        Intent it = getIntent();
        keys = it.getStringExtra("keys");
        keysHinit = keys;

        // Runtime permissions exist only from API 23, so older systems skip the request and set up
        // directly in the else branch.
        if (Build.VERSION.SDK_INT >= 23) {
            Acp.getInstance(SearchActivity.this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                    new AcpListener() {

                        @Override
                        public void onGranted() {


                            // The order matters: the databases come before findViewById, which
                            // reads kjdb and builds the city popup from kjdbs, and views are bound
                            // before setListener wires them.
                            dwCity = Cfg.loadStr(mContext, "city_dw", "");
                            dwCityId = Cfg.loadStr(mContext, "city_id", "");
                            kjdb = KJDB.create(mContext, "yuemeiwords");
                            kjdbs = KJDB.create(mContext, "yuemeicity");

                            findViewById();
                            setListener();
                            inputEt.setHint(keys);
                            inputEt.clearFocus();

                            // The handler is created before lodGroupData starts its worker,
                            // because the worker's callback posts to mHandler.
                            mHandler = getHandler();
                            if (SystemTool.checkNet(mContext)) {
                                lodGroupData();
                            } else {
                                ViewInject.toast("请检查您的网络");
                            }

                            // Restores the stored city: an empty value or "失败" falls back to "全国",
                            // and any other value is shown as it is.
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
            // Same setup as in onGranted and in the same order, for systems without runtime
            // permissions.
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
                lodGroupData();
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

    // 选择tab查询
    void lodResultType(String keys1) {
        // Asks the server which result type fits keys1 in mCity and opens the matching tab. Each
        // handled case installs a new TabFragmentPagerAdapter, so all five fragments are created
        // again from searchCiStr, mCity and sortStr; callers therefore set searchCiStr first.
        Log.e("SearchActivity", "lodResultType ===");
        final Map<String, Object> maps = new HashMap<String, Object>();
        // Key and city go through the one-argument URLEncoder.encode, which uses the platform
        // default charset; type "0" and high "1" are fixed.
        maps.put("key", URLEncoder.encode(keys1));
        maps.put("type", "0");
        maps.put("high", "1");
        maps.put("city", URLEncoder.encode(mCity));

        new LoadResultTypeApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ServerData serverData) {
                Log.e(TAG, "走到了这里吗？？ " + serverData.toString());


                // A reply code other than "1" leaves the current tabs and pages as they are.
                if (serverData.code.equals("1")) {
                    SearchResultData sReData = JSONUtil.TransformSearch(serverData.data);
                    if (sReData != null) {
                        // Maps type to tab: "1" opens tab 3, "2" tab 2, "3" tab 1 and "4" tab 0;
                        // "5" is first turned into "4", so it also opens tab 0. Example: type "2"
                        // gives setCurrentItem(2) and initTab(2). Any other type changes nothing.
                        String ss = sReData.getType();
                        if (ss.equals("5")) {
                            ss = "4";
                        }
                        if (ss.equals("1")) {
                            // A new adapter is set before setCurrentItem so the selected page is
                            // created with the new keyword and city.
                            mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                            mViewPager.setAdapter(mAdapter);
                            mViewPager.setCurrentItem(3);
                            initTab(3);
                        } else if (ss.equals("2")) {
                            mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                            mViewPager.setAdapter(mAdapter);
                            mViewPager.setCurrentItem(2);
                            initTab(2);
                        } else if (ss.equals("3")) {
                            mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                            mViewPager.setAdapter(mAdapter);
                            mViewPager.setCurrentItem(1);
                            initTab(1);
                        } else if (ss.equals("4")) {
                            mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                            mViewPager.setAdapter(mAdapter);
                            mViewPager.setCurrentItem(0);
                            initTab(0);
                        } else if (ss.equals("5")) {
                            mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                            mViewPager.setAdapter(mAdapter);
                            mViewPager.setCurrentItem(4);
                            initTab(4);
                        }
                    } else {
                        // When TransformSearch returns null the results still open, on tab 0.
                        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                        mViewPager.setAdapter(mAdapter);
                        mViewPager.setCurrentItem(0);
                        initTab(0);
                    }
                }
            }
        });
    }

    /**
     * Binds all views, builds both popups and fills the history panel. It reads kjdb and, through
     * the city popup, kjdbs, so both databases must exist before it runs; setListener must follow
     * it.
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

        // The city popup's constructor also builds its city list and header, so kjdbs must be
        // ready. Both popups receive cityRly as their anchor argument.
        cityPop = new CityPopwindows(mContext, cityRly);
        sortPop = new SortPopupwindows(mContext, cityRly);

        // Dismissals by outside touch or back also reset the toggle colours.
        cityPop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

                initpop();
            }
        });

        // Same recolouring when the sort popup closes by any route.
        sortPop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

                initpop();
            }
        });


        // Shows at most five history words, taken from the end of the list findAll returns and
        // reversed. Example: with seven rows w1 to w7 the else loop reads indexes 6 down to 2,
        // giving w7, w6, w5, w4, w3; with three rows it gives w3, w2, w1. A null or empty result
        // hides the panel.
        List<HistorySearchWords> hsdatas = kjdb.findAll(HistorySearchWords.class);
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

            hsContent.setVisibility(View.VISIBLE);
            hiswAdater = new HistoryWordsAdapter(mContext, hsdatas1);
            hiswordsList.setAdapter(hiswAdater);

            hiswordsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // The flag is raised first so the setText below does not start a related-word
                    // lookup.
                    ifdianji = true;
                    String kestr = hsdatas1.get(position).getHwords();
                    inputEt.setText(kestr);
                    // The caret goes after the text; the search, the history update and the switch
                    // to the results panel follow.
                    inputEt.setSelection(kestr.length());

                    // searchCiStr is set before lodResultType so the rebuilt pages read this word.
                    searchCiStr = kestr;
                    lodResultType(kestr);
                    dbadd(kestr);

                    searchContentLy.setVisibility(View.GONE);
                    hotwordsLy.setVisibility(View.GONE);
                    souResultLy.setVisibility(View.VISIBLE);

                    // Hides the keyboard through the window token of the view that has focus, then
                    // clears focus so the box looks inactive.
                    InputMethodManager imm = (InputMethodManager) inputEt
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this
                                    .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);
                    // After a search the button acts as cancel.
                    cancleOrsearchTv.setText("取消");
                    ifCancel = "1";
                }
            });
        } else {
            hsContent.setVisibility(View.GONE);
        }

        // Deletes every stored history row one at a time and hides the panel.
        clearLyt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                List<HistorySearchWords> hsdatas = kjdb
                        .findAll(HistorySearchWords.class);
                for (int i = 0; i < hsdatas.size(); i++) {
                    kjdb.delete(hsdatas.get(i));
                }
                hsContent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Redraws the tab strip for curPostion, where 0 to 4 match TaoListFragment, DailyListFragment,
     * QuestionListFragment, DocListFragment and HosListFragment in getItem. The chosen tab shows
     * its underline and takes colour _33, and the others are hidden and set to _88. The city and
     * sort bar appears only with tab 0. Values outside 0 to 4 change nothing, and callers move the
     * pager themselves.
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
     * Wires the filter toggles, pager, input box, clear icon, action button, tab labels and
     * hot-word grid; every listener targets fields bound in findViewById, so that must run first.
     */
    void setListener() {

        cityRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Acts as a toggle: a tap while open closes it; initpop then recolours from the
                // new showing state.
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
            public void onClick(View v) {

                if (sortPop.isShowing()) {
                    sortPop.dismiss();
                } else {
                    // The sort popup drops from cityRly too, the same anchor the city popup uses.
                    sortPop.showAsDropDown(cityRly, 0, 0);
                }
                initpop();
            }
        });

        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep the tab strip in step with the pager; the tab taps further down do
                // the reverse.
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
        });

        inputEt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the box turns the button into search when there is trimmed text and into
                // cancel when there is none, then gives the box focus.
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

                // While results are on screen the keyboard is toggled so the keyword can be
                // edited.
                if (souResultLy.getVisibility() == View.VISIBLE) {
                    InputMethodManager imm = (InputMethodManager) inputEt
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        inputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText from code, so the tap handlers rely
                // on ifdianji to mark their own edits.
                if (s.length() == 0) {
                    // The label changes only while the box has focus.
                    if (inputEt.hasFocus()) {
                        cancleOrsearchTv.setText("取消");
                        ifCancel = "1";
                    }
                    searchIv.setVisibility(View.GONE);
                    searchContentLy.setVisibility(View.GONE);
                } else {
                    // Any non-empty text replaces the Intent keyword, so the button will search
                    // what is in the box.
                    keysHinit = "";

                    if (inputEt.hasFocus()) {
                        cancleOrsearchTv.setText("搜索");
                        ifCancel = "0";
                    }
                    // Text set by a history or hot-word tap skips the lookup once. Typed text is
                    // trimmed and all spaces are removed before it goes to SearchaboutWords;
                    // example: " a b " is looked up as "ab".
                    if (ifdianji) {
                        searchContentLy.setVisibility(View.GONE);
                        ifdianji = false;
                    } else {
                        String sss = inputEt.getText().toString().trim()
                                .replace(" ", "");
                        SearchaboutWords(sss);
                    }
                    searchIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        searchIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptying the text triggers afterTextChanged, which hides this icon and the
                // related-word panel.
                inputEt.setText("");
                cancleOrsearchTv.setText("取消");
                ifCancel = "1";
                inputEt.setCursorVisible(true);
            }
        });

        cancelOrSearchBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e(TAG, "1111");
                // Chooses between closing and searching. While keysHinit is non-empty the Intent
                // keyword is searched; otherwise the typed text is used, trimmed and with all
                // spaces removed. A box that ends up empty only shows a toast.
                if (keysHinit.length() > 0) {
                    if (ifCancel.equals("1")) {
                        SearchActivity.this.finish();
                    } else {
                        Log.e(TAG, "aaaaa");
                        InputMethodManager imm = (InputMethodManager) inputEt
                                .getContext().getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(SearchActivity.this
                                        .getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        searchContentLy.setVisibility(View.GONE);
                        String key = keysHinit;
                        Log.e(TAG, "bbb");

                        searchCiStr = key;
                        Log.e(TAG, "ccc");
                        lodResultType(key);

                        dbadd(key);

                        hotwordsLy.setVisibility(View.GONE);
                        souResultLy.setVisibility(View.VISIBLE);

                        inputEt.clearFocus();
                        inputEt.setCursorVisible(false);
                        cancleOrsearchTv.setText("取消");
                        ifCancel = "1";
                        // Cleared once searched, so later presses go by the typed text.
                        keysHinit = "";
                    }
                } else {

                    if (ifCancel.equals("1")) {
                        SearchActivity.this.finish();
                    } else {
                        // Example: "  a b " becomes "ab", while a box holding only spaces gives ""
                        // and the toast below.
                        String key = inputEt.getText().toString().trim()
                                .replace(" ", "");
                        if (key.length() > 0) {
                            // searchCiStr is set before lodResultType so the rebuilt pages read
                            // this key, and dbadd moves the key to the end of the history table.
                            searchCiStr = key;
                            lodResultType(key);

                            dbadd(key);

                            InputMethodManager imm = (InputMethodManager) inputEt
                                    .getContext().getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(SearchActivity.this
                                            .getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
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
        // Tab taps recolour the strip at once and move the pager; when the page changes,
        // onPageSelected repeats initTab for the same index.
        taoRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                initTab(0);
                mViewPager.setCurrentItem(0);
            }
        });
        dayRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                initTab(1);
                mViewPager.setCurrentItem(1);
            }
        });
        questionRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                initTab(2);
                mViewPager.setCurrentItem(2);
            }
        });

        docRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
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

        // Runs a hot-word search with the same steps as a typed one; ifdianji is raised before
        // setText so no related-word lookup starts.
        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                hotwordsLy.setVisibility(View.GONE);
                souResultLy.setVisibility(View.VISIBLE);
                searchContentLy.setVisibility(View.GONE);

                ifdianji = true;
                // The word is read by position from lvGroupData, the same list the grid adapter
                // was built from.
                String hotCi = lvGroupData.get(position).getKeywords();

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
     * Moves ss to the end of the history table: rows with the same word are deleted, then one new
     * row is saved, so a repeated word is stored once and the history panel, which reads from the
     * end, shows it first. Single quotes are doubled in the SQL text: "it's" gives hwords='it''s'.
     */
    void dbadd(String ss) {
        // 单引号转义，避免拼接的查询条件被关键字破坏
        String where = "hwords='" + String.valueOf(ss).replace("'", "''") + "'";
        List<HistorySearchWords> datas = kjdb
                .findAllByWhere(HistorySearchWords.class, where);
        if (datas != null && datas.size() > 0) {
            kjdb.deleteByWhere(HistorySearchWords.class, where);
        }

        HistorySearchWords hs = new HistorySearchWords();
        hs.setHwords(ss);
        kjdb.save(hs);
    }

    /**
     * 加载热门搜索数据
     */
    void lodGroupData() {
        // Fetches hot words on a new thread. The callback stores them in lvGroupData and posts
        // message 1, so the grid is filled on the handler's thread. The message is sent even when
        // the code is not "1"; the old list is then kept, and while it is still empty the handler
        // shows the network toast.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, Object> maps = new HashMap<String, Object>();
                new LodGroupDataApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        if ("1".equals(serverData.code)) {
                            lvGroupData = JSONUtil.jsonToArrayList(serverData.data, HotWordsData.class);
                        }
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                });
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        // Message 1 builds the hot-word grid from lvGroupData, or shows the network toast when the
        // list is null or empty; other message codes are ignored.
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 1) {
                    if (lvGroupData != null && lvGroupData.size() > 0) {
                        discAdapter = new HotwordAdapter(mContext,
                                lvGroupData);
                        hotGrid.setAdapter(discAdapter);

                    } else {
                        ViewInject.toast("请检查您的网络");
                    }
                }
            }
        };
    }

    /**
     * Recolours both filter toggles from their popups' isShowing state: red text with red_tao_tab
     * while open, grey text with gra_tao_tab while closed. It is called after shows, dismisses and
     * selections so the labels match the popups.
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
     * Fills the city popup: a header with hot cities, a nationwide row and a located-city row goes
     * above the pinyin-grouped city list. The list comes from kjdbs when cached and from
     * initloadCity otherwise. It runs inside the CityPopwindows constructor, after eListView and
     * assortView are bound there and before autoCity is read.
     */
    void initViewData() {

        headView = getLayoutInflater().inflate(
                R.layout.main_city_select__head_560, null);
        // The header is added before any adapter is set, because on systems before API 19 ListView
        // refuses addHeaderView after setAdapter.
        eListView.addHeaderView(headView);

        hotGridlist = (MyGridView) headView
                .findViewById(R.id.group_grid_list1);

        citylistCache = kjdbs
                .findAll(MainCityData.class);

        if (citylistCache != null && citylistCache.size() > 0) {

            pinAdapter = new PinyinAdapter591(mContext,
                    citylistCache);
            eListView.setAdapter(pinAdapter);

            // Every letter group is expanded so the list reads as one continuous index.
            int length = pinAdapter.getGroupCount();
            for (int i = 0; i < length; i++) {
                eListView.expandGroup(i);
            }

            // 侧边栏
            assortView.setOnTouchAssortListener(new OnTouchAssortListener() {
                // Handles the side letter bar. It keeps one 80x80 bubble showing the touched
                // letter, created on the first touch and dismissed and dropped when the finger
                // lifts, so the next touch builds a new one.
                View layoutView = LayoutInflater.from(mContext).inflate(
                        R.layout.alert_dialog_menu_layout, null);
                TextView text = (TextView) layoutView
                        .findViewById(com.mylhyl.acp.R.id.content);
                RelativeLayout alRly = (RelativeLayout) layoutView
                        .findViewById(R.id.pop_city_rly);

                PopupWindow popupWindow;

                @Override
                public void onTouchAssortListener(String str) {

                    // Jumps to the group whose key is the touched letter; a letter with no cities
                    // gives -1 and leaves the list where it is.
                    int index = pinAdapter.getAssort().getHashList()
                            .indexOfKey(str);
                    // 如果选择的项存在则表头跟随变化
                    if (index != -1) {
                        eListView.setSelectedGroup(index);
                    }
                    text.setText(str);
                    if (popupWindow == null) {
                        // 发现 popupWindow 不存在的时候，新建
                        popupWindow = new PopupWindow(layoutView, 80, 80,
                                false);
                        popupWindow.showAtLocation(assortView, Gravity.CENTER,
                                0, 0);
                    }
                }

                @Override
                public void onTouchAssortUP() {
                    if (popupWindow != null)
                        popupWindow.dismiss();
                    popupWindow = null;
                }

            });

            eListView
                    .setOnChildClickListener(new OnChildClickListener() {

                        @Override
                        public boolean onChildClick(
                                ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

                            // Adds up the child counts of the groups before the tapped one.
                            int tolal = 0;
                            for (int j = 0; j < groupPosition; j++) {
                                int chidsize1 = pinAdapter
                                        .getChildrenCount(j);
                                tolal = tolal + chidsize1;
                            }

                            // The name is read from the static PinyinAdapter591.assortAA by group
                            // and child position.
                            String city = PinyinAdapter591.assortAA
                                    .getHashList().getValueIndex(
                                            groupPosition,
                                            childPosition);
                            cityName = city;

                            mCity = cityName;
                            cityTv.setText(mCity);


                            // Repeats the current keyword for the new city; here the text is only
                            // trimmed, and it is not written to history.
                            String key = inputEt.getText().toString().trim();
                            searchCiStr = key;
                            lodResultType(key);

                            inputEt.clearFocus();
                            inputEt.setCursorVisible(false);
                            cancleOrsearchTv.setText("取消");
                            ifCancel = "1";

                            // Closes the picker and resets the toggle colours.
                            cityPop.dismiss();
                            initpop();
                            return true;
                        }
                    });
        } else {
            initloadCity();
        }

        loadHotCity();

        // Nationwide row: sets mCity to "全国" and repeats the current keyword search.
        RelativeLayout cityAll = (RelativeLayout) headView
                .findViewById(R.id.city_all_doc_rly);

        // 全国
        cityAll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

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

        // 自动定位
        RelativeLayout cityAntuo = (RelativeLayout) headView
                .findViewById(R.id.city_auto_loaction_rly);
        // Bound here and filled by the CityPopwindows constructor once autoCity is read.
        cityLocTv = (TextView) headView
                .findViewById(R.id.doc_city_select_tv);

        cityAntuo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored "失败" from location falls back to "全国"; any other value becomes the
                // search city.
                String city = autoCity;
                if (city.equals("失败")) {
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
     * 加载城市信息
     */
    void initloadCity() {
        // Fetches the city list when kjdbs holds none. Each success appends the reply to citylist
        // and installs a new adapter, then sets up the same letter bar and child-click handling as
        // the cached path in initViewData.
        Map<String, Object> maps = new HashMap<>();
        new LoadCityApi().getCallBack(mContext, maps, new BaseCallBackListener<MainCityData>() {
            @Override
            public void onSuccess(MainCityData mainCityData) {

                citylist.add(mainCityData);

                if (citylist != null && citylist.size() > 0) {

                    pinAdapter = new PinyinAdapter591(mContext,
                            citylist);
                    eListView.setAdapter(pinAdapter);
                }


                // Every group is expanded, as in the cached path.
                int length = pinAdapter.getGroupCount();
                for (int i = 0; i < length; i++) {
                    eListView.expandGroup(i);
                }

                assortView.setOnTouchAssortListener(new OnTouchAssortListener() {
                    View layoutView = LayoutInflater.from(mContext).inflate(
                            R.layout.alert_dialog_menu_layout, null);
                    TextView text = (TextView) layoutView
                            .findViewById(com.mylhyl.acp.R.id.content);
                    RelativeLayout alRly = (RelativeLayout) layoutView
                            .findViewById(R.id.pop_city_rly);

                    PopupWindow popupWindow;

                    @Override
                    public void onTouchAssortListener(String str) {

                        // Same letter lookup as the cached path: -1 leaves the list in place.
                        int index = pinAdapter.getAssort().getHashList()
                                .indexOfKey(str);
                        // 如果选择的项存在则表头跟随变化
                        if (index != -1) {
                            eListView.setSelectedGroup(index);
                        }
                        text.setText(str);
                        if (popupWindow == null) {
                            // 发现 popupWindow 不存在的时候，新建
                            popupWindow = new PopupWindow(layoutView, 80, 80,
                                    false);
                            popupWindow.showAtLocation(assortView, Gravity.CENTER, 0,
                                    0);
                        }
                    }

                    @Override
                    public void onTouchAssortUP() {
                        if (popupWindow != null)
                            popupWindow.dismiss();
                        popupWindow = null;
                    }

                });

                eListView
                        .setOnChildClickListener(new OnChildClickListener() {

                            @Override
                            public boolean onChildClick(
                                    ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {

                                int tolal = 0;
                                for (int j = 0; j < groupPosition; j++) {
                                    int chidsize1 = pinAdapter
                                            .getChildrenCount(j);
                                    tolal = tolal + chidsize1;
                                }

                                // The name is read from the static assortAA by group and child
                                // position, then becomes mCity and the toggle label.
                                String city = PinyinAdapter591.assortAA
                                        .getHashList().getValueIndex(
                                                groupPosition,
                                                childPosition);
                                cityName = city;

                                mCity = cityName;
                                cityTv.setText(mCity);

                                // Repeats the current trimmed keyword for the chosen city without
                                // writing history.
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
        });
    }

    /**
     * 热门城市
     */
    void loadHotCity() {

        // Loads hot cities into the header grid. A tap sets that city, repeats the current
        // keyword, stores it with dbadd and closes the popup.
        Map<String, Object> maps = new HashMap<>();
        new HotCityApi().getCallBack(mContext, maps, new BaseCallBackListener<List<CityDocDataitem>>() {
            @Override
            public void onSuccess(List<CityDocDataitem> cityDocDataitem) {

                hotcityList = cityDocDataitem;
                hotcityAdapter = new HotCityAdapter(mContext, hotcityList);
                hotGridlist.setAdapter(hotcityAdapter);

                hotGridlist.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            final int position, long id) {
                        // The name is read by position from the list the grid adapter was built
                        // from.
                        cityName = hotcityList.get(position).getName();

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
        });
    }

    //搜索相关词
    void SearchaboutWords(String searchkey) {

        // Called from afterTextChanged for typed edits; the space-stripped text is sent unencoded
        // as "key" to SearchApi.
        Map<String, Object> maps=new HashMap<>();
        maps.put("key",searchkey);
        new SearchApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {

            }
        });
    }

    /**
     * 选择升序pop
     */
    public class SortPopupwindows extends PopupWindow {

        /**
         * Full-screen popup listing three sort orders. Choosing one stores its id in sortStr,
         * shows its name on the toggle and repeats the current search, so the fragment on tab 0 is
         * rebuilt with that sort. It is built once in findViewById, so lvSortData receives its
         * three items once.
         */
        @SuppressLint("ClickableViewAccessibility")
        public SortPopupwindows(Context mContext, View v) {
            View view = View.inflate(mContext, R.layout.pop_tao_zx_project,
                    null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));

            final ListView prlist1 = (ListView) view
                    .findViewById(R.id.pop_list_tao_project_list);

            final RelativeLayout otherRly1, otherRly2;

            otherRly1 = view.findViewById(R.id.ly_content_ly1);
            otherRly2 = view.findViewById(R.id.ly_content_ly2);

            otherRly1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Taps on the areas around the list close the popup; the double-click guard
                    // drops quick repeats.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }

                    sortPop.dismiss();
                    initpop();
                }
            });

            otherRly2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (Utils.isFastDoubleClick()) {
                        return;
                    }

                    sortPop.dismiss();
                    initpop();
                }
            });

            // Ids do not follow display order: "1" comes first, then "3" for price low to high and
            // "2" for price high to low.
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

            // The last argument marks the selected row; 0 starts with the first item marked.
            mSort2Adapter = new TaoPopAdapter(mContext, lvSortData, 0);

            prlist1.setAdapter(mSort2Adapter);
            prlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Example: picking the second row sets sortStr to "3" and the toggle text to
                    // that row's name.
                    sortStr = lvSortData.get(position).get_id();
                    sortTv.setText(lvSortData.get(position).getName());

                    sortPop.dismiss();
                    initpop();

                    // Repeats the current trimmed keyword with the new sort; searchCiStr is set
                    // first so the rebuilt pages read it.
                    String key = inputEt.getText().toString().trim();
                    searchCiStr = key;
                    lodResultType(key);

                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);
                    cancleOrsearchTv.setText("取消");
                    ifCancel = "1";

                    // A new adapter with the chosen position moves the mark; picking the second
                    // row marks index 1.
                    mSort2Adapter = new TaoPopAdapter(mContext, lvSortData,
                            position);
                    prlist1.setAdapter(mSort2Adapter);
                }
            });

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            // A background drawable is set together with focusable and outside-touchable, so a
            // PopupWindow can close on an outside touch or back.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();
        }

    }

    /**
     * 选择城市
     */
    public class CityPopwindows extends PopupWindow {

        /**
         * Full-screen city picker. Its constructor binds eListView and assortView into the
         * activity's fields, fills them through initViewData, and then shows autoCity in the
         * header row. Tapping the outside area closes it and resets the toggle colours.
         */
        @SuppressLint("ClickableViewAccessibility")
        public CityPopwindows(Context mContext, View v) {
            View view = View.inflate(mContext, R.layout.pop_city_diqu,
                    null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            // These activity fields must be bound here, before initViewData uses them.
            eListView = view.findViewById(R.id.elist1);
            assortView = view.findViewById(R.id.assort1);
            othserRly = (RelativeLayout) view
                    .findViewById(R.id.ly_content_ly1);

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();

            initViewData();

            // Read after initViewData, which binds cityLocTv in the header.
            autoCity = Cfg.loadStr(mContext, "locating_city", "失败");
            cityLocTv.setText(autoCity);
            othserRly.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    initpop();
                }

            });
        }
    }

    /**
     * Supplies five result pages, each created on demand with the values of searchCiStr and mCity
     * at that moment; only page 0 also gets sortStr. Because arguments are fixed when a page is
     * created, lodResultType installs a new adapter so the pages are created again after a change.
     */
    public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg) {
            Fragment ft = null;
            switch (arg) {
                // 淘美丽
                case 0:
                    // Page 0 is TaoListFragment with key, city and the sort id from the sort
                    // popup.
                    String key0 = searchCiStr;
                    ft = new TaoListFragment();
                    Bundle args0 = new Bundle();
                    args0.putString("key", key0);
                    args0.putString("city", mCity);
                    args0.putString("sort", sortStr);
                    ft.setArguments(args0);
                    break;
                // 日记
                case 1:
                    String key1 = searchCiStr;
                    ft = new DailyListFragment();
                    Bundle args1 = new Bundle();
                    args1.putString("key", key1);
                    args1.putString("city", mCity);
                    ft.setArguments(args1);
                    break;
                // 问答
                case 2:
                    String key2 = searchCiStr;
                    ft = new QuestionListFragment();
                    Bundle args2 = new Bundle();
                    args2.putString("key", key2);
                    args2.putString("city", mCity);
                    ft.setArguments(args2);
                    break;
                // 医生
                case 3:
                    String key3 = searchCiStr;

                    ft = new DocListFragment();
                    Bundle args3 = new Bundle();
                    args3.putString("key", key3);
                    args3.putString("city", mCity);
                    ft.setArguments(args3);
                    break;
                // 医院
                case 4:
                    String key4 = searchCiStr;

                    ft = new HosListFragment();
                    Bundle args4 = new Bundle();
                    args4.putString("key", key4);
                    args4.putString("city", mCity);
                    ft.setArguments(args4);
                    break;

                default:
                    break;
            }
            return ft;
        }

        @Override
        public int getCount() {
            // Must match the five cases in getItem; a larger count would reach the default branch
            // and return null.
            return 5;
        }
    }

    /**
     * City and sort filter bar, bound in findViewById; initTab shows it only on tab 0.
     */
    private LinearLayout taoSearchLy;

    /**
     * Reports the resume to the three analytics agents and clears focus from the input. On API 23
     * and later, inputEt stays null until permission is granted, which is why it is checked first.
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
     * Reports the pause to the same three agents that were told about the resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

}
