/*
 * Lists the goods embedded in a post as vertical rows of image, title and price, and reports taps
 * by position. onCreateViewHolder inflates the rows, and onBindViewHolder fills them from the
 * DiaryTaoData at that position. Each ViewHolder wires one click listener that reads the shared
 * itemClickListener field at tap time, so the listener can be set after rows are bound.
 * getTaoDatas returns the same list the adapter reads.
 */
package com.module.commonview.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.commonview.module.bean.DiaryTaoData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 帖子正文里插入的商品：竖排，图片、标题、价格，点商品回调它的位置
 */
public class RecommGoodSkuAdapter extends RecyclerView.Adapter<RecommGoodSkuAdapter.ViewHolder> {

    private final Activity mContext;
    private final List<DiaryTaoData> mTaoDatas;
    private ItemClickListener itemClickListener;

    /**
     * @param selfPageType 所在页面的统计类型
     */
    public RecommGoodSkuAdapter(Activity context, List<DiaryTaoData> taoDatas, String selfPageType) {
        mContext = context;
        mTaoDatas = taoDatas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_post_sku, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiaryTaoData tao = mTaoDatas.get(position);
        // The placeholder shows while the image loads, and on a recycled row until the new image
        // replaces the old one.
        Glide.with(mContext).load(tao.getImg()).placeholder(R.drawable.home_other_placeholder).into(holder.mImg);
        holder.mTitle.setText(tao.getTitle());
        // The yuan sign is joined to the price value as given, with no formatting or rounding.
        holder.mPrice.setText("¥" + tao.getPrice_discount());
    }

    @Override
    public int getItemCount() {
        return mTaoDatas.size();
    }

    public List<DiaryTaoData> getTaoDatas() {
        return mTaoDatas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTitle;
        TextView mPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.post_sku_img);
            mTitle = itemView.findViewById(R.id.post_sku_title);
            mPrice = itemView.findViewById(R.id.post_sku_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getLayoutPosition is read at tap time, so it reflects the row's current
                        // place in the list.
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns tap callbacks off.
     */
    public void setItemnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
