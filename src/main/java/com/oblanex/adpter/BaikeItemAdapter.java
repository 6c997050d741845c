/*
 * Adapts a list of BaikeItemData to a list view, with one platform simple_list_item_1 row showing
 * each item's title. add appends more items to the same list the adapter reads from.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.entity.BaikeItemData;

import java.util.List;

/**
 * 百科条目列表（如收藏的百科）：每行显示百科名称
 */
public class BaikeItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BaikeItemData> mBaikeData;

    public BaikeItemAdapter(Context mContext, List<BaikeItemData> mBaikeData) {
        this.mBaikeData = mBaikeData;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mBaikeData.size();
    }

    @Override
    public Object getItem(int position) {
        return mBaikeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is rewritten.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mBaikeData.get(position).getTitle());
        return convertView;
    }

    /**
     * Appends to the list the adapter reads from; the new rows appear only after
     * notifyDataSetChanged is called.
     */
    public void add(List<BaikeItemData> infos) {
        mBaikeData.addAll(infos);
    }
}
