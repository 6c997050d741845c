/*
 * Binds selected products into a staggered grid with image, title and discounted price, and
 * reports taps to an ItemCallBackListener as the view and the layout position. The adapter keeps
 * the caller's list by reference. addData appends to that same list and notifies only the new
 * range, so the caller sees the added items too. A listener turns the reported position back into
 * a product through getmData.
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
 * 淘整形 精选 SKU 瀑布流
 */
public class TaoSku752Adapter extends RecyclerView.Adapter<TaoSku752Adapter.ViewHolder> {

    /**
     * Serves as the inflater's context and as Glide's lifecycle owner.
     */
    private Activity mContext;
    private List<HomeTaoData> mData;
    private ItemCallBackListener itemCallBackListener;

    public TaoSku752Adapter(Activity context, List<HomeTaoData> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tao_staggered_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeTaoData data = mData.get(position);
        Glide.with(mContext).load(data.getImg()).into(holder.mImg);
        holder.mTitle.setText(data.getTitle());
        // The discounted price gets a ¥ prefix, so 199 shows as ¥199.
        holder.mPrice.setText("¥" + data.getPrice_discount());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the list the rows are drawn from, the same object passed to the constructor.
     */
    public List<HomeTaoData> getmData() {
        return mData;
    }

    public void addData(List<HomeTaoData> data) {
        // The old size marks the first new position: 12 items plus 6 new notifies positions 12 to
        // 17; the list given to the constructor must allow adding, since items are appended to it
        // directly.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setOnItemCallBackListener(ItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }

    public interface ItemCallBackListener {
        /**
         * position is the row's layout position at the time of the tap.
         */
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTitle;
        TextView mPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.staggered_common_img);
            mTitle = itemView.findViewById(R.id.staggered_common_title);
            mPrice = itemView.findViewById(R.id.staggered_common_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set do nothing.
                    if (itemCallBackListener != null) {
                        itemCallBackListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
