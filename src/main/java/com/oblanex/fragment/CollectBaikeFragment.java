/*
 * Shows the signed-in user's saved encyclopedia entries as a paged list, and lets the user open an
 * entry or remove it from the list. initList shows a loading dialog for the first page and starts
 * lodHotIssueData. That method fetches a page on a new thread and posts message 1 or 2 to a
 * main-thread Handler, which builds or extends the adapter. The page counter mCurPage and the two
 * data lists are shared between that worker thread and the Handler. A long press asks for
 * confirmation, removes the row locally and sends the delete request; a tap opens the detail
 * screen with a built address.
 */
package com.oblanex.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.module.commonview.activity.BaikeFourActivity;
import com.module.home.view.LoadingProgress;
import com.oblanex.activity.R;
import com.oblanex.adpter.BaikeItemAdapter;
import com.oblanex.entity.BaikeItemData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;

public class CollectBaikeFragment extends ListFragment {
    private final String TAG = "CollectBaikeFragment";

    public Dialog dialog = null;

    private Handler mHandler;

    /**
     * Page number of the last requested page. It starts at 1 and grows only on bottom loads, so
     * while it is 1 each initList reloads the first page, and after any bottom load initList
     * fetches nothing.
     */
    private int mCurPage = 1;

    /**
     * The rows currently shown. The page-1 load replaces this list wholesale and deletes shrink
     * it, while lvBaikeMoreData holds only the latest next page until the handler appends it.
     */
    private List<BaikeItemData> lvBaikeData = new ArrayList<BaikeItemData>();
    private List<BaikeItemData> lvBaikeMoreData = new ArrayList<BaikeItemData>();
    private BaikeItemAdapter baikeItemAdapter;

    private DropDownListView mlist;
    private Context mCotext;
    private LinearLayout nodataTv;

    /**
     * User id read from Cfg key "id", defaulting to an empty string when unset; both the page
     * loads and deleteCollect send it.
     */
    private String uid;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 绑定布局

        View v = inflater.inflate(R.layout.fragment_collect_san_550, container, false);
        nodataTv = v.findViewById(R.id.my_collect_post_tv_nodata);

        return v;
    }

    // 开始加载数据
    public void startLoading() {
        // The dialog is built once and reused, so later calls only show it again.
        if (dialog == null)
            dialog = new LoadingProgress(mCotext, R.style.MyDialog);
        dialog.show();
    }

    // 停止加载数据
    public void stopLoading() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The context and list are captured here because the view hierarchy exists only after
        // onCreateView, and initList needs both.
        mCotext = getActivity();
        if(isAdded()){
            uid = Cfg.loadStr(getActivity(), "id", "");
        }
        // The cast requires the list view supplied to this ListFragment by the inflated layout to
        // be a DropDownListView.
        mlist = (DropDownListView) this.getListView();

        // initList runs again from onResume, which follows this callback.
        initList();

    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        StatService.onResume(this);
        initList();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloaded on each start, which comes before onResume, so the initList called there sends
        // the id current at that point.
        uid = Cfg.loadStr(getActivity(), "id", "");
    }

    void initList() {
        // A new Handler is made on each call; built on the main thread, it runs the load results
        // there, and the worker posts to whichever handler is current when it finishes.
        mHandler = getHandler();
        // The dialog appears only for a first-page load; when mCurPage is above 1, the
        // lodHotIssueData(true) call that follows sends nothing.
        if (mCurPage == 1) {
            startLoading();
        }

        lodHotIssueData(true);

        // Reaching the bottom of the list requests the next page.
        mlist.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lodHotIssueData(false);
            }
        });

        mlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int pos, long id) {
                // Returning true consumes the long press, so it does not also fire the item click.
                DeleteDialog(pos);
                return true;
            }
        });
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos,
                                    long arg3) {
                // The city falls back to 全国 when nothing is stored or the stored value is 失败; for
                // example, an empty stored city puts city/全国 into the detail address.
                String curCity = Cfg.loadStr(mCotext, "dw_city", "");
                if (curCity.length() > 0) {
                    if (curCity.equals("失败")) {
                        curCity = "全国";
                    }
                } else {
                    curCity = "全国";
                }

                String name = lvBaikeData.get(pos).getTitle();
                String id = lvBaikeData.get(pos).get_id();
                String url = "https://app.example/V617/baike/fourpart/device/android/market/baidu_market/"
                        + "id/" + id + "/city/" + curCity + "/" + Utils.getTokenStr();
                String shareurl = lvBaikeData.get(pos).getShareurl();
                String sharetitle = lvBaikeData.get(pos).getSharetitle();

                Intent it = new Intent();
                it.putExtra("name", name);
                it.putExtra("url", url);
                it.putExtra("id", id);
                it.putExtra("shareurl", shareurl);
                it.putExtra("sharetitle", sharetitle);
                it.setClass(mCotext, BaikeFourActivity.class);
                startActivity(it);
            }
        });

    }

    /**
     * Runs the fetch on a new thread and reports by message: what 1 after loading page 1 into
     * lvBaikeData, and what 2 after loading the next page into lvBaikeMoreData. A first-page
     * request made when mCurPage is not 1 sends no message.
     */
    void lodHotIssueData(final boolean isDonwn) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (isDonwn) {
                    if (mCurPage == 1) {
                        lvBaikeData = HttpData.loadMyBaikeCollectData(uid, mCurPage);
                        mHandler.obtainMessage(1).sendToTarget();

                    }
                } else {
                    // Incremented before the fetch, so the counter advances even when that page
                    // comes back empty; from page 1, the first bottom load requests page 2.
                    mCurPage++;
                    lvBaikeMoreData = HttpData.loadMyBaikeCollectData(uid, mCurPage);
                    mHandler.obtainMessage(2).sendToTarget();
                }

            }
        }).start();
    }

    // 刷新ui
    @SuppressLint({ "NewApi", "SimpleDateFormat", "HandlerLeak" })
    @SuppressWarnings("deprecation")
    private Handler getHandler() {
        return new Handler() {
            @SuppressLint({ "NewApi", "SimpleDateFormat" })
            @SuppressWarnings({"unused", "unchecked" })
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {

                    case 1:
                        // A null or empty first page switches to the no-data view; in both
                        // branches the loading dialog is dismissed.
                        if (lvBaikeData != null && lvBaikeData.size() > 0) {
                            nodataTv.setVisibility(View.GONE);
                            mlist.setVisibility(View.VISIBLE);
                            stopLoading();
                            // The adapter is rebuilt only while the fragment is attached, because
                            // it needs the activity as its context.
                            if (getActivity() != null) {
                                baikeItemAdapter = new BaikeItemAdapter(
                                        getActivity(), lvBaikeData);
                                setListAdapter(baikeItemAdapter);
                            }
                            mlist.onBottomComplete();
                        } else {
                            stopLoading();
                            nodataTv.setVisibility(View.VISIBLE);
                            mlist.setVisibility(View.GONE);
                        }

                        break;


                    case 2:
                        if (lvBaikeMoreData != null
                                && lvBaikeMoreData.size() > 0) {

                            // Later pages are appended to the existing adapter instead of
                            // replacing it.
                            baikeItemAdapter.add(lvBaikeMoreData);
                            baikeItemAdapter.notifyDataSetChanged();
                            mlist.onBottomComplete();
                        } else {
                            // An empty or null next page marks the list as having no more pages
                            // and ends the pending bottom load.
                            mlist.setHasMore(false);
                            mlist.setShowFooterWhenNoMore(true);
                            mlist.onBottomComplete();
                        }


                        break;

                }

            };
        };
    }

    //删除百科收藏
    private void DeleteDialog(final int pos) {
        // Asks for confirmation; only the positive button changes anything, and touching outside
        // the dialog does not dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("      确定取消对该百科的收藏？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The entry id is read before the row is removed; the local row goes away
                        // at once, without waiting for the server reply.
                        String userid = lvBaikeData.get(pos).get_id();
                        deleteCollect(userid);
                        lvBaikeData.remove(pos);
                        if (lvBaikeData == null || lvBaikeData.isEmpty()) {
                            nodataTv.setVisibility(View.VISIBLE);
                        }
                        // Removing the last row hides the list and shows the no-data view.
                        if (lvBaikeData.isEmpty()) {
                            nodataTv.setVisibility(View.VISIBLE);
                            mlist.setVisibility(View.GONE);
                        }
                        baikeItemAdapter.notifyDataSetChanged();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog deleteDialog = builder.create();
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.show();
    }



    //删除百科条目收藏
    void deleteCollect(String hosid){
        // Posts uid, the entry id as objid and type "5", with the token string appended to the
        // address. Success is ignored and failure only shows a toast, because the row has already
        // been removed locally.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("objid", hosid);
        params.put("type","5");
        String urlStr = "https://app.example/V617/user/delcollect/device/android/market/baidu_market/"
                + Utils.getTokenStr();
        kjh.post(urlStr,params, new StringCallBack() {

            @Override
            public void onSuccess(String t) {

            }
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                ViewInject.toast("取消收藏失败");
            }
        });
    }


    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started.
        MobclickAgent.onPageEnd("MainScreen");
        StatService.onPause(this);
    }

}
