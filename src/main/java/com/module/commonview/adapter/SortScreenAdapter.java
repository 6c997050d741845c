/*
 * Builds a filter panel in which each group of tags fills one row and a price-range row sits at
 * position 1, and it collects the choices for submission. Tag rows map adapter positions back to
 * data groups by skipping the price row. A tag's click flips that item's is_selected flag in
 * place, so the selection lives in the data objects themselves. The price row's two EditTexts feed
 * PriceWatcher, which keeps the digits in mLowPrice and mHighPrice. getSelectedData gathers every
 * selected tag and appends price entries, while resetData clears the flags and prices and then
 * redraws.
 */
package com.module.commonview.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.module.my.model.bean.ProjcetData;
import com.module.my.model.bean.ProjcetList;
import com.oblanex.activity.R;

import java.util.ArrayList;

/**
 * 筛选面板的列表：每组标签一行，第二行（位置1）是自定义价格区间，填了的价格和选中的标签一起提交（min_price、max_price）
 */
public class SortScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TAGS = 1;
    private static final int TYPE_PRICE = 2;
    /**
     * The price row is fixed at adapter position 1, so every group from index 1 onward is shown
     * one position later.
     */
    private static final int PRICE_POS = 1;

    private Activity mContext;
    private ArrayList<ProjcetData> mDatas;
    /**
     * An empty string means no bound; getSelectedData adds a price entry only when the string is
     * not empty.
     */
    private String mLowPrice = "";
    private String mHighPrice = "";

    public SortScreenAdapter(Activity context, ArrayList<ProjcetData> datas) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount and the loops never meet null.
        this.mDatas = datas == null ? new ArrayList<ProjcetData>() : datas;
    }

    /**
     * Replaces the groups but leaves entered prices as they are.
     */
    public void upData(ArrayList<ProjcetData> datas) {
        this.mDatas = datas == null ? new ArrayList<ProjcetData>() : datas;
        notifyDataSetChanged();
    }

    /**
     * 所有组里选中的标签
     */
    public ArrayList<ProjcetList> getSelectedData() {
        // Tags come in group order and then list order, followed by min_price and then max_price;
        // for example, low "100" with high "" adds a single min_price entry built from "100".
        ArrayList<ProjcetList> selected = new ArrayList<>();
        for (ProjcetData data : mDatas) {
            if (data.getList() == null) {
                continue;
            }
            for (ProjcetList item : data.getList()) {
                if (item.isIs_selected()) {
                    selected.add(item);
                }
            }
        }
        if (!mLowPrice.isEmpty()) {
            selected.add(new ProjcetList(mLowPrice, "min_price", mLowPrice));
        }
        if (!mHighPrice.isEmpty()) {
            selected.add(new ProjcetList(mHighPrice, "max_price", mHighPrice));
        }
        return selected;
    }

    public void resetData() {
        for (ProjcetData data : mDatas) {
            if (data.getList() == null) {
                continue;
            }
            for (ProjcetList item : data.getList()) {
                item.setIs_selected(false);
            }
        }
        // Clearing these drops the price entries from getSelectedData; notifyDataSetChanged
        // redraws the tag rows with their cleared flags.
        mLowPrice = "";
        mHighPrice = "";
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 1 is the price row; every other position is a tag row.
        return position == PRICE_POS ? TYPE_PRICE : TYPE_TAGS;
    }

    /**
     * With 3 groups the count is 4: position 0 is group 0, position 1 is the price row, and
     * positions 2 and 3 are groups 1 and 2. An empty list gives 0, so no lone price row appears.
     */
    @Override
    public int getItemCount() {
        // 价格行插在第一组标签之后
        return mDatas.isEmpty() ? 0 : mDatas.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PRICE) {
            return new ViewHolder2(LayoutInflater.from(mContext).inflate(R.layout.item_sort_screen_price, parent, false));
        }
        return new ViewHolder1(LayoutInflater.from(mContext).inflate(R.layout.item_sort_screen_tags, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The price row binds nothing; its EditTexts keep their own text and the watchers attached
        // at creation.
        if (!(holder instanceof ViewHolder1)) {
            return;
        }
        // Positions after the price row shift back by one: position 3 reads group 2, while
        // position 0 reads group 0.
        ProjcetData data = mDatas.get(position > PRICE_POS ? position - 1 : position);
        GridLayout grid = ((ViewHolder1) holder).mTags;
        // The grid is emptied first because a recycled holder still holds the previous group's tag
        // views.
        grid.removeAllViews();
        if (data.getList() == null) {
            return;
        }
        for (final ProjcetList item : data.getList()) {
            final TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_sort_screen_tag, grid, false);
            tag.setText(item.getName());
            tag.setSelected(item.isIs_selected());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the data item itself, so the choice survives
                    // scrolling and is what getSelectedData reads; only this tag view is updated,
                    // with no notify call.
                    item.setIs_selected(!item.isIs_selected());
                    tag.setSelected(item.isIs_selected());
                }
            });
            grid.addView(tag);
        }
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {
        GridLayout mTags;

        public ViewHolder1(View itemView) {
            super(itemView);
            mTags = itemView.findViewById(R.id.sort_screen_item_tags);
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        public EditText mEditText1;
        public EditText mEditText2;

        public ViewHolder2(View itemView) {
            super(itemView);
            mEditText1 = itemView.findViewById(R.id.sort_screen_item_price_low);
            mEditText2 = itemView.findViewById(R.id.sort_screen_item_price_high);
            // Watchers are attached once, when the holder is created; true marks the low-price
            // box.
            mEditText1.addTextChangedListener(new PriceWatcher(true));
            mEditText2.addTextChangedListener(new PriceWatcher(false));
        }
    }

    /**
     * 记下填的价格（只取数字，面板重置时写回的提示文字就是没填）
     */
    private class PriceWatcher implements TextWatcher {
        /**
         * True for the low-price box, false for the high-price box.
         */
        private boolean low;

        PriceWatcher(boolean low) {
            this.low = low;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every non-digit is removed, so "¥1,200" becomes "1200"; text with no digits at all
            // becomes "", which counts as no bound.
            String price = s.toString().replaceAll("[^0-9]", "");
            if (low) {
                mLowPrice = price;
            } else {
                mHighPrice = price;
            }
        }
    }
}
