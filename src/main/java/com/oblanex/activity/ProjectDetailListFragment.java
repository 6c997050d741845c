/*
 * Lists the GroupDiscData items for the parent id in the "id" argument and passes the tapped item
 * to a registered Project2ListSelectListener. onActivityCreated reads the arguments, builds a
 * main-thread Handler and starts a worker thread that fills lvGroupData and posts message 1. The
 * Handler then stores the index of the row whose id equals the "z_id" argument in the static
 * mmPosition and attaches a ProjectHlistAdpter. lvGroupData is shared by the worker thread, the
 * Handler and the click listener.
 */
package com.oblanex.activity;

import com.module.home.view.LoadingProgress;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblanex.activity.interfaces.Project2ListSelectListener;
import com.oblanex.adpter.ProjectHlistAdpter;
import com.oblanex.entity.GroupDiscData;
import com.oblanex.util.HttpData;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.utils.SystemTool;

public class ProjectDetailListFragment extends ListFragment {
    public static final String TAG = "ProjectDetailListFragment";
    /**
     * Created lazily by getInstance; every call after the first returns this same object, so its
     * arguments and listener persist between uses.
     */
    private static ProjectDetailListFragment instance = null;

    private ProjectHlistAdpter discAdapter;

    private Handler mHandler;
    private List<GroupDiscData> lvGroupData = new ArrayList<GroupDiscData>();

    private ListView mlist;
    /**
     * Index of the row whose id matched z_pid on the last load, or -1 when none did; static, so
     * every instance shares it.
     */
    public static int mmPosition;

    public static ProjectDetailListFragment getInstance() {
        if (instance == null) {
            instance = new ProjectDetailListFragment();
        }
        return instance;

    }

    public Dialog dialog = null;

    private GroupDiscData itemData = new GroupDiscData();


    private Project2ListSelectListener menuViewOnSelectListener;

    /**
     * Parent id used for the fetch and id of the row to mark as current, read from the "id" and
     * "z_id" arguments.
     */
    private String pid;
    private String z_pid;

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
            pid = getArguments().getString("id");
            z_pid = getArguments().getString("z_id");
        }

        // The Handler must exist before lodGroupData runs, because the worker thread posts to
        // mHandler as soon as the fetch returns; it is created on the main thread, so
        // handleMessage runs there too.
        mHandler = getHandler();

        lodGroupData();

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lvGroupData directly, which lines up because the adapter is
                // built over the same list.
                itemData = lvGroupData.get(position);


                if (menuViewOnSelectListener != null) {
                    menuViewOnSelectListener.getValue(itemData);
                }
            }

        });

    }

    public void setCascadingMenuViewOnSelectListener(Project2ListSelectListener onSelectListener) {
        menuViewOnSelectListener = onSelectListener;
    }

    /**
     * 启动等待动画
     */
    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(getActivity(), R.style.MyDialog);
        }
        // The wait dialog is shown only when the device is not on Wi-Fi, but it is still created
        // so that stopLoading can dismiss it.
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


                // The blocking fetch runs off the main thread with the constant "3", and its
                // result replaces the whole list.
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

                        if (lvGroupData != null && lvGroupData.size() > 0) {

                            stopLoading();


                            // Keeps the first match: for ids a, b, c and z_id b, i=0 sets -1, then
                            // i=1 sets 1 and breaks; with no match mmPosition ends at -1.
                            for (int i = 0; i < lvGroupData.size(); i++) {
                                String ids = lvGroupData.get(i).get_id();
                                if (z_pid.equals(ids)) {
                                    mmPosition = i;
                                    break;
                                } else {
                                    mmPosition = -1;
                                }
                            }


                            try {
                                // The fragment may have been detached while the fetch ran, so the
                                // adapter is built only while an activity is attached.
                                if (getActivity() != null) {
                                    discAdapter = new ProjectHlistAdpter(getActivity(),
                                            lvGroupData);
                                    mlist.setAdapter(discAdapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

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

    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
