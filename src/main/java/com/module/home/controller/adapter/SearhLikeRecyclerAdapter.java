/*
 * Shows a grid of suggested items, each with a name and an image loaded through Glide with a
 * placeholder, and hands the tapped item to an OnEventClickListener. The list belongs to the
 * caller, is kept by reference and is never changed here. The click listener is attached once per
 * holder and looks the item up by layout position when tapped.
 */
package com.module.home.controller.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.home.model.bean.SearchResultLike;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 商品列表里"猜你喜欢"的宫格：图片和名称，点击交给 OnEventClickListener
 */
public class SearhLikeRecyclerAdapter extends RecyclerView.Adapter<SearhLikeRecyclerAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and as Glide's lifecycle owner, so image loads follow this
     * activity.
     */
    private final Activity mContext;
    private final List<SearchResultLike> mDatas;
    private OnEventClickListener onEventClickListener;

    public SearhLikeRecyclerAdapter(Activity context, List<SearchResultLike> datas) {
        mContext = context;
        mDatas = datas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_search_like_img);
            mName = itemView.findViewById(R.id.item_search_like_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEventClickListener != null) {
                        // getLayoutPosition gives the position as currently drawn, which is the
                        // row the user actually touched.
                        onEventClickListener.onItemClick(mDatas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_like, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchResultLike like = mDatas.get(position);
        // The placeholder covers the picture a reused holder showed before while the new image
        // loads.
        Glide.with(mContext).load(like.getImg()).placeholder(R.drawable.home_other_placeholder).into(holder.mImg);
        holder.mName.setText(like.getName());
    }

    @Override
    public int getItemCount() {
        // The list passed in must not be null.
        return mDatas.size();
    }

    public interface OnEventClickListener {
        /**
         * Receives the item itself rather than a position.
         */
        void onItemClick(SearchResultLike item);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
