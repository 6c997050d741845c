/*
 * Shows method entries as a row of text labels, in one of two modes fixed by isTag. In tag mode a
 * tap only forwards the tapped entry, and no row is ever drawn selected. In the other mode
 * mSelectedPos holds a single choice: each tap toggles it, all rows are rebound, and the listener
 * receives the entry or null.
 */
package com.module.taodetail.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.SearchResultMethod;

import java.util.List;

/**
 * 搜索结果顶部的部位标签、方法标签（横排）。标签：点了交给监听换词搜索；
 * 方法：点一个选中它，再点已选中的取消选中，监听收到 null
 */
public class SearhMethodRecyclerAdapter extends RecyclerView.Adapter<SearhMethodRecyclerAdapter.ViewHolder> {
    private final Context mContext;
    private final List<SearchResultMethod> mDatas;
    /**
     * Fixed for the adapter's life; it chooses between plain forwarding and single-choice
     * toggling.
     */
    private final boolean isTag;
    /**
     * Index of the chosen row, or -1 for none; it stays -1 in tag mode because only the non-tag
     * branch writes it.
     */
    private int mSelectedPos = -1;
    private OnItemClickListener onItemClickListener;

    public SearhMethodRecyclerAdapter(Context context, List<SearchResultMethod> datas, boolean isTag) {
        this.mContext = context;
        this.mDatas = datas;
        this.isTag = isTag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_method, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTitle.setText(mDatas.get(position).getTitle());
        // A row is highlighted only outside tag mode and only at mSelectedPos; -1 matches no row.
        holder.mTitle.setSelected(!isTag && position == mSelectedPos);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_search_method_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SearchResultMethod data = mDatas.get(pos);
                    if (!isTag) {
                        // Example: taps on row 2, then row 2 again, set mSelectedPos to 2 and then
                        // -1, and the listener receives the entry and then null; a tap on row 3
                        // while row 2 is chosen moves the choice straight to 3.
                        if (pos == mSelectedPos) {
                            mSelectedPos = -1;
                            data = null;
                        } else {
                            mSelectedPos = pos;
                        }
                        // All rows are rebound so the previously chosen row loses its highlight as
                        // well.
                        notifyDataSetChanged();
                    }
                    // The listener runs after the state change, so in toggle mode it already sees
                    // the new selection.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SearchResultMethod data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
