/*
 * Shows a diary book: the post-op rating block and the list of its diaries. initView puts the
 * entries from the arguments into mAllDatas; mShowDatas is the list the adapter displays, and
 * setShowDatas refills it from mAllDatas either in full or with the first MAX_SHOW entries. The
 * sort toggle reverses mAllDatas in place and rebuilds the shown list while keeping the collapsed
 * or expanded state. Item taps, likes and deletes are not handled here. They are turned into data
 * objects and passed to the host through OnEventClickListener, which must be set for them to do
 * anything.
 */
package com.module.commonview.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.view.YMBaseFragment;
import com.module.commonview.PageJumpManager;
import com.module.commonview.adapter.DiaryRecyclerAdapter;
import com.module.commonview.module.bean.DiariesDeleteData;
import com.module.commonview.module.bean.DiariesReportLikeData;
import com.module.commonview.module.bean.DiaryListData;
import com.module.commonview.module.bean.DiaryListListData;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.doctor.view.StaScoreBar;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 日记本模式的正文：术后评价（服务、效果、环境评分和标签、与预算的对比）和日记列表，
 * 列表可正序倒序，超过 MAX_SHOW 篇时先收起
 */
public class DiaryListFragment extends YMBaseFragment {

    /**
     * Collapsed list length; a book with more entries than this starts with only the first five
     * showing and the more row visible.
     */
    private static final int MAX_SHOW = 5;

    @BindView(R.id.tv_title_type)
    TextView tv_title_type;
    @BindView(R.id.adiary_list_adiary_sorting)
    TextView mAdiarySorting;
    @BindView(R.id.diary_list_recycler)
    RecyclerView mDiaryRecycler;
    @BindView(R.id.diary_list_recycler_more)
    LinearLayout mDiaryRecyclerMoew;
    @BindView(R.id.comparison_with_budget_click)
    LinearLayout comparison_with_budget_click;
    @BindView(R.id.tv_comparison_with_budget)
    TextView tv_comparison_with_budget;
    @BindView(R.id.other_illustrated_service_container)
    LinearLayout otherServicecontainer;
    @BindView(R.id.other_illustrated_room_container)
    LinearLayout otherRoomContainer;
    @BindView(R.id.other_illustrated_service_num)
    TextView otherServiceNum;
    @BindView(R.id.other_illustrated_operation_num)
    TextView otherOperationNum;
    @BindView(R.id.other_illustrated_hos_num)
    TextView otherHosNum;
    @BindView(R.id.other_illustrated_room_ratingbar)
    StaScoreBar otherRoomRatingbar;
    @BindView(R.id.diary_list_service_editor)
    ImageView myserviceEditor;
    @BindView(R.id.other_illustrated_tag_container)
    FlowLayout other_illustrated_tag_container;

    /**
     * Built once in initView and always backed by mShowDatas; public so the host can reach it.
     */
    public DiaryRecyclerAdapter mDiaryRecyclerAdapter;
    private DiaryListData mData;
    private String mDiaryId;
    /**
     * All entries in the current sort order. It is never null after initView, falls back to an
     * empty list, and is reversed in place by the sort toggle.
     */
    private List<DiaryListListData> mAllDatas;
    /**
     * The adapter was built with this same list object, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<DiaryListListData> mShowDatas = new ArrayList<>();
    /**
     * false means the original order; each toggle flips it together with reversing mAllDatas, so
     * the button text stays in step with the data.
     */
    private boolean isReverse;
    private OnEventClickListener onEventClickListener;

    public static DiaryListFragment newInstance(DiaryListData data, String diaryId) {
        DiaryListFragment fragment = new DiaryListFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        args.putString("diaryId", diaryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_list;
    }

    @Override
    protected void initView(View view) {
        mData = getArguments().getParcelable("data");
        mDiaryId = getArguments().getString("diaryId");
        // getList may be null; the empty fallback keeps size() and the header valid, giving "共0篇"
        // and no more row.
        mAllDatas = mData.getList() != null ? mData.getList() : new ArrayList<DiaryListListData>();
        myserviceEditor.setVisibility(View.GONE);

        setRateView();

        tv_title_type.setText("日记 · 共" + mAllDatas.size() + "篇");
        mAdiarySorting.setText("倒序");
        ScrollLayoutManager manager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        manager.setScrollEnable(false);
        mDiaryRecycler.setLayoutManager(manager);
        mDiaryRecyclerAdapter = new DiaryRecyclerAdapter(mContext, mShowDatas);
        mDiaryRecycler.setAdapter(mDiaryRecyclerAdapter);
        // The list is collapsed only when there are more than MAX_SHOW entries, so
        // setShowDatas(false) never calls subList on a shorter list. With 3 entries all are shown;
        // with 8, the first 5 are shown.
        setShowDatas(mAllDatas.size() <= MAX_SHOW);
        mDiaryRecyclerAdapter.setOnEventClickListener(new DiaryRecyclerAdapter.OnEventClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (onEventClickListener != null) {
                    onEventClickListener.onItemClick(view, pos);
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {
                // 只能删除自己的日记
                if (onEventClickListener != null && Utils.getUid().equals(mData.getUserdata().getId())) {
                    DiariesDeleteData data = new DiariesDeleteData();
                    data.setId(mShowDatas.get(pos).getId());
                    data.setReplystr("0");//0  日记，1  评论
                    data.setPos(pos);
                    onEventClickListener.onItemDeleteClick(data);
                }
            }

            @Override
            public void onLikeClick(View view, int pos) {
                // Rows whose is_agree is already "1" send nothing, and login is checked only after
                // the other two tests pass.
                if (onEventClickListener != null && !"1".equals(mShowDatas.get(pos).getIs_agree()) && Utils.isLoginAndBind(mContext)) {
                    DiariesReportLikeData data = new DiariesReportLikeData();
                    data.setId(mShowDatas.get(pos).getId());
                    data.setFlag("1"); //type 1：点赞/取消赞, 2:举报
                    data.setIs_reply("0"); //0  日记，1  评论
                    data.setPos(pos);
                    onEventClickListener.onLikeClick(data);
                }
            }
        });
        setMultiOnClickListener(mAdiarySorting, mDiaryRecyclerMoew);
    }

    @Override
    protected void initData(View view) {
    }

    /**
     * 术后评价：有评分才显示，总分是三项平均，满分 5 分
     */
    private void setRateView() {
        String budget = mData.getBudget_desc();
        if (!TextUtils.isEmpty(budget)) {
            comparison_with_budget_click.setVisibility(View.VISIBLE);
            tv_comparison_with_budget.setText(budget);
        } else {
            comparison_with_budget_click.setVisibility(View.GONE);
        }

        // service_num alone decides whether the rating block shows; an empty value means no
        // rating, and the budget text above is handled independently of it.
        if (TextUtils.isEmpty(mData.getService_num())) {
            otherServicecontainer.setVisibility(View.GONE);
            otherRoomContainer.setVisibility(View.GONE);
            return;
        }
        otherServicecontainer.setVisibility(View.VISIBLE);
        otherRoomContainer.setVisibility(View.VISIBLE);
        otherServiceNum.setText(mData.getService_num());
        otherOperationNum.setText(mData.getOperation_num());
        otherHosNum.setText(mData.getHos_num());
        try {
            // All three scores must parse, and any failure (non-numeric or null) drops the bar to
            // 0. For example, 4, 5 and 3 average 4.0, and times 20 that gives 80, so a perfect 5
            // maps to 100.
            float average = (Float.parseFloat(mData.getService_num()) + Float.parseFloat(mData.getOperation_num()) + Float.parseFloat(mData.getHos_num())) / 3;
            otherRoomRatingbar.setProgressBar((int) (average * 20));
        } catch (Exception e) {
            otherRoomRatingbar.setProgressBar(0);
        }
        // Cleared first so the tags are not appended twice if this runs again.
        other_illustrated_tag_container.removeAllViews();
        if (mData.getService_tag() != null) {
            for (String tag : mData.getService_tag()) {
                TextView tv = new TextView(mContext);
                tv.setText(tag);
                tv.setTextSize(12);
                tv.setBackgroundResource(R.drawable.shopping_cart_sku_tab_background);
                tv.setPadding(Utils.dip2px(8), Utils.dip2px(3), Utils.dip2px(8), Utils.dip2px(3));
                other_illustrated_tag_container.addView(tv);
            }
        }
    }

    /**
     * @param all 显示全部，否则只显示前 MAX_SHOW 篇并露出"查看更多"
     */
    private void setShowDatas(boolean all) {
        // mShowDatas is refilled in place, and notifyDataSetChanged then makes the adapter redraw
        // from it.
        mShowDatas.clear();
        // subList(0, MAX_SHOW) needs at least MAX_SHOW entries; false is passed only when the more
        // row is showing, which happens only for longer lists.
        mShowDatas.addAll(all ? mAllDatas : mAllDatas.subList(0, MAX_SHOW));
        mDiaryRecyclerMoew.setVisibility(all ? View.GONE : View.VISIBLE);
        mDiaryRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.adiary_list_adiary_sorting) {
            // The whole list is reversed, so the collapsed view then shows the first five of the
            // new order. With 8 entries, that is entries 8 down to 4.
            Collections.reverse(mAllDatas);
            isReverse = !isReverse;
            mAdiarySorting.setText(isReverse ? "正序" : "倒序");
            // A GONE more row means the list was already expanded, so the expanded or collapsed
            // state survives the reorder.
            setShowDatas(mDiaryRecyclerMoew.getVisibility() == View.GONE);
        } else if (id == R.id.diary_list_recycler_more) {
            // Expanding is one-way; nothing in this class collapses the list again.
            setShowDatas(true);
        }
    }

    /**
     * 给这个日记本续写一篇
     */
    public void writeAPage() {
        // Builds the write-note parameters for appending to this book. The book is identified by
        // noteid and notetitle, sharetime and beforemaxday come from the diary data, and the
        // remaining keys are sent empty. It reads only mData and mDiaryId, not the views.
        HashMap<String, String> map = new HashMap<>();
        map.put("cateid", "");
        map.put("userid", "");
        map.put("hosid", "");
        map.put("hosname", "");
        map.put("docname", "");
        map.put("fee", "");
        map.put("taoid", "");
        map.put("server_id", "");
        map.put("sharetime", mData.getSharetime());
        map.put("type", "3");
        map.put("noteid", mDiaryId);
        map.put("notetitle", mData.getTitle());
        map.put("addtype", "2");
        map.put("beforemaxday", mData.getBefore_max_day());
        map.put("consumer_certificate", "0");
        new PageJumpManager(mContext).jumpToWriteNoteActivity(1, map);
    }

    public interface OnEventClickListener {
        void onItemClick(View view, int position);

        void onLikeClick(DiariesReportLikeData data);

        void onItemDeleteClick(DiariesDeleteData data);
    }

    /**
     * Without a listener, item taps, likes and long-press deletes do nothing.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
