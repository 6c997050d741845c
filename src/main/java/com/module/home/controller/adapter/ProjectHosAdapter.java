/*
 * Shows hospitals, one row each with image, name and kind, address and distance, and score with
 * reviewer count. Taps are passed on as the view, the hospital item and its position. The private
 * list is filled by copying from the constructor, extended by addData with a ranged insert notice,
 * and replaced by refreshData with a full redraw. Each holder attaches its click listener once and
 * looks the item up at tap time, so the hospital passed on matches the current data.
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
import com.oblanex.activity.R;
import com.oblanex.entity.HosListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院列表：图片、名称和类型、地址和距离、评分；点一行把医院交给监听
 */
public class ProjectHosAdapter extends RecyclerView.Adapter<ProjectHosAdapter.ViewHolder> {
    private final Context mContext;
    private final List<HosListData> mDatas = new ArrayList<>();
    private OnEventClickListener onEventClickListener;

    public ProjectHosAdapter(Context context, List<HosListData> datas) {
        this.mContext = context;
        // A null list at construction leaves the adapter empty.
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public List<HosListData> getDatas() {
        // The live list; changes made through it need a notify call to reach the view.
        return mDatas;
    }

    public void addData(List<HosListData> datas) {
        // Positions from the old size onward are new: 8 existing plus 4 new notifies positions 8
        // to 11.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void refreshData(List<HosListData> datas) {
        // The old rows are dropped before the new ones are copied in, so two result sets are never
        // mixed.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_project_hos, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HosListData data = mDatas.get(position);
        holder.mName.setText(data.getHos_name() + "  " + data.getKind());
        // Address and distance are joined with two spaces on one line.
        holder.mAddress.setText(data.getAddress() + "  " + data.getDistance());
        // A score of 4.5 from 32 reviewers reads "评分 4.5  32人评价".
        holder.mScore.setText("评分 " + data.getComment_score() + "  " + data.getComment_people() + "人评价");
        Glide.with(mContext).load(data.getImg()).into(holder.mImg);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mName;
        TextView mAddress;
        TextView mScore;

        ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_project_hos_img);
            mName = itemView.findViewById(R.id.item_project_hos_name);
            mAddress = itemView.findViewById(R.id.item_project_hos_address);
            mScore = itemView.findViewById(R.id.item_project_hos_score);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row without a current adapter position ignores the tap, which also keeps
                    // mDatas.get from being called with NO_POSITION.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && onEventClickListener != null) {
                        onEventClickListener.onItemClick(v, mDatas.get(pos), pos);
                    }
                }
            });
        }
    }

    public interface OnEventClickListener {
        /**
         * Receives the tapped view, the hospital at that position and the position itself.
         */
        void onItemClick(View view, HosListData bean, int position);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
