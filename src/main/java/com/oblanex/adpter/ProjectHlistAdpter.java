/*
 * Shows each GroupDiscData as one text row holding its category name. The row whose position
 * equals the static ProjectDetailListFragment.mmPosition is drawn red_ff4965 and every other row
 * _33, and that field is read again on each bind.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.activity.ProjectDetailListFragment;
import com.oblanex.activity.R;
import com.oblanex.entity.GroupDiscData;

import java.util.List;

/**
 * 二级项目列表，当前选中的一项（ProjectDetailListFragment.mmPosition）标红
 */
public class ProjectHlistAdpter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so edits to the caller's list show only after
     * notifyDataSetChanged.
     */
    private List<GroupDiscData> mData;

    public ProjectHlistAdpter(Context context, List<GroupDiscData> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_community_label, parent, false);
        }
        // The cast needs the root of item_community_label to be a TextView, or it throws
        // ClassCastException.
        TextView name = (TextView) convertView;
        name.setText(mData.get(position).getCate_name());
        // Both colors are set each time because a recycled row keeps its last color. Changing
        // mmPosition moves the highlight only after the list redraws.
        name.setTextColor(ContextCompat.getColor(mContext, position == ProjectDetailListFragment.mmPosition ? R.color.red_ff4965 : R.color._33));
        return convertView;
    }
}
