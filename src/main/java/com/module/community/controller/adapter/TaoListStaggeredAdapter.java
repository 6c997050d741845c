/*
 * Turns one search result into a flat list of TaoListData rows and binds each row to one of
 * several card layouts in a RecyclerView whose cards are half the screen width.
 * setSearctTaoListData builds the rows in a fixed order: main-list items, a block of official
 * subsidy rows inserted at a server-given index, doctor comparisons attached to existing rows, an
 * optional tip row, and then recommended items. getItemViewType maps each row to a view-type id,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder sends the holder to the
 * set*View method for its kind. The row list mTaoDatas is shared by binding, the public getters
 * and the click handlers in the holders. The doctor-group selection lives inside that data: a
 * holder click changes it and then rebinds every row. refreshData replaces the whole list and
 * addData appends a further page.
 */
package com.module.community.controller.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.module.base.view.FunctionManager;
import com.module.community.model.bean.BBsListData550;
import com.module.community.model.bean.Img310;
import com.module.community.model.bean.TaoListData;
import com.module.community.model.bean.TaoListDataEnum;
import com.module.community.model.bean.TaoListDataType;
import com.module.community.model.bean.TaoListDoctors;
import com.module.community.model.bean.TaoListDoctorsCompared;
import com.module.community.model.bean.TaoListDoctorsComparedData;
import com.module.community.model.bean.TaoListDoctorsEnum;
import com.module.community.model.bean.TaoListType;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebData;
import com.module.community.web.WebUtil;
import com.module.home.model.bean.ComparedBean;
import com.module.home.model.bean.CustomizeImgRecomment;
import com.module.home.model.bean.DcotorComparData;
import com.module.home.model.bean.SearchActivityData;
import com.module.home.model.bean.SearchResultDoctorControlParams;
import com.module.home.model.bean.SearchResultDoctorList;
import com.module.home.model.bean.SearchResultLike;
import com.module.home.model.bean.SearchResultTaoData2;
import com.module.home.model.bean.SearchTao;
import com.module.home.model.bean.SearchTaolistData;
import com.module.home.model.bean.SpecialRecommendData;
import com.module.home.model.bean.Tao;
import com.module.other.netWork.imageLoaderUtil.GlidePartRoundTransform;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.HomeTaoData;
import com.module.taodetail.model.bean.Promotion;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.ItemTimerTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class TaoListStaggeredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "TaoListStaggeredAdapter";
    /**
     * One entry per adapter position, so position n in RecyclerView is always mTaoDatas.get(n). It
     * is built by setSearctTaoListData, replaced by refreshData and extended by addData. Some rows
     * carry nested state, such as doctor-group selection flags and rank images, that binding and
     * click handlers change in place.
     */
    private List<TaoListData> mTaoDatas;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Used here to draw the round doctor avatars and to show short toasts from the doctor change
     * button.
     */
    private FunctionManager mFunctionManager;
    /**
     * Set through setOnItemClickListener. While it is null, clicks on goods cards and promotion
     * cards do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Null until setOnDoctorChatlickListener is called. While it is null, the two doctor slots
     * ignore clicks, but the change button still rotates groups and only skips the notification.
     */
    private OnDoctorChatlickListener onDoctorChatlickListener;
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder. They must
     * stay distinct, because RecyclerView pools and reuses holders by this number.
     */
    private final int DATA = 1;
    private final int DOCTOR_LIST = 2;
    private final int LIKE = 3;
    private final int NOT_MORE = 4;
    private final int FLASH_SALE = 5;
    private final int LEADER_BOARD = 6;
    private final int BIG_PROMOTION = 7;
    private final int RECOMMEND = 8;
    private final int HIGH_PRICE_OF_EXCELLENT_PRODUCTS = 10;
    private final int CUSTOMIZEIMGRECOMMENT = 11;
    private final int OFFICIAL_SUBSIDY = 12;
    /**
     * When true, the doctor-row click handlers subtract one from the layout position before they
     * index mTaoDatas, to step over a header row placed ahead of the data rows. It starts false.
     */
    private boolean isHeadView = false;
    /**
     * Screen width read from Cfg under the key windowsWight. It is 0 when nothing was stored,
     * because of the default passed to loadInt.
     */
    private int windowsWight;
    /**
     * Width of one card column. It scales image heights in setImage and sets the width of images
     * that collapse after a failed load.
     */
    private int itemWidth;
    /**
     * Maps an adapter position to the image height setImage computed for it, so a later bind at
     * that position can size the view before the image arrives. A LinkedHashMap keeps entries in
     * insertion order.
     */
    private LinkedHashMap<Integer, Integer> imgHeights = new LinkedHashMap<>();

    /**
     * Builds every row at once from the first result page. Later pages arrive through addData, and
     * a whole new result arrives through refreshData.
     */
    public TaoListStaggeredAdapter(Activity context, SearchResultTaoData2 searchResultTaoData2) {
        initData(context, searchResultTaoData2);
        // initData must run first because it assigns mContext, which loadInt reads. Example: a
        // stored width of 1080 with dip2px(15) returning 45 gives itemWidth (1080 - 45) / 2 = 517.
        windowsWight = Cfg.loadInt(mContext, "windowsWight", 0);
        //左右边距加中间的间隙
        itemWidth = (windowsWight - Utils.dip2px(15)) / 2;
    }

    /**
     * Sets the context, then the helper and inflater that every later bind and holder creation
     * reuses, and finally builds the row list from the result.
     */
    private void initData(Activity context, SearchResultTaoData2 searchResultTaoData2) {
        mContext = context;
        mFunctionManager = new FunctionManager(mContext);
        mLayoutInflater = LayoutInflater.from(mContext);
        mTaoDatas = setSearctTaoListData(searchResultTaoData2);
    }

    /**
     * Builds the rows in this order: one per main-list item, a contiguous block of official
     * subsidy rows at the server index, doctor comparisons attached onto existing main-list rows,
     * a tip row when there are tips and recommendations, and then one row per recommended item.
     * getList() must not return null, because the doctor loop reads its size directly. Unlike the
     * main list, the recommended list may be null.
     */
    private List<TaoListData> setSearctTaoListData(SearchResultTaoData2 searchResultTaoData2) {
        List<TaoListData> taoListData = new ArrayList<>();
        List<SearchTao> list = searchResultTaoData2.getList();
        List<SearchTao> recomend_list = searchResultTaoData2.getRecomend_list();
        List<SearchResultLike> parts = searchResultTaoData2.getParts();
        String recomend_tips = searchResultTaoData2.getRecomend_tips();
        Map<Integer, Object> hashMap = new HashMap<>();
        // Main-list rows go in first, so the subsidy index and the doctor row offsets below both
        // count from the start of this block.
        setTaoSearchData(list, TaoListDataEnum.LIST, taoListData);

        List<Tao> official_subsidy_sku_list = searchResultTaoData2.getOfficial_subsidy_sku_list();
        // With no subsidy items nothing is inserted, and the doctor loop below then uses the list
        // index as the row index without any shift.
        if (!EmptyUtils.isEmpty(official_subsidy_sku_list)) {
            //官方补贴
            for (int i = 0; i < official_subsidy_sku_list.size(); i++) {
                // Each subsidy row gets its own SearchTao with taolistType OFFICIAL_SUBSIDY,
                // because getItemViewType reads the type from the SearchTao and not from the
                // TaoListData.
                TaoListData taoListData_official_subsidy_showpos = new TaoListData();
                TaoListDataType taoListTypeData = new TaoListDataType();
                taoListTypeData.setType(TaoListDataEnum.LIST);
                SearchTao searchTao = new SearchTao();
                searchTao.setTaolistType(TaoListType.OFFICIAL_SUBSIDY);
                taoListTypeData.setSearchTao(searchTao);

                taoListData_official_subsidy_showpos.setType(TaoListType.OFFICIAL_SUBSIDY);
                taoListData_official_subsidy_showpos.setTaoList(taoListTypeData);
                // The Tao is stored on the row itself, where setOfficialSubsidy reads it.
                // Inserting at index + i keeps the subsidy items in their given order as one
                // block: with index 4 and two items they take rows 4 and 5, and the main-list item
                // that was at row 4 moves to row 6. The index must lie between 0 and the number of
                // rows built so far, as List.add(int, E) requires.
                taoListData_official_subsidy_showpos.setOfficial_subsidy_sku_list(official_subsidy_sku_list.get(i));

                //指定位置展示
                taoListData.add(searchResultTaoData2.getSubsidy_sku_index() + i, taoListData_official_subsidy_showpos);
            }
        }

        //处理医生对比数据
        boolean isFristDoctor = false;
        // Doctor comparisons ride on main-list items. Each item whose getCompared() is non-null
        // turns its own row into a doctor row, and its goods data stays on that row.
        for (int i = 0; i < list.size(); i++) {
            SearchTao searchTao = list.get(i);
            DcotorComparData compared = searchTao.getCompared();
            if (compared != null) {
                ComparedBean comparedBean = compared.getCompared();
                // ShowSkuListPosition must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException and the whole row build fails. The string form is what
                // gets stored on the compared object.
                int showSkuListPosition = Integer.parseInt(comparedBean.getShowSkuListPosition());
                TaoListDoctorsCompared doctorsCompared = new TaoListDoctorsCompared();
                // The first comparison found is tagged TOP and every later one BOTTOM.
                // setDoctorSelectPos changes the selection for all rows with the same tag
                // together, so all BOTTOM blocks rotate as one.
                if (!isFristDoctor) {
                    isFristDoctor = true;
                    doctorsCompared.setDoctorsEnum(TaoListDoctorsEnum.TOP);
                } else {
                    doctorsCompared.setDoctorsEnum(TaoListDoctorsEnum.BOTTOM);
                }
                doctorsCompared.setShowSkuListPosition(comparedBean.getShowSkuListPosition());
                doctorsCompared.setChangeOneEventParams(comparedBean.getChangeOneEventParams());
                doctorsCompared.setExposureEventParams(comparedBean.getExposureEventParams());
                List<TaoListDoctorsComparedData> taoListDoctorsComparedData = new ArrayList<>();
                List<List<SearchResultDoctorList>> doctorsList = comparedBean.getDoctorsList();
                // Each inner list is one group of doctors shown side by side. Group 0 starts
                // selected and every other group unselected, so getDoctorSelectPos has a defined
                // answer before any click.
                for (int j = 0; j < doctorsList.size(); j++) {
                    List<SearchResultDoctorList> resultDoctorLists = doctorsList.get(j);
                    TaoListDoctorsComparedData doctorsComparedData = new TaoListDoctorsComparedData();
                    doctorsComparedData.setList(resultDoctorLists);
                    if (j == 0) {
                        doctorsComparedData.setSelected(true);
                    } else {
                        doctorsComparedData.setSelected(false);
                    }
                    taoListDoctorsComparedData.add(doctorsComparedData);
                }
                doctorsCompared.setDoctorsList(taoListDoctorsComparedData);

                TaoListDoctors taoListDoctors = new TaoListDoctors();
                taoListDoctors.setComparedTitle(compared.getComparedTitle());
                taoListDoctors.setCompared(doctorsCompared);
                // The doctor block does not add a new row. It turns the row built from list item i,
                // counting any subsidy rows inserted before it, into a DOCTOR_LIST row by attaching
                // the doctors and changing its type.
                int docRow = (!EmptyUtils.isEmpty(official_subsidy_sku_list) && i >= searchResultTaoData2.getSubsidy_sku_index()) ? i + official_subsidy_sku_list.size() : i;
                // Example: a subsidy index of 2 with three subsidy items and a comparison on list
                // item 5 gives row 8, while a comparison on item 1 stays at row 1. An item exactly
                // at the index also shifts, because the subsidy rows were inserted in front of it.
                TaoListData taoListData_doc_show = taoListData.get(docRow);
                taoListData_doc_show.setDoctors(taoListDoctors);
                // Only the TaoListData type changes here. The SearchTao type that getItemViewType
                // reads keeps the value handleListType gave it.
                taoListData_doc_show.setType(TaoListType.DOCTOR_LIST);
            }

        }
        if (parts != null && parts.size() > 0) {
            TaoListData taoListData_like = new TaoListData();
            taoListData_like.setLikeList(parts);
            taoListData_like.setType(TaoListType.LIKE);
            hashMap.put(11, taoListData_like);
        }

        List<Integer> listKays = new ArrayList<Integer>(hashMap.keySet());
        Collections.sort(listKays);
        Collections.reverse(listKays);
        // The tip row needs both a non-empty tip text and at least one recommended item. It sits
        // between the main list and the recommended rows. It carries no TaoListDataType, so
        // getItemViewType gives it the DATA type through its fallback.
        if (!TextUtils.isEmpty(recomend_tips)) {
            if (recomend_list != null && recomend_list.size() > 0) {
                TaoListData taoListData_recomend_tips = new TaoListData();
                taoListData_recomend_tips.setRecomendTips(recomend_tips);
                taoListData_recomend_tips.setType(TaoListType.NOT_MORE);
                taoListData.add(taoListData_recomend_tips);
            }
        }

        // Recommended rows are appended last and tagged RECOMMENDED, so item-click listeners can
        // tell them apart from main-list rows. A null or empty list adds nothing.
        setTaoSearchData(recomend_list, TaoListDataEnum.RECOMMENDED, taoListData);
        return taoListData;
    }

    /**
     * Wraps each HomeTaoData as a DATA row tagged with the given source and appends the rows to
     * taoListData in input order. A null or empty list adds nothing. No SearchTao is set on these
     * rows, only the HomeTaoData.
     */
    private void setTaoData(List<HomeTaoData> list, TaoListDataEnum type, List<TaoListData> taoListData) {
        if (list != null && list.size() > 0) {
            for (HomeTaoData tao : list) {
                TaoListDataType taoListTypeData = new TaoListDataType();
                taoListTypeData.setType(type);
                taoListTypeData.setTao(tao);
                TaoListData taoListData2 = new TaoListData();
                taoListData2.setType(TaoListType.DATA);
                taoListData2.setTaoList(taoListTypeData);
                taoListData.add(taoListData2);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        TaoListData taoListData = mTaoDatas.get(position);
        if (taoListData.getTaoList() != null) {
            SearchTao searchTao = taoListData.getTaoList().getSearchTao();
            if (searchTao != null) {
                TaoListType taolistType = searchTao.getTaolistType();
                if (taolistType != null) {
                    switch (taolistType) {
                        case DATA:
                            return DATA;
                        case OFFICIAL_SUBSIDY:
                            return OFFICIAL_SUBSIDY;
                        case DOCTOR_LIST:
                            return DOCTOR_LIST;
                        case BIG_PROMOTION:
                            return BIG_PROMOTION;
                        case FLASH_SALE:
                            return FLASH_SALE;
                        case LEADER_BOARD:
                            return LEADER_BOARD;
                        case RECOMMEND:
                            return RECOMMEND;
                        case NOT_MORE:
                            return NOT_MORE;
                        case HIGH_PRICE_OF_EXCELLENT_PRODUCTS:
                            return HIGH_PRICE_OF_EXCELLENT_PRODUCTS;
                        case CUSTOMIZEIMGRECOMMENT:
                            return CUSTOMIZEIMGRECOMMENT;

                    }
                }
            }
        }

        return DATA;
    }


    /**
     * handleListType is called before getTaolistType so that each item derives its row type from
     * its own fields first. The call changes the SearchTao in place. Rows are appended to the end
     * of taoListData in input order, and a null or empty list adds nothing.
     */
    private void setTaoSearchData(List<SearchTao> list, TaoListDataEnum type, List<TaoListData> taoListData) {
        if (list != null && list.size() > 0) {
            for (SearchTao searchTao : list) {
                TaoListDataType taoListTypeData = new TaoListDataType();
                taoListTypeData.setType(type);
                taoListTypeData.setSearchTao(searchTao);
                searchTao.handleListType();
                TaoListData taoListData2 = new TaoListData();
                taoListData2.setType(searchTao.getTaolistType());
                taoListData2.setTaoList(taoListTypeData);
                taoListData.add(taoListData2);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated with attachToRoot false, so RecyclerView does the attaching.
        // LEADER_BOARD and FLASH_SALE share ActiveViewHolder and one layout, and setActiveView
        // tells them apart at bind time. Unknown ids get a plain goods card.
        switch (viewType) {
            case NOT_MORE:
                return new NotMoreViewHolder(mLayoutInflater.inflate(R.layout.list_searh_not_more_view, parent, false));
            case DATA:
                return new TaoViewHolder(mLayoutInflater.inflate(R.layout.item_tao_staggered_view, parent, false));
            case BIG_PROMOTION:
                return new PromotionViewHolder(mLayoutInflater.inflate(R.layout.item_tao_staggered_promotion, parent, false));
            case LEADER_BOARD:
            case FLASH_SALE:
                return new ActiveViewHolder(mLayoutInflater.inflate(R.layout.item_tao_staggered_active, parent, false));
            case DOCTOR_LIST:
                return new DoctorViewHolder(mLayoutInflater.inflate(R.layout.item_tao_staggered_doctor, parent, false));
            case RECOMMEND:
                return new RecommendViewHolder(mLayoutInflater.inflate(R.layout.item_tao_staggered_recommened, parent, false));
            case HIGH_PRICE_OF_EXCELLENT_PRODUCTS:
                return new ExcellentProductsViewHolder(mLayoutInflater.inflate(R.layout.item_excellent_products_staggered_view, parent, false));
            case CUSTOMIZEIMGRECOMMENT:
                return new ActiveViewHolder2(mLayoutInflater.inflate(R.layout.item_tao_staggered_active2, parent, false));
            case OFFICIAL_SUBSIDY:
                return new OfficialSubsidyViewHolder(mLayoutInflater.inflate(R.layout.item_official_subsidy_staggered, parent, false));
            default:
                return new TaoViewHolder(mLayoutInflater.inflate(R.layout.item_tao_staggered_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaoViewHolder) {
            setDataView((TaoViewHolder) holder, position);
        } else if (holder instanceof OfficialSubsidyViewHolder) {
            setOfficialSubsidy((OfficialSubsidyViewHolder) holder, position);
        } else if (holder instanceof DoctorViewHolder) {
            setDoctorView((DoctorViewHolder) holder, position);
        } else if (holder instanceof NotMoreViewHolder) {
            setNotMoreView((NotMoreViewHolder) holder, position);
        } else if (holder instanceof PromotionViewHolder) {
            setPromotionView((PromotionViewHolder) holder, position);
        } else if (holder instanceof ActiveViewHolder) {
            setActiveView((ActiveViewHolder) holder, position);
        } else if (holder instanceof RecommendViewHolder) {
            setRecommendView((RecommendViewHolder) holder, position);
        } else if (holder instanceof ExcellentProductsViewHolder) {
            setExcellentProductsView((ExcellentProductsViewHolder) holder, position);
        } else if (holder instanceof ActiveViewHolder2) {
            setActiveView2((ActiveViewHolder2) holder, position);
        }
    }

    /**
     * Shows at most the first four items in a two-column grid, which makes two rows of two. A new
     * GridLayoutManager and ItemStaggerGridAdapter are created on every bind, so a recycled holder
     * never keeps the previous row's items or click handler.
     */
    private void setRecommendView(RecommendViewHolder holder, int position) {
        final SearchActivityData data = mTaoDatas.get(position).getTaoList().getSearchTao().getRecommend();
        holder.mTitle.setText(data.getTitle());
        holder.mSubTitle.setText(data.getSubtitle());
        final List<SearchTaolistData> list = data.getTaoList();
        List<SearchTaolistData> taolistData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i < 4) {
                taolistData.add(list.get(i));
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        holder.mRecyclerView.setLayoutManager(layoutManager);
        final ItemStaggerGridAdapter adapter = new ItemStaggerGridAdapter(R.layout.item_staggered_gride_item, taolistData);
        holder.mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchTaolistData dataItem = taolistData.get(position);
                HashMap<String, String> event_params = dataItem.getEvent_params();
                // put replaces any earlier show_style value, so repeated clicks leave one entry in
                // the shared map before each report.
                event_params.put("show_style", "692_bilateral");
                YmStatistics.getInstance().tongjiApp(event_params);
                WebUrlTypeUtil.getInstance(mContext).urlToApp(data.getJumpUrl());
            }
        });
        holder.mTitleClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> event_params = data.getEvent_params();
                event_params.put("show_style", "692_bilateral");
                YmStatistics.getInstance().tongjiApp(event_params);
                WebUrlTypeUtil.getInstance(mContext).urlToApp(data.getJumpUrl());
            }
        });

    }

    /**
     * Does nothing when the row has no special_recommend. The title and subtitle are written only
     * when non-empty, so otherwise each TextView keeps whatever text it last held.
     */
    private void setExcellentProductsView(final ExcellentProductsViewHolder holder, final int position) {
        SpecialRecommendData special_recommend = mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend();
        if (special_recommend != null) {
            //标题1
            if (!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getTitle())) {
                holder.tv_title1.setText(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getTitle());
            }

            if (!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getBilateral_subtitle())) {
                holder.tv_title2.setText(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getBilateral_subtitle());
            }
            final List<SpecialRecommendData.TaoListBean> tao = mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getTaoList();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            holder.rv.setLayoutManager(layoutManager);
            // subList keeps at most three items: a list of five shows items 0 to 2, and a list of
            // two shows both. Because the sublist starts at index 0 of tao, the click handler can
            // index tao with the inner position.
            final ExcellentProductsBilateralAdapter adapter = new ExcellentProductsBilateralAdapter(R.layout.search_excellent_products_list_item, tao.subList(0, Math.min(3, tao.size())));
            holder.rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Items without an app URL neither report an event nor navigate.
                    if (!TextUtils.isEmpty(tao.get(position).getApp_url())) {
                        HashMap<String, String> event_params = tao.get(position).getEvent_params();
                        event_params.put("show_style", "692_bilateral");
                        // event_pos is 1-based, so the third shown item reports 3.
                        event_params.put("event_pos", position + 1 + "");
                        YmStatistics.getInstance().tongjiApp(event_params);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(tao.get(position).getApp_url());
                    }
                }
            });
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The closure captured the row position at bind time, and the section is
                    // looked up again from that index when the header is clicked.
                    if (!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getJumpUrl())) {
                        HashMap<String, String> event_params = mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getEvent_params();
                        event_params.put("show_style", "692_bilateral");
                        YmStatistics.getInstance().tongjiApp(event_params);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getJumpUrl());
                    }
                }
            });
        }

    }


    /**
     * Only FLASH_SALE and LEADER_BOARD set data and the header background and icon. Any other type
     * leaves data null, and then nothing in the holder is touched.
     */
    private void setActiveView(ActiveViewHolder holder, int position) {
        TaoListDataType taoList = mTaoDatas.get(position).getTaoList();
        TaoListType taolistType = taoList.getSearchTao().getTaolistType();
        SearchActivityData data = null;
        switch (taolistType) {
            case FLASH_SALE:
                data = taoList.getSearchTao().getFlash_sale();
                holder.mActiveBackground.setBackgroundResource(R.drawable.flash_sale_bg);
                holder.mActiveImg.setBackgroundResource(R.drawable.flash_sale_clock);
                break;
            case LEADER_BOARD:
                data = taoList.getSearchTao().getLeader_board();
                holder.mActiveBackground.setBackgroundResource(R.drawable.leader_board_bg);
                holder.mActiveImg.setBackgroundResource(R.drawable.item_king);
                break;
        }
        if (data != null) {
            final SearchActivityData activityData = data;
            final List<SearchTaolistData> list = data.getTaoList();
            holder.mActiveTitle.setText(data.getTitle());
            String endTime = data.getEnd_time();
            // The container is emptied on every bind because a countdown or subtitle view is added
            // to it below. Otherwise a recycled holder would stack one extra view per bind.
            holder.mActiveContainer.removeAllViews();
            // A countdown appears only for a non-empty end time other than "0". Otherwise a
            // subtitle TextView with color _99 and size 11 is added in its place.
            if (!TextUtils.isEmpty(endTime) && !("0").equals(endTime)) {
                Date d1 = new Date();
                String formatT = "yyyy-MM-dd HH:mm:ss";
                final SimpleDateFormat sdf = new SimpleDateFormat(formatT);
                // The remaining time is computed from the current time, formatted as yyyy-MM-dd
                // HH:mm:ss, and from the end time after Utils.stampToPhpDate. The first four
                // values of the result are handed to the timer view.
                long[] sub = Utils.getTimeSub(sdf.format(d1), Utils.stampToPhpDate(endTime));
                long[] time = {sub[0], sub[1], sub[2], sub[3]};
                ItemTimerTextView skuTimerTextView = new ItemTimerTextView(mContext);
                skuTimerTextView.setSkuTimeDesc("还剩");
                skuTimerTextView.setTimes(time);
                // A newly created timer is started only if it does not report itself as already
                // running.
                if (!skuTimerTextView.isRun()) {
                    skuTimerTextView.beginRun();
                }
                holder.mActiveContainer.addView(skuTimerTextView);
            } else {
                //插入文本内容
                TextView activeSubTitle = new TextView(mContext);
                LinearLayout.LayoutParams subTitleLogoLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                activeSubTitle.setLayoutParams(subTitleLogoLP);
                activeSubTitle.setTextColor(ContextCompat.getColor(mContext, R.color._99));
                activeSubTitle.setTextSize(11);
                activeSubTitle.setText(data.getSubtitle());
                holder.mActiveContainer.addView(activeSubTitle);
            }
            // Rank badges for the first three rows. Their count must stay equal to the cap of
            // three below, or imgIds[i] would index past the array.
            int[] imgIds = {R.drawable.item_one, R.drawable.item_two, R.drawable.item_three};
            List<SearchTaolistData> taolistData = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (i < 3) {
                    SearchTaolistData searchTaolistData = list.get(i);
                    if (taolistType == TaoListType.LEADER_BOARD) {
                        // Only leader-board items get a rank image. setImg_resouce stores it on
                        // the shared data item itself, not on a copy.
                        searchTaolistData.setImg_resouce(imgIds[i]);
                    }
                    taolistData.add(searchTaolistData);
                }
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            holder.mActiveList.setLayoutManager(layoutManager);
            // A fresh adapter is created on each bind over the capped list of at most three items.
            final SearchActiveItemAdapter adapter = new SearchActiveItemAdapter(R.layout.search_active_list_item, taolistData);
            holder.mActiveList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks use the item's own app URL, unlike the recommend grid, which opens
                    // the section URL.
                    HashMap<String, String> event_params = taolistData.get(position).getEvent_params();
                    event_params.put("show_style", "692_bilateral");
                    YmStatistics.getInstance().tongjiApp(event_params);
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(taolistData.get(position).getApp_url());
                }
            });
            // data is reassigned inside the switch, so it is not effectively final and the
            // listener cannot capture it; this copy can be captured.
            SearchActivityData finalActivityData = activityData;
            holder.mActiveBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> event_params = finalActivityData.getEvent_params();
                    event_params.put("show_style", "692_bilateral");
                    YmStatistics.getInstance().tongjiApp(event_params);
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(finalActivityData.getJumpUrl());
                }
            });

        }
    }

    /**
     * Draws a custom image recommendation. When its background or icon URL is empty, the local
     * leader_board_bg and item_king drawables are loaded instead. Both go through Glide, so any
     * earlier load into the same view is replaced.
     */
    private void setActiveView2(ActiveViewHolder2 holder, final int position) {
        //自定义图片推荐
        CustomizeImgRecomment customize_img_recommend = mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend();
        if (customize_img_recommend != null) {
            //背景图
            if (TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getBilateral_background_img())) {
                Glide.with(mContext).load(R.drawable.leader_board_bg).into(holder.acitve_bg);
            } else {
                Glide.with(mContext).load(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getBilateral_background_img()).into(holder.acitve_bg);
            }
            //标题小图标
            if (TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getBilateral_icon())) {
                Glide.with(mContext).load(R.drawable.item_king).into(holder.mActiveImg);
            } else {
                Glide.with(mContext).load(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getBilateral_icon()).into(holder.mActiveImg);
            }

            //标题
            holder.mActiveTitle.setText(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getBilateral_title());

            //副标题
            holder.mActiveContainer.removeAllViews();
            TextView activeSubTitle = new TextView(mContext);
            LinearLayout.LayoutParams subTitleLogoLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            activeSubTitle.setLayoutParams(subTitleLogoLP);
            activeSubTitle.setTextColor(ContextCompat.getColor(mContext, R.color._99));
            activeSubTitle.setTextSize(11);
            // One line with an end ellipsis keeps a long subtitle from making the header taller.
            activeSubTitle.setLines(1);
            activeSubTitle.setEllipsize(TextUtils.TruncateAt.END);
            activeSubTitle.setText(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getBilateral_subtitle());
            holder.mActiveContainer.addView(activeSubTitle);

            //列表
            List<CustomizeImgRecomment.TaoListBean> taolistData = new ArrayList<>();
            int[] imgIds = {R.drawable.item_one, R.drawable.item_two, R.drawable.item_three};
            // Shows at most the first three items and gives each the rank image for its place
            // without condition, unlike setActiveView, where only leader boards get one.
            for (int i = 0; i < mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getTaoList().size(); i++) {
                if (i < 3) {
                    CustomizeImgRecomment.TaoListBean searchTaolistData = mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getTaoList().get(i);
                    searchTaolistData.setImg_resouce(imgIds[i]);
                    taolistData.add(searchTaolistData);
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            holder.mActiveList.setLayoutManager(layoutManager);
            final SearchActiveItemAdapter2 adapter = new SearchActiveItemAdapter2(R.layout.search_active_list_item, taolistData);
            holder.mActiveList.setAdapter(adapter);
            // The listener indexes the full list. Its first three entries are the ones shown, so
            // inner positions 0 to 2 match.
            final List<CustomizeImgRecomment.TaoListBean> data = mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getTaoList();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // The event is reported on every click, while navigation happens only when the
                    // item has an app URL.
                    HashMap<String, String> event_params = data.get(i).getEvent_params();
                    event_params.put("show_style", "692_bilateral");
                    YmStatistics.getInstance().tongjiApp(event_params);

                    if (!TextUtils.isEmpty(data.get(i).getApp_url())) {
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(data.get(i).getApp_url());
                    }
                }
            });
            //头部图片跳转
            holder.mActiveBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A header click reports and navigates only when a jump URL is present.
                    if (!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getJumpUrl())) {
                        HashMap<String, String> event_params = mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getEvent_params();
                        event_params.put("show_style", "692_bilateral");
                        YmStatistics.getInstance().tongjiApp(event_params);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getJumpUrl());
                    }

                }
            });
        }

    }

    //官方补贴
    private void setOfficialSubsidy(OfficialSubsidyViewHolder holder, final int position) {

        // Binds only rows whose TaoListData type is OFFICIAL_SUBSIDY. The Tao comes from the row,
        // where setSearctTaoListData stored it.
        TaoListData taoListData = mTaoDatas.get(position);
        if (taoListData.getType() == TaoListType.OFFICIAL_SUBSIDY) {
            final Tao tao = taoListData.getOfficial_subsidy_sku_list();

            //单图
            if (!EmptyUtils.isEmpty(tao.getImg()) && !(Utils.isDestroy(mContext))) {
                // The image is skipped when Utils.isDestroy reports the activity gone. With an
                // empty image URL the drawee keeps whatever controller it had before.
                holder.iv.setController(
                        Fresco.newDraweeControllerBuilder()
                                .setUri(tao.getImg())
                                .setAutoPlayAnimations(true)
                                .build());
            }

            //图片左上角
            if (tao.getImg_icon() != null &&
                    !EmptyUtils.isEmpty(tao.getImg_icon().getBilateral())
                    && !(Utils.isDestroy(mContext))) {
                // setOldController lets Fresco reuse the drawee's current controller where
                // possible. Only onFailure acts: it keeps the width at itemWidth and sets the
                // height to 0, so a corner icon that fails to load takes no space.
                final AbstractDraweeController controller =
                        Fresco.newDraweeControllerBuilder()
                                .setOldController(holder.iv_lefttop.getController())
                                .setControllerListener(new ControllerListener<ImageInfo>() {
                                    @Override
                                    public void onSubmit(String s, Object o) {

                                    }

                                    @Override
                                    public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {

                                    }

                                    @Override
                                    public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

                                    }

                                    @Override
                                    public void onIntermediateImageFailed(String s, Throwable throwable) {

                                    }

                                    @Override
                                    public void onFailure(String s, Throwable throwable) {
                                        ViewGroup.LayoutParams layoutParams = holder.iv_lefttop.getLayoutParams();
                                        layoutParams.width = itemWidth;
                                        layoutParams.height = 0;
                                        holder.iv_lefttop.setLayoutParams(layoutParams);
                                    }

                                    @Override
                                    public void onRelease(String s) {

                                    }
                                })
                                .setUri(tao.getImg_icon().getBilateral())
                                .setAutoPlayAnimations(true)
                                .build();
                holder.iv_lefttop.setController(controller);
            }

            //标题
            if (!TextUtils.isEmpty(tao.getTitle())) {
                holder.tv_title.setText(tao.getTitle());
            }

            //商家
            if (!TextUtils.isEmpty(tao.getHospital_name())) {
                holder.tv_hos.setText(tao.getHospital_name());
            }

            //价格
            if (tao.getBottom_tao() != null && !TextUtils.isEmpty(tao.getBottom_tao().getPrice())) {
                // The price and the subsidy text both come from getBottom_tao(). Each is skipped
                // when that object is null or the field is empty, leaving the earlier text.
                holder.tv_price.setText(tao.getBottom_tao().getPrice());
            }

            //补贴说明
            if (tao.getBottom_tao() != null && !TextUtils.isEmpty(tao.getBottom_tao().getCoupon_discount_text())) {
                // The label and the coupon text are joined by one space, so label A with text B
                // shows "A B".
                holder.tv_desc.setText(tao.getBottom_tao().getLabel() + " " + tao.getBottom_tao().getCoupon_discount_text());
            }

            // The click reports the Tao's event parameters and opens its URL only when that URL is
            // non-empty.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tao != null) {
                        if (!EmptyUtils.isEmpty(tao.getUrl())) {
                            YmStatistics.getInstance().tongjiApp(tao.getEvent_params());
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(tao.getUrl());
                        }
                    }
                }
            });

        }

    }


    /**
     * Nothing is bound, so the tip layout is shown just as it was inflated.
     */
    private void setNotMoreView(NotMoreViewHolder holder, int position) {

    }

    /**
     * Expects the row to have a big_promotion. The main picture is loaded as is, and the secondary
     * one with all four corners rounded by 10dp. DiskCacheStrategy.SOURCE makes Glide cache the
     * downloaded source rather than the transformed result. The click handler is set once in
     * PromotionViewHolder.
     */
    private void setPromotionView(PromotionViewHolder holder, final int position) {
        SearchActivityData big_promotion = mTaoDatas.get(position).getTaoList().getSearchTao().getBig_promotion();
        Glide.with(mContext).load(big_promotion.getMain_pic()).into(holder.mMainImg);
        Glide.with(mContext).load(big_promotion.getSecondary_pic()).bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(10), GlidePartRoundTransform.CornerType.ALL)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mSubImg);
        holder.mTitle.setText(big_promotion.getTitle());
        holder.mSubTitle.setText(big_promotion.getSubtitle());
    }

    @Override
    public int getItemCount() {
        return mTaoDatas.size();
    }

    /**
     * Binds a goods card from the SearchTao's HomeTaoData. A row without a TaoListDataType,
     * SearchTao or HomeTaoData leaves the holder as it was last bound. getHospital_top() must be
     * non-null, since its description is read without a check.
     */
    private void setDataView(TaoViewHolder mViewHolder, final int position) {
        TaoListDataType taoList = mTaoDatas.get(position).getTaoList();
        if (taoList != null) {
            SearchTao searchTao = taoList.getSearchTao();
            if (searchTao != null) {
                final HomeTaoData tao = searchTao.getTao();
                if (tao != null) {

                    // Only the top corners are rounded, by 5dp.
                    Glide.with(mContext).load(tao.getImg()).bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(5), GlidePartRoundTransform.CornerType.TOP)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mViewHolder.mCommonImg);
                    //coupon 医院优惠券或活动提示
                    String taoCoupons = tao.getBilateral_coupons();
                    //bilateral_desc 双边描述
                    String taoTagTitle = tao.getHospital_top().getBilateral_desc();


                    List<Promotion> promotion = tao.getPromotion();
                    // taoNearLook shows only when some promotion has style_type "2" and there is
                    // no ranking description. The loop hides it on each non-matching item, then
                    // shows it and stops at the first match. So promotions of types 1 then 2 leave
                    // it visible, and types 1 then 3 leave it hidden.
                    if (CollectionUtils.isNotEmpty(promotion)) {
                        for (int i = 0; i < promotion.size(); i++) {
                            if ("2".equals(promotion.get(i).getStyle_type()) && TextUtils.isEmpty(taoTagTitle)) {
                                mViewHolder.taoNearLook.setVisibility(View.VISIBLE);
                                break;
                            }
                            mViewHolder.taoNearLook.setVisibility(View.GONE);
                        }
                    } else {
                        mViewHolder.taoNearLook.setVisibility(View.GONE);
                    }

                    //双边展示样式
                    if (!TextUtils.isEmpty(taoTagTitle)) {
                        mViewHolder.taoStaggerContanier.setVisibility(View.VISIBLE);
                        //top排名
                        mViewHolder.taoCoupons.setVisibility(View.GONE);
                        mViewHolder.taoTagTitle.setText(taoTagTitle);
                        // A level of 3 displays as NO.3.
                        mViewHolder.taoStaggeredLevle.setText("NO." + tao.getHospital_top().getLevel());
                    } else {
                        mViewHolder.taoStaggerContanier.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(taoCoupons)) {
                            //优惠券或活动提示
                            mViewHolder.taoCoupons.setVisibility(View.VISIBLE);
                            mViewHolder.taoCoupons.setText(taoCoupons);
                        } else {
                            mViewHolder.taoCoupons.setVisibility(View.GONE);
                        }
                    }


                    final String highlight_title = tao.getHighlight_title();
                    // Without a highlight title the TextView keeps its earlier text.
                    if (!TextUtils.isEmpty(highlight_title)) {
                        try {
                            // URLDecoder throws IllegalArgumentException on a % that does not
                            // start a valid escape, so such signs are escaped first. Example:
                            // "100% <b>A</b>%20B" becomes "100%25 <b>A</b>%20B", decodes to "100%
                            // <b>A</b> B", and Html.fromHtml then renders A in bold. URLDecoder
                            // also turns + into a space.
                            String s = highlight_title.replaceAll("%(?![0-9a-fA-F]{2})", "%25"); // 单独的%先转义为%25再解码
                            String target = URLDecoder.decode(s, "utf-8");
                            mViewHolder.mCommonTxt.setText(Html.fromHtml(target));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    //店铺标识
                    String haimaUrl = tao.getApp_slide_logo();
                    // The store badge is loaded into a SimpleTarget so the view can be resized to
                    // the image before the drawable is set. With no URL the badge is hidden.
                    if (!TextUtils.isEmpty(haimaUrl)) {
                        mViewHolder.mCommonPromottonImgRight.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(haimaUrl)
                                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, Utils.dip2px(5))})
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        // The intrinsic size of the rounded drawable becomes the
                                        // view size, replacing whatever size the layout declared.
                                        int width = resource.getIntrinsicWidth();
                                        int height = resource.getIntrinsicHeight();
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewHolder.mCommonPromottonImgRight.getLayoutParams();
                                        layoutParams.width = width;
                                        layoutParams.height = height;
                                        mViewHolder.mCommonPromottonImgRight.setLayoutParams(layoutParams);
                                        mViewHolder.mCommonPromottonImgRight.setImageDrawable(resource);
                                    }
                                });
                    } else {
                        mViewHolder.mCommonPromottonImgRight.setVisibility(View.GONE);
                    }

                    String app_list_double_border_logo = tao.getApp_list_double_border_logo();

                    // The border overlay loads straight into its ImageView and keeps the layout
                    // size.
                    if (!EmptyUtils.isEmpty(app_list_double_border_logo)) {
                        mViewHolder.mCommonBorder.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(app_list_double_border_logo)
                                .into(mViewHolder.mCommonBorder);
                    } else {
                        mViewHolder.mCommonBorder.setVisibility(View.GONE);

                    }

                    String haimaLogo = tao.getApp_small_logo();
                    // Uses the same resize-to-image approach as the right badge, for the top-left
                    // badge.
                    if (!TextUtils.isEmpty(haimaLogo)) {
                        mViewHolder.mCommonPromottonImgLeftTop.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(haimaLogo)
                                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, Utils.dip2px(5))})
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        int width = resource.getIntrinsicWidth();
                                        int height = resource.getIntrinsicHeight();
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewHolder.mCommonPromottonImgLeftTop.getLayoutParams();
                                        layoutParams.width = width;
                                        layoutParams.height = height;
                                        mViewHolder.mCommonPromottonImgLeftTop.setLayoutParams(layoutParams);
                                        mViewHolder.mCommonPromottonImgLeftTop.setImageDrawable(resource);
                                    }
                                });
                    } else {
                        mViewHolder.mCommonPromottonImgLeftTop.setVisibility(View.GONE);
                    }

                    mViewHolder.mCommonPrice.setText(tao.getPrice_discount());
                    final String docName = tao.getDoc_name();
                    String hosName = tao.getHos_name();
                    // The doctor and hospital names are joined with two spaces.
                    mViewHolder.mCommonDocname.setText(docName + "  " + hosName);
                    mViewHolder.mCommonDistance.setText(tao.getDistance());
                }
            }
        }
    }


    /**
     * Shows the two doctors of the selected group in a doctor row. Each group must hold at least
     * two doctors, because indexes 0 and 1 are read directly. The change button in
     * DoctorViewHolder moves the selection and then rebinds all rows, which brings this method
     * back with the new group.
     */
    private void setDoctorView(DoctorViewHolder mViewHolder, int position) {
        TaoListDoctors doctors = mTaoDatas.get(position).getDoctors();
        if (doctors != null) {
            List<TaoListDoctorsComparedData> doctorsList = doctors.getCompared().getDoctorsList();
            // Falls back to group 0 when no group is marked selected.
            int selectPos = getDoctorSelectPos(doctorsList);
            TaoListDoctorsComparedData listDoctorsComparedData = doctorsList.get(selectPos);
            List<SearchResultDoctorList> searchResultDoctorLists = listDoctorsComparedData.getList();
            SearchResultDoctorList doctor1 = searchResultDoctorLists.get(0);
            SearchResultDoctorList doctor2 = searchResultDoctorLists.get(1);

            mViewHolder.mDoctorContent.setText(doctors.getComparedTitle());
            //医生1
            mFunctionManager.setCircleImageSrc(mViewHolder.mDoctorImg1, doctor1.getDoctorsImg());
            mViewHolder.mDoctorTag1.setText(doctor1.getDoctorsTag());
            // The tag's background shape follows the doctor's tag id through setTagBackground.
            setTagBackground(mViewHolder.mDoctorTag1, doctor1.getDoctorsTagID());
            mViewHolder.mDoctorName1.setText(doctor1.getDoctorsName());
            mViewHolder.mDoctorTitle1.setText(doctor1.getDoctorsTitle());
            mViewHolder.mDoctorHosName1.setText(doctor1.getHospitalName());
            // The score and the booking count are wrapped in fixed Chinese prefix and suffix text.
            mViewHolder.mDoctorScore1.setText("口碑：" + doctor1.getDiary_pf());
            mViewHolder.mDoctorBooking1.setText(doctor1.getSku_order_num() + "人预订");

            //医生2
            mFunctionManager.setCircleImageSrc(mViewHolder.mDoctorImg2, doctor2.getDoctorsImg());
            mViewHolder.mDoctorTag2.setText(doctor2.getDoctorsTag());
            setTagBackground(mViewHolder.mDoctorTag2, doctor2.getDoctorsTagID());
            mViewHolder.mDoctorName2.setText(doctor2.getDoctorsName());
            mViewHolder.mDoctorTitle2.setText(doctor2.getDoctorsTitle());
            mViewHolder.mDoctorHosName2.setText(doctor2.getHospitalName());
            mViewHolder.mDoctorScore2.setText("口碑：" + doctor2.getDiary_pf());
            mViewHolder.mDoctorBooking2.setText(doctor2.getSku_order_num() + "人预订");

        }
    }

    /**
     * Returns the index of the first group marked selected, or 0 when none is or the list is
     * empty. Callers then read that index, so the list must not be empty when it reaches them.
     */
    public int getDoctorSelectPos(List<TaoListDoctorsComparedData> lists) {
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Ids "1" to "8" pick the matching shape, and any other id leaves the current background
     * unchanged. tag must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private void setTagBackground(TextView textView, String tag) {
        switch (tag) {
            case "1":
                textView.setBackgroundResource(R.drawable.shape_tao_list_tag1);
                break;
            case "2":
                textView.setBackgroundResource(R.drawable.shape_tao_list_tag2);
                break;
            case "3":
                textView.setBackgroundResource(R.drawable.shape_tao_list_tag3);
                break;
            case "4":
                textView.setBackgroundResource(R.drawable.shape_tao_list_tag4);
                break;
            case "5":
                textView.setBackgroundResource(R.drawable.shape_tao_list_tag5);
                break;
            case "6":
                textView.setBackgroundResource(R.drawable.shape_tao_list_tag6);
                break;
            case "7":
                textView.setBackgroundResource(R.drawable.shape_tao_list_tag7);
                break;
            case "8":
                textView.setBackgroundResource(R.drawable.shape_tao_list_tag8);
                break;
        }
    }

    /**
     * Sizes a card image to itemWidth with a height that keeps the image's aspect ratio, and
     * caches that height per position in imgHeights. A cached height is applied at once. Otherwise
     * the width and height come from Img310, and values that do not parse are treated as 0.
     */
    private void setImage(@NonNull TaoViewHolder mViewHolder, final int position, BBsListData550 tao) {
        if (imgHeights.containsKey(position)) {
            int height = imgHeights.get(position);
            ViewGroup.LayoutParams layoutParams = mViewHolder.mCommonImg.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = height;
            mViewHolder.mCommonImg.setLayoutParams(layoutParams);
            Glide.with(mContext).load(tao.getImg310().getImg()).bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(5), GlidePartRoundTransform.CornerType.TOP)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mViewHolder.mCommonImg);
        } else {
            Img310 img310 = tao.getImg310();
            String img = img310.getImg();
            int imgWidth = 0;
            try {
                imgWidth = Integer.parseInt(img310.getWidth());
            } catch (NumberFormatException e) {
                imgWidth = 0;
            }

            int imgHeight = 0;
            try {
                imgHeight = Integer.parseInt(img310.getHeight());
            } catch (NumberFormatException e) {
                imgHeight = 0;
            }
            //没有宽高信息
            if (imgWidth == 0 || imgHeight == 0) {
                // Without usable dimensions the image is loaded first and the view is sized from
                // its intrinsic size. On failure the view collapses to height 0 and 0 is cached,
                // so later binds at this position collapse at once.
                Glide.with(mContext).load(img).bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(4), GlidePartRoundTransform.CornerType.TOP)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // Example: a 750 by 1000 image with itemWidth 517 gives 1000 * 517 / 750 =
                        // 689, since integer division drops the .33.
                        int viewHeight = (height * itemWidth) / width;
                        ViewGroup.LayoutParams layoutParams = mViewHolder.mCommonImg.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = viewHeight;
                        mViewHolder.mCommonImg.setLayoutParams(layoutParams);
                        imgHeights.put(position, viewHeight);
                        mViewHolder.mCommonImg.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        ViewGroup.LayoutParams layoutParams = mViewHolder.mCommonImg.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = 0;
                        mViewHolder.mCommonImg.setLayoutParams(layoutParams);
                        imgHeights.put(position, 0);
                    }
                });
            } else {
                // With known dimensions the view is sized before loading, so the card height is
                // fixed before the image arrives. The formula matches the one above: 750 by 1000
                // at width 517 gives 689.
                int height = (imgHeight * itemWidth) / imgWidth;
                ViewGroup.LayoutParams layoutParams = mViewHolder.mCommonImg.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = height;
                mViewHolder.mCommonImg.setLayoutParams(layoutParams);
                imgHeights.put(position, height);
                Glide.with(mContext).load(img).bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(4), GlidePartRoundTransform.CornerType.TOP)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mViewHolder.mCommonImg);
            }

        }

    }

    /**
     * 设置选中的doctor下标
     *
     * @param pos
     */
    private void setDoctorSelectPos(TaoListDoctorsEnum doctorsEnum, int pos) {
        // Updates every DOCTOR_LIST row whose tag matches, so all BOTTOM rows share one selection.
        // Exactly the group at pos is marked. A pos outside the list marks none, and
        // getDoctorSelectPos then falls back to 0.
        for (int i = 0; i < mTaoDatas.size(); i++) {
            TaoListData taoListData = mTaoDatas.get(i);
            if (taoListData.getType() == TaoListType.DOCTOR_LIST) {
                TaoListDoctors doctors = taoListData.getDoctors();

                // Assumes each DOCTOR_LIST row has doctors and a compared object, as
                // setSearctTaoListData attaches both.
                TaoListDoctorsCompared compared = doctors.getCompared();
                if (compared.getDoctorsEnum() == doctorsEnum) {
                    List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                    for (int j = 0; j < doctorsList.size(); j++) {
                        TaoListDoctorsComparedData listDoctorsComparedData = doctorsList.get(j);
                        if (j == pos) {
                            listDoctorsComparedData.setSelected(true);
                        } else {
                            listDoctorsComparedData.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole row list from a new result and redraws every row.
     */
    public void refreshData(SearchResultTaoData2 searchResultTaoData2) {
        mTaoDatas = setSearctTaoListData(searchResultTaoData2);
        notifyDataSetChanged();
    }


    /**
     * Appends only plain main-list and recommended rows; subsidy blocks, doctor comparisons and
     * the tip row are built only by setSearctTaoListData. Example: with 20 rows, 10 new list items
     * and 4 recommended ones, rows 20 to 33 are added and RecyclerView is told 14 items were
     * inserted at 20.
     */
    public void addData(List<SearchTao> listData, List<SearchTao> recomendList) {
        int startPosition = mTaoDatas.size();
        setTaoSearchData(listData, TaoListDataEnum.LIST, mTaoDatas);
        setTaoSearchData(recomendList, TaoListDataEnum.RECOMMENDED, mTaoDatas);
        notifyItemRangeInserted(startPosition, mTaoDatas.size() - startPosition);
    }

    /**
     * Collects, in row order, the HomeTaoData of rows whose TaoListData type is DATA into a new
     * list. Its indices do not match adapter positions once other row types are present.
     */
    public List<HomeTaoData> getSearchData() {
        List<HomeTaoData> listData = new ArrayList<>();
        for (TaoListData taoListData : mTaoDatas) {
            if (taoListData.getType() == TaoListType.DATA) {
                listData.add(taoListData.getTaoList().getSearchTao().getTao());
            }
        }
        return listData;
    }

    /**
     * Returns the live row list, not a copy. Changes made through it are not announced to
     * RecyclerView.
     */
    public List<TaoListData> getTaoDatas() {
        return mTaoDatas;
    }

    /**
     * Gathers the doctor data of every DOCTOR_LIST row into a new list, in row order.
     */
    public List<TaoListDoctors> getComparChatData() {
        List<TaoListDoctors> list = new ArrayList<>();
        for (TaoListData taoListData : mTaoDatas) {
            if (taoListData.getType() == TaoListType.DOCTOR_LIST) {
                TaoListDoctors doctors = taoListData.getDoctors();
                list.add(doctors);
            }
        }
        return list;
    }

    /**
     * One SearchTao is returned per row, in adapter order, so the list index matches the row
     * index. A row without goods (divider) gives null.
     */
    public List<SearchTao> getActiveData() {
        List<SearchTao> list = new ArrayList<>();
        for (TaoListData taoListData : mTaoDatas) {
            list.add(taoListData.getTaoList() != null ? taoListData.getTaoList().getSearchTao() : null);
        }
        return list;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDoctorChatlickListener(OnDoctorChatlickListener onDoctorChatlickListener) {
        this.onDoctorChatlickListener = onDoctorChatlickListener;
    }

    /**
     * Receives a goods-card click with the row's TaoListDataType and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(TaoListDataType taolistData, int position);
    }

    /**
     * onChangeClick receives the compared block and the newly selected group index after the rows
     * are updated. onDoctorChatClick receives a doctor's event parameters after that doctor's web
     * page has been started.
     */
    public interface OnDoctorChatlickListener {
        void onChangeClick(TaoListDoctorsCompared compared, int position);

        void onDoctorChatClick(HashMap<String, String> doctorParams);
    }

    /**
     * Holds one doctor comparison card with two doctor slots and a change button. All three click
     * handlers look the row up again from the layout position when clicked, so they act on the
     * current data rather than on what was bound.
     */
    public class DoctorViewHolder extends RecyclerView.ViewHolder {
        private TextView mDoctorContent;
        private LinearLayout mDoctorChangeClick;

        //专家1
        private LinearLayout mDoctorClick1;
        private ImageView mDoctorImg1;
        private TextView mDoctorName1;
        private TextView mDoctorTitle1;
        private TextView mDoctorTag1;
        private TextView mDoctorHosName1;
        private TextView mDoctorScore1;
        private TextView mDoctorBooking1;
        private RelativeLayout mDoctorAsk1;

        //专家2
        private LinearLayout mDoctorClick2;
        private ImageView mDoctorImg2;
        private TextView mDoctorName2;
        private TextView mDoctorTitle2;
        private TextView mDoctorTag2;
        private TextView mDoctorHosName2;
        private TextView mDoctorScore2;
        private TextView mDoctorBooking2;
        private RelativeLayout mDoctorAsk2;

        public DoctorViewHolder(@NonNull View itemView) {
            super(itemView);
            mDoctorContent = itemView.findViewById(R.id.staggered_doctor_content);
            mDoctorChangeClick = itemView.findViewById(R.id.staggered_doctor_change_click);

            mDoctorClick1 = itemView.findViewById(R.id.staggered_doctor_click1);
            mDoctorImg1 = itemView.findViewById(R.id.staggered_doctor_img1);
            mDoctorName1 = itemView.findViewById(R.id.staggered_doctor_name1);
            mDoctorTitle1 = itemView.findViewById(R.id.staggered_doctor_title1);
            mDoctorTag1 = itemView.findViewById(R.id.staggered_doctor_tag1);
            mDoctorHosName1 = itemView.findViewById(R.id.staggered_doctor_hosname1);
            mDoctorScore1 = itemView.findViewById(R.id.staggered_doctor_score1);
            mDoctorBooking1 = itemView.findViewById(R.id.staggered_doctor_booking1);
            mDoctorAsk1 = itemView.findViewById(R.id.staggered_doctor_ask1);

            mDoctorClick2 = itemView.findViewById(R.id.staggered_doctor_click2);
            mDoctorImg2 = itemView.findViewById(R.id.staggered_doctor_img2);
            mDoctorName2 = itemView.findViewById(R.id.staggered_doctor_name2);
            mDoctorTitle2 = itemView.findViewById(R.id.staggered_doctor_title2);
            mDoctorTag2 = itemView.findViewById(R.id.staggered_doctor_tag2);
            mDoctorHosName2 = itemView.findViewById(R.id.staggered_doctor_hosname2);
            mDoctorScore2 = itemView.findViewById(R.id.staggered_doctor_score2);
            mDoctorBooking2 = itemView.findViewById(R.id.staggered_doctor_booking2);
            mDoctorAsk2 = itemView.findViewById(R.id.staggered_doctor_ask2);

            // Slot 1 opens doctor 0 of the selected group. Nothing happens unless
            // Utils.isLoginAndBind passes and a chat listener is set.
            mDoctorClick1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isLoginAndBind(mContext)) {
                        if (onDoctorChatlickListener != null) {
                            int layoutPosition = getLayoutPosition();
                            if (isHeadView) {
                                layoutPosition -= 1;
                            }
                            TaoListData taoListData = mTaoDatas.get(layoutPosition);
                            if (taoListData.getType() == TaoListType.DOCTOR_LIST) {
                                TaoListDoctors doctors = taoListData.getDoctors();
                                if (doctors != null) {
                                    TaoListDoctorsCompared compared = doctors.getCompared();
                                    if (compared != null) {
                                        List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                                        int selectCompaPos = getDoctorSelectPos(doctorsList);
                                        TaoListDoctorsComparedData listDoctorsComparedData = doctorsList.get(selectCompaPos);
                                        SearchResultDoctorList item = listDoctorsComparedData.getList().get(0);
                                        SearchResultDoctorControlParams typeControlParams = item.getTypeControlParams();
                                        WebData webData = new WebData(item.getJumpUrl());
                                        // The web page shows its title bar when isHide is "0" and
                                        // offers refresh when isRefresh is "1"; any other value
                                        // turns each one off. typeControlParams must be non-null.
                                        webData.setShowTitle("0".equals(typeControlParams.getIsHide()));
                                        webData.setShowRefresh("1".equals(typeControlParams.getIsRefresh()));
                                        // The page is started before the listener hears about the
                                        // click.
                                        WebUtil.getInstance().startWebActivity(mContext, webData);
                                        HashMap<String, String> doctorParams = item.getEvent_params();
                                        onDoctorChatlickListener.onDoctorChatClick(doctorParams);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Follows the same flow as slot 1, but opens doctor 1 of the selected group.
            mDoctorClick2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isLoginAndBind(mContext)) {
                        if (onDoctorChatlickListener != null) {
                            int layoutPosition = getLayoutPosition();
                            if (isHeadView) {
                                layoutPosition -= 1;
                            }
                            TaoListData taoListData = mTaoDatas.get(layoutPosition);
                            if (taoListData.getType() == TaoListType.DOCTOR_LIST) {
                                TaoListDoctors doctors = taoListData.getDoctors();
                                if (doctors != null) {
                                    TaoListDoctorsCompared compared = doctors.getCompared();
                                    if (compared != null) {
                                        List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                                        int selectCompaPos = getDoctorSelectPos(doctorsList);
                                        TaoListDoctorsComparedData listDoctorsComparedData = doctorsList.get(selectCompaPos);
                                        SearchResultDoctorList item = listDoctorsComparedData.getList().get(1);
                                        SearchResultDoctorControlParams typeControlParams = item.getTypeControlParams();
                                        WebData webData = new WebData(item.getJumpUrl());
                                        webData.setShowTitle("0".equals(typeControlParams.getIsHide()));
                                        webData.setShowRefresh("1".equals(typeControlParams.getIsRefresh()));
                                        WebUtil.getInstance().startWebActivity(mContext, webData);
                                        HashMap<String, String> doctorParams = item.getEvent_params();
                                        onDoctorChatlickListener.onDoctorChatClick(doctorParams);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // Moves to the next group and wraps to group 0 with a toast after the last one: with
            // three groups and group 2 selected, 3 is out of range, so group 0 is chosen. This
            // button needs neither a login nor a listener.
            mDoctorChangeClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = getLayoutPosition();
                    if (isHeadView) {
                        layoutPosition -= 1;
                    }
                    TaoListData taoListData = mTaoDatas.get(layoutPosition);
                    if (taoListData.getType() == TaoListType.DOCTOR_LIST) {
                        TaoListDoctors doctors = taoListData.getDoctors();
                        if (doctors == null) {
                            mFunctionManager.showShort("没有更多医生");
                            return;
                        }
                        TaoListDoctorsCompared compared = doctors.getCompared();
                        if (compared == null) {
                            mFunctionManager.showShort("没有更多医生");
                            return;
                        }


                        List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                        int selectCompaPos = getDoctorSelectPos(doctorsList) + 1;
                        if (selectCompaPos >= doctorsList.size()) {
                            selectCompaPos = 0;
                            mFunctionManager.showShort("没有更多医生");
                        }
                        // The selection is applied by tag to every matching row, so
                        // notifyDataSetChanged rebinds all rows rather than only this one.
                        setDoctorSelectPos(compared.getDoctorsEnum(), selectCompaPos);
                        notifyDataSetChanged();
                        if (onDoctorChatlickListener != null) {
                            onDoctorChatlickListener.onChangeClick(compared, selectCompaPos);
                        }
                    }
                }
            });
        }
    }

    public class TaoViewHolder extends RecyclerView.ViewHolder {

        //医院tag样式
        private LinearLayout mCommonContainer;
        private LinearLayout taoStaggerContanier;
        private TextView taoTagTitle;
        private TextView taoStaggeredLevle;

        private TextView taoCoupons;
        private TextView taoNearLook;
        private ImageView mCommonBorder;
        private ImageView mCommonImg;
        private ImageView mCommonPromottonImgRight;
        //标题
        private TextView mCommonTxt;
        private TextView mCommonPrice;
        private ImageView mCommonPromottonImgLeftTop;
        //docName
        private TextView mCommonDocname;
        private TextView mCommonDistance;

        public TaoViewHolder(@NonNull View itemView) {
            super(itemView);
            mCommonContainer = itemView.findViewById(R.id.staggered_common_container);
            taoStaggerContanier = itemView.findViewById(R.id.tao_staggered_tagcontianer);
            taoTagTitle = itemView.findViewById(R.id.tao_staggered_tagtitle);
            taoCoupons = itemView.findViewById(R.id.item_coupons);
            taoNearLook = itemView.findViewById(R.id.item_nearlook);

            mCommonImg = itemView.findViewById(R.id.staggered_common_img);

            mCommonBorder = itemView.findViewById(R.id.tao_staggered_list_border);
            mCommonPromottonImgRight = itemView.findViewById(R.id.staggered_promotton_img_right);
            mCommonTxt = itemView.findViewById(R.id.staggered_common_title);
            mCommonPrice = itemView.findViewById(R.id.staggered_common_price);
            mCommonPromottonImgLeftTop = itemView.findViewById(R.id.staggered_promotton_img_lefttop);
            mCommonDocname = itemView.findViewById(R.id.staggered_common_docname);
            mCommonDistance = itemView.findViewById(R.id.staggered_common_distance);
            taoStaggeredLevle = itemView.findViewById(R.id.tao_staggered_levle);

            // getLayoutPosition returns -1 while the holder has no laid-out position, and the
            // check drops clicks then. Rows without a TaoListDataType are not reported.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = getLayoutPosition();
                    if (onItemClickListener != null && layoutPosition >= 0) {
                        TaoListDataType taolistData = mTaoDatas.get(layoutPosition).getTaoList();
                        if (taolistData != null) {
                            onItemClickListener.onItemClick(taolistData, layoutPosition);
                        }

                    }
                }
            });
        }
    }

    /**
     * Header plus a list of up to three items, shared by flash-sale and leader-board cards. At
     * bind time mActiveContainer receives either a countdown or a subtitle.
     */
    public class ActiveViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mActiveImg;
        private final LinearLayout mActiveContainer;
        private final RecyclerView mActiveList;
        private final TextView mActiveTitle;
        private final RelativeLayout mActiveBackground;

        public ActiveViewHolder(@NonNull View itemView) {
            super(itemView);
            mActiveBackground = itemView.findViewById(R.id.active_background);
            mActiveTitle = itemView.findViewById(R.id.active_title);
            mActiveImg = itemView.findViewById(R.id.acitve_img);
            mActiveContainer = itemView.findViewById(R.id.active_container);
            mActiveList = itemView.findViewById(R.id.active_list);
        }

    }

    /**
     * Like ActiveViewHolder, with the added acitve_bg image view that receives the custom
     * background through Glide.
     */
    public class ActiveViewHolder2 extends RecyclerView.ViewHolder {
        private final ImageView mActiveImg;
        private final ImageView acitve_bg;
        private final LinearLayout mActiveContainer;
        private final RecyclerView mActiveList;
        private final TextView mActiveTitle;
        private final RelativeLayout mActiveBackground;

        public ActiveViewHolder2(@NonNull View itemView) {
            super(itemView);
            mActiveBackground = itemView.findViewById(R.id.active_background);
            acitve_bg = itemView.findViewById(R.id.acitve_bg);
            mActiveTitle = itemView.findViewById(R.id.active_title);
            mActiveImg = itemView.findViewById(R.id.acitve_img);
            mActiveContainer = itemView.findViewById(R.id.active_container);
            mActiveList = itemView.findViewById(R.id.active_list);
        }

    }

    /**
     * Has no views to look up, since setNotMoreView binds nothing.
     */
    public class NotMoreViewHolder extends RecyclerView.ViewHolder {

        public NotMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mMainImg;
        private final ImageView mSubImg;
        private final TextView mTitle;
        private final TextView mSubTitle;

        public PromotionViewHolder(@NonNull View itemView) {
            super(itemView);
            mMainImg = itemView.findViewById(R.id.promotion_img);
            mSubImg = itemView.findViewById(R.id.promotion_subimg);
            mTitle = itemView.findViewById(R.id.promotion_title);
            mSubTitle = itemView.findViewById(R.id.promotion_subtitle);

            // The click reports and opens the big promotion's jump URL directly. It acts only when
            // an OnItemClickListener is set, though that listener is not called.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = getLayoutPosition();
                    if (onItemClickListener != null && layoutPosition >= 0) {
                        TaoListData taoListData = mTaoDatas.get(layoutPosition);
                        SearchTao searchTao = taoListData.getTaoList().getSearchTao();
                        if (searchTao != null) {
                            final SearchActivityData data = searchTao.getBig_promotion();
                            if (data != null) {
                                HashMap<String, String> event_params = data.getEvent_params();
                                event_params.put("show_style", "692_bilateral");
                                YmStatistics.getInstance().tongjiApp(event_params);
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(data.getJumpUrl());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * A clickable title area plus an inner grid that setRecommendView fills on each bind.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout mTitleClick;
        private final TextView mTitle;
        private final TextView mSubTitle;
        private final RecyclerView mRecyclerView;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleClick = itemView.findViewById(R.id.recommened_click);
            mTitle = itemView.findViewById(R.id.recommened_title_tv);
            mSubTitle = itemView.findViewById(R.id.recommened_subtitle_tv);
            mRecyclerView = itemView.findViewById(R.id.recommened_list);
        }
    }

    /**
     * rl is the clickable header that opens the section, and rv is the inner vertical list of up
     * to three products.
     */
    public class ExcellentProductsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title1;
        TextView tv_title2;
        RecyclerView rv;
        RelativeLayout rl;

        public ExcellentProductsViewHolder(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl);
            tv_title1 = itemView.findViewById(R.id.tv_title1);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
            rv = itemView.findViewById(R.id.rv);
        }
    }

    //官方补贴
    class OfficialSubsidyViewHolder extends RecyclerView.ViewHolder {
        /**
         * iv and iv_lefttop are Fresco drawees, so setOfficialSubsidy gives them controllers
         * rather than Glide loads.
         */
        private SimpleDraweeView iv;
        private TextView tv_title;
        private TextView tv_hos;
        private LinearLayout staggered_common_container;
        private RelativeLayout staggered_allowance_container;
        private TextView tv_unit;
        private TextView tv_price;
        private TextView tv_desc;
        private SimpleDraweeView iv_lefttop;

        public OfficialSubsidyViewHolder(@NonNull View itemView) {
            super(itemView);
            staggered_common_container = itemView.findViewById(R.id.staggered_common_container);
            iv = itemView.findViewById(R.id.iv);
            iv_lefttop = itemView.findViewById(R.id.iv_lefttop);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_hos = itemView.findViewById(R.id.tv_hos);
            staggered_allowance_container = itemView.findViewById(R.id.staggered_allowance_container);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
