/*
 * Single-column list of BBsListData550 posts that keeps the caller's list by reference, so addData
 * appends into that same list object. Each row shows a cover image only when the post has one, a
 * circle-cropped avatar, the title, the user name and the answer count. Row clicks pass the view
 * and its layout position to an optional listener. The listener can fetch the post through
 * getmData().
 */
package com.module.community.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.community.model.bean.BBsListData550;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 帖子列表（单列）：封面、标题、作者和回复数
 */
public class CommunityPostAdapter extends RecyclerView.Adapter<CommunityPostAdapter.ViewHolder> {

    private Context mContext;
    private List<BBsListData550> mData;
    private ItemCallBackListener itemCallBackListener;

    public interface ItemCallBackListener {
        void onItemClick(View view, int position);
    }

    public CommunityPostAdapter(Context context, List<BBsListData550> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the staggered card layout; the answer count is written into that layout's agree
        // view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_staggered, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BBsListData550 data = mData.get(position);
        // Both branches set visibility because holders are recycled: a row that showed a cover
        // must hide it when the next post bound to it has an empty img.
        if (!TextUtils.isEmpty(data.getImg())) {
            holder.mImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(data.getImg()).into(holder.mImg);
        } else {
            holder.mImg.setVisibility(View.GONE);
        }
        // The avatar is loaded for every row, with GlideCircleTransform cropping it to a circle.
        Glide.with(mContext).load(data.getUser_img()).transform(new GlideCircleTransform(mContext)).into(holder.mUserImg);
        holder.mTitle.setText(data.getTitle());
        holder.mUserName.setText(data.getUser_name());
        holder.mAnswerNum.setText(data.getAnswer_num());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<BBsListData550> getmData() {
        return mData;
    }

    public void addData(List<BBsListData550> moreData) {
        // moreData is added to the same list the constructor received, so the caller's list grows
        // too.
        mData.addAll(moreData);
        // The whole list is rebound after appending rather than notifying only the inserted range.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTitle;
        ImageView mUserImg;
        TextView mUserName;
        TextView mAnswerNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_community_staggered_img);
            mTitle = itemView.findViewById(R.id.item_community_staggered_title);
            mUserImg = itemView.findViewById(R.id.item_community_staggered_user_img);
            mUserName = itemView.findViewById(R.id.item_community_staggered_user_name);
            mAnswerNum = itemView.findViewById(R.id.item_community_staggered_agree);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemCallBackListener != null) {
                        // Reports the layout position at click time. The listener uses it as an
                        // index into getmData().
                        itemCallBackListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setOnItemCallBackListener(ItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }
}
