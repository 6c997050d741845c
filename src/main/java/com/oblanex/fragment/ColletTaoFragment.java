/*
 * Shows the user's saved services page by page, opens one on tap and removes one after a confirmed
 * long press. onActivityCreated reads the stored user id, sets up the listeners and starts
 * load(1). Each load runs the request on a new thread and hands the list to mHandler, so mData,
 * mAdapter and mCurPage are changed only on the main thread.
 */
package com.oblanex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.oblanex.activity.R;
import com.module.commonview.activity.TaoDetailActivity;
import com.oblanex.adpter.TaoCollectAdpter;
import com.oblanex.entity.TaoCollectData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView;

import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;

/**
 * 我的收藏服务：按页列出收藏的服务，点击打开，长按取消收藏
 */
public class ColletTaoFragment extends ListFragment {

    /**
     * Main-looper handler so results from load's worker thread reach the views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DropDownListView mlist;
    private View nodataView;
    private TaoCollectAdpter mAdapter;
    private List<TaoCollectData> mData;
    private String uid;
    /**
     * Last page that returned items; only a non-empty later page advances it.
     */
    private int mCurPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect_san_550, container, false);
        nodataView = v.findViewById(R.id.my_collect_post_tv_nodata);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is an empty string when no id is saved, and it is sent unchanged with every
        // request.
        uid = Cfg.loadStr(getActivity(), "id", "");
        mlist = (DropDownListView) getListView();
        mlist.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the page after the last good one, so with mCurPage 1 it asks for page
                // 2.
                load(mCurPage + 1);
            }
        });
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent it = new Intent(getActivity(), TaoDetailActivity.class);
                // Opens the service detail by the item's _id; source and objid are always sent as
                // "0" from this list.
                it.putExtra("id", mData.get(pos).get_id());
                it.putExtra("source", "0");
                it.putExtra("objid", "0");
                startActivity(it);
            }
        });
        mlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos, long id) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定取消对该服务的收藏？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The entry leaves mData before its _id is sent for deletion, and
                                // the adapter refresh hides the row at once.
                                deleteCollect(mData.remove(pos).get_id());
                                mAdapter.notifyDataSetChanged();
                                // When the last row goes, the empty view shows without reloading.
                                if (mData.isEmpty()) {
                                    nodataView.setVisibility(View.VISIBLE);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                return true;
            }
        });
        load(1);
    }

    /**
     * 在后台取第 page 页，回到主线程显示：第 1 页为空时显示无数据，之后的页为空时不再加载
     */
    private void load(final int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<TaoCollectData> list = HttpData.loadMyTaoCollectData(uid, page);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips all view work if the fragment was detached while the request ran.
                        if (getActivity() == null) {
                            return;
                        }
                        if (page == 1) {
                            // On page 1, null and empty are treated alike: the empty view is
                            // shown, the list is hidden and no adapter is set.
                            boolean none = list == null || list.isEmpty();
                            nodataView.setVisibility(none ? View.VISIBLE : View.GONE);
                            mlist.setVisibility(none ? View.GONE : View.VISIBLE);
                            if (!none) {
                                // Page 1 replaces mData and builds a fresh adapter over it, while
                                // mCurPage stays 1.
                                mData = list;
                                mAdapter = new TaoCollectAdpter(getActivity(), mData);
                                setListAdapter(mAdapter);
                            }
                        } else if (list != null && !list.isEmpty()) {
                            // Example: page 3 returns items after mCurPage was 2, so mCurPage
                            // becomes 3 and the next request is page 4.
                            mCurPage = page;
                            mAdapter.add(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A null or empty later page turns off further bottom loads and leaves
                            // mCurPage unchanged.
                            mlist.setHasMore(false);
                        }
                        // Runs on every path so the list leaves its loading state.
                        mlist.onBottomComplete();
                    }
                });
            }
        }).start();
    }

    private void deleteCollect(String objid) {
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("objid", objid);
        // type is fixed at "4" here, while the hospital list sends "3" to the same endpoint.
        params.put("type", "4");
        new KJHttp().post("https://api.example/V617/user/delcollect/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {
                    @Override
                    public void onSuccess(String t) {
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        ViewInject.toast("取消收藏失败");
                    }
                });
    }
}
