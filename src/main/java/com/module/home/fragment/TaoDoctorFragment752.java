/*
 * Shows a paged list of doctors that can be filtered by project, sort order and doctor kind, with
 * each filter picked from a popup anchored to a screen title bar. initData creates the feed API
 * and fetches page one. It then builds the sort and kind popups from fixed lists and loads the
 * project tree asynchronously to build the project popup. Every filter change, and every external
 * setRefreshData call, goes through refresh. refresh resets the page, drops the adapter and bumps
 * a generation counter so that responses to older requests are ignored. Load-more calls the same
 * fetch and appends to the adapter.
 */
package com.module.home.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.adapter.ProjectRightListAdapter;
import com.module.commonview.module.api.LoadTwoTreeListApi;
import com.module.commonview.view.BaseProjectPopupwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.ScreenTitleView;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.oblanex.entity.DocListData;
import com.module.home.controller.adapter.ProjectDocAdapter;
import com.module.home.model.api.Tao752FeedApi;
import com.module.other.module.bean.MakeTagData;
import com.module.other.module.bean.MakeTagListData;
import com.module.other.module.bean.MakeTagListListData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.controller.activity.TaoActivity752;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目医生
 */
public class TaoDoctorFragment752 extends YMBaseFragment {

    private String                      TAG = "TaoDoctorFragment752";
    @BindView(R.id.project_doc_screen)
    ScreenTitleView                     mScreen;
    @BindView(R.id.project_doc_refresh)
    SmartRefreshLayout mDocRefresh;
    @BindView(R.id.project_doc_rec)
    RecyclerView                        mDocRecycler;
    @BindView(R.id.fragment_project_details_not)
    NestedScrollView                    mNotData;

    /**
     * Page number sent with the next request; it starts at 1, goes up after each accepted response
     * and is reset to 1 by refresh.
     */
    private int mPage = 1;
    /**
     * Bumped by refresh(); responses to requests from an earlier generation are dropped.
     */
    private int mRequestGen = 0;
    /**
     * Id of the selected sort entry, sent as "sort"; "1" matches the first entry built in
     * setSortData.
     */
    private String                      mSort     = "1";
    /**
     * Id of the selected doctor kind, sent as "kind"; "0" matches the "不限" entry that setKindData
     * shows as the initial title.
     */
    private String                      mKindId     = "0";
    /**
     * Selected project label; "0" means no project filter, and getProjectDetailsData then omits
     * labelID.
     */
    private String                      partId        = "0";

    private ProjectDocAdapter           mProjectDocAdapter;
    private BaseSortPopupwindows        sortPop;
    private BaseSortPopupwindows        kindPop;
    private BaseProjectPopupwindows     projectPop;
    /**
     * Project tree from loadTwoTreeList; setProPopTitle indexes into it with the popup's
     * positions.
     */
    private List<MakeTagData>           mData         = new ArrayList<>();
    private Tao752FeedApi mTao752FeedApi;
    private OnEventClickListener onEventClickListener;
    /**
     * Height passed to showPop when nonzero; 0 means the popups use their default showPop.
     */
    private int rawHeight;

    public static TaoDoctorFragment752 newInstance() {
        return new TaoDoctorFragment752();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_details_doctor;
    }

    @Override
    protected void initView(View view) {
        mScreen.initView(true, true, false, true);
        mScreen.setOnEventClickListener(new ScreenTitleView.OnEventClickListener2() {

            @Override
            public void onProjectClick() {

                // All three handlers follow one pattern: do nothing until the popup exists
                // (projectPop stays null until the tree loads), then toggle it, collapse the
                // host's app bar before showing, notify the listener and sync the title bar state.
                if (projectPop != null) {
                    if (projectPop.isShowing()) {
                        projectPop.dismiss();
                    } else {
                        // The cast assumes the host is TaoActivity752; any other host throws
                        // ClassCastException here.
                        TaoActivity752 activity = (TaoActivity752) getActivity();
                        if (activity != null) {
                            activity.closeAppBar();
                        }

                        if (rawHeight != 0) {
                            projectPop.showPop(rawHeight);
                        } else {
                            projectPop.showPop();
                        }

                        if (onEventClickListener != null) {
                            onEventClickListener.onPopupWindowClick(projectPop);
                        }
                    }

                    // Uses the popup's state after the toggle, so the title bar matches what is on
                    // screen.
                    mScreen.initProjectView(projectPop.isShowing());
                }
            }

            @Override
            public void onSortClick() {
                if (sortPop != null) {
                    if (sortPop.isShowing()) {
                        sortPop.dismiss();
                    } else {
                        TaoActivity752 activity = (TaoActivity752) getActivity();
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
                        TaoActivity752 activity = (TaoActivity752) getActivity();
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

            @Override
            public void onCityClick() {

            }
        });

        mDocRefresh.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more fetches with the current mPage, which the previous accepted response has
        // already advanced.
        mDocRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getProjectDetailsData();
            }
        });
    }

    @Override
    protected void initData(View view) {
        // Created before the first fetch; setRefreshData checks it for null, so a refresh
        // requested before initData is ignored.
        mTao752FeedApi = new Tao752FeedApi();
        getProjectDetailsData();

        setSortData();
        setKindData();
        loadPart();
    }

    private void loadPart(){
        loadTwoTreeList();
    }

    /**
     * Requests the tree with no parameters; a null or empty result leaves projectPop null, so the
     * project tab stays inert.
     */
    private void  loadTwoTreeList(){
        HashMap<String, Object> maps = new HashMap<>();
        LoadTwoTreeListApi loadTwoTreeListApi = new LoadTwoTreeListApi();
        loadTwoTreeListApi.getCallBack(mContext, maps, new BaseCallBackListener<List<MakeTagData>>() {
            @Override
            public void onSuccess(List<MakeTagData> data) {
                if (data != null && data.size() != 0) {
                    mData = data;
                    // The popup starts with empty one, two and three ids, and the fragment reads
                    // the popup's positions back to set the title and scroll.
                    projectPop = new BaseProjectPopupwindows(mContext, mScreen, data, "");
                    projectPop.setmServerData(data);
                    projectPop.setOneid("");
                    projectPop.setTwoid("");
                    projectPop.setThreeid("");

                    projectPop.setLeftView();
                    projectPop.setRightView(projectPop.getmPos());

                    setProPopTitle();
                    projectPop.getmLeftRecy().scrollToPosition(projectPop.getmPos());

                    ProjectRightListAdapter rightListAdapter = projectPop.getRightListAdapter();
                    // Falls back to row 0 when the popup has no right-list adapter.
                    int mSelectedPos = 0;
                    if (rightListAdapter != null) {
                        mSelectedPos = rightListAdapter.getmSelectedPos();
                    }
                    projectPop.getRightList().setSelection(mSelectedPos);


                    projectPop.setOnItemSelectedClickListener(new BaseProjectPopupwindows.OnItemSelectedClickListener() {
                        @Override
                        public void onItemSelectedClick(String partId, String titleStr) {
                            // The picked id replaces the filter, and refresh restarts the list at
                            // page 1 with it.
                            TaoDoctorFragment752.this.partId = partId;
                            if(!TextUtils.isEmpty(titleStr)){
                                mScreen.setProjectTitle(titleStr);
                            }

                            refresh();
                        }
                    });

                    projectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mScreen.initProjectView(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks the project title by depth: with positions (1, 2, 3) it shows
     * mData[1].list[2].list[3]'s name; with (1, 2, 0) it shows mData[1].list[2]'s name. With a
     * second-level position of 0, oneid is fixed at "0", so it shows "全部项目" and clears the filter.
     */
    private void setProPopTitle() {
        if (projectPop.getmTwoPos() > 0) {
            if (projectPop.getmThreePos() > 0) {

                int pos1 = projectPop.getmPos();
                int pos2 = projectPop.getmTwoPos();
                int pos3 = projectPop.getmThreePos();
                String title = mData.get(pos1).getList().get(pos2).getList().get(pos3).getName();

                mScreen.setProjectTitle(title);
            } else {
                int pos1 = projectPop.getmPos();
                int pos2 = projectPop.getmTwoPos();
                String title = mData.get(pos1).getList().get(pos2).getName();

                mScreen.setProjectTitle(title);

            }
        } else {
            String oneid = "0";
            if ("0".equals(oneid)) {
                mScreen.setProjectTitle("全部项目");
            }
            else {

                int pos1 = projectPop.getmPos();
                String title = mData.get(pos1).getName();
                mScreen.setProjectTitle(title);
            }

            partId = "0";
        }
    }

    public void setRawHeight(int rawHeight) {
        this.rawHeight = rawHeight;
    }


    private void getProjectDetailsData() {
        // Parameters are cleared and rebuilt on every call, so a labelID from an earlier filter is
        // not sent once partId is back to "0".
        mTao752FeedApi.getHashMap().clear();
        if(!"0".equals(partId)) {
            mTao752FeedApi.addData("labelID", partId);
        }
        mTao752FeedApi.addData("listType", "3");
        mTao752FeedApi.addData("page", mPage + "");
        mTao752FeedApi.addData("sort", mSort);
        mTao752FeedApi.addData("kind", mKindId);
        // Captures the generation this request belongs to; refresh may bump mRequestGen before the
        // response arrives.
        final int requestGen = mRequestGen;
        mTao752FeedApi.getCallBack(mContext, mTao752FeedApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData data) {

                // Drops the response if the fragment lost its context or a refresh happened
                // meanwhile. For example, a page-2 request is in flight at generation 0, then the
                // sort changes (generation 1); the late page-2 data is discarded instead of being
                // appended.
                if (mContext != null && requestGen == mRequestGen) {
                    ArrayList<DocListData> mDocList = JSONUtil.jsonToArrayList(data.data, DocListData.class);

                    // Advances even on an empty page; the no-more-data state stops further
                    // load-more calls.
                    mPage++;
                    if(mDocList.size() == 0) {
                        mDocRefresh.finishLoadMoreWithNoMoreData();
                    }else{
                        mDocRefresh.finishLoadMore();
                    }

                    // A null adapter means this is the first page after init or refresh. An empty
                    // first page hides the list and shows the no-data view.
                    if (mProjectDocAdapter == null) {
                        if (mDocList.size() != 0) {
                            mDocRefresh.setVisibility(View.VISIBLE);
                            mNotData.setVisibility(View.GONE);
                            setRecyclerData(mDocList);
                        } else {
                            mDocRefresh.setVisibility(View.GONE);
                            mNotData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mProjectDocAdapter.addData(mDocList);
                    }
                }
            }
        });
    }

    /**
     * Builds a new adapter over the first page. A click reports the item's event params, then
     * opens the doctor detail screen with its id, name and an empty partId.
     */
    private void setRecyclerData(ArrayList<DocListData> mDocList) {
        mDocRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mProjectDocAdapter = new ProjectDocAdapter(mContext, mDocList);
        mDocRecycler.setAdapter(mProjectDocAdapter);
        mProjectDocAdapter.setOnEventClickListener(new ProjectDocAdapter.OnEventClickListener() {
            @Override
            public void onItemClick(View v, int potision) {

                if (mProjectDocAdapter == null) {
                    return;
                }

                // Reads from the adapter's current list, so rows appended by later pages resolve
                // to the right doctor.
                DocListData d = mProjectDocAdapter.getDatas().get(potision);
                String docName = d.getUsername();
                String docId = d.getUser_id();

                YmStatistics.getInstance().tongjiApp(d.getEvent_params());

                Intent intent = new Intent(mContext, DoctorDetailsActivity592.class);
                intent.putExtra("docId", docId);
                intent.putExtra("docName", docName);

                intent.putExtra("partId","");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Public entry for the host; it only refreshes after initData has created the API.
     */
    public void setRefreshData() {
        if (mTao752FeedApi != null) {
            refresh();
        }
    }

    /**
     * Order matters: the page and generation are reset before the fetch, so the new request
     * carries the new generation. setNoMoreData(false) re-enables load-more after an earlier empty
     * page. Nulling the adapter makes the next success build a fresh list instead of appending.
     */
    private void refresh() {
        mPage = 1;
        mRequestGen++;
        mDocRefresh.setNoMoreData(false);
        mProjectDocAdapter = null;
        getProjectDetailsData();
    }

    /**
     * Each entry's id is what gets sent as "sort"; the name is shown in the popup and the title
     * bar.
     */
    private void setSortData() {
        TaoPopItemData sortItemData0 = new TaoPopItemData();
        sortItemData0.set_id("1");
        sortItemData0.setName("智能排序");

        TaoPopItemData sortItemData1 = new TaoPopItemData();
        sortItemData1.set_id("4");
        sortItemData1.setName("预约数多");

        TaoPopItemData sortItemData2 = new TaoPopItemData();
        sortItemData2.set_id("5");
        sortItemData2.setName("案例较高");

        TaoPopItemData sortItemData3 = new TaoPopItemData();
        sortItemData3.set_id("8");
        sortItemData3.setName("评分高");

        List<TaoPopItemData> list = new ArrayList<>();
        list.add(sortItemData0);
        list.add(sortItemData1);
        list.add(sortItemData2);
        list.add(sortItemData3);

        sortPop = new BaseSortPopupwindows(mContext, mScreen, list);

        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            // cityId and cityName carry the chosen entry's id and name. refresh runs even if
            // sortPop were null, and it then reuses the previous mSort.
            @Override
            public void onSequencingClick(int position, String cityId, String cityName) {
                if (sortPop != null) {
                    sortPop.dismiss();
                    mSort = cityId;
                    mScreen.initSortView(sortPop.isShowing());
                    mScreen.setSortTitle(cityName);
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
     * Doctor-kind ids "0" to "4" are sent as "kind"; the title is set to "不限" here to match the
     * initial mKindId.
     */
    private void setKindData() {

        TaoPopItemData kindItemData0 = new TaoPopItemData();
        kindItemData0.set_id("0");
        kindItemData0.setName("不限");

        TaoPopItemData kindItemData1 = new TaoPopItemData();
        kindItemData1.set_id("1");
        kindItemData1.setName("住院医师");

        TaoPopItemData kindItemData2 = new TaoPopItemData();
        kindItemData2.set_id("2");
        kindItemData2.setName("主治医师");

        TaoPopItemData kindItemData3 = new TaoPopItemData();
        kindItemData3.set_id("3");
        kindItemData3.setName("副主任医师");

        TaoPopItemData kindItemData4 = new TaoPopItemData();
        kindItemData4.set_id("4");
        kindItemData4.setName("主任医师");

        List<TaoPopItemData> list = new ArrayList<>();
        list.add(kindItemData0);
        list.add(kindItemData1);
        list.add(kindItemData2);
        list.add(kindItemData3);
        list.add(kindItemData4);

        kindPop = new BaseSortPopupwindows(mContext, mScreen, list);
        mScreen.setKindTitle("不限");

        // Same flow as the sort popup: store the id, update the title, then restart from page 1.
        kindPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            public void onSequencingClick(int position, String cityId, String cityName) {
                if (kindPop != null) {
                    kindPop.dismiss();
                    mKindId = cityId;
                    mScreen.initKindView(kindPop.isShowing(), false);
                    mScreen.setKindTitle(cityName);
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
     * The listener receives each popup as it is shown, from any of the three filter tabs.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    public interface OnEventClickListener {
        void onPopupWindowClick(PopupWindow projectPop);
    }
}
