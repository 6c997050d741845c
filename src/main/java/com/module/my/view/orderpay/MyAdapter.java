/*
 * Single-choice list of refund reasons for a RecyclerView. The map holds one selected flag per row
 * index, and both the constructor and singleSelect rebuild it so at most the chosen index is true.
 * A row click only reports its position, so the listener must call singleSelect to move the check
 * mark.
 */
package com.module.my.view.orderpay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanex.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退款原因单选列表
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mDataList;
    /**
     * 每一项是否选中
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private RecyclerViewOnItemClickListener onItemClickListener;

    /**
     * An out-of-range position such as -1 leaves every row unchecked. With 3 reasons and position
     * 1, the map becomes {0:false, 1:true, 2:false}.
     */
    public MyAdapter(Context context, List<String> dataList, int position) {
        mContext = context;
        mDataList = dataList;
        for (int i = 0; i < dataList.size(); i++) {
            map.put(i, i == position);
        }
    }

    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View v, int position);
    }

    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live map, not a copy, so callers can read the current choice and any change they
     * make shows on the next bind.
     */
    public Map<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * 只选中position这一项
     */
    public void singleSelect(int position) {
        // Rewrites every index, clearing the previous choice, then redraws the whole list.
        for (int i = 0; i < mDataList.size(); i++) {
            map.put(i, i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.reasonText.setText(mDataList.get(position));
        // Needs a flag for every row index. Rows added to the list after the map was filled have
        // none until singleSelect runs, and unboxing a missing entry throws.
        holder.reasonCheck.setImageResource(map.get(position) ? R.drawable.posting_message_agreed : R.drawable.posting_message_agreed_no);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the position at click time, not the one captured
                    // when the row was bound.
                    onItemClickListener.onItemClickListener(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the two row views so binding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView reasonText;
        ImageView reasonCheck;

        ViewHolder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.reason_text);
            reasonCheck = itemView.findViewById(R.id.reason_check);
        }
    }
}
