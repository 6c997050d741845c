/*
 * Reuses BBsListAdapter unchanged for BBsListData550 items, passing the context and list straight
 * to its constructor.
 */
package com.oblanex.adpter;

import android.content.Context;

import com.module.community.model.bean.BBsListData550;

import java.util.List;

/**
 * 特邀医生主页的医生发表列表，按帖子列表的样式显示
 */
public class TeyaoFabiaoAdapter extends BBsListAdapter {

    public TeyaoFabiaoAdapter(Context mContext, List<BBsListData550> mHotIssues) {
        super(mContext, mHotIssues);
    }
}
