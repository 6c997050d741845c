/*
 * Lazily created singleton that keeps the list of page class names to track, refreshed by the
 * tongji/pathdata call. AspectJPath reads this list on each page creation.
 */
package com.module.community.statistical;

import com.module.MyApplication;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要统计进出的页面（类名），从服务器获取
 */
public class StatisticalPath {

    private static StatisticalPath instance;
    /**
     * getPathData returns this same list and it is refreshed in place, so anyone holding it sees
     * the updates.
     */
    private final List<String> pathData = new ArrayList<>();

    public static synchronized StatisticalPath getInstance() {
        if (instance == null) {
            instance = new StatisticalPath();
        }
        return instance;
    }

    public List<String> getPathData() {
        return pathData;
    }

    /**
     * 获取需要统计的页面
     */
    public void getStatistical() {
        NetWork.getInstance().call("tongji", "pathdata", null, MyApplication.getContext(), new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // On any other code, the previous list is kept unchanged.
                if ("1".equals(serverData.code)) {
                    ArrayList<String> pages = JSONUtil.jsonToArrayList(serverData.data, String.class);
                    // Clearing first makes the result replace the old list instead of appending to
                    // it; a null parse result leaves the list empty.
                    pathData.clear();
                    if (pages != null) {
                        pathData.addAll(pages);
                    }
                }
            }
        });
    }
}
