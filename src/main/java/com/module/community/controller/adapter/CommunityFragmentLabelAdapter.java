/*
 * Horizontal single-choice label strip over a list of HomeCommunityTagTag. mSelected is the only
 * selection state; binding paints the row at that index red and all others grey. Clicking a
 * different label moves mSelected, rebinds all rows and then calls the optional listener. Callers
 * read findSelected() and getmData() to learn which label is current.
 */
package com.module.community.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.community.model.bean.HomeCommunityTagTag;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 社区列表上方的二级标签，单选，默认选中第一个
 */
public class CommunityFragmentLabelAdapter extends RecyclerView.Adapter<CommunityFragmentLabelAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeCommunityTagTag> mData;
    /**
     * Index into mData of the selected label. It stays 0 until a click changes it and is not
     * adjusted if the list contents change.
     */
    private int mSelected = 0;
    /**
     * Optional; when none is set, clicks still move the selection and recolor rows.
     */
    private ItemCallBackListener itemCallBackListener;

    public interface ItemCallBackListener {
        void onItemClick(View view, int position);
    }

    public CommunityFragmentLabelAdapter(Context context, List<HomeCommunityTagTag> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mName.setText(mData.get(position).getName());
        // 选中的标签用红色字
        holder.mName.setTextColor(ContextCompat.getColor(mContext, position == mSelected ? R.color.red_ff4965 : R.color._99));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<HomeCommunityTagTag> getmData() {
        return mData;
    }

    /**
     * 当前选中的位置
     */
    public int findSelected() {
        return mSelected;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.item_community_label_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is the row's index as currently laid out. It is both what
                    // mSelected is compared against and what the listener receives.
                    int position = getLayoutPosition();
                    // 点已选中的标签不重复加载
                    if (position == mSelected) {
                        return;
                    }
                    mSelected = position;
                    // A full rebind is used so that both the previously selected row and the newly
                    // selected one pick up their new colors.
                    notifyDataSetChanged();
                    if (itemCallBackListener != null) {
                        itemCallBackListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    public void setOnItemCallBackListener(ItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }
}
