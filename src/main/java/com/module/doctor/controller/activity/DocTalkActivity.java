/*
 * Shows a paged list of posts under a horizontal strip of topic tiles, with a category filter that
 * narrows the list. onCreate reads the screen size, creates the post API and calls initList.
 * initList adds two list headers, starts the first page load and the topic and category loads, and
 * wires the refresh, load-more, item-click and scroll listeners. lodHomeTaoData stores each reply
 * in lvBBslistData or lvBBslistMoreData and posts message 1 or 2 to the handler from getHandler,
 * which builds or extends the list adapter. The callbacks, the handler and the filter popups all
 * share mCurPage, partId and the two lists, and a category pick resets the page to 1 and reloads.
 */
package com.module.doctor.controller.activity;

import android.annotation.SuppressLint;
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
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.controller.adapter.DocTalkSxAdapter;
import com.module.community.model.api.HomeTopDataApi;
import com.module.community.model.api.PartListApi;
import com.module.community.model.bean.BBsListData550;
import com.module.community.model.bean.ZhuanTi;
import com.module.doctor.controller.api.DocTalkApi;
import com.module.doctor.model.bean.DocTalkZT;
import com.module.doctor.model.bean.TaoPopItemIvData;
import com.module.home.controller.adapter.ZhuanTiAdapter;
import com.module.my.controller.activity.BindingPhoneActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.activity.R;
import com.oblanex.activity.WriteQuestionActivity;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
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

/**
 * 专辑页面
 */
public class DocTalkActivity extends BaseActivity {

    private final String TAG = "DocTalkActivity";
    // 返回
    @BindView(click = true, id = R.id.wan_beautiful_web_back)
    private RelativeLayout back;
    // 我要提问
    @BindView(click = true, id = R.id.tao_web_share_rly111)
    private RelativeLayout tiwenBt;
    /**
     * A pull-to-refresh list with a load-more footer; its refresh, bottom, item and scroll
     * listeners are set in initList.
     */
    @BindView(id = R.id.homepage_bbs_list_view)
    private DropDownListView2 homeList; //listview
    @BindView(id = R.id.nodata_ly_)
    private LinearLayout nodataDocLy;
    private int windowsWight;
    private int windowsHeight;
    /**
     * Inflated once in initList; the null check stops a second call from adding the same header
     * twice.
     */
    private View headView;
    private View headSXView;
    /**
     * A 1-based number for the last page merged into the list; refresh and a category pick reset
     * it to 1, and only a load-more reply raises it.
     */
    private int mCurPage = 1;
    /**
     * Holds the first page from the latest refresh; handler case 1 builds the adapter from it and
     * item clicks index into it.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    private BBsListAdapter bbsListAdapter;

    @BindView(id = R.id.noScrollgridview4_h)
    private GridView postGrid_h;
    /**
     * Holds only the latest extra page, which handler case 2 appends to the adapter.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();
    private GridView postGrid;
    private HorizontalScrollView postHv;
    @BindView(id = R.id.selectimg_horizontalScrollView4_h)
    private HorizontalScrollView postHv_h;
    private ZhuanTiAdapter postAdapter;

    /**
     * One popup per filter bar, each anchored at its own bar; all stay null until loadPartList
     * succeeds, and the bars get their click listeners only then.
     */
    private SortPopupwindows sortPop;
    private SortPopupwindows sortPop_;
    private SortPopupwindows sortPop_h;
    //排序 筛选
    @BindView(id = R.id.doc_talk_sx_ly_)
    private LinearLayout sxLy_;
    //排序 筛选
    @BindView(id = R.id.doc_talk_sx_iv_)
    private ImageView sxIv_;
    //排序 筛选
    @BindView(id = R.id.doc_talk_sx_tv_)
    private TextView sxTv_;

    /**
     * A third filter bar bound from the layout, with its own label and popup, kept in step with
     * the other two.
     */
    @BindView(id = R.id.doc_talk_sx_ly_h)
    private LinearLayout sxLy_h;
    //排序 筛选
    @BindView(id = R.id.doc_talk_sx_tv_h)
    private TextView sxTv_h;

    /**
     * The filter bar inside the second list header, so it scrolls away with the list.
     */
    private LinearLayout sxLy;
    //排序 筛选
    private TextView sxTv;
    //排序 筛选
    private ImageView sxIv;
    /**
     * Built from the category list once it loads, and shared by all three popups.
     */
    private DocTalkSxAdapter docTalkAdapter;

    /**
     * Pixel size of the dp1 dimension, used to size the topic tiles.
     */
    private float dp;
    /**
     * Anchor for sortPop; xunTingRly_ below is the floating copy shown once the list scrolls past
     * the headers.
     */
    private RelativeLayout xunTingRly;
    @BindView(id = R.id.doc_talk_xuanting_rly_)
    private RelativeLayout xunTingRly_;
    @BindView(id = R.id.doc_talk_xuanting_rly_h)
    private RelativeLayout xunTingRly_h;

    private DocTalkActivity mContext;
    /**
     * Index of the selected category; set to 0 when categories load and to the tapped row on each
     * pick, and static, so all instances share it.
     */
    public static int mPosition;
    private DocTalkZT docZt = new DocTalkZT();
    private List<ZhuanTi> ztlist = new ArrayList<>();

    private List<TaoPopItemIvData> lvGroupData = new ArrayList<>();
    /**
     * The category sent with each post request; "0" until the user picks one.
     */
    private String partId = "0";
    private int ListPos = 1;
    private boolean isFirst = true;
    @BindView(id = R.id.content_all_ly)
    private LinearLayout allcontent;
    private Handler mHandler;
    private DocTalkApi docTalkApi;
    /**
     * Reused for every post request; each call overwrites the same three keys before sending.
     */
    private HashMap<String, Object> docTalkMap = new HashMap<>();

    @Override
    public void setRootView() {
        // The @BindView ids in this class refer to views in this layout.
        setContentView(R.layout.acty_doc_talk);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous listeners and API calls can pass the activity as context.
        mContext = this;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowsHeight = dm.heightPixels;
        windowsWight = dm.widthPixels;
        // Must exist before initList, which sends the first post request at once.
        docTalkApi = new DocTalkApi();
        // 初始化页面
        initList();
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //我要提问
        tiwenBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in leads to login; logged in but not bound leads to phone binding;
                // otherwise the question screen opens with cateid "0".
                Utils.getUid();
                if (Utils.isLogin()) {

                    if (Utils.isBind()) {
                        Intent intent = new Intent();
                        intent.putExtra("cateid", "0");
                        intent.setClass(mContext, WriteQuestionActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity605.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the three analytics agents; onPause pauses them again.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    void initList() {

        // Created before the first request, so the reply always has a handler to post its message
        // to.
        mHandler = getHandler();
        // Sends page 1 before the headers exist; the adapter is only set later when message 1 is
        // handled.
        lodHomeTaoData(true);
        LayoutInflater headInflater = getLayoutInflater();
        if (headView == null) {
            headView = headInflater.inflate(R.layout.head_doc_talk, null);
            homeList.addHeaderView(headView);
        }
        if (headSXView == null) {
            headSXView = headInflater.inflate(R.layout.headview_doctalk, null);
            homeList.addHeaderView(headSXView);
        }

        // These views sit in the inflated headers, so they are found here rather than through
        // @BindView.
        postHv = headView.findViewById(R.id.selectimg_horizontalScrollView4);
        dp = this.getResources().getDimension(R.dimen.dp1);

        postGrid = headView.findViewById(R.id.noScrollgridview4);
        postGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        postGrid_h.setSelector(new ColorDrawable(Color.TRANSPARENT));
        xunTingRly = headSXView.findViewById(R.id.doc_talk_xuanting_rly);
        sxLy = headSXView.findViewById(R.id.doc_talk_sx_ly);
        sxTv = headSXView.findViewById(R.id.doc_talk_sx_tv);
        sxIv = headSXView.findViewById(R.id.doc_talk_sx_iv);

        loadHomeTopData();
        loadPartList();

        // A refresh reloads the topic strip, drops both lists, sets the page back to 1, requests
        // page 1 and turns load-more back on; until that reply lands, the null check below ignores
        // item clicks.
        homeList.setOnDropDownListener(new DropDownListView2.OnDropDownListener2() {
            @Override
            public void onDropDown() {
                loadHomeTopData();
                //下拉刷新时，清空列表数据，加载最新的
                lvBBslistData = null;
                lvBBslistMoreData = null;
                mCurPage = 1;

                lodHomeTaoData(true);
                homeList.setHasMore(true);
            }
        });
        // Reaching the bottom asks for the page after mCurPage.
        homeList.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击到了底部
                lodHomeTaoData(false);

            }
        });
        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 减去列表的头部
                position = position - 3;
                // Only the first page is held in lvBBslistData, so this bound also limits which
                // taps open a link.
                if (position >= 0 && lvBBslistData != null && position < lvBBslistData.size()) {
                    //跳转APP 判断
                    String appMurl = lvBBslistData.get(position).getAppmurl();
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(appMurl, "0", "0");
                }
            }
        });
        homeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Updated only when scrolling stops; isFirst is true while the first visible row
                // is 0 or 1.
                if (scrollState == SCROLL_STATE_IDLE) {
                    ListPos = homeList.getFirstVisiblePosition();

                    if (ListPos > 1) {
                        isFirst = false;

                    } else {
                        isFirst = true;
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, final int i, int i1, int i2) {
                // Shows the floating filter bar once row 2 or later is the first visible row, and
                // hides it while either header row is still at the top.
                if (i >= 2) {
                    xunTingRly_.setVisibility(View.VISIBLE);
                } else {
                    xunTingRly_.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 顶部专题标签下的数据
     */
    void loadHomeTopData() {

        // The topic request carries no parameters.
        Map<String, Object> mHashMap = new HashMap<String, Object>();

        HomeTopDataApi homeTopDataApi = new HomeTopDataApi();
        homeTopDataApi.getCallBack(mContext, mHashMap, new BaseCallBackListener<List<ZhuanTi>>() {
            @Override
            public void onSuccess(List<ZhuanTi> docZhuanTis) {
                // Both grids share this adapter and this list, so their taps resolve through the
                // same ztlist.
                ztlist = docZhuanTis;
                postAdapter = new ZhuanTiAdapter(mContext, ztlist);

//        消除gridview边框
                int size = ztlist.size();
                // Each tile is 10.8 dp wide; for example, with a dp of 3 px the length is (int)
                // 32.4 = 32, and 5 topics give a 160 px grid.
                int length = (int) (dp * 10.8F);
                ViewGroup.LayoutParams params = postGrid.getLayoutParams();
                // With the width set to size times the tile width, one column per topic and no
                // stretching, the grid lays all the tiles in a single row that the horizontal
                // scroll view can scroll.
                params.width = length * size;
                postGrid.setLayoutParams(params); // 重点
                postGrid.setColumnWidth(length); // 重点
                postGrid.setStretchMode(GridView.NO_STRETCH);
                postGrid.setNumColumns(size); // 重点
                postGrid.setBackgroundColor(Color.TRANSPARENT);
                postGrid.setAdapter(postAdapter);
                postGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid has no header rows, so the position indexes ztlist directly.
                        String appMurl = ztlist.get(position).getAppmurl();
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(appMurl, "0", "0");
                    }
                });

                //        消除gridview边框
                ViewGroup.LayoutParams params_h = postGrid_h.getLayoutParams();
                params_h.width = length * size;
                postGrid_h.setLayoutParams(params_h); // 重点
                postGrid_h.setColumnWidth(length); // 重点
                postGrid_h.setStretchMode(GridView.NO_STRETCH);
                postGrid_h.setNumColumns(size); // 重点
                postGrid_h.setBackgroundColor(Color.TRANSPARENT);
                postGrid_h.setAdapter(postAdapter);
                postGrid_h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String appMurl = ztlist.get(position).getAppmurl();
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(appMurl, "0", "0");
                    }
                });

            }
        });

    }

    /**
     * 筛选分类分类数据
     */
    void loadPartList() {

        Map<String, Object> mHashMap = new HashMap<String, Object>();
        mHashMap.put("flag", "3");

        PartListApi partListApi = new PartListApi();
        partListApi.getCallBack(mContext, mHashMap, new BaseCallBackListener<List<TaoPopItemIvData>>() {
            @Override
            public void onSuccess(List<TaoPopItemIvData> taoPopItemIvDatas) {
                // A null reply shows an error toast, and the popups are never built, so the filter
                // bars stay inert.
                if (taoPopItemIvDatas != null) {
                    lvGroupData = taoPopItemIvDatas;
                    mPosition = 0;
                    // Must come before the popups, because each popup's constructor sets this
                    // adapter on its list.
                    docTalkAdapter = new DocTalkSxAdapter(mContext, lvGroupData);

                    // Each popup gets its own anchor, so the dropdown opens under the bar that was
                    // tapped.
                    sortPop = new DocTalkActivity.SortPopupwindows(DocTalkActivity.this, xunTingRly);
                    sortPop_ = new DocTalkActivity.SortPopupwindows(DocTalkActivity.this, xunTingRly_);
                    sortPop_h = new DocTalkActivity.SortPopupwindows(DocTalkActivity.this, xunTingRly_h);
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
                    ViewInject.toast("请求错误");
                }
            }
        });

    }


    /**
     * With isDonwn true, the reply replaces the list through message 1, but only if mCurPage is
     * still 1 when the reply arrives. With isDonwn false, mCurPage advances after the reply and
     * the data is appended through message 2. A refresh sends mCurPage; a load sends mCurPage + 1.
     */
    private void lodHomeTaoData(final boolean isDonwn) {
        // Each request sends the fixed id, the current category and the page as a string.
        docTalkMap.put("id","8209");
        docTalkMap.put("partId",partId);
        // For example, with mCurPage at 3, a load-more sends "4" and a refresh sends "3".
        docTalkMap.put("page","" + (isDonwn ? mCurPage : mCurPage + 1));
        docTalkApi.getCallBack(mContext, docTalkMap, new BaseCallBackListener<List<BBsListData550>>() {
            @Override
            public void onSuccess(List<BBsListData550> mlist) {
                if (isDonwn) {
                    // A refresh reply is dropped if a load-more reply arrived first and already
                    // raised mCurPage.
                    if (mCurPage == 1) {
                        lvBBslistData = mlist;
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                } else {
                    // The page advances even when the reply is null or empty; handler case 2 then
                    // turns load-more off.
                    mCurPage = mCurPage + 1;
                    lvBBslistMoreData = mlist;
                    mHandler.obtainMessage(2).sendToTarget();
                }
            }
        });

    }


    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        // A Handler built with no looper posts to the thread that creates it, here the main thread
        // during onCreate, so list updates run on the UI thread.
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // A null or empty first page shows the no-data view and a toast, and
                        // leaves the current adapter in place.
                        // The refresh label takes the current time as month-day and 24-hour time.
                        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
                        if (lvBBslistData != null && lvBBslistData.size() > 0) {
                            nodataDocLy.setVisibility(View.GONE);
                            // A new adapter replaces the old one, so the list shows only this
                            // first page.
                            bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData);
                            homeList.setAdapter(bbsListAdapter);
                            homeList.onDropDownComplete(getString(R.string.update_at)
                                    + format.format(new Date()));
                            // Resets the footer so the next bottom event can fire.
                            homeList.onBottomComplete();
                        } else {
                            nodataDocLy.setVisibility(View.VISIBLE);
                            ViewInject.toast("没有找到相应内容");
                            homeList.onDropDownComplete(getString(R.string.update_at)
                                    + format.format(new Date()));
                        }
                        break;
                    case 2:
                        // A non-empty page is appended to the adapter built in case 1. A null or
                        // empty page turns load-more off and leaves the footer showing that there
                        // is no more.
                        if (lvBBslistMoreData != null) {
                            if (lvBBslistMoreData.size() > 0) {
                                bbsListAdapter.add(lvBBslistMoreData);
                                bbsListAdapter.notifyDataSetChanged();
                                homeList.onBottomComplete();
                            } else {
                                homeList.setHasMore(false);
                                homeList.setShowFooterWhenNoMore(true);
                                homeList.onBottomComplete();
                            }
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

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    /**
     * A full-screen category picker; as an inner class it reads the activity's adapter, category
     * list and labels, and a pick reloads the list.
     */
    public class SortPopupwindows extends PopupWindow {

        public SortPopupwindows(final Context mContext,
                                View parent) {

            View view = View.inflate(mContext, R.layout.pop_tao_zx_project,
                    null);

            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));

            // The background drawable, together with focusable and outside-touchable, lets a touch
            // outside or the back key close the popup.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();

            ListView popList = (ListView) view
                    .findViewById(R.id.pop_list_tao_project_list);


            // Tapping this area closes the popup; a second fast tap is ignored by the double-click
            // check.
            RelativeLayout ly1 = view.findViewById(R.id.ly_content_ly1);

            ly1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick()) {

                    } else {
                        SortPopupwindows.this.dismiss();
                    }
                }
            });


            popList.setAdapter(docTalkAdapter);
            popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView,
                                        final int position, long id) {
                    // The row position indexes lvGroupData directly. All three labels get the
                    // chosen name so the bars match, and the page resets to 1 before the reload,
                    // so the refresh reply passes the page check in lodHomeTaoData.
                    mPosition = position;
                    partId = lvGroupData.get(position).get_id();
                    sxTv.setText(lvGroupData.get(position).getName());
                    sxTv_.setText(lvGroupData.get(position).getName());
                    sxTv_h.setText(lvGroupData.get(position).getName());
                    mCurPage = 1;
                    lodHomeTaoData(true);
                    homeList.setHasMore(true);
                    SortPopupwindows.this.dismiss();
                }
            });

        }
    }

}
