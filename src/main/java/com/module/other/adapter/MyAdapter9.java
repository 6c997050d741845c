/*
 * List adapter for first-level body parts, using the platform one-line list row. The row whose
 * index equals the static HomeDiarySXActivity.mPosition gets a white background and red text. The
 * selection is read from that shared static field on every bind, so the owner has to change it and
 * then notify the adapter to repaint.
 */
package com.module.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.module.other.activity.HomeDiarySXActivity;
import com.module.doctor.model.bean.TaoPopItemIvData;

import java.util.List;

/**
 * 日记筛选页左侧的一级部位列表，选中项（HomeDiarySXActivity.mPosition）白底红字
 */
public class MyAdapter9 extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TaoPopItemIvData> mGroups;

    public MyAdapter9(Context mContext, List<TaoPopItemIvData> mGroups) {
        this.mGroups = mGroups;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroups.get(position);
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
        name.setText(mGroups.get(position).getName());
        // Text colour and background are both set on every bind, so a recycled row never keeps the
        // colours of the position it showed before.
        boolean selected = position == HomeDiarySXActivity.mPosition;
        name.setTextColor(Color.parseColor(selected ? "#E95165" : "#414141"));
        convertView.setBackgroundColor(Color.parseColor(selected ? "#ffffff" : "#f5f5f5"));
        return convertView;
    }
}
