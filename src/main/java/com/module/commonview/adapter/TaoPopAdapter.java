/*
 * Fills a list view with one text row per TaoPopItemData, using the platform's one-line list
 * layout. The row whose position equals the index given at construction gets a distinct text
 * color, and every other row the default one. The index has no setter, so a different selection
 * needs a new adapter.
 */
package com.module.commonview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.module.other.module.bean.TaoPopItemData;

import java.util.List;

/**
 * 排序弹窗的选项列表：选中的一项（selected）红色显示
 */
public class TaoPopAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TaoPopItemData> mItems;
    /**
     * Position of the highlighted row; a value outside 0..size-1, such as -1, leaves every row in
     * the normal color.
     */
    private int mSelected;

    public TaoPopAdapter(Context mContext, List<TaoPopItemData> mItems, int selected) {
        this.mItems = mItems;
        this.mSelected = selected;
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
        TextView name = convertView.findViewById(android.R.id.text1);
        name.setText(mItems.get(position).getName());
        // Both colors are set on each call because a recycled row would otherwise keep the color
        // of the item it showed before.
        name.setTextColor(Color.parseColor(position == mSelected ? "#E95165" : "#414141"));
        return convertView;
    }
}
