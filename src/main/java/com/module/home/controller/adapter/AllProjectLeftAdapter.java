/*
 * Lists first-level categories by name and keeps one of them highlighted, starting with the first.
 * A tap on a different row moves the highlight and redraws only the old and new rows. It then
 * tells the listener the new position, which the caller can use to fill the right-hand list.
 * Tapping the row that is already selected does nothing.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.other.module.bean.MakeTagData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 全部项目左侧的一级分类；点中的一项高亮，并通知右侧换成它的二级分类
 */
public class AllProjectLeftAdapter extends RecyclerView.Adapter<AllProjectLeftAdapter.ViewHolder> {
    private final Context mContext;
    private final List<MakeTagData> mDatas;
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int mSelectedPos = 0;
    private OnItemClickListener onItemClickListener;

    public AllProjectLeftAdapter(Context context, List<MakeTagData> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_project_left, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mName.setText(mDatas.get(position).getName());
        // The highlight depends on the item layout reacting to the view's selected state.
        holder.mName.setSelected(position == mSelectedPos);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.item_all_project_left_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // NO_POSITION covers a tap during a pending layout change. Tapping the current
                    // row returns early, so the listener is not called again for it.
                    if (pos == RecyclerView.NO_POSITION || pos == mSelectedPos) {
                        return;
                    }
                    int old = mSelectedPos;
                    mSelectedPos = pos;
                    // For example, with row 0 selected, a tap on row 3 redraws row 0 without the
                    // highlight and row 3 with it, then passes 3 to the listener.
                    notifyItemChanged(old);
                    notifyItemChanged(pos);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, pos);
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
