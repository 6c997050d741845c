/*
 * Backs a list or grid cell with one image and one title per ZhuanTi entry. getCount and getItem
 * read straight from the list handed to the constructor, and getView fills a cell for a given
 * position by loading the entry's image through Glide and setting its title. The adapter keeps no
 * copy of the list, so the caller's list and this adapter share the same data.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.community.model.bean.ZhuanTi;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 专题横排格子：图片和标题
 */
public class ZhuanTiAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater inflater;
    /**
     * Read on every call to getCount, getItem and getView; a null list makes getCount throw.
     */
    private final List<ZhuanTi> mZts;

    public ZhuanTiAdapter(Context context, List<ZhuanTi> zts) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mZts = zts;
    }

    @Override
    public int getCount() {
        return mZts.size();
    }

    @Override
    public Object getItem(int position) {
        return mZts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; only a missing one is inflated. Both child views are
        // looked up again on every bind because no holder is cached.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zhuanti, parent, false);
        }
        ZhuanTi zt = mZts.get(position);
        // The image load is tied to the constructor's context through Glide.with; the request
        // targets the cell's image view, which a recycled cell reuses.
        Glide.with(mContext).load(zt.getImg()).into((ImageView) convertView.findViewById(R.id.zhuanti_item_iv));
        ((TextView) convertView.findViewById(R.id.zhuanti_item_tv)).setText(zt.getTitle());
        return convertView;
    }
}
