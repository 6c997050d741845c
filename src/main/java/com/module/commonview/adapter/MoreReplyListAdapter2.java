/*
 * Shows the second-level replies under a comment, each as "name：content" text with emoji handled
 * by Expression.handlerEmojiText1, and turns a long press into a delete request or a report
 * request. The long-press handler compares the current user id from Utils.getUid with the reply
 * author's id. A match builds a DiariesDeleteData for the delete listener; otherwise a
 * DiariesReportLikeData goes to the report listener. addItem appends to the same list the adapter
 * reads and notifies only the new row.
 */
package com.module.commonview.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.commonview.module.bean.DiariesDeleteData;
import com.module.commonview.module.bean.DiariesReportLikeData;
import com.module.commonview.module.bean.DiaryReplyListList;
import com.module.commonview.view.Expression;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.List;

/**
 * 评论下面的二级回复："昵称：内容"。长按自己的回复是删除，别人的是举报
 */
public class MoreReplyListAdapter2 extends RecyclerView.Adapter<MoreReplyListAdapter2.ViewHolder> {

    private final Activity mContext;
    private final List<DiaryReplyListList> mDatas;
    private ItemDeleteCallBackListener itemDeleteCallBackListener;
    private ItemReportCallBackListener itemReportCallBackListener;

    public MoreReplyListAdapter2(Activity context, List<DiaryReplyListList> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_reply_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiaryReplyListList data = mDatas.get(position);
        // A full-width colon joins author name and content; getUserdata must return non-null for
        // every item or binding throws.
        String text = data.getUserdata().getName() + "：" + data.getContent();
        holder.mContent.setText(Expression.handlerEmojiText1(text, mContext, Utils.dip2px(12)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows here, but addItem and the long-press handler index the
        // list directly and need a real list.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<DiaryReplyListList> getmDatas() {
        return mDatas;
    }

    /**
     * 刚发出的回复加在最后
     */
    public void addItem(DiaryReplyListList data) {
        mDatas.add(data);
        // The new row is the last index: a list that grows from 2 to 3 notifies position 2, so
        // only that row is inserted instead of rebinding all.
        notifyItemInserted(mDatas.size() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.more_reply_list_content);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read at press time, so it matches the row under the finger
                    // even after addItem has shifted rows.
                    int pos = getLayoutPosition();
                    DiaryReplyListList data = mDatas.get(pos);
                    // Utils.getUid() is the receiver of equals, so it must not return null; a null
                    // author id simply fails the match and leads to the report branch.
                    if (Utils.getUid().equals(data.getUserdata().getId())) {
                        if (itemDeleteCallBackListener != null) {
                            DiariesDeleteData deleteData = new DiariesDeleteData();
                            deleteData.setId(data.getId());
                            deleteData.setReplystr("1");//0  日记，1  评论
                            // Carries the row index along with the delete request, alongside the
                            // reply id.
                            deleteData.setPosPos(pos);
                            itemDeleteCallBackListener.onItemDeleteClick(deleteData);
                        }
                    } else if (itemReportCallBackListener != null) {
                        DiariesReportLikeData reportData = new DiariesReportLikeData();
                        reportData.setId(data.getId());
                        reportData.setFlag("2"); //type 1：点赞/取消赞, 2:举报
                        reportData.setIs_reply("1"); //0  日记，1  评论
                        itemReportCallBackListener.onItemReportClick(reportData);
                    }
                    // Returning false leaves the long press unconsumed for the view's default
                    // handling.
                    return false;
                }
            });
        }
    }

    public interface ItemDeleteCallBackListener {
        void onItemDeleteClick(DiariesDeleteData data);
    }

    public interface ItemReportCallBackListener {
        void onItemReportClick(DiariesReportLikeData data);
    }

    public void setItemDeleteCallBackListener(ItemDeleteCallBackListener itemDeleteCallBackListener) {
        this.itemDeleteCallBackListener = itemDeleteCallBackListener;
    }

    public void setItemReportCallBackListener(ItemReportCallBackListener itemReportCallBackListener) {
        this.itemReportCallBackListener = itemReportCallBackListener;
    }
}
