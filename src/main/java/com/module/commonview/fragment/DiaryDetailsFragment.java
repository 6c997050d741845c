/*
 * Renders one diary entry or post from the DiaryListData and diary id passed in through
 * newInstance. initView reads both arguments and fills in the title, body and time. It then picks
 * the body list: the segmented contentList if present, else the picture list, else nothing. Next
 * it builds the tag row, the hospital card and the product pager, each of which hides its own
 * section when its data is missing, and sets up clicks for report, the diary-book header and the
 * hospital card. initData fetches the other diaries of the same book by p_id and fills in or hides
 * that section when the response arrives.
 */
package com.module.commonview.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.DiaryPhotoBrowsingActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.adapter.DiaryRecyclerAdapter;
import com.module.commonview.adapter.GoodsGroupViewpagerAdapter;
import com.module.commonview.adapter.ImgListRecyclerAdapter;
import com.module.commonview.adapter.PostRecyclerAdapter;
import com.module.commonview.module.api.DiaryDetailBeautyApi;
import com.module.commonview.module.api.ZanOrJuBaoApi;
import com.module.commonview.module.bean.DiaryHosDocBean;
import com.module.commonview.module.bean.DiaryListData;
import com.module.commonview.module.bean.DiaryListListData;
import com.module.commonview.module.bean.DiaryTagList;
import com.module.commonview.module.bean.DiaryTaoData;
import com.module.commonview.other.DiaryTopSkuItemView;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.commonview.view.UnderlinePageIndicator;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.doctor.view.StaScoreBar;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单篇日记（或帖子）的正文：标题、内容、图片或正文分段（contentList）、发表时间和举报，同一日记本的其他日记，
 * 标签、医院卡片和关联商品
 */
public class DiaryDetailsFragment extends YMBaseFragment {

    /**
     * Related-product pager, hidden together with its indicator when the diary has no linked
     * products.
     */
    @BindView(R.id.diary_list_other_goods_group1)
    ViewPager otherGoodsGroup1;
    @BindView(R.id.diary_list_other_goods_indicator1)
    UnderlinePageIndicator otherGoodsIndicator1;
    @BindView(R.id.diary_title_text)
    TextView mTitle;
    @BindView(R.id.diary_details_centent)
    TextView mCentent;
    @BindView(R.id.diary_listview)
    RecyclerView diaryRecyclerView;
    @BindView(R.id.share_time)
    TextView diaryShareTime;
    @BindView(R.id.report_text)
    TextView diaryReport;
    @BindView(R.id.beauty_click)
    RelativeLayout mTitleClick;
    @BindView(R.id.diary_details_recommended_more_title)
    TextView mTitleNum;
    @BindView(R.id.diary_list_adiary_beauty_list)
    RecyclerView mBeautyDiaryList;
    @BindView(R.id.diary_list_adiary_tag_container)
    FlowLayout mDiaryFlowLayout;
    @BindView(R.id.diary_list_hos_container)
    ShadowLayout mDiaryHosContainer;
    @BindView(R.id.diary_list_goods_hos_img)
    ImageView mDiaryHosImg;
    @BindView(R.id.diary_list_goods_hos_name)
    TextView mDiaryHosName;
    @BindView(R.id.diary_list_goods_hos_bar)
    StaScoreBar mDiaryHosBar;
    @BindView(R.id.diary_list_goods_hos_case)
    TextView mDiaryHosCase;
    @BindView(R.id.diary_list_goods_hos_address)
    TextView mDiaryHosAddress;

    /**
     * Parcelable diary data read from the arguments in initView; every setter and click handler
     * below reads it, so it must be set before any of them runs.
     */
    private DiaryListData mData;
    /**
     * Id of the diary shown; sent as post_id, objid and the report id, and handed to the body
     * adapters.
     */
    private String mDiaryId;

    /**
     * Both values go into the arguments bundle, which the framework keeps across recreation, and
     * initView reads them back under the keys "data" and "diaryId".
     */
    public static DiaryDetailsFragment newInstance(DiaryListData data, String diaryId) {
        DiaryDetailsFragment fragment = new DiaryDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        args.putString("diaryId", diaryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_details;
    }

    @Override
    protected void initView(View view) {
        mData = getArguments().getParcelable("data");
        mDiaryId = getArguments().getString("diaryId");

        mTitle.setText(mData.getTitle());
        mCentent.setText(mData.getContent());
        diaryShareTime.setText(mData.getSharetime());

        ScrollLayoutManager manager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        manager.setScrollEnable(false);
        diaryRecyclerView.setLayoutManager(manager);
        // contentList wins over pic: a diary with both shows only the segments, and one with
        // neither leaves the list without an adapter, so nothing is drawn there.
        if (mData.getContentList() != null && mData.getContentList().size() > 0) {
            // 正文分段（文字、图片、视频、商品……），视频点开视频列表
            diaryRecyclerView.setAdapter(new PostRecyclerAdapter(mContext, mData.getContentList(), mDiaryId, mData.getSelfPageType()));
        } else if (mData.getPic() != null && mData.getPic().size() > 0) {
            ImgListRecyclerAdapter imgAdapter = new ImgListRecyclerAdapter(mContext, mData.getPic());
            diaryRecyclerView.setAdapter(imgAdapter);
            // Tapping a picture opens the photo browser at that index; the browser gets only the
            // diary id and the position, not the picture list itself.
            imgAdapter.setOnItemCallBackListener(new ImgListRecyclerAdapter.ItemCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(mContext, DiaryPhotoBrowsingActivity.class);
                    intent.putExtra("post_id", mDiaryId);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }

        // Each of these hides its own section when data is missing, so they do not depend on each
        // other; they only need mData to be read first.
        setTagView();
        setHosView();
        setGoodsView();
        // All three views route to onClick below, which tells them apart by view id.
        setMultiOnClickListener(diaryReport, mTitleClick, mDiaryHosContainer);
    }

    @Override
    protected void initData(View view) {
        loadBeautyList();
    }

    private void setTagView() {
        List<DiaryTagList> tags = mData.getTag();
        // A null or empty tag list hides the whole flow layout; otherwise one red "#name" text
        // view is appended per tag, in list order.
        if (tags == null || tags.isEmpty()) {
            mDiaryFlowLayout.setVisibility(View.GONE);
            return;
        }
        for (final DiaryTagList tag : tags) {
            TextView tv = new TextView(mContext);
            tv.setText("#" + tag.getName());
            tv.setTextSize(12);
            tv.setTextColor(Utils.getLocalColor(mContext, R.color.red_ff4965));
            tv.setPadding(0, 0, Utils.dip2px(10), 0);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tags without a url are still shown but do nothing when tapped.
                    if (!TextUtils.isEmpty(tag.getUrl())) {
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(tag.getUrl(), "0", "0");
                    }
                }
            });
            mDiaryFlowLayout.addView(tv);
        }
    }

    private void setHosView() {
        DiaryHosDocBean hosDoc = mData.getHosDoc();
        // A hospital without an id is treated as absent. Hiding the card also keeps its click
        // branch in onClick from running with a null hosDoc, since a GONE view receives no clicks.
        if (hosDoc == null || TextUtils.isEmpty(hosDoc.getHospital_id())) {
            mDiaryHosContainer.setVisibility(View.GONE);
            return;
        }
        Glide.with(mContext).load(hosDoc.getHospital_img()).placeholder(R.drawable.home_other_placeholder).into(mDiaryHosImg);
        mDiaryHosName.setText(hosDoc.getHospital_name());
        // comment_bili must be an integer string; anything else, null included, throws
        // NumberFormatException, and the score bar falls back to 0.
        try {
            mDiaryHosBar.setProgressBar(Integer.parseInt(hosDoc.getComment_bili()));
        } catch (NumberFormatException e) {
            mDiaryHosBar.setProgressBar(0);
        }
        mDiaryHosCase.setText(hosDoc.getCase_num() + "个案例");
        mDiaryHosAddress.setText(hosDoc.getAddress());
    }

    private void setGoodsView() {
        final List<DiaryTaoData> taoData = mData.getTaoData();
        if (taoData == null || taoData.isEmpty()) {
            otherGoodsGroup1.setVisibility(View.GONE);
            otherGoodsIndicator1.setVisibility(View.GONE);
            return;
        }
        // DiaryTopSkuItemView builds the item views from the product list, and the pager adapter
        // pages through them.
        GoodsGroupViewpagerAdapter adapter = new GoodsGroupViewpagerAdapter(new DiaryTopSkuItemView(mContext, mDiaryId).initTaoData(taoData));
        otherGoodsGroup1.setAdapter(adapter);
        // The indicator is attached only when there are at least two products; with exactly one it
        // is hidden because there is nothing to page between.
        if (taoData.size() > 1) {
            otherGoodsIndicator1.setViewPager(otherGoodsGroup1);
        } else {
            otherGoodsIndicator1.setVisibility(View.GONE);
        }
        adapter.setOnItemCallBackListener(new GoodsGroupViewpagerAdapter.ItemCallBackListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes taoData, the same list the pages were built from, so page n
                // opens product n.
                Intent intent = new Intent(mContext, TaoDetailActivity.class);
                intent.putExtra("id", taoData.get(position).getId());
                // The source extra comes from the host activity when it is a
                // DiariesAndPostsActivity; otherwise it is "0".
                intent.putExtra("source", mContext instanceof DiariesAndPostsActivity ? ((DiariesAndPostsActivity) mContext).toTaoPageIdentifier() : "0");
                intent.putExtra("objid", mDiaryId);
                startActivity(intent);
            }
        });
    }

    /**
     * 同一日记本里的其他日记
     */
    private void loadBeautyList() {
        // The request key is the diary book id (p_id), not this entry's id, so the response lists
        // the diaries of the whole book.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", mData.getP_id());
        new DiaryDetailBeautyApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // A null bound field means the views have been unbound by the time the response
                // arrives, so nothing is updated.
                if (mBeautyDiaryList == null) {
                    return;
                }
                // Only code "1" counts as success. Any other code is handled like an empty list,
                // which hides both the header and the list.
                List<DiaryListListData> list = "1".equals(serverData.code) ? JSONUtil.jsonToArrayList(serverData.data, DiaryListListData.class) : null;
                if (list == null || list.isEmpty()) {
                    mTitleClick.setVisibility(View.GONE);
                    mBeautyDiaryList.setVisibility(View.GONE);
                    return;
                }
                // The header count is the size of the returned list; for example, 7 entries give
                // "本日记共7篇".
                mTitleNum.setText("本日记共" + list.size() + "篇");
                ScrollLayoutManager manager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                manager.setScrollEnable(false);
                mBeautyDiaryList.setLayoutManager(manager);
                // The adapter gets its own copy of the list, and the tap handler reads items back
                // through getmDatas, so the url always matches the row the adapter drew.
                final DiaryRecyclerAdapter adapter = new DiaryRecyclerAdapter(mContext, new ArrayList<>(list));
                mBeautyDiaryList.setAdapter(adapter);
                adapter.setOnEventClickListener(new DiaryRecyclerAdapter.OnEventClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // Taps open the diary's url through WebUrlTypeUtil; long-press and like do
                        // nothing in this list.
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(adapter.getmDatas().get(pos).getUrl(), "0", "0");
                    }

                    @Override
                    public void onItemLongClick(View view, int pos) {
                    }

                    @Override
                    public void onLikeClick(View view, int pos) {
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reporting requires login. The request sends this diary's id, flag "2" (report, as in the
        // like code's flag comment) and the author's id as puid, and a toast is shown only on code
        // "1".
        if (id == R.id.report_text) {
            if (Utils.isLoginAndBind(mContext)) {
                ZanOrJuBaoApi api = new ZanOrJuBaoApi();
                api.addData("id", mDiaryId);
                api.addData("flag", "2");
                api.addData("puid", mData.getUserdata().getId());
                api.getCallBack(mContext, api.getHashMap(), new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        if ("1".equals(serverData.code)) {
                            mFunctionManager.showShort("举报成功");
                        }
                    }
                });
            }
        } else if (id == R.id.beauty_click) {
            // The header opens the full diary book, identified by p_id.
            Intent intent = new Intent(mContext, DiariesAndPostsActivity.class);
            intent.putExtra("qid", mData.getP_id());
            startActivity(intent);
        } else if (id == R.id.diary_list_hos_container) {
            // This branch is reachable only when setHosView left the card visible, so hosDoc and
            // its hospital id are present here.
            Intent intent = new Intent(mContext, HosDetailActivity.class);
            intent.putExtra("hosid", mData.getHosDoc().getHospital_id());
            startActivity(intent);
        }
    }
}
