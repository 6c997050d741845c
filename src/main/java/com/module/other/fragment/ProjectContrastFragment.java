/*
 * Shows one tab of a paged comparison list: it fetches rows through TaoPKApi and renders them with
 * ProjectContrastAdapter. It keeps several pieces of shared state. For tab type "0" that is the
 * compared ids in selectDatas_contrast and their selection times in tickDataInfo; for other tabs
 * it is selectDatas; in delete mode it is the pk ids in deleteDatas. Numeric EventBus codes from
 * other screens trigger reloads, delete-mode switches and selection changes, and the fragment
 * posts its own lists back the same way. reshData resets to page 1 and drops the adapter, so the
 * next successful response builds a fresh adapter; load-more responses are appended instead.
 */
package com.module.other.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.module.api.TaoPKApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.smart.YMLoadMore;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.event.MsgEvent;
import com.module.other.activity.ProjectContrastActivity;
import com.module.other.adapter.ProjectContrastAdapter;
import com.module.other.module.bean.TickData;
import com.module.other.module.bean.TickDataInfo;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoPKBean;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zfdang.multiple_images_selector.YMLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.aframe.utils.SystemTool;

/**
 * 项目对比
 */
public class ProjectContrastFragment extends YMBaseFragment {


    /**
     * These four views are assigned by ProjectContrastFragment_ViewBinding from the inflated
     * layout, and unbind sets them back to null.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.YMLoadMore)
    YMLoadMore ymLoadMore;

    /**
     * Tab type read from the arguments. It must be non-null, because many checks call equals on
     * it, and numeric, because loadData sends it to the server as parseInt plus one (for example
     * "0" becomes "1"). Only "0" has the five-item limit, tick data and delete mode.
     */
    private String mType;
    /**
     * Comma-separated ids; they are split, trimmed and merged into selectDatas_contrast.
     */
    private String mTaoid;
    private String mTaoSource;
    private String mIndex;
    private TaoPKBean taoPK;
    private List<TaoPKBean.TaoListBean> tao_list;
    private ProjectContrastAdapter projectContrastAdapter;
    /**
     * Ids toggled on tabs other than "0"; there is no size limit, and the list is posted with code
     * 10000.
     */
    private List<String> selectDatas;
    /**
     * Ids compared on tab "0". Row clicks keep it at no more than five, but event-driven merges
     * can push it past five, and then loadData sends only the first five.
     */
    private List<String> selectDatas_contrast;
    /**
     * Pk ids marked for deletion. It stays null until delete mode is entered through code 4369, so
     * code paths that touch it before then need the null checks seen below.
     */
    private List<String> deleteDatas;
    private String TAG = "ProjectContrastFragment";
    /**
     * Page sent to the server: reshData sets it to 1 and each load-more adds 1.
     */
    private int mDataPage = 1;
    /**
     * "1" while delete mode is on, "0" otherwise; it is handed to the adapter together with
     * deleteDatas.
     */
    private String DeleteFlag = "0";
    private TaoPKApi taoPKApi;

    /**
     * Created only for tab "0". For other tabs it stays null, so every use is guarded by a check
     * on mType.
     */
    private TickDataInfo tickDataInfo;
    private List<TickData> tickDataList;


    /**
     * Stores the four values in the argument Bundle so they survive re-creation of the fragment;
     * onCreate reads them back under the same keys.
     */
    public static ProjectContrastFragment newInstance(String type, String tao_id, String tao_source, String index) {
        ProjectContrastFragment projectContrastFragment = new ProjectContrastFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("tao_id", tao_id);
        bundle.putString("tao_source", tao_source);
        bundle.putString("index", index);
        projectContrastFragment.setArguments(bundle);
        return projectContrastFragment;
    }

    /**
     * Pairs with the registration in onCreate so that a destroyed fragment stops receiving events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and branches on the event code. Several branches call methods on
     * projectContrastAdapter directly, so they assume the first page has already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        switch (event.getCode()) {
            // The payload is a list holding an id string and a source. The ids are merged without
            // duplicates; for example "12, 34" adds "12" and "34" unless they are already present.
            // The list is then rebroadcast on tab "0", and the data reloads from page 1.
            case 273:
                mTaoid = (String) ((ArrayList) event.getData()).get(0);
                mTaoSource = (String) ((ArrayList) event.getData()).get(1);
                if (!TextUtils.isEmpty(mTaoid)) {
                    List<String> strings = Arrays.asList(mTaoid.split(","));
                    for (int i = 0; i < strings.size(); i++) {
                        if (!selectDatas_contrast.contains(strings.get(i).trim())) {
                            selectDatas_contrast.add(strings.get(i).trim());
                        }
                    }
                }
                if (mType.equals("0"))
                    EventBus.getDefault().post(new MsgEvent(10001, selectDatas_contrast));
                reshData();
                break;

            // Clears the non-comparison selection and pushes both lists into the current adapter.
            case 4112:
                selectDatas.clear();
                projectContrastAdapter.upDataList(selectDatas_contrast, selectDatas);
                break;

            case 4113:
                reshData();
                break;

            // Leaves delete mode. deleteDatas and the adapter can both still be null here, which
            // is why each is checked.
            case 4368:
                DeleteFlag = "0";
                if (deleteDatas != null)
                    deleteDatas.clear();
                if (projectContrastAdapter != null)
                    projectContrastAdapter.initDeleteList(deleteDatas, DeleteFlag);
                break;

            // Enters delete mode with a new empty list, and the adapter receives that same list
            // object.
            case 4369:
                DeleteFlag = "1";
                deleteDatas = new ArrayList();
                projectContrastAdapter.initDeleteList(deleteDatas, DeleteFlag);
                break;

            case 10003:
                selectDatas.clear();
                projectContrastAdapter.upDataList(selectDatas_contrast, selectDatas);
                break;

            // Relies on deleteDatas having been created beforehand by code 4369.
            case 10004:
                deleteDatas.clear();
                projectContrastAdapter.upDataList(selectDatas_contrast, selectDatas);
                break;

            // The payload is a single id, which is removed from the comparison; listeners are
            // told, and the list reloads.
            case 10005:
                if (mType.equals("0")) {
                    selectDatas_contrast.remove((String) event.getData());
                    EventBus.getDefault().post(new MsgEvent(10001, selectDatas_contrast));
                    reshData();
                }
                break;

            // Replaces the comparison list with the posted list object itself. The reload that
            // follows builds an adapter around that object.
            case 10007:
                if (mType.equals("0")) {
                    selectDatas_contrast = (List<String>) event.getData();
                    EventBus.getDefault().post(new MsgEvent(10001, selectDatas_contrast));
                    reshData();
                }
                break;
            // Merges posted tick entries only when some already exist, then keeps the first five.
            // For example, 3 existing entries plus 4 posted make 7, which are cut to 5 before the
            // reload.
            case 10011:
                if (mType.equals("0")) {
                    TickDataInfo tickDataInfo1 = (TickDataInfo) event.getData();
                    if (tickDataInfo != null && tickDataInfo.getData() != null && tickDataInfo.getData().size() > 0) {
                        if (tickDataInfo1.getData() != null) {
                            tickDataInfo.getData().addAll(tickDataInfo1.getData());
                        }
                    }
                    if (tickDataInfo.getData().size() > 5)
                        tickDataInfo.setData(tickDataInfo.getData().subList(0, 5));
                    reshData();
                }
                break;
        }
    }

    /**
     * The body is empty and super is not called, so this fragment writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * The isRegistered check prevents double registration, which EventBus rejects. Arguments are
     * read before the mType checks below use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (getArguments() != null) {//得到传递过来的数据
            mType = getArguments().getString("type");
            mTaoid = getArguments().getString("tao_id");
            mTaoSource = getArguments().getString("tao_source");
            mIndex = getArguments().getString("index");
        }
        selectDatas = new ArrayList();
        selectDatas_contrast = new ArrayList();
        // On tab "0", the comparison list is seeded from tao_id and posted once with code 10001 so
        // that other listeners start from the same selection.
        if (mType.equals("0")) {
            tickDataInfo = new TickDataInfo();
            tickDataList = new ArrayList();
            if (!TextUtils.isEmpty(mTaoid)) {
                List<String> strings = Arrays.asList(mTaoid.split(","));
                for (int i = 0; i < strings.size(); i++) {
                    if (!selectDatas_contrast.contains(strings.get(i).trim())) {
                        selectDatas_contrast.add(strings.get(i).trim());
                    }
                }
            }
            EventBus.getDefault().post(new MsgEvent(10001, selectDatas_contrast));
        }
    }

    /**
     * Loads only when a network is available. Otherwise only a toast is shown: the page number is
     * not changed and the refresh indicator is not finished here.
     */
    private void isCheckNet() {
        if (SystemTool.checkNet(mContext)) {
            loadData();
        } else {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new TaoPKApi is built for each request and its map is cleared, so no parameters carry over
     * from an earlier call.
     */
    private void loadData() {
        taoPKApi = new TaoPKApi();
        taoPKApi.getHashMap().clear();
        taoPKApi.addData("type", "" + (Integer.parseInt(mType) + 1));
        // tao_id is sent only on tab "0", with delete mode off and a non-empty selection.
        // List.toString gives "[12, 34]", and strip removes the brackets to leave "12, 34".
        if (selectDatas_contrast != null && !selectDatas_contrast.isEmpty() && DeleteFlag.equals("0") && mType.equals("0")) {
            if (tickDataInfo != null && selectDatas_contrast.size() > 5) {
                taoPKApi.addData("tao_id", StringUtils.strip(selectDatas_contrast.subList(0, 5).toString().trim(), "[]"));
            } else {
                taoPKApi.addData("tao_id", StringUtils.strip(selectDatas_contrast.toString().trim(), "[]"));
            }
        }
        taoPKApi.addData("tao_source", mTaoSource);
        taoPKApi.addData("page", "" + mDataPage);
        // The short-circuit on mType protects the null tickDataInfo of other tabs. tick_data is
        // sent as Gson JSON only when at least one tick entry exists.
        if (mType.equals("0") && tickDataInfo.getData() != null && tickDataList.size() > 0)
            taoPKApi.addData("tick_data", new Gson().toJson(tickDataInfo.getData()));
        taoPKApi.getCallBack(mContext, taoPKApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // A response counts as success only when its code is "1"; any other code shows the
                // server message.
                if (serverData != null && "1".equals(serverData.code)) {
                    // A missing activity means the fragment is detached, so the response is
                    // dropped without touching views.
                    if (getActivity() != null) {
                        taoPK = JSONUtil.TransformSingleBean(serverData.data, TaoPKBean.class);
                        tao_list = taoPK.getTao_list();
                        if (refresh != null) {
                            refresh.finishRefresh();
                        }
                        // An empty page ends load-more. Otherwise the footer is released so that
                        // another page can be requested.
                        if (tao_list.size() == 0) {
                            refresh.finishLoadMoreWithNoMoreData();
                        } else {
                            refresh.finishLoadMore();
                        }
                        // A null adapter means this response answers page 1 after reshData, so the
                        // tab state, tick data and empty view are rebuilt only here.
                        if (projectContrastAdapter == null) {//进行初始化tab
                            sortTab(tao_list);
                            if (mType.equals("0")) {
                                // Tick data is rebuilt from the rows the server flags as selected,
                                // using the server's own tick times instead of local ones.
                                tickDataList.clear();
                                EventBus.getDefault().post(new MsgEvent(10008, tao_list));
                                for (int i = 0; i < tao_list.size(); i++) {
                                    if (tao_list.get(i).getTao_pk_select() != null && tao_list.get(i).getTao_pk_select().equals("1")) {
                                        setTickData(tao_list.get(i).getId().trim(), tao_list.get(i).getTick_time().trim());
                                    }
                                }
                                // When more than five ids are held, the selection is replaced by
                                // the server-flagged ids. For example, 7 local ids become just the
                                // ids whose rows carry select "1".
                                if (selectDatas_contrast != null && selectDatas_contrast.size() > 5) {
                                    selectDatas_contrast.clear();
                                    for (int i = 0; i < tao_list.size(); i++) {
                                        if ("1".equals(tao_list.get(i).getTao_pk_select()) && !selectDatas_contrast.contains(tao_list.get(i).getId().trim())) {
                                            selectDatas_contrast.add(tao_list.get(i).getId().trim());
                                        }
                                    }
                                    EventBus.getDefault().post(new MsgEvent(10001, selectDatas_contrast));
                                }
                            }
                            if (tao_list.size() != 0) {
                                rv.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                            } else {
                                rv.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                                ymLoadMore.setVisibility(View.GONE);
                                // On tab "0", an empty list also ends delete mode. The fragment
                                // itself receives this event, because it is registered.
                                if (mType.equals("0"))
                                    EventBus.getDefault().post(new MsgEvent(4368));
                            }
                        }
                        // Called after every successful response, including empty load-more pages.
                        setAdapter();
                    }
                } else {
                    Toast.makeText(mContext, serverData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs only while the activity's static isFirstInitTab is true. It writes "0" (empty) or "1"
     * (has rows) into this type's slot; any type other than "0" to "2" uses slot 3. Slots still
     * holding "3" count as not yet loaded. Once none remain, the list is posted and the flag is
     * cleared, so later loads leave the tabs unchanged.
     */
    private void sortTab(List<TaoPKBean.TaoListBean> tao_list) {
        if (ProjectContrastActivity.isFirstInitTab) {
            if (mType.equals("0")) {
                ProjectContrastActivity.tabList.set(0, tao_list.size() == 0 ? "0" : "1");
            } else if (mType.equals("1")) {
                ProjectContrastActivity.tabList.set(1, tao_list.size() == 0 ? "0" : "1");
            } else if (mType.equals("2")) {
                ProjectContrastActivity.tabList.set(2, tao_list.size() == 0 ? "0" : "1");
            } else {
                ProjectContrastActivity.tabList.set(3, tao_list.size() == 0 ? "0" : "1");
            }
            //判断数据是否都加载完毕了
            if (!ProjectContrastActivity.tabList.contains("3")) {
                EventBus.getDefault().post(new MsgEvent(10009, ProjectContrastActivity.tabList));
                ProjectContrastActivity.isFirstInitTab = false;
            }
        }
    }

    /**
     * Clearing the adapter is what makes the next success build a new adapter instead of appending
     * a page.
     */
    private void reshData() {
        mDataPage = 1;
        projectContrastAdapter = null;
        isCheckNet();
    }

    private void setAdapter() {
        // A new adapter is built for the first page. Later pages (load-more), the last one too, are
        // appended to it; a second answer for page 1 is not.
        if (projectContrastAdapter == null) {
            projectContrastAdapter = new ProjectContrastAdapter(mContext, tao_list, selectDatas, selectDatas_contrast, mType, DeleteFlag, deleteDatas);
            YMLinearLayoutManager manager = new YMLinearLayoutManager(mContext, YMLinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(manager);
            rv.setAdapter(projectContrastAdapter);
        } else if (mDataPage > 1) {
            projectContrastAdapter.addList(tao_list, selectDatas);
        }
        // Both listeners are set again on every call and replace the previous ones, so they always
        // act on the current adapter's data.
        projectContrastAdapter.setOnItemClickListener(new ProjectContrastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The statistics event is sent only on tab "0"; position is counted from 1 in that
                // event.
                if (!TextUtils.isEmpty(projectContrastAdapter.getmDatas().get(position).getId()) && mType.equals("0")) {//表示对比Fragment
                    HashMap<String, String> hashMap1 = new HashMap<>();
                    hashMap1.put("to_page_type", "2");
                    hashMap1.put("to_page_id", projectContrastAdapter.getmDatas().get(position).getId());//to_page_id:跳转页面ID
                    YmStatistics.getInstance().tongjiApp(new EventParamData("tao_pk_select_to_tao", (position + 1) + ""), hashMap1, new ActivityTypeData("167"));
                }
                if (!TextUtils.isEmpty(projectContrastAdapter.getmDatas().get(position).getId())) {
                    Intent intent = new Intent(mContext, TaoDetailActivity.class);
                    intent.putExtra("id", projectContrastAdapter.getmDatas().get(position).getId());
                    intent.putExtra("source", "0");
                    intent.putExtra("objid", "0");
                    mContext.startActivity(intent);
                }
            }
        });
        projectContrastAdapter.setOnItemCheckClickListener(new ProjectContrastAdapter.OnItemCheckClickListener() {
            @Override
            public void onItemCheckClick(View view, int position) {
                // In delete mode on tab "0", a tap toggles the row's pk id in deleteDatas. Both
                // the marks and the full row list are posted so that the delete view can refresh.
                if (DeleteFlag.equals("1") && mType.equals("0")) {
                    if (!TextUtils.isEmpty(projectContrastAdapter.getmDatas().get(position).getPk_id() + "".trim())) {
                        if (!deleteDatas.contains(projectContrastAdapter.getmDatas().get(position).getPk_id() + "".trim())) {
                            deleteDatas.add(projectContrastAdapter.getmDatas().get(position).getPk_id() + "".trim());
                        } else {
                            deleteDatas.remove(projectContrastAdapter.getmDatas().get(position).getPk_id() + "".trim());
                        }
                        EventBus.getDefault().post(new MsgEvent(10002, deleteDatas));
                        EventBus.getDefault().post(new MsgEvent(10006, projectContrastAdapter.getmDatas()));//点击时候更新删除view
                    }
                } else {
                    // On tab "0", a new id is added only while fewer than five are selected, and a
                    // tick with the current time is recorded with it. Deselecting removes the id
                    // and every tick entry for it.
                    if (mType.equals("0")) {
                        if (!TextUtils.isEmpty(projectContrastAdapter.getmDatas().get(position).getId().trim())) {
                            if (!selectDatas_contrast.contains(projectContrastAdapter.getmDatas().get(position).getId().trim())) {
                                if (selectDatas_contrast != null && selectDatas_contrast.size() < 5) {
                                    selectDatas_contrast.add(projectContrastAdapter.getmDatas().get(position).getId().trim());
                                    setTickData(projectContrastAdapter.getmDatas().get(position).getId().trim());
                                } else {
                                    Toast.makeText(mContext, "最多只能选择5个哦", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                removeTickData(position);
                                selectDatas_contrast.remove(projectContrastAdapter.getmDatas().get(position).getId().trim());           //已经选中，点击时候需要从highlight数据中去掉
                            }
                            EventBus.getDefault().post(new MsgEvent(10001, selectDatas_contrast));
                        }
                    } else {
                        if (!TextUtils.isEmpty(projectContrastAdapter.getmDatas().get(position).getId().trim())) {
                            if (!selectDatas.contains(projectContrastAdapter.getmDatas().get(position).getId().trim())) {
                                selectDatas.add(projectContrastAdapter.getmDatas().get(position).getId().trim());
                            } else {
                                selectDatas.remove(projectContrastAdapter.getmDatas().get(position).getId().trim());           //已经选中，点击时候需要从highlight数据中去掉
                            }
                            EventBus.getDefault().post(new MsgEvent(10000, selectDatas));
                        }
                    }
                }
                // The "select" payload lets the adapter rebind only the changed part of the row.
                projectContrastAdapter.notifyItemChanged(position, "select");

            }
        });
    }

    /**
     * Records a tick time in seconds, zero-padded to ten digits; for example 123 seconds becomes
     * "0000000123". The shared tickDataList is set into tickDataInfo again each time.
     */
    private void setTickData(String tao_id) {
        if (mType.equals("0")) {
            TickData tickData = new TickData();
            tickData.setTao_id(tao_id);
            tickData.setTick_time(String.format("%010d", System.currentTimeMillis() / 1000));
            tickDataList.add(tickData);
            tickDataInfo.setData(tickDataList);
        }
    }

    /**
     * Same as the other overload, but the second argument is stored as the tick time; the load
     * callback passes the server's getTick_time there.
     */
    private void setTickData(String tao_id, String tao_pk_select) {
        if (mType.equals("0")) {
            TickData tickData = new TickData();
            tickData.setTao_id(tao_id);
            tickData.setTick_time(tao_pk_select);
            tickDataList.add(tickData);
            tickDataInfo.setData(tickDataList);
        }
    }

    /**
     * Walks the list backwards so that removing an entry does not shift entries not yet checked,
     * and removes every entry that matches the id.
     */
    private void removeTickData(int position) {
        if (tickDataList != null && tickDataList.size() > 0) {
            for (int i = tickDataList.size() - 1; i >= 0; i--) {
                if (projectContrastAdapter.getmDatas().get(position).getId().trim().equals(tickDataList.get(i).getTao_id())) {
                    tickDataList.remove(i);
                }
            }
        }
    }

    /**
     * Pull-to-refresh restarts from page 1. Load-more raises the page first and does not lower it
     * again if the network check fails.
     */
    @Override
    protected void initView(View view) {
        setMultiOnClickListener(ll_empty);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mDataPage++;
                isCheckNet();
            }
        });
    }

    /**
     * The initial load goes through the same reset path as a pull-to-refresh.
     */
    @Override
    protected void initData(View view) {
        reshData();
    }

    /**
     * Tapping the empty view retries with the current page and adapter state; it does not reset
     * them.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_empty) {
            isCheckNet();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getFocus();
    }

    /**
     * The root view must be focusable and focused to receive key events. A back key press (on key
     * down) then finishes the host activity directly, and the handler returns true to consume the
     * event. It is set up again on every resume.
     */
    private void getFocus() {
        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {// 说明已经按下
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().finish();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_contrast;
    }
}
