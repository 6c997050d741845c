/*
 * Shows a project home screen: a paged, pull-to-refresh list of items, a header grid of
 * categories, a search entry and a consult button that opens one of two chat managers. onCreate
 * starts the customer-service lookup, then initList reads the saved city, creates the handler,
 * requests page 1 and wires the list, grid and buttons. List pages are fetched on worker threads
 * and handed back through the handler, which uses a generation counter to drop results from a
 * superseded refresh. onResume reloads the grid and list when the saved city has changed, and both
 * onResume and onPause notify the analytics agents.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.HomeTaoAdpter548;
import com.oblanex.adpter.ProjectPartAdapter595;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.entity.ISRONGIM;
import com.oblanex.entity.ISRONGIMData;
import com.oblanex.entity.LoginData;
import com.oblanex.entity.ProjectHome550;
import com.oblanex.entity.ProjectPart;
import com.oblanex.entity.UserData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.MCIMManager;
import com.oblanex.util.RongIMManager;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView2;
import com.oblanex.view.MyGridView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.HttpConfig;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.xutils.image.ImageOptions;

/**
 * 项目界面
 *
 */
public class HomeProjectActivity extends BaseActivity {

    private final String TAG = "HomeProjectActivity";

    private Context mContext;


    @BindView(id = R.id.wan_beautiful_web_back)
    private RelativeLayout backRly;

    @BindView(id = R.id.homepage_project_list_view)
    private DropDownListView2 homeList;

    private HomeTaoAdpter548 homeTaoAdpter;

    private Handler mHandler;

    /**
     * Page number of the last page requested. A refresh resets it to 1, and each load-more
     * pre-increments it before its request starts.
     */
    private int mCurPage = 1;
    /**
     * Refresh generation. It is bumped only by pull-down loads and stamped into each result
     * message as arg1. The handler ignores any message whose stamp no longer matches, so a page
     * that arrives after a newer refresh cannot mix into the new list.
     */
    private int mLoadGen = 0;
    private View headView;

    /**
     * Items currently backing the adapter. Refresh paths set it to null, so readers such as the
     * item-click handler must check for null.
     */
    private List<HomeTaoData> lvHomeTaoData = new ArrayList<HomeTaoData>();
    /**
     * Holds only the most recent load-more batch before it is appended to the adapter.
     */
    private List<HomeTaoData> lvHomeTaoMoreData = new ArrayList<HomeTaoData>();

    private Animation ain;

    private int windowsWight;

    private TextView searchEdit;

    private HttpConfig kjmconfig;




    private MyGridView myGrid;

    private List<ProjectPart> myProPartlist;
    private ProjectPartAdapter595 propartAdpter;

    /**
     * City sent with list requests. It falls back to 全国 when no city is saved or when the saved
     * value is the failure marker 失败.
     */
    private String city = "全国";
    private String curCity = "";

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_home_project_550);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        pic = mContext.getResources().getDrawable(R.drawable.radius_gray80);

        ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);

        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setRadius(10)
                .setUseMemCache(true)
                .setFailureDrawableId(R.drawable.radius_gray80)
                .build();
        // Logged-in user id. An empty string means not logged in, which the consult button checks
        // before opening a chat.
        uid = Cfg.loadStr(mContext, "id", "");
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        windowsWight = metric.widthPixels; // 宽度（PX）
        // The customer-service lookup runs independently of the list load, so the consult button
        // does nothing until is_rongyun has been filled in by the response.
        initKefu();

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

        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);

        // initList has already copied the saved city into city, so the first resume after creation
        // finds them equal and does not start a second load. Example: saved city changes from A to
        // B while another screen is open, so returning here sets city to B, resets to page 1 and
        // refetches both the grid and the list.
        curCity = Cfg.loadStr(mContext, "dw_city", "");
        if (curCity.length() > 0) {
            // A saved failure marker only resets city to 全国 and starts no reload, so the list
            // keeps whatever was last shown.
            if (curCity.equals("失败")) {
                city = "全国";
            } else if (!curCity.equals(city)) {
                city = curCity;
                loadHomeTopData();
                // Both lists are cleared before the reload so item clicks are ignored until new
                // data arrives.
                lvHomeTaoData = null;
                lvHomeTaoMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                homeList.setHasMore(true);
            }
        } else {
            city = "全国";
        }

    }

    /**
     * Loading dialog, created lazily on first use and reused for every later load.
     */
    public Dialog dialog = null;

    public void startLoading() {
        if (dialog == null)
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        // Showing a dialog on a window that is finishing would fail, so the show is skipped then.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void stopLoading() {
        // Safe to call before any load has started, because a dialog that was never created is
        // skipped.
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Chat user id of the customer-service account, taken from the service config response.
     */
    private String hos_userid = "";
    private String kefu_nickName = "";

    // 初始化客服所需的id
    void initKefu() {
        // Fetches the service config. When is_rongyun is "2", a second request fetches that
        // account's nickname, which the consult button needs before it opens a private chat.
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.example/V617/service/kefu/device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String json) {

                if (json != null && json.length() > 0) {
                    String code = JSONUtil.resolveJson(json, "code");
                    // Any code other than "1", or an empty body, leaves is_rongyun null, and the
                    // consult button then does nothing.
                    if (code.equals("1")) {
                        try {
                            ISRONGIM isr = new ISRONGIM();
                            isr = JSONUtil.TransformSingleBean(json, ISRONGIM.class);
                            ISRONGIMData isrongim = new ISRONGIMData();
                            isrongim = isr.getData();
                            is_rongyun = isrongim.getIs_rongyun();
                            hos_userid = isrongim.getHos_userid();

                            if (is_rongyun.equals("2")) {
                                getUserInfoLogin(hos_userid);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private LoginData loginData;
    private UserData userData;

    // 获取客服信息
    private void getUserInfoLogin(String uid) {
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.example/V617/user/getuserinfo/device/android/market/baidu_market/id/" + uid + "/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 1) {
                    String code = JSONUtil.resolveJson(json, "code");
                    if (code.equals("1")) {
                        loginData = JSONUtil.TransformLogin(json);
                        userData = loginData.getData();
                        kefu_nickName = userData.getNickname();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    void initList() {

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

        // The handler must exist before lodHomeTaoData starts its thread, because that thread
        // posts its result to mHandler. The handler is created on the main thread, so results are
        // handled on the UI thread.
        mHandler = getHandler();
        startLoading();
        lodHomeTaoData(true);

        LayoutInflater mInflater = getLayoutInflater();

        // The head view is inflated and added to the list only once, and the category grid inside
        // it is looked up from it.
        if (headView == null) {
            headView = mInflater.inflate(R.layout.head_home_project, null);
            homeList.addHeaderView(headView);
        }

        // 分类
        myGrid = (MyGridView) headView.findViewById(R.id.my_project_grid);

        loadHomeTopData();

        homeList.setOnDropDownListener(new DropDownListView2.OnDropDownListener2() {

            @Override
            public void onDropDown() {
                lvHomeTaoData = null;
                lvHomeTaoMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                homeList.setHasMore(true);

                loadHomeTopData();
            }
        });

        // 底部加载更多
        homeList.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lodHomeTaoData(false);
            }
        });

        // item的点击事件
        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos, long arg3) {
                // Two is subtracted from the list position, so position 2 maps to the first loaded
                // item and positions 0 and 1 never open a detail screen.
                if (pos - 2 >= 0 && lvHomeTaoData != null && lvHomeTaoData.get(pos - 2).get_id() != null) {
                    String _id = lvHomeTaoData.get(pos - 2).get_id();
                    Intent it2 = new Intent();
                    it2.putExtra("id", _id);
                    it2.putExtra("source", "6");
                    it2.putExtra("objid", "0");
                    it2.setClass(mContext, TaoDetailActivity591.class);
                    startActivity(it2);
                }
            }
        });

        // 搜索
        searchEdit = (TextView) findViewById(R.id.project_input_edit);
        searchEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent it = new Intent();
                it.setClass(HomeProjectActivity.this, SearchProjectActivity.class);
                startActivity(it);
            }
        });

        zixunRly = (RelativeLayout) findViewById(R.id.zixun_project_rly);
        zixunRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A value of "1" routes to the MCIM manager. A value of "2" requires a logged-in
                // uid and sends an anonymous user to login. The chat opens only when the fetched
                // nickname is longer than one character.
                if ("1".equals(is_rongyun)) {
                    MCIMManager.getInstance(mContext, null).zixunNoData();
                } else if ("2".equals(is_rongyun)) { // 融云
                    uid = Cfg.loadStr(mContext, "id", "");
                    if (uid.length() > 0) {
                        if (kefu_nickName.length() > 1) {
                            RongIMManager.getInstance(mContext, null, "").chatAndPrivate(hos_userid, kefu_nickName, "", "0");
                        }
                    } else {
                        Intent it1 = new Intent();
                        it1.setClass(mContext, LoginActivity605.class);
                        startActivity(it1);
                    }

                }

            }
        });


    }

    void loadHomeTopData() {
        // The category request turns on caching in its HTTP config, unlike the other requests
        // here.
        kjmconfig = new HttpConfig();
        kjmconfig.setUseCache(true);
        KJHttp kjh = new KJHttp(kjmconfig);
        kjh.get("https://api.example/V617/board/parts/device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {
                    String code = JSONUtil.resolveJson(json, "code");
                    String message = JSONUtil.resolveJson(json, "message");

                    if (code.equals("1")) {
                        ProjectHome550 prohome = new ProjectHome550();
                        prohome = JSONUtil.TransformHomeProjectTop(json);
                        myProPartlist = prohome.getData().getPart();
                        // The grid adapter and click listener are replaced on every successful
                        // response. An empty or missing part list leaves the previous grid in
                        // place.
                        if (myProPartlist != null && myProPartlist.size() > 0) {
                            propartAdpter = new ProjectPartAdapter595(mContext, myProPartlist);
                            myGrid.setAdapter(propartAdpter);
                            myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                    // Logs analytics event "007" tagged with the tapped category
                                    // title, then opens the category detail. The second-level id
                                    // and title are both passed as "0".
                                    StatService.onEvent(HomeProjectActivity.this, "007", myProPartlist.get(pos).getTitle(), 1);
                                    Intent it = new Intent();
                                    it.putExtra("oneid", myProPartlist.get(pos).get_id());
                                    it.putExtra("onetitle", myProPartlist.get(pos).getTitle());
                                    it.putExtra("twoid", "0");
                                    it.putExtra("twotitle", "0");
                                    it.putExtra("_id", myProPartlist.get(pos).get_id());
                                    it.putExtra("_title", myProPartlist.get(pos).getTitle());
                                    it.setClass(mContext, ProjectDetailActivity550.class);
                                    startActivity(it);
                                }
                            });
                        }

                    }
                }
            }
        });

    }

    /**
     * A pull-down load (isDonwn true) starts a new generation and requests mCurPage, which callers
     * have reset to 1. A load-more keeps the generation and requests the next page. Example: while
     * on generation 3, load-more asks for page 2. A refresh before that reply arrives moves the
     * generation to 4, so the page-2 reply, still stamped 3, is discarded.
     */
    void lodHomeTaoData(final boolean isDonwn) {

        if (isDonwn) {
            mLoadGen++;
        }
        final int gen = mLoadGen;
        final int page = isDonwn ? mCurPage : ++mCurPage;
        // The city is captured before the thread starts, so a later city change cannot alter a
        // request that is already running.
        final String loadCity = city;
        new Thread(new Runnable() {
            public void run() {

                if (isDonwn) {
                    // A pull-down with a page other than 1 sends no message, so the dialog started
                    // by the caller would stay open.
                    if (page == 1) {
                        List<HomeTaoData> data = HttpData.loadProjectDetailData(loadCity, "0", "2", "1", "1", page);
                        mHandler.obtainMessage(1, gen, 0, data).sendToTarget();
                    }
                } else {
                    List<HomeTaoData> data = HttpData.loadProjectDetailData(loadCity, "0", "2", "1", "1", page);
                    mHandler.obtainMessage(2, gen, 0, data).sendToTarget();
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @Override
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 replaces the whole list with a new adapter. Message 2 appends a
                // load-more batch.
                switch (msg.what) {
                    case 1:
                        if (msg.arg1 != mLoadGen) {
                            break;
                        }
                        lvHomeTaoData = (List<HomeTaoData>) msg.obj;
                        if (lvHomeTaoData != null && lvHomeTaoData.size() > 0) {
                            stopLoading();
                            homeTaoAdpter = new HomeTaoAdpter548(mContext, lvHomeTaoData);
                            homeList.setAdapter(homeTaoAdpter);
                            homeList.onDropDownComplete();
                            homeList.onBottomComplete();

                        } else {
                            stopLoading();
                            homeList.onDropDownComplete();
                            ViewInject.toast("请检查您的网络");
                        }

                        break;
                    case 2:
                        if (msg.arg1 != mLoadGen) {
                            break;
                        }
                        lvHomeTaoMoreData = (List<HomeTaoData>) msg.obj;
                        if (lvHomeTaoMoreData != null && lvHomeTaoMoreData.size() > 0) {

                            // If no adapter exists yet because the first page failed, the batch
                            // becomes the list and gets its own adapter.
                            if (homeTaoAdpter == null) {
                                lvHomeTaoData = lvHomeTaoMoreData;
                                homeTaoAdpter = new HomeTaoAdpter548(mContext, lvHomeTaoData);
                                homeList.setAdapter(homeTaoAdpter);
                            } else {
                                homeTaoAdpter.add(lvHomeTaoMoreData);
                            }
                            homeTaoAdpter.notifyDataSetChanged();
                            homeList.onBottomComplete();
                        } else {
                            homeList.setHasMore(false);
                            homeList.setShowFooterWhenNoMore(true);
                            homeList.onBottomComplete();

                        }

                        break;
                }
            }
        };
    }



    private String is_rongyun;
    private String uid;
    private Drawable pic;

    ImageOptions imageOptions;
    private RelativeLayout zixunRly;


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
    }
}
