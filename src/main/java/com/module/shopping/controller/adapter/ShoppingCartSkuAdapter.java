/*
 * Shows one hospital's cart items as rows in a RecyclerView, where each row is a SlideLayout that
 * reports state changes to the listener given in the constructor. The constructor keeps the list
 * it is given rather than copying it, so the caller, the rows and getDatas all share one list.
 * Taps on a row's check box, minus, plus and delete controls are passed on as the row position to
 * an OnSkuClickListener. Only deleteData changes the list here. While no listener is set, taps are
 * dropped.
 */
package com.module.shopping.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.shopping.model.bean.ShoppingCartSkuData;
import com.module.shopping.view.SlideLayout;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 购物车 一家医院下的SKU列表
 */
public class ShoppingCartSkuAdapter extends RecyclerView.Adapter<ShoppingCartSkuAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Row positions index straight into this list, so its order must match what is on screen.
     */
    private List<ShoppingCartSkuData> mDatas;
    /**
     * Attached to every row's SlideLayout when its ViewHolder is built.
     */
    private SlideLayout.OnStateChangeListener mStateChangeListener;
    /**
     * May be null; each click handler checks it before calling.
     */
    private OnSkuClickListener onSkuClickListener;

    public ShoppingCartSkuAdapter(Context context, List<ShoppingCartSkuData> datas, SlideLayout.OnStateChangeListener stateChangeListener) {
        this.mContext = context;
        this.mDatas = datas;
        this.mStateChangeListener = stateChangeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The root of item_shopping_cart_sku must be a SlideLayout, because the ViewHolder casts
        // itemView to one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart_sku, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShoppingCartSkuData data = mDatas.get(position);
        // Only the exact string "1" checks the box; null or any other value leaves it unchecked.
        holder.mCheck.setChecked("1".equals(data.getSelected()));
        Glide.with(mContext).load(data.getImg()).into(holder.mImg);
        holder.mTitle.setText(data.getTitle());
        // The deposit gets a fixed prefix, so a deposit of "100" shows as 订金¥100.
        holder.mPrice.setText("订金¥" + data.getDingjin());
        // The quantity is text, so this calls setText(CharSequence), not the resource-id overload.
        holder.mNumber.setText(data.getNumber());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the shared list itself, so changes the caller makes appear on the next bind but need
     * their own notify call.
     */
    public List<ShoppingCartSkuData> getDatas() {
        return mDatas;
    }

    /**
     * 是否有选中的SKU（不是全都没选）
     */
    public boolean isAllNotCheck() {
        // Returns true at the first item whose selected value is "1"; an empty list, or one with
        // nothing selected, gives false.
        for (ShoppingCartSkuData data : mDatas) {
            if ("1".equals(data.getSelected())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first item whose tao id equals skuId and notifies that index, so later rows
     * slide up. For example, with ids [a, b, c], deleting b removes index 1. With no match,
     * nothing changes.
     */
    public void deleteData(String skuId) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getTao_id().equals(skuId)) {
                mDatas.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public void setOnSkuClickListener(OnSkuClickListener onSkuClickListener) {
        this.onSkuClickListener = onSkuClickListener;
    }

    /**
     * Each callback gets the layout position of the tapped row as skuPos.
     */
    public interface OnSkuClickListener {
        /**
         * isSelected is the box's state after the tap has toggled it.
         */
        void onSelectedClick(int skuPos, boolean isSelected);

        /**
         * @param flag "1" 加一，"2" 减一
         */
        void onNumberClick(int skuPos, String flag);

        void onDeleteClick(int skuPos);
    }

    /**
     * An inner class, so the click handlers can read the adapter's mDatas and onSkuClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCheck;
        ImageView mImg;
        TextView mTitle;
        TextView mPrice;
        TextView mMinus;
        TextView mNumber;
        TextView mPlus;
        TextView mDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mCheck = itemView.findViewById(R.id.shopping_cart_sku_check);
            mImg = itemView.findViewById(R.id.shopping_cart_sku_img);
            mTitle = itemView.findViewById(R.id.shopping_cart_sku_title);
            mPrice = itemView.findViewById(R.id.shopping_cart_sku_price);
            mMinus = itemView.findViewById(R.id.shopping_cart_sku_minus);
            mNumber = itemView.findViewById(R.id.shopping_cart_sku_number);
            mPlus = itemView.findViewById(R.id.shopping_cart_sku_plus);
            mDelete = itemView.findViewById(R.id.shopping_cart_sku_delete);
            ((SlideLayout) itemView).setOnStateChangeListener(mStateChangeListener);

            mCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSkuClickListener != null) {
                        onSkuClickListener.onSelectedClick(getLayoutPosition(), mCheck.isChecked());
                    }
                }
            });
            mMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus is reported only while the row's quantity is above 1. A quantity of
                    // "2" sends flag "2", while "1" sends nothing, so this button never asks to go
                    // below one.
                    if (onSkuClickListener != null && Integer.parseInt(mDatas.get(getLayoutPosition()).getNumber()) > 1) {
                        onSkuClickListener.onNumberClick(getLayoutPosition(), "2");
                    }
                }
            });
            mPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSkuClickListener != null) {
                        // No upper limit is checked here; every tap sends flag "1".
                        onSkuClickListener.onNumberClick(getLayoutPosition(), "1");
                    }
                }
            });
            // Closes the slide menu first, then reports the delete; removing the item is left to
            // the listener, for example through deleteData.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SlideLayout) itemView).closeMenu();
                    if (onSkuClickListener != null) {
                        onSkuClickListener.onDeleteClick(getLayoutPosition());
                    }
                }
            });
        }
    }
}
