/*
 * Keeps the like and collect state in mData and isCollect and draws the bottom bar from it.
 * initView parses answer_num into mAnswerNum, falling back to 0, and draws the starting state; the
 * write button shows only when the logged-in user is the author. Clicks go through onClick to the
 * host listener, and when no listener is set every click is ignored.
 */
package com.module.commonview.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.view.YMBaseFragment;
import com.module.commonview.module.bean.DiariesReportLikeData;
import com.module.commonview.module.bean.DiaryListData;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

/**
 * 日记、帖子页底部栏：点赞、收藏、评论数，看自己的日记时还有"写日记"。
 * 点击只回调给宿主，请求成功后宿主再调 setLike / setCollect 更新显示
 */
public class PostBottomFragment extends YMBaseFragment {

    @BindView(R.id.post_bottom_like)
    LinearLayout mLikeClick;
    @BindView(R.id.post_bottom_like_img)
    ImageView mLikeImg;
    @BindView(R.id.post_bottom_like_num)
    TextView mLikeNum;
    @BindView(R.id.post_bottom_collect)
    LinearLayout mCollectClick;
    @BindView(R.id.post_bottom_collect_img)
    ImageView mCollectImg;
    @BindView(R.id.post_bottom_comments)
    LinearLayout mCommentsClick;
    @BindView(R.id.post_bottom_comments_num)
    TextView mCommentsNum;
    @BindView(R.id.post_bottom_write)
    TextView mWritePage;

    /**
     * Public so the host can change the count and then call setComments to redraw it.
     */
    public int mAnswerNum;
    private DiaryListData mData;
    private boolean isCollect;
    private OnEventClickListener onEventClickListener;

    public static PostBottomFragment newInstance(DiaryListData data) {
        PostBottomFragment fragment = new PostBottomFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_bottom;
    }

    @Override
    protected void initView(View view) {
        mData = getArguments().getParcelable("data");
        try {
            // A missing or non-numeric answer_num counts as 0, which setComments shows as "评论".
            mAnswerNum = Integer.parseInt(mData.getAnswer_num());
        } catch (Exception e) {
            mAnswerNum = 0;
        }
        setComments();
        setLike(mData.getIs_agree(), mData.getAgree_num());
        setCollect("1".equals(mData.getIs_collect()));
        // 只有作者本人能给日记续写
        if (mData.getUserdata() != null && Utils.getUid().equals(mData.getUserdata().getId())) {
            mWritePage.setVisibility(View.VISIBLE);
        } else {
            mWritePage.setVisibility(View.GONE);
        }
        setMultiOnClickListener(mLikeClick, mCollectClick, mCommentsClick, mWritePage);
    }

    @Override
    protected void initData(View view) {
    }

    /**
     * 评论数，没有评论时显示"评论"
     */
    public void setComments() {
        mCommentsNum.setText(mAnswerNum > 0 ? String.valueOf(mAnswerNum) : "评论");
    }

    /**
     * @param isAgree  "1" 已赞
     * @param agreeNum 赞的数量
     */
    public void setLike(String isAgree, String agreeNum) {
        // Writing back into mData lets the already-liked check in onClick see the new state once
        // the host calls this.
        mData.setIs_agree(isAgree);
        mData.setAgree_num(agreeNum);
        mLikeImg.setImageResource("1".equals(isAgree) ? R.drawable.bbs_botom_xin_hong2x : R.drawable.bbs_bottom_xin_hei2x);
        // A null or "0" count shows "赞" instead of a number.
        mLikeNum.setText(agreeNum == null || "0".equals(agreeNum) ? "赞" : agreeNum);
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
        // isCollect decides the next toggle request, so the host must call this after a successful
        // request; otherwise the next tap sends the same value again.
        mData.setIs_collect(collect ? "1" : "0");
        mCollectImg.setImageResource(collect ? R.drawable.start_pink : R.drawable.start_black);
    }

    @Override
    public void onClick(View v) {
        if (onEventClickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.post_bottom_like) {
            // 已赞过的不再提交
            if (!"1".equals(mData.getIs_agree()) && Utils.isLoginAndBind(mContext)) {
                DiariesReportLikeData data = new DiariesReportLikeData();
                data.setId(mData.getId());
                data.setFlag("1"); //type 1：点赞/取消赞, 2:举报
                data.setIs_reply("0"); //0  日记，1  评论
                // pos is -1 here, while list rows in DiaryListFragment send their row index.
                data.setPos(-1);
                onEventClickListener.onLikeClick(data);
            }
        } else if (id == R.id.post_bottom_collect) {
            if (Utils.isLoginAndBind(mContext)) {
                // Sends the requested new state, the opposite of the current one; the icon changes
                // only when the host calls setCollect.
                onEventClickListener.onCollectionClick(!isCollect);
            }
        } else if (id == R.id.post_bottom_comments) {
            onEventClickListener.onMessageClick();
        } else if (id == R.id.post_bottom_write) {
            // Passes mData's id, since this fragment is not given a separate diary id.
            onEventClickListener.onWritePageClick(v, mData.getId());
        }
    }

    public interface OnEventClickListener {
        void onCollectionClick(boolean isClick);

        void onLikeClick(DiariesReportLikeData data);

        void onMessageClick();

        void onWritePageClick(View view, String id);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
