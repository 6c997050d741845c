/*
 * Runs a search screen: a keyword box with hot words, saved history and live suggestions, then a
 * five-tab pager of result lists with a doctor or hospital card above it. Every way of starting a
 * search ends in lodResultType. That includes typing, tapping a history row, a hot word or a
 * suggestion, and confirming a city, sort or filter popup. lodResultType rebuilds all five list
 * fragments from the keyword, mCity, sortStr and the selected kind ids, and calls loadTitleData to
 * fill the header card. These fields are shared state read by every path, so a change to one
 * affects all tabs on the next search. Views must be bound before listeners and popups are built,
 * and kjdb must exist before history is read.
 */
package com.module.home.controller.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.bumptech.glide.Glide;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.module.base.api.BaseCallBackListener;
import com.oblanex.adpter.TaoProjectSxAdapter;
import com.module.commonview.module.bean.ProjcetSXitem;
import com.module.commonview.view.BaseCityPopwindows;
import com.module.commonview.view.BaseDocPopupwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.BaseSortShaiPopwin;
import com.module.community.controller.adapter.HistoryWordsAdapter;
import com.module.community.controller.adapter.SearchAboutWordsAdapter;
import com.module.community.model.bean.HistorySearchWords;
import com.module.community.model.bean.SearchAboutData;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.doctor.model.api.FilterDataApi;
import com.module.doctor.model.api.LodHotIssueDataApi;
import com.module.doctor.model.api.SearchApi;
import com.module.doctor.view.DocListFragment;
import com.module.doctor.view.HosListFragment;
import com.module.home.controller.adapter.HotwordAdapter;
import com.module.home.controller.adapter.MyFragmentPagerAdapter;
import com.module.home.model.bean.HotWordsData;
import com.module.home.model.bean.SearchTitleData;
import com.module.home.model.bean.SearchTitleDataData;
import com.module.home.view.fragment.BBsListFragment;
import com.module.home.view.fragment.DailyListFragment;
import com.module.home.view.fragment.ScrollAbleFragment;
import com.module.my.model.bean.ProjcetSXData;
import com.module.other.module.api.LodGroupDataApi;
import com.module.other.module.bean.DocPopItemData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.view.fragment.TaoListFragment;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.entity.Location;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.EditExitDialog;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.image.ImageOptions;

/**
 * Search screen with result tabs for products, diaries, posts, doctors and hospitals.
 */
public class SearchAllActivity extends FragmentActivity {
    /**
     * Log tag; several log calls use the literal class name instead.
     */
    private final String TAG = "SearchAllActivity";
    /**
     * Held so anonymous listeners and callbacks can pass the activity as a Context without
     * qualifying this.
     */
    private SearchAllActivity mContext;
    private PtrClassicFrameLayout mPtrFrame;
    private ScrollableLayout mScrollLayout;
    private ViewPager viewPager;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private LinearLayout hdContentLy;
    private LinearLayout hdLy;
    private ImageView hdIv;
    private TextView hdnameTv;
    private TextView hdsubnameTv;
    private TextView hdtitleTv;
    private RatingBar hdRat;
    private TextView hdPinglunTv;
    private LinearLayout hdRatLy;
    private ImageView hddocTipsIv;
    private ImageView hdhosTipsIv;
    private EditText inputEt;
    private LinearLayout hotwordsLy;
    private LinearLayout souResultLy;
    private LinearLayout hosRecommended;
    private MyGridView hotGrid;
    private ImageView searchIv;
    private RelativeLayout cancelOrSearchBt;
    private TextView cancleOrsearchTv;
    private RelativeLayout cityRly;
    private TextView cityTv;
    private ImageView cityIv;
    private RelativeLayout sortRly;
    private TextView sortTv;
    private ImageView sortIv;
    private BaseCityPopwindows cityPop;
    private RelativeLayout cityDocRly;
    private TextView cityDocTv;
    private ImageView cityDocIv;
    private BaseCityPopwindows cityDocPop;
    private RelativeLayout sortDocRly;
    private TextView sortDocTv;
    private ImageView sortDocIv;
    private BaseDocPopupwindows sortDocPop;
    private RelativeLayout scerRly;
    private TextView scerTv;
    private ImageView scerIv;
    private BaseSortShaiPopwin scerPop;
    private NoScrollListView hiswordsList;
    private LinearLayout hsContent;
    private LinearLayout clearLyt;
    private ListView schAboulist;
    private HistoryWordsAdapter hiswAdater;
    private SearchAboutWordsAdapter seaAbAdapter;
    private BaseSortPopupwindows sortPop;
    private LinearLayout searchContentLy;
    private LinearLayout taoSearchLy;
    private LinearLayout taoDocSearchLy;
    ImageOptions imageOptions;
    /**
     * Up to five saved words, newest first; index i matches row i of hiswordsList, so the click
     * handler can look the word up by position.
     */
    private List<HistorySearchWords> hsdatas1;
    /**
     * Id of the single method chosen in the filter popup; the reset button sets it back to "1".
     */
    private String methodStr;
    private String searchCiStr; // current search text
    private KJDB kjdb;
    /**
     * Kind and method options for the filter popup; both stay null until the loadSXData response
     * fills them.
     */
    private List<ProjcetSXitem> lvkindData;
    private List<ProjcetSXitem> lvmethodData;
    private HotwordAdapter discAdapter;
    /**
     * Decides what cancelOrSearchBt does: "1" finishes the activity, "0" runs a search.
     */
    private String ifCancel = "0";// 0 = search, 1 = cancel
    /**
     * Hot words shown in hotGrid; replaced wholesale by the lodGroupData response and read by the
     * grid click handler by position.
     */
    private List<HotWordsData> lvGroupData = new ArrayList<>();
    /**
     * Starts at the default city string, but dataLoad always overwrites it from the saved
     * "dw_city" value; the city popups replace it afterwards.
     */
    private String mCity = "\u5168\u56fd";
    /**
     * Product sort options in display order, so a popup position indexes it directly: positions 0
     * to 4 hold ids 1, 4, 5, 3 and 7.
     */
    private List<TaoPopItemData> lvSortData = new ArrayList<>();
    private Animation ain;
    /**
     * Doctor or hospital sort options; the same list object is handed to sortDocPop and is cleared
     * and refilled in place by tabSelected on each switch to tab 3 or 4.
     */
    private List<DocPopItemData> lvDocData = new ArrayList<>();
    /**
     * Sort id passed to the product, doctor and hospital fragments; starts at "1" and is set by
     * intelligentSorting from the chosen list entry.
     */
    private String sortStr = "1";
    /**
     * Set to true just before the code writes text into inputEt, so the TextWatcher consumes it
     * once and does not fetch suggestions for text the user did not type.
     */
    private boolean ifdianji = false;
    private String curCity;
    private List<SearchAboutData> lvabwords = new ArrayList<>();
    /**
     * Keyword passed in by the caller and shown as the input hint; any typed character clears it,
     * after which the button searches the typed text instead.
     */
    private String keysHinit = "";
    private String keys = "";
    private Handler mHandler;
    /**
     * Coordinates kept as strings; they load from "dw_latitude" and "dw_longitude" with "0" as
     * default and are overwritten by MyBDLocationListener.
     */
    private String latitude;
    private String longitude;
    private LocationClient locationClient;
    private Location location;
    private LocationManager lm;
    private String provinceLocation;
    /**
     * Tab titles; the index of each title is also the pager position that tabSelected and
     * lodResultType switch on.
     */
    private String[] parTitle = {"\u6dd8\u6574\u5f62", "\u65e5\u8bb0", "\u5e16\u5b50", "\u533b\u751f", "\u533b\u9662"};
    private List<String> titleList = new ArrayList<>();
    private ArrayList<ScrollAbleFragment> fragmentList = new ArrayList<>();
    public String fragmentUrlList[] = {"", "", "", "", ""};
    /**
     * Static, so other classes can read them; lodResultType reallocates both at length 5 and fills
     * partNameData with the tab titles.
     */
    public static String[] partNameData;
    public static String[] partIdData;
    /**
     * Type of the last header card received, "doctor" or another value; tabSelected uses it to
     * show or hide the card on tabs 3 and 4.
     */
    private String typeDocHos = "";
    private SearchTitleDataData sttdata;
    /**
     * Kind ids picked in the filter popup, toggled on each tap and joined with commas by
     * lodResultType.
     */
    private ArrayList<String> kindStr = new ArrayList();
    private boolean isExist = true;
    /**
     * Last position picked in either sort popup; kept so MyBDLocationListener can apply the same
     * sort once a location fix arrives.
     */
    private int sortPos = 0;
    /**
     * Request code for the location settings screen; onActivityResult matches on it to retry
     * locating.
     */
    private int GPS_REQUEST_CODE = 100;
    /**
     * Current result tab, 0 to 4, taken from the "position" extra; it indexes fragmentList, so a
     * value outside 0 to 4 would fail in lodResultType.
     */
    private int mPosition = 0;

    /**
     * Reads the launch extras, falls back to defaults, loads the saved coordinates and builds the
     * image options, then hands all view setup to dataLoad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_search_all);
        mContext = this;
        Intent it = getIntent();
        keys = it.getStringExtra("keys");
        curCity = it.getStringExtra("curCity");
        mPosition = it.getIntExtra("position", 0);

        // A missing or empty "curCity" extra is replaced by the default city string.
        if (curCity == null || "".equals(curCity)) {
            curCity = "\u5168\u56fd";
        }

        // The launch keyword becomes both the hint text and the keyword that cancelOrSearchBt
        // searches until the user types.
        keysHinit = keys;
        latitude = Cfg.loadStr(mContext, "dw_latitude", "0");
        longitude = Cfg.loadStr(mContext, "dw_longitude", "0");
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);

        // The push-in animation is attached to imageOptions, which sets circular, memory-cached
        // RGB_565 images.
        ain = AnimationUtils.loadAnimation(this, R.anim.push_in);
        imageOptions = new ImageOptions.Builder()
                .setCircular(true)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setConfig(Bitmap.Config.RGB_565)
                .setAnimation(ain)
                .setUseMemCache(true)
                .build();


        dataLoad();
    }

    /**
     * Order matters here. kjdb is opened first because findViewById reads history from it, views
     * are bound before setListener attaches handlers, and mHandler is assigned before lodGroupData
     * starts, because that request's callback posts to it.
     */
    private void dataLoad() {
        kjdb = KJDB.create(mContext, "yuemeiwords");
        findViewById();
        setListener();
        inputEt.setHint(keys);
        inputEt.clearFocus();

        mHandler = getHandler();

        // Hot words are requested only when a network is available; otherwise a toast is shown and
        // the recommendation block keeps its layout state.
        if (SystemTool.checkNet(mContext)) {
            lodGroupData();
        } else {
            Log.e("SearchAllActivity", "1111111");
            ViewInject.toast("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
        }
        // The saved city decides the label on both filter bars. An empty value, or the same
        // literal the location listener assigns on failure, becomes the default city string, so
        // mCity is never empty after this.
        mCity = Cfg.loadStr(mContext, "dw_city", "");

        if (mCity.length() > 0) {
            if (mCity.equals("\u5931\u8d25")) {
                mCity = "\u5168\u56fd";
                cityTv.setText(mCity);
                cityDocTv.setText(mCity);
            } else {
                cityTv.setText(mCity);
                cityDocTv.setText(mCity);
            }
        } else {
            mCity = "\u5168\u56fd";
            cityTv.setText("\u5168\u56fd");
            cityDocTv.setText("\u5168\u56fd");
        }
    }

    /**
     * Fetches kind and method filter options for partId "0". On success it hands both lists to
     * scerPop and wires the popup's grid, reset and confirm callbacks. scerPop is assigned in
     * initPopData after this request is started, and the callback reads it when the response
     * arrives.
     */
    void loadSXData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("partId", "0");

        new FilterDataApi().getCallBack(mContext, maps, new BaseCallBackListener<ProjcetSXData>() {
            @Override
            public void onSuccess(ProjcetSXData sxsxData) {
                lvkindData = sxsxData.getKind();
                lvmethodData = sxsxData.getMethod();

                scerPop.setmKindData(lvkindData);
                scerPop.setmMethodData(lvmethodData);

                scerPop.initData();
                scerPop.setOnKindGirdClickListener(new BaseSortShaiPopwin.OnKindGirdClickListener() {
                    @Override
                    public void onKindGirdListener(AdapterView<?> parent, View view, int position, long id) {
                        // Toggles a kind id. Any matching entry is removed, and the id is added
                        // only if nothing was removed. Example: kindStr ["3"], tapping id "3"
                        // leaves [], then tapping "5" gives ["5"].
                        isExist = true;
                        String id1 = lvkindData.get(position).getId();
                        for (int i = 0; i < kindStr.size(); i++) {
                            if (id1.equals(kindStr.get(i))) {
                                isExist = false;
                                kindStr.remove(i);
                            }
                        }
                        if (isExist) {
                            kindStr.add(id1);
                        }
                        // A new adapter is built with the current selection so the grid redraws
                        // its highlighted cells.
                        scerPop.setmKindAdapter(new TaoProjectSxAdapter(mContext, lvkindData, kindStr));
                        scerPop.getMkindGird().setAdapter(scerPop.getmKindAdapter());
                    }
                });

                scerPop.setOnMethodGirdClickListener(new BaseSortShaiPopwin.OnMethodGirdClickListener() {
                    @Override
                    public void onMethodGirdListener(AdapterView<?> parent, View view, int position, long id) {
                        // Method choice is single: the tapped id replaces methodStr and the grid
                        // is rebuilt around it.
                        isExist = false;
                        methodStr = lvmethodData.get(position).getId();
                        scerPop.setmMethodAdapter(new TaoProjectSxAdapter(mContext, lvmethodData, methodStr));
                        scerPop.getMmethodGird().setAdapter(scerPop.getmMethodAdapter());
                    }
                });
                scerPop.setOnResetButtonClickListener(new BaseSortShaiPopwin.OnResetButtonClickListener() {
                    @Override
                    public void onResetListener(View view) {
                        // Reset clears every kind and sets the method back to "1", then rebuilds
                        // both grids; no search runs until the confirm button is pressed.
                        isExist = true;
                        kindStr.clear();
                        methodStr = "1";
                        scerPop.setmKindAdapter(new TaoProjectSxAdapter(mContext, lvkindData, kindStr));
                        scerPop.getMkindGird().setAdapter(scerPop.getmKindAdapter());
                        scerPop.setmMethodAdapter(new TaoProjectSxAdapter(mContext, lvmethodData, methodStr));
                        scerPop.getMmethodGird().setAdapter(scerPop.getmMethodAdapter());
                    }
                });
                scerPop.setOnSureButtonClickListener(new BaseSortShaiPopwin.OnSureButtonClickListener() {
                    @Override
                    public void onSureListener(View view) {
                        // Confirm closes the popup, restores the bar colours through initpop, then
                        // searches the typed text, or the last searched word when the box is
                        // empty.
                        scerPop.dismiss();

                        initpop();

                        String key = inputEt.getText().toString().trim();
                        Log.e(TAG, "kindStr== " + kindStr);
                        Log.e(TAG, "searchCiStr  bbb == " + searchCiStr);
                        Log.e(TAG, "key == " + key);

                        if ((key != null) && !(key.isEmpty())) {
                            searchCiStr = key;
                            lodResultType(key);
                        } else {
                            lodResultType(searchCiStr);
                        }


                    }
                });
            }
        });
    }

    /**
     * Rebuilds the whole result pager for one keyword. It joins kindStr with commas, so ["3","5"]
     * becomes "3,5" and an empty list gives "". It requests the header card for the current tab if
     * that tab is 0, 3 or 4. It then creates five new fragments and a new adapter, so each call
     * replaces every fragment and any results they held.
     */
    void lodResultType(final String key) {
        Log.e("SearchAllActivity", "1111111 == " + key);
        String kinds = "";

        for (int i = 0; i < kindStr.size(); i++) {
            String id = kindStr.get(i);
            Log.e("SearchAllActivity", "id == " + id);
            if (i != (kindStr.size() - 1)) {
                kinds += (id + ",");
            } else {
                kinds += id;
            }
        }

        // The header card type sent per tab is "4" for products, "1" for doctors and "5" for
        // hospitals; tabs 1 and 2 request no card here.
        if (mPosition == 0) {// products
            loadTitleData(key, "4");
        }

        if (mPosition == 3) {// doctors
            loadTitleData(key, "1");
        }

        if (mPosition == 4) {// hospitals
            loadTitleData(key, "5");
        }
        // rebuild the list fragments
        if (fragmentList.size() > 0) {
            fragmentList.clear();
        }

        partNameData = new String[5];
        partIdData = new String[5];
        titleList.clear();

        // Tab titles are copied in parTitle order, so titleList, partNameData and fragmentList all
        // share the same index for the same tab.
        for (int i = 0; i < 5; i++) {
            String partNameStr = parTitle[i];
            partNameData[i] = partNameStr;

            titleList.add(partNameStr);
        }


        Log.e("SearchAllActivity", "111 key = " + key);
        Log.e("SearchAllActivity", "111 kind = " + kinds);

        // create the list fragments for the keyword and city
        fragmentList.add(TaoListFragment.newInstance(key, mCity, sortStr, "", kinds));// product list
        fragmentList.add(DailyListFragment.newInstance(key, mCity));// diary list
        fragmentList.add(new BBsListFragment(key, "7"));// post list
        fragmentList.add(DocListFragment.newInstance(key, mCity, sortStr));// doctor list
        fragmentList.add(HosListFragment.newInstance(key, mCity, sortStr));// hospital list

        // A new adapter is set on every search; the scrollable container must then be pointed at
        // the fragment of the current tab so ScrollableLayout scrolls that list.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        mScrollLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(mPosition));

        // Give the PagerSlidingTabStrip the ViewPager
        pagerSlidingTabStrip.setViewPager(viewPager);

        // Page changes reported by the tab strip are forwarded to tabSelected, which owns the
        // per-tab bar, header and mPosition updates.
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(final int i) {
                tabSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Returns the pager to the tab that was showing before the rebuild, using mPosition.
        viewPager.setCurrentItem(mPosition);

    }

    /**
     * Adjusts the screen for a newly selected tab. It points ScrollableLayout at that fragment,
     * shows the product bar on tab 0 or the doctor/hospital bar on tabs 3 and 4, and requests the
     * matching header card. On tabs 3 and 4 it also refills the shared sort list.
     */
    private void tabSelected(final int i) {
        // Five doctor/hospital sort options with ids 1, 3, 7, 5 and 8; each tab uses four of them.
        DocPopItemData a1 = new DocPopItemData();
        a1.set_id("1");
        a1.setName("\u667a\u80fd\u6392\u5e8f");
        DocPopItemData a2 = new DocPopItemData();
        a2.set_id("3");
        a2.setName("\u9884\u7ea6\u6570\u591a");
        DocPopItemData a3 = new DocPopItemData();
        a3.set_id("7");
        a3.setName("\u79bb\u6211\u6700\u8fd1");
        DocPopItemData a4 = new DocPopItemData();
        a4.set_id("5");
        a4.setName("\u6848\u4f8b\u6700\u591a");
        DocPopItemData a5 = new DocPopItemData();
        a5.set_id("8");
        a5.setName("\u8bc4\u5206\u9ad8");

        Log.e("onPageSelected", "page:" + i);
        // pos: 0 products, 1 diaries, 2 posts, 3 doctors, 4 hospitals
        mScrollLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(i));

        // Both city labels are re-synced from mCity because each city popup updates only its own
        // label.
        if (i == 0) {
            cityTv.setText(mCity);
            taoSearchLy.setVisibility(View.VISIBLE);
        } else {
            taoSearchLy.setVisibility(View.GONE);
        }

        if (i == 3 || i == 4) {
            taoDocSearchLy.setVisibility(View.VISIBLE);
            cityDocTv.setText(mCity);
        } else {
            taoDocSearchLy.setVisibility(View.GONE);
        }

        // mPosition changes only for tabs 0, 3 and 4; on tabs 1 and 2 it keeps the last of those,
        // so the next lodResultType reopens that tab. Header types sent here are "4", "3", "7",
        // "1" and "5" for tabs 0 to 4.
        if ((i == 0)) {// products
            mPosition = 0;
            loadTitleData(searchCiStr, "4");
        } else if (i == 1) {// diaries
            loadTitleData(searchCiStr, "3");
        } else if (i == 2) {// posts
            loadTitleData(searchCiStr, "7");

        } else if (i == 3) {// doctors
            // The doctor tab lists ids 1, 3, 5 and 8 at positions 0 to 3, so a position from
            // sortDocPop maps to a different id than on the hospital tab.
            lvDocData.clear();
            mPosition = 3;
            lvDocData.add(a1);
            lvDocData.add(a2);
            lvDocData.add(a4);
            lvDocData.add(a5);
            loadTitleData(searchCiStr, "1");

            // Visibility from the previous card type is set right away. The loadTitleData request
            // just above answers asynchronously and sets the header again when its response
            // arrives.
            if ((typeDocHos != null) && (typeDocHos.length() > 0)) {
                if (typeDocHos.equals("doctor")) {
                    hdContentLy.setVisibility(View.GONE);
                } else {
                    hdContentLy.setVisibility(View.VISIBLE);
                }
            }
        } else if (i == 4) {// hospitals
            // The hospital tab lists ids 1, 7, 5 and 8; position 1 is id 7, the option that the
            // sortDocPop handler routes through location lookup.
            lvDocData.clear();
            mPosition = 4;
            lvDocData.add(a1);
            lvDocData.add(a3);
            lvDocData.add(a4);
            lvDocData.add(a5);
            loadTitleData(searchCiStr, "5");

            if ((typeDocHos != null) && (typeDocHos.length() > 0)) {
                if (typeDocHos.equals("doctor")) {
                    hdContentLy.setVisibility(View.VISIBLE);
                } else {
                    hdContentLy.setVisibility(View.GONE);
                }
            }
        }
    }

    // load the doctor/hospital header card
    void loadTitleData(String key, String type) {

        Map<String, Object> maps = new HashMap<>();
        maps.put("key", URLEncoder.encode(key));
        maps.put("type", type);
        maps.put("high", "1");

        new LodHotIssueDataApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData s) {
                // Only code "1" is treated as success; any other code hides the header card.
                if ("1".equals(s.code)) {
                    try {
                        Log.d("SearchAllActivity", "Json:==" + s.data);

                        // A null data object also hides the card; otherwise the card becomes
                        // visible before its fields are filled.
                        SearchTitleData searchTitleData = JSONUtil.TransformSingleBean(s.data, SearchTitleData.class);
                        sttdata = searchTitleData.getData();

                        if (sttdata != null) {
                            hdContentLy.setVisibility(View.VISIBLE);
                            // The card image is loaded with 5 dp rounded corners.
                            Glide.with(mContext).load(sttdata.getImg()).transform(new GlideRoundTransform(mContext, Utils.dip2px(5))).into(hdIv);


                            final String type = sttdata.getType();
                            typeDocHos = type;
                            // The click handler reads sttdata at click time, so after a newer
                            // response a tap opens the newer card's doctor or hospital.
                            hdLy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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

                            // Any type other than "doctor" is laid out as a hospital card.
                            if (type.equals("doctor")) {// doctor
                                hdnameTv.setText(sttdata.getName());
                                hdsubnameTv.setText(sttdata.getTitle());
                                hdtitleTv.setText(sttdata.getHospital());
                                hddocTipsIv.setVisibility(View.VISIBLE);
                                hdhosTipsIv.setVisibility(View.GONE);
                                // Talent "5" or "6" picks a badge; any other value leaves whatever
                                // background the badge view already had.
                                if (sttdata.getTalent().equals("5")) {
                                    hddocTipsIv.setBackgroundResource(R.drawable.user_tag_5_2x);
                                } else if (sttdata.getTalent().equals("6")) {
                                    hddocTipsIv.setBackgroundResource(R.drawable.user_tag_6_2x);
                                }

                                // The rating row shows only for a non-empty rate other than "0".
                                // The rate is read on a 0 to 5 scale and mapped to progress out of
                                // 100: "4.5" gives 4.5 / 5 * 100 = 90. A non-numeric rate throws
                                // and is caught below.
                                if ((sttdata.getRate() != null) && (sttdata.getRate().length() > 0) && !sttdata.getRate().equals("0")) {
                                    hdRatLy.setVisibility(View.VISIBLE);
                                    hdPinglunTv.setText(sttdata.getPeople() + "\u4eba\u8bc4\u8bba");
                                    float num = Float.parseFloat(sttdata.getRate());
                                    float percentFloat = (num / 5) * 100;
                                    hdRat.setMax(100);
                                    hdRat.setProgress((int) percentFloat);
                                } else {
                                    hdRatLy.setVisibility(View.GONE);
                                }

                            } else {// hospital
                                hdnameTv.setText(sttdata.getName());
                                hdsubnameTv.setText(sttdata.getTitle());
                                hdtitleTv.setText(sttdata.getHospital());
                                hdhosTipsIv.setVisibility(View.VISIBLE);
                                hddocTipsIv.setVisibility(View.GONE);

                                // A null kind throws inside the try, which is caught below.
                                if (sttdata.getKind().equals("1")) {// public
                                    hdhosTipsIv.setBackgroundResource(R.drawable.gongli_2x);
                                } else {// private
                                    hdhosTipsIv.setBackgroundResource(R.drawable.minying_2x);
                                }
                                if ((sttdata.getRate() != null) && (sttdata.getRate().length() > 0) && !sttdata.getRate().equals("0")) {
                                    hdRatLy.setVisibility(View.VISIBLE);
                                    hdPinglunTv.setText(sttdata.getPeople() + "\u4eba\u8bc4\u8bba");
                                    float num = Float.parseFloat(sttdata.getRate());
                                    float percentFloat = (num / 5) * 100;
                                    hdRat.setMax(100);
                                    hdRat.setProgress((int) percentFloat);
                                } else {
                                    hdRatLy.setVisibility(View.GONE);
                                }

                            }
                        } else {
                            hdContentLy.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("SearchAllActivity", "Exception:==" + e.toString());
                    }
                } else {
                    hdContentLy.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Binds every view and then builds the popups. initPopData needs cityRly and cityDocRly bound
     * because they are the popup anchors. Afterwards it loads history into the list, wires the
     * clear-history button and sets up the pull-down frame.
     */
    void findViewById() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_web_view_frame);
        mScrollLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);

        viewPager = (ViewPager) findViewById(R.id.viewpager123);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerStrip123);
        // Tabs are stretched to share the strip width evenly.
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
        hosRecommended = (LinearLayout) findViewById(R.id.ll_hos_recommended);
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
        taoDocSearchLy = (LinearLayout) findViewById(R.id.search_doc_xianshi_ly);

        cityDocRly = (RelativeLayout) findViewById(R.id.project_doc_diqu_pop_rly);
        cityDocTv = (TextView) findViewById(R.id.project_doc_diqu_pop_tv);
        cityDocIv = (ImageView) findViewById(R.id.project_doc_diqu_pop_iv);
        sortDocRly = (RelativeLayout) findViewById(R.id.project_doc_sort_pop_rly);
        sortDocTv = (TextView) findViewById(R.id.project_doc_sort_pop_tv);
        sortDocIv = (ImageView) findViewById(R.id.project_doc_sort_pop_iv);
        scerRly = (RelativeLayout) findViewById(R.id.project_scre_pop_rly);
        scerTv = (TextView) findViewById(R.id.project_scre_pop_tv);
        scerIv = (ImageView) findViewById(R.id.project_scre_pop_iv);

        hiswordsList = (NoScrollListView) findViewById(R.id.pop_list_history_list);
        hsContent = (LinearLayout) findViewById(R.id.history_words_ly_content);
        clearLyt = (LinearLayout) findViewById(R.id.clear_history_ly);
        searchContentLy = (LinearLayout) findViewById(R.id.load_search_aboutci_ly);
        schAboulist = (ListView) findViewById(R.id.pop_sousuo_about_list);

        initPopData();

        // History rows are taken from the end of the findAll result in reverse. Example: seven
        // rows a to g give g, f, e, d, c; three rows a, b, c give c, b, a. Because dbadd deletes
        // and re-saves a repeated word, it lands at the end and shows first here.
        List<HistorySearchWords> hsdatas = this.kjdb.findAll(HistorySearchWords.class);
        hsdatas1 = new ArrayList<HistorySearchWords>();

        if ((hsdatas != null) && (hsdatas.size() > 0)) {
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

                    // Marks the next text change as programmatic, so setting the word does not
                    // open the suggestion list.
                    ifdianji = true;

                    String kestr = hsdatas1.get(position).getHwords();
                    inputEt.setText(kestr);
                    inputEt.setSelection(kestr.length());

                    searchCiStr = kestr;
                    Log.e("SearchAllActivity", "searchCiStr 111 == " + searchCiStr);

                    // Searches first, then moves the word to the newest history slot via dbadd.
                    lodResultType(kestr);
                    dbadd(kestr);
                    // hide the suggestion list
                    searchContentLy.setVisibility(View.GONE);
                    hotwordsLy.setVisibility(View.GONE);
                    souResultLy.setVisibility(View.VISIBLE);
                    // hide the soft keyboard
                    Utils.hideSoftKeyboard(SearchAllActivity.this, inputEt);
                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);
                    // After any completed search the button switches to cancel, so the next tap
                    // closes the screen unless the user edits the text.
                    cancleOrsearchTv.setText("\u53d6\u6d88");
                    ifCancel = "1";
                }
            });
        } else {
            hsContent.setVisibility(View.GONE);
        }

        // Deletes every saved row one at a time and hides the panel; hsdatas1 and its adapter keep
        // their rows until the screen is rebuilt.
        clearLyt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<HistorySearchWords> hsdatas = kjdb.findAll(HistorySearchWords.class);
                for (int i = 0; i < hsdatas.size(); i++) {
                    kjdb.delete(hsdatas.get(i));
                }
                hsContent.setVisibility(View.GONE);
            }
        });

        // pull to refresh header
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Pull-down is allowed only when ScrollableLayout reports it can refresh; a refresh does
        // not reload anything and just closes the header after 1000 ms.
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean b = mScrollLayout.canPtr();
                return b;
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

        // Pulling needs 1.7 times the finger travel, and release must pass 1.2 times the header
        // height to count as a refresh.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Builds the product sort list, both city popups, both sort popups and the filter popup. It
     * attaches selection handlers and gives every popup a dismiss handler that restores its bar
     * colours. loadSXData starts first so its response can fill the filter popup later.
     */
    private void initPopData() {

        loadSXData();


        TaoPopItemData a1 = new TaoPopItemData();
        a1.set_id("1");
        a1.setName("\u667a\u80fd\u6392\u5e8f");

        TaoPopItemData a2 = new TaoPopItemData();
        a2.set_id("3");
        a2.setName("\u4ef7\u683c\u4ece\u4f4e\u5230\u9ad8");

        TaoPopItemData a4 = new TaoPopItemData();
        a4.set_id("4");
        a4.setName("\u9500\u91cf\u6700\u9ad8");

        TaoPopItemData a5 = new TaoPopItemData();
        a5.set_id("5");
        a5.setName("\u65e5\u8bb0\u6700\u591a");

        TaoPopItemData a6 = new TaoPopItemData();
        a6.set_id("7");
        a6.setName("\u79bb\u6211\u6700\u8fd1");

        // Added in display order 1, 4, 5, 3, 7 rather than creation order; intelligentSorting
        // indexes this list by popup position.
        lvSortData.add(a1);
        lvSortData.add(a4);
        lvSortData.add(a5);
        lvSortData.add(a2);
        lvSortData.add(a6);

        /** City popup for the product tab */
        cityPop = new BaseCityPopwindows(mContext, cityRly, 157);
        cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {

            @Override
            public void onAllClick(String city) {
                // A chosen city is saved to "dw_city", so the next launch starts from it. Unlike
                // the sort and filter paths, the search here uses the typed text as is, even when
                // it is empty, and also saves it to history.
                mCity = city;

                cityTv.setText(mCity);
                Cfg.saveStr(mContext, "dw_city", mCity);

                String key = inputEt.getText().toString().trim();
                searchCiStr = key;
                Log.e("SearchAllActivity", "searchCiStr 999 == " + searchCiStr);
                lodResultType(key);
                dbadd(key);
                inputEt.clearFocus();
                inputEt.setCursorVisible(false);
                cancleOrsearchTv.setText("\u53d6\u6d88");
                ifCancel = "1";

                cityPop.dismiss();
                initpop();
            }
        });

        // The doctor/hospital city popup updates only cityDocTv; cityTv is re-synced from mCity
        // when tabSelected runs.
        cityDocPop = new BaseCityPopwindows(mContext, cityDocRly, 157);
        cityDocPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
            @Override
            public void onAllClick(String city) {
                mCity = city;

                cityDocTv.setText(mCity);
                Cfg.saveStr(mContext, "dw_city", mCity);

                String key = inputEt.getText().toString().trim();
                searchCiStr = key;
                Log.e("SearchAllActivity", "searchCiStr 999 == " + searchCiStr);
                lodResultType(key);
                dbadd(key);
                inputEt.clearFocus();
                inputEt.setCursorVisible(false);
                cancleOrsearchTv.setText("\u53d6\u6d88");
                ifCancel = "1";

                cityDocPop.dismiss();
                initDocPop();
            }
        });

        /** Sort popup for the product tab */
        sortPop = new BaseSortPopupwindows(mContext, cityRly, 157, lvSortData);
        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            public void onSequencingClick(final int pos, String sortId, String sortName) {
                // Position 4 is id 7 in lvSortData. It needs a location fix first: with GPS on, it
                // asks for coarse location (on API 23 and above) and starts initLocation. The sort
                // itself is applied later by MyBDLocationListener through intelligentSorting. With
                // GPS off, the popup closes and the settings dialog opens.
                sortPos = pos;
                if (sortPos == 4) {
                    boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    Log.e("SearchAllActivity", "ok == " + ok);
                    if (ok) {
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            Acp.getInstance(SearchAllActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION).build(),
                                    new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            initLocation();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            sortPop.dismiss();
                                        }
                                    });
                        } else {
                            initLocation();
                        }

                    } else {
                        sortPop.dismiss();
                        showDialogExitEdit3();
                    }
                } else {
                    intelligentSorting(1, sortPos);
                }
            }
        });

        /** Sort popup for doctors and hospitals */
        sortDocPop = new BaseDocPopupwindows(mContext, cityDocRly, 157, lvDocData);
        // Only the hospital tab (mPosition 4) at position 1, which is id 7 there, goes through GPS
        // and permission checks; every other pick is applied at once via intelligentSorting(2,
        // ...).
        sortDocPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            public void onSequencingClick(int pos, String sortId, String sortName) {
                sortPos = pos;
                if (mPosition == 4) {
                    if (sortPos == 1) {

                        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        Log.e("SearchAllActivity", "ok == " + ok);
                        if (ok) {
                            if (android.os.Build.VERSION.SDK_INT >= 23) {
                                Acp.getInstance(SearchAllActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION).build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                initLocation();
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {
                                                sortDocPop.dismiss();
                                            }
                                        });
                            } else {
                                initLocation();
                            }

                        } else {
                            sortDocPop.dismiss();
                            showDialogExitEdit3();
                        }
                    } else {
                        intelligentSorting(2, sortPos);
                    }

                } else {
                    intelligentSorting(2, sortPos);
                }

            }
        });

        /** Filter popup */
        scerPop = new BaseSortShaiPopwin(mContext, cityRly, 157, lvkindData, lvmethodData);

        // Every dismiss, including taps outside, recolours its bar so the highlight tracks whether
        // the popup is open.
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initpop();
            }
        });
        cityDocPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initDocPop();
            }
        });
        sortDocPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initDocPop();
            }
        });
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initpop();
            }
        });
        scerPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initpop();
            }
        });
    }

    // apply the chosen sort and search again
    private void intelligentSorting(int kind, int sortPos) {
        switch (kind) {
            case 1:
                sortPop.setAdapter(sortPos);
                sortStr = lvSortData.get(sortPos).get_id();
                sortTv.setText(lvSortData.get(sortPos).getName());
                sortPop.dismiss();

                initpop();

                String key = inputEt.getText().toString().trim();
                Log.e("SearchAllActivity", "searchCiStr aaa= " + searchCiStr);
                if (!((key == null) || key.isEmpty())) {
                    searchCiStr = key;
                    lodResultType(key);
                } else {
                    lodResultType(searchCiStr);
                }

                inputEt.clearFocus();
                inputEt.setCursorVisible(false);
                cancleOrsearchTv.setText("\u53d6\u6d88");
                ifCancel = "1";
                break;
            case 2:
                sortDocPop.setAdapter(sortPos);
                sortStr = lvDocData.get(sortPos).get_id();

                sortDocTv.setText(lvDocData.get(sortPos).getName());

                sortDocPop.dismiss();
                initDocPop();

                String key1 = inputEt.getText().toString().trim();
                Log.e("SearchAllActivity", "searchCiStr aaa= " + searchCiStr);
                if (key1.isEmpty()) {
                    lodResultType(searchCiStr);
                } else {
                    searchCiStr = key1;
                    lodResultType(key1);
                }

                inputEt.clearFocus();
                inputEt.setCursorVisible(false);
                cancleOrsearchTv.setText("\u53d6\u6d88");
                ifCancel = "1";
                break;
        }
    }

    /**
     * Shown when a location-based sort is chosen with GPS off. The confirm button opens the system
     * location settings with GPS_REQUEST_CODE, so onActivityResult can retry; the other button
     * only closes the dialog.
     */
    void showDialogExitEdit3() {
        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dilog_newuser_yizhuce1);
        editDialog.setCanceledOnTouchOutside(false);

        Log.e("SearchAllActivity", "editDialog == " + editDialog);

        editDialog.show();

        TextView titleTv77 = (TextView) editDialog.findViewById(R.id.dialog_exit_title_tv);
        titleTv77.setVisibility(View.VISIBLE);
        titleTv77.setText("\u60a8\u672a\u6253\u5f00\u5b9a\u4f4d\u6743\u9650");

        TextView titleTv88 = (TextView) editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv88.setText("\u8bf7\u5141\u8bb8\u661f\u8fb0\u83b7\u53d6\u60a8\u5f53\u524d\u4f4d\u7f6e\uff0c\u4ee5\u5e2e\u60a8\u67e5\u8be2\u9644\u8fd1\u533b\u9662");
        titleTv88.setHeight(Utils.dip2px(mContext, 35));

        LinearLayout llFengexian = (LinearLayout) editDialog.findViewById(R.id.ll_fengexian);
        llFengexian.setVisibility(View.VISIBLE);

        Button cancelBt88 = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
        cancelBt88.setText("\u53bb\u8bbe\u7f6e");
        cancelBt88.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST_CODE);
                editDialog.dismiss();
            }
        });

        Button cancelBt99 = (Button) editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt99.setVisibility(View.VISIBLE);
        cancelBt99.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }

    /**
     * Wires the five bar buttons, the input box, its TextWatcher, the clear icon, the
     * cancel/search button and the hot word grid.
     */
    void setListener() {
        cityRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bar button toggles its popup, then calls initpop or initDocPop so the arrow
                // and text colour match the new open state.
                if (cityPop.isShowing()) {
                    cityPop.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {// Android 7.0 only
                        int[] location = new int[2];
                        cityRly.getLocationOnScreen(location);
                        int x = location[0];  // x of the view on screen
                        int y = location[1];  // y of the view on screen
                        Log.e("xxxxxx", "x : " + x + ", y : " + y);
                        // The popup is placed at absolute y = anchor top on screen + anchor height
                        // + popup height + 1; with 300, 40 and 500 that is 841. The x value is
                        // only logged.
                        cityPop.showAtLocation(cityRly, Gravity.NO_GRAVITY, 0, y + cityRly.getHeight() + cityPop.getHeight() + 1);

                    } else {
                        cityPop.showAsDropDown(cityRly, 0, 0);
                    }

                }

                initpop();
            }
        });

        cityDocRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityDocPop.isShowing()) {
                    cityDocPop.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {// Android 7.0 only
                        int[] location = new int[2];
                        cityDocRly.getLocationOnScreen(location);
                        int x = location[0];  // x of the view on screen
                        int y = location[1];  // y of the view on screen
                        Log.e("xxxxxx", "x : " + x + ", y : " + y);
                        cityDocPop.showAtLocation(cityDocRly, Gravity.NO_GRAVITY, 0, y + cityDocRly.getHeight() + cityPop.getHeight() + 1);

                    } else {
                        cityDocPop.showAsDropDown(cityDocRly, 0, 0);
                    }
                }

                initDocPop();
            }
        });

        // The sort popup opens from cityRly rather than sortRly, so it drops from the same row
        // position as the city popup.
        sortRly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sortPop.isShowing()) {
                    sortPop.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {// Android 7.0 only
                        int[] location = new int[2];
                        cityRly.getLocationOnScreen(location);
                        int x = location[0];  // x of the view on screen
                        int y = location[1];  // y of the view on screen
                        Log.e("xxxxxx", "x : " + x + ", y : " + y);
                        sortPop.showAtLocation(cityRly, Gravity.NO_GRAVITY, 0, y + cityRly.getHeight() + sortPop.getHeight() + 1);

                    } else {
                        sortPop.showAsDropDown(cityRly, 0, 0);
                    }


                }

                initpop();
            }
        });

        sortDocRly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sortDocPop.isShowing()) {
                    sortDocPop.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {// Android 7.0 only
                        int[] location = new int[2];
                        cityDocRly.getLocationOnScreen(location);
                        int x = location[0];  // x of the view on screen
                        int y = location[1];  // y of the view on screen
                        Log.e("xxxxxx", "x : " + x + ", y : " + y);
                        sortDocPop.showAtLocation(cityDocRly, Gravity.NO_GRAVITY, 0, y + cityDocRly.getHeight() + sortDocPop.getHeight() + 1);

                    } else {
                        sortDocPop.showAsDropDown(cityDocRly, 0, 0);
                    }

                }

                initDocPop();
            }
        });

        scerRly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (scerPop.isShowing()) {
                    scerPop.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {// Android 7.0 only
                        int[] location = new int[2];
                        cityRly.getLocationOnScreen(location);
                        int x = location[0];  // x of the view on screen
                        int y = location[1];  // y of the view on screen
                        Log.e("xxxxxx", "x : " + x + ", y : " + y);
                        scerPop.showAtLocation(cityRly, Gravity.NO_GRAVITY, 0, y + cityRly.getHeight() + scerPop.getHeight() + 1);

                    } else {
                        scerPop.showAsDropDown(cityRly, 0, 0);
                    }
                }

                initpop();
            }
        });

        // Tapping the box shows the cursor; the button becomes search if text is present and
        // cancel if the box is empty.
        inputEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputStr = inputEt.getText().toString().trim();

                if (inputStr.length() > 0) {
                    inputEt.setCursorVisible(true);
                    cancleOrsearchTv.setText("\u641c\u7d22");
                    ifCancel = "0";
                } else {
                    inputEt.setCursorVisible(true);
                    cancleOrsearchTv.setText("\u53d6\u6d88");
                    ifCancel = "1";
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
                // The button label changes only while the box has focus, so text set by code after
                // clearFocus keeps the cancel label. The clear icon and suggestion list hide
                // whenever the box is empty.
                if (s.length() == 0) {
                    if (inputEt.hasFocus()) {
                        cancleOrsearchTv.setText("\u53d6\u6d88");
                        ifCancel = "1";
                    }
                    searchIv.setVisibility(View.GONE);
                    searchContentLy.setVisibility(View.GONE);

                } else {
                    // Any typed character drops the launch keyword, so the button searches the
                    // typed text from now on.
                    keysHinit = "";
                    if (inputEt.hasFocus()) {
                        cancleOrsearchTv.setText("\u641c\u7d22");
                        ifCancel = "0";
                    }
                    searchIv.setVisibility(View.VISIBLE);

                    // A pending programmatic change consumes the flag and hides suggestions.
                    // Otherwise suggestions are fetched with every space removed, so "a b " is
                    // sent as "ab".
                    if (ifdianji) {
                        ifdianji = false;
                        searchContentLy.setVisibility(View.GONE);
                    } else {
                        String sss = inputEt.getText().toString().trim().replace(" ", "");
                        SearchaboutWords(sss);
                    }
                }
            }
        });

        // Emptying the text fires the TextWatcher's empty branch; the label is then forced to
        // cancel even when the box has no focus.
        searchIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                inputEt.setText("");
                cancleOrsearchTv.setText("\u53d6\u6d88");
                ifCancel = "1";
                inputEt.setCursorVisible(true);
            }
        });

        cancelOrSearchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("SearchAllActivity", "keysHinit ===111 === " + keysHinit);
                // While the launch keyword is still set, search mode searches that keyword and
                // clears it afterwards. Cancel mode finishes the activity in either branch.
                if ((keysHinit != null) && (keysHinit.length() > 0)) {
                    if (ifCancel.equals("1")) {
                        finish();
                    } else {
                        // hide the soft keyboard
                        Utils.hideSoftKeyboard(SearchAllActivity.this, inputEt);

                        searchContentLy.setVisibility(View.GONE);
                        String key = keysHinit;
                        searchCiStr = key;
                        Log.e("SearchAllActivity", "searchCiStr 222 == " + searchCiStr);
                        lodResultType(key);
                        dbadd(key);
                        hotwordsLy.setVisibility(View.GONE);
                        souResultLy.setVisibility(View.VISIBLE);

                        cancleOrsearchTv.setText("\u53d6\u6d88");
                        ifCancel = "1";
                        keysHinit = "";
                    }
                } else {
                    if (ifCancel.equals("1")) {
                        finish();
                    } else {
                        // Typed text is searched with all spaces removed; an empty result shows a
                        // toast and leaves the screen as it is.
                        String key = inputEt.getText().toString().trim().replace(" ", "");
                        Log.e("SearchAllActivity", "key ===111 === " + key);
                        if ((key != null) && (key.length() > 0)) {
                            searchCiStr = key;
                            Log.e("SearchAllActivity", "searchCiStr 333 == " + searchCiStr);
                            lodResultType(key);
                            dbadd(key);
                            // hide the soft keyboard
                            Utils.hideSoftKeyboard(SearchAllActivity.this, inputEt);

                            searchContentLy.setVisibility(View.GONE);
                            hotwordsLy.setVisibility(View.GONE);
                            souResultLy.setVisibility(View.VISIBLE);
                            cancleOrsearchTv.setText("\u53d6\u6d88");
                            ifCancel = "1";
                        } else {
                            Toast.makeText(mContext, "\u8bf7\u8f93\u5165\u8981\u641c\u7d22\u7684\u5185\u5bb9", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reports the tapped hot word with a 1-based position, so the first cell is
                // reported as "1".
                Utils.tongjiApp(mContext, "search_hot", "" + (position + 1), "", "");

                String hotCi = lvGroupData.get(position).getKeywords();
                String url = lvGroupData.get(position).getUrl();

                // A hot word without a URL is searched like a typed word; one with a URL is handed
                // to WebUrlTypeUtil to open in the app, and no search runs.
                if (TextUtils.isEmpty(url)) {
                    // hide the soft keyboard
                    Utils.hideSoftKeyboard(SearchAllActivity.this, inputEt);
                    hotwordsLy.setVisibility(View.GONE);
                    souResultLy.setVisibility(View.VISIBLE);
                    searchContentLy.setVisibility(View.GONE);

                    ifdianji = true;
                    inputEt.setText(hotCi);
                    inputEt.setSelection(hotCi.length());
                    searchCiStr = hotCi;
                    Log.e("SearchAllActivity", "searchCiStr 444 == " + searchCiStr);

                    dbadd(hotCi);
                    cancleOrsearchTv.setText("\u53d6\u6d88");
                    ifCancel = "1";
                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);

                    lodResultType(hotCi);

                    hotwordsLy.setVisibility(View.GONE);
                    souResultLy.setVisibility(View.VISIBLE);
                } else {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "0", "0");
                }


            }
        });
    }

    /**
     * Keeps each word once in history: rows with the same text are deleted and a fresh row is
     * saved. The word then sits at the end of findAll, which findViewById reads as newest.
     */
    void dbadd(String ss) {
        // escape quotes for the SQL literal
        String escaped = ss == null ? null : ss.replace("'", "''");
        List<HistorySearchWords> datas = kjdb.findAllByWhere(HistorySearchWords.class, "hwords='" + escaped + "'");
        if (datas != null && datas.size() > 0) {
            kjdb.deleteByWhere(HistorySearchWords.class, "hwords='" + escaped + "'");
        }

        // The raw word is stored; only the where clause uses the escaped form.
        HistorySearchWords hs = new HistorySearchWords();
        hs.setHwords(ss);
        kjdb.save(hs);
    }

    /**
     * Starts the hot word request from a new thread. The callback touches no views: it stores the
     * list and sends message 1 to mHandler, which was created on the main thread in dataLoad and
     * updates the grid.
     */
    void lodGroupData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new LodGroupDataApi().getCallBack(mContext, new HashMap<String, Object>(), new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData s) {
                        // Only code "1" sends the message; any other code leaves the
                        // recommendation block unchanged.
                        if ("1".equals(s.code)) {

                            lvGroupData = JSONUtil.jsonToArrayList(s.data, HotWordsData.class);

                            Message message = mHandler.obtainMessage(1);
                            message.sendToTarget();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The handler is created on the main thread inside dataLoad, so it is bound to the main looper
     * and can safely set the grid adapter.
     */
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // A null or empty list hides the recommendation block; otherwise a new adapter
                    // is built from the list.
                    if ((lvGroupData != null) && (lvGroupData.size() > 0)) {
                        hosRecommended.setVisibility(View.VISIBLE);
                        discAdapter = new HotwordAdapter(mContext, lvGroupData);
                        hotGrid.setAdapter(discAdapter);
                    } else {
                        hosRecommended.setVisibility(View.GONE);
                    }
                }
            }

        };
    }

    /**
     * Colours the three product-bar buttons from each popup's current open state: the accent
     * colour and red arrow while open, grey while closed. It must run after every show or dismiss
     * to stay in step.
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

        if (scerPop.isShowing()) {
            scerTv.setTextColor(Color.parseColor("#E95165"));
            scerIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            scerTv.setTextColor(Color.parseColor("#414141"));
            scerIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }

    }

    /**
     * Same colouring for the doctor/hospital bar's two buttons.
     */
    void initDocPop() {

        if (sortDocPop.isShowing()) {
            sortDocTv.setTextColor(Color.parseColor("#E95165"));
            sortDocIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            sortDocTv.setTextColor(Color.parseColor("#414141"));
            sortDocIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }

        if (cityDocPop.isShowing()) {
            cityDocTv.setTextColor(Color.parseColor("#E95165"));
            cityDocIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            cityDocTv.setTextColor(Color.parseColor("#414141"));
            cityDocIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }

    }

    // load search suggestions
    void SearchaboutWords(final String searchkey) {

        Map<String, Object> maps = new HashMap<>();
        maps.put("key", searchkey);

        new SearchApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {

                    searchContentLy.setVisibility(View.VISIBLE);

                    lvabwords = JSONUtil.TransformSearchAboutData(serverData.data);
                    seaAbAdapter = new SearchAboutWordsAdapter(mContext, lvabwords);
                    schAboulist.setAdapter(seaAbAdapter);

                    schAboulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            // Marks the next text change as programmatic before writing the picked
                            // word, so choosing a suggestion does not fetch suggestions for it
                            // again.
                            ifdianji = true;

                            String k = lvabwords.get(position).getKeywords();
                            inputEt.setText(k);
                            inputEt.setSelection(k.length());

                            searchCiStr = k;
                            lodResultType(k);
                            dbadd(k);

                            // hide the suggestion list
                            searchContentLy.setVisibility(View.GONE);
                            hotwordsLy.setVisibility(View.GONE);
                            souResultLy.setVisibility(View.VISIBLE);
                            inputEt.clearFocus();
                            inputEt.setCursorVisible(false);
                            cancleOrsearchTv.setText("\u53d6\u6d88");
                            ifCancel = "1";
                        }
                    });
                } else {
                    searchContentLy.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Analytics sessions resume here; focus is cleared so the keyboard does not reopen on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // usage statistics
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        // TalkingData statistics
        TCAgent.onResume(this);

        if (inputEt != null) {
            inputEt.clearFocus();
        }
    }

    /**
     * After returning from the location settings screen, it asks for coarse location again
     * whatever the result code. If granted it starts locating; if denied it closes the product
     * sort popup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPS_REQUEST_CODE) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                initLocation();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                sortPop.dismiss();
                            }
                        });
            } else {
                initLocation();
            }
        }
    }

    /**
     * Analytics sessions are paused to match the resume calls.
     */
    @Override
    public void onPause() {
        super.onPause();
        // usage statistics
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        // TalkingData statistics
        TCAgent.onPause(this);
    }

    /**
     * Starts a new location client with a new listener on each call, requesting full address data.
     * Any exception during setup is printed and the sort stays unapplied.
     */
    private void initLocation() {
        try {
            locationClient = new LocationClient(getApplicationContext());

            locationClient.registerLocationListener(new MyBDLocationListener());

            LocationClientOption option = new LocationClientOption();
            option.setAddrType("all");
            option.setCoorType("bd09ll"); // Baidu coordinate system

            locationClient.setLocOption(option);

            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the Baidu location result.
     */
    public class MyBDLocationListener implements BDLocationListener {
        /**
         * Handles one fix. It stores the address and a GeoPoint in microdegrees (31.2304 becomes
         * 31230400), saves the coordinates, then applies the pending sort for the current tab. It
         * then derives a city name to save and stops the client. mCity is not changed here; the
         * saved "dw_city" is read on the next dataLoad.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {

                SearchAllActivity.this.location = new Location();
                SearchAllActivity.this.location.setAddress(location.getAddrStr());

                GeoPoint geoPoint = new GeoPoint((int) (location.getLatitude() * 1e6),
                        (int) (location.getLongitude() * 1e6));
                SearchAllActivity.this.location.setGeoPoint(geoPoint);
                SearchAllActivity.this.latitude = "" + location.getLatitude();
                SearchAllActivity.this.longitude = "" + location.getLongitude();

                Log.e("SearchAllActivity", "latitude === " + latitude);
                Log.e("SearchAllActivity", "longitude === " + longitude);

                Cfg.saveStr(SearchAllActivity.this, "dw_latitude", latitude);
                Cfg.saveStr(SearchAllActivity.this, "dw_longitude", longitude);

                // The sort applied is the position saved in sortPos: product sort on tab 0,
                // doctor/hospital sort on tabs 3 and 4. On other tabs, nothing is re-searched.
                if (mPosition == 0) {
                    intelligentSorting(1, sortPos);
                }
                if (mPosition == 3 || mPosition == 4) {
                    intelligentSorting(2, sortPos);
                }

                location.getProvince();
                String city = location.getCity();
                // Each suffix check reads the original city name. A one-character marker drops the
                // last character, and the three-character marker drops the last three; when
                // several match, the last check wins. If none matches, provinceLocation keeps its
                // earlier value and that value is saved.
                if (city != null && city.length() > 1) {
                    if (city.contains("\u7701")) {
                        provinceLocation = location.getCity().substring(0,
                                location.getCity().length() - 1);
                    }

                    if (city.contains("\u5e02")) {
                        provinceLocation = location.getCity().substring(0,
                                location.getCity().length() - 1);
                    }
                    if (city.contains("\u81ea\u6cbb\u533a")) {
                        provinceLocation = location.getCity().substring(0,
                                location.getCity().length() - 3);
                    }

                    // The trimmed name is saved under three keys, including "dw_city", which
                    // dataLoad reads.
                    Cfg.saveStr(SearchAllActivity.this, "city_dingwei", provinceLocation);
                    Cfg.saveStr(SearchAllActivity.this, "taocity", provinceLocation);
                    Cfg.saveStr(mContext, "dw_city", provinceLocation);

                    // stop listening
                    locationClient.unRegisterLocationListener(this);
                    locationClient.stop();
                } else {
                    // A null or one-character city saves the default city string under all three
                    // keys, and provinceLocation takes the failure literal.
                    provinceLocation = "\u5931\u8d25";
                    Cfg.saveStr(SearchAllActivity.this, "city_dingwei", "\u5168\u56fd");
                    Cfg.saveStr(SearchAllActivity.this, "taocity", "\u5168\u56fd");
                    Cfg.saveStr(mContext, "dw_city", "\u5168\u56fd");

                    // stop listening
                    locationClient.unRegisterLocationListener(this);
                    locationClient.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
