/*
 * Drives a keyword search screen. Before a search, it shows hot keywords fetched on a worker
 * thread, up to five saved history words, and live suggestions as the user types. A search then
 * fills five result tabs in a pager and loads a doctor-or-hospital header card for the selected
 * tab. Every way of starting a search (search button, hot word, history row, suggestion, sort
 * choice, city choice) calls lodResultType with the keyword, the city in mCity and the sort id in
 * sortStr; the tab fragments receive these when they are created. City and sort filters live in
 * two popup windows that share state with the activity through its fields, and initpop recolours
 * their header tabs after each show or dismiss. Setup order matters: both databases must exist
 * before findViewById reads history and builds the city popup, and mHandler must exist before
 * lodGroupData posts its result.
 */
package com.oblanex.activity;
import com.module.doctor.controller.activity.HosDetailActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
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
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.adpter.HistoryWordsAdapter;
import com.oblanex.adpter.HotCityAdapter;
import com.oblanex.adpter.HotwordAdapter;
import com.oblanex.adpter.MyFragmentPagerAdapter;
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
import com.oblanex.entity.SearchTitle;
import com.oblanex.entity.SearchTitleDataData;
import com.oblanex.entity.TaoPopItemData;
import com.oblanex.fragment.DailyListFragment;
import com.oblanex.fragment.DocListFragment;
import com.oblanex.fragment.HosListFragment;
import com.oblanex.fragment.QuestionListFragment;
import com.oblanex.fragment.ScrollAbleFragment;
import com.oblanex.fragment.TaoListFragment;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyGridView;
import com.oblanex.view.NoScrollListView;
import com.oblanex.view.PagerSlidingTabStrip;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SearchAllActivity extends FragmentActivity {

    private final String TAG = "SearchActivity";
    private EditText inputEt;
    private LinearLayout hotwordsLy;
    private LinearLayout souResultLy;
    private MyGridView hotGrid;
    private HotwordAdapter discAdapter;
    private ImageView searchIv;
    private RelativeLayout cancelOrSearchBt;
    private TextView cancleOrsearchTv;
    /**
     * "0" puts the right-hand button in search mode and "1" in cancel mode, where a tap finishes
     * the activity; every place that changes the button label sets this flag to match.
     */
    private String ifCancel = "0";
    private List<HotWordsData> lvGroupData = new ArrayList<>();
    private Handler mHandler;
    // pop
    private RelativeLayout cityRly;
    private TextView cityTv;
    SortPopupwindows sortPop;
    private CityPopwindows cityPop;
    private RelativeLayout sortRly;
    private TextView sortTv;
    private TaoPopAdapter mSort2Adapter;
    /**
     * Current city filter, URL-encoded into every header request and passed to every result
     * fragment; falls back to the nationwide label when no usable saved city exists.
     */
    private String mCity = "全国";
    private ImageView cityIv;
    private ImageView sortIv;
    private LinearLayout taoSearchLy;
    private List<TaoPopItemData> lvSortData = new ArrayList<>();
    /**
     * Keyword of the last search; tab switches reuse it to reload the header card for the newly
     * selected tab's type.
     */
    private String searchCiStr;
    /**
     * Sort id handed to the first result tab only; the sort popup lists its entries with ids "1",
     * "3" and "2", so position and id differ for the last two.
     */
    private String sortStr = "1";
    /**
     * While true, the next text change does not trigger a suggestion request in afterTextChanged,
     * which then sets it back to false.
     */
    private boolean ifdianji = false;// 判断是否点击了搜索热词
    private NoScrollListView hiswordsList;// 历史记录
    private HistoryWordsAdapter hiswAdater;
    /**
     * History rows currently on screen, built by findViewById; the history click listener indexes
     * into this list by row position.
     */
    private List<HistorySearchWords> hsdatas1;
    /**
     * kjdb stores search history words; kjdbs is only read in this class, as a cache of the city
     * list.
     */
    private KJDB kjdb, kjdbs;
    private HistorySearchWords hswords;
    private LinearLayout hsContent;
    private LinearLayout clearLyt;
    private ListView schAboulist;
    private List<SearchAboutData> lvabwords = new ArrayList<SearchAboutData>();
    private SearchAboutWordsAdapter seaAbAdapter;
    private LinearLayout searchContentLy;
    private Context mContext;
    // 二级城市列表
    private ExpandableListView eListView;
    private AssortView assortView;
    private PinyinAdapter591 pinAdapter;
    private String cityName;
    private List<MainCityData> citylistCache = new ArrayList<>();
    private List<MainCityData> citylist = new ArrayList<>();
    // 热门城市
    private MyGridView hotGridlist;
    private HotCityAdapter hotcityAdapter;
    private List<CityDocDataitem> hotcityList;
    private RelativeLayout othserRly;
    private String autoCity;
    private String dwCity;
    private String dwCityId;
    /**
     * Default keyword from the launching intent, also shown as the input hint; the first non-empty
     * edit clears it, after which the search button uses the typed text instead.
     */
    private String keysHinit = "";
    private String keys = "";
    // VPtabper
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;
    // x
    ImageOptions imageOptions;
    private Animation ain;
    //百度地图
    private LocationClient locationClient;
    private Location location;
    private TextView cityLocTv;
    /**
     * Titles of the five result tabs, in the same order as the fragments built in lodResultType
     * and the page indices handled in onPageSelected.
     */
    private String[] parTitle = {"淘整形", "日记", "问题", "医生", "医院"};
    private List<String> titleList = new ArrayList<>();
    private ArrayList<ScrollAbleFragment> fragmentList = new ArrayList<>();
    private ScrollableLayout mScrollLayout;
    private PtrClassicFrameLayout mPtrFrame;
    //医院医生搜索结果
    private LinearLayout hdContentLy;
    private ImageView hdIv;
    private TextView hdnameTv;
    private TextView hdsubnameTv;
    private TextView hdtitleTv;
    private ImageView hddocTipsIv;
    private ImageView hdhosTipsIv;
    private RatingBar hdRat;
    private TextView hdPinglunTv;
    private LinearLayout hdRatLy;
    /**
     * Header card from the latest successful response; the card's click listener reads this field
     * at click time, so a newer response changes where a click goes.
     */
    private SearchTitleDataData sttdata;
    private LinearLayout hdLy;
    private View headView;
    /**
     * Type of the last header card, compared with "doctor" when switching to pages 3 and 4; stays
     * empty until a response with card data arrives.
     */
    private String typeDocHos = "";//判断医院还是医生

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_search_all);
        mContext = SearchAllActivity.this;

        // Launch keyword, used both as the input hint and as the default search term kept in
        // keysHinit.
        keys = getIntent().getStringExtra("keys");
        keysHinit = keys;

        ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);
        // Shared avatar options: circular crop, RGB_565 at two bytes per pixel instead of
        // ARGB_8888's four, the push-in animation, and the memory cache.
        imageOptions = new ImageOptions.Builder()
                .setCircular(true)// 设置是否使用圆形
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setConfig(Bitmap.Config.RGB_565)
                .setAnimation(ain)
                .setUseMemCache(true)//启用内存缓存
                .build();

        // On Android 6.0 and later, the whole setup waits for the storage permission grant, and
        // denial closes the activity. Earlier versions run the identical setup at once in the else
        // branch, so a change must be made in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .build(), new AcpListener() {
                @Override
                public void onGranted() {

                    dwCity = Cfg.loadStr(mContext, "city_dw", "");
                    dwCityId = Cfg.loadStr(mContext, "city_id", "");
                    // 获取数据库对象
                    kjdb = KJDB.create(mContext, "yuemeiwords");
                    kjdbs = KJDB.create(mContext, "yuemeicity");

                    findViewById();
                    setListener();

                    inputEt.setHint(keys);

                    // 取消EditText焦点
                    inputEt.clearFocus();

                    // The handler is created before lodGroupData starts its thread, so the
                    // worker's result message always has a target.
                    mHandler = getHandler();
                    if (SystemTool.checkNet(mContext)) {
                        lodGroupData();
                    } else {
                        ViewInject.toast("请检查您的网络");
                    }
                    // A saved "dw_city" that is empty or equals the failure marker falls back to
                    // the nationwide label; any other saved value is shown as it is.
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
                    Toast.makeText(SearchAllActivity.this, "没有数据库读写权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });


        } else {

            // Same setup as onGranted, run directly because no runtime permission request is
            // needed here.
            dwCity = Cfg.loadStr(mContext, "city_dw", "");
            dwCityId = Cfg.loadStr(mContext, "city_id", "");
            // 获取数据库对象
            kjdb = KJDB.create(mContext, "yuemeiwords");
            kjdbs = KJDB.create(mContext, "yuemeicity");

            findViewById();
            setListener();

            inputEt.setHint(keys);

            // 取消EditText焦点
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

    //加载分类结果
    void lodResultType(final String key) {
        // Requests the header card for type "4", the same type onPageSelected uses for page 0,
        // which setCurrentItem(0) below selects.
        loadTitleData(key, "4");

        // Fragments are rebuilt on every search so each one gets the current keyword and city;
        // sortStr goes only to the first tab.
        if (fragmentList.size() > 0) {
            fragmentList.clear();
        }
        // These static arrays get fresh five-slot instances on each search; partNameData receives
        // the tab titles in tab order.
        partNameData = new String[5];
        partIdData = new String[5];

        for (int i = 0; i < 5; i++) {
            String partNameStr = parTitle[i];
            partNameData[i] = partNameStr;
            titleList.add(partNameStr);
        }

        fragmentList.add(TaoListFragment.newInstance(key, mCity, sortStr));
        fragmentList.add(DailyListFragment.newInstance(key, mCity));
        fragmentList.add(QuestionListFragment.newInstance(key, mCity));
        fragmentList.add(DocListFragment.newInstance(key, mCity));
        fragmentList.add(HosListFragment.newInstance(key, mCity));

        // A new adapter replaces the previous pages, and the scrollable layout is pointed at the
        // first fragment so its inner scrolling works with the collapsing header.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        mScrollLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(0));
        pagerSlidingTabStrip.setViewPager(viewPager);

        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("onPageSelected", "page:" + i);
                mScrollLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(i));
                if (i == 0) {
                    taoSearchLy.setVisibility(View.VISIBLE);
                } else {
                    taoSearchLy.setVisibility(View.GONE);
                }
                if (i == 0) {
                    loadTitleData(searchCiStr, "4");

                } else if (i == 1) {
                    loadTitleData(searchCiStr, "3");
                } else if (i == 2) {
                    loadTitleData(searchCiStr, "2");

                } else if (i == 3) {
                    loadTitleData(searchCiStr, "1");
                    // On page 3 the card is hidden when the last card type was "doctor" and shown
                    // otherwise; page 4 does the reverse. Neither page changes the card's
                    // visibility while typeDocHos is still empty.
                    if (typeDocHos != null && typeDocHos.length() > 0) {
                        if (typeDocHos.equals("doctor")) {
                            hdContentLy.setVisibility(View.GONE);
                        } else {
                            hdContentLy.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (i == 4) {
                    loadTitleData(searchCiStr, "5");
                    if (typeDocHos != null && typeDocHos.length() > 0) {
                        if (typeDocHos.equals("doctor")) {
                            hdContentLy.setVisibility(View.VISIBLE);
                        } else {
                            hdContentLy.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The filter bar is shown here so it appears for page 0 whether or not a page-selected
        // callback follows setCurrentItem(0).
        taoSearchLy.setVisibility(View.VISIBLE);

        viewPager.setCurrentItem(0);

    }

    //搜索结果顶部的医院医生信息
    void loadTitleData(final String key, String type1) {
        KJHttp kjh = new KJHttp();
        // key and mCity are URL-encoded into path segments; "high/1" is constant.
        String url1 = "https://search.app.example/home/index613/ver/V617/device/android/market/baidu_market/key/"
                + URLEncoder.encode(key) + "/type/" + type1 + "/high/1/city/" + URLEncoder.encode(mCity) + "/";
        kjh.get(url1, new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                if (t != null) {
                    String code = JSONUtil.resolveJson(t, "code");

                    if (code.equals("1")) {
                        try {
                            SearchTitle stt = new SearchTitle();
                            stt = JSONUtil.TransformSingleBean(t, SearchTitle.class);
                            // The card sits under data.data; when the inner object is null,
                            // sttdata is null and the card is hidden below.
                            sttdata = stt.getData().getData();

                            if (sttdata != null) {
                                hdContentLy.setVisibility(View.VISIBLE);
                                x.image().bind(hdIv, sttdata.getImg(), imageOptions);
                                final String type = sttdata.getType();
                                // Stored so onPageSelected can decide card visibility on pages 3
                                // and 4.
                                typeDocHos = type;
                                hdLy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A doctor card opens the doctor details screen with
                                        // partId "0"; any other type opens the hospital details
                                        // screen with the card id.
                                        if (sttdata.getType().equals("doctor")) {
                                            Intent it0 = new Intent();
                                            it0.putExtra("docId", sttdata.getId());
                                            it0.putExtra("docName", sttdata.getName());
                                            it0.putExtra("partId", "0");
                                            it0.setClass(mContext, DoctorDetailsActivity592.class);
                                            startActivity(it0);

                                        } else {

                                            Intent it = new Intent();
                                            it.setClass(mContext, HosDetailActivity.class);
                                            it.putExtra("hosid", sttdata.getId());
                                            startActivity(it);
                                        }
                                    }
                                });
                                // A doctor card shows the person badge and hides the hospital
                                // badge; every other type does the reverse.
                                if (type.equals("doctor")) {
                                    hdnameTv.setText(sttdata.getName());
                                    hdsubnameTv.setText(sttdata.getTitle());
                                    hdtitleTv.setText(sttdata.getHospital());
                                    hddocTipsIv.setVisibility(View.VISIBLE);
                                    hdhosTipsIv.setVisibility(View.GONE);
                                    // Talent "5" and "6" pick two badge images; any other value
                                    // keeps the badge view's existing background.
                                    if (sttdata.getTalent().equals("5")) {
                                        hddocTipsIv.setBackgroundResource(R.drawable.user_tag_5_2x);
                                    } else if (sttdata.getTalent().equals("6")) {
                                        hddocTipsIv.setBackgroundResource(R.drawable.user_tag_6_2x);
                                    }
                                    // A null, empty or "0" rate hides the rating row. Otherwise
                                    // the 0-to-5 rate becomes a progress out of 100: "4.5" gives
                                    // 4.5 / 5 * 100 = 90, so the bar shows 90 of 100.
                                    if (sttdata.getRate() != null && sttdata.getRate().length() > 0 && !sttdata.getRate().equals("0")) {
                                        hdRatLy.setVisibility(View.VISIBLE);
                                        hdPinglunTv.setText(sttdata.getPeople() + "人评论");
                                        float num = Float.parseFloat(sttdata.getRate());
                                        num = num / 5 * 100;
                                        hdRat.setMax(100);
                                        hdRat.setProgress((int) num);

                                    } else {
                                        hdRatLy.setVisibility(View.GONE);
                                    }
                                } else {
                                    hdnameTv.setText(sttdata.getName());
                                    hdsubnameTv.setText(sttdata.getTitle());
                                    hdtitleTv.setText(sttdata.getHospital());
                                    hdhosTipsIv.setVisibility(View.VISIBLE);
                                    hddocTipsIv.setVisibility(View.GONE);
                                    // Kind "1" shows one hospital badge; every other kind shows
                                    // the other.
                                    if (sttdata.getKind().equals("1")) {
                                        hdhosTipsIv.setBackgroundResource(R.drawable.gongli_2x);
                                    } else {
                                        hdhosTipsIv.setBackgroundResource(R.drawable.minying_2x);
                                    }
                                    // Same rate-to-progress conversion as the doctor branch, e.g.
                                    // "3" gives 60 of 100.
                                    if (sttdata.getRate() != null && sttdata.getRate().length() > 0 && !sttdata.getRate().equals("0")) {
                                        hdRatLy.setVisibility(View.VISIBLE);
                                        hdPinglunTv.setText(sttdata.getPeople() + "人评论");
                                        float num = Float.parseFloat(sttdata.getRate());
                                        num = num / 5 * 100;
                                        hdRat.setMax(100);
                                        hdRat.setProgress((int) num);

                                    } else {
                                        hdRatLy.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                hdContentLy.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            hdContentLy.setVisibility(View.GONE);

                        }

                    } else {
                        hdContentLy.setVisibility(View.GONE);
                    }
                } else {
                    hdContentLy.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Binds all views, builds both popups, loads the history section and configures
     * pull-to-refresh; it must run after kjdb and kjdbs are created.
     */
    void findViewById() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_web_view_frame);
        mScrollLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager123);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerStrip123);
        pagerSlidingTabStrip.setShouldExpand(true);

        hdContentLy = (LinearLayout) findViewById(R.id.search_hos_doc_ly_title);
        hdLy = (LinearLayout) findViewById(R.id.search_hos_doc_ly_contetn);
        hdIv = (ImageView) findViewById(R.id.doc_list_head_image_iv);
        hdnameTv = (TextView) findViewById(R.id.doc_list_item_name_tv);
        hdsubnameTv = (TextView) findViewById(R.id.doc_list_item_title);
        hdtitleTv = (TextView) findViewById(R.id.doc_list_item_title_desc);

        hddocTipsIv = (ImageView) findViewById(R.id.bbs_list_yuemei_daren_iv);
        hdhosTipsIv = (ImageView) findViewById(R.id.doc_list_item_pei_iv);
        hdRat = (RatingBar) findViewById(R.id.room_ratingbar);
        hdPinglunTv = (TextView) findViewById(R.id.comment_num_hos_list_tv);
        hdRatLy = (LinearLayout) findViewById(R.id.comment_rat_hos_list_tv);

        inputEt = (EditText) findViewById(R.id.input_edit);
        hotwordsLy = (LinearLayout) findViewById(R.id.hotword_ly);
        souResultLy = (LinearLayout) findViewById(R.id.sou_result_ly);
        hotGrid = (MyGridView) findViewById(R.id.group_grid_list);
        searchIv = (ImageView) findViewById(R.id.ivDeleteText);
        cancelOrSearchBt = (RelativeLayout) findViewById(R.id.search_cancel_or_rly);
        cancleOrsearchTv = (TextView) findViewById(R.id.search_cancel_or_tv);
        cityRly = (RelativeLayout) findViewById(R.id.project_diqu_pop_rly);
        cityTv = (TextView) findViewById(R.id.project_diqu_pop_tv);
        cityIv = (ImageView) findViewById(R.id.project_diqu_pop_iv);
        taoSearchLy = (LinearLayout) findViewById(R.id.search_tao_xianshi_ly);
        sortRly = (RelativeLayout) findViewById(R.id.project_sort_pop_rly);
        sortTv = (TextView) findViewById(R.id.project_sort_pop_tv);
        sortIv = (ImageView) findViewById(R.id.project_sort_pop_iv);
        hiswordsList = (NoScrollListView) findViewById(R.id.pop_list_history_list);
        hsContent = (LinearLayout) findViewById(R.id.history_words_ly_content);
        clearLyt = (LinearLayout) findViewById(R.id.clear_history_ly);
        searchContentLy = (LinearLayout) findViewById(R.id.load_search_aboutci_ly);
        schAboulist = (ListView) findViewById(R.id.pop_sousuo_about_list);

        // Building the city popup also reads the city cache, starts the hot city request (and the
        // city list request when the cache is empty), and starts location, so all of this happens
        // at setup rather than on first opening. Both popups drop down from cityRly.
        cityPop = new CityPopwindows(mContext, cityRly);
        sortPop = new SortPopupwindows(mContext, cityRly);

        // Recolours the tabs whenever a popup closes by any route, including outside taps and the
        // back key.
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initpop();
            }
        });
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initpop();
            }
        });

        //历史纪录
        List<HistorySearchWords> hsdatas = kjdb.findAll(HistorySearchWords.class);
        // Takes up to the last five entries of the stored list, last one first: with 3 entries it
        // reads indices 2, 1, 0; with 8 it reads 7, 6, 5, 4, 3.
        hsdatas1 = new ArrayList<>();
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
                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                    // Set before setText so afterTextChanged skips the suggestion request this
                    // programmatic change would otherwise trigger.
                    ifdianji = true;
                    String kestr = hsdatas1.get(pos).getHwords();
                    inputEt.setText(kestr);
                    inputEt.setSelection(kestr.length());
                    searchCiStr = kestr;
                    lodResultType(kestr);
                    dbadd(kestr);
                    searchContentLy.setVisibility(View.GONE);
                    hotwordsLy.setVisibility(View.GONE);
                    souResultLy.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) inputEt.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);
                    cancleOrsearchTv.setText("取消");
                    ifCancel = "1";
                }
            });

        } else {
            hsContent.setVisibility(View.GONE);
        }
        // 清除历史
        clearLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored history row one at a time, then hides the history section.
                List<HistorySearchWords> hsdatas = kjdb.findAll(HistorySearchWords.class);
                for (int i = 0; i < hsdatas.size(); i++) {
                    kjdb.delete(hsdatas.get(i));
                }
                hsContent.setVisibility(View.GONE);
            }
        });

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Pulling is allowed only when the scrollable layout reports it can. A refresh reloads
        // nothing; it simply closes after 1000 ms.
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return mScrollLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                    }
                }, 1000);
            }
        });
        // Pull resistance is 1.7, and release past 1.2 times the header height triggers a refresh;
        // because setPullToRefresh is false, the refresh starts on release rather than while
        // pulling.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    void setListener() {
        // Toggles the city popup, then initpop recolours both tabs from the new showing state.
        cityRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (cityPop.isShowing()) {
                    cityPop.dismiss();
                } else {
                    cityPop.showAsDropDown(cityRly, 0, 0);
                }
                initpop();
            }
        });
        sortRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (sortPop.isShowing()) {
                    sortPop.dismiss();
                } else {
                    sortPop.showAsDropDown(cityRly, 0, 0);
                }
                initpop();
            }
        });

        // A tap on the field picks the button mode from the trimmed text; when results are
        // showing, it toggles the keyboard, which was hidden after the search.
        inputEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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
                    InputMethodManager inputManger = (InputMethodManager) inputEt.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputManger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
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

                // Empty text switches the button to cancel only while the field has focus, and
                // hides the clear icon and the suggestion list.
                if (s.length() == 0) {

                    if (inputEt.hasFocus()) {
                        cancleOrsearchTv.setText("取消");
                        ifCancel = "1";
                    }
                    searchIv.setVisibility(View.GONE);
                    searchContentLy.setVisibility(View.GONE);
                } else {

                    // Any typed text drops the launch keyword, so the search button then uses what
                    // was typed.
                    keysHinit = "";

                    if (inputEt.hasFocus()) {
                        cancleOrsearchTv.setText("搜索");
                        ifCancel = "0";
                    }
                    // ifdianji absorbs one programmatic setText. Otherwise suggestions are
                    // requested with all spaces removed, e.g. " a b " becomes "ab".
                    if (ifdianji) {
                        searchContentLy.setVisibility(View.GONE);
                        ifdianji = false;
                    } else {
                        String sss = inputEt.getText().toString().trim().replace(" ", "");
                        SearchaboutWords(sss);
                    }

                    searchIv.setVisibility(View.VISIBLE);
                }
            }
        });

        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing the text fires afterTextChanged with length 0, which hides the
                // suggestions and this icon.
                inputEt.setText("");
                cancleOrsearchTv.setText("取消");
                ifCancel = "1";
                inputEt.setCursorVisible(true);

            }
        });

        cancelOrSearchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // While the launch keyword is still set, a search tap searches it even if the
                // field is empty; it is then cleared, so it is used at most once.
                if (keysHinit.length() > 0) {// 判断默认搜索词是否为空

                    if (ifCancel.equals("1")) {
                        finish();
                    } else {
                        InputMethodManager imm = (InputMethodManager) inputEt.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        searchContentLy.setVisibility(View.GONE);
                        String key = keysHinit;
                        searchCiStr = key;
                        lodResultType(key);

                        dbadd(key);

                        hotwordsLy.setVisibility(View.GONE);

                        souResultLy.setVisibility(View.VISIBLE);
                        cancleOrsearchTv.setText("取消");
                        ifCancel = "1";
                        keysHinit = "";
                    }
                } else {
                    if (ifCancel.equals("1")) {
                        finish();
                    } else {
                        // Typed keyword with every space removed; if nothing is left, a toast is
                        // shown instead of searching.
                        String key = inputEt.getText().toString().trim().replace(" ", "");
                        if (key.length() > 0) {
                            searchCiStr = key;
                            lodResultType(key);

                            dbadd(key);

                            InputMethodManager imm = (InputMethodManager) inputEt.getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            searchContentLy.setVisibility(View.GONE);
                            hotwordsLy.setVisibility(View.GONE);

                            souResultLy.setVisibility(View.VISIBLE);
                            cancleOrsearchTv.setText("取消");
                            ifCancel = "1";
                        } else {
                            ViewInject.toast("请输入搜索关键字");
                        }

                    }
                }
            }
        });
        // A hot word runs a full search at once; ifdianji stops the setText below from requesting
        // suggestions.
        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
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

                // 取消EditText焦点
                inputEt.clearFocus();
                inputEt.setCursorVisible(false);
                lodResultType(hotCi);
                hotwordsLy.setVisibility(View.GONE);
                souResultLy.setVisibility(View.VISIBLE);

            }
        });
    }

    /*
     * 把搜索的词放进数据库
     */
    void dbadd(String ss) {
        // 转义单引号，避免拼接的查询条件被用户输入破坏
        String safeWords = ss == null ? null : ss.replace("'", "''");
        // Existing rows with the same word are deleted and one new row is saved, so each word
        // appears once. The quote doubling applies only to the where clause, e.g. it's becomes
        // it''s, while the saved row keeps the text as given.
        List<HistorySearchWords> datas = kjdb.findAllByWhere(HistorySearchWords.class, "hwords=" + "'" + safeWords + "'");

        if (datas != null && datas.size() > 0) {
            kjdb.deleteByWhere(HistorySearchWords.class, "hwords=" + "'" + safeWords + "'");
        }
        HistorySearchWords hs = new HistorySearchWords();
        hs.setHwords(ss);
        kjdb.save(hs);
    }

    /*
     * 热门搜索标签
     */
    void lodGroupData() {
        // Loads hot words off the main thread: the worker assigns lvGroupData, then message 1 asks
        // the main-thread handler to bind it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                lvGroupData = HttpData.loadHotwordsData();
                mHandler.obtainMessage(1).sendToTarget();
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        // Created on the main thread, so handleMessage runs there. Message 1 binds the hot words
        // to the grid; a null or empty list shows the network toast instead.
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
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

    // 排序弹窗
    public class SortPopupwindows extends PopupWindow {

        /**
         * Full-screen focusable popup; the empty BitmapDrawable background is what lets outside
         * taps dismiss it on older platform versions.
         */
        public SortPopupwindows(Context mContext, View v) {
            // 加载xml布局

            View view = View.inflate(mContext, R.layout.pop_tao_zx_project, null);

            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            /* 设置弹出窗口特征 */
            // 设置弹出窗体的宽和高
            this.setWidth(LayoutParams.MATCH_PARENT);
            this.setHeight(LayoutParams.MATCH_PARENT);

            // 设置弹出窗体可点击
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);

            // 设置视图
            this.setContentView(view);

            this.update();

            final ListView prlist1 = (ListView) view.findViewById(R.id.pop_list_tao_project_list);

            RelativeLayout otherRly1 = (RelativeLayout) view.findViewById(R.id.ly_content_ly1);
            RelativeLayout otherRly2 = (RelativeLayout) view.findViewById(R.id.ly_content_ly2);

            // Both margin areas dismiss the popup; isFastDoubleClick ignores rapid repeat taps.
            otherRly1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!Utils.isFastDoubleClick()) {
                        sortPop.dismiss();
                        initpop();
                    }

                }
            });
            otherRly2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!Utils.isFastDoubleClick()) {
                        sortPop.dismiss();
                        initpop();
                    }
                }
            });

            // Shown in the order ids "1", "3", "2"; it is the id, not the row position, that
            // reaches the first result tab.
            TaoPopItemData sortItem1 = new TaoPopItemData();
            sortItem1.set_id("1");
            sortItem1.setName("智能排序");

            TaoPopItemData sortItem2 = new TaoPopItemData();
            sortItem2.set_id("3");
            sortItem2.setName("价格从低到高");

            TaoPopItemData sortItem3 = new TaoPopItemData();
            sortItem3.set_id("2");
            sortItem3.setName("价格从高到低");

            lvSortData.add(sortItem1);
            lvSortData.add(sortItem2);
            lvSortData.add(sortItem3);

            mSort2Adapter = new TaoPopAdapter(mContext, lvSortData, 0);
            prlist1.setAdapter(mSort2Adapter);

            prlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                    // Picking a row stores its id, reruns the search with the current trimmed
                    // text, and rebuilds the adapter with the picked position so that row is
                    // marked as selected.
                    sortStr = lvSortData.get(pos).get_id();
                    sortTv.setText(lvSortData.get(pos).getName());
                    sortPop.dismiss();
                    initpop();

                    String key = inputEt.getText().toString().trim();
                    searchCiStr = key;
                    lodResultType(key);
                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);
                    cancleOrsearchTv.setText("取消");
                    ifCancel = "1";
                    mSort2Adapter = new TaoPopAdapter(mContext, lvSortData, pos);
                    prlist1.setAdapter(mSort2Adapter);

                }
            });

        }
    }

    /**
     * Colours each filter tab from whether its popup is showing: red text and icon while open,
     * grey otherwise. It is called after every show and dismiss, so a tab's colour follows its
     * popup.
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

    // 城市选择
    public class CityPopwindows extends PopupWindow {

        /**
         * Sets the activity's city list fields before initViewData, which uses them, and then
         * starts location. This constructor runs once, inside findViewById.
         */
        public CityPopwindows(Context mContext, View v) {
            View view = View.inflate(mContext, R.layout.pop_city_diqu, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            // listview
            eListView = (ExpandableListView) view.findViewById(R.id.elist1);
            assortView = (AssortView) view.findViewById(R.id.assort1);
            othserRly = (RelativeLayout) view.findViewById(R.id.ly_content_ly1);

            // 设置弹出窗口特征
            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);

            // 设置弹出窗体可点击
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);

            // 设置视图
            setContentView(view);

            this.update();

            initViewData();
            //百度地图
            initLocation();

            // The margin area closes the popup and resets the tab colours.
            othserRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    CityPopwindows.this.dismiss();
                    initpop();
                }
            });

        }
    }

    // 查询城市列表
    void initViewData() {
        // 添加头布局
        headView = getLayoutInflater().inflate(R.layout.main_city_select__head_560, null);
        // The header is added before any adapter is set on the list, which older list view
        // versions require.
        eListView.addHeaderView(headView);
        hotGridlist = (MyGridView) headView.findViewById(R.id.group_grid_list1);
        // 从数据库读取城市数据
        citylistCache = kjdbs.findAll(MainCityData.class);

        if (citylistCache != null && citylistCache.size() > 0) {
            pinAdapter = new PinyinAdapter591(mContext, citylistCache);
            eListView.setAdapter(pinAdapter);
            int length = pinAdapter.getGroupCount();
            // Every letter group is expanded so the list reads as one continuous index.
            for (int i = 0; i < length; i++) {
                eListView.expandGroup(i);
            }
            // 设置右侧[A-Z]快速导航栏触摸监听
            assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
                View layoutView = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_menu_layout, null);
                TextView text = (TextView) layoutView.findViewById(R.id.content);
                PopupWindow popupWindow;
                RelativeLayout alRly = (RelativeLayout) layoutView.findViewById(R.id.pop_city_rly);

                @Override
                public void onTouchAssortListener(String str) {
                    // Jumps to the group for the touched letter; -1 means no city starts with it.
                    // The letter bubble is created once per touch and dismissed on release.
                    int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
                    if (index != -1) {
                        eListView.setSelectedGroup(index);
                    }
                    text.setText(str);
                    if (popupWindow == null) {
                        // 80 by 80 pixels and not focusable, so touches keep reaching the letter
                        // bar while it shows.
                        popupWindow = new PopupWindow(layoutView, 80, 80, false);
                        popupWindow.showAtLocation(assortView, Gravity.CENTER, 0, 0);
                    }
                }

                @Override
                public void onTouchAssortUP() {
                    if (popupWindow != null)
                        popupWindow.dismiss();
                    popupWindow = null;
                }
            });

            // 二级列表监听
            eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView arg0, View arg1, int groupPosition, int childPosition,
                                            long arg4) {
                    int i = 0;
                    int tolal = 0;
                    for (int j = 0; j < groupPosition; j++) {
                        int chidsize1 = pinAdapter.getChildrenCount(j);
                        tolal = tolal + chidsize1;
                    }
                    i = tolal + childPosition;
                    // The city name is looked up by group and child position in the adapter's
                    // static assort data, then saved as "dw_city", and the search reruns in that
                    // city.
                    String city = (String) PinyinAdapter591.assortAA.getHashList().getValueIndex(groupPosition,
                            childPosition);
                    cityName = city;

                    mCity = cityName;
                    cityTv.setText(mCity);

                    Cfg.saveStr(mContext, "dw_city", mCity);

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
        } else {
            // 从网络加载数据
            initloadCity();
        }

        // 加载热门城市
        loadHotCity();
        // 点击全国
        RelativeLayout cityAll = (RelativeLayout) headView.findViewById(R.id.city_all_doc_rly);
        // Choosing "all" sets the nationwide label, saves it, and reruns the search.
        cityAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cityName = "全国";
                mCity = cityName;
                cityTv.setText(mCity);
                Cfg.saveStr(mContext, "dw_city", mCity);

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
        // 点击定位城市
        RelativeLayout cityAntuo = (RelativeLayout) headView.findViewById(R.id.city_auto_loaction_rly);
        cityLocTv = (TextView) headView.findViewById(R.id.doc_city_select_tv);
        // Uses the last located city in autoCity, which MyBDLocationListener sets.
        cityAntuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String city = autoCity;
                // 定位尚未返回时也按失败处理
                if (city == null || city.equals("失败")) {
                    cityName = "全国";
                } else {
                    cityName = city;
                }

                mCity = cityName;
                cityTv.setText(mCity);
                Cfg.saveStr(mContext, "dw_city", mCity);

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
     * Network fallback for the city list. On code "1" it builds the adapter and attaches the same
     * letter and child listeners as the cached path.
     */
    void initloadCity() {

        KJHttp kjh = new KJHttp();

        kjh.get("https://api.app.example/V617/home/city/device/android/market/baidu_market/" + Utils.getTokenStr(),
                new StringCallBack() {
            @Override
            public void onSuccess(String t) {
                if (t != null && t.length() > 0) {
                    String code = JSONUtil.resolveJson(t, "code");
                    String message = JSONUtil.resolveJson(t, "message");

                    if (code.equals("1")) {

                        MainCity mcity = new MainCity();
                        mcity = JSONUtil.TransformMainCity(t);

                        citylist = mcity.getData();

                        if (citylist != null && citylist.size() > 0) {
                            pinAdapter = new PinyinAdapter591(mContext, citylist);
                            eListView.setAdapter(pinAdapter);

                            int length = pinAdapter.getGroupCount();
                            for (int i = 0; i < length; i++) {
                                eListView.expandGroup(i);
                            }
                        }

                        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
                            View layoutView = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_menu_layout,
                                    null);
                            TextView text = (TextView) layoutView.findViewById(R.id.content);
                            PopupWindow popupWindow;
                            RelativeLayout alRly = (RelativeLayout) layoutView.findViewById(R.id.pop_city_rly);

                            @Override
                            public void onTouchAssortListener(String str) {
                                // The letter bar can be touched before the network list arrives,
                                // or when it came back empty, so touches are ignored while there
                                // is no adapter.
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

                            @Override
                            public void onTouchAssortUP() {
                                if (popupWindow != null)
                                    popupWindow.dismiss();
                                popupWindow = null;
                            }
                        });

                        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView arg0, View arg1, int groupPosition,
                                                        int childPosition, long arg4) {
                                int i = 0;
                                int tolal = 0;
                                for (int j = 0; j < groupPosition; j++) {
                                    int chidsize1 = pinAdapter.getChildrenCount(j);
                                    tolal = tolal + chidsize1;
                                }
                                i = tolal + childPosition;
                                String city = (String) PinyinAdapter591.assortAA.getHashList().getValueIndex(groupPosition,
                                        childPosition);
                                cityName = city;

                                mCity = cityName;
                                cityTv.setText(mCity);
                                Cfg.saveStr(mContext, "dw_city", mCity);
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
     * Loads hot cities into the grid inside the list header. A tap works like the other city
     * choices and also records the current keyword in history through dbadd.
     */
    void loadHotCity() {
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.app.example/V617/home/hotcity/device/android/market/baidu_market/" + Utils.getTokenStr(),
                new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                if (!TextUtils.isEmpty(t)) {
                    String code = JSONUtil.resolveJson(t, "code");
                    if (code.equals("1")) {
                        HotCity hotcity = new HotCity();
                        hotcity = JSONUtil.TransformHotcity(t);
                        hotcityList = new ArrayList<CityDocDataitem>();
                        hotcityList = hotcity.getData();
                        hotcityAdapter = new HotCityAdapter(mContext, hotcityList);
                        hotGridlist.setAdapter(hotcityAdapter);
                        hotGridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                                cityName = hotcityList.get(pos).getName();

                                mCity = cityName;
                                cityTv.setText(mCity);

                                Cfg.saveStr(mContext, "dw_city", mCity);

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

    /*
     * 搜索相关
     */
    void SearchaboutWords(String searchkey) {
        // Requests suggestions for the given text. Code "1" shows the list, any other code hides
        // it, and an empty body leaves it as it was.
        KJHttp kjh = new KJHttp();
        kjh.get("https://search.app.example/home/searchkey/ver/V617/device/android/market/baidu_market/key/"
                + URLEncoder.encode(searchkey) + "/", new StringCallBack()

        {

            @Override
            public void onSuccess(String t) {

                if (t != null && t.length() > 0) {
                    String code = JSONUtil.resolveJson(t, "code");
                    if (code.equals("1")) {
                        searchContentLy.setVisibility(View.VISIBLE);
                        SearchAbout sab = new SearchAbout();
                        sab = JSONUtil.TransformSearchAboutData(t);
                        lvabwords = sab.getData();
                        seaAbAdapter = new SearchAboutWordsAdapter(mContext, lvabwords);
                        schAboulist.setAdapter(seaAbAdapter);
                        schAboulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                                // Prevents the setText below from triggering another suggestion
                                // request.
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

    /**
     * Starts the location client with full address output and the "bd09ll" coordinate type;
     * results arrive in MyBDLocationListener, and the client is stopped only in onDestroy.
     */
    private void initLocation() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new MyBDLocationListener());

        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
    }

    public class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Builds a Location from the reported address and integer micro-degrees, e.g. latitude
            // 39.915 becomes 39915000.
            location = new Location();
            //获取当前地址
            location.setAddress(bdLocation.getAddrStr());
            //获取当前经纬度
            GeoPoint geoPoint = new GeoPoint((int) (bdLocation.getLatitude() * 1E6), (int) (bdLocation.getLongitude() * 1E6));
            location.setGeoPoint(geoPoint);

            // The last character of the reported city name is dropped, both for display and in
            // autoCity. An empty name stores the failure marker, which the locate choice maps to
            // nationwide.
            if (!TextUtils.isEmpty(bdLocation.getCity())) {
                cityLocTv.setText(bdLocation.getCity().substring(0, bdLocation.getCity().length() - 1));
                autoCity = bdLocation.getCity().substring(0, bdLocation.getCity().length() - 1);
            } else {
                cityLocTv.setText("失败");
                autoCity = "失败";
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
        // inputEt stays null until setup runs, which on newer platforms waits for the permission
        // callback.
        if (inputEt != null) {
            inputEt.clearFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates that the city popup started.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Static, so shared by every instance and overwritten by each lodResultType call.
     */
    public static String[] partNameData;
    public static String[] partIdData;

}
