/*
 * ListView adapter showing the name of each TaoPopItemIvData part, one text view per row. It
 * reuses convertView when the list supplies one and inflates a new row otherwise.
 */
package com.module.community.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.module.doctor.model.bean.TaoPopItemIvData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 医生说的部位筛选列表
 */
public class DocTalkSxAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<TaoPopItemIvData> mParts;

    public DocTalkSxAdapter(Context context, List<TaoPopItemIvData> parts) {
        inflater = LayoutInflater.from(context);
        mParts = parts;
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
        // The position doubles as the item id, so ids follow positions rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_doc_talk_sx, parent, false);
        }
        // No holder is cached on the row, so the text view is looked up again on every call,
        // including for reused rows.
        TextView name = convertView.findViewById(R.id.doc_talk_sx_item_tv);
        name.setText(mParts.get(position).getName());
        return convertView;
    }
}
