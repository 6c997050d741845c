/*
 * Lists users with avatar, name and description, reusing the item_search_results_top layout and
 * its view ids. The constructor copies the given users into a private list, and addData appends
 * more while notifying only the inserted range. Rows get no click handling here.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.my.model.bean.MyFansData;
import com.oblanex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表：头像、昵称、简介
 */
public class ProjectUserAdapter extends RecyclerView.Adapter<ProjectUserAdapter.ViewHolder> {
    private final Context mContext;
    private final List<MyFansData> mDatas = new ArrayList<>();

    public ProjectUserAdapter(Context context, List<MyFansData> datas) {
        this.mContext = context;
        // The elements are copied, so the caller may change its list afterwards without affecting
        // the rows; unlike the doctor and hospital adapters, a null list throws here.
        mDatas.addAll(datas);
    }

    public void addData(List<MyFansData> datas) {
        // The notice starts at the old size: 15 users plus 5 new notifies positions 15 to 19.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_results_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyFansData data = mDatas.get(position);
        holder.mName.setText(data.getName());
        holder.mDesc.setText(data.getDesc());
        // Loading into the holder's image view on each bind lets Glide cancel any load still
        // pending for the row's previous user.
        Glide.with(mContext).load(data.getImg()).into(holder.mImg);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mName;
        TextView mDesc;

        ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_search_results_top_img);
            mName = itemView.findViewById(R.id.item_search_results_top_name);
            mDesc = itemView.findViewById(R.id.item_search_results_top_title);
        }
    }
}
