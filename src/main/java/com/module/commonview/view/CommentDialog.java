package com.module.commonview.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.CommentsListApi;
import com.module.commonview.module.bean.DiaryReplyInfo;
import com.module.commonview.module.bean.DiaryReplyList;
import com.module.commonview.module.bean.SumbitPhotoData;
import com.oblanex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的评论列表（forum/postreplylist），底部“写评论”打开评论输入框
 */
public class CommentDialog extends Dialog {

    private Context mContext;
    private List<DiaryReplyList> mComments = new ArrayList<>();
    private DiaryCommentDialogView mDiaryCommentDialogView;

    /**
     * @param diaryId   日记或帖子id
     * @param userId    作者id
     * @param askorshare 帖子类型
     * @param pid       日记本id
     * @param answerNum 评论数
     */
    public CommentDialog(Context context, String diaryId, String userId, String askorshare, String pid, int answerNum) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        setContentView(R.layout.dialog_comment_list);
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.comment_dialog_title)).setText(context.getString(R.string.comment_num, answerNum));

        final RecyclerView list = findViewById(R.id.comment_dialog_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new CommentAdapter());

        final SumbitPhotoData data = new SumbitPhotoData();
        data.setQid(diaryId);
        data.setUserid(userId);
        data.setAskorshare(askorshare);
        data.setCid("0");
        findViewById(R.id.comment_dialog_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDiaryCommentDialogView = new DiaryCommentDialogView(mContext, data);
                mDiaryCommentDialogView.showDialog();
            }
        });

        CommentsListApi commentsListApi = new CommentsListApi();
        commentsListApi.addData("id", diaryId);
        commentsListApi.addData("page", "1");
        commentsListApi.getCallBack(context, commentsListApi.getHashMap(), new BaseCallBackListener<DiaryReplyInfo>() {
            @Override
            public void onSuccess(DiaryReplyInfo info) {
                if (info.getList() != null) {
                    mComments.addAll(info.getList());
                    list.getAdapter().notifyDataSetChanged();
                }
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels * 2 / 3);
        }
    }

    /**
     * 点“写评论”后打开的输入框，没打开过时为null
     */
    public DiaryCommentDialogView getDiaryCommentDialogView() {
        return mDiaryCommentDialogView;
    }

    private class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_dialog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DiaryReplyList comment = mComments.get(position);
            holder.mName.setText(comment.getUserdata() != null ? comment.getUserdata().getName() : "");
            holder.mContent.setText(comment.getContent());
        }

        @Override
        public int getItemCount() {
            return mComments.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mName;
            TextView mContent;

            ViewHolder(View itemView) {
                super(itemView);
                mName = itemView.findViewById(R.id.item_comment_dialog_name);
                mContent = itemView.findViewById(R.id.item_comment_dialog_content);
            }
        }
    }
}
