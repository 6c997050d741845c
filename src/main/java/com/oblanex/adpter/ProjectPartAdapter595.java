/*
 * Renders each ProjectPart as one centered line of its title, using the platform
 * simple_list_item_1 layout and its single TextView text1.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.entity.ProjectPart;

import java.util.List;

/**
 * 热门分类格子：每格一个分类名
 */
public class ProjectPartAdapter595 extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Kept by reference. getItemId returns plain positions, so an id does not follow its item when
     * this list changes.
     */
    private List<ProjectPart> mParts;

    public ProjectPartAdapter595(Context mContext, List<ProjectPart> mParts) {
        this.mParts = mParts;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView name = convertView.findViewById(android.R.id.text1);
        // Gravity is set on every bind, so a row comes out centered whether it was just inflated
        // or reused from convertView.
        name.setGravity(Gravity.CENTER);
        name.setText(mParts.get(position).getTitle());
        return convertView;
    }
}
