/*
 * Shows the second-level groups of one first-level category, each as a title with its third-level
 * items added below it as tappable text views. setData swaps in another category's groups and
 * redraws every row. A tap on an item passes that item's url and event parameters to the listener.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.other.module.bean.MakeTagListData;
import com.module.other.module.bean.MakeTagListListData;
import com.oblanex.activity.R;

import java.util.HashMap;
import java.util.List;

/**
 * 全部项目右侧：所选一级分类下的二级分类，每个下面列出三级项目；点项目把它的链接交给监听
 */
public class AllProjectRightAdapter extends RecyclerView.Adapter<AllProjectRightAdapter.ViewHolder> {
    private final Context mContext;
    private List<MakeTagListData> mDatas;
    private String mParentId;
    private ItemClickListener itemClickListener;

    public AllProjectRightAdapter(Context context, List<MakeTagListData> datas, String parentId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mParentId = parentId;
    }

    /**
     * 换成另一个一级分类（parentId）下的数据
     */
    public void setData(List<MakeTagListData> datas, String parentId) {
        this.mDatas = datas;
        this.mParentId = parentId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_project_right, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MakeTagListData data = mDatas.get(position);
        holder.mTitle.setText(data.getName());
        // Holders are reused, so the previous row's items are removed before this row's are added;
        // without this, items would pile up while scrolling.
        holder.mChildren.removeAllViews();
        // A group with no item list shows only its title.
        if (data.getList() == null) {
            return;
        }
        for (final MakeTagListListData child : data.getList()) {
            // A new view is inflated for every item on every bind. Passing holder.mChildren with
            // attachToRoot false gives the view that parent's layout params before addView.
            TextView childView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_project_right_child, holder.mChildren, false);
            childView.setText(child.getName());
            // child is captured per item, so each view reports its own url and params. With no
            // listener set, the tap does nothing.
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(child.getUrl(), child.getEvent_params());
                    }
                }
            });
            holder.mChildren.addView(childView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        LinearLayout mChildren;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_project_right_title);
            mChildren = itemView.findViewById(R.id.item_project_right_children);
        }
    }

    public interface ItemClickListener {
        void onItemClick(String url, HashMap<String, String> params);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
