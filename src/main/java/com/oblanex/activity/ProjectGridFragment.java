/*
 * Shows a grid of GroupDiscData categories for the parent id in the "id" argument and opens
 * ProjectDetailActivity550 for the tapped cell. onCreateView inflates the grid, reads the
 * argument, builds a main-thread Handler, shows the wait dialog and starts a worker thread that
 * loads lvGroupData and posts message 1. The Handler dismisses the dialog and, if items arrived
 * and an activity is attached, sets a ProjectAdpter on the grid. onResume and onPause report page
 * start and end to the analytics SDKs.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.ProjectAdpter;
import com.oblanex.entity.GroupDiscData;
import com.oblanex.util.HttpData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.utils.SystemTool;

public class ProjectGridFragment extends Fragment {
    public static final String TAG = "ProjectGridFragment";
    /**
     * Created lazily; getInstance returns this same object after the first call.
     */
    private static ProjectGridFragment instance = null;

    private ProjectAdpter discAdapter;

    private Handler mHandler;
    private List<GroupDiscData> lvGroupData = new ArrayList<GroupDiscData>();

    private GridView mGrid;

    public static ProjectGridFragment getInstance() {
        if (instance == null) {
            instance = new ProjectGridFragment();
        }
        return instance;

    }

    public Dialog dialog = null;

    /**
     * Starts empty so the click handler can test its length, and no cell opens anything until an
     * "id" argument has been read.
     */
    private String pid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_grid, null);

        mGrid = (GridView) view.findViewById(R.id.project_grid_flg);

        if (isAdded()) {
            pid = getArguments().getString("id");
        }

        // Created before the load starts, because the worker thread posts to mHandler when the
        // fetch finishes.
        mHandler = getHandler();

        startLoading();

        lodGroupData();

        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                if (pid.length() > 0) {


                    // Each launch carries the tapped item's id and category name plus this
                    // fragment's pid, as the "id", "name" and "pid" extras.
                    String id = lvGroupData.get(position).get_id();
                    String name = lvGroupData.get(position).getCate_name();
                    Intent it = new Intent();
                    it.setClass(getActivity(), ProjectDetailActivity550.class);
                    it.putExtra("id", id);
                    it.putExtra("pid", pid);
                    it.putExtra("name", name);
                    startActivity(it);
                }

            }

        });

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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

    void lodGroupData() {


        new Thread(new Runnable() {

            @Override
            public void run() {


                // The blocking fetch runs off the main thread with the constant "3", and the
                // returned list replaces lvGroupData wholesale.
                lvGroupData = HttpData.loadGroupDiscData(pid, "3");

                mHandler.obtainMessage(1).sendToTarget();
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

                        // Both branches dismiss the dialog; a null or empty result leaves the grid
                        // without a new adapter.
                        if (lvGroupData != null && lvGroupData.size() > 0) {

                            stopLoading();

                            // The fragment may have been detached while the fetch ran, so the
                            // adapter is built only while an activity is attached.
                            if (getActivity() != null) {
                                discAdapter = new ProjectAdpter(getActivity(),
                                        lvGroupData);
                                mGrid.setAdapter(discAdapter);
                            }

                        } else {
                            stopLoading();

                        }
                        break;

                }
            }
        };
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
