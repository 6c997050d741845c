/*
 * Records entry and exit for pages whose simple class name is in StatisticalPath's list.
 * methodCreate stores an entry time and sends page_in. methodDestroy removes that time and sends
 * page_out with the whole seconds spent. searchAllTab sends the chosen tab position. The single
 * aspectOf instance and its enterTimes map are shared by all calls.
 */
package com.module.community.statistical;

import android.os.SystemClock;

import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面路径统计：StatisticalPath 中的页面在创建、销毁时上报，搜索结果页上报tab切换
 */
public class AspectJPath {

    private static final AspectJPath instance = new AspectJPath();
    /** 页面 -> 进入时间 */
    private final Map<Object, Long> enterTimes = new HashMap<>();

    public static AspectJPath aspectOf() {
        return instance;
    }

    public void methodCreate(JoinPoint joinPoint) {
        Object page = joinPoint.getThis();
        String name = page.getClass().getSimpleName();
        // A page that is not in the list at creation is never timed, so its destroy call finds no
        // entry and sends nothing.
        if (StatisticalPath.getInstance().getPathData().contains(name)) {
            // elapsedRealtime keeps counting through device sleep and is not affected by
            // wall-clock changes.
            enterTimes.put(page, SystemClock.elapsedRealtime());
            YmStatistics.getInstance().tongjiApp(new EventParamData("page_in", name));
        }
    }

    public void methodDestroy(JoinPoint joinPoint) {
        Object page = joinPoint.getThis();
        Long enter = enterTimes.remove(page);
        if (enter != null) {
            // Integer division truncates, so 2500 ms reports 2 seconds.
            long seconds = (SystemClock.elapsedRealtime() - enter) / 1000;
            YmStatistics.getInstance().tongjiApp(new EventParamData("page_out", page.getClass().getSimpleName(), "" + seconds));
        }
    }

    /**
     * 搜索结果页切换tab，参数为选中位置
     */
    public void searchAllTab(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        // A call with no arguments reports an empty position.
        String pos = args.length > 0 ? String.valueOf(args[0]) : "";
        YmStatistics.getInstance().tongjiApp(new EventParamData("search_tab", pos));
    }
}
