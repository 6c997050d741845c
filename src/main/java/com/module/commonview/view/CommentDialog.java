/*
 * A bottom dialog two thirds of the screen tall that lists comments page by page. The first page
 * is requested at construction, and more load when the list is scrolled down to its last item.
 * Tapping the input bar opens a DiaryCommentDialogView; each comment it submits is built locally,
 * put at the top of the list and counted in the title. mDatas is shared with the adapter, so every
 * change must be followed by a notify call.
 */
package com.module.commonview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.commonview.adapter.CommentsRecyclerAdapter;
import com.module.commonview.module.api.CommentsListApi;
import com.module.commonview.module.bean.DiaryReplyInfo;
import com.module.commonview.module.bean.DiaryReplyList;
import com.module.commonview.module.bean.DiaryReplyListList;
import com.module.commonview.module.bean.DiaryReplyListTao;
import com.module.commonview.module.bean.DiaryReplyListUserdata;
import com.module.commonview.module.bean.SumbitPhotoData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论的底部弹窗：分页加载帖子/日记的评论（forum/postreplylist），
 * 底部输入框打开DiaryCommentDialogView写新评论，发出的评论加在最前面
 */
public class CommentDialog extends Dialog {
    /**
     * The constructor casts its Context to this, so the dialog must be created with an Activity or
     * the cast throws.
     */
    private Activity mActivity;
    private String mDiaryId;
    private String mUserId;
    private String mAskorshare;
    private String mPid;
    /**
     * The count shown in the title; it starts from the caller's number and grows by one for each
     * local submission.
     */
    private int mAnswerNum;
    /**
     * The next page to request; it starts at 1 and rises only after a page that brought items.
     */
    private int mPage = 1;
    /**
     * Blocks overlapping requests from repeated scroll events while one is in flight.
     */
    private boolean isLoading = false;

    private TextView mTitle;
    private List<DiaryReplyList> mDatas = new ArrayList<>();
    private CommentsRecyclerAdapter mAdapter;
    private CommentsListApi mCommentsListApi = new CommentsListApi();
    private DiaryCommentDialogView mDiaryCommentDialogView;

    public CommentDialog(Context context, String diaryId, String userId, String askorshare, String pid, int answerNum) {
        super(context, R.style.DialogTheme);
        this.mActivity = (Activity) context;
        this.mDiaryId = diaryId;
        this.mUserId = userId;
        this.mAskorshare = askorshare;
        this.mPid = pid;
        this.mAnswerNum = answerNum;
        setContentView(R.layout.dialog_comment);
        mTitle = findViewById(R.id.comment_dialog_title);
        // The title shows the caller's count, not the number of loaded items.
        mTitle.setText(answerNum + "条评论");
        findViewById(R.id.comment_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.comment_dialog_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startComments();
            }
        });
        RecyclerView recycler = findViewById(R.id.comment_dialog_recycler);
        final LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recycler.setLayoutManager(manager);
        mAdapter = new CommentsRecyclerAdapter(mActivity, mDatas, Utils.dip2px(14), mAskorshare);
        recycler.setAdapter(mAdapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads only on a downward scroll with the last loaded item visible. Example: 20
                // items with the last visible index at 19 passes the check (19 >= 19).
                if (dy > 0 && !isLoading && manager.findLastVisibleItemPosition() >= mDatas.size() - 1) {
                    loadComments();
                }
            }
        });

        // The window is bottom-anchored at full width with height getScreenSize(...)[1] * 2 / 3;
        // e.g., 1920 gives 1280.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = Utils.getScreenSize(mActivity)[1] * 2 / 3;
            window.setAttributes(lp);
        }
        // Runs after the adapter is set, so the first page has somewhere to show.
        loadComments();
    }

    private void loadComments() {
        isLoading = true;
        // The id and page values are set on the same CommentsListApi instance and taken from it
        // through getHashMap for each request.
        mCommentsListApi.addData("id", mDiaryId);
        mCommentsListApi.addData("page", mPage + "");
        mCommentsListApi.getCallBack(mActivity, mCommentsListApi.getHashMap(), new BaseCallBackListener<DiaryReplyInfo>() {
            @Override
            public void onSuccess(DiaryReplyInfo info) {
                // isLoading is cleared only when a page brings items, so after an empty page the
                // scroll listener never loads again.
                if (info != null && info.getList() != null && !info.getList().isEmpty()) {
                    mDatas.addAll(info.getList());
                    mAdapter.notifyDataSetChanged();
                    mPage++;
                    isLoading = false;
                }
            }
        });
    }

    private void startComments() {
        // Stops here when Utils.isLoginAndBind returns false, so no input dialog opens.
        if (!Utils.isLoginAndBind(mActivity)) {
            return;
        }
        SumbitPhotoData sumbitPhotoData = new SumbitPhotoData();
        sumbitPhotoData.setUserid(mUserId);
        sumbitPhotoData.setQid(mDiaryId);
        sumbitPhotoData.setAskorshare(mAskorshare);
        // A new input dialog is built on each tap and replaces the one getDiaryCommentDialogView
        // returns.
        mDiaryCommentDialogView = new DiaryCommentDialogView(mActivity, sumbitPhotoData);
        mDiaryCommentDialogView.showDialog();
        mDiaryCommentDialogView.setOnSubmitClickListener(new DiaryCommentDialogView.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String id, ArrayList<String> images, String text) {
                // Builds a local reply from the submitted id and text with zero agree and reply
                // counts, "刚刚" as its label, and the nickname, avatar and uid read from stored
                // settings, so it shows without a reload.
                DiaryReplyList reply = new DiaryReplyList();
                reply.setId(id);
                reply.setAgree_num("0");
                reply.setContent(text);
                reply.setList(new ArrayList<DiaryReplyListList>());
                reply.setReply_num("0");
                reply.setTao(new DiaryReplyListTao());
                DiaryReplyListUserdata userdata = new DiaryReplyListUserdata();
                userdata.setTalent("0");
                userdata.setLable("刚刚");
                userdata.setName(Cfg.loadStr(mActivity, "nickname", ""));
                userdata.setId(Utils.getUid());
                userdata.setAvatar(Cfg.loadStr(mActivity, "headimg", ""));
                reply.setUserdata(userdata);
                // Inserting at index 0 puts the new comment at the top and leaves mPage unchanged.
                mDatas.add(0, reply);
                mAdapter.notifyDataSetChanged();
                // Keeps the title in step with each local submission.
                mAnswerNum++;
                mTitle.setText(mAnswerNum + "条评论");
            }
        });
    }

    /**
     * Returns null until the input bar has been tapped at least once.
     */
    public DiaryCommentDialogView getDiaryCommentDialogView() {
        return mDiaryCommentDialogView;
    }
}
