/*
 * Shows category names as centred rows. The row at the index given at construction is drawn in the
 * highlight colour and all other rows in the plain colour. Rows come from the platform
 * simple_list_item_1 layout and are recycled when possible.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.entity.TaoPopItemData;

import java.util.List;

/**
 * 下拉的分类格子：当前页的分类红色显示
 */
public class HomePatrAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TaoPopItemData> mParts;
    /**
     * Fixed at construction and never changed afterwards; a value outside 0 to size-1 highlights
     * no row.
     */
    private int mCurrent;

    public HomePatrAdapter(Context mContext, List<TaoPopItemData> mParts, int current) {
        this.mParts = mParts;
        this.mCurrent = current;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mParts.size();
    }

    @Override
    public Object getItem(int position) {
        return mParts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView name = convertView.findViewById(android.R.id.text1);
        // Centring is reapplied on every bind, which also covers recycled rows.
        name.setGravity(Gravity.CENTER);
        name.setText(mParts.get(position).getName());
        // A colour is set in both cases so a recycled row never keeps the highlight of the row it
        // showed before.
        name.setTextColor(Color.parseColor(position == mCurrent ? "#ff5c77" : "#333333"));
        return convertView;
    }
}
