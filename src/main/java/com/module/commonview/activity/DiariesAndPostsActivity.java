/*
 * Hosts the diary or post detail screen. It reads the diary id from the intent, embeds a
 * DiariesAndDetailsFragment, and handles the user actions that fragment reports through its
 * OnEventClickListener. Collect, like, report and delete each send one network request. On a
 * success code of "1", the result is patched into the fragment's own adapters or bottom bar in
 * place rather than by reloading. The title bar switches between the title and the author row as
 * the fragment scrolls, and the author row is filled from the fragment's load callback. mDiaryId
 * and mDetailsFragment are set once in initView and are shared by every handler after that.
 */
package com.module.commonview.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.adapter.CommentsRecyclerAdapter;
import com.module.commonview.fragment.DiariesAndDetailsFragment;
import com.module.commonview.module.api.BaikeFourApi;
import com.module.commonview.module.api.CancelCollectApi;
import com.module.commonview.module.api.DeleteBBsApi;
import com.module.commonview.module.api.ZanOrJuBaoApi;
import com.module.commonview.module.bean.DiariesDeleteData;
import com.module.commonview.module.bean.DiariesReportLikeData;
import com.module.commonview.module.bean.DiaryListData;
import com.module.commonview.module.bean.DiaryListListData;
import com.module.commonview.module.bean.DiaryReplyList;
import com.module.commonview.view.FocusButton2;
import com.module.event.PostMsgEvent;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DiariesAndPostsActivity extends YMBaseActivity {

    /**
     * 从帖子、日记详情进入商品页时带的来源标识
     */
    private static final String TAO_PAGE_SOURCE = "10";

    @BindView(R.id.activity_diaries_and_posts)
    FrameLayout diariesPosts;
    @BindView(R.id.bbs_title_bar)
    RelativeLayout mTop;
    @BindView(R.id.bbs_title_bar_background)
    View mTopBackground;
    @BindView(R.id.bbs_title_bar_title)
    LinearLayout mTopTitle;
    @BindView(R.id.diary_posts_top_back)
    RelativeLayout webViewBack;
    @BindView(R.id.diary_posts_top_img)
    ImageView postsTopBackImg;
    @BindView(R.id.diary_posts_top_docname)
    TextView titleName;
    @BindView(R.id.diary_posts_top_collection_click)
    RelativeLayout viewCollectionClick;
    @BindView(R.id.diary_posts_top_collection_img)
    ImageView viewCollectionImg;
    @BindView(R.id.diary_posts_top_share_click)
    RelativeLayout viewShareClick;
    @BindView(R.id.diary_posts_top_share_img)
    ImageView postTopShareImg;
    @BindView(R.id.ll_post_detail)
    LinearLayout ll_post_detail;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.adiary_user_image)
    ImageView adiary_user_image;
    @BindView(R.id.diary_list_user_name)
    TextView diary_list_user_name;
    @BindView(R.id.diary_list_user_flag)
    ImageView diary_list_user_flag;
    @BindView(R.id.diary_list_user_date)
    TextView diary_list_user_date;
    @BindView(R.id.diary_list_diarynum)
    TextView diary_list_diarynum;
    @BindView(R.id.adiary_list_focus)
    FocusButton2 adiary_list_focus;
    @BindView(R.id.adiary_list_positioning_title)
    TextView adiary_list_positioning_title;
    @BindView(R.id.iv_share)
    LinearLayout iv_share;
    @BindView(R.id.scroll_top_img)
    ImageView scroll_top_img;
    @BindView(R.id.diary_bubble)
    LinearLayout mDiaryBubble;
    @BindView(R.id.diary_bubble_text)
    TextView mDiaryBubbleText;
    @BindView(R.id.diary_posts_top_tip_huabao)
    View tipHuabao;

    /**
     * Read from the "qid" extra in initView and later sent as objid when collecting, so collect
     * depends on initView having run first.
     */
    private String mDiaryId;
    /**
     * Created once in initView. Every action callback reaches the bottom bar, the diary list and
     * the comment adapters through this reference.
     */
    private DiariesAndDetailsFragment mDetailsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diaries_and_posts;
    }

    @Override
    protected void initView() {
        mDiaryId = getIntent().getStringExtra("qid");
        // A missing or empty isNew becomes "0" when the fragment is built below.
        String isNew = getIntent().getStringExtra("isNew");

        setMultiOnClickListener(webViewBack, iv_back);
        // The author row starts hidden and appears only once onScrollChanged sees the content
        // scrolled past twice the title bar height.
        ll_post_detail.setVisibility(View.GONE);

        mDetailsFragment = DiariesAndDetailsFragment.newInstance(mDiaryId, TextUtils.isEmpty(isNew) ? "0" : isNew);
        // Every user action inside the fragment comes back through this listener, which routes it
        // to the private request methods below.
        mDetailsFragment.setOnEventClickListener(new DiariesAndDetailsFragment.OnEventClickListener() {
            @Override
            public void onCollectionClick(boolean isClick) {
                collect(isClick);
            }

            @Override
            public void onLikeClick(DiariesReportLikeData data) {
                like(data);
            }

            @Override
            public void onItemReportClick(DiariesReportLikeData data) {
                report(data);
            }

            @Override
            public void onItemDeleteClick(DiariesDeleteData data) {
                delete(data);
            }

            @Override
            public void onEvent404Click(String msg) {
                mFunctionManager.showShort(msg);
                finish();
            }

            @Override
            public void onLoadedClick(DiaryListData data) {
                // Fills the title and the author header from the loaded diary. The author name,
                // date and avatar are skipped when userdata is null, so those views keep their
                // layout values.
                if (data != null) {
                    titleName.setText(data.getTitle());
                    if (data.getUserdata() != null) {
                        diary_list_user_name.setText(data.getUserdata().getName());
                        diary_list_user_date.setText(data.getSharetime());
                        Glide.with(mContext).load(data.getUserdata().getAvatar()).transform(new GlideCircleTransform(mContext)).into(adiary_user_image);
                    }
                }
            }

            @Override
            public void onScrollChanged(int scrollY, int i, DiaryListData data) {
                // 滚过头部后标题栏换成作者信息
                boolean showUser = scrollY > mTop.getHeight() * 2;
                // The title and the author row are always set to opposite visibility. Example:
                // with a 50 px title bar, the author row shows once scrollY exceeds 100, and the
                // title comes back at 100 or less.
                ll_post_detail.setVisibility(showUser ? View.VISIBLE : View.GONE);
                mTopTitle.setVisibility(showUser ? View.GONE : View.VISIBLE);
            }
        });
        // The listener is attached above, before the fragment is placed into the
        // diary_posts_content container.
        setActivityFragment(R.id.diary_posts_content, mDetailsFragment);
    }

    @Override
    protected void initData() {
    }

    /**
     * 收藏或取消收藏这篇日记（帖子）
     */
    private void collect(final boolean isCollect) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("objid", mDiaryId);
        maps.put("type", "2");
        BaseCallBackListener<ServerData> listener = new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Only code "1" updates the bottom bar and shows the toast. Any other code, or a
                // missing bottom fragment, leaves the UI as it was.
                if ("1".equals(serverData.code) && mDetailsFragment.getPostBottomFragment() != null) {
                    mDetailsFragment.getPostBottomFragment().setCollect(isCollect);
                    mFunctionManager.showShort(isCollect ? "收藏成功" : "取消收藏");
                }
            }
        };
        // Collecting and uncollecting send the same objid and type "2" parameters and share one
        // listener. Only the API class differs.
        if (isCollect) {
            new BaikeFourApi().getCallBack(mContext, maps, listener);
        } else {
            new CancelCollectApi().getCallBack(mContext, maps, listener);
        }
    }

    /**
     * 赞日记、日记本里的一篇或一条评论：is_reply "1" 是评论，pos 不小于 0 是日记本里的第几篇，否则是整篇日记
     */
    private void like(final DiariesReportLikeData data) {
        // The comments adapter is fetched up front because both the guard below and the success
        // callback index into its data by pos.
        final CommentsRecyclerAdapter commentsAdapter = mDetailsFragment.getCommentsAndRecommendFragment().mCommentsRecyclerAdapter;
        // A reply whose is_agree is already "1" returns here, and no request is sent.
        if ("1".equals(data.getIs_reply()) && "1".equals(commentsAdapter.getmDatas().get(data.getPos()).getIs_agree())) {
            return;
        }
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", data.getId());
        maps.put("flag", data.getFlag());
        maps.put("is_reply", data.getIs_reply());
        new ZanOrJuBaoApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Any code other than "1" leaves every count untouched.
                if (!"1".equals(serverData.code)) {
                    return;
                }
                if ("1".equals(data.getIs_reply())) {
                    DiaryReplyList reply = commentsAdapter.getmDatas().get(data.getPos());
                    reply.setIs_agree("1");
                    // Counts are strings. toInt turns unparsable text into 0, so "12" becomes "13"
                    // and "" becomes "1".
                    reply.setAgree_num(String.valueOf(toInt(reply.getAgree_num()) + 1));
                    commentsAdapter.notifyItemChanged(data.getPos(), "like");
                } else if (data.getPos() >= 0 && mDetailsFragment.getDiaryListFragment() != null) {
                    DiaryListListData page = mDetailsFragment.getDiaryListFragment().mDiaryRecyclerAdapter.getmDatas().get(data.getPos());
                    page.setIs_agree("1");
                    page.setAgree_num(String.valueOf(toInt(page.getAgree_num()) + 1));
                    mDetailsFragment.getDiaryListFragment().mDiaryRecyclerAdapter.notifyItemChanged(data.getPos());
                } else {
                    // Otherwise the whole diary was liked. The bottom bar gets liked state "1" and
                    // the diary's agree_num plus one, but the diary object itself is not modified
                    // here.
                    DiaryListData diary = mDetailsFragment.getmData();
                    mDetailsFragment.getPostBottomFragment().setLike("1", String.valueOf(toInt(diary.getAgree_num()) + 1));
                }
            }
        });
    }

    /**
     * Uses the same endpoint as liking, with flag fixed to "2" and the item's is_reply. A toast
     * appears only for code "1".
     */
    private void report(DiariesReportLikeData data) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", data.getId());
        maps.put("flag", "2");
        maps.put("is_reply", data.getIs_reply());
        new ZanOrJuBaoApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    mFunctionManager.showShort("举报成功");
                }
            }
        });
    }

    /**
     * 删除自己的日记、评论或二级回复：replystr "0" 是日记（整篇删掉就关闭页面），"1" 是评论
     */
    private void delete(final DiariesDeleteData data) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", data.getId());
        maps.put("reply", data.getReplystr());
        // The delete call hands back the server message as a String, and the message is toasted
        // before any branching.
        new DeleteBBsApi().getCallBack(mContext, maps, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String message) {
                mFunctionManager.showShort(message);
                // replystr "0" is a diary. A pos below 0 means the whole diary, so the screen
                // closes. Otherwise that entry is removed from the diary list and the whole list
                // is redrawn.
                if ("0".equals(data.getReplystr())) {
                    if (data.getPos() < 0) {
                        finish();
                    } else {
                        mDetailsFragment.getDiaryListFragment().mDiaryRecyclerAdapter.getmDatas().remove(data.getPos());
                        mDetailsFragment.getDiaryListFragment().mDiaryRecyclerAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                // Every other replystr is treated as a comment.
                CommentsRecyclerAdapter commentsAdapter = mDetailsFragment.getCommentsAndRecommendFragment().mCommentsRecyclerAdapter;
                // A nested reply (MORE_COMMENTS) is removed from its parent comment's list at
                // posPos, and the parent row is refreshed. A top-level comment is removed through
                // deleteItem, and a PostMsgEvent(0, 1) is posted on EventBus.
                if (data.getCommentsOrReply() == CommentsRecyclerAdapter.MORE_COMMENTS) {
                    commentsAdapter.getmDatas().get(data.getPos()).getList().remove(data.getPosPos());
                    commentsAdapter.notifyItem(data.getPos());
                } else {
                    commentsAdapter.deleteItem(data.getPos());
                    // 评论数减一
                    EventBus.getDefault().post(new PostMsgEvent<>(0, 1));
                }
            }
        });
    }

    /**
     * Parses a count string and returns 0 for anything that is not an int, such as "" or "1.5". A
     * null also gives 0, because Integer.parseInt throws NumberFormatException for null.
     */
    private int toInt(String num) {
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // The only views registered in initView are the two back buttons, and a click on either
        // ends the screen.
        finish();
    }

    /**
     * 跳到商品页时的来源标识
     */
    public String toTaoPageIdentifier() {
        return TAO_PAGE_SOURCE;
    }
}
