/*
 * Grid adapter that draws each city as a plain centred TextView built in code. The city at index
 * cru is red and the rest are dark grey. The list and the highlighted index are fixed at
 * construction, so showing a different selection needs a new adapter.
 */
package com.module.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.module.other.module.bean.IdName;
import com.oblanex.util.Utils;

import java.util.List;

/**
 * 日记筛选页的城市宫格，当前城市（第 cru 个）红字
 */
public class DiaryCityAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<IdName> mCitys;
    /**
     * Index of the current city. A negative value or one past the end matches no position, so no
     * cell turns red.
     */
    private final int mCru;

    public DiaryCityAdapter(Context context, List<IdName> citys, int cru) {
        mContext = context;
        mCitys = citys;
        mCru = cru;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are TextViews this adapter created, so the cast holds, and only new views
        // get their gravity and padding set.
        TextView name = (TextView) convertView;
        if (name == null) {
            name = new TextView(mContext);
            name.setGravity(Gravity.CENTER);
            name.setPadding(0, Utils.dip2px(10), 0, Utils.dip2px(10));
        }
        name.setText(mCitys.get(position).getName());
        name.setTextColor(Color.parseColor(position == mCru ? "#E95165" : "#414141"));
        return name;
    }
}
