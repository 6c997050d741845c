/*
 * Lists suggested search words and hands a tapped word, with its event parameters and the tapped
 * view, to an OnEventClickListener. The list is the caller's own object; replaceData swaps in a
 * new one and redraws all rows, and a null list simply shows nothing. Each holder attaches its
 * click listener once and reads the word at tap time from whichever list is current.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.SearchAboutData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索联想词列表：点一个词交给监听（词和它的统计参数）
 */
public class SearchKeywordsAdapter extends RecyclerView.Adapter<SearchKeywordsAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Not final so that replaceData can point it at a new list; it may be null.
     */
    private ArrayList<SearchAboutData> mDatas;
    private OnEventClickListener onEventClickListener;

    public SearchKeywordsAdapter(Context context, ArrayList<SearchAboutData> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Swaps the list reference instead of copying items, then redraws every row, since the old and
     * new lists are not compared.
     */
    public void replaceData(ArrayList<SearchAboutData> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_keywords, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTitle.setText(mDatas.get(position).getKeywords());
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list is set.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_search_keywords_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a row without a current position is dropped, as is any tap made
                    // before a listener is set.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && onEventClickListener != null) {
                        SearchAboutData data = mDatas.get(pos);
                        onEventClickListener.onItemViewClick(v, data.getKeywords(), data.getEvent_params());
                    }
                }
            });
        }
    }

    public interface OnEventClickListener {
        /**
         * parentView is the tapped row, text is the keyword, and event_params are its statistics
         * parameters exactly as stored on the item.
         */
        void onItemViewClick(View parentView, String text, HashMap<String, String> event_params);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
