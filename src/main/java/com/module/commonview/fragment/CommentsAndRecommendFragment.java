/*
 * Builds the lower half of a diary or post detail page: the comment list and its count, tag chips,
 * recommended products, related questions and a grid of recommended cases. Creation copies
 * everything it needs out of the `DiaryListData` or `PostListData` argument into fields and then
 * clears the arguments. The view and data hooks then build each section from those fields and
 * start the paged recommendation request. `mAnswerNum` is the shared comment count: it drives the
 * count text and the "more" row, and changes through `PostMsgEvent` messages. Comments the user
 * submits are inserted into the adapter locally, and the host activity hears about them through
 * `OnEventClickListener`.
 */
package com.module.commonview.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.stream.JsonReader;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.adapter.CommentsRecyclerAdapter;
import com.module.commonview.adapter.GoodsGroupViewpagerAdapter;
import com.module.commonview.adapter.RecommGridViewAdapter;
import com.module.commonview.module.api.DiaryRecommListApi;
import com.module.commonview.module.bean.DiariesDeleteData;
import com.module.commonview.module.bean.DiariesReportLikeData;
import com.module.commonview.module.bean.DiaryHosDocBean;
import com.module.commonview.module.bean.DiaryListData;
import com.module.commonview.module.bean.DiaryOtherPostBean;
import com.module.commonview.module.bean.DiaryReplyLisListTao;
import com.module.commonview.module.bean.DiaryReplyList;
import com.module.commonview.module.bean.DiaryReplyListList;
import com.module.commonview.module.bean.DiaryReplyListPic;
import com.module.commonview.module.bean.DiaryReplyListTao;
import com.module.commonview.module.bean.DiaryReplyListUserdata;
import com.module.commonview.module.bean.DiaryTagList;
import com.module.commonview.module.bean.DiaryUserdataBean;
import com.module.commonview.module.bean.PostListData;
import com.module.commonview.module.bean.SumbitPhotoData;
import com.module.commonview.other.PostSkuItemView;
import com.module.commonview.view.CommentDialog;
import com.module.commonview.view.DiaryCommentDialogView;
import com.module.commonview.view.PostFlowLayoutGroup;
import com.module.commonview.view.ScrollGridLayoutManager;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.commonview.view.UnderlinePageIndicator;
import com.module.community.controller.activity.PersonCenterActivity641;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.event.PostMsgEvent;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.controller.adapter.HomeHosDocAdapter;
import com.module.home.controller.adapter.ProjectAnswerAdapter;
import com.module.home.model.bean.HomeAskEntry;
import com.module.home.model.bean.QuestionListData;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.util.XinJsonReader;
import com.oblanex.view.FlowLayout;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends `YMBaseFragment`, from which `mContext`, `mFunctionManager` and the
 * `getLayoutId`/`initView`/`initData` hooks come; the ButterKnife-bound fields below all belong to
 * the layout returned by `getLayoutId`.
 */
public class CommentsAndRecommendFragment extends YMBaseFragment {
    @BindView(R.id.diary_list_comments_img)
    ImageView mCommentsImg;
    @BindView(R.id.diary_list_comments_list_release)
    TextView mCommentsRelease;
    @BindView(R.id.diary_list_comments_num)
    TextView mCommentsNum;
    @BindView(R.id.diary_list_comments_list_container)
    public LinearLayout mCommentsRecyclerContainer;
    @BindView(R.id.line_diary_tag)
    View line_diary_tag;
    /**
     * 评论
     */
    @BindView(R.id.diary_list_comments_list)
    RecyclerView mCommentsRecycler;
    @BindView(R.id.diary_list_comments_list_more)
    LinearLayout mCommentsRecyclerMore;
    @BindView(R.id.diary_list_look_more)
    TextView mCommentLookMore;
    /**
     * 标签
     */
    @BindView(R.id.diary_list_post_tag_container)
    FlowLayout mPostFlowLayout;
    //相关推荐
    @BindView(R.id.diary_list_diary_recommended1)
    FrameLayout diaryRecommended1;
    @BindView(R.id.diary_list_diary_recommended2)
    FrameLayout diaryRecommended2;
    @BindView(R.id.ll_reply)
    LinearLayout ll_reply;
    @BindView(R.id.diary_list_related_title)
    TextView mRelatedTitle;
    @BindView(R.id.diary_list_related)
    RecyclerView mRelatedList;
    @BindView(R.id.diary_list_container)
    LinearLayout questionContainer;
    @BindView(R.id.aiary_list_related_title)
    TextView mRecommTitle;
    @BindView(R.id.aiary_list_related_recommended)
    RecyclerView mRecommGridView;
    /**
     * One request object reused for every recommendation page; `loadCommentsList` adds the id and
     * page parameters to it before each call.
     */
    private DiaryRecommListApi mDiaryRecommListApi;
    /**
     * The comment input dialog created most recently, either for a new top-level comment in
     * `startComments` or for a reply to one comment; `onResume`, `onActivityResult` and
     * `onDestroyView` act on whichever one this holds.
     */
    private DiaryCommentDialogView mDiaryCommentDialogView;
    public CommentsRecyclerAdapter mCommentsRecyclerAdapter;
    private String TAG = "CommentsAndRecommendFragment";
    /**
     * Total comment or answer count, parsed from `answer_num` in `onCreate` (0 when parsing
     * fails). Above 3 it shows the "more" row, and above 0 it shows the comment container.
     */
    public int mAnswerNum;
    /**
     * Recommendation page number, starting at 1 and advanced only after a response with code "1"
     * has been parsed without error.
     */
    private int mPage = 1;
    /**
     * Dialog listing every comment, recreated each time it is opened with the current
     * `mAnswerNum`; while it is showing, results and keyboard handling go to its inner input view
     * instead of `mDiaryCommentDialogView`.
     */
    private CommentDialog commentDialog;
    private DiaryHosDocBean hosDoc;
    private RecommGridViewAdapter recommGridViewAdapter;
    private List<QuestionListData> other_question;
    private ProjectAnswerAdapter mProjectAnswerAdapter;
    private DiaryListData mDiaryListData;
    private OnEventClickListener onEventClickListener;
    /**
     * Name of the first tag, or null when there are no tags; used in the product pager title and
     * the related-questions heading.
     */
    private String mTagTitle;
    /**
     * Starts as an empty list, so `initView` can read its size when the arguments carried no data
     * object.
     */
    private List<HomeTaoData> mTaolist = new ArrayList<>();
    /**
     * Page type read from the data object and passed to every `ActivityTypeData` statistics call,
     * except the recommendation-grid click, which uses a fixed value.
     */
    private String selfPageType;

    /**
     * 日记、帖子ID
     */
    private String mDiaryId;
    /**
     * 用户信息
     */
    public DiaryUserdataBean mUserdata;
    /**
     * 标签
     */
    private List<DiaryTagList> tags;
    /**
     * 回复内容
     */
    private List<DiaryReplyList> mReplyList;

    /**
     * When exactly "0", `isDiaryOrDetails` returns true and product clicks from diary data are
     * logged as `diary_to_tao`.
     */
    private String mPid;
    /**
     * "0" marks a question post (see `initView` and `initData`); that value switches on tag chips,
     * the product pager, the related-question list, answer wording and the rule that only the
     * poster may comment.
     */
    private String mAskorshare;
    /**
     * Set only from `PostListData`; for diary data it stays null when passed to
     * `CommentsRecyclerAdapter`.
     */
    private HomeAskEntry mAskEntry;
    private PostListData mPostListData;
    private Bundle commentsBundle;

    /**
     * Both overloads store their data under the same "data" key; `onCreate` tells them apart with
     * an `instanceof` check on the parcelable.
     */
    public static CommentsAndRecommendFragment newInstance(DiaryListData param1, String diaryId) {
        CommentsAndRecommendFragment fragment = new CommentsAndRecommendFragment();
        Bundle b = new Bundle();
        b.putParcelable("data", param1);
        b.putString("diaryId", diaryId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Post variant; its data additionally supplies the ask entry and the related questions that
     * the diary variant lacks.
     */
    public static CommentsAndRecommendFragment newInstance(PostListData param1, String diaryId) {
        CommentsAndRecommendFragment fragment = new CommentsAndRecommendFragment();
        Bundle b = new Bundle();
        b.putParcelable("data", param1);
        b.putString("diaryId", diaryId);
        fragment.setArguments(b);
        return fragment;
    }

    public CommentsAndRecommendFragment() {
        // Required empty public constructor
    }

    /**
     * When the user returns to this page, for example from a picker started by an input dialog,
     * the keyboard is shown again for whichever input dialog is still open. The input inside the
     * full comment dialog is checked separately because it is not held in
     * `mDiaryCommentDialogView`.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mDiaryCommentDialogView != null) {
            if (mDiaryCommentDialogView.isShowing()) {
                mDiaryCommentDialogView.showKeyboard();
            }
        }
        if (commentDialog != null) {
            if (commentDialog.isShowing()) {
                if (commentDialog.getDiaryCommentDialogView() != null) {
                    if (commentDialog.getDiaryCommentDialogView().isShowing()) {
                        commentDialog.getDiaryCommentDialogView().showKeyboard();
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adiary_list_other;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in `onCreate`, so the bus holds no reference to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param messageEvent 主线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostMsgEvent messageEvent) {
        // Code 0 subtracts the event's amount (the data must be an `Integer`) and clamps at 0;
        // code 1 adds one; any other code is ignored. Example: with 5 comments, removing 3 leaves
        // 2, the "more" row is hidden and `setComments` shows 2.
        switch (messageEvent.getCode()) {
            case 0://减评论
                mAnswerNum = mAnswerNum - (int) messageEvent.getData();
                if (mAnswerNum < 0)
                    mAnswerNum = 0;
                if (mAnswerNum > 3) {
                    mCommentsRecyclerMore.setVisibility(View.VISIBLE);
                } else {
                    mCommentsRecyclerMore.setVisibility(View.GONE);
                }
                setComments();
                break;
            case 1://加评论
                mAnswerNum++;
                if (mAnswerNum > 3) {
                    mCommentsRecyclerMore.setVisibility(View.VISIBLE);
                } else {
                    mCommentsRecyclerMore.setVisibility(View.GONE);
                }
                setComments();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps `register` from being called twice for the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mDiaryRecommListApi = new DiaryRecommListApi();
        mDiaryId = getArguments().getString("diaryId");
        // Any parcelable that is not `DiaryListData` falls to the else branch and is read as
        // `PostListData`; only that branch fills `other_question` and `mAskEntry`.
        if (getArguments().getParcelable("data") instanceof DiaryListData) {
            mDiaryListData = getArguments().getParcelable("data");
            if (mDiaryListData != null) {
                tags = mDiaryListData.getTag();
                mUserdata = mDiaryListData.getUserdata();
                hosDoc = mDiaryListData.getHosDoc();
                mReplyList = mDiaryListData.getReplyList();
                mAskorshare = mDiaryListData.getAskorshare();
                mPid = mDiaryListData.getP_id();
                selfPageType = mDiaryListData.getSelfPageType();
                // A null, empty or non-numeric `answer_num` throws here and leaves the count at 0.
                try {
                    mAnswerNum = Integer.parseInt(mDiaryListData.getAnswer_num());
                } catch (Exception e) {
                    mAnswerNum = 0;
                }
                mTaolist = mDiaryListData.getTaolist();
                List<DiaryTagList> name = mDiaryListData.getTag();
                if (name != null && name.size() > 0) {
                    mTagTitle = name.get(0).getName();
                }
            }
        } else {
            mPostListData = getArguments().getParcelable("data");
            if (mPostListData != null) {
                tags = mPostListData.getTag();
                hosDoc = mPostListData.getHosDoc();
                mUserdata = mPostListData.getUserdata();
                mReplyList = mPostListData.getReplyList();
                mAskorshare = mPostListData.getAskorshare();
                mPid = mPostListData.getP_id();
                try {
                    mAnswerNum = Integer.parseInt(mPostListData.getAnswer_num());
                } catch (Exception e) {
                    mAnswerNum = 0;
                }
                mTaolist = mPostListData.getTaolist();
                mAskEntry = mPostListData.getAsk_entry();
                selfPageType = mPostListData.getSelfPageType();
                other_question = mPostListData.getOther_question();
                List<DiaryTagList> name = mPostListData.getTag();
                if (name != null && name.size() > 0) {
                    mTagTitle = name.get(0).getName();
                }
            }
        }
        // The data is copied into fields first and the arguments are emptied afterwards; a later
        // `onCreate` that receives these same arguments finds no id and no data and leaves the
        // fields at their defaults.
        getArguments().clear();

    }

    @Override
    protected void initView(View v) {
        // With no products nothing is added. Question posts get a paged product view in
        // `diaryRecommended2` and hide `ll_reply`; every other post gets a horizontal list in
        // `diaryRecommended1`. Both route item clicks to `goSkuActivity` with the item's position
        // in `mTaolist`.
        Log.e(TAG, "mTaolist.size() == " + mTaolist.size());
        if (mTaolist.size() != 0) {
            if ("0".equals(mAskorshare)) {
                //问题贴
                int size = mTaolist.size();
                diaryRecommended2.setVisibility(View.VISIBLE);
                ll_reply.setVisibility(View.GONE);
                // Passing the container as the root attaches the inflated layout to it and returns
                // the container, so the `findViewById` calls below search inside it.
                View view = View.inflate(mContext, R.layout.activity_adiary_list_other_sku2, diaryRecommended2);
                final ViewPager pager = view.findViewById(R.id.adiary_list_other_sku2_pager);
                final UnderlinePageIndicator indicator = view.findViewById(R.id.adiary_list_other_sku2_indicator);
                final TextView tv_title = view.findViewById(R.id.tv_title);
                // Each product in `mTaolist` becomes one page built by `PostSkuItemView`, so page
                // positions match list positions and `goSkuActivity(postion)` reads the right
                // product.
                GoodsGroupViewpagerAdapter adapter = new GoodsGroupViewpagerAdapter(new PostSkuItemView(mContext, mDiaryId, mTagTitle).initTaoData(mTaolist));
                pager.setAdapter(adapter);
                // The pager height is 135dp if any item has a non-empty fanxian value, otherwise
                // 100dp. For example, items [with, without] give 135dp.
                for (int i = 0; i < mTaolist.size(); i++) {
                    if (mTaolist.get(i) != null && !TextUtils.isEmpty(mTaolist.get(i).getFanxian())) {
                        ViewGroup.LayoutParams organ = pager.getLayoutParams();
                        organ.height = org.xutils.common.util.DensityUtil.dip2px(135);
                        pager.setLayoutParams(organ);
                        break;
                    } else {
                        ViewGroup.LayoutParams organ = pager.getLayoutParams();
                        organ.height = org.xutils.common.util.DensityUtil.dip2px(100);
                        pager.setLayoutParams(organ);
                    }
                }
                // The title starts with the first product's rate and is rewritten in
                // `onPageSelected` for each page, so it always describes the product currently
                // shown.
                if (TextUtils.isEmpty(mTagTitle)) {
                    tv_title.setText(mTaolist.get(0).getRate() + "此商品,解决问题");
                } else {
                    tv_title.setText(mTaolist.get(0).getRate() + "此商品,解决" + mTagTitle + "问题");
                }
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        if (TextUtils.isEmpty(mTagTitle)) {
                            tv_title.setText(mTaolist.get(i).getRate() + "此商品,解决问题");
                        } else {
                            tv_title.setText(mTaolist.get(i).getRate() + "此商品,解决" + mTagTitle + "问题");
                        }

                        tv_title.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }

                });
                adapter.setOnItemCallBackListener(new GoodsGroupViewpagerAdapter.ItemCallBackListener() {
                    @Override
                    public void onItemClick(View v, int postion) {
                        goSkuActivity(postion);
                    }
                });
                // The underline indicator appears only when there is more than one page; with a
                // single product the pager alone is shown.
                if (mTaolist.size() > 1) {
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setViewPager(pager);
                } else {
                    pager.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.GONE);
                }
            } else {
                //日记贴
                diaryRecommended1.setVisibility(View.VISIBLE);
                View view = View.inflate(mContext, R.layout.activity_adiary_list_other_sku1, diaryRecommended1);
                RecyclerView recyclerView = view.findViewById(R.id.diary_list_diary_hosdoc_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                HomeHosDocAdapter homeDiaryAdapter = new HomeHosDocAdapter(mContext, mTaolist, false);
                recyclerView.setAdapter(homeDiaryAdapter);
                homeDiaryAdapter.setOnItemClickListener(new HomeHosDocAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        goSkuActivity(postion);
                    }
                });
            }
        }

    }

    /**
     * The recommendation request is started first and the comment section is built afterwards; the
     * related-question list is filled only for question posts that also have `other_question`
     * entries, and is hidden otherwise.
     */
    @Override
    protected void initData(View v) {
        commentsBundle = new Bundle();
        //帖子相关推荐
        loadCommentsList();
        //帖子评论
        initPostData();
        //问题贴
        if ("0".equals(mAskorshare)) {
            if (other_question != null && !other_question.isEmpty()) {
                questionContainer.setVisibility(View.VISIBLE);
                // The cast requires the list from `PostListData` to be an `ArrayList` at runtime.
                setRecyclerData((ArrayList<QuestionListData>) other_question);
            } else {
                questionContainer.setVisibility(View.GONE);
            }
        } else {
            //其他帖子
            questionContainer.setVisibility(View.GONE);
        }
    }
    /*
    页面销毁
     */

    @Override
    public void onDestroyView() {
        if (mContext != null && !mContext.isFinishing()) {
            if (mDiaryCommentDialogView != null) {
                mDiaryCommentDialogView.dismiss();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                if (data != null) {
                    if (data.getStringExtra("type").equals("1")) {
                        if (commentDialog != null && commentDialog.isShowing()) {
                            commentDialog.getDiaryCommentDialogView().setIsPublic("私密", "1");
                        } else {
                            mDiaryCommentDialogView.setIsPublic("私密", "1");

                        }
                    } else {
                        if (commentDialog != null && commentDialog.isShowing()) {
                            commentDialog.getDiaryCommentDialogView().setIsPublic("公开", "0");
                        } else {
                            mDiaryCommentDialogView.setIsPublic("公开", "0");
                        }
                    }
                }
                break;
            case 732:
                Log.e(TAG, "mContext.RESULT_OK ==" + AppCompatActivity.RESULT_OK);
                if (resultCode == AppCompatActivity.RESULT_OK) {

                    if (data != null) {
                        if (commentDialog != null && commentDialog.isShowing()) {
                            commentDialog.getDiaryCommentDialogView().setmResults(data.getStringArrayListExtra("selector_results"));
                            commentDialog.getDiaryCommentDialogView().gridviewInit();
                        } else {
                            mDiaryCommentDialogView.setmResults(data.getStringArrayListExtra("selector_results"));
                            mDiaryCommentDialogView.gridviewInit();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tag chips are built only for question posts. The avatar shown beside the input prompt is
     * loaded from the stored "headimg" value, through `Cfg` when logged in and through
     * `mFunctionManager` otherwise.
     */
    private void initPostData() {
        if ("0".equals(mAskorshare)) {
            setTagData(hosDoc);
        }

        if (Utils.isLogin()) {
            Glide.with(mContext)
                    .load(Cfg.loadStr(mContext, "headimg", ""))
                    .transform(new GlideCircleTransform(mContext))
                    .into(mCommentsImg);
        } else {
            Glide.with(mContext)
                    .load(mFunctionManager.loadStr("headimg", ""))
                    .transform(new GlideCircleTransform(mContext))
                    .into(mCommentsImg);
        }

        // 评论数量
        setComments();
        // Scrolling is turned off on the custom layout manager, so the comment list does not
        // scroll on its own.
        ScrollLayoutManager yRecommendedManager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        yRecommendedManager.setScrollEnable(false);
        mCommentsRecycler.setLayoutManager(yRecommendedManager);
        mCommentsRecyclerAdapter = new CommentsRecyclerAdapter(mContext, mReplyList, Utils.dip2px(14), 1, mAskEntry, mAskorshare);
        mCommentsRecycler.setAdapter(mCommentsRecyclerAdapter);

        // The recommendation grid has two columns with scrolling turned off; its adapter is
        // attached only later, in `initCommentsList`.
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(mContext, 2);
        manager.setScrollEnable(false);
        mRecommGridView.setLayoutManager(manager);


        // Clicks on these two views are handled by the id checks in `onClick` below.
        setMultiOnClickListener(mCommentsRecyclerMore, mCommentsImg);
        // Every tap is logged first. Non-question posts always open the input dialog; on a
        // question post only the user whose id equals the post's user id may comment, and anyone
        // else gets a toast.
        mCommentsRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmStatistics.getInstance().tongjiApp(new EventParamData("post_comment_input_click", "1", mDiaryId, "0"),
                        new ActivityTypeData(selfPageType));
                if (!"0".equals(mAskorshare)) {
                    startComments();
                } else {
                    if (mUserdata.getId().equals(Utils.getUid())) {
                        startComments();
                    } else {
                        mFunctionManager.showShort("问题贴仅限医生和提问者评论");
                    }
                }

            }
        });
        mCommentsRecyclerAdapter.setOnEventClickListener(new CommentsRecyclerAdapter.OnEventClickListener() {
            @Override
            public void onItemLikeClick(DiariesReportLikeData diariesReportLikeData) {
                if (onEventClickListener != null) {
                    onEventClickListener.onLikeClick(diariesReportLikeData);
                }
            }

            // `pos` indexes both `mReplyList` and the adapter's data. The reply is addressed to
            // that comment's author and comment id. The picture chooser is hidden because replies
            // carry text only.
            @Override
            public void onItemReplyClick(View v, final int pos, String nickName) {
                final SumbitPhotoData sumbitPhotoData = new SumbitPhotoData();
                sumbitPhotoData.setUserid(mUserdata.getId());
                sumbitPhotoData.set_id(mReplyList.get(pos).getUserdata().getId());
                sumbitPhotoData.setQid(mDiaryId);
                sumbitPhotoData.setCid(mReplyList.get(pos).getId());
                sumbitPhotoData.setAskorshare(mAskorshare);
                sumbitPhotoData.setNickname(nickName);
                mDiaryCommentDialogView = new DiaryCommentDialogView(mContext, sumbitPhotoData);
                mDiaryCommentDialogView.showDialog();
                mDiaryCommentDialogView.setPicturesChooseGone(true);
                mDiaryCommentDialogView.setOnSubmitClickListener(new DiaryCommentDialogView.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(String id, ArrayList<String> images, String text) {

                        // Returns when `Utils.isLoginAndBind` is false, before anything is added
                        // to the list.
                        if (!Utils.isLoginAndBind(mContext)) {
                            return;
                        }
                        DiaryReplyListList reply = new DiaryReplyListList();
                        reply.setId(id);
                        reply.setContent(text);

                        DiaryReplyLisListTao listTao = new DiaryReplyLisListTao();
                        reply.setTao(listTao);

                        DiaryReplyListUserdata userdata = new DiaryReplyListUserdata();
                        userdata.setTalent("0");
                        userdata.setLable("");
                        userdata.setName(Cfg.loadStr(mContext, "nickname", ""));
                        userdata.setId(Utils.getUid());
                        userdata.setAvatar(Cfg.loadStr(mContext, "headimg", ""));
                        reply.setUserdata(userdata);

                        // A comment that already has nested replies gets the new one appended
                        // through its child adapter, looked up by position; a comment without any
                        // goes through `setCommentsPosReply`, which is handed the first reply. The
                        // host is then told with `false`, meaning a reply rather than a new
                        // top-level comment.
                        if (mCommentsRecyclerAdapter.getmDatas().get(pos).getList() != null
                                && mCommentsRecyclerAdapter.getmDatas().get(pos).getList().size() != 0) {
                            mCommentsRecyclerAdapter.getHashMapAdapter().get(pos).addItem(reply);
                        } else {
                            mCommentsRecyclerAdapter.setCommentsPosReply(pos, reply);
                        }
                        if (onEventClickListener != null) {
                            onEventClickListener.onCommentsClick(false);
                        }

                    }
                });
            }

            @Override
            public void onItemDeleteClick(DiariesDeleteData data) {
                onEventClickListener.onItemDeleteClick(data);
            }

            @Override
            public void onItemReportClick(DiariesReportLikeData data) {
                onEventClickListener.onItemReportClick(data);
            }

            // Only links flagged `is_tao` "1" are logged as product clicks. The source identifier
            // comes from the host when it is a `DiariesAndPostsActivity` and is "0" otherwise.
            @Override
            public void onTaoAndDiaryClick(DiaryReplyListTao tao) {
                if ("1".equals(tao.getIs_tao())) {
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("id", mDiaryId);//日记、帖子id
                    YmStatistics.getInstance().tongjiApp(new EventParamData("reply_to_tao", "reply"), maps, new ActivityTypeData(selfPageType));
                }
                String typeIdentifier = "0";
                if (mContext instanceof DiariesAndPostsActivity) {
                    DiariesAndPostsActivity postsActivity = (DiariesAndPostsActivity) mContext;
                    typeIdentifier = postsActivity.toTaoPageIdentifier();
                }
                WebUrlTypeUtil.getInstance(mContext).urlToApp(tao.getUrl(), typeIdentifier, "0");
            }

            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Opens the full comment dialog with the count as it stands at the moment of the click.
        mCommentsRecyclerAdapter.setItemJumpCallBackListener(new CommentsRecyclerAdapter.ItemJumpCallBackListener() {
            @Override
            public void onItemJumpClick(View v) {
                commentDialog = new CommentDialog(mContext, mDiaryId, mUserdata.getId(), mAskorshare, mPid, mAnswerNum);
                if (commentDialog != null)
                    commentDialog.show();
            }
        });
        // Same threshold as the event handler: with 3 comments the "more" row is hidden, with 4 it
        // is shown.
        if (mAnswerNum > 3) {
            mCommentsRecyclerMore.setVisibility(View.VISIBLE);
        } else {
            mCommentsRecyclerMore.setVisibility(View.GONE);

        }
    }


    /**
     * 设置帖子标签数据
     *
     * @param diaryHosDocBean diaryHosDocBean
     */
    private void setTagData(DiaryHosDocBean diaryHosDocBean) {
        // Works on a copy, so adding the doctor chip never changes `tags`. The doctor chip is
        // added only when a doctor name exists, with the title appended after a space. Example:
        // name "Li" and title "Director" give the chip text "Li Director".
        List<DiaryTagList> tagList = tags == null ? new ArrayList<DiaryTagList>() : new ArrayList<DiaryTagList>(tags);
        if (diaryHosDocBean != null) {
            String doctor_id = diaryHosDocBean.getDoctor_id();
            String doctor_name = diaryHosDocBean.getDoctor_name();
            String title = diaryHosDocBean.getTitle();
            Log.e(TAG, "doctor_id == " + doctor_id);
            Log.e(TAG, "doctor_name == " + doctor_name);
            Log.e(TAG, "title == " + title);
            if (!TextUtils.isEmpty(doctor_name)) {
                if (!TextUtils.isEmpty(title)) {
                    doctor_name = doctor_name + " " + title;
                }
                DiaryTagList hosBean = new DiaryTagList(doctor_id, diaryHosDocBean.getDoctor_url(), doctor_name);
                tagList.add(hosBean);
            }
        }

        if (tagList.size() > 0) {
            mPostFlowLayout.setVisibility(View.VISIBLE);
            line_diary_tag.setVisibility(View.VISIBLE);
            PostFlowLayoutGroup flowLayoutGroup = new PostFlowLayoutGroup(mContext, mPostFlowLayout, tagList);
            flowLayoutGroup.setClickCallBack(new PostFlowLayoutGroup.ClickCallBack() {
                @Override
                public void onClick(View v, int postion, DiaryTagList diaryTagList) {
                    // Chips without a name ignore clicks. Chips that carry `event_params` either
                    // open search with the chip name (`jump_type` "1", logged with a 1-based
                    // position, so the third chip reports "3") or open their URL in a web view.
                    // Chips without `event_params` open the doctor page with the chip id and name.
                    if (!TextUtils.isEmpty(diaryTagList.getName())) {
                        HashMap<String, String> event_params = diaryTagList.getEvent_params();
                        if (event_params != null) {
                            if ("1".equals(diaryTagList.getJump_type())) {//1搜索结果2专题活动3原生页面
                                event_params.put("id", mDiaryId);//日记主页统计专用，日记、帖子id
                                YmStatistics.getInstance().tongjiApp(new EventParamData("postinfo_tag_click", "" + (postion + 1)), event_params);
                                Intent it1 = new Intent(mContext, SearchAllActivity668.class);
                                it1.putExtra("keys", diaryTagList.getName());
                                it1.putExtra("results", true);
                                it1.putExtra("position", 2);
                                startActivity(it1);
                            } else {
                                WebViewUrlLoading.getInstance().showWebDetail(mContext, diaryTagList.getUrl());
                            }
                        } else {//没有event_params说明是医生
                            Intent intent = new Intent(mContext, DoctorDetailsActivity592.class);
                            intent.putExtra("docId", diaryTagList.getId());
                            intent.putExtra("docName", diaryTagList.getName());
                            intent.putExtra("partId", "");
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            line_diary_tag.setVisibility(View.GONE);
            mPostFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for the host. When comments exist it opens the full list, otherwise it goes
     * straight to the input dialog. On a question post both actions are limited to the poster;
     * anyone else gets a toast.
     */
    public void setCommentsCallback() {
        if (!"0".equals(mAskorshare)) {
            //非问题，日记评论
            if (mAnswerNum > 0) {
                commentDialog = new CommentDialog(mContext, mDiaryId, mUserdata.getId(), mAskorshare, mPid, mAnswerNum);
                if (commentDialog != null)
                    commentDialog.show();
            } else {
                startComments();
            }
        } else {
            if (mUserdata.getId().equals(Utils.getUid())) {
                if (mAnswerNum > 0) {
                    commentDialog = new CommentDialog(mContext, mDiaryId, mUserdata.getId(), mAskorshare, mPid, mAnswerNum);
                    if (commentDialog != null)
                        commentDialog.show();
                } else {
                    startComments();
                }
            } else {
                mFunctionManager.showShort("问题贴仅限医生和提问者评论");
            }
        }
    }

    /**
     * Returns when `Utils.isLoginAndBind` is false. Otherwise it opens a top-level comment input
     * with the picture chooser enabled. `mAnswerNum` is not changed in this method.
     */
    private void startComments() {
        if (!Utils.isLoginAndBind(mContext)) {
            return;
        }
        SumbitPhotoData sumbitPhotoData = new SumbitPhotoData();
        sumbitPhotoData.setUserid(mUserdata.getId());
        sumbitPhotoData.setQid(mDiaryId);
        sumbitPhotoData.setAskorshare(mAskorshare);
        mDiaryCommentDialogView = new DiaryCommentDialogView(mContext, sumbitPhotoData);
        mDiaryCommentDialogView.showDialog();
        mDiaryCommentDialogView.setPicturesChooseGone(false);
        mDiaryCommentDialogView.setOnSubmitClickListener(new DiaryCommentDialogView.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String id, ArrayList<String> images, String text) {
                //日記首頁，刚回复完成增加一个评论list
                DiaryReplyList ReplyList = new DiaryReplyList();
                ReplyList.setId(id);
                ReplyList.setAgree_num("0");
                ReplyList.setContent(text);
                ReplyList.setList(new ArrayList<DiaryReplyListList>());
                ReplyList.setReply_num("0");
                ReplyList.setTao(new DiaryReplyListTao());
                DiaryReplyListUserdata reply = new DiaryReplyListUserdata();
                reply.setTalent("0");
                reply.setLable("刚刚");
                reply.setName(Cfg.loadStr(mContext, "nickname", ""));
                reply.setId(Utils.getUid());
                reply.setAvatar(Cfg.loadStr(mContext, "headimg", ""));
                ReplyList.setUserdata(reply);

                List<DiaryReplyListPic> list = new ArrayList<>();
                for (String url : images) {
                    DiaryReplyListPic p = new DiaryReplyListPic(url);
                    list.add(p);
                }

                ReplyList.setPic(list);

                mCommentsRecyclerAdapter.addItem(ReplyList);
                mCommentsRecyclerAdapter.notifyDataSetChanged();

                if (mCommentsRecyclerContainer.getVisibility() == View.GONE ||
                        mCommentsRecyclerContainer.getVisibility() == View.INVISIBLE) {
                    mCommentsRecyclerContainer.setVisibility(View.VISIBLE);
                }

                if (onEventClickListener != null) {
                    onEventClickListener.onCommentsClick(true);
                }
            }
        });
    }

    /**
     * 设置评论数量
     */
    @SuppressLint("SetTextI18n")
    public void setComments() {
        if (mAnswerNum > 0) {
            mCommentsRecyclerContainer.setVisibility(View.VISIBLE);
            if (mAskorshare != null && "0".equals(mAskorshare)) {
                mCommentsNum.setText("当前共有" + mAnswerNum + "条答案");
                mCommentLookMore.setText("查看更多解答");
            } else {
                mCommentsNum.setText("评论" + mAnswerNum + "条");
                mCommentLookMore.setText("查看更多评论");
            }
        } else {
            mCommentsRecyclerContainer.setVisibility(View.GONE);
            mCommentsNum.setText("暂无评价");
        }
    }

    /**
     * `position` must be a valid index into `mTaolist`. The logged event name depends on the data
     * type: diary data with `mPid` "0" logs `diary_to_tao`, other diary data logs
     * `shareinfo_to_tao`, and post data logs `postinfo_to_tao`. The product page then opens with
     * the product id, a source identifier and this diary or post id.
     */
    private void goSkuActivity(int position) {
        String id = mTaolist.get(position).getId();
        //...统计
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", mDiaryId);//日记、帖子id
        maps.put("to_page_type", "2");//1 文章 2 商品
        maps.put("to_page_id", id);//文章 id或淘整形id
        if (isDiaries()) {
            if (isDiaryOrDetails()) {
                YmStatistics.getInstance().tongjiApp(new EventParamData("diary_to_tao", "recomend"), maps,
                        new ActivityTypeData(selfPageType));
            } else {
                YmStatistics.getInstance().tongjiApp(new EventParamData("shareinfo_to_tao", "recomend"), maps,
                        new ActivityTypeData(selfPageType));
            }
        } else {
            YmStatistics.getInstance().tongjiApp(new EventParamData("postinfo_to_tao", "recomend"), maps, new ActivityTypeData(selfPageType));
        }
        //跳转
        Intent intent1 = new Intent(mContext, TaoDetailActivity.class);
        intent1.putExtra("id", id);
        if (mContext instanceof DiariesAndPostsActivity) {
            DiariesAndPostsActivity postsActivity = (DiariesAndPostsActivity) mContext;
            intent1.putExtra("source", postsActivity.toTaoPageIdentifier());//标识跳到sku页面来源
        } else {
            intent1.putExtra("source", "0");//标识跳到sku页面来源
        }

        intent1.putExtra("objid", mDiaryId);//日記id
        startActivity(intent1);
    }

    /**
     * True only when the arguments held `DiaryListData`; post data leaves `mDiaryListData` null.
     */
    private boolean isDiaries() {
        return mDiaryListData != null;
    }

    /**
     * A null or empty `mPid` returns false; otherwise only the exact string "0" returns true.
     */
    private boolean isDiaryOrDetails() {
        if (!TextUtils.isEmpty(mPid)) {
            return "0".equals(mPid);
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // The "more" row logs its tap and then opens a fresh full comment dialog with the current
        // count. The avatar opens the personal page of the logged-in user, not of the post's
        // author.
        if (i == R.id.diary_list_comments_list_more) {
            YmStatistics.getInstance().tongjiApp(new EventParamData("post_see_more_comment_click", "1", mDiaryId, "0"),
                    new ActivityTypeData(selfPageType));
            commentDialog = new CommentDialog(mContext, mDiaryId, mUserdata.getId(), mAskorshare, mPid, mAnswerNum);
            if (commentDialog != null)
                commentDialog.show();
        } else if (i == R.id.diary_list_comments_img) {
            Intent intent2 = new Intent(mContext, PersonCenterActivity641.class);
            intent2.putExtra("id", Utils.getUid());
            startActivity(intent2);
        }
    }

    /**
     * 请求推荐
     */
    public void loadCommentsList() {
        mDiaryRecommListApi.addData("id", mDiaryId);
        mDiaryRecommListApi.addData("page", mPage + "");
        mDiaryRecommListApi.getCallBack(mContext, mDiaryRecommListApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                try {
                    if (mContext != null && "1".equals(serverData.code)) {
                        JsonReader reader = new XinJsonReader(new StringReader(serverData.data));
                        reader.setLenient(true);

                        final ArrayList<DiaryOtherPostBean> album_bean = JSONUtil.jsonToArrayList(reader, DiaryOtherPostBean.class);
                        mPage++;
                        initCommentsList(album_bean);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "e == " + e.toString());
                    e.printStackTrace();
                    onEventClickListener.onLoadMoreClick();
                }
            }
        });
    }

    /**
     * The heading is prefixed with the first tag name when there is one. The list uses the same
     * non-scrolling vertical manager as the comments. A click logs the item's own event parameters
     * and then opens its `jumpUrl`, if that is non-empty.
     */
    @SuppressLint("SetTextI18n")
    private void setRecyclerData(ArrayList<QuestionListData> data) {
        if (!TextUtils.isEmpty(mTagTitle)) {
            mRelatedTitle.setText(mTagTitle + "问答热榜");
        } else {
            mRelatedTitle.setText("问答热榜");
        }
        ScrollLayoutManager yManager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        yManager.setScrollEnable(false);
        mRelatedList.setLayoutManager(yManager);
        mProjectAnswerAdapter = new ProjectAnswerAdapter(mContext, data, "PostsDetails");
        mRelatedList.setAdapter(mProjectAnswerAdapter);
        mProjectAnswerAdapter.setOnItemClickListener(new ProjectAnswerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, QuestionListData listData) {
                HashMap<String, String> event_params = listData.getEvent_params();
                YmStatistics.getInstance().tongjiApp(event_params);

                String jumpUrl = listData.getJumpUrl();
                QuestionListData questionListData = mProjectAnswerAdapter.getDatas().get(postion);
                HashMap<String, String> event_params2 = questionListData.getEvent_params();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(jumpUrl);
                }
            }
        });
    }

    /**
     * 初始化评论列表
     */
    @SuppressLint("SetTextI18n")
    private void initCommentsList(final List<DiaryOtherPostBean> data) {
        if (data.size() < 20) {
            onEventClickListener.onLoadMoreClick();
        } else {
            onEventClickListener.onLoadMoreClick();
        }
        mRecommTitle.setText("更多精选案例推荐");
        if (recommGridViewAdapter == null) {
            int dip5 = Utils.dip2px(14);
            int dip9 = Utils.dip2px(9);
            recommGridViewAdapter = new RecommGridViewAdapter(mContext, data, dip5, dip5, dip9);
            mRecommGridView.setAdapter(recommGridViewAdapter);
            recommGridViewAdapter.setOnItemCallBackListener(new RecommGridViewAdapter.ItemCallBackListener() {
                @Override
                public void onItemClick(View v, DiaryOtherPostBean listData, int postion) {
                    // Items without a URL ignore clicks. Statistics are sent only for diary data,
                    // using the item's own event parameters with this id added, and with a 1-based
                    // position. The URL is then opened for both diary and post data.
                    if (!TextUtils.isEmpty(listData.getUrl())) {
                        //精选案例统计
                        if (isDiaries()) {
                            //日记主页=>推荐贴
                            HashMap<String, String> event_params = listData.getEvent_params();
                            event_params.put("id", mDiaryId);//日记主页统计专用，日记、帖子id
                            event_params.put("to_page_id", mDiaryId);//日记主页统计专用，日记、帖子id
                            YmStatistics.getInstance().tongjiApp(new EventParamData("diary_recommend_post_click", "" + (postion + 1)), event_params
                                    , new ActivityTypeData("45"));
                        }

                        WebUrlTypeUtil.getInstance(mContext).urlToApp(listData.getUrl());
                    }
                }
            });
        } else {
            recommGridViewAdapter.setDataAll(data);
        }
    }

    /**
     * Callbacks to the host: `onCommentsClick` gets `true` after a new top-level comment and
     * `false` after a reply. Like, delete and report are passed on from the comment adapter.
     * `onLoadMoreClick` follows each recommendation load, including a load that fails while
     * parsing.
     */
    public interface OnEventClickListener {
        void onCommentsClick(boolean b);

        void onLikeClick(DiariesReportLikeData diariesReportLikeData);

        void onItemDeleteClick(DiariesDeleteData diariesDeleteData);

        void onItemReportClick(DiariesReportLikeData diariesReportLikeData);

        void onLoadMoreClick();
    }

    /**
     * The delete, report and recommendation-loading paths call the listener directly, so it needs
     * to be set before any of them can run.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
