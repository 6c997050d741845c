/*
 * Shows goods cards with image, title and discounted price, and the hospital name only when the
 * adapter was built with showHosName true. The list and the flag are fixed at construction. Taps
 * go to the listener with the holder's layout position.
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
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 横排的商品卡片：图片、标题、价格，showHosName 时再显示医院名
 */
public class HomeHosDocAdapter extends RecyclerView.Adapter<HomeHosDocAdapter.ViewHolder> {

    private final Activity mContext;
    private final List<HomeTaoData> mDatas;
    /**
     * Fixed for the adapter's life, so every card shows or hides the hospital line alike.
     */
    private final boolean mShowHosName;
    private OnItemClickListener onItemClickListener;

    public HomeHosDocAdapter(Activity context, List<HomeTaoData> datas, boolean showHosName) {
        mContext = context;
        mDatas = datas;
        mShowHosName = showHosName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_hos_doc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeTaoData tao = mDatas.get(position);
        Glide.with(mContext).load(tao.getImg()).placeholder(R.drawable.home_other_placeholder).into(holder.mImg);
        holder.mTitle.setText(tao.getTitle());
        // The discounted price is shown, not getPrice; a discount of 1280 shows as ¥1280.
        holder.mPrice.setText("¥" + tao.getPrice_discount());
        // Both branches set visibility, because a reused holder may carry the other state.
        if (mShowHosName) {
            holder.mHos.setVisibility(View.VISIBLE);
            holder.mHos.setText(tao.getHos_name());
        } else {
            holder.mHos.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; there is no null check here.
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTitle;
        TextView mPrice;
        TextView mHos;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.tao_item_img);
            mTitle = itemView.findViewById(R.id.tao_item_title);
            mPrice = itemView.findViewById(R.id.tao_item_price);
            mHos = itemView.findViewById(R.id.tao_item_hos);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getLayoutPosition is the position as last laid out, which can differ
                        // from the adapter position while updates are pending.
                        onItemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
