/*
 * Adds no behaviour of its own: it passes the context and diary list straight to BBsListAdapter,
 * which does all the binding.
 */
package com.oblanex.adpter;

import android.content.Context;

import com.module.community.model.bean.BBsListData550;

import java.util.List;

/**
 * 日记列表适配器：日记与帖子同一种条目（BBsListData550），按帖子列表的样式显示
 */
public class DiaryListAdapter extends BBsListAdapter {

    public DiaryListAdapter(Context mContext, List<BBsListData550> mHotIssues) {
        super(mContext, mHotIssues);
    }
}
