/*
 * Shows a list of CityDocDataitem cities as one item_city_select cell per city, with the city name
 * as the cell text. The adapter keeps the caller's list object itself rather than a copy, so later
 * edits to that list are shown once notifyDataSetChanged is called.
 */
package com.module.doctor.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.module.doctor.model.bean.CityDocDataitem;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 热门城市
 */
public class HotCityAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's own list; getCount, getItem and getView all read it directly.
     */
    private final List<CityDocDataitem> mCitys;

    public HotCityAdapter(Context context, List<CityDocDataitem> citys) {
        mContext = context;
        mCitys = citys;
    }

    @Override
    public int getCount() {
        return mCitys.size();
    }

    @Override
    public Object getItem(int position) {
        return mCitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids follow the order of the list rather than the city.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is inflated only when no recycled view is passed in; a reused cell just
            // has its text replaced on the next line.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_select, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.city_name)).setText(mCitys.get(position).getName());
        return convertView;
    }
}
