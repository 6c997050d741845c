/*
 * Shows the product list of a channel page and pages through it. newInstance hands over an
 * optional first page plus the extra blocks that TaoListAdapter mixes into the list. initData
 * either shows that first page or requests page 1. After that, load-more and sort changes go
 * through getProjectDetailsData, which always requests the page in mPage. A sort change, or a
 * label change through setRefreshData, calls refresh(): it resets the page, drops the adapter and
 * raises mRequestId so that answers to older requests are ignored.
 */
package com.module.home.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.smart.YMLoadMore;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.view.TaoScreenTitleView;
import com.module.community.controller.adapter.TaoListAdapter;
import com.module.community.model.bean.TaoListDataType;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.home.model.api.ProjectDetailsApi;
import com.module.home.model.bean.ManualChannelHospitalBean;
import com.module.home.model.bean.ManualChannlDoctorBean;
import com.module.home.model.bean.ProjectDetailsBean;
import com.module.home.model.bean.ProjectDetailsData;
import com.module.home.model.bean.RecommentTaoList;
import com.module.home.model.bean.SearchResultDoctor;
import com.module.home.model.bean.Tao;
import com.module.other.module.bean.TaoPopItemData;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道页"精选"：商品列表（带对比咨询、推荐商品、推荐医生医院和补贴商品），可排序，上拉加载下一页
 */
public class ProjectSkuFragment extends YMBaseFragment {

    @BindView(R.id.project_sku_screen)
    public TaoScreenTitleView mSkuScreen;
    @BindView(R.id.project_activity_recycler)
    RecyclerView mActivityRecycler;
    @BindView(R.id.project_sku_rec)
    RecyclerView mSkuRecycler;
    @BindView(R.id.project_sku_refresh)
    SmartRefreshLayout mSkuRefresh;
    @BindView(R.id.fragment_project_details_not)
    NestedScrollView mNotData;
    @BindView(R.id.ym_loadmore)
    YMLoadMore mYmLoadMore;

    /**
     * The first page passed in from the channel page; when it is non-empty it is shown without a
     * request.
     */
    private ArrayList<HomeTaoData> mTaoList;
    private SearchResultDoctor mComparedConsultative;
    private RecommentTaoList mRecommendTaoList;
    private ProjectDetailsBean detailsBean;
    private ManualChannlDoctorBean mDoctorBean;
    private ManualChannelHospitalBean mHospitalBean;
    private ArrayList<Tao> mOfficialSubsidySkuList;
    /**
     * Passed on unchanged to TaoListAdapter together with the subsidy list.
     */
    private int mSubsidySkuIndex;

    private ProjectDetailsApi mProjectDetailsApi;
    private TaoListAdapter mTaoListAdapter;
    /**
     * The next page to request. It goes up only when an answer is accepted, or when a preloaded
     * first page is shown.
     */
    private int mPage = 1;
    /**
     * Request generation. Each request captures the current value, and refresh() raises it, so an
     * answer carrying an older value is dropped.
     */
    private int mRequestId;

    /**
     * 频道页第一次请求的数据直接展示，之后从第2页加载
     */
    public static ProjectSkuFragment newInstance(ArrayList<HomeTaoData> taoList, SearchResultDoctor comparedConsultative,
                                                 RecommentTaoList recommendTaoList, ProjectDetailsBean detailsBean,
                                                 ManualChannlDoctorBean doctorBean, ManualChannelHospitalBean hospitalBean,
                                                 ArrayList<Tao> officialSubsidySkuList, int subsidySkuIndex) {
        // The arguments live only in fields and not in a Bundle, so they are set here rather than
        // through setArguments.
        ProjectSkuFragment fragment = new ProjectSkuFragment();
        fragment.mTaoList = taoList;
        fragment.mComparedConsultative = comparedConsultative;
        fragment.mRecommendTaoList = recommendTaoList;
        fragment.detailsBean = detailsBean;
        fragment.mDoctorBean = doctorBean;
        fragment.mHospitalBean = hospitalBean;
        fragment.mOfficialSubsidySkuList = officialSubsidySkuList;
        fragment.mSubsidySkuIndex = subsidySkuIndex;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_details_sku;
    }

    @Override
    protected void initView(View view) {
        mSkuScreen.initView(false, "1");
        // The first value of each pair is the sort code sent as "sort" in the request; the screen
        // view returns the selected code through getTaoScreenTitleData().getSort().
        List<TaoPopItemData> sorts = new ArrayList<>();
        sorts.add(new TaoPopItemData("1", "智能排序"));
        sorts.add(new TaoPopItemData("3", "价格最低"));
        sorts.add(new TaoPopItemData("4", "销量最高"));
        sorts.add(new TaoPopItemData("5", "案例最多"));
        mSkuScreen.setSortData(sorts);
        mSkuScreen.setOnEventClickListener(new TaoScreenTitleView.OnEventClickListener() {
            @Override
            public void onScreenClick() {
                // Changing the sort starts over from page 1.
                refresh();
            }

            @Override
            public void onChangeClick(boolean isChange) {
            }
        });

        mSkuRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mSkuRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getProjectDetailsData();
            }
        });
    }

    @Override
    protected void initData(View view) {
        mProjectDetailsApi = new ProjectDetailsApi();
        // Example: a preloaded list of 20 items counts as page 1, so mPage goes from 1 to 2 and
        // the first load-more asks for page 2.
        if (mTaoList != null && mTaoList.size() > 0) {
            mPage++;
            setRecyclerData(mTaoList);
        } else {
            getProjectDetailsData();
        }
    }

    /**
     * 按当前标签和排序请求第 mPage 页商品（listType "1"）
     */
    private void getProjectDetailsData() {
        // The API object and its parameter map are reused, so clearing first keeps an old labelID
        // from the previous label in the new request.
        mProjectDetailsApi.getProjectDetailsHashMap().clear();
        mProjectDetailsApi.addData("parentLabelID", detailsBean.getTwoLabelId());
        // labelID is sent only when a fourth-level label is set; otherwise only the parent label
        // filters the list.
        if (!TextUtils.isEmpty(detailsBean.getFourLabelId())) {
            mProjectDetailsApi.addData("labelID", detailsBean.getFourLabelId());
        }
        mProjectDetailsApi.addData("listType", "1");
        mProjectDetailsApi.addData("homeSource", detailsBean.getHomeSource());
        mProjectDetailsApi.addData("page", mPage + "");
        mProjectDetailsApi.addData("sort", mSkuScreen.getTaoScreenTitleData().getSort());
        // Captured now so that the callback can tell whether refresh() ran while this request was
        // pending.
        final int requestId = mRequestId;
        mProjectDetailsApi.getCallBack(mContext, mProjectDetailsApi.getProjectDetailsHashMap(), new BaseCallBackListener<ProjectDetailsData>() {
            @Override
            public void onSuccess(ProjectDetailsData data) {
                // Drops the answer when the view is gone, or when it belongs to an earlier
                // generation. Example: page 3 is pending with id 0; the user changes the sort, so
                // mRequestId becomes 1; the page-3 answer arrives, 0 != 1, and its items are not
                // appended to the new list.
                if (mContext == null || mSkuRefresh == null || requestId != mRequestId) {
                    return;
                }
                // Raised even for an empty page.
                mPage++;
                ArrayList<HomeTaoData> taoList = data.getTaoList() != null ? data.getTaoList() : new ArrayList<HomeTaoData>();
                // An empty or missing list ends load-more for good until refresh() clears that
                // state.
                if (taoList.size() == 0) {
                    mSkuRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSkuRefresh.finishLoadMore();
                }
                // A null adapter means this is the first page since start or since refresh(), so
                // it decides between showing the list and showing the empty view. Until this
                // answer arrives the old items stay on screen, because refresh() only nulls the
                // field.
                if (mTaoListAdapter == null) {
                    if (taoList.size() != 0) {
                        mSkuRefresh.setVisibility(View.VISIBLE);
                        mNotData.setVisibility(View.GONE);
                        setRecyclerData(taoList);
                    } else {
                        mSkuRefresh.setVisibility(View.GONE);
                        mNotData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later pages are appended to the existing adapter.
                    mTaoListAdapter.addData(taoList);
                }
            }
        });
    }

    private void setRecyclerData(ArrayList<HomeTaoData> taoList) {
        // A new layout manager and adapter are created on each call, which replaces the whole list
        // after a refresh.
        mSkuRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mTaoListAdapter = new TaoListAdapter(mContext, taoList, mComparedConsultative, mRecommendTaoList,
                mDoctorBean, mHospitalBean, mOfficialSubsidySkuList, mSubsidySkuIndex);
        mSkuRecycler.setAdapter(mTaoListAdapter);
        mTaoListAdapter.setOnItemClickListener(new TaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TaoListDataType item, int position) {
                HomeTaoData tao = item.getTao();
                // Rows that carry no product, such as the mixed-in recommendation blocks, are not
                // clickable here.
                if (tao == null) {
                    return;
                }
                YmStatistics.getInstance().tongjiApp(tao.getEvent_params());
                Intent intent = new Intent(mContext, TaoDetailActivity.class);
                intent.putExtra("id", tao.get_id());
                // The event parameters of the tapped product are sent to statistics first; the
                // detail screen then opens with fixed source and objid values of "0".
                intent.putExtra("source", "0");
                intent.putExtra("objid", "0");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 标签变了：回到第1页重新请求
     */
    public void setRefreshData(ArrayList<HomeTaoData> taoList, SearchResultDoctor comparedConsultative, ProjectDetailsBean detailsBean) {
        // The API is created in initData, so calls that come before the view is initialised are
        // ignored.
        if (mProjectDetailsApi == null) {
            return;
        }
        this.mTaoList = taoList;
        this.mComparedConsultative = comparedConsultative;
        this.detailsBean = detailsBean;
        refresh();
    }

    private void refresh() {
        mPage = 1;
        mRequestId++;
        // Nulling the adapter makes the next accepted answer rebuild the list instead of appending
        // to the old one.
        mTaoListAdapter = null;
        // Re-enables load-more in case a previous list had reached its end.
        mSkuRefresh.setNoMoreData(false);
        getProjectDetailsData();
    }
}
