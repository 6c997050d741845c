/*
 * Shows doctors, one row each with photo, name and title, hospital, and a score-and-bookings line,
 * and passes taps to an OnEventClickListener as the view and adapter position. Rows come from a
 * private list. The constructor copies the given items into it, addData appends and notifies only
 * the new range, and refreshData replaces everything and redraws. A listener that needs the tapped
 * doctor looks it up through getDatas with the position it receives.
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
import com.oblanex.entity.DocListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生列表：头像、姓名职称、医院、评分和预订数；点一行把位置交给监听
 */
public class ProjectDocAdapter extends RecyclerView.Adapter<ProjectDocAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DocListData> mDatas = new ArrayList<>();
    private OnEventClickListener onEventClickListener;

    public ProjectDocAdapter(Context context, List<DocListData> datas) {
        this.mContext = context;
        // A null list at construction leaves the adapter empty instead of failing.
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public List<DocListData> getDatas() {
        // Returns the live list, so a position reported by the listener indexes straight into it.
        return mDatas;
    }

    public void addData(List<DocListData> datas) {
        // The previous size is where the new rows start: 20 existing plus 10 new notifies
        // positions 20 to 29.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void refreshData(List<DocListData> datas) {
        // Clearing first makes the given list replace the old rows rather than add to them.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_project_doc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DocListData data = mDatas.get(position);
        holder.mName.setText(data.getUsername() + "  " + data.getTitle());
        holder.mHos.setText(data.getHspital_name());
        // A score of 4.8 with 120 bookings reads "评分 4.8  预订 120".
        holder.mScore.setText("评分 " + data.getComment_score() + "  预订 " + data.getSku_order_num());
        Glide.with(mContext).load(data.getImg()).into(holder.mImg);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mName;
        TextView mHos;
        TextView mScore;

        ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_project_doc_img);
            mName = itemView.findViewById(R.id.item_project_doc_name);
            mHos = itemView.findViewById(R.id.item_project_doc_hos);
            mScore = itemView.findViewById(R.id.item_project_doc_score);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or has not been laid out with the
                    // current data, so such a tap is ignored.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && onEventClickListener != null) {
                        onEventClickListener.onItemClick(v, pos);
                    }
                }
            });
        }
    }

    public interface OnEventClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holders read this field when tapped, so a new listener takes effect on the next tap.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
