/*
 * Shows a community post list under a horizontal strip of featured topics, with a category filter.
 * onCreate reads the screen size, then initList adds two header views and starts three requests:
 * the first page of posts, the topic strip and the category list. It also wires pull-to-refresh,
 * load-more, row clicks and scrolling. Post pages are fetched on a worker thread that stores the
 * result in a field and posts a message to mHandler, which fills or extends the list adapter on
 * the UI thread. Three filter bars (one in the list header, a pinned one shown while scrolled, and
 * the _h one) each open their own SortPopupwindows, and picking a category reloads the list from
 * page 1 for that category.
 */
package com.module.community.controller.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.commonview.activity.TaoDetailActivity591;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.controller.adapter.DocTalkSxAdapter;
import com.module.community.controller.adapter.ZhuanTiAdapter;
import com.module.community.model.api.HomeTopDataApi;
import com.module.community.model.api.PartListApi;
import com.module.community.model.bean.BBsListData550;
import com.module.community.model.bean.ZhuanTi;
import com.module.doctor.controller.activity.WriteQuestionActivity;
import com.module.doctor.model.bean.DocTalkZT;
import com.module.doctor.model.bean.TaoPopItemIvData;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.module.other.netWork.httpURLConnection.HttpData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView2;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class DocTalkActivity extends BaseActivity {

    @BindView(id = R.id.content_all_ly)
    private LinearLayout allcontent;

    @BindView(id = R.id.wan_beautiful_web_back, click = true)
    private RelativeLayout back;

    /**
     * Pull-to-refresh list with a load-more footer; the two inflated headers sit above the post
     * rows.
     */
    @BindView(id = R.id.homepage_bbs_list_view)
    private DropDownListView2 homeList;
    /**
     * Made visible when the first page comes back null or empty, and hidden again once a page has
     * rows.
     */
    @BindView(id = R.id.nodata_ly_)
    private LinearLayout nodataDocLy;

    /**
     * Ask-a-question button; it opens the composer only when a user id is stored, otherwise the
     * login screen.
     */
    @BindView(id = R.id.tao_web_share_rly111, click = true)
    private RelativeLayout tiwenBt;

    private GridView postGrid;
    private BBsListAdapter bbsListAdapter;
    private HorizontalScrollView postHv;
    private View headView;
    private int windowsWight;
    private int windowsHeight;
    private Context mContext;
    private final String TAG = "DocTalkActivity";
    /**
     * Pixel size of the dp1 dimension, the unit used to derive the topic column width.
     */
    private float dp;
    /**
     * Created in initList on the UI thread, so its messages are handled there; worker threads only
     * post codes 1 and 2 to it.
     */
    private Handler mHandler;
    /**
     * One-based page counter. Only lodHomeTaoData advances it, on the UI thread. Pull-down and a
     * filter pick reset it to 1.
     */
    private int mCurPage = 1;
    /**
     * First page of posts. The worker thread writes it, and the handler reads it on message 1; row
     * clicks use it to map a tapped row to a post.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    /**
     * Holds only the most recent extra page, which the handler appends to the adapter on message
     * 2.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();
    private DocTalkZT docZt = new DocTalkZT();
    private List<ZhuanTi> ztlist = new ArrayList<>();
    private ZhuanTiAdapter postAdapter;
    private RelativeLayout xunTingRly;

    private View headSXView;
    /**
     * First visible position at the last scroll stop; isFirst is true while that position is 0 or
     * 1.
     */
    private int ListPos = 1;
    private boolean isFirst = true;

    private LinearLayout sxLy;
    private ImageView sxIv;
    private TextView sxTv;
    private SortPopupwindows sortPop;
    private List<TaoPopItemIvData> lvGroupData = new ArrayList<>();
    private DocTalkSxAdapter docTalkAdapter;
    public Dialog dialog = null;
    /**
     * Index of the last picked category, reset to 0 each time the category list loads.
     */
    public static int mPosition;
    /**
     * Category id sent with every page request; it stays "0" until a category is picked in a
     * popup.
     */
    private String partId = "0";

    @BindView(id = R.id.doc_talk_sx_ly_)
    private LinearLayout sxLy_;
    @BindView(id = R.id.doc_talk_sx_tv_)
    private TextView sxTv_;
    @BindView(id = R.id.doc_talk_sx_iv_)
    private ImageView sxIv_;
    @BindView(id = R.id.doc_talk_xuanting_rly_)
    private RelativeLayout xunTingRly_;
    private SortPopupwindows sortPop_;

    @BindView(id = R.id.noScrollgridview4_h)
    private GridView postGrid_h;

    @BindView(id = R.id.selectimg_horizontalScrollView4_h)
    private HorizontalScrollView postHv_h;

    //doc_talk_sx_ly_h
    @BindView(id = R.id.doc_talk_sx_ly_h)
    private LinearLayout sxLy_h;
    //doc_talk_sx_tv_h
    @BindView(id = R.id.doc_talk_sx_tv_h)
    private TextView sxTv_h;
    //doc_talk_xuanting_rly_h
    @BindView(id = R.id.doc_talk_xuanting_rly_h)
    private RelativeLayout xunTingRly_h;
    private SortPopupwindows sortPop_h;


    @Override
    public void setRootView() {
        // The layout must contain every id named by the BindView fields, including the pinned
        // filter bar and the _h strip and bar.
        setContentView(R.layout.acty_doc_talk);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        windowsHeight = metric.heightPixels; // 屏幕高度（像素）
        windowsWight = metric.widthPixels;  // 屏幕宽度（像素）

        // Runs after mContext is set, because its requests and adapters use it.
        initList();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocTalkActivity.this.finish();
            }
        });


        tiwenBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A non-empty stored "id" counts as signed in; an empty or missing one (default
                // "") sends the user to login instead.
                String uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {
                    Intent it1 = new Intent();
                    it1.putExtra("userid", "0");
                    it1.putExtra("cateid", "0");
                    it1.setClass(mContext, WriteQuestionActivity.class);
                    startActivity(it1);
                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);      //统计时长
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @SuppressLint("InflateParams")
    void initList() {
        // The handler must exist before lodHomeTaoData starts its thread, since that thread posts
        // to it.
        mHandler = getHandler();
        lodHomeTaoData(true);
        LayoutInflater mInflater = getLayoutInflater();

        // The null checks keep the headers from being added a second time if initList runs again.
        if (headView == null) {
            headView = mInflater.inflate(R.layout.head_doc_talk, null);

            homeList.addHeaderView(headView);
        }

        if (headSXView == null) {
            headSXView = mInflater.inflate(R.layout.headview_doctalk, null);
            homeList.addHeaderView(headSXView);
        }


        // These lookups need the headers inflated above. postGrid is only sized later, inside the
        // loadHomeTopData callback.
        postHv = headView.findViewById(R.id.selectimg_horizontalScrollView4);
        dp = getResources().getDimension(R.dimen.dp1);
        postGrid = headView.findViewById(R.id.noScrollgridview4);
        postGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        postGrid_h.setSelector(new ColorDrawable(Color.TRANSPARENT));


        xunTingRly = headSXView.findViewById(R.id.doc_talk_xuanting_rly);
        sxLy = headSXView.findViewById(R.id.doc_talk_sx_ly);
        sxTv = headSXView.findViewById(R.id.doc_talk_sx_tv);
        sxIv = headSXView.findViewById(R.id.doc_talk_sx_iv);


        // Their callbacks touch postGrid and the sx views found above, so the requests start only
        // after those lookups.
        loadHomeTopData();
        loadPartList();


        // 下拉刷新事件
        homeList.setOnDropDownListener(new DropDownListView2.OnDropDownListener2() {

            @Override
            public void onDropDown() {
                // Refresh drops both post lists and restarts at page 1. Until the new page arrives
                // the handler treats a null list as no data.
                loadHomeTopData();
                lvBBslistData = null;
                lvBBslistMoreData = null;
                mCurPage = 1;
                lodHomeTaoData(true);
                homeList.setHasMore(true); // 恢复上拉状态
            }
        });

        // 上拉加载更多事件
        homeList.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Advances the page counter and fetches the next page into lvBBslistMoreData.
                lodHomeTaoData(false); // 底部加载更多
            }
        });

        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressWarnings("unused")
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {


                // Positions below 3 are ignored, and position 3 maps to lvBBslistData index 0; for
                // example, a tap at position 5 opens index 2. Positions at or past
                // lvBBslistData.size() are ignored too.
                if (arg2 - 3 >= 0 && lvBBslistData != null && arg2 - 3 < lvBBslistData.size()) {
                    String url = lvBBslistData.get(arg2 - 3).getUrl();
                    String qid = lvBBslistData.get(arg2 - 3).getQ_id();

                    Intent it2 = new Intent();
                    it2.putExtra("url", url);
                    it2.putExtra("qid", qid);
                    it2.setClass(mContext, BBsDetailActivity.class);
                    startActivity(it2);

                }

            }
        });

        homeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only an idle state is recorded, so mid-fling positions don't change ListPos or
                // isFirst.
                if (SCROLL_STATE_IDLE == scrollState) {
                    // 记录停止滚动时第一个可见条目的位置

                    ListPos = homeList.getFirstVisiblePosition();
                    if (ListPos > 1) {
                        isFirst = false;
                    } else {
                        isFirst = true;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The pinned bar xunTingRly_ shows once the first visible row index is 2 or more
                // and hides otherwise. That way it stands in for the header's filter bar after
                // that bar has scrolled away.
                if (firstVisibleItem >= 2) {
                    xunTingRly_.setVisibility(View.VISIBLE);
                } else {
                    xunTingRly_.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Fetches the featured topics and builds both topic strips from the same result.
     */
    void loadHomeTopData() {
        Map<String, String> params = new HashMap<>();
        HomeTopDataApi api = new HomeTopDataApi();
        api.getCallBack(mContext, params, new BaseCallBackListener<List<ZhuanTi>>() {
            @Override
            public void onSuccess(List<ZhuanTi> ztData) {
                // The new list replaces ztlist, which both strips' click handlers read by
                // position.
                ztlist = ztData;
                postAdapter = new ZhuanTiAdapter(mContext, ztlist);
                int size1 = ztlist.size();

                ViewGroup.LayoutParams params1 = postGrid.getLayoutParams(); // 获取GridView控件的布局参数
                // Each column is dp*10.8 cut to an int, and the grid is one row of size1 columns.
                // For example, a dp of 3.0 gives 32 px columns (32.4 truncated), and 5 topics give
                // a 160 px wide grid.
                int width1 = size1 * (int) (dp * 10.8F);
                params1.width = width1;// 设置GridView控件的宽度值
                postGrid.setLayoutParams(params1);
                postGrid.setColumnWidth((int) (dp * 10.8F));
                postGrid.setStretchMode(GridView.NO_STRETCH);
                postGrid.setNumColumns(size1);
                postGrid.setBackgroundColor(Color.TRANSPARENT);
                postGrid.setAdapter(postAdapter);
                postGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                        // Routing by type: "1" opens the post detail with link and id, "1000" the
                        // topic web page, "999" the slide web page with share title and picture,
                        // and "" the detail activity with the item id. Any other type does
                        // nothing.
                        if (ztlist.get(position).getType().equals("1")) {
                            String id = ztlist.get(position).get_id();
                            String url = ztlist.get(position).getLink();

                            Intent it2 = new Intent();
                            it2.putExtra("url", url);
                            it2.putExtra("qid", id);
                            it2.setClass(mContext, BBsDetailActivity.class);
                            startActivity(it2);

                        } else if (ztlist.get(position).getType().equals("1000")) {
                            String url = ztlist.get(position).getLink();
                            String title = ztlist.get(position).getTitle();
                            String ztid = ztlist.get(position).get_id();

                            Intent it1 = new Intent();
                            it1.setClass(mContext, ZhuanTiWebActivity.class);
                            it1.putExtra("url", url);
                            it1.putExtra("title", title);
                            it1.putExtra("ztid", ztid);
                            startActivity(it1);
                        } else if (ztlist.get(position).getType().equals("999")) {
                            String url = ztlist.get(position).getLink();
                            String shareTitle = ztlist.get(position).getTitle();
                            String sharePic = ztlist.get(position).getImg();

                            Intent it1 = new Intent();
                            it1.setClass(mContext, SlidePicTitieWebActivity.class);
                            it1.putExtra("shareTitle", shareTitle);
                            it1.putExtra("sharePic", sharePic);
                            it1.putExtra("url", url);
                            startActivity(it1);

                        } else if (ztlist.get(position).getType().equals("")) {
                            String id = ztlist.get(position).get_id();

                            Intent it1 = new Intent();
                            it1.putExtra("id", id);
                            it1.putExtra("source", "12");
                            it1.putExtra("objid", "0");
                            it1.setClass(mContext, TaoDetailActivity591.class);
                            startActivity(it1);
                        }
                    }
                });


                // Same sizing and routing for the _h strip, which shares postAdapter and ztlist
                // with the header strip.
                ViewGroup.LayoutParams params2 = postGrid_h.getLayoutParams(); // 获取GridView控件的布局参数
                int width1_h = size1 * (int) (dp * 10.8F);
                params2.width = width1_h;// 设置GridView控件的宽度值
                postGrid_h.setLayoutParams(params2);
                postGrid_h.setColumnWidth((int) (dp * 10.8F));
                postGrid_h.setStretchMode(GridView.NO_STRETCH);
                postGrid_h.setNumColumns(size1);
                postGrid_h.setBackgroundColor(Color.TRANSPARENT);
                postGrid_h.setAdapter(postAdapter);
                postGrid_h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                        if (ztlist.get(position).getType().equals("1")) {
                            String id = ztlist.get(position).get_id();
                            String url = ztlist.get(position).getLink();

                            Intent it2 = new Intent();
                            it2.putExtra("url", url);
                            it2.putExtra("qid", id);
                            it2.setClass(mContext, BBsDetailActivity.class);
                            startActivity(it2);

                        } else if (ztlist.get(position).getType().equals("1000")) {
                            String url = ztlist.get(position).getLink();
                            String title = ztlist.get(position).getTitle();
                            String ztid = ztlist.get(position).get_id();

                            Intent it1 = new Intent();
                            it1.setClass(mContext, ZhuanTiWebActivity.class);
                            it1.putExtra("url", url);
                            it1.putExtra("title", title);
                            it1.putExtra("ztid", ztid);
                            startActivity(it1);
                        } else if (ztlist.get(position).getType().equals("999")) {
                            String url = ztlist.get(position).getLink();
                            String shareTitle = ztlist.get(position).getTitle();
                            String sharePic = ztlist.get(position).getImg();

                            Intent it1 = new Intent();
                            it1.setClass(mContext, SlidePicTitieWebActivity.class);
                            it1.putExtra("shareTitle", shareTitle);
                            it1.putExtra("sharePic", sharePic);
                            it1.putExtra("url", url);
                            startActivity(it1);

                        } else if (ztlist.get(position).getType().equals("")) {
                            String id = ztlist.get(position).get_id();

                            Intent it1 = new Intent();
                            it1.putExtra("id", id);
                            it1.putExtra("source", "12");
                            it1.putExtra("objid", "0");
                            it1.setClass(mContext, TaoDetailActivity591.class);
                            startActivity(it1);
                        }
                    }
                });
            }
        });

    }

    /**
     * Fetches the category list with flag "3". On success it builds the shared adapter and one
     * popup per filter bar.
     */
    void loadPartList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("flag", "3");

        PartListApi api = new PartListApi();
        api.getCallBack(mContext, maps, new BaseCallBackListener<List<TaoPopItemIvData>>() {
            @Override
            public void onSuccess(List<TaoPopItemIvData> partData) {
                if (partData != null) {
                    lvGroupData = partData;
                    // A fresh list starts with the first category as the recorded pick.
                    mPosition = 0;
                    docTalkAdapter = new DocTalkSxAdapter(mContext, lvGroupData);


                    // The popups must be built after docTalkAdapter, because each constructor
                    // hands the adapter to its list. Each successful load therefore creates three
                    // new popups.
                    sortPop = new SortPopupwindows(DocTalkActivity.this, xunTingRly);
                    sortPop_ = new SortPopupwindows(DocTalkActivity.this, xunTingRly_);
                    sortPop_h = new SortPopupwindows(DocTalkActivity.this, xunTingRly_h);

                    // The listeners are attached only here, so tapping a filter bar does nothing
                    // until categories have loaded.
                    sxLy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sortPop.showAsDropDown(xunTingRly, 0, 0);
                        }
                    });

                    sxLy_.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sortPop_.showAsDropDown(xunTingRly_, 0, 0);
                        }
                    });
                    sxLy_h.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sortPop_h.showAsDropDown(xunTingRly_h, 0, 0);
                        }
                    });
                } else {
                    // On a null response only a toast is shown, and any earlier popups and
                    // listeners stay in place.
                    ViewInject.toast("请求错误");
                }
            }
        });


    }

    /**
     * With true, it fetches page 1 into lvBBslistData and sends message 1. With false, it bumps
     * the counter first, fetches that page into lvBBslistMoreData and sends message 2. The page is
     * captured before the thread starts, so a later reset doesn't change an in-flight request. For
     * example, after the first page, two load-mores fetch pages 2 and 3, and a pull-down goes back
     * to 1.
     */
    void lodHomeTaoData(final boolean isDonwn) {

        if (!isDonwn) {
            mCurPage = mCurPage + 1;
        }
        final int page = mCurPage;

        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isDonwn) {
                    // A true call made while the counter isn't 1 fetches nothing and sends no
                    // message, which is why callers reset the counter to 1 first.
                    if (page == 1) {
                        lvBBslistData = HttpData.loadDocTalkBBsData(partId, page);
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                } else {
                    lvBBslistMoreData = HttpData.loadDocTalkBBsData(partId, page);
                    mHandler.obtainMessage(2).sendToTarget();
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Each first-page result builds a new adapter, replacing whatever rows the
                        // list showed before.
                        if (lvBBslistData != null && lvBBslistData.size() > 0) {
                            nodataDocLy.setVisibility(View.GONE);

                            bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData);
                            homeList.setAdapter(bbsListAdapter);

                        } else {
                            nodataDocLy.setVisibility(View.VISIBLE);
                            ViewInject.toast("没有找到相应内容");
                        }

                        // Either way the pull-down and the footer end. The "updated at" label
                        // shows month-day and 24-hour time.
                        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
                        homeList.onDropDownComplete(getString(R.string.update_at) + format.format(new Date()));
                        homeList.onBottomComplete();

                        break;

                    case 2:


                        // Appends to the adapter built on message 1. A null or empty page turns
                        // load-more off and keeps the footer visible as the end marker.
                        if (lvBBslistMoreData != null && lvBBslistMoreData.size() > 0) {

                            bbsListAdapter.add(lvBBslistMoreData);
                            bbsListAdapter.notifyDataSetChanged();
                            homeList.onBottomComplete();

                        } else {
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
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    /**
     * Full-screen popup listing the categories from docTalkAdapter. It fades in, and each filter
     * bar gets its own instance.
     */
    public class SortPopupwindows extends PopupWindow {

        @SuppressLint("InflateParams")
        public SortPopupwindows(Context mContext, View v) {

            final View view = View.inflate(mContext, R.layout.pop_tao_zx_project, null);

            Animation mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);
            view.startAnimation(mAnimation);

            // 设置弹窗宽高
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);

            // PopupWindow needs a non-null background for the outside-touch and back-key dismissal
            // set below to work on older Android versions.
            setBackgroundDrawable(new BitmapDrawable());

            // 点返回键和其他地方使其消失
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);

            // 刷新状态
            this.update();

            ListView prlist1 = view.findViewById(R.id.pop_list_tao_project_list);
            RelativeLayout otherRly1 = view.findViewById(R.id.ly_content_ly1);
            RelativeLayout layout = view.findViewById(R.id.ly_content_ly2);

            // Tapping the area around the list closes the popup, and Utils.isFastDoubleClick drops
            // rapid repeat taps.
            otherRly1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View arg0) {
                    if (!Utils.isFastDoubleClick()) {
                        dismiss();
                    }

                }
            });

            prlist1.setAdapter(docTalkAdapter);
            prlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A pick sets partId and updates all three bar labels so they agree. It then
                    // reloads from page 1 with load-more re-enabled before closing.
                    mPosition = position;

                    partId = lvGroupData.get(position).get_id();

                    sxTv.setText(lvGroupData.get(position).getName());
                    sxTv_.setText(lvGroupData.get(position).getName());
                    sxTv_h.setText(lvGroupData.get(position).getName());

                    mCurPage = 1;
                    lodHomeTaoData(true);
                    homeList.setHasMore(true); // 恢复上拉状态
                    dismiss();
                }
            });

        }
    }

}
