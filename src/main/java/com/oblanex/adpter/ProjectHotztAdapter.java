/*
 * Shows each ProjectHotztData as a row with one image loaded from getImg() and one title. Every
 * row shares one ImageOptions built in the constructor, and add() grows the same backing list.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.ProjectHotztData;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 专题列表：每个专题一张图和标题
 */
public class ProjectHotztAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ProjectHotztData> mZtData;
    /**
     * Built once and reused for every row. FIT_XY stretches the image to the view bounds, and
     * radius_gray80 is used both as the loading drawable and as the failure drawable.
     */
    private ImageOptions imageOptions;

    public ProjectHotztAdapter(Context mContext, List<ProjectHotztData> mZtData) {
        this.mZtData = mZtData;
        inflater = LayoutInflater.from(mContext);
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80)
                .build();
    }

    @Override
    public int getCount() {
        return mZtData.size();
    }

    @Override
    public Object getItem(int position) {
        return mZtData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project_hotzt, parent, false);
        }
        ProjectHotztData zt = mZtData.get(position);
        // item_hotzt_iv must be an ImageView inside item_project_hotzt. Views are looked up by id
        // on every call because no holder is kept.
        x.image().bind(convertView.findViewById(R.id.item_hotzt_iv), zt.getImg(), imageOptions);
        ((TextView) convertView.findViewById(R.id.item_hotzt_title_tv)).setText(zt.getTitle());
        return convertView;
    }

    /**
     * 接在列表后面，之后需调用 notifyDataSetChanged
     */
    public void add(List<ProjectHotztData> infos) {
        // Appends after the existing items, in the given order, and changes the list object passed
        // to the constructor, since the adapter holds that same object.
        mZtData.addAll(infos);
    }
}
