/*
 * Shows recommended posts in two columns, each cell with a cover image and a title, with outer and
 * between-column spacing applied as item padding. onBindViewHolder stores the data index as the
 * item view's tag and picks the padding by whether that index is even or odd. The click handler
 * calls both listener overloads: the first with the layout position, the second with the item
 * fetched through the stored tag index. setDataAll appends a page to the same list and redraws
 * every row.
 */
package com.module.commonview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.commonview.module.bean.DiaryOtherPostBean;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 推荐帖子的两列网格：封面和标题，可指定左右边距和中间间距
 */
public class RecommGridViewAdapter extends RecyclerView.Adapter<RecommGridViewAdapter.ViewHolder> {

    private Context mContext;
    private List<DiaryOtherPostBean> mDatas;
    private int mLeft;
    private int mRight;
    private int mMiddle;
    private ItemCallBackListener itemCallBackListener;

    /**
     * 点击回调：按位置，或按数据和位置，两种都会回调
     */
    public interface ItemCallBackListener {
        default void onItemClick(View view, int position) {
        }

        default void onItemClick(View view, DiaryOtherPostBean data, int position) {
        }
    }

    public RecommGridViewAdapter(Context context, List<DiaryOtherPostBean> datas) {
        // All three spacings default to 0, so cells get no padding.
        this(context, datas, 0, 0, 0);
    }

    public RecommGridViewAdapter(Context context, List<DiaryOtherPostBean> datas, int left, int right, int middle) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLeft = left;
        this.mRight = right;
        this.mMiddle = middle;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recomm_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiaryOtherPostBean data = mDatas.get(position);
        // Set on every bind because a reused holder otherwise keeps the index of the item it
        // showed before.
        holder.itemView.setTag(position);
        // 左列靠左边距，右列靠右边距，两列之间留中间间距
        if (position % 2 == 0) {
            // With left 30, right 30 and middle 20, even items get padding (30, 0, 10, 20) and odd
            // items get (10, 0, 30, 20), so the inner paddings add up to 20; an odd middle such as
            // 15 loses 1 to integer division.
            holder.itemView.setPadding(mLeft, 0, mMiddle / 2, mMiddle);
        } else {
            holder.itemView.setPadding(mMiddle / 2, 0, mRight, mMiddle);
        }
        Glide.with(mContext).load(data.getImg()).into(holder.mImg);
        holder.mTitle.setText(data.getTitle());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<DiaryOtherPostBean> getmDatas() {
        return mDatas;
    }

    /**
     * 追加下一页
     */
    public void setDataAll(List<DiaryOtherPostBean> datas) {
        // The passed list must not be null; notifyDataSetChanged rebinds every row, not just the
        // appended ones.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_recomm_grid_img);
            mTitle = itemView.findViewById(R.id.item_recomm_grid_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemCallBackListener != null) {
                        // 列表有头部时布局位置比数据下标大，数据回调用绑定时记下的下标
                        int index = (int) v.getTag();
                        itemCallBackListener.onItemClick(v, getLayoutPosition());
                        // The data object is looked up from the current list at tap time, using
                        // the index stored at bind.
                        itemCallBackListener.onItemClick(v, mDatas.get(index), index);
                    }
                }
            });
        }
    }

    public void setOnItemCallBackListener(ItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }
}
