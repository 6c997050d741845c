/*
 * Lists doctors, hospitals or other entries at the top of search results with an image, a name and
 * a subtitle line. The subtitle format is chosen from the type given at construction. Taps pass
 * the item and its position to an OnEventClickListener. The caller's list is used directly and
 * never changed here, and a null list gives zero rows.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.home.model.bean.SearchTitleDataData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 搜索结果头部的医生、医院、应用列表：图片、名字、职称或医院；点一行交给监听
 */
public class SearchResultsTopAdapter extends RecyclerView.Adapter<SearchResultsTopAdapter.ViewHolder> {
    private final Context mContext;
    private final List<SearchTitleDataData> mDatas;
    /**
     * Decides the subtitle: only the value "doctor" adds the hospital name.
     */
    private final String mType;
    private final String mKey;
    private OnEventClickListener onEventClickListener;

    public SearchResultsTopAdapter(Context context, List<SearchTitleDataData> datas, String type, String key) {
        this.mContext = context;
        this.mDatas = datas;
        this.mType = type;
        this.mKey = key;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_results_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchTitleDataData data = mDatas.get(position);
        holder.mName.setText(data.getName());
        // 医生显示职称和医院，医院、应用显示副标题
        if ("doctor".equals(mType)) {
            // Title T and hospital H show as "T  H".
            holder.mTitle.setText(data.getTitle() + "  " + data.getHospital());
        } else {
            holder.mTitle.setText(data.getTitle());
        }
        // Glide loads into the holder's own image view on each bind, replacing the request made
        // for the row's previous entry.
        Glide.with(mContext).load(data.getImg()).into(holder.mImg);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mName;
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_search_results_top_img);
            mName = itemView.findViewById(R.id.item_search_results_top_name);
            mTitle = itemView.findViewById(R.id.item_search_results_top_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row with no current adapter position, or made before a listener is
                    // set, are ignored.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && onEventClickListener != null) {
                        onEventClickListener.onItemClick(mDatas.get(pos), pos);
                    }
                }
            });
        }
    }

    public interface OnEventClickListener {
        /**
         * bean is the item found at pos in the list at the moment of the tap.
         */
        void onItemClick(SearchTitleDataData bean, int pos);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
