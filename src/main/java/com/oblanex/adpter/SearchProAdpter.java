/*
 * Renders each ProjectHot as a single line of its getTitle() text in the platform
 * simple_list_item_1 layout, reusing convertView when one is offered.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.entity.ProjectHot;

import java.util.List;

/**
 * 项目搜索结果：每条一行文字
 */
public class SearchProAdpter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, so getCount follows the caller's list once notifyDataSetChanged is
     * called.
     */
    private List<ProjectHot> mItems;

    public SearchProAdpter(Context mContext, List<ProjectHot> mItems) {
        this.mItems = mItems;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mItems.get(position).getTitle());
        return convertView;
    }
}
