/*
 * ListView adapter showing one suggested search keyword per row from SearchAboutData entries. A
 * null list is treated as empty, and convertView is reused when supplied.
 */
package com.module.community.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.SearchAboutData;

import java.util.List;

/**
 * 搜索联想词列表，一行一个词
 */
public class SearchAboutWordsAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<SearchAboutData> mDatas;

    public SearchAboutWordsAdapter(Context context, List<SearchAboutData> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list reports a count of 0. The list therefore asks for no positions, and getItem
        // and getView are never reached with a null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_keywords, parent, false);
        }
        ((TextView) convertView).setText(mDatas.get(position).getKeywords());
        return convertView;
    }
}
