/*
 * Shows a paged list of diary posts filtered by a category and a sort order, and opens a post's
 * detail screen on tap. onCreate binds views, fetches the category list into a side list plus a
 * sub-category fragment, and starts the first page load. Choosing a sub-category or a sort option
 * updates partId or sortStr and calls onreshData, which restarts from page 1. Each page is fetched
 * on a worker thread by HttpData.loadMoreRijiData and handed back through mHandler on the main
 * thread, where mLoadGen discards replies from superseded refreshes. initpop keeps the two tab
 * headers in step with whether the category panel or the sort popup is open.
 */
package com.oblanex.activity;
import com.module.home.view.LoadingProgress;

import com.module.commonview.activity.BBsDetailActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.activity.interfaces.Project2ListSelectListener;
import com.oblanex.adpter.BBsListAdapter;
import com.oblanex.adpter.MyAdapter8;
import com.oblanex.adpter.TaoPopAdapter;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.entity.GroupDiscData;
import com.oblanex.entity.TaoPopItemData;
import com.oblanex.entity.TaoPopItemIv;
import com.oblanex.entity.TaoPopItemIvData;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

public class LookRijiActivity extends FragmentActivity {

    private final String TAG = "LookRijiActivity";

    private TextView titleTv;
    private ImageView partIv, sortIv;
    /**
     * Built once in findView; its item listener and the dismiss listener set in setListner read
     * and write this activity's fields.
     */
    SortPopupwindows sortPop;
    private TextView partTv, sortTv;
    private DropDownListView mlist;
    private RelativeLayout partRly, sortRly, otherRly;
    private LinearLayout partSearchLy, nodataTv;
    private ListView partlist;



    /**
     * Page last requested; load-more increments it before its request is sent, and every refresh
     * path resets it to 1.
     */
    private int mCurPage = 1;
    // Bumped on every refresh; replies tagged with an older value are dropped.
    private int mLoadGen = 0;
    /**
     * Rows of the first page; set to null when a refresh starts and replaced by the reply, which
     * is why the row click handler checks for null.
     */
    private List<BBsListData550> lvHotIssueData = new ArrayList<>();
    private List<BBsListData550> lvHotIssueMoreData = new ArrayList<>();
    private BBsListAdapter hotAdpter;
    private Handler mHandler;

    private RelativeLayout backRly;
    /**
     * partId is the selected sub-category sent with each page request and passed to the fragment
     * as z_id; p_partId is the selected top-level category, used to restore the side list's
     * position after a reload.
     */
    private String partId = "0", p_partId = "0";
    private List<TaoPopItemIvData> lvGroupData = new ArrayList<>();
    private List<TaoPopItemData> lvSortData = new ArrayList<>();

    private Context mContex;
    private TaoPopAdapter mSort2Adapter;
    /**
     * Sort id sent with each request, taken from the popup items "1", "2" or "3"; sort_po is the
     * matching row index the popup adapter highlights.
     */
    private String sortStr = "1";
    private int sort_po = 0;
    private String partName;
    private MyAdapter8 adapter;
    private String type = "1";
    private ProjectDetailListFragment mFragment;

    public Dialog dialog = null;
    /**
     * Static, so every instance of this activity shares it; loadPartList resets it to 0 before
     * matching p_partId.
     */
    public static int mPosition;// 选中的分类位置
  @Override
    protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);

        // Order matters: findView binds views and builds sortPop before initList and setListner
        // use them, and initList creates mHandler before its first load posts a reply.
        setContentView(R.layout.acty_look_riji);

        mContex = this;

        findView();
        initList();
        setListner();
    }

    //加载提示
    public void startLoading() {
        // One dialog is reused across loads; it is shown only when the device is not on Wi-Fi,
        // while stopLoading dismisses it in every case.
        if (dialog == null) {
            dialog = new LoadingProgress(this, R.style.MyDialog);
        }
        if(!SystemTool.isWiFi(mContex)){
            dialog.show();
        }

    }

    //停止加载提示
    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    void findView() {
        titleTv = findViewById(R.id.title_name);
        backRly = findViewById(R.id.title_bar_rly);

        mlist = findViewById(R.id.my_doc_list_view);

        partRly = findViewById(R.id.project_part_pop_rly1);
        sortRly = findViewById(R.id.project_sort_pop_rly);

        partTv = findViewById(R.id.project_part_pop_tv);
        sortTv = findViewById(R.id.project_sort_pop_tv);

        partIv = findViewById(R.id.project_part_pop_iv);
        sortIv = findViewById(R.id.project_sort_pop_iv);

        otherRly = findViewById(R.id.ly_content_ly1);
        partSearchLy = findViewById(R.id.part_search_ly);
        partlist = findViewById(R.id.pop_project_listview);
        nodataTv = findViewById(R.id.my_collect_post_tv_nodata);


        // Created after partRly is bound, because setListner and initpop dereference sortPop.
        sortPop = new SortPopupwindows(mContex, partRly);

        titleTv.setText("看日记");

        // Fetches categories at startup so the category panel is filled before it is first opened.
        loadPartList();

    }

    void setListner() {
        // 选择分类和排序
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                initpop();
            }
        });

        sortRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening the sort chooser hides the category panel so only one chooser is
                // visible; initpop then recolors both headers from the new state.
                partSearchLy.setVisibility(View.GONE);
                if (sortPop.isShowing()) {
                    sortPop.dismiss();
                } else {
                    sortPop.showAsDropDown(partRly, 0, 0);
                }

                initpop();
            }
        });

        otherRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                partSearchLy.setVisibility(View.GONE);
                initpop();
            }
        });

        partRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap refetches the categories and rebuilds the sub-category fragment, then
                // toggles the panel.
                loadPartList();

                if (partSearchLy.getVisibility() == View.GONE) {
                    partSearchLy.setVisibility(View.VISIBLE);
                } else {
                    partSearchLy.setVisibility(View.GONE);
                }

                initpop();
            }

        });

        // 返回键
        backRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    void initpop() {

        // Each header is colored from the actual view state, not from a flag. Example: after
        // tapping the sort tab the panel is GONE and the popup is showing, so only the sort header
        // gets #E95165 and red_tao_tab while the category header gets the other pair.
        if (partSearchLy.getVisibility() == View.VISIBLE) {
            partTv.setTextColor(Color.parseColor("#E95165"));
            partIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            partTv.setTextColor(Color.parseColor("#414141"));
            partIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }

        if (sortPop.isShowing()) {
            sortTv.setTextColor(Color.parseColor("#E95165"));
            sortIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            sortTv.setTextColor(Color.parseColor("#414141"));
            sortIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }

    }

    // 加载左侧分类数据
    void loadPartList() {
        // Reset before the fetch, so if no returned id equals p_partId the first category stays
        // selected.
        mPosition = 0;
        KJHttp kjh = new KJHttp();

        String URL = "https://api.example/V617/tao/parts/flag/3/" + Utils.getTokenStr();
        kjh.get(URL, new StringCallBack() {
            @Override
            public void onSuccess(String t) {

                // Only code "1" counts as success; any other code shows the server's message as a
                // toast.
                if (t != null && t.length() > 1) {
                    String code = JSONUtil.resolveJson(t, "code");
                    String message = JSONUtil.resolveJson(t, "message");
                    if (code.equals("1")) {
                        TaoPopItemIv taopop = new TaoPopItemIv();
                        taopop = JSONUtil.TransformProjectPop(t);
                        lvGroupData = taopop.getData();

                        // Finds the index of p_partId, and the last matching entry wins. Example:
                        // with ids ["5", "8", "12"] and p_partId "8", mPosition becomes 1.
                        for (int i = 0; i <lvGroupData.size() ; i++) {
                            if(p_partId .equals(lvGroupData.get(i).get_id())){
                                mPosition = i;
                            }
                        }

                        // Expects at least one category, since get(mPosition) reads index 0 even
                        // when nothing matched.
                        adapter = new MyAdapter8(LookRijiActivity.this, lvGroupData);
                        partlist.setAdapter(adapter);

                        // A fresh fragment per load shows the sub-categories of the chosen
                        // top-level id; z_id carries the current partId, and the listener routes
                        // the user's pick back to NMProject2ListSelectListener.
                        mFragment = new ProjectDetailListFragment();

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        mFragment.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());
                        transaction.replace(R.id.pop_fragment_container2, mFragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", lvGroupData.get(mPosition).get_id());
                        bundle.putString("z_id", partId);
                        mFragment.setArguments(bundle);
                        // commitAllowingStateLoss lets the replace go through even when the HTTP
                        // reply arrives after the activity saved its state, where commit would
                        // throw.
                        transaction.commitAllowingStateLoss();


                    } else {
                        ViewInject.toast(message);
                    }

                }
            }
        });

        // Set again on each loadPartList call; setOnItemClickListener replaces the previous
        // listener, so only one is active.
        partlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Records the tapped top-level category so later reloads restore it, then swaps in
                // a fragment for its sub-categories; partId stays unchanged until a sub-category
                // is chosen.
                mPosition = arg2;
                p_partId = lvGroupData.get(arg2).get_id();
                adapter = new MyAdapter8(LookRijiActivity.this, lvGroupData);
                partlist.setAdapter(adapter);
                partlist.setSelection(arg2);
                adapter.notifyDataSetChanged();
                mFragment = new ProjectDetailListFragment();

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                mFragment.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());
                transaction.replace(R.id.pop_fragment_container2, mFragment);
                Bundle bundle = new Bundle();
                bundle.putString("id", lvGroupData.get(arg2).get_id());
                bundle.putString("z_id", partId);
                mFragment.setArguments(bundle);
                transaction.commitAllowingStateLoss();
            }
        });


    }

    /**
     * Restarts from page 1 with the current partId and sortStr, the same steps as the pull-down
     * handler; nulling the lists first makes row taps do nothing until the new page arrives.
     */
    void onreshData() {

        lvHotIssueData = null;
        lvHotIssueMoreData = null;
        mCurPage = 1;
        startLoading();
        lodHotIssueData(true);

        mlist.setHasMore(true);
    }

    // ListView,下拉刷新和加载更多
    void initList() {
        // Must run before the first lodHotIssueData because the worker thread posts to mHandler;
        // creating it here on the main thread makes handleMessage run on the UI thread.
        mHandler = getHandler();

        startLoading();
        lodHotIssueData(true);

        // 下拉刷新
        mlist.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

            @Override
            public void onDropDown() {
                lvHotIssueData = null;
                lvHotIssueMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHotIssueData(true);

                mlist.setHasMore(true);
            }
        });

        // 加载更多
        mlist.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Load-more keeps mLoadGen unchanged, so a refresh started meanwhile makes this
                // reply stale.
                lodHotIssueData(false);
            }
        });

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos, long id) {
                // The null check covers the window after a refresh nulls the list and before its
                // reply arrives.
                if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
                    String url = lvHotIssueData.get(pos).getUrl();
                    String qid = lvHotIssueData.get(pos).getQ_id();
                    Intent it2 = new Intent();
                    it2.putExtra("url", url);
                    it2.putExtra("qid", qid);
                    it2.setClass(mContex, BBsDetailActivity.class);
                    startActivity(it2);
                }
            }
        });
    }

    // 加载网络数据
    void lodHotIssueData(final boolean isDonwn) {
        // A refresh starts a new generation; load-more keeps the generation and asks for the next
        // page. Example: generation 3 showing page 2, the user scrolls down (page 3 sent tagged 3)
        // then pulls to refresh (generation 4, page 1); the page-3 reply arrives with arg1 3 and
        // is dropped.
        if (isDonwn) {
            mLoadGen++;
        } else {
            mCurPage = mCurPage + 1;
        }
        // Parameters are copied on the main thread so a later sort or category change cannot alter
        // a request already in flight, and the reply carries the generation it was made for.
        final int gen = mLoadGen;
        final int page = mCurPage;
        final String fPartId = partId;
        final String fSort = sortStr;
        final String fType = type;
        new Thread(new Runnable() {
            public void run() {
                if (isDonwn) {
                    // A refresh fetches only when page is 1, which every shown refresh path sets
                    // first; with any other page no message is posted.
                    if (page == 1) {

                        List<BBsListData550> data = HttpData.loadMoreRijiData(fPartId, page, fSort, fType);

                        // what 1 marks a refresh result, arg1 carries its generation and obj the
                        // list, which may be null or empty.
                        mHandler.obtainMessage(1, gen, 0, data).sendToTarget();
                    }
                } else {
                    List<BBsListData550> more = HttpData.loadMoreRijiData(fPartId, page, fSort, fType);
                    mHandler.obtainMessage(2, gen, 0, more).sendToTarget();
                }

            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 下拉刷新
                    case 1:
                        // Stale refresh replies are ignored, leaving the newer request's dialog
                        // and rows untouched.
                        if (msg.arg1 != mLoadGen) {
                            break;
                        }
                        lvHotIssueData = (List<BBsListData550>) msg.obj;
                        if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
                            nodataTv.setVisibility(View.GONE);
                            mlist.setVisibility(View.VISIBLE);
                            stopLoading();

                            // A new adapter replaces the old rows instead of appending, so a
                            // refresh never mixes pages.
                            hotAdpter = new BBsListAdapter(LookRijiActivity.this, lvHotIssueData);
                            mlist.setAdapter(hotAdpter);

                            // Stamps the pull-down header with the current time as month-day
                            // hours:minutes:seconds.
                            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
                            mlist.onDropDownComplete(getString(R.string.update_at) + format.format(new Date()));
                            mlist.onBottomComplete();
                        } else {
                            // A null or empty first page hides the list and shows the no-data
                            // view.
                            stopLoading();
                            nodataTv.setVisibility(View.VISIBLE);
                            mlist.setVisibility(View.GONE);
                        }
                        break;

                    // 加载更多
                    case 2:
                        if (msg.arg1 != mLoadGen) {
                            break;
                        }
                        // Appended to the existing adapter, which a previous successful case 1
                        // reply created.
                        lvHotIssueMoreData = (List<BBsListData550>) msg.obj;

                        if (lvHotIssueMoreData != null && lvHotIssueMoreData.size() > 0) {
                            hotAdpter.add(lvHotIssueMoreData);
                            hotAdpter.notifyDataSetChanged();

                            mlist.onBottomComplete();
                        } else {
                            // A null or empty batch marks the list as having no more pages and
                            // keeps the footer shown.
                            mlist.setHasMore(false);
                            mlist.setShowFooterWhenNoMore(true);
                            mlist.onBottomComplete();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    // 日记排序弹窗
    public class SortPopupwindows extends PopupWindow {

        public SortPopupwindows(Context mContext, View v) {

            View view = View.inflate(mContext, R.layout.pop_tao_zx_project, null);

            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            // Full-screen, focusable and outside-touchable with a background set, so an outside
            // touch or back press dismisses it and fires the dismiss listener set in setListner.
            setWidth(LayoutParams.FILL_PARENT);
            setHeight(LayoutParams.FILL_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();

            ListView prlist1 = view.findViewById(R.id.pop_list_tao_project_list);
            RelativeLayout otherRly1 = view.findViewById(R.id.ly_content_ly1);
            RelativeLayout otherRly2 = view.findViewById(R.id.ly_content_ly2);

            // The two areas around the list act as close regions; taps that
            // Utils.isFastDoubleClick flags as rapid repeats are ignored.
            otherRly1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick()) {

                    } else {
                        sortPop.dismiss();
                        initpop();
                    }

                }
            });

            otherRly2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick()) {

                    } else {
                        sortPop.dismiss();
                        initpop();
                    }

                }
            });

            // Sort options are built in code; each id becomes sortStr in the request and each name
            // is shown in the sort header.
            TaoPopItemData item1 = new TaoPopItemData();

            item1.set_id("1");
            item1.setName("最新日记");

            TaoPopItemData item2 = new TaoPopItemData();

            item2.set_id("2");
            item2.setName("最新回复");

            TaoPopItemData item3 = new TaoPopItemData();

            item3.set_id("3");
            item3.setName("精华日记");

            // Appended to the activity's lvSortData; the popup is constructed once in findView, so
            // the list holds these three items.
            lvSortData.add(item1);
            lvSortData.add(item2);
            lvSortData.add(item3);

            // sort_po starts at 0, matching the default sortStr "1".
            mSort2Adapter = new TaoPopAdapter(mContex, lvSortData, sort_po);

            prlist1.setAdapter(mSort2Adapter);

            // 选择排序的监听
            prlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                    // The choice is saved before onreshData so the refresh snapshot uses the new
                    // sort; the adapter is rebuilt afterwards so the highlight moves to the chosen
                    // row.
                    sortStr = lvSortData.get(arg2).get_id();
                    sort_po = arg2;
                    sortTv.setText(lvSortData.get(arg2).getName());
                    sortPop.dismiss();
                    initpop();
                    onreshData();

                    mSort2Adapter = new TaoPopAdapter(mContex, lvSortData, sort_po);
                    prlist1.setAdapter(mSort2Adapter);

                }
            });

        }

    }

    /**
     * Receives the sub-category picked in ProjectDetailListFragment.
     */
    class NMProject2ListSelectListener implements Project2ListSelectListener {

        @Override
        public void getValue( GroupDiscData projectItem) {

            // Closes the panel, shows the chosen name in the category header and reloads from page
            // 1 with the new partId; p_partId keeps the value set by the side list tap.
            partSearchLy.setVisibility(View.GONE);
            partName = projectItem.getCate_name();
            partId = projectItem.get_id();
            partTv.setText(partName);

            initpop();

            onreshData();

        }

    }


    /**
     * Resume and pause are forwarded to each of the three analytics agents, keeping each agent's
     * calls paired with onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }
}
