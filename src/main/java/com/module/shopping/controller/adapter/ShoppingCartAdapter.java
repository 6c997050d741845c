/*
 * One RecyclerView shows cart hospitals first and then recommended items. Positions below
 * mDatas.size() are hospital rows; the rest index mRecommendDatas, offset by that size. Each
 * hospital row hosts a nested ShoppingCartSkuAdapter cached by hos_id. Sku selection, quantity and
 * delete taps become CartSelectedData, CartNumberData or CartDeleteData for the screen's listener.
 * Selection is stored on the sku objects as "1"/"0". Manage mode clears it locally and restores it
 * on exit without reporting the changes. A shared StateChangeListener keeps at most one slide menu
 * open.
 */
package com.module.shopping.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.shopping.model.bean.CartDeleteData;
import com.module.shopping.model.bean.CartNumberData;
import com.module.shopping.model.bean.CartSelectedData;
import com.module.shopping.model.bean.ShoppingCartData;
import com.module.shopping.model.bean.ShoppingCartSkuData;
import com.module.shopping.view.SlideLayout;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车 按医院分组的列表，购物车下面接着是为你推荐
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HOS = 0;
    private static final int TYPE_RECOMMEND = 1;

    private Context mContext;
    private List<ShoppingCartData> mDatas;
    private List<HomeTaoData> mRecommendDatas = new ArrayList<>();
    /**
     * Keyed by hos_id so a rebound row reuses its sku adapter. Cleared when the hospital list is
     * replaced and trimmed when a hospital is deleted.
     */
    private HashMap<String, ShoppingCartSkuAdapter> skuAdapters = new HashMap<>();
    /**
     * A single instance is passed to every sku adapter, so slide menus in different hospitals
     * close one another.
     */
    private StateChangeListener stateChangeListener = new StateChangeListener();
    /**
     * 管理（删除）状态：选中只在本地，退出管理时恢复进入前的选中
     */
    private boolean isManage;
    /**
     * cart_id to selected value, saved on entering manage mode and emptied on leaving it.
     */
    private HashMap<String, String> selectedBeforeManage = new HashMap<>();
    private OnEventClickListener onEventClickListener;

    public ShoppingCartAdapter(Context context, List<ShoppingCartData> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 hospitals, positions 0 to 2 are hospital rows and position 3 onward
        // are recommendations.
        return position < mDatas.size() ? TYPE_HOS : TYPE_RECOMMEND;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HOS) {
            return new HosViewHolder(inflater.inflate(R.layout.item_shopping_cart_hos, viewGroup, false));
        }
        return new RecommendViewHolder(inflater.inflate(R.layout.item_shopping_cart_recommend, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload on a hospital row only refreshes its check box; any other case does
        // a full bind.
        if (payloads.isEmpty() || !(holder instanceof HosViewHolder)) {
            onBindViewHolder(holder, position);
        } else {
            //"selected_button" 和 "red_package"：选中或数量变了，刷新医院的选中按钮
            ((HosViewHolder) holder).mHosCheck.setChecked(hosAllSelected(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HosViewHolder) {
            HosViewHolder hosHolder = (HosViewHolder) holder;
            ShoppingCartData data = mDatas.get(position);
            hosHolder.mHosName.setText(data.getHos_name());
            hosHolder.mHosCheck.setChecked(hosAllSelected(position));
            // Reusing the cached adapter keeps the sku list state across rebinds. The click
            // listener is replaced on each bind so it carries this row's hos_id.
            ShoppingCartSkuAdapter skuAdapter = getSkuIdAdapters(data.getHos_id());
            if (skuAdapter == null) {
                skuAdapter = new ShoppingCartSkuAdapter(mContext, data.getData(), stateChangeListener);
                skuAdapters.put(data.getHos_id(), skuAdapter);
            }
            skuAdapter.setOnSkuClickListener(new SkuClickListener(data.getHos_id()));
            hosHolder.mSkuList.setAdapter(skuAdapter);
        } else {
            // For example, with 3 hospitals, position 5 shows recommendation index 2.
            final HomeTaoData tao = mRecommendDatas.get(position - mDatas.size());
            RecommendViewHolder recommendHolder = (RecommendViewHolder) holder;
            Glide.with(mContext).load(tao.getImg()).into(recommendHolder.mImg);
            recommendHolder.mTitle.setText(tao.getTitle());
            recommendHolder.mPrice.setText("¥" + tao.getPrice_discount());
            recommendHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, TaoDetailActivity.class);
                    it.putExtra("id", tao.getId());
                    it.putExtra("source", "0");
                    it.putExtra("objid", "0");
                    mContext.startActivity(it);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + mRecommendDatas.size();
    }

    /**
     * Appends without clearing, so repeated calls add to the existing recommendations.
     */
    public void setData(List<HomeTaoData> recommendDatas) {
        mRecommendDatas.addAll(recommendDatas);
        notifyDataSetChanged();
    }

    /**
     * Replaces the hospitals and drops every cached sku adapter. A non-null recommendation list is
     * still appended, not replaced.
     */
    public void addData(List<HomeTaoData> recommendDatas, List<ShoppingCartData> datas) {
        mDatas = datas;
        skuAdapters.clear();
        if (recommendDatas != null) {
            mRecommendDatas.addAll(recommendDatas);
        }
        notifyDataSetChanged();
    }

    public List<ShoppingCartData> getmDatas() {
        return mDatas;
    }

    public ShoppingCartSkuAdapter getSkuIdAdapters(String hosId) {
        return skuAdapters.get(hosId);
    }

    public ShoppingCartSkuAdapter getSkuAdapters(int hosPos) {
        return skuAdapters.get(mDatas.get(hosPos).getHos_id());
    }

    public StateChangeListener getStateChangeListener() {
        return stateChangeListener;
    }

    public void notifyItemLocal(int hosPos, String payload) {
        notifyItemChanged(hosPos, payload);
    }

    /**
     * Finds the row by hos_id; an unknown id sends no update.
     */
    public void notifyItemLocal(String hosId, String payload) {
        int hosPos = hosPosition(hosId);
        if (hosPos >= 0) {
            notifyItemChanged(hosPos, payload);
        }
    }

    /**
     * Removes the whole hospital and its cached adapter; an unknown id changes nothing.
     */
    public void deleteData(String hosId) {
        int hosPos = hosPosition(hosId);
        if (hosPos >= 0) {
            mDatas.remove(hosPos);
            skuAdapters.remove(hosId);
            notifyItemRemoved(hosPos);
        }
    }

    /**
     * 进入/退出管理状态
     */
    public void cartState(boolean manage) {
        // Entering saves each sku's selection and clears it, so deleting starts from nothing
        // selected. Leaving restores only the cart_ids that were saved; skus added meanwhile keep
        // their current value.
        isManage = manage;
        for (ShoppingCartData data : mDatas) {
            for (ShoppingCartSkuData sku : data.getData()) {
                if (manage) {
                    selectedBeforeManage.put(sku.getCart_id(), sku.getSelected());
                    sku.setSelected("0");
                } else if (selectedBeforeManage.containsKey(sku.getCart_id())) {
                    sku.setSelected(selectedBeforeManage.get(sku.getCart_id()));
                }
            }
        }
        if (!manage) {
            selectedBeforeManage.clear();
        }
        notifyDataSetChanged();
    }

    public boolean allSelected() {
        for (int i = 0; i < mDatas.size(); i++) {
            if (!hosAllSelected(i)) {
                return false;
            }
        }
        // An empty cart is never all selected, although a hospital with no skus counts as
        // selected.
        return mDatas.size() > 0;
    }

    /**
     * Changes every sku locally and redraws; nothing is reported to the listener.
     */
    public void allSelected(boolean isSelected) {
        for (ShoppingCartData data : mDatas) {
            for (ShoppingCartSkuData sku : data.getData()) {
                sku.setSelected(isSelected ? "1" : "0");
            }
        }
        notifyDataSetChanged();
    }

    public boolean haveSelected() {
        for (ShoppingCartData data : mDatas) {
            for (ShoppingCartSkuData sku : data.getData()) {
                if ("1".equals(sku.getSelected())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 选中的订金合计：订金 × 数量
     */
    public float getSelectedPrice() {
        float price = 0;
        for (ShoppingCartData data : mDatas) {
            for (ShoppingCartSkuData sku : data.getData()) {
                if ("1".equals(sku.getSelected())) {
                    // Deposit × quantity per selected sku; for example, dingjin "100.5" with
                    // number "2" adds 201.0. Non-numeric strings throw.
                    price += Float.parseFloat(sku.getDingjin()) * Integer.parseInt(sku.getNumber());
                }
            }
        }
        return price;
    }

    public boolean isInventoryNumber() {
        for (ShoppingCartData data : mDatas) {
            for (ShoppingCartSkuData sku : data.getData()) {
                // True when any sku in any hospital has the inventory flag "1".
                if ("1".equals(sku.getInventory_number())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPriceFalling() {
        for (ShoppingCartData data : mDatas) {
            for (ShoppingCartSkuData sku : data.getData()) {
                // True when any sku in any hospital has the price_falling flag "1".
                if ("1".equals(sku.getPrice_falling())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A hospital with no skus returns true.
     */
    private boolean hosAllSelected(int hosPos) {
        for (ShoppingCartSkuData sku : mDatas.get(hosPos).getData()) {
            if (!"1".equals(sku.getSelected())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search by hos_id, returning −1 when it is absent. Callers use it because positions
     * shift after deletions.
     */
    private int hosPosition(String hosId) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getHos_id().equals(hosId)) {
                return i;
            }
        }
        return -1;
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    public interface OnEventClickListener {
        void onSelectedClick(boolean isSelected, CartSelectedData data);

        void onDeleteClick(List<CartDeleteData> data);

        void onNumberClick(CartNumberData data);
    }

    /**
     * 记住打开了侧滑菜单的条目，打开另一条时先关上它
     */
    public class StateChangeListener implements SlideLayout.OnStateChangeListener {
        private SlideLayout mSlideLayout;

        @Override
        public void onOpen(SlideLayout slideLayout) {
            // Opening a different menu closes the one that was open before it.
            if (mSlideLayout != null && mSlideLayout != slideLayout) {
                mSlideLayout.closeMenu();
            }
            mSlideLayout = slideLayout;
        }

        @Override
        public void onClose(SlideLayout slideLayout) {
            // Only clears the tracked menu when the closing layout is that same menu.
            if (mSlideLayout == slideLayout) {
                mSlideLayout = null;
            }
        }

        public SlideLayout getSlideLayout() {
            return mSlideLayout;
        }
    }

    private class SkuClickListener implements ShoppingCartSkuAdapter.OnSkuClickListener {
        private String hosId;

        SkuClickListener(String hosId) {
            this.hosId = hosId;
        }

        @Override
        public void onSelectedClick(int skuPos, boolean isSelected) {
            // The position is looked up at tap time from hosId, because the position at bind time
            // can be stale after deletions.
            int hosPos = hosPosition(hosId);
            ShoppingCartSkuData sku = mDatas.get(hosPos).getData().get(skuPos);
            sku.setSelected(isSelected ? "1" : "0");
            // The "selected_button" payload refreshes only the hospital check box, not the whole
            // row.
            notifyItemChanged(hosPos, "selected_button");
            // In manage mode the selection stays local. Flag "0" marks a single-sku change; the
            // hospital check box below sends "2".
            if (!isManage && onEventClickListener != null) {
                CartSelectedData data = new CartSelectedData();
                data.setFlag("0");
                data.setCart_id(sku.getCart_id());
                data.setSelect(sku.getSelected());
                data.setHosPos(hosPos);
                // allSelected is computed after this sku is updated, so it reflects the new state.
                onEventClickListener.onSelectedClick(allSelected(), data);
            }
        }

        @Override
        public void onNumberClick(int skuPos, String flag) {
            if (onEventClickListener != null) {
                int hosPos = hosPosition(hosId);
                CartNumberData data = new CartNumberData();
                data.setCart_id(mDatas.get(hosPos).getData().get(skuPos).getCart_id());
                data.setFlag(flag);
                data.setHosPos(hosPos);
                data.setSkuPos(skuPos);
                onEventClickListener.onNumberClick(data);
            }
        }

        @Override
        public void onDeleteClick(int skuPos) {
            if (onEventClickListener != null) {
                ShoppingCartSkuData sku = mDatas.get(hosPosition(hosId)).getData().get(skuPos);
                CartDeleteData data = new CartDeleteData();
                data.setHos_id(hosId);
                // The sku id sent is the sku's tao_id.
                data.setSku_id(sku.getTao_id());
                data.setCart_id(sku.getCart_id());
                List<CartDeleteData> list = new ArrayList<>();
                list.add(data);
                onEventClickListener.onDeleteClick(list);
            }
        }
    }

    private class HosViewHolder extends RecyclerView.ViewHolder {
        CheckBox mHosCheck;
        TextView mHosName;
        RecyclerView mSkuList;

        HosViewHolder(@NonNull View itemView) {
            super(itemView);
            mHosCheck = itemView.findViewById(R.id.shopping_cart_hos_check);
            mHosName = itemView.findViewById(R.id.shopping_cart_hos_name);
            mSkuList = itemView.findViewById(R.id.shopping_cart_hos_sku_list);
            mSkuList.setLayoutManager(new LinearLayoutManager(mContext));
            mHosCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition reads the row's current position, because hospitals above
                    // it may have been deleted.
                    int hosPos = getLayoutPosition();
                    ShoppingCartData data = mDatas.get(hosPos);
                    // The check box has already toggled when onClick runs, so isChecked is the new
                    // state applied to every sku.
                    String select = mHosCheck.isChecked() ? "1" : "0";
                    for (ShoppingCartSkuData sku : data.getData()) {
                        sku.setSelected(select);
                    }
                    ShoppingCartSkuAdapter skuAdapter = getSkuIdAdapters(data.getHos_id());
                    if (skuAdapter != null) {
                        // Redraws the nested list so each sku check box shows the new value.
                        skuAdapter.notifyDataSetChanged();
                    }
                    if (!isManage && onEventClickListener != null) {
                        CartSelectedData selectedData = new CartSelectedData();
                        selectedData.setFlag("2");
                        selectedData.setHos_id(data.getHos_id());
                        selectedData.setSelect(select);
                        selectedData.setHosPos(hosPos);
                        onEventClickListener.onSelectedClick(allSelected(), selectedData);
                    }
                }
            });
        }
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTitle;
        TextView mPrice;

        RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.shopping_cart_recommend_img);
            mTitle = itemView.findViewById(R.id.shopping_cart_recommend_title);
            mPrice = itemView.findViewById(R.id.shopping_cart_recommend_price);
        }
    }
}
