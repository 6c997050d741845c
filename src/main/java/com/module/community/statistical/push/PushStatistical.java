/*
 * Sends a push-click event for an Activity opened with a non-empty extras string. methodCreate
 * parses the extras JSON into an ExtrasBean and reports its type and link under
 * FinalEventName.PUSH, and methodDestroy forgets the page. The shared reported set stops a page
 * from being reported twice while it is alive.
 */
package com.module.community.statistical.push;

import android.app.Activity;
import android.text.TextUtils;

import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.ExtrasBean;
import com.module.community.statistical.statistical.FinalEventName;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.util.JSONUtil;

import org.aspectj.lang.JoinPoint;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送统计：由推送打开的页面（intent 带 "extras" 推送参数）上报一次点击
 */
public class PushStatistical {

    private static final PushStatistical instance = new PushStatistical();
    private final Set<Object> reported = new HashSet<>();

    public static PushStatistical aspectOf() {
        return instance;
    }

    public void methodCreate(JoinPoint joinPoint) {
        Object page = joinPoint.getThis();
        // Pages that are not Activities, and activities without an intent, are ignored.
        if (!(page instanceof Activity) || ((Activity) page).getIntent() == null) {
            return;
        }
        String extras = ((Activity) page).getIntent().getStringExtra("extras");
        if (TextUtils.isEmpty(extras) || reported.contains(page)) {
            return;
        }
        try {
            ExtrasBean bean = JSONUtil.TransformSingleBean(extras, ExtrasBean.class);
            // The page is added only after parsing succeeds, so a parse failure leaves it unmarked
            // and a later create call tries again.
            reported.add(page);
            YmStatistics.getInstance().tongjiApp(new EventParamData(FinalEventName.PUSH, bean.getType(), bean.getLink()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void methodDestroy(JoinPoint joinPoint) {
        // Removing the page on destroy keeps the set from holding finished activities.
        reported.remove(joinPoint.getThis());
    }
}
