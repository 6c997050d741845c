/*
 * Shows hot search words in a list or grid view, one text cell per entry. The caller's list is
 * kept by reference, so it must not be null, and changes made to it appear only after the view is
 * told to refresh.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.HotWordsData;

import java.util.List;

/**
 * 热门搜索词的格子
 */
public class HotwordAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<HotWordsData> mDatas;

    public HotwordAdapter(Context context, List<HotWordsData> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_method, parent, false);
        }
        ((TextView) convertView).setText(mDatas.get(position).getKeywords());
        return convertView;
    }
}
