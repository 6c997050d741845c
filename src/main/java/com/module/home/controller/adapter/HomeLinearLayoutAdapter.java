/*
 * Binds products into a RecyclerView, one row each with image, title, hospital name and price. A
 * tap first records the item's event parameters through YmStatistics and then hands its url to
 * WebUrlTypeUtil. Rows come from the adapter's own list, filled from the constructor argument and
 * extended by addData, which notifies only the inserted range so existing rows are not rebound.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.home.model.bean.Tao;
import com.oblanex.activity.R;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 list_style 为 "1" 的分类：商品按行排列，点开商品的链接
 */
public class HomeLinearLayoutAdapter extends RecyclerView.Adapter<HomeLinearLayoutAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Tao> mDatas = new ArrayList<>();

    public HomeLinearLayoutAdapter(Context context, List<Tao> datas) {
        mContext = context;
        // The elements are copied into the private list, so later changes to the caller's list are
        // not seen here; a null argument makes addAll throw.
        mDatas.addAll(datas);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_staggered_sku, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Tao tao = mDatas.get(position);
        holder.img.setImageURI(tao.getImg());
        holder.title.setText(tao.getTitle());
        holder.hospital.setText(tao.getHospital_name());
        // A missing bottom_tao leaves the price blank, which also clears a price left by the
        // recycled holder.
        holder.price.setText(tao.getBottom_tao() != null ? "¥" + tao.getBottom_tao().getPrice() : "");
        // The listener captures this row's tao, so it is set again on every bind to keep taps
        // matched to the item now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event parameters are logged first, then the url is opened.
                YmStatistics.getInstance().tongjiApp(tao.getEvent_params());
                WebUrlTypeUtil.getInstance(mContext).urlToApp(tao.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the live list, not a copy; changing it without a notify call leaves the view out of
     * step with the data.
     */
    public List<Tao> getData() {
        return mDatas;
    }

    public void addData(List<Tao> datas) {
        // The old size is the first new position: 10 rows plus 5 new ones notifies positions 10 to
        // 14.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        TextView title;
        TextView hospital;
        TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.home_item_img);
            title = itemView.findViewById(R.id.home_item_title);
            hospital = itemView.findViewById(R.id.home_item_username);
            price = itemView.findViewById(R.id.home_item_skuprice);
        }
    }
}
