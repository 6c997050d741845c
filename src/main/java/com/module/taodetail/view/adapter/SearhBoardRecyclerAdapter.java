/*
 * Shows a horizontal row of boards, each with a Glide-loaded image and a title, and reports taps.
 * The highlight comes from each board's own isSelected flag at bind time. A tap stores the tapped
 * board in mSelected, sends its event params to YmStatistics, then hands the board to the
 * listener. The adapter and the holder's click handler share mDatas and mSelected, so notifyData
 * swaps the list both of them use.
 */
package com.module.taodetail.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.R;
import com.oblanex.entity.SearchResultBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页顶部的活动标签（横排）：选中的高亮；点一个记为当前所点，交给监听重新筛选
 */
public class SearhBoardRecyclerAdapter extends RecyclerView.Adapter<SearhBoardRecyclerAdapter.ViewHolder> {
    private final Context mContext;
    private List<SearchResultBoard> mDatas;
    /**
     * Null until the first tap; notifyData does not clear it, so it can still hold a board from
     * the previous list.
     */
    private SearchResultBoard mSelected;
    private OnEventClickListener onEventClickListener;

    public SearhBoardRecyclerAdapter(Context context, List<SearchResultBoard> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * 最后点的那个标签
     */
    public SearchResultBoard getSelectedIdString() {
        // Returns null while nothing has been tapped yet.
        return mSelected;
    }

    public List<String> getAllId() {
        // Ids are collected in list order, one per board, with duplicates kept; an empty list
        // gives an empty result.
        List<String> ids = new ArrayList<>();
        for (SearchResultBoard board : mDatas) {
            ids.add(board.getId());
        }
        return ids;
    }

    public void notifyData(List<SearchResultBoard> datas) {
        // The given list replaces the old one and every row is rebound; rows are not compared item
        // by item.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_board, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchResultBoard board = mDatas.get(position);
        holder.mTitle.setText(board.getTitle());
        // The row's selected state is taken from the board itself, not from mSelected, so a tap
        // alone does not move the highlight.
        holder.itemView.setSelected(board.isSelected());
        Glide.with(mContext).load(board.getImg()).into(holder.mImg);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row shows no items.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_search_board_img);
            mTitle = itemView.findViewById(R.id.item_search_board_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so a row
                    // that moved after binding still maps to the right board; NO_POSITION means
                    // the position cannot be resolved yet, and the tap is dropped.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mSelected = mDatas.get(pos);
                    // Statistics are sent before the listener runs, so each tap is logged even
                    // when no listener is set.
                    YmStatistics.getInstance().tongjiApp(mSelected.getEvent_params());
                    // Without a listener the tap still updates mSelected and the statistics.
                    if (onEventClickListener != null) {
                        onEventClickListener.onItemClick(mSelected);
                    }
                }
            });
        }
    }

    public interface OnEventClickListener {
        void onItemClick(SearchResultBoard searchResultBoard);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
