/*
 * Backs an adapter view of goods cells. Each cell shows the item's image, loaded by Glide with a
 * placeholder, and its price. Cells are reused through convertView, and the list is read on every
 * call, so it must not be null.
 */
package com.module.home.controller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.home.model.bean.Tao;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 首页信息流会场卡片里的商品格子：图片与价格
 */
public class ConferenceHallAdapter extends BaseAdapter {
    private final Activity mContext;
    private final List<Tao> mTaos;

    public ConferenceHallAdapter(Activity context, List<Tao> taos) {
        mContext = context;
        mTaos = taos;
    }

    @Override
    public int getCount() {
        return mTaos.size();
    }

    @Override
    public Tao getItem(int position) {
        return mTaos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when one is given. Both the image and the price are set again
        // below, so no old value remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_conference_hall_item, parent, false);
        }
        Tao tao = mTaos.get(position);
        Glide.with(mContext).load(tao.getImg()).placeholder(R.drawable.home_other_placeholder)
                .into((ImageView) convertView.findViewById(R.id.conference_hall_img));
        TextView price = convertView.findViewById(R.id.conference_hall_price);
        // Without a bottom_tao the price is empty; otherwise a price of 299 shows as ¥299.
        price.setText(tao.getBottom_tao() != null ? "¥" + tao.getBottom_tao().getPrice() : "");
        return convertView;
    }
}
