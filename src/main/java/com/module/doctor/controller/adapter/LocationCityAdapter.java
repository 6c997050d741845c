/*
 * Shows recently visited cities as fixed-width cells. A cell's text turns red only when location
 * succeeded and the cell's name equals the located city. Width, flag and located city are all
 * fixed in the constructor, so a new location result needs a new adapter.
 */
package com.module.doctor.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.module.doctor.model.bean.RecentVisitCityData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 最近访问的城市，格子宽度与定位城市一致；定位成功时（flag "0"）与定位城市同名的格子标红
 */
public class LocationCityAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<RecentVisitCityData> mCitys;
    private final int mWidth;
    /**
     * The location result flag; only "0" enables the red highlight.
     */
    private final String mFlag;
    private final String mLocationCity;

    public LocationCityAdapter(Context context, List<RecentVisitCityData> citys, int width, String flag, String locationCity) {
        mContext = context;
        mCitys = citys;
        mWidth = width;
        mFlag = flag;
        mLocationCity = locationCity;
    }

    @Override
    public int getCount() {
        return mCitys == null ? 0 : mCitys.size();
    }

    @Override
    public RecentVisitCityData getItem(int position) {
        return mCitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_select, parent, false);
        }
        TextView name = convertView.findViewById(R.id.city_name);
        // Applied on every bind, so every cell, new or recycled, takes the caller's width.
        name.setWidth(mWidth);
        name.setText(mCitys.get(position).getName());
        // Example: flag "0" and located city "Beijing" with a cell named "Beijing" gives red. The
        // same names with flag "1" give the default color. Because of &&, the names are only
        // compared when the flag is "0".
        boolean located = "0".equals(mFlag) && mCitys.get(position).getName().equals(mLocationCity);
        // One of the two colors is set on every bind, so a recycled cell never keeps a red color
        // from another position.
        name.setTextColor(mContext.getResources().getColor(located ? R.color.red_ff527f : R.color._33));
        return convertView;
    }
}
