/*
 * Lists questions with their title and answer count, and reports taps to an OnItemClickListener
 * with both the position and the item. The adapter works on the caller's list itself: clearData
 * and addData change that same list and then redraw every row with notifyDataSetChanged. The click
 * listener is attached once per holder and reads the position when tapped, so it follows items
 * after they move.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.home.model.bean.QuestionListData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 问答列表：问题标题和回答数，点击回调位置和数据
 */
public class ProjectAnswerAdapter extends RecyclerView.Adapter<ProjectAnswerAdapter.ViewHolder> {

    private Context mContext;
    private List<QuestionListData> mDatas;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Called with the tapped adapter position and the item at that position.
         */
        void onItemClick(int position, QuestionListData data);
    }

    /**
     * @param type 所在页面，如帖子详情里的"PostsDetails"
     */
    public ProjectAnswerAdapter(Context context, List<QuestionListData> datas, String type) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_project_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionListData data = mDatas.get(position);
        holder.mTitle.setText(data.getTitle());
        // The answer count is the format argument of the answer_num string resource.
        holder.mAnswerNum.setText(mContext.getString(R.string.answer_num, data.getAnswer_num()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the same list the rows are drawn from.
     */
    public List<QuestionListData> getDatas() {
        return mDatas;
    }

    /**
     * Clears the caller's list as well, since it is the same object.
     */
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addData(List<QuestionListData> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like addData: it appends and then redraws all rows.
     */
    public void addData2(List<QuestionListData> datas) {
        addData(datas);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mAnswerNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_project_answer_title);
            mAnswerNum = itemView.findViewById(R.id.item_project_answer_num);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // NO_POSITION comes back while a row is being removed or the data has
                        // changed without a new layout; the size check also drops taps after the
                        // list has shrunk, for example right after clearData.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION || position >= mDatas.size()) {
                            return;
                        }
                        onItemClickListener.onItemClick(position, mDatas.get(position));
                    }
                }
            });
        }
    }

    /**
     * Can be set or replaced at any time; with no listener set, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
