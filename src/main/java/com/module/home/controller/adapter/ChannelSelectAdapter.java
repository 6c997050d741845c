/*
 * Shows the fourth-level labels, at most six while folded and all of them once setAn(true) is
 * called. The selected label is tracked by id, starting from the details bean's fourth-level label
 * id, and is highlighted on each bind. setSelect changes the id and redraws. Taps go to the
 * listener with the position and label; the adapter does not change the selection itself.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.home.model.bean.ChannelLabelData2;
import com.module.home.model.bean.ProjectDetailsBean;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 频道页的四级标签格子：收起时只显示前六格（第六格是"展开"），展开后全部显示；选中的标签高亮
 */
public class ChannelSelectAdapter extends RecyclerView.Adapter<ChannelSelectAdapter.ViewHolder> {
    private static final int FOLD_COUNT = 6;
    private final Context mContext;
    private final List<ChannelLabelData2.ListBean> mDatas;
    private String mSelectId;
    /**
     * While false, getItemCount stops at FOLD_COUNT when there are more labels.
     */
    private boolean an = false;
    private OnItemClickListener onItemClickListener;

    public ChannelSelectAdapter(Context context, List<ChannelLabelData2.ListBean> datas, ProjectDetailsBean detailsBean) {
        this.mContext = context;
        this.mDatas = datas;
        if (detailsBean != null) {
            mSelectId = detailsBean.getFourLabelId();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChannelLabelData2.ListBean bean = mDatas.get(position);
        holder.mName.setText(bean.getName());
        // A label with a null id is never highlighted, and while mSelectId is null no row is.
        holder.mName.setSelected(bean.getId() != null && bean.getId().equals(mSelectId));
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        // For example, 9 labels give 6 rows folded and 9 unfolded, while 4 labels give 4 either
        // way.
        return !an && mDatas.size() > FOLD_COUNT ? FOLD_COUNT : mDatas.size();
    }

    public boolean isAn() {
        return an;
    }

    /**
     * @param an true 展开全部标签
     */
    public void setAn(boolean an) {
        // Only the flag changes; the caller must notify the adapter before the new count shows.
        this.an = an;
    }

    public void setSelect(String id) {
        mSelectId = id;
        notifyDataSetChanged();
    }

    /**
     * 当前选中的四级标签id
     */
    public String getmProjectDetailsBean() {
        return mSelectId;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.item_channel_select_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        // pos indexes the full list; while folded it can only be one of the first
                        // six.
                        onItemClickListener.onItemClick(v, pos, mDatas.get(pos));
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ChannelLabelData2.ListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
