package com.module.commonview.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.view.YMBaseActivity;
import com.module.commonview.view.FocusButton2;
import com.oblanex.activity.R;

/**
 * 日记和帖子详情页：顶部标题栏，内容由 DiariesAndDetailsFragment 按 qid 加载（日记、帖子都在里面）。
 * intent：qid 日记或帖子id，url 详情链接，isNew 是否新日记（默认"0"）
 */
public class DiariesAndPostsActivity extends YMBaseActivity {

    /**
     * 从帖子、日记详情进入商品页时带的来源标识
     */
    private static final String TAO_PAGE_SOURCE = "10";

    private static final String DETAILS_FRAGMENT = "com.module.commonview.fragment.DiariesAndDetailsFragment";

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

    private String mDiaryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diaries_and_posts;
    }

    @Override
    protected void initView() {
        mDiaryId = getIntent().getStringExtra("qid");
        String isNew = getIntent().getStringExtra("isNew");

        setMultiOnClickListener(webViewBack, iv_back);

        // 参数与 DiariesAndDetailsFragment.newInstance 相同
        Bundle args = new Bundle();
        args.putString("diaryId", mDiaryId);
        args.putString("isNew", TextUtils.isEmpty(isNew) ? "0" : isNew);
        Fragment details = Fragment.instantiate(mContext, DETAILS_FRAGMENT, args);
        getSupportFragmentManager().beginTransaction().replace(R.id.diary_posts_content, details).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * 跳到商品页时的来源标识
     */
    public String toTaoPageIdentifier() {
        return TAO_PAGE_SOURCE;
    }
}
