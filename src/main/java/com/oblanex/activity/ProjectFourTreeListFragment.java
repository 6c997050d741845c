/*
 * Shows the fourth-level entries of a project tag tree and passes the tapped entry to a
 * ProjectFourTreeItemSelectListener. onActivityCreated reads "pos", "oneid" and "_id" from the
 * arguments and calls loadFourTreeData. That method requests the tree for oneid and, on a response
 * with code "1", takes the child list of the element at index twoPos. The index of the entry whose
 * id equals _id goes into the static mmPosition, which the click handler also overwrites before
 * rebuilding the adapter. onResume and onPause report page start and end to the Baidu and Umeng
 * analytics SDKs.
 */
package com.oblanex.activity;

import com.module.home.view.LoadingProgress;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.oblanex.activity.interfaces.ProjectFourTreeItemSelectListener;
import com.oblanex.adpter.ProjectFourTreeAdapter;
import com.oblanex.entity.ProjectFourTree;
import com.oblanex.entity.ProjectTree;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

public class ProjectFourTreeListFragment extends ListFragment {
    public static final String TAG = "ProjectFourTreeListFragment";
    private static ProjectFourTreeListFragment instance = null;
    private ProjectFourTreeAdapter fourTreeAdapter;

    private List<ProjectFourTree> lvfourTreeData = new ArrayList<ProjectFourTree>();

    private ListView mlist;
    /**
     * Index of the current row: the match for _id after a load, or the last tapped position. It
     * starts at -1 and is static, so all instances share it.
     */
    public static int mmPosition = -1;

    public static ProjectFourTreeListFragment getInstance() {
        if (instance == null) {
            instance = new ProjectFourTreeListFragment();
        }
        return instance;

    }

    public Dialog dialog = null;

    private ProjectFourTree itemFourtree = new ProjectFourTree();
    private ProjectFourTreeItemSelectListener menuViewOnSelectListener;
    private String oneid;
    /**
     * Index into the tree's top-level data list whose child list this fragment shows.
     */
    private int twoPos;
    private String _id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ffragment_list, null);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mlist = getListView();

        if (isAdded()) {
            twoPos = getArguments().getInt("pos");
            oneid = getArguments().getString("oneid");
            _id = getArguments().getString("_id");
        }

        loadFourTreeData();


    }

    public void setCascadingMenuViewOnSelectListener(ProjectFourTreeItemSelectListener onSelectListener) {
        menuViewOnSelectListener = onSelectListener;
    }

    /**
     * 启动等待动画
     */
    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(getActivity(), R.style.MyDialog);
        }
        // The dialog is shown only when the device is not on Wi-Fi.
        if (!SystemTool.isWiFi(getActivity())) {
            dialog.show();
        }

    }

    /**
     * 关闭等待动画
     */
    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    void loadFourTreeData() {
        // Without a connection no request is made; a toast is shown and the list stays as it was.
        if (SystemTool.checkNet(getActivity())) {
            KJHttp kjh = new KJHttp();
            // The request path ends with oneid followed by the token string from
            // Utils.getTokenStr.
            String URL = "https://api.app.example/V617/board/tagtree24/device/android/market/baidu_market/id/"
                    + oneid + "/" + Utils.getTokenStr();


            kjh.get(URL, new StringCallBack() {

                @Override
                public void onSuccess(String t) {

                    // The dialog is dismissed on any successful response before the code is
                    // checked, so it closes even when the code is not "1".
                    stopLoading();

                    String code = JSONUtil.resolveJson(t, "code");
                    JSONUtil.resolveJson(t, "message");

                    if (code.equals("1")) {

                        ProjectTree mProjectTree = new ProjectTree();

                        mProjectTree = JSONUtil
                                .TransformProjectTree(t);


                        // twoPos must be a valid index into getData(). The child list may be null,
                        // which the loop and the check below allow for.
                        lvfourTreeData = mProjectTree.getData().get(twoPos).getList();


                        // The first match wins: for ids x, y, z and _id z, mmPosition becomes -1,
                        // then -1, then 2. If the list is null or empty, the loop does not run and
                        // mmPosition keeps its earlier value.
                        for (int i = 0; lvfourTreeData != null && i < lvfourTreeData.size(); i++) {
                            String idd = lvfourTreeData.get(i).get_id();
                            if (_id.equals(idd)) {
                                mmPosition = i;
                                break;
                            } else {
                                mmPosition = -1;
                            }
                        }


                        if (lvfourTreeData != null && lvfourTreeData.size() > 0) {

                            if (getActivity() != null) {
                                fourTreeAdapter = new ProjectFourTreeAdapter(
                                        getActivity(), lvfourTreeData);
                                mlist.setAdapter(fourTreeAdapter);
                            }


                            // Each successful load replaces the click listener, so the listener
                            // always reads the latest lvfourTreeData.
                            mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // mmPosition is updated before a fresh adapter is set, so the
                                    // rebuilt list is drawn after the selected index has changed.
                                    mmPosition = position;

                                    fourTreeAdapter = new ProjectFourTreeAdapter(
                                            getActivity(), lvfourTreeData);
                                    mlist.setAdapter(fourTreeAdapter);

                                    itemFourtree = lvfourTreeData.get(position);


                                    if (menuViewOnSelectListener != null) {
                                        menuViewOnSelectListener.getValue(itemFourtree);
                                    }

                                }

                            });

                        }

                    }

                }
            });
        } else {
            ViewInject.toast("请检查您的网络");
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onPageStart("MainScreen"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPageEnd("MainScreen");
    }
}
