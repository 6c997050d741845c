/*
 * Shows tags as oval labels and keeps each tag's chosen state in a boolean array that runs
 * parallel to the tag list. chiceState flips one entry and redraws, and getView styles each label
 * from the array. Any number of tags can be chosen at the same time.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.MakeNewNoteData;

import java.util.List;

/**
 * 写日记时可选的项目标签：点一下选中（红框），再点取消
 */
public class NoteTipsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MakeNewNoteData> mTags;
    /**
     * Sized once from the tag count in the constructor; every entry starts false, so no tag is
     * chosen at first.
     */
    private boolean[] chosen;

    public NoteTipsAdapter(Context mContext, List<MakeNewNoteData> mTags) {
        this.mTags = mTags;
        chosen = new boolean[mTags.size()];
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 切换第 position 个标签的选中状态
     */
    public void chiceState(int position) {
        // Example: calling with 2 twice chooses tag 2 and then unchooses it again; other tags are
        // not affected.
        chosen[position] = !chosen[position];
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public Object getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tips_tuoyuan, parent, false);
        }
        TextView name = convertView.findViewById(R.id.home_pop_part_name_tv);
        name.setText(mTags.get(position).getName());
        // Text colour and border are set for both states so a recycled label matches its own flag.
        name.setTextColor(Color.parseColor(chosen[position] ? "#ff5c77" : "#666666"));
        name.setBackgroundResource(chosen[position] ? R.drawable.shape_bian_tuoyuan_ff5c77 : R.drawable.shape_tuiyuan_cdcdcd);
        return convertView;
    }
}
