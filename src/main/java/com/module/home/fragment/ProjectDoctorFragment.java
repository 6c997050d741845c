/*
 * Shows a paged list of doctors recommended for one project, filtered by city, sort order and
 * doctor kind chosen from three header popups. The first page can arrive through the arguments;
 * later pages are loaded through ProjectDetailsApi as the user scrolls to the bottom. Any filter
 * change calls refresh, which resets paging and bumps a request counter, so a response to an older
 * request is dropped and the next accepted response rebuilds the list. Scrolling past one screen
 * height can post a channel notification event once.
 */
package com.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.view.BaseCityPopwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.ScreenTitleView;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.oblanex.entity.DocListData;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.controller.adapter.ProjectDocAdapter;
import com.module.home.model.api.ProjectDetailsApi;
import com.module.home.model.bean.ChannelEventBean;
import com.module.home.model.bean.ChannelNotificationData;
import com.module.home.model.bean.ProjectDetailsBean;
import com.module.home.model.bean.ProjectDetailsData;
import com.module.my.model.bean.ProjcetList;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.FinalConstant1;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目->推荐医生
 */
public class ProjectDoctorFragment extends YMBaseFragment {

    /**
     * The bound views are filled in by ProjectDoctorFragment_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.project_doc_screen)
    ScreenTitleView mScreen;
    @BindView(R.id.project_doc_refresh)
    SmartRefreshLayout mDocRefresh;
    @BindView(R.id.project_doc_rec)
    RecyclerView mDocRecycler;
    @BindView(R.id.fragment_project_details_not)
    NestedScrollView mNotData;

    private String TAG = "ProjectDoctorFragment";
    /**
     * 项目推荐的医生
     */
    private ArrayList<DocListData> mFragmentData;
    /**
     * Supplies the label ids and homeSource for every request, and the ids used by the scroll
     * event and statistics, so it must be set before any of those run.
     */
    private ProjectDetailsBean detailsBean;
    /**
     * Tab高度
     */
    private int rawHeight;

    private ProjectDetailsApi mProjectDetailsApi;
    /**
     * The page number the next request asks for. It starts at 1 and only advances when a response
     * is accepted, or when the arguments already supplied page 1.
     */
    private int mPage = 1;
    /**
     * A generation counter. Each request captures its current value, and refresh increments it, so
     * callbacks for requests sent before a filter change no longer match and are ignored.
     */
    private int mRequestId;

    // 排序
    private String mSort = "1";
    // 科室
    private String mKindId = "0";
    /**
     * When this is null, the next accepted response builds a new adapter and replaces the list.
     * Otherwise the response's doctors are appended.
     */
    private ProjectDocAdapter mProjectDocAdapter;

    // 城市
    private BaseCityPopwindows cityPop;
    // 排序
    private BaseSortPopupwindows sortPop;
    // 科室
    private BaseSortPopupwindows kindPop;

    //排序筛选
    private ArrayList<ProjcetList> kindStr = new ArrayList<>();

    /**
     * Puts the initial doctor list under "datas" and the project bean under "bean"; initView reads
     * them back from the same keys.
     */
    public static ProjectDoctorFragment newInstance(ArrayList<DocListData> datas, ProjectDetailsBean detailsBean) {
        ProjectDoctorFragment fragment = new ProjectDoctorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", datas);
        bundle.putParcelable("bean", detailsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_details_doctor;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            mFragmentData = getArguments().getParcelableArrayList("datas");
            detailsBean = getArguments().getParcelable("bean");
        }

        mScreen.initView(true);
        mScreen.setCityTitle(Utils.getCity());
        // All three handlers work the same way. If the popup is showing, it is dismissed.
        // Otherwise the host's app bar is collapsed, the popup opens, and the listener is told
        // which popup opened. Taps before initData creates the popups do nothing.
        mScreen.setOnEventClickListener(new ScreenTitleView.OnEventClickListener() {
            @Override
            public void onCityClick() {
                if (cityPop != null) {
                    if (cityPop.isShowing()) {
                        cityPop.dismiss();
                    } else {
                        ChannelPartsActivity738 activity = (ChannelPartsActivity738) getActivity();
                        if (activity != null) {
                            activity.closeAppBar();
                        }
                        // A rawHeight of 0 means setRawHeight has not given an offset yet, so the
                        // popup opens at its default position.
                        if (rawHeight != 0) {
                            cityPop.showPop(rawHeight);
                        } else {
                            cityPop.showPop();
                        }
                        if (onEventClickListener != null) {
                            onEventClickListener.onPopupWindowClick(cityPop);
                        }
                    }
                    // Reads isShowing after the toggle, so the header arrow matches the popup's
                    // real state.
                    mScreen.initCityView(cityPop.isShowing());
                }
            }

            @Override
            public void onSortClick() {
                if (sortPop != null) {
                    if (sortPop.isShowing()) {
                        sortPop.dismiss();
                    } else {
                        ChannelPartsActivity738 activity = (ChannelPartsActivity738) getActivity();
                        if (activity != null) {
                            activity.closeAppBar();
                        }

                        if (rawHeight != 0) {
                            sortPop.showPop(rawHeight);
                        } else {
                            sortPop.showPop();
                        }
                        if (onEventClickListener != null) {
                            onEventClickListener.onPopupWindowClick(sortPop);
                        }
                    }
                    mScreen.initSortView(sortPop.isShowing());
                }
            }

            @Override
            public void onKindClick() {
                if (kindPop != null) {
                    if (kindPop.isShowing()) {
                        kindPop.dismiss();
                    } else {
                        ChannelPartsActivity738 activity = (ChannelPartsActivity738) getActivity();
                        if (activity != null) {
                            activity.closeAppBar();
                        }
                        if (rawHeight != 0) {
                            kindPop.showPop(rawHeight);
                        } else {
                            kindPop.showPop();
                        }
                        if (onEventClickListener != null) {
                            onEventClickListener.onPopupWindowClick(kindPop);
                        }
                    }
                    mScreen.initKindView(kindPop.isShowing(), false);
                }
            }
        });




        // Keeps the footer visible under the list once the layout is marked as having no more
        // data.
        mDocRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mDocRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for page mPage with the current sort and kind values.
                getProjectDetailsData();
            }
        });



        // The screen height is stored under "windowsHight" and defaults to 0, in which case any
        // scroll distance passes the check below.
        int windowH = Cfg.loadInt(getActivity(), "windowsHight", 0);
        mDocRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalDy sums the negated deltas. For example, scrolling down 1200 px in total
                // gives -1200, and its absolute value is compared with windowH.
                totalDy -= dy;  // 负为上滑，正为下滑
                // The flag field limits this to one trigger per fragment instance. The stored
                // "channel_show_notification" value limits it further, because the event is posted
                // only while that value is still "0" and is switched to "1" first.
                if (Math.abs(totalDy) > windowH && !flag) {
                     flag = true;
                    String address = Cfg.loadStr(getActivity(), "channel_show_notification", "0");
                    if ("0".equals(address)) {
                        Cfg.saveStr(getActivity(), "channel_show_notification", "1");
                        // 滚动高度超过一屏幕，可以初始化了
                        String four = detailsBean.getFourLabelId();
                        String two = detailsBean.getTwoLabelId();
                        //兼容两/四级处理
                        String key = "0";
                        if (!TextUtils.isEmpty(four) && !"0".equals(four)) {
                            key = four;
                        }
                        String id = key;
                        if (!TextUtils.isEmpty(two) && !"0".equals(two)) {
                            id = two;
                        }
                        EventBus.getDefault().post(new ChannelNotificationData<>(1, new ChannelEventBean(id, "99")));
                    }
                }
            }
        });
    }

    @Override
    protected void initData(View view) {
        mProjectDetailsApi = new ProjectDetailsApi();

        // 有推荐的信息
        if (mFragmentData.size() == 0) {
            getProjectDetailsData();
        } else {
            mPage++;
            setRecyclerData(mFragmentData);
        }

        //城市选择添加
        cityPop = new BaseCityPopwindows(mContext, mScreen);


        setSortData();
        setKindData();

        cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
            @Override
            public void onAllClick(String city) {
                // Stores the chosen city under "dw_city" and shows it in the header before the
                // list is reloaded from page 1.
                Cfg.saveStr(mContext, "dw_city", city);
                mScreen.setCityTitle(city);
                if (cityPop != null) {
                    cityPop.dismiss();
                    mScreen.initCityView(cityPop.isShowing());
                }
                refresh();
            }
        });

        // Also resets the header arrow when the popup closes without a selection, for example
        // after a tap outside it.
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initCityView(false);
            }
        });
    }

    /**
     * Sets the offset passed to showPop for all three popups. Leaving it at 0 keeps their default
     * position.
     */
    public void setRawHeight(int rawHeight) {
        this.rawHeight = rawHeight;
    }

    private void getProjectDetailsData() {
        // The shared parameter map is cleared on each call, so a labelID from an earlier request
        // does not linger when the four-level id is now empty.
        mProjectDetailsApi.getProjectDetailsHashMap().clear();
        mProjectDetailsApi.addData("parentLabelID", detailsBean.getTwoLabelId());
        if (!TextUtils.isEmpty(detailsBean.getFourLabelId())) {
            mProjectDetailsApi.addData("labelID", detailsBean.getFourLabelId());
        }
        mProjectDetailsApi.addData("listType", "3");
        mProjectDetailsApi.addData("homeSource", detailsBean.getHomeSource());
        mProjectDetailsApi.addData("page", mPage + "");
        mProjectDetailsApi.addData("sort", mSort);
        mProjectDetailsApi.addData("kind", mKindId);
        // Captures the generation at send time so the callback can tell whether refresh has run
        // since.
        final int requestId = mRequestId;
        mProjectDetailsApi.getCallBack(mContext, mProjectDetailsApi.getProjectDetailsHashMap(), new BaseCallBackListener<ProjectDetailsData>() {
            @Override
            public void onSuccess(ProjectDetailsData projectDetailsData) {
                // A response is ignored if the context is gone or if the request id no longer
                // matches. mPage only advances for accepted responses.
                if (mContext != null && requestId == mRequestId) {
                    mPage++;

                    // An empty page marks the list as having no more data. If no adapter exists
                    // yet, the empty view is shown instead of the list.
                    if (projectDetailsData.getDoctorsList().size() == 0) {
                        mDocRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mDocRefresh.finishLoadMore();
                    }

                    // A null adapter means this is the first page since construction or refresh,
                    // so the list is rebuilt. Otherwise the doctors are added to the end of the
                    // existing list.
                    if (mProjectDocAdapter == null) {
                        if (projectDetailsData.getDoctorsList().size() != 0) {
                            mDocRefresh.setVisibility(View.VISIBLE);
                            mNotData.setVisibility(View.GONE);
                            setRecyclerData(projectDetailsData.getDoctorsList());
                        } else {
                            mDocRefresh.setVisibility(View.GONE);
                            mNotData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mProjectDocAdapter.addData(projectDetailsData.getDoctorsList());
                    }
                }
            }
        });
    }

    private void setRecyclerData(ArrayList<DocListData> datas) {
        // Each call replaces both the layout manager and the adapter, which drops any rows shown
        // before.
        mDocRecycler.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        mProjectDocAdapter = new ProjectDocAdapter(mContext, datas);
        mDocRecycler.setAdapter(mProjectDocAdapter);

        mProjectDocAdapter.setOnEventClickListener(new ProjectDocAdapter.OnEventClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mProjectDocAdapter == null) {
                    return;
                }

                // The position indexes the current adapter's list, which includes rows appended by
                // later pages.
                DocListData datas = mProjectDocAdapter.getDatas().get(position);

                String docId = datas.getUser_id();                  // 医生ID
                String docName = datas.getUsername();               // 医生姓名

                HashMap<String, String> event_params = datas.getEvent_params();

                // The event label has the form
                // "channel|doctorlist_<city>_<tagId>|<position>|<market>|android". The position is
                // 1-based, so the third row gives "3". The item's own event_params are sent with
                // it.
                YmStatistics.getInstance().tongjiApp(new EventParamData("bms",
                        "channel" + "|" + "doctorlist_" + Utils.getCity() + "_" + getTagId() + "|" + (position + 1) + "|" + FinalConstant1.YUEMEI_MARKET + "|android"), event_params);

                // 跳转到医生详情
                Intent intent = new Intent(mContext, DoctorDetailsActivity592.class);
                intent.putExtra("docId", docId);
                intent.putExtra("docName", docName);
                intent.putExtra("partId", "");
                ProjectDoctorFragment.this.mContext.startActivity(intent);
            }
        });
    }

    /**
     * Returns the four-level id when it is non-empty and not "0", and otherwise the two-level id.
     * This is the opposite precedence to the id chosen in the scroll handler.
     */
    private String getTagId(){
        if (!TextUtils.isEmpty(detailsBean.getFourLabelId()) && !"0".equals(detailsBean.getFourLabelId())) {
            return detailsBean.getFourLabelId();
        } else {
            return detailsBean.getTwoLabelId();
        }
    }

    /**
     * 恢复缓存数据<br>
     * 重新设置数据
     *
     * @param datas  每个 Item 展示医生推荐的信息
     * @param bean   项目的详细信息
     */
    public void setRefreshData(ArrayList<DocListData> datas, ProjectDetailsBean bean) {
        // This only acts after initData has created the API. The list is then reloaded from page 1
        // on the server, and the passed doctors are kept in mFragmentData but not shown directly.
        if (mProjectDetailsApi != null) {
            detailsBean = bean;
            mFragmentData = datas;
            refresh();
        }
    }

    /**
     * Resets to page 1 and starts a new generation before sending, so in-flight callbacks are
     * dropped. Clearing the adapter makes the response replace the list, and clearing the
     * no-more-data state lets load-more run again.
     */
    private void refresh() {
        mPage = 1;
        mRequestId++;
        mProjectDocAdapter = null;
        mDocRefresh.setNoMoreData(false);
        getProjectDetailsData();
    }

    /**
     * Set by the scroll listener the first time the scroll distance exceeds a screen height, and
     * never cleared.
     */
    private boolean flag = false;

    /**
     * The sort ids are "1", "4", "5" and "8". The first one matches the default mSort of "1".
     */
    private void setSortData() {
        TaoPopItemData pop = new TaoPopItemData();
        pop.set_id("1");
        pop.setName("智能排序");

        TaoPopItemData pop1 = new TaoPopItemData();
        pop1.set_id("4");
        pop1.setName("预约数多");

        TaoPopItemData pop2 = new TaoPopItemData();
        pop2.set_id("5");
        pop2.setName("案例较高");

        TaoPopItemData pop3 = new TaoPopItemData();
        pop3.set_id("8");
        pop3.setName("评分高");

        List<TaoPopItemData> list = new ArrayList<>();
        list.add(pop);
        list.add(pop1);
        list.add(pop2);
        list.add(pop3);

        sortPop = new BaseSortPopupwindows(mContext, mScreen, list);

        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            public void onSequencingClick(int position, String id, String title) {
                if (sortPop != null) {
                    sortPop.dismiss();
                    // The selected id becomes the sort parameter of the request that refresh
                    // sends.
                    mSort = id;
                    mScreen.initSortView(sortPop.isShowing());
                    mScreen.setSortTitle(title);
                }
                refresh();
            }
        });

        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initSortView(false);
            }
        });
    }

    /**
     * The kind ids run from "0" to "4". "0" matches the default mKindId, and the header title is
     * set to the matching "不限" below.
     */
    private void setKindData() {
        TaoPopItemData pop0 = new TaoPopItemData();
        pop0.set_id("0");
        pop0.setName("不限");

        TaoPopItemData pop1 = new TaoPopItemData();
        pop1.set_id("1");
        pop1.setName("住院医师");

        TaoPopItemData pop2 = new TaoPopItemData();
        pop2.set_id("2");
        pop2.setName("主治医师");

        TaoPopItemData pop3 = new TaoPopItemData();
        pop3.set_id("3");
        pop3.setName("副主任医师");

        TaoPopItemData pop4 = new TaoPopItemData();
        pop4.set_id("4");
        pop4.setName("主任医师");

        List<TaoPopItemData> list = new ArrayList<>();
        list.add(pop0);
        list.add(pop1);
        list.add(pop2);
        list.add(pop3);
        list.add(pop4);

        kindPop = new BaseSortPopupwindows(mContext, mScreen, list);

        mScreen.setKindTitle("不限");

        kindPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            public void onSequencingClick(int position, String id, String title) {
                if (kindPop != null) {
                    kindPop.dismiss();
                    // The selected id becomes the kind parameter of the request that refresh
                    // sends.
                    mKindId = id;
                    mScreen.initKindView(kindPop.isShowing(), false);
                    mScreen.setKindTitle(title);
                }
                refresh();
            }
        });

        kindPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initKindView(false, false);
            }
        });
    }

    /**
     * Called only when one of the three popups is opened, never when it closes.
     */
    public interface OnEventClickListener {
        /**
         * 弹窗点击处理事件
         *
         * @param pw 弹窗
         */
        void onPopupWindowClick(PopupWindow pw);
    }

    /**
     * While this is null, opening a popup notifies no one.
     */
    private OnEventClickListener onEventClickListener;

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
