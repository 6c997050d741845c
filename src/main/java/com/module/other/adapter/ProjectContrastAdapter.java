/*
 * RecyclerView adapter for product rows with an image, title, discounted price and check icon.
 * With type "0", the check follows pk ids in the delete list when deleteFlag is "1", and otherwise
 * follows product ids in the contrast selection. Any other type checks product ids in the plain
 * selection. The owning screen holds these lists and swaps them in through addList, upDataList and
 * initDeleteList, and each of these redraws every row. Row taps and check taps go to two optional
 * listeners, along with the row's layout position.
 */
package com.module.other.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoPKBean;

import java.util.List;

/**
 * 项目对比的商品列表：每行可勾选。type "0"（对比页）勾选的是对比中的商品，删除模式下勾选的是要删除的对比记录，
 * 其他页勾选的是要加入对比的商品
 */
public class ProjectContrastAdapter extends RecyclerView.Adapter<ProjectContrastAdapter.ViewHolder> {

    private final Activity mContext;
    private final List<TaoPKBean.TaoListBean> mDatas;
    /**
     * Product ids checked on pages other than the contrast page; replaced by addList and
     * upDataList.
     */
    private List<String> mSelectDatas;
    private List<String> mSelectDatasContrast;
    private final String mType;
    /**
     * Delete mode applies only when this equals "1" and the type is "0".
     */
    private String mDeleteFlag;
    /**
     * Holds pk ids of contrast records, not product ids.
     */
    private List<String> mDeleteDatas;
    private OnItemClickListener onItemClickListener;
    private OnItemCheckClickListener onItemCheckClickListener;

    public ProjectContrastAdapter(Activity context, List<TaoPKBean.TaoListBean> datas, List<String> selectDatas, List<String> selectDatasContrast,
                                  String type, String deleteFlag, List<String> deleteDatas) {
        mContext = context;
        mDatas = datas;
        mSelectDatas = selectDatas;
        mSelectDatasContrast = selectDatasContrast;
        mType = type;
        mDeleteFlag = deleteFlag;
        mDeleteDatas = deleteDatas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_project_contrast, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload means only the check state changed, so the image, title and price
        // stay as they are and only the icon is redrawn, for example after
        // notifyItemChanged(position, payload).
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            setCheck(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaoPKBean.TaoListBean data = mDatas.get(position);
        // The placeholder shows until the remote image has loaded.
        Glide.with(mContext).load(data.getImg()).placeholder(R.drawable.home_other_placeholder).into(holder.mImg);
        holder.mTitle.setText(data.getTitle());
        // The price is shown unformatted after a yuan sign, so 199 becomes ¥199.
        holder.mPrice.setText("¥" + data.getPrice_discount());
        setCheck(holder, position);
    }

    private void setCheck(ViewHolder holder, int position) {
        TaoPKBean.TaoListBean data = mDatas.get(position);
        boolean checked;
        if ("0".equals(mType)) {
            // Example: with type "0" and flag "1", a row whose pk_id "7" is in deleteDatas shows
            // as checked even if its id is not in the contrast list.
            checked = "1".equals(mDeleteFlag) ? mDeleteDatas.contains(data.getPk_id()) : mSelectDatasContrast.contains(data.getId());
        } else {
            checked = mSelectDatas.contains(data.getId());
        }
        holder.mCheck.setImageResource(checked ? R.drawable.contrast_check_yes : R.drawable.contrast_check_no);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<TaoPKBean.TaoListBean> getmDatas() {
        return mDatas;
    }

    public void addList(List<TaoPKBean.TaoListBean> list, List<String> selectDatas) {
        // Appends to the list given at construction, so the caller's list grows too.
        mDatas.addAll(list);
        // The selection list is replaced, not merged.
        mSelectDatas = selectDatas;
        notifyDataSetChanged();
    }

    public void upDataList(List<String> selectDatasContrast, List<String> selectDatas) {
        mSelectDatasContrast = selectDatasContrast;
        mSelectDatas = selectDatas;
        notifyDataSetChanged();
    }

    public void initDeleteList(List<String> deleteDatas, String deleteFlag) {
        mDeleteDatas = deleteDatas;
        mDeleteFlag = deleteFlag;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mCheck;
        ImageView mImg;
        TextView mTitle;
        TextView mPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            mCheck = itemView.findViewById(R.id.project_contrast_check);
            mImg = itemView.findViewById(R.id.project_contrast_img);
            mTitle = itemView.findViewById(R.id.project_contrast_title);
            mPrice = itemView.findViewById(R.id.project_contrast_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, so it reflects where the row is now
                        // rather than where it was bound.
                        onItemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
            mCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCheckClickListener != null) {
                        // The check icon has its own listener, so tapping it reports here and not
                        // through the row listener.
                        onItemCheckClickListener.onItemCheckClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemCheckClickListener {
        void onItemCheckClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemCheckClickListener(OnItemCheckClickListener onItemCheckClickListener) {
        this.onItemCheckClickListener = onItemCheckClickListener;
    }
}
