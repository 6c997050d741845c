/*
 * Binds each diary entry of a notebook into a RecyclerView row showing date, title, body, first
 * picture and like count, and sends taps back out through one listener. onCreateViewHolder
 * inflates the row. The ViewHolder looks up its views and wires the row click, the row long press
 * and the like-area click once, when the holder is created. onBindViewHolder then refills those
 * views from the list entry at that position. The listener field is shared by every holder and
 * read at the moment of the tap, so setting it after rows exist still takes effect.
 */
package com.module.commonview.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.commonview.module.bean.DiaryListListData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 日记本里的每一篇日记：日期、标题、正文、第一张图和赞数
 */
public class DiaryRecyclerAdapter extends RecyclerView.Adapter<DiaryRecyclerAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and as the scope passed to Glide.with, so image loads follow this
     * activity's lifecycle.
     */
    private final Activity mContext;
    /**
     * Held as given; getmDatas returns this same list, so edits made through it change what the
     * adapter shows once a notify call is made.
     */
    private final List<DiaryListListData> mDatas;
    /**
     * May stay null; each click handler checks it before calling, so taps before
     * setOnEventClickListener do nothing.
     */
    private OnEventClickListener onEventClickListener;

    public DiaryRecyclerAdapter(Activity context, List<DiaryListListData> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_diary_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiaryListListData data = mDatas.get(position);
        holder.mDate.setText(data.getSharetime());
        holder.mTitle.setText(data.getTitle());
        holder.mContent.setText(data.getContent());
        // Both branches set visibility because a recycled holder may still carry the previous
        // entry's state; a null or empty picture list hides the image with GONE, so it takes no
        // space in the row.
        if (data.getPic() != null && data.getPic().size() > 0) {
            holder.mImg.setVisibility(View.VISIBLE);
            // Only the first picture of the entry is shown; the placeholder covers the view until
            // Glide delivers the image.
            Glide.with(mContext).load(data.getPic().get(0).getImg()).placeholder(R.drawable.home_other_placeholder).into(holder.mImg);
        } else {
            holder.mImg.setVisibility(View.GONE);
        }
        // Only the exact string "1" counts as liked and picks the selected drawable; any other
        // value, including null, shows the plain praise drawable.
        holder.mPraiseFlag.setImageResource("1".equals(data.getIs_agree()) ? R.drawable.diary_list_recycler_selected : R.drawable.diary_list_recycler_praise);
        holder.mPraiseNum.setText(data.getAgree_num());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<DiaryListListData> getmDatas() {
        return mDatas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mDate;
        TextView mTitle;
        TextView mContent;
        ImageView mImg;
        ImageView mPraiseFlag;
        TextView mPraiseNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mDate = itemView.findViewById(R.id.item_diary_date);
            mTitle = itemView.findViewById(R.id.item_diary_title);
            mContent = itemView.findViewById(R.id.item_diary_content);
            mImg = itemView.findViewById(R.id.item_diary_img);
            mPraiseFlag = itemView.findViewById(R.id.item_diary_praise_flag);
            mPraiseNum = itemView.findViewById(R.id.item_diary_praise_num);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEventClickListener != null) {
                        // getLayoutPosition is read at tap time, not captured at bind, so it
                        // reports where the row sits now.
                        onEventClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onEventClickListener != null) {
                        onEventClickListener.onItemLongClick(v, getLayoutPosition());
                    }
                    // Returning true marks the long press as consumed, so releasing the finger
                    // does not also fire the row click.
                    return true;
                }
            });
            // The like area is its own clickable child, so a tap on it goes to onLikeClick and not
            // to the row's onItemClick.
            itemView.findViewById(R.id.item_diary_praise_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEventClickListener != null) {
                        onEventClickListener.onLikeClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Every callback gets the tapped view and the row's layout position; an implementer must
     * provide all three.
     */
    public interface OnEventClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);

        void onLikeClick(View view, int pos);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
