/*
 * Lists ProjectFourTree titles. The row whose position equals the static
 * ProjectFourTreeListFragment.mmPosition is drawn in the highlight colour, and the field is read
 * at each bind. The adapter keeps no selection of its own.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.activity.ProjectFourTreeListFragment;
import com.oblanex.activity.R;
import com.oblanex.entity.ProjectFourTree;

import java.util.List;

/**
 * 项目弹层右边的末级项目列表，当前选中的一项（ProjectFourTreeListFragment.mmPosition）标红
 */
public class ProjectFourTreeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ProjectFourTree> mData;

    public ProjectFourTreeAdapter(Context mContext, List<ProjectFourTree> mData) {
        this.mData = mData;
        inflater = LayoutInflater.from(mContext);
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
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.project_list_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv);
        name.setText(mData.get(position).getTitle());
        // A colour is set in both cases so recycled rows lose a stale highlight; to move the
        // highlight, the fragment changes mmPosition and then notifies this adapter.
        name.setTextColor(Color.parseColor(position == ProjectFourTreeListFragment.mmPosition ? "#E95165" : "#414141"));
        return convertView;
    }
}
