package com.module.home.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.smart.YMLoadMore;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.api.LoadTwoTreeListApi;
import com.module.commonview.view.BaseCityPopwindows;
import com.module.commonview.view.BaseProjectPopupwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.SortScreenPopwin;
import com.module.community.controller.adapter.TaoListAdapter;
import com.module.community.model.bean.TaoListDataType;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.doctor.model.api.FilterDataApi;
import com.module.doctor.model.api.LodHotIssueDataApi;
import com.module.doctor.model.api.SearchApi;
import com.module.home.controller.adapter.ProjectDocAdapter;
import com.module.home.controller.adapter.ProjectHosAdapter;
import com.module.home.controller.adapter.SearchKeywordsAdapter;
import com.module.home.fragment.MapModeFragment1;
import com.module.home.model.bean.SearchResultTaoData2;
import com.module.home.model.bean.SearchTao;
import com.module.home.view.BottomSheetLayout;
import com.module.my.model.bean.ProjcetData;
import com.module.my.model.bean.ProjcetList;
import com.module.other.module.bean.MakeTagData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.oblanex.activity.R;
import com.oblanex.entity.DocListData;
import com.oblanex.entity.HosListData;
import com.oblanex.entity.SearchAboutData;
import com.oblanex.entity.SearchResultData4;
import com.oblanex.entity.SearchResultData5;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图模式：搜索词的医生（"1"）、医院（"5"）或商品（其余）结果，与搜索结果tab同一个接口（home/index613）。
 * 上面是搜索框（联想词）和筛选（项目、城市、排序、筛选），中间是地图和结果卡片（当前第几个/共几个），
 * 下面的抽屉里是结果列表（下拉刷新、上拉加载更多）
 */
public class MapModeActivity extends YMBaseActivity {

    LinearLayout ll_title;
    LinearLayout ll_sort;
    RelativeLayout project_part_pop_rly1;
    TextView project_part_pop_tv;
    ImageView project_part_pop_iv;
    RelativeLayout project_diqu_pop_rly;
    TextView project_diqu_pop_tv;
    ImageView project_diqu_pop_iv;
    RelativeLayout project_sort_pop_rly;
    TextView project_sort_pop_tv;
    ImageView project_sort_pop_iv;
    RelativeLayout project_kind_pop_rly;
    TextView project_kind_pop_tv;
    ImageView project_kind_pop_iv;
    ImageView iv_close;
    LinearLayout search_title_click;
    EditText search_title_edit;
    ImageView search_title_colse;
    TextureMapView mMapView;
    ViewPager vp;
    TextView tvCount;
    RecyclerView rvVertical;
    BottomSheetLayout bottom_sheet_layout;
    YMLoadMore refreshMore;
    SmartRefreshLayout refresh;
    LinearLayout llContent;
    RecyclerView searchKeywordsRecycler;

    private String mMapType;
    private String mKey;
    private String mSort;
    private String mCity;
    private String mPartId = "0";
    private int mPage = 1;
    private int mLoadId;

    private final LodHotIssueDataApi mResultsApi = new LodHotIssueDataApi();
    private BaseProjectPopupwindows partPop;
    private BaseCityPopwindows cityPop;
    private BaseSortPopupwindows sortPop;
    private SortScreenPopwin kindPop;
    private SearchKeywordsAdapter mKeyAdapter;
    private RecyclerView.Adapter mListAdapter;
    /** One card a result: its texts and the Intent of its screen (see MapModeFragment1) */
    private final List<Bundle> mCards = new ArrayList<>();

    public static void invoke(Context context, String mapType, String sort, String key, String urlParams) {
        Intent intent = new Intent(context, MapModeActivity.class);
        intent.putExtra("mapType", mapType);
        intent.putExtra("sort", sort);
        intent.putExtra("key", key);
        intent.putExtra("urlParams", urlParams);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_mode;
    }

    @Override
    protected void initView() {
        mMapType = getIntent().getStringExtra("mapType");
        mKey = getIntent().getStringExtra("key");
        mSort = TextUtils.isEmpty(getIntent().getStringExtra("sort")) ? "1" : getIntent().getStringExtra("sort");
        mCity = Utils.getCity();
        project_diqu_pop_tv.setText(mCity);
        search_title_edit.setText(mKey);
        setMultiOnClickListener(iv_close, search_title_colse, project_part_pop_rly1, project_diqu_pop_rly, project_sort_pop_rly, project_kind_pop_rly);
        search_title_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        search_title_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search_title_colse.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0 || s.toString().equals(mKey)) {
                    searchKeywordsRecycler.setVisibility(View.GONE);
                } else {
                    loadKeywords(s.toString());
                }
            }
        });
        searchKeywordsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        rvVertical.setLayoutManager(new LinearLayoutManager(mContext));
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshMore.setVisibility(View.VISIBLE);
                loadResults();
            }
        });
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MapModeFragment1.newInstance(mCards.get(position));
            }

            @Override
            public int getCount() {
                return mCards.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount();
            }
        });
    }

    @Override
    protected void initData() {
        setSortData();
        cityPop = new BaseCityPopwindows(mContext, ll_sort);
        cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
            @Override
            public void onAllClick(String city) {
                cityPop.dismiss();
                mCity = city;
                project_diqu_pop_tv.setText(city);
                reload();
            }
        });
        loadParts();
        loadKinds();
        loadResults();
    }

    @Override
    public void onClick(View v) {
        if (v == iv_close) {
            onBackPressed();
        } else if (v == search_title_colse) {
            search_title_edit.setText("");
        } else if (v == project_part_pop_rly1 && partPop != null) {
            partPop.showPop();
        } else if (v == project_diqu_pop_rly) {
            cityPop.showPop();
        } else if (v == project_sort_pop_rly) {
            sortPop.showPop();
        } else if (v == project_kind_pop_rly && kindPop != null) {
            kindPop.showPop();
        }
    }

    /** A new word: the same filters, from page 1; an empty word does nothing. */
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Utils.hideSoftKeyboard(mContext);
        mKey = key;
        searchKeywordsRecycler.setVisibility(View.GONE);
        reload();
    }

    private void loadKeywords(final String text) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("key", Utils.unicodeEncode(text));
        new SearchApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                ArrayList<SearchAboutData> words = JSONUtil.TransformSearchAboutData(serverData.data);
                // the box may have changed while the words were on their way
                if (words == null || words.isEmpty() || !text.equals(search_title_edit.getText().toString())) {
                    return;
                }
                searchKeywordsRecycler.setVisibility(View.VISIBLE);
                if (mKeyAdapter == null) {
                    mKeyAdapter = new SearchKeywordsAdapter(mContext, words);
                    mKeyAdapter.setOnEventClickListener(new SearchKeywordsAdapter.OnEventClickListener() {
                        @Override
                        public void onItemViewClick(View parentView, String word, HashMap<String, String> event_params) {
                            mKey = word;
                            search_title_edit.setText(word);
                            search(word);
                        }
                    });
                    searchKeywordsRecycler.setAdapter(mKeyAdapter);
                } else {
                    mKeyAdapter.replaceData(words);
                }
            }
        });
    }

    private void reload() {
        mPage = 1;
        loadResults();
    }

    private void loadResults() {
        mResultsApi.getHashMap().clear();
        mResultsApi.addData("key", Utils.unicodeEncode(mKey));
        mResultsApi.addData("type", mMapType);
        mResultsApi.addData("page", mPage + "");
        mResultsApi.addData("sort", mSort);
        mResultsApi.addData("4".equals(mMapType) ? "homepagecity" : "city", mCity);
        mResultsApi.addData("partId", mPartId);
        if (kindPop != null) {
            // the options chosen in one group are sent as one value, e.g. kind=1,2
            Map<String, String> kinds = new LinkedHashMap<>();
            for (ProjcetList option : kindPop.getSelectedData()) {
                String before = kinds.get(option.getPostName());
                kinds.put(option.getPostName(), before == null ? option.getPostVal() : before + "," + option.getPostVal());
            }
            for (Map.Entry<String, String> kind : kinds.entrySet()) {
                mResultsApi.addData(kind.getKey(), kind.getValue());
            }
        }
        final int page = mPage;
        final int loadId = ++mLoadId;
        mResultsApi.getCallBack(mContext, mResultsApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // a newer query may have been sent while this one was on its way
                if (refresh == null || loadId != mLoadId) {
                    return;
                }
                refresh.finishRefresh();
                refreshMore.setVisibility(View.GONE);
                int rows = "1".equals(serverData.code) ? showResults(serverData.data, page) : 0;
                if (rows == 0) {
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    refresh.finishLoadMore();
                    mPage = page + 1;
                }
            }
        });
    }

    /** Puts a page of results into the list and the cards (page 1 replaces them); returns how many came. */
    private int showResults(String data, int page) {
        if (page == 1) {
            mCards.clear();
            refresh.setNoMoreData(false);
        }
        int size;
        if ("1".equals(mMapType)) {
            List<DocListData> docs = JSONUtil.TransformSingleBean(data, SearchResultData4.class).getList();
            for (DocListData doc : docs) {
                Intent open = new Intent(mContext, DoctorDetailsActivity592.class).putExtra("docId", doc.getUser_id()).putExtra("docName", doc.getUsername()).putExtra("partId", "");
                mCards.add(card(doc.getImg(), doc.getUsername(), doc.getTitle(), doc.getHspital_name(), null, null, null, null, open));
            }
            if (page == 1) {
                ProjectDocAdapter adapter = new ProjectDocAdapter(mContext, docs);
                adapter.setOnEventClickListener(new ProjectDocAdapter.OnEventClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        open(position);
                    }
                });
                mListAdapter = adapter;
            } else {
                ((ProjectDocAdapter) mListAdapter).addData(docs);
            }
            size = docs.size();
        } else if ("5".equals(mMapType)) {
            List<HosListData> hospitals = JSONUtil.TransformSingleBean(data, SearchResultData5.class).getList();
            for (HosListData hos : hospitals) {
                Intent open = new Intent(mContext, HosDetailActivity.class).putExtra("hosid", hos.getHos_id());
                mCards.add(card(hos.getImg(), hos.getHos_name(), null, hos.getAddress(), null, null, null, null, open));
            }
            if (page == 1) {
                ProjectHosAdapter adapter = new ProjectHosAdapter(mContext, hospitals);
                adapter.setOnEventClickListener(new ProjectHosAdapter.OnEventClickListener() {
                    @Override
                    public void onItemClick(View view, HosListData bean, int position) {
                        open(position);
                    }
                });
                mListAdapter = adapter;
            } else {
                ((ProjectHosAdapter) mListAdapter).addData(hospitals);
            }
            size = hospitals.size();
        } else {
            List<HomeTaoData> taos = new ArrayList<>();
            for (SearchTao searchTao : JSONUtil.TransformSingleBean(data, SearchResultTaoData2.class).getList()) {
                HomeTaoData tao = searchTao.getTao();
                taos.add(tao);
                Intent open = new Intent(mContext, TaoDetailActivity.class).putExtra("id", tao.get_id()).putExtra("source", "2").putExtra("objid", "0");
                mCards.add(card(tao.getImg(), tao.getTitle(), tao.getDoc_name(), tao.getHos_name(), "¥" + tao.getPrice_discount(),
                        tao.getPromotion() == null || tao.getPromotion().isEmpty() ? null : tao.getPromotion().get(0).getTitle(),
                        tao.getPromotion_2() == null || tao.getPromotion_2().isEmpty() ? null : tao.getPromotion_2().get(0).getTitle(),
                        tao.getIs_have_video(), open));
            }
            if (page == 1) {
                TaoListAdapter adapter = new TaoListAdapter(mContext, taos, true);
                adapter.setOnItemClickListener(new TaoListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(TaoListDataType taoListDataType, int position) {
                        open(position);
                    }
                });
                mListAdapter = adapter;
            } else {
                ((TaoListAdapter) mListAdapter).addData(taos);
            }
            size = taos.size();
        }
        if (page == 1) {
            rvVertical.setAdapter(mListAdapter);
        }
        vp.getAdapter().notifyDataSetChanged();
        if (page == 1) {
            vp.setCurrentItem(0, false);
        }
        showCount();
        return size;
    }

    private static Bundle card(String img, String title, String doc, String hos, String price, String manjian, String miaosha, String video, Intent open) {
        Bundle card = new Bundle();
        card.putString("img", img);
        card.putString("title", title);
        card.putString("doc", doc);
        card.putString("hos", hos);
        card.putString("price", price);
        card.putString("manjian", manjian);
        card.putString("miaosha", miaosha);
        card.putString("video", video);
        card.putParcelable("open", open);
        return card;
    }

    private void open(int position) {
        startActivity(mCards.get(position).getParcelable("open"));
    }

    /** "2/5": the card shown of the results loaded */
    private void showCount() {
        tvCount.setText((mCards.isEmpty() ? 0 : vp.getCurrentItem() + 1) + "/" + mCards.size());
    }

    private void setSortData() {
        String[] sorts = "1".equals(mMapType) ? new String[]{"1", "智能排序", "5", "案例数多", "8", "评分高", "4", "预约数多"}
                : "5".equals(mMapType) ? new String[]{"1", "智能排序", "5", "案例数多", "8", "评分高"}
                : new String[]{"1", "智能排序", "4", "销量最高", "3", "价格最低", "2", "价格最高", "5", "案例最多"};
        List<TaoPopItemData> items = new ArrayList<>();
        for (int i = 0; i < sorts.length; i += 2) {
            TaoPopItemData item = new TaoPopItemData();
            item.set_id(sorts[i]);
            item.setName(sorts[i + 1]);
            items.add(item);
            if (sorts[i].equals(mSort)) {
                project_sort_pop_tv.setText(sorts[i + 1]);
            }
        }
        sortPop = new BaseSortPopupwindows(mContext, ll_sort, items);
        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            public void onSequencingClick(int position, String id, String name) {
                sortPop.dismiss();
                mSort = id;
                project_sort_pop_tv.setText(name);
                reload();
            }
        });
    }

    /** 项目：the part tree (board/seltagtree) */
    private void loadParts() {
        new LoadTwoTreeListApi().getCallBack(mContext, new HashMap<String, Object>(), new BaseCallBackListener<List<MakeTagData>>() {
            @Override
            public void onSuccess(List<MakeTagData> parts) {
                if (parts == null || parts.isEmpty() || ll_sort == null) {
                    return;
                }
                partPop = new BaseProjectPopupwindows(mContext, ll_sort, parts, "");
                partPop.setLeftView();
                partPop.setRightView(partPop.getmPos());
                partPop.setOnItemSelectedClickListener(new BaseProjectPopupwindows.OnItemSelectedClickListener() {
                    @Override
                    public void onItemSelectedClick(String id, String name) {
                        mPartId = id;
                        project_part_pop_tv.setText(name);
                        kindPop = null;
                        loadKinds();
                        reload();
                    }
                });
            }
        });
    }

    /** 筛选：the filter groups (board/getScreen) */
    private void loadKinds() {
        FilterDataApi filterDataApi = new FilterDataApi();
        filterDataApi.addData("partId", mPartId);
        filterDataApi.getCallBack(mContext, filterDataApi.getHashMap(), new BaseCallBackListener<ArrayList<ProjcetData>>() {
            @Override
            public void onSuccess(ArrayList<ProjcetData> groups) {
                if (ll_sort == null) {
                    return;
                }
                kindPop = new SortScreenPopwin(mContext, ll_sort, groups);
                kindPop.setOnButtonClickListener(new SortScreenPopwin.OnButtonClickListener() {
                    @Override
                    public void onResetListener(View v) {
                        kindPop.resetData();
                        kindPop.dismiss();
                        reload();
                    }

                    @Override
                    public void onSureListener(View v, ArrayList list) {
                        kindPop.dismiss();
                        reload();
                    }
                });
            }
        });
    }
}
