/*
 * Displays each BaikeSearchItemData by getName() only, one line per item in the platform
 * simple_list_item_1 layout. Its type, link and share fields are not shown.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.entity.BaikeSearchItemData;

import java.util.List;

/**
 * 百科搜索结果：每条显示词条名
 */
public class SearchBaikeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * getItem returns the same stored object, so the fields the row does not show can still be
     * read from it.
     */
    private List<BaikeSearchItemData> mItems;

    public SearchBaikeAdapter(Context mContext, List<BaikeSearchItemData> mItems) {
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
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mItems.get(position).getName());
        return convertView;
    }
}
