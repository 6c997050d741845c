/*
 * Shows one group of products as rows with an image, title and price. The adapter keeps the list
 * reference it is given and a group number, mCount. Callers read the group with getmCount and swap
 * in another group with updata, which redraws every row. A row tap reports the adapter position to
 * the OnItemClickListener, and the caller maps it back to its own list.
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
import com.module.home.model.bean.CategoryBean;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 频道推荐弹窗里的一组商品；mCount 是当前显示的组号，"换一批"时用 updata 换组
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context mContext;
    private List<CategoryBean.TaoListBean> mDatas;
    /**
     * The adapter only stores and returns this number; it is not used when drawing rows.
     */
    private int mCount;
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, List<CategoryBean.TaoListBean> datas, int count) {
        this.mContext = context;
        this.mDatas = datas;
        this.mCount = count;
    }

    public int getmCount() {
        return mCount;
    }

    /**
     * 换成第 count 组商品
     */
    public void updata(List<CategoryBean.TaoListBean> datas, int count) {
        this.mDatas = datas;
        this.mCount = count;
        // Both the list and the count change together, and then all rows are redrawn.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_tao, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryBean.TaoListBean bean = mDatas.get(position);
        holder.mTitle.setText(bean.getTitle());
        // The price is shown with a ¥ prefix, so a price of 199 shows "¥199".
        holder.mPrice.setText("¥" + bean.getPrice());
        Glide.with(mContext).load(bean.getImg()).into(holder.mImg);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTitle;
        TextView mPrice;

        ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_category_img);
            mTitle = itemView.findViewById(R.id.item_category_title);
            mPrice = itemView.findViewById(R.id.item_category_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // Taps are ignored when the holder has no position, such as during a layout
                    // change, or when no listener is set.
                    if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onItemClick(pos);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The listener is read at click time, so it can be set or replaced after rows are created.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
