/*
 * Lays out a comment's pictures as square thumbnails sized so three fit across the given width,
 * loading each picture's getYuan address with Glide. The side length is worked out once in the
 * constructor and applied to each thumbnail on bind. A tap sends the thumbnail's position to
 * onItemClick, while a long press calls onItemLongClick with no position at all. The listener
 * field is read at press time, so it may be set after the rows exist.
 */
package com.module.commonview.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.module.commonview.module.bean.DiaryReplyListPic;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.List;

/**
 * 评论里的图片：一行三张方图，点击看大图，长按交给评论的长按处理
 */
public class MoreReplyImgListAdapter extends RecyclerView.Adapter<MoreReplyImgListAdapter.ViewHolder> {

    private final Activity mContext;
    private final List<DiaryReplyListPic> mDatas;
    /**
     * 每张图的边长：屏幕宽减去评论的左缩进和边距后三等分
     */
    private final int mImgSize;
    private ItemJumpCallBackListener itemJumpCallBackListener;

    public MoreReplyImgListAdapter(Activity context, List<DiaryReplyListPic> datas, int windowsWight) {
        mContext = context;
        mDatas = datas;
        // Integer division drops any remainder: if dip2px(80) gives 240 on a device, a width of
        // 1080 gives (1080 - 240) / 3 = 280 pixels per side.
        mImgSize = (windowsWight - Utils.dip2px(80)) / 3;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_reply_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The inflated layout's params are overwritten on every bind so each thumbnail is a square
        // of mImgSize; setLayoutParams makes the view lay out again at that size.
        ViewGroup.LayoutParams lp = holder.mImg.getLayoutParams();
        lp.width = mImgSize;
        lp.height = mImgSize;
        holder.mImg.setLayoutParams(lp);
        // The error drawable is the same as the placeholder, so a failed load still fills the
        // square instead of leaving it empty.
        Glide.with(mContext)
                .load(mDatas.get(position).getYuan())
                .placeholder(R.drawable.home_other_placeholder)
                .error(R.drawable.home_other_placeholder)
                .into(holder.mImg);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.more_reply_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemJumpCallBackListener != null) {
                        itemJumpCallBackListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemJumpCallBackListener != null) {
                        itemJumpCallBackListener.onItemLongClick(v);
                    }
                    // Returning true consumes the long press, so the click that opens the large
                    // picture does not also fire.
                    return true;
                }
            });
        }
    }

    /**
     * onItemClick gets the thumbnail's layout position; onItemLongClick gets only the view.
     */
    public interface ItemJumpCallBackListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view);
    }

    public void setItemJumpCallBackListener(ItemJumpCallBackListener itemJumpCallBackListener) {
        this.itemJumpCallBackListener = itemJumpCallBackListener;
    }
}
