/*
 * Shows a project home screen: a header grid of popular categories and a list of items with
 * pull-down refresh and load-more, where tapping an item opens a detail screen. Both are fetched
 * through API callbacks. List loads run on a new thread and report back by posting message 1
 * (first page) or 2 (further page) to a main-thread Handler, which builds or extends the list
 * adapter. The page counter mCurPage and the two item lists are shared between the request code
 * and that Handler, so refreshes reset all three before calling lodHomeTaoData(true). The stored
 * located city is read on create and on every resume, and a changed city reloads both the grid and
 * the list.
 */
package com.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.module.api.HomeProjectApi;
import com.module.api.LodHomeTaoDataApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.home.controller.adapter.TaoAdpter623;
import com.module.home.view.LoadingProgress;
import com.module.my.model.bean.LoginData;
import com.module.my.model.bean.UserData;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.model.bean.HomeTaoData;
import com.module.taodetail.model.bean.HomeTaoDataS;
import com.oblanex.activity.R;
import com.oblanex.adpter.ProjectPartAdapter595;
import com.oblanex.entity.ProjectHomeData;
import com.oblanex.entity.ProjectPart;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView2;
import com.oblanex.view.MyGridView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.http.HttpConfig;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.xutils.image.ImageOptions;

public class HomeProjectActivity extends BaseActivity {
    private final String TAG = "HomeProjectActivity";

    @BindView(id = R.id.wan_beautiful_web_back)
    private RelativeLayout backRly;

    private Activity mContext;
    private LoadingProgress mDialog;
    private PageJumpManager pageJumpManager;
    private Drawable pic;
    private Animation ain;
    ImageOptions imageOptions;
    private String uid;
    private MyGridView myGrid;
    private ProjectPartAdapter595 propartAdpter;
    private List<ProjectPart> myProPartlist;
    private HttpConfig kjmconfig;
    private HomeProjectApi mHomeProjectApi;
    @BindView(id = R.id.homepage_project_list_view)
    private DropDownListView2 homeList;
    private TaoAdpter623 homeTaoAdpter;
    private View headView;
    private Handler mHandler;
    /**
     * One-based number of the most recently requested list page. Refreshes reset it to 1, and each
     * load-more request adds one before sending, so after the first page the next bottom reach
     * asks for page 2, then page 3.
     */
    private int mCurPage = 1;
    private int windowsWight;
    /**
     * Items of the first page, or of the first non-empty extra page when the first page was empty;
     * item clicks index into this list, and refreshes set it to null before reloading.
     */
    private List<HomeTaoData> lvHomeTaoData = new ArrayList<>();
    /**
     * Holds only the latest extra page, which the Handler appends to the adapter; it is reset to
     * null whenever a load-more response arrives.
     */
    private List<HomeTaoData> lvHomeTaoMoreData = new ArrayList<>();
    private UserData userData;
    private LoginData loginData;
    private String hos_userid = "";

    private String kefu_nickName = "";
    private String mImg;
    private String mTitle;
    private String mPrice;
    private String is_rongyun;
    private String city = "全国";
    private String curCity = "";
    /**
     * Reused by every category click; each click overwrites all seven keys before the map is
     * handed to the page jump.
     */
    private Map<String, String> projectDetailMap = new ArrayMap<>();
    private TextView searchEdit;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_home_project_550);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = HomeProjectActivity.this;
        mDialog = new LoadingProgress(mContext);
        pageJumpManager = new PageJumpManager(mContext);
        pic = mContext.getResources().getDrawable(R.drawable.radius_gray80);
        ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY).setRadius(10)
                .setUseMemCache(true).setFailureDrawableId(R.drawable.radius_gray80)
                .build();

        uid = Utils.getUid();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowsWight = dm.widthPixels;

        // initList relies on mContext and mDialog being set above, because it starts the loading
        // dialog and the first request.
        initList();
        backRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each analytics agent is resumed here and paused in onPause, so the pair brackets the
        // time this screen is visible.
        MobclickAgent.onResume(HomeProjectActivity.this);
        StatService.onResume(HomeProjectActivity.this);
        TCAgent.onResume(HomeProjectActivity.this);
        // Reloads only when a city is stored, it is not the failure marker, and it differs from
        // the current city. After onCreate, initList has already copied the stored city into city,
        // so the first resume finds them equal and sends no second request; a city changed
        // elsewhere makes the next resume refresh both grid and list.
        curCity = Cfg.loadStr(mContext, "dw_city", "");
        if (curCity.length() > 0) {
            if (curCity.equals("失败")) {
                city = "全国";
            } else {
                if (!curCity.equals(city)) {
                    city = curCity;
                    loadHomeTopData();

                    // Same reset as a pull-down refresh, needed because lodHomeTaoData(true) only
                    // sends a request when the page is 1.
                    lvHomeTaoData = null;
                    lvHomeTaoMoreData = null;
                    mCurPage = 1;

                    mDialog.startLoading();
                    lodHomeTaoData(true);
                    // Re-enables load-more, which the Handler switches off once an extra page
                    // comes back empty.
                    homeList.setHasMore(true);

                }
            }
        } else {
            city = "全国";
        }

    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    void initList() {
        // An empty value and the failure marker both fall back to the default city string.
        curCity = Cfg.loadStr(mContext, "dw_city", "");
        if (curCity.length() > 0) {
            if (curCity.equals("失败")) {
                city = "全国";
            } else {
                city = curCity;
            }
        } else {
            city = "全国";
        }

        // The Handler is created here, on the main thread and before the first request, so it
        // exists when the request callbacks post to mHandler.
        mHandler = getHandler();
        mDialog.startLoading();
        lodHomeTaoData(true);

        LayoutInflater headInflater = this.getLayoutInflater();

        // The header is inflated and added only once, and before the grid lookup, since myGrid
        // lives inside it.
        if (headView == null) {
            headView = headInflater.inflate(R.layout.head_home_project, null);
            homeList.addHeaderView(headView);
        }
        // myGrid has to be assigned before loadHomeTopData runs, because its success callback
        // gives the grid an adapter.
        myGrid = (MyGridView) headView.findViewById(R.id.my_project_grid);
        // 处理热门分类数据
        loadHomeTopData();

        homeList
                .setOnDropDownListener(new DropDownListView2.OnDropDownListener2() {

                    @Override
                    public void onDropDown() {
                        // A pull-down refresh restarts from page 1, marks the list as having more
                        // pages again and reloads the category grid as well.
                        lvHomeTaoData = null;
                        lvHomeTaoMoreData = null;
                        mCurPage = 1;

                        mDialog.startLoading();
                        lodHomeTaoData(true);
                        homeList.setHasMore(true);
                        loadHomeTopData();
                    }

                });

        homeList.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passing false requests the next page, and its result arrives as message 2.
                lodHomeTaoData(false);

            }
        });

        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 列表前有两个头部视图
                int newposition = position - 2;

                // Taps on a header give a negative index and are ignored; for example, position 2
                // maps to item 0 of lvHomeTaoData.
                if (newposition >= 0 && lvHomeTaoData != null && lvHomeTaoData.get(newposition).get_id() != null) {

                    String id2 = lvHomeTaoData.get(newposition).get_id();

                    Intent it1 = new Intent();
                    it1.putExtra("id", id2);
                    it1.putExtra("source", "6");
                    it1.putExtra("objid", "0");
                    it1.setClass(mContext, TaoDetailActivity591.class);
                    startActivity(it1);
                }
            }
        });

        // The search field acts as a button: tapping it opens the search screen rather than taking
        // input here.
        searchEdit = (TextView) findViewById(R.id.project_input_edit);
        searchEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it1 = new Intent();
                it1.setClass(HomeProjectActivity.this, SearchProjectActivity.class);
                startActivity(it1);
            }
        });

    }

    /**
     * 加载热门分类数据
     */

    void loadHomeTopData() {

        mHomeProjectApi = new HomeProjectApi();
        HashMap<String, Object> maps = new HashMap<>();
        mHomeProjectApi.getCallBack(mContext, maps, new BaseCallBackListener<ProjectHomeData>() {
            @Override
            public void onSuccess(ProjectHomeData data) {
                myProPartlist = data.getPart();
                // An empty or missing part list leaves the grid's current adapter and click
                // handling unchanged.
                if (myProPartlist != null && myProPartlist.size() > 0) {
                    propartAdpter = new ProjectPartAdapter595(mContext, myProPartlist);
                    myGrid.setAdapter(propartAdpter);
                    myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            StatService.onEvent(HomeProjectActivity.this, "007", myProPartlist.get(position).getTitle(), 1);
                            String one_id = myProPartlist.get(position).get_id();
                            String one_title = myProPartlist.get(position).getTitle();
                            // Only the first level comes from the tapped category; the lower
                            // levels and the method are all set to "0".
                            projectDetailMap.put("oneid", one_id);
                            projectDetailMap.put("onetitle", one_title);
                            projectDetailMap.put("twoid", "0");
                            projectDetailMap.put("twotitle", "0");
                            projectDetailMap.put("threeid", "0");
                            projectDetailMap.put("threetitle", "0");
                            projectDetailMap.put("medthod", "0");
                            pageJumpManager.jumpToProjectDetailActivity550(projectDetailMap);

                        }
                    });
                }
            }
        });
    }

    /**
     * 加载淘整形列表数据
     */

    void lodHomeTaoData(final boolean isDonwn) {
        // Load-more advances the page before the request is sent, so the counter moves even if
        // that page later fails; a refresh uses the page the caller has already reset to 1.
        if (!isDonwn) {
            mCurPage = mCurPage + 1;
        }
        // Copied into a final local so the worker thread sends the page number as it was at call
        // time, even if mCurPage changes before the thread runs.
        final int page = mCurPage;
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The filter values are fixed, so only the page varies between requests.
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("partId", "0");
                maps.put("sort", "2");
                maps.put("kind", "1");
                maps.put("method", "1");

                maps.put("page", page + "");

                if (isDonwn) {
                    // A refresh with any page other than 1 sends no request and posts no message,
                    // so callers must reset mCurPage first.
                    if (page == 1) {
                        LodHomeTaoDataApi mHomeTaoDataApi = new LodHomeTaoDataApi();
                        mHomeTaoDataApi.getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData data) {
                                // On any code other than "1", lvHomeTaoData keeps its previous
                                // value, which is null after a refresh, so message 1 then leads to
                                // the network toast.
                                if ("1".equals(data.code)) {
                                    HomeTaoDataS mHomeTaoDataS;
                                    try {
                                        mHomeTaoDataS = JSONUtil.TransformSingleBean(data.data, HomeTaoDataS.class);
                                        lvHomeTaoData = mHomeTaoDataS.getData();
                                        // An empty result makes get(0) throw. The catch swallows
                                        // it, and message 1 is still sent below.
                                        mImg = lvHomeTaoData.get(0).getImg();
                                        mTitle = lvHomeTaoData.get(0).getTitle();
                                        mPrice = lvHomeTaoData.get(0).getPrice();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Message 1 is posted whether or not parsing worked, and the
                                // Handler decides from lvHomeTaoData alone.
                                mHandler.obtainMessage(1).sendToTarget();

                            }
                        });
                    }
                } else {
                    maps.put("page", page + "");
                    LodHomeTaoDataApi mHomeTaoDataApi = new LodHomeTaoDataApi();
                    mHomeTaoDataApi.getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
                        @Override
                        public void onSuccess(ServerData data) {
                            // Cleared first, so a failed code or a parse error reaches the Handler
                            // as no data, which ends paging.
                            lvHomeTaoMoreData = null;
                            if ("1".equals(data.code)) {
                                HomeTaoDataS mHomeTaoDataS;
                                try {
                                    mHomeTaoDataS = JSONUtil.TransformSingleBean(data.data, HomeTaoDataS.class);
                                    lvHomeTaoMoreData = mHomeTaoDataS.getData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            mHandler.obtainMessage(2).sendToTarget();
                        }
                    });
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {

        // new Handler() binds to the looper of the thread that calls getHandler, the main thread
        // when called from initList, so handleMessage runs there and can update the views.
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:

                        // A non-empty first page replaces the adapter outright, dropping any
                        // appended pages, and completes both the refresh and bottom indicators.
                        if (lvHomeTaoData != null && lvHomeTaoData.size() > 0) {
                            mDialog.stopLoading();

                            Log.e("TaoAdpter623", "44444");
                            homeTaoAdpter = new TaoAdpter623(mContext,
                                    lvHomeTaoData);

                            homeList.setAdapter(homeTaoAdpter);
                            homeList.onDropDownComplete();
                            homeList.onBottomComplete();

                        } else {

                            // With no items, the dialog and refresh indicator are stopped and a
                            // toast is shown, while the bottom indicator is left as it is.
                            mDialog.stopLoading();
                            homeList.onDropDownComplete();
                            ViewInject.toast("请检查您的网络");

                        }

                        break;
                    case 2:

                        if (lvHomeTaoMoreData != null
                                && lvHomeTaoMoreData.size() > 0) {

                            // Appends to the adapter created by message 1, or creates it when
                            // the first page brought none.
                            if (homeTaoAdpter == null) {
                                // Adopting the extra page as lvHomeTaoData keeps item clicks
                                // indexing the same items the adapter shows.
                                lvHomeTaoData = lvHomeTaoMoreData;
                                homeTaoAdpter = new TaoAdpter623(mContext, lvHomeTaoData);
                                homeList.setAdapter(homeTaoAdpter);
                            } else {
                                homeTaoAdpter.add(lvHomeTaoMoreData);
                            }
                            homeTaoAdpter.notifyDataSetChanged();
                            homeList.onBottomComplete();

                        } else {

                            // An empty or null extra page ends paging, and only a refresh or a
                            // city change sets hasMore back to true; mCurPage stays at the page
                            // that came back empty.
                            homeList.setHasMore(false);
                            homeList.setShowFooterWhenNoMore(true);
                            homeList.onBottomComplete();

                        }
                        break;
                    default:
                        break;
                }
            }

        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the same three analytics agents that onResume resumed.
        MobclickAgent.onPause(HomeProjectActivity.this);
        StatService.onPause(HomeProjectActivity.this);
        TCAgent.onPause(HomeProjectActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
