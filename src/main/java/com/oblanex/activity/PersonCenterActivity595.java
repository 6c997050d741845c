/*
 * Shows another user's profile page and a paged list of that user's posts. onCreate reads the
 * viewer's stored id and the profiled user's id, then initList starts a background post load and a
 * profile request side by side. A worker thread fills shared list fields and signals a main-thread
 * Handler with message 1 (first page) or 2 (next page), which builds or extends the adapter. The
 * profile callback fills two copies of the header, one in the list header and one in the floating
 * bars. The scroll listener switches those bars on and off by the estimated scroll offset.
 */
package com.oblanex.activity;

import com.module.commonview.activity.BBsDetailActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.entity.LoginUserData;
import com.oblanex.entity.UserData1;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.RongIMManager;
import com.oblanex.util.Utils;
import com.oblanex.view.CircleImageView;
import com.oblanex.view.DropDownListView2;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.bitmap.KJBitmap;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

/**
 * 个人中心页
 */
public class PersonCenterActivity595 extends BaseActivity {

    /**
     * Tag for logging the server message when the profile response code is not "1".
     */
    private final String TAG = "PersonCenterActivity595";
    @BindView(id = R.id.title_bar_back)
    private RelativeLayout back;
    @BindView(id = R.id.title_bar_back1)
    private RelativeLayout back1;
    @BindView(id = R.id.person_head_lly)
    private LinearLayout headLLy;
    @BindView(id = R.id.self_person_head_image_iv_2)
    private CircleImageView headView2;
    @BindView(id = R.id.self_person_name_tv_2)
    private TextView nameTv2;
    @BindView(id = R.id.self_name_sex_tv_2)
    private ImageView sexIv2;
    @BindView(id = R.id.self_person_daren_iv_2)
    private ImageView darenIv2;
    @BindView(id = R.id.self_person_city_tv1_2)
    private TextView cityTv2;
    @BindView(id = R.id.person_sixin_rly)
    private RelativeLayout sixinRly;
    @BindView(id = R.id.person_sixin_rly1)
    private RelativeLayout sixinRly1;
    @BindView(id = R.id.person_he_bbs_rly_)
    private RelativeLayout heBBsRly;
    @BindView(id = R.id.person_he_bbs_tv)
    private TextView heBBsTv;
    @BindView(id = R.id.person_titlebar)
    private RelativeLayout titleBar;

    @BindView(id = R.id.person_title_rly_)
    private RelativeLayout titleBar1;

    @BindView(id = R.id.title_name1)
    private TextView titleName;

    // 帖子
    @BindView(id = R.id.homepage_bbs_list_view)
    private DropDownListView2 homeList1;
    private View headViews;

    private Context mContext;
    private KJBitmap kjb;
    /**
     * uid is the user being viewed, taken from the "id" extra; u_id is the viewer's own stored id,
     * empty when nobody is logged in.
     */
    private String uid;
    private String u_id;
    private LoginUserData loginData;
    private UserData1 userData;
    private Handler mHandler;
    private CircleImageView headView;
    private ImageView darenIv, sexIv;
    private TextView nameTv, cityTv;
    private String nickName;

    /**
     * Page counter for the post list; it starts at 1 and only the load-more branch raises it,
     * before its request.
     */
    private int mCurPage1 = 1;

    private BBsListAdapter bbsListAdapter;

    private TextView heBBsTv1;
    private RelativeLayout heBBsRly1;

    /**
     * lvBBslistData holds the first page and is what item clicks index into; lvBBslistMoreData
     * holds only the latest extra page. The worker thread replaces both lists wholesale instead of
     * editing them.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();
    /**
     * Created lazily by startLoading and reused for every later call.
     */
    public Dialog dialog = null;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_person_center_595);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mContext = this;
        // The empty default is what later checks read as "not logged in".
        u_id = Cfg.loadStr(mContext, "id", "");

        Intent it = getIntent();
        if (it != null) {
            uid = it.getStringExtra("id");
        }

        initList();
    }

    public void startLoading() {
        // The dialog is always created but shown only off WiFi, so stopLoading may dismiss a
        // dialog that never appeared.
        if (dialog == null) {
            dialog = new LoadingProgress(this, R.style.MyDialog);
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

    void initList() {

        // The handler must exist before the load at 158, because the worker thread posts its
        // result to mHandler.
        mHandler = getHandler();

        startLoading();
        lodBBsListData5501(true);

        LayoutInflater mInflater = getLayoutInflater();
        // Inflating and adding the header only once keeps the list from getting a second header.
        if (headViews == null) {
            headViews = mInflater.inflate(R.layout.person_center_heard, null);
            homeList1.addHeaderView(headViews);
        }

        // These header views must be looked up before getUserInfo, since its callback writes into
        // them.
        darenIv = (ImageView) headViews.findViewById(R.id.self_person_daren_iv_1);
        headView = (CircleImageView) headViews.findViewById(R.id.self_person_head_image_iv_1);
        nameTv = (TextView) headViews.findViewById(R.id.self_person_name_tv_1);
        cityTv = (TextView) headViews.findViewById(R.id.self_person_city_tv1_1);
        sexIv = (ImageView) headViews.findViewById(R.id.self_name_sex_tv_1);

        heBBsRly1 = (RelativeLayout) headViews.findViewById(R.id.person_he_bbs_rly_2);
        heBBsTv1 = (TextView) headViews.findViewById(R.id.person_he_bbs_tv1);

        getUserInfo();

        // Reaching the list bottom asks for the next page through the load-more branch.
        homeList1.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lodBBsListData5501(false);
            }
        });

        /**
         * listview点击事项
         *
         */
        homeList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos, long arg3) {
                // Position 0 is the header added at 163, so row positions are shifted by one
                // against the data: tapping position 3 opens lvBBslistData index 2.
                if (pos > 0) {
                    String url = lvBBslistData.get(pos - 1).getUrl();
                    String qid = lvBBslistData.get(pos - 1).getQ_id();

                    Intent it2 = new Intent();
                    it2.putExtra("url", url);
                    it2.putExtra("qid", qid);
                    it2.setClass(mContext, BBsDetailActivity.class);
                    startActivity(it2);
                }

            }
        });

        homeList1.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // Each pair of checks covers every offset, so each scroll event sets both bars.
                // Above 50 the compact title bar shows; above 330 the floating post-count bar
                // shows too; at 50 or less both are hidden.
                if (PersonCenterActivity595.this.getScrollY() > 50) {
                    titleBar1.setVisibility(View.VISIBLE);

                }

                if (PersonCenterActivity595.this.getScrollY() <= 50) {
                    titleBar1.setVisibility(View.GONE);
                }

                if (PersonCenterActivity595.this.getScrollY() > 330) {
                    heBBsRly.setVisibility(View.VISIBLE);
                }

                if (PersonCenterActivity595.this.getScrollY() <= 330) {
                    heBBsRly.setVisibility(View.GONE);
                }
            }
        });

        setListener();

    }

    /**
     * Estimates the scroll offset from the first visible child: with first visible position 2,
     * child height 200 and child top -40, the result is 40 + 2 * 200 = 440. The estimate is only
     * exact when the rows above are as tall as that child.
     */
    public int getScrollY() {
        int scrollY = 0;
        View c = homeList1.getChildAt(0);
        // With no child laid out yet the offset counts as 0, which hides both floating bars.
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = homeList1.getFirstVisiblePosition();
        int top = c.getTop();

        scrollY = -top + firstVisiblePosition * c.getHeight();

        return scrollY;
    }

    void setListener() {

        // 返回
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // 返回
        back1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // 点击私信按钮
        sixinRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the stored id again at click time, so a login made after the page opened
                // still counts; this local hides the field of the same name.
                String u_id = Cfg.loadStr(mContext, "id", "");
                if (u_id.length() > 0) {
                    // The chat opens with uid and nickName, and nickName is set only once the
                    // profile response arrives. If no RongIM instance exists, the click does
                    // nothing.
                    if (RongIM.getInstance() != null) {
                        RongIMManager mRongYunManager = RongIMManager.getInstance(mContext, null, "");
                        mRongYunManager.chatAndPrivate(uid, nickName, "", "0");
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
            }
        });

        // 点击私信按钮1
        sixinRly1.setOnClickListener(new View.OnClickListener() {
            // Same behaviour as the message button above, for the copy shown in the other bar.
            @Override
            public void onClick(View v) {
                String u_id = Cfg.loadStr(mContext, "id", "");
                if (u_id.length() > 0) {
                    if (RongIM.getInstance() != null) {
                        RongIMManager mRongYunManager = RongIMManager.getInstance(mContext, null, "");
                        mRongYunManager.chatAndPrivate(uid, nickName, "", "0");
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
            }
        });
    }

    // 获取用户信息
    void getUserInfo() {
        // The bitmap loader is created here because the success callback below uses it to load
        // both avatars.
        kjb = KJBitmap.create();
        KJHttp kjh = new KJHttp();
        // The request path carries the viewed user's id followed by the token string from Utils.
        String url = "https://api.app.example/V617/user/getuserinfo/device/android/market/baidu_market/flag/1/id/"
                + uid + "/" + Utils.getTokenStr();

        kjh.get(url, new StringCallBack() {

            @Override
            public void onSuccess(String json) {
                Log.d("json=", json);

                String code = JSONUtil.resolveJson(json, "code");
                String message = JSONUtil.resolveJson(json, "message");
                // Only code "1" fills the page; any other code just logs the server message.
                if (code.equals("1")) {
                    loginData = JSONUtil.TransformUserInfo(json);
                    userData = loginData.getData();

                    userData.get_id();
                    String img = userData.getImg();
                    nickName = userData.getNickname();
                    String province = userData.getProvince();
                    String city = userData.getCity();
                    String sex = userData.getSex();
                    String daren = userData.getTalent();

                    titleName.setText(nickName);
                    heBBsTv.setText("TA的帖子（" + userData.getPostnum() + "）");
                    heBBsTv1.setText("TA的帖子（" + userData.getPostnum() + "）");

                    // A null or "0" talent value hides both badges. "1" through "8" each pick the
                    // matching tag drawable. Any other non-zero value shows the badge views
                    // without changing their background.
                    if (daren != null && !(daren.equals("0"))) {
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

                    // Province and city are joined with one space and shown in both headers.
                    cityTv.setText(province + " " + city);
                    cityTv2.setText(province + " " + city);

                    // Every sex value other than "1" gets the second icon, including an empty
                    // value.
                    if (sex.equals("1")) {
                        sexIv.setBackgroundResource(R.drawable.sex_nan2x);
                        sexIv2.setBackgroundResource(R.drawable.sex_nan2x);
                    } else {
                        sexIv.setBackgroundResource(R.drawable.sex_nv2x);
                        sexIv2.setBackgroundResource(R.drawable.sex_nv2x);
                    }

                    // Every "https" in the avatar address is rewritten to "http", and the image is
                    // then loaded at 160 by 160 into both avatar views.
                    if (img.contains("https")) {
                        img = img.replace("https", "http");
                    }
                    kjb.display(headView, img, 160, 160);
                    kjb.display(headView2, img, 160, 160);

                    // A null flag leaves both message buttons as the layout defines them; "1"
                    // shows both and any other value hides both.
                    if (!(userData.getSixin() == null)) {
                        if (userData.getSixin().equals("1")) {
                            sixinRly.setVisibility(View.VISIBLE);
                            sixinRly1.setVisibility(View.VISIBLE);
                        } else {
                            sixinRly.setVisibility(View.GONE);
                            sixinRly1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Log.d(TAG, message);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                // On success the loading dialog is dismissed by the post-list handler, so a failed
                // profile request has to dismiss it here.
                stopLoading();

                // These two error numbers only print a console line; other failures print nothing.
                if (errorNo == 3721) {
                    System.out.println("URL错了");
                }
                if (errorNo == 3722) {
                    System.out.println("IO错误");
                }
            }
        });
    }

    /**
     * 异步加载帖子数据
     *
     * @param isDonwn true--->下拉刷新，false---》上拉加载
     */
    void lodBBsListData5501(final boolean isDonwn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A refresh sends a request and message 1 only while the counter is still 1;
                // otherwise nothing is loaded and no message is sent.
                if (isDonwn) {
                    if (mCurPage1 == 1) {
                        // A logged-in viewer's first page is fetched with both ids, an anonymous
                        // viewer's with the viewed user's id only.
                        if (u_id.length() > 0) {
                            lvBBslistData = HttpData.loadUserPostsData1(uid, u_id, mCurPage1);
                        } else {
                            lvBBslistData = HttpData.loadUserPostsData(uid, mCurPage1);
                        }
                        // The list field is assigned before this message is sent, so the handler
                        // reads the new list.
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                } else {
                    // The counter is raised before the request, so the first load-more asks for
                    // page 2.
                    mCurPage1++;
                    // 加载更多帖子
                    lvBBslistMoreData = HttpData.loadUserPostsData(uid, mCurPage1);

                    mHandler.obtainMessage(2).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * 异步线程传递过来的数据
     *
     * @return 处理帖子数据的Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @Override
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                // Message 1 carries a refreshed first page and message 2 an extra page; both read
                // the list fields rather than the message object.
                super.handleMessage(msg);
                // 加载下拉帖子数据
                switch (msg.what) {
                    case 1:
                        // An empty or null first page shows the headLLy header instead of building
                        // an adapter, and the loading dialog is still dismissed.
                        if (lvBBslistData == null || lvBBslistData.size() <= 0) {
                            stopLoading();
                            headLLy.setVisibility(View.VISIBLE);
                            break;
                        } else {

                            headLLy.setVisibility(View.GONE);
                        }

                        stopLoading();
                        // Each refresh replaces the adapter with a new one over the fresh list,
                        // then ends both the pull-down and the bottom-loading states.
                        bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData);
                        homeList1.setAdapter(bbsListAdapter);
                        homeList1.onDropDownComplete();
                        homeList1.onBottomComplete();

                        break;
                    case 2: // 加载更多帖子数据
                        // A non-empty extra page is appended to the existing adapter. An empty or
                        // null page marks the list as having no more pages and shows the footer
                        // for that state.
                        if (lvBBslistMoreData != null && lvBBslistMoreData.size() > 0) {
                            bbsListAdapter.add(lvBBslistMoreData);
                            bbsListAdapter.notifyDataSetChanged();
                            homeList1.onBottomComplete();
                        } else {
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
        // Each resume is reported to the three analytics agents; onPause reports the matching
        // pause to the same three.
        MobclickAgent.onResume(this);
        StatService.onResume(mContext);
        TCAgent.onResume(PersonCenterActivity595.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(mContext);
        TCAgent.onPause(PersonCenterActivity595.this);
    }

}
