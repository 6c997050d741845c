/*
 * Shows another user's profile page: a header with avatar, nickname, location, sex and a badge,
 * plus a paged list of that user's posts. onCreate reads the stored login id and the profile id
 * passed in the Intent. initList then starts the first post load on a background thread, inflates
 * the list header, requests the profile through PersonCenterApi and wires the listeners. Post
 * pages come back through a main-thread Handler: message 1 installs a new adapter for page one,
 * and message 2 appends a further page. Most profile widgets exist twice, once in the list header
 * and once bound from the activity layout, and each profile update writes both copies.
 */
package com.module.community.controller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.BBsDetailActivity;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.model.api.PersonCenterApi;
import com.module.community.model.bean.BBsListData550;
import com.module.home.view.LoadingProgress;
import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.util.HttpData;
import com.oblanex.activity.R;
import com.oblanex.entity.LoginUserData;
import com.oblanex.entity.UserData1;
import com.oblanex.util.Cfg;
import com.oblanex.view.CircleImageView;
import com.oblanex.view.DropDownListView2;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.bitmap.KJBitmap;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

public class PersonCenterActivity595 extends BaseActivity {
    private final String TAG = "PersonCenterActivity595";

    /**
     * Both back controls only call finish(); they are wired in setListener.
     */
    @BindView(id = R.id.title_bar_back1)
    private RelativeLayout back1;

    @BindView(id = R.id.title_bar_back)
    private RelativeLayout back;


    /**
     * Bar that becomes visible only once the scroll estimate from getScrollY passes 500.
     */
    @BindView(id = R.id.person_he_bbs_rly_)
    private RelativeLayout heBBsRly;

    @BindView(id = R.id.person_he_bbs_tv)
    private TextView heBBsTv;

    /**
     * Header copy of the post-count bar; its label is set together with heBBsTv.
     */
    private RelativeLayout heBBsRly1;

    private TextView heBBsTv1;

    @BindView(id = R.id.person_titlebar)
    private RelativeLayout titleBar;

    /**
     * Compact title bar, visible only while the scroll estimate is above 300.
     */
    @BindView(id = R.id.person_title_rly_)
    private RelativeLayout titleBar1;

    @BindView(id = R.id.title_name1)
    private TextView titleName;

    /**
     * Shown when the first page of posts comes back null or empty, and hidden when it has rows.
     */
    @BindView(id = R.id.person_head_lly)
    private LinearLayout headLLy;


    @BindView(id = R.id.self_person_head_image_iv_2)
    private CircleImageView headView2;

    private CircleImageView headView;

    @BindView(id = R.id.self_person_daren_iv_2)
    private ImageView darenIv2;

    private ImageView darenIv;

    @BindView(id = R.id.self_person_name_tv_2)
    private TextView nameTv2;

    private TextView nameTv;

    @BindView(id = R.id.self_name_sex_tv_2)
    private ImageView sexIv2;

    private ImageView sexIv;

    @BindView(id = R.id.self_person_city_tv1_2)
    private TextView cityTv2;

    private TextView cityTv;

    /**
     * Post list. Its row 0 is the inflated header, so list positions are one ahead of
     * lvBBslistData indexes.
     */
    @BindView(id = R.id.homepage_bbs_list_view)
    private DropDownListView2 homeList1;

    /**
     * Both sixin bars are shown or hidden together from the profile's sixin flag, and share the
     * same click behaviour.
     */
    @BindView(id = R.id.person_sixin_rly)
    private RelativeLayout sixinRly;

    @BindView(id = R.id.person_sixin_rly1)
    private RelativeLayout sixinRly1;

    private Activity mContext;

    /**
     * Id stored under "id" in Cfg, with an empty default. Length 0 therefore means no stored id,
     * which changes both the first-page loader and the profile request.
     */
    private String uid;

    private String nickName;

    private UserData1 userData;


    /**
     * Profile id taken from the Intent extra "id". It is sent as the "id" request parameter,
     * passed to both post loaders and handed to jumpToDirectWebView.
     */
    private String myId;

    private LoginUserData loginData;

    private KJBitmap kjb;

    private PageJumpManager pageJumpManager;

    /**
     * Page counter starting at 1. Each load-more raises it before the request is sent, so the
     * first load-more asks for page 2.
     */
    private int mCurPage1 = 1;

    private Handler mHandler;

    /**
     * First-page rows. They are also the list that item clicks index into.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    /**
     * Rows from the latest load-more. This list is replaced on each call and then appended to the
     * adapter.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();

    /**
     * Created only by handler message 1; message 2 appends to it.
     */
    private BBsListAdapter bbsListAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_person_center_595);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "这个页面呀");
        mContext = PersonCenterActivity595.this;
        pageJumpManager = new PageJumpManager(mContext);
        // The default "" keeps uid non-null, so later uid.length() checks need no null guard.
        uid = Cfg.loadStr(mContext, "id", "");
        Intent it1 = getIntent();
        if (it1 != null) {
            myId = it1.getStringExtra("id");
        }

        // Must come after mContext, uid and myId are set, because initList immediately starts a
        // load that reads them.
        initList();
    }

    /**
     * Created lazily on the first startLoading and reused afterwards.
     */
    public Dialog dialog = null;

    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }
        // The loading dialog is shown only when the device is not on Wi-Fi. stopLoading still
        // dismisses it either way.
        if (!SystemTool.isWiFi(mContext) && dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Does nothing when startLoading never created the dialog.
     */
    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The null check below inflates and adds the header only once, even if initList runs again.
     */
    private View headViews;

    void initList() {
        // The handler is created on the main thread before the loader thread starts. This ordering
        // matters because the thread posts its results to mHandler.
        mHandler = getHandler();
        startLoading();

        lodBBsListData5501(true);

        LayoutInflater mInflater = getLayoutInflater();
        if (headViews == null) {
            headViews = mInflater.inflate(R.layout.person_center_heard,
                    null);
            homeList1.addHeaderView(headViews);
        }

        // These lookups must finish before the profile callback arrives, since onSuccess writes to
        // the header copies.
        darenIv = headViews.findViewById(R.id.self_person_daren_iv_1);
        headView = headViews.findViewById(R.id.self_person_head_image_iv_1);
        nameTv = headViews.findViewById(R.id.self_person_name_tv_1);
        cityTv = headViews.findViewById(R.id.self_person_city_tv1_1);
        sexIv = headViews.findViewById(R.id.self_name_sex_tv_1);
        heBBsRly1 = headViews.findViewById(R.id.person_he_bbs_rly_2);
        heBBsTv1 = headViews.findViewById(R.id.person_he_bbs_tv1);

        getUserInfo();


        //底部的 监听事件
        homeList1.setOnBottomListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                lodBBsListData5501(false);
            }
        });

        homeList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Position 0 is the header and is ignored. For example, position 3 reads
                // lvBBslistData index 2.
                if (position > 0) {
                    String url = lvBBslistData.get(position - 1).getUrl();
                    String qid = lvBBslistData.get(position - 1).getQ_id();
                    Intent it = new Intent();
                    it.putExtra("url", url);
                    it.putExtra("qid", qid);
                    it.setClass(mContext, BBsDetailActivity.class);
                    startActivity(it);
                }
            }
        });
        homeList1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The thresholds are strict on one side and inclusive on the other, so exactly one
                // branch of each pair runs. At 300 the compact bar is hidden, and at 301 it is
                // shown.
                if (getScrollY() > 300) {
                    titleBar1.setVisibility(View.VISIBLE);
                }
                if (getScrollY() <= 300) {
                    titleBar1.setVisibility(View.GONE);
                }


                if (getScrollY() > 500) {
                    heBBsRly.setVisibility(View.VISIBLE);
                }
                if (getScrollY() <= 500) {
                    heBBsRly.setVisibility(View.GONE);
                }
            }
        });
        setListener();

    }

    /**
     * Estimates scrolled pixels by treating every row as tall as the first visible child. For
     * example, with first visible position 2, a child height of 200 and a top of -50, the result
     * is 50 + 400 = 450. That shows titleBar1 and hides heBBsRly. The method returns 0 when the
     * list has no children.
     */
    public int getScrollY() {
        int scrollY = 0;
        View c = homeList1.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = homeList1.getFirstVisiblePosition();
        int top = c.getTop();
        scrollY = -top + firstVisiblePosition * c.getHeight();
        return scrollY;
    }

    void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // Re-reads the stored id at click time, so a login completed after the page opened is
        // taken into account. Without an id, LoginActivity605 opens instead.
        sixinRly.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String u_id = Cfg.loadStr(mContext, "id", "");
                if (u_id.length() > 0) {
                    pageJumpManager.jumpToDirectWebView(myId, "0", "0");
                } else {
                    Intent it2 = new Intent();
                    it2.setClass(mContext, LoginActivity605.class);
                    startActivity(it2);
                }
            }
        });

        sixinRly1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String u_id = Cfg.loadStr(mContext, "id", "");
                if (u_id.length() > 0) {
                    pageJumpManager.jumpToDirectWebView(myId, "0", "0");
                } else {
                    Intent it2 = new Intent();
                    it2.setClass(mContext, LoginActivity605.class);
                    startActivity(it2);
                }
            }
        });

    }

    void getUserInfo() {
        BaseCallBackApi personCenterApi = new PersonCenterApi();
        Map<String, Object> mapParams = new HashMap<>();
        // "id" carries the profile id from the Intent, and "uid" carries the stored login id,
        // which may be empty.
        mapParams.put("id", myId);
        mapParams.put("uid", uid);
        personCenterApi.getCallBack(mContext, mapParams, new BaseCallBackListener<UserData1>() {
            @Override
            public void onSuccess(UserData1 userD) {
                userData = userD;

                userData.get_id();

                String imgUrl = userData.getImg();
                nickName = userData.getNickname();
                String userCity = userData.getProvince();
                String userCity1 = userData.getCity();
                String sex = userData.getSex();
                String daren = userData.getTalent();       // 达人

                titleName.setText(nickName);

                // The post count is written into both the header label and the bound label.
                heBBsTv.setText("TA的帖子（" + userData.getPostnum() + "）");
                heBBsTv1.setText("TA的帖子（" + userData.getPostnum() + "）");

                // Null or "0" hides both badge views. The values "1" to "8" show them with the
                // matching user_tag drawable. Any other value shows them without changing their
                // background.
                if (daren != null && !daren.equals("0")) {
                    darenIv.setVisibility(View.VISIBLE);
                    darenIv2.setVisibility(View.VISIBLE);
                    if (daren.equals("1")) {
                        darenIv.setBackgroundResource(R.drawable.user_tag_1_x_2x);
                        darenIv2.setBackgroundResource(R.drawable.user_tag_1_x_2x);
                    } else if (daren.equals("2")) {
                        darenIv.setBackgroundResource(R.drawable.user_tag_2_x_2x);
                        darenIv2.setBackgroundResource(R.drawable.user_tag_2_x_2x);
                    } else if (daren.equals("3")) {
                        darenIv.setBackgroundResource(R.drawable.user_tag_3_x_2x);
                        darenIv2.setBackgroundResource(R.drawable.user_tag_3_x_2x);

                    } else if (daren.equals("4")) {
                        darenIv.setBackgroundResource(R.drawable.user_tag_4_x_2x);
                        darenIv2.setBackgroundResource(R.drawable.user_tag_4_x_2x);
                    } else if (daren.equals("5")) {
                        darenIv.setBackgroundResource(R.drawable.user_tag_5_x_2x);
                        darenIv2.setBackgroundResource(R.drawable.user_tag_5_x_2x);

                    } else if (daren.equals("6")) {
                        darenIv.setBackgroundResource(R.drawable.user_tag_6_x_2x);
                        darenIv2.setBackgroundResource(R.drawable.user_tag_6_x_2x);
                    } else if (daren.equals("7")) {
                        darenIv.setBackgroundResource(R.drawable.user_tag_7_x_2x);
                        darenIv2.setBackgroundResource(R.drawable.user_tag_7_x_2x);

                    } else if (daren.equals("8")) {
                        darenIv.setBackgroundResource(R.drawable.user_tag_8_x_2x);
                        darenIv2.setBackgroundResource(R.drawable.user_tag_8_x_2x);

                    }

                } else {
                    darenIv.setVisibility(View.GONE);
                    darenIv2.setVisibility(View.GONE);
                }


                nameTv.setText(nickName);
                nameTv2.setText(nickName);
                // Province and city are joined with a space. Java string concatenation turns a
                // null part into the text "null".
                cityTv.setText(userCity + " " + userCity1);
                cityTv2.setText(userCity + " " + userCity1);
                // Only "1" selects sex_nan2x. Any other value, including null, selects sex_nv2x.
                if ("1".equals(sex)) {
                    sexIv.setBackgroundResource(R.drawable.sex_nan2x);
                    sexIv2.setBackgroundResource(R.drawable.sex_nan2x);
                } else {
                    sexIv.setBackgroundResource(R.drawable.sex_nv2x);
                    sexIv2.setBackgroundResource(R.drawable.sex_nv2x);
                }

                if (imgUrl != null && imgUrl.contains("https")) {
                    imgUrl = imgUrl.replace("https", "http");
                }

                // The same URL is loaded into both avatar views.
                Glide.with(mContext).load(imgUrl).into(headView);
                Glide.with(mContext).load(imgUrl).into(headView2);

                // When the sixin flag is null, both bars keep whatever visibility the layout gave
                // them.
                if (userData.getSixin() != null) {
                    if (userData.getSixin().equals("1")) {
                        sixinRly.setVisibility(View.VISIBLE);
                        sixinRly1.setVisibility(View.VISIBLE);
                    } else {
                        sixinRly.setVisibility(View.GONE);
                        sixinRly1.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * 加载帖子数据
     *
     * @param isDonwn true 加载第一页，false 加载下一页
     */

    void lodBBsListData5501(final boolean isDonwn) {
        // Network calls run off the main thread. Results are stored in fields and then signalled
        // to the main thread through mHandler messages 1 and 2.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isDonwn) {
                    // A first-page request only loads while the counter is still 1. Once a
                    // load-more has raised it, a true call does nothing.
                    if (mCurPage1 == 1) {
                        // With a stored id, loadUserPostsData1 also receives uid. Otherwise the
                        // plain loader is used.
                        if (uid.length() > 0) {
                            lvBBslistData = HttpData.loadUserPostsData1(myId, uid, mCurPage1);
                        } else {
                            lvBBslistData = HttpData.loadUserPostsData(myId, mCurPage1);
                        }
                        mHandler.obtainMessage(1).sendToTarget();
                    }

                } else {
                    // The counter is raised before the request, so page 1 becomes 2 on the first
                    // load-more. Later pages are always fetched with the plain loader, without
                    // uid.
                    mCurPage1 = mCurPage1 + 1;
                    lvBBslistMoreData = HttpData.loadUserPostsData(myId, mCurPage1);
                    mHandler.obtainMessage(2).sendToTarget();
                }

            }
        }).start();

    }


    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        // The handler binds to the looper of the thread that calls getHandler. initList calls it
        // from onCreate, so handleMessage runs on the main thread and may touch views.
        return new Handler() {
            @Override
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:

                        // A non-empty first page replaces any previous adapter and resets the
                        // drop-down and bottom states. An empty or null page instead reveals
                        // headLLy. The loading dialog is dismissed in both cases.
                        if (lvBBslistData != null && lvBBslistData.size() > 0) {
                            headLLy.setVisibility(View.GONE);
                            stopLoading();
                            bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData);
                            homeList1.setAdapter(bbsListAdapter);
                            homeList1.onDropDownComplete();
                            homeList1.onBottomComplete();
                        } else {
                            stopLoading();
                            headLLy.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 2:

                        // Appending relies on message 1 having already created bbsListAdapter.
                        if (lvBBslistMoreData != null && lvBBslistMoreData.size() > 0) {
                            bbsListAdapter.add(lvBBslistMoreData);
                            bbsListAdapter.notifyDataSetChanged();
                            homeList1.onBottomComplete();
                        } else {
                            // An empty or null page ends paging. The list marks that there is no
                            // more data and keeps the footer visible to show this.
                            homeList1.setHasMore(false);
                            homeList1.setShowFooterWhenNoMore(true);
                            homeList1.onBottomComplete();
                        }

                        break;
                }
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each analytics agent is resumed here and paused again in onPause, which keeps their
        // session timing paired with the activity's foreground time.
        MobclickAgent.onResume(PersonCenterActivity595.this);        //统计时长
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(PersonCenterActivity595.this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }


}
