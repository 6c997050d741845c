/*
 * Shows each SearchAboutData as one text line holding its getKeywords() value. The platform
 * simple_list_item_1 row is inflated only when no recycled view is offered.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.entity.SearchAboutData;

import java.util.List;

/**
 * 搜索联想词：每条一行文字
 */
public class SearchAboutWordsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The caller's list object is used as is, and edits to it appear only after
     * notifyDataSetChanged.
     */
    private List<SearchAboutData> mItems;

    public SearchAboutWordsAdapter(Context mContext, List<SearchAboutData> mItems) {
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
            // Passing parent with attachToRoot false lets the row get layout params from the
            // parent, while the AdapterView attaches the row itself.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mItems.get(position).getKeywords());
        return convertView;
    }
}
