/*
 * Reuses HomeTaoAdpter548 unchanged for HomeTaoData items, passing the context and list straight
 * to its constructor.
 */
package com.oblanex.adpter;

import android.content.Context;

import com.oblanex.entity.HomeTaoData;

import java.util.List;

/**
 * 特邀医生主页的服务（淘整形）列表，按淘整形列表的样式显示
 */
public class TeyaoTaoAdapter extends HomeTaoAdpter548 {

    public TeyaoTaoAdapter(Context mContext, List<HomeTaoData> mHotIssues) {
        super(mContext, mHotIssues);
    }
}
