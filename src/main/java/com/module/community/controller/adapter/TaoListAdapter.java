/*
 * Turns goods lists plus optional extras into one RecyclerView of mixed rows. Constructors store
 * the extras (subsidy goods, doctor comparisons, a category strip, channel doctors and hospitals,
 * a cash-back banner) in fields, then setListData flattens everything into mTaoDatas, one
 * TaoListData per row tagged with a TaoListType. getItemViewType maps that tag to a view-type id,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder hands each holder class to
 * its own set method. Inserted rows go through a position map applied in ascending order. Paging
 * appends in place, clicks reach the host through four listener interfaces, and doctor-comparison
 * choice lives in the row data.
 */
package com.module.community.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.module.base.view.FunctionManager;
import com.module.commonview.view.ScrollGridLayoutManager;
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
import com.module.community.web.WebViewUrlLoading;
import com.module.doctor.view.StaScoreBar;
import com.module.home.controller.adapter.ProjectDetailsDoctorAdapter;
import com.module.home.controller.adapter.ProjectDetailsHospitalAdapter;
import com.module.home.controller.adapter.SearhLikeRecyclerAdapter;
import com.module.home.model.bean.ComparedBean;
import com.module.home.model.bean.CustomizeImgRecomment;
import com.module.home.model.bean.DcotorComparData;
import com.module.home.model.bean.DoctorScore;
import com.module.home.model.bean.LimitTimeCashBack;
import com.module.home.model.bean.ManualChannelHospitalBean;
import com.module.home.model.bean.ManualChannlDoctorBean;
import com.module.home.model.bean.RecommendDoctors;
import com.module.home.model.bean.RecommendHospital;
import com.module.home.model.bean.RecommentTaoList;
import com.module.home.model.bean.SearchActivityData;
import com.module.home.model.bean.SearchResultDoctor;
import com.module.home.model.bean.SearchResultDoctorControlParams;
import com.module.home.model.bean.SearchResultDoctorList;
import com.module.home.model.bean.SearchResultLike;
import com.module.home.model.bean.SearchResultTaoData;
import com.module.home.model.bean.SearchResultTaoData2;
import com.module.home.model.bean.SearchResultsTaoTag;
import com.module.home.model.bean.SearchTao;
import com.module.home.model.bean.SearchTaolistData;
import com.module.home.model.bean.SpecialRecommendData;
import com.module.home.model.bean.Tao;
import com.module.home.view.RadarMapView;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.HomeTaoData;
import com.module.taodetail.model.bean.Promotion;
import com.module.taodetail.model.bean.Promotion2;
import com.module.taodetail.model.bean.PromotionNoticeTextData;
import com.module.taodetail.model.bean.SkuLabelLevel;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.FlowLayout;
import com.oblanex.view.ItemTimerTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.xutils.common.util.DensityUtil;

/**
 * Uses the plain RecyclerView.ViewHolder as its holder type so that each row kind can have its own
 * inner holder class; binding then picks the set method by checking the holder's class rather than
 * the view-type id.
 */
public class TaoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder. They must
     * stay distinct, because RecyclerView pools and reuses holders by this number; two kinds
     * sharing an id would receive each other's holders.
     */
    private final int DATA_VIEW = 1;
    private final int DOCTOR_VIEW = 2;
    private final int LIKE_VIEW = 3;
    private final int NOT_MORE_VIEW = 4;
    private final int FLASH_SALE_VIEW = 5;
    private final int LEADER_BOARD_VIEW = 6;
    private final int BIG_PROMOTION_VIEW = 7;
    private final int RECOMMEND = 8;
    private final int RECOMMEND_CATEGORY = 9;
    private final int HIGH_PRICE_OF_EXCELLENT_PRODUCTS = 10;
    private final int CUSTOMIZEIMGRECOMMENT = 11;
    private final int RECOMMENDDOCTORS = 12;
    private final int RECOMMENDHOSPITALS = 13;
    private final int OFFICIAL_SUBSIDY = 14;
    private final int LIMITTIMECASHBACK = 15;
    /**
     * Set only by the cash-back constructor. When non-null, setTaoListData puts one
     * LIMITTIMECASHBACK row at index 0, and both setLimitTimeTopView and the banner holder's click
     * read this field directly rather than the row.
     */
    private  LimitTimeCashBack limitTimeCashBack;
    private String TAG = "TaoListAdapter";
    /**
     * Flattened rows behind every adapter position. It is null when neither data source was given,
     * and getItemCount then reports 0. getTaoDatas hands out this same list, and the addData
     * methods append to it in place.
     */
    private List<TaoListData> mTaoDatas;
    private OnLikeClickListener onLikeClickListener;
    private Activity mContext;
    private OnItemClickListener onItemClickListener;
    private FunctionManager mFunctionManager;
    /**
     * When true, setDataView shows the decoded HTML highlight title; when false it shows the plain
     * title and subtitle.
     */
    private boolean mIsHeightLigh = false;
    private LayoutInflater mLayoutInflater;
    private OnDoctorChatlickListener onDoctorChatlickListener;
    /**
     * Only the constructor given a non-null recommendation list stores this, through the
     * four-argument initData. setTaoListData turns it into one RECOMMEND_CATEGORY row, and
     * setRecomentCategory binds from this field, not from the row.
     */
    private RecommentTaoList mRecommentTaoList;//热门推荐
    private OnCommendListener onCommendListener;
    /**
     * Index at which the first subsidy card is inserted, with the next cards following one after
     * another. It stays 0 when a constructor does not set it, which puts the cards at the top.
     * ArrayList.add needs it to be at most the number of rows already built at that moment.
     */
    private int subsidy_sku_index;
    /**
     * Subsidy goods for the SearchResultTaoData path; each entry becomes its own OFFICIAL_SUBSIDY
     * row. The SearchResultTaoData2 path reads its subsidy list from that object instead.
     */
    private ArrayList<Tao> officialSubsidySkuList;
    /**
     * Channel doctor and hospital data, set only by the eight-argument constructor. setTaoListData
     * adds a row for each only when its list has entries, and the binders and title clicks read
     * these fields directly.
     */
    private ManualChannlDoctorBean manualChannlDoctorBean;
    private ManualChannelHospitalBean manualChannelHospitalBean;

    /**
     * Delegates to the four-argument constructor with no comparison and no subsidy list. Since the
     * wrapper it builds carries no parts, tips or recommendations, the list holds only the given
     * goods rows.
     */
    public TaoListAdapter(Activity context, List<HomeTaoData> beans) {
        this(context, beans, null, null);
    }

    public TaoListAdapter(Activity context, List<HomeTaoData> beans, SearchResultDoctor searchResultDoctor, RecommentTaoList recommentTaoList, ManualChannlDoctorBean manualChannlDoctorBean, ManualChannelHospitalBean manualChannelHospitalBean, ArrayList<Tao> officialSubsidySkuList, int subsidy_sku_index) {
        // The index is taken only together with a non-null subsidy list, so a null list also
        // leaves the index at 0.
        if(officialSubsidySkuList!=null){
            this.officialSubsidySkuList = officialSubsidySkuList;
            this.subsidy_sku_index = subsidy_sku_index;
        }
        this.manualChannlDoctorBean = manualChannlDoctorBean;
        this.manualChannelHospitalBean = manualChannelHospitalBean;
        // Wraps the raw list so the shared builder setTaoListData can read goods, comparison and
        // the (here absent) like, tips and recommendation parts from one object.
        SearchResultTaoData data = new SearchResultTaoData();
        data.setList(beans);
        data.setComparedConsultative(searchResultDoctor);
        // The fields above must be assigned before either initData call, because setTaoListData
        // reads them while it builds the rows. Only the four-argument overload also stores the
        // recommendation list before building.
        if (recommentTaoList != null) {
            initData(context, data, null, recommentTaoList);
        } else {
            initData(context, data, null);
        }
    }


    /**
     * Does the same setup as initData by hand, but stores the cash-back entry first, since
     * setTaoListData reads it to add the banner row at index 0. Nothing else is inserted, because
     * the wrapper carries only the goods list.
     */
    public TaoListAdapter(Activity context, List<HomeTaoData> beans, LimitTimeCashBack limitTimeCashBack) {
        mContext = context;
        this.limitTimeCashBack = limitTimeCashBack;
        mFunctionManager = new FunctionManager(mContext);
        mLayoutInflater = LayoutInflater.from(mContext);
        SearchResultTaoData data = new SearchResultTaoData();
        data.setList(beans);
        mTaoDatas = setListData(data, null);
    }


    /**
     * Like the eight-argument constructor without the recommendation strip and channel doctors or
     * hospitals. The subsidy index is set only together with a non-null list.
     */
    public TaoListAdapter(Activity context, List<HomeTaoData> beans, SearchResultDoctor searchResultDoctor, ArrayList<Tao> officialSubsidySkuList, int subsidy_sku_index) {
        if(officialSubsidySkuList!=null){
            this.officialSubsidySkuList = officialSubsidySkuList;
            this.subsidy_sku_index = subsidy_sku_index;
        }
        SearchResultTaoData data = new SearchResultTaoData();
        data.setList(beans);
        data.setComparedConsultative(searchResultDoctor);
        initData(context, data, null);
    }

    /**
     * Takes a subsidy list but no index, so subsidy_sku_index stays 0 and every subsidy card is
     * inserted from the top of the list.
     */
    public TaoListAdapter(Activity context, List<HomeTaoData> beans, SearchResultDoctor searchResultDoctor, ArrayList<Tao> officialSubsidySkuList) {
        if(officialSubsidySkuList!=null) {
            this.officialSubsidySkuList = officialSubsidySkuList;
        }
        SearchResultTaoData data = new SearchResultTaoData();
        data.setList(beans);
        data.setComparedConsultative(searchResultDoctor);
        initData(context, data, null);
    }

    /**
     * Builds goods rows only, with no comparison. The highlight flag must be set before initData
     * builds and before any bind reads it.
     */
    public TaoListAdapter(Activity context, List<HomeTaoData> beans, boolean isHeightLigh) {
        mIsHeightLigh = isHeightLigh;
        SearchResultTaoData data = new SearchResultTaoData();
        data.setList(beans);
        data.setComparedConsultative(null);
        initData(context, data, null);
    }

    /**
     * Uses the search-result path, setSearctTaoListData, whose rows get their types from each
     * SearchTao. The subsidy index comes from the same payload and is stored before initData,
     * because the builder reads it.
     */
    public TaoListAdapter(Activity context, SearchResultTaoData2 data2, boolean isHeightLigh) {
        mIsHeightLigh = isHeightLigh;
        subsidy_sku_index = data2.getSubsidy_sku_index();
        initData(context, null, data2);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the row's TaoListType and returns the matching id. For example, a FLASH_SALE row
        // gives 5, which onCreateViewHolder maps to a TopViewHolder.
        TaoListType taoListType = mTaoDatas.get(position).getType();

        if (taoListType != null) {
            switch (taoListType) {
                case DATA:
                    return DATA_VIEW;
                case LEADER_BOARD:
                    return LEADER_BOARD_VIEW;
                case FLASH_SALE:
                    return FLASH_SALE_VIEW;
                case LIKE:
                    return LIKE_VIEW;
                case DOCTOR_LIST:
                    return DOCTOR_VIEW;
                case NOT_MORE:
                    return NOT_MORE_VIEW;
                case BIG_PROMOTION:
                    return BIG_PROMOTION_VIEW;
                case RECOMMEND:
                    return RECOMMEND;
                case RECOMMEND_CATEGORY:
                    return RECOMMEND_CATEGORY;
                case HIGH_PRICE_OF_EXCELLENT_PRODUCTS:
                    return HIGH_PRICE_OF_EXCELLENT_PRODUCTS;
                case CUSTOMIZEIMGRECOMMENT:
                    return CUSTOMIZEIMGRECOMMENT;
                case RECOMMENDDOCTORS:
                    return RECOMMENDDOCTORS;
                case RECOMMENDHOSPITALS:
                    return RECOMMENDHOSPITALS;
                case OFFICIAL_SUBSIDY:
                    return OFFICIAL_SUBSIDY;
                case LIMITTIMECASHBACK:
                    return LIMITTIMECASHBACK;
            }
        }
        // A null type, or any enum constant not listed above, falls back to the plain goods row.
        return DATA_VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each id inflates its own layout, except that flash sale, leader board, big promotion and
        // recommend share one top-strip layout and holder; setTopView tells them apart by the
        // SearchTao's own type.
        switch (viewType) {
            case DATA_VIEW:
                return new TaoViewHolder(mLayoutInflater.inflate(R.layout.item_tao_list_view, parent, false));
            case DOCTOR_VIEW:
                return new DoctorViewHolder(mLayoutInflater.inflate(R.layout.item_search_tao_doctor_view, parent, false));
            case LIKE_VIEW:
                return new LikeViewHolder(mLayoutInflater.inflate(R.layout.item_search_tao_like_view, parent, false));
            case NOT_MORE_VIEW:
                return new NotMoreViewHolder(mLayoutInflater.inflate(R.layout.list_searh_not_more_view, parent, false));
            case FLASH_SALE_VIEW:
            case LEADER_BOARD_VIEW:
            case BIG_PROMOTION_VIEW:
            case RECOMMEND:
                return new TopViewHolder(mLayoutInflater.inflate(R.layout.item_search_top_view, parent, false));
            case RECOMMEND_CATEGORY:
                return new RecomentCategoryViewHolder(mLayoutInflater.inflate(R.layout.item_recoment_category, parent, false));
            case HIGH_PRICE_OF_EXCELLENT_PRODUCTS:
                return new ExcellentProductsViewHolder(mLayoutInflater.inflate(R.layout.item_high_price_of_excellent_products, parent, false));
            case CUSTOMIZEIMGRECOMMENT:
                return new CustomizeImageCommentViewHolder(mLayoutInflater.inflate(R.layout.item_high_price_of_excellent_products2, parent, false));
            case RECOMMENDDOCTORS:
                return new DoctorsViewHolder(mLayoutInflater.inflate(R.layout.item_project_top_doctor, parent, false));
            case RECOMMENDHOSPITALS:
                return new HospitalViewHolder(mLayoutInflater.inflate(R.layout.item_project_top_hospital, parent, false));
            case OFFICIAL_SUBSIDY:
                return new OfficialSubsidyViewHolder(mLayoutInflater.inflate(R.layout.item_subsidy_tao_list, parent, false));
            case LIMITTIMECASHBACK:
                return new HomeLimitcasbanViewHolder(mLayoutInflater.inflate(R.layout.item_home_limit_top, parent, false));
        }
        // An unknown id falls back to a goods row, matching the fallback in getItemViewType.
        return new TaoViewHolder(mLayoutInflater.inflate(R.layout.item_tao_list_view, parent, false));
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The order of the checks does not matter, because the holder classes are unrelated and
        // each binds through exactly one branch. A NotMoreViewHolder reaches setNotMoreView, which
        // binds nothing.
        if (holder instanceof TaoViewHolder) {
            TaoViewHolder taoViewHolder = (TaoViewHolder) holder;
            setDataView(taoViewHolder, position);
        } else if (holder instanceof OfficialSubsidyViewHolder) {
            OfficialSubsidyViewHolder officialSubsidyViewHolder = (OfficialSubsidyViewHolder) holder;
            setOfficialSubsidy(officialSubsidyViewHolder, position);
        } else if (holder instanceof LikeViewHolder) {
            LikeViewHolder likeViewHolder = (LikeViewHolder) holder;
            setLikeView(likeViewHolder, position);
        } else if (holder instanceof DoctorViewHolder) {
            DoctorViewHolder doctorViewHolder = (DoctorViewHolder) holder;
            setDoctorView(doctorViewHolder, position);
        } else if (holder instanceof NotMoreViewHolder) {
            NotMoreViewHolder notMoreViewHolder = (NotMoreViewHolder) holder;
            setNotMoreView(notMoreViewHolder, position);
        } else if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            setTopView(topViewHolder, position);
        } else if (holder instanceof RecomentCategoryViewHolder) {
            RecomentCategoryViewHolder viewHolder = (RecomentCategoryViewHolder) holder;
            setRecomentCategory(viewHolder, position);
        } else if (holder instanceof ExcellentProductsViewHolder) {
            ExcellentProductsViewHolder excellentProductsViewHolder = (ExcellentProductsViewHolder) holder;
            setExcellentProducts(excellentProductsViewHolder, position);
        } else if (holder instanceof CustomizeImageCommentViewHolder) {
            CustomizeImageCommentViewHolder customizeImageCommentViewHolder = (CustomizeImageCommentViewHolder) holder;
            setCustomizeImageComment(customizeImageCommentViewHolder, position);
        } else if (holder instanceof DoctorsViewHolder) {
            DoctorsViewHolder dholder = (DoctorsViewHolder) holder;
            setDoctorsView(dholder, position);
        } else if (holder instanceof HospitalViewHolder) {
            HospitalViewHolder hospitalViewHolder = (HospitalViewHolder) holder;
            setHospitalView(hospitalViewHolder, position);
        } else if (holder instanceof HomeLimitcasbanViewHolder) {
            HomeLimitcasbanViewHolder viewHolder = (HomeLimitcasbanViewHolder) holder;
            setLimitTimeTopView(viewHolder, position);
        }
    }

    /**
     * Binds a custom-image strip: a title, a subtitle, a background and an icon (each falling back
     * to a bundled drawable or empty text), a header click, and a horizontal list of items.
     * Everything is read from the row's SearchTao, and nothing is bound when it has no
     * customize_img_recommend.
     */
    private void setCustomizeImageComment(CustomizeImageCommentViewHolder holder, int position) {
        if(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend()!=null) {

            if(!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getTitle())) {
                holder.item_search_tio_title.setText(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getTitle());
            }else{
                // Text is cleared explicitly so that a recycled row does not keep the previous
                // row's title.
                holder.item_search_tio_title.setText("");
            }

            if(!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getSubtitle())) {
                holder.tv_title2.setText(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getSubtitle());
            }else{
                holder.tv_title2.setText("");
            }

            if(!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getBackground_img())) {
                Glide.with(mContext).load(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getBackground_img()).into(holder.iv_bg);
            }else{
                // With no background URL, a bundled drawable is loaded so that the image from a
                // recycled row is replaced.
                Glide.with(mContext).load(R.drawable.excellent_products_bg).into(holder.iv_bg);
            }

            if(!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getIcon())) {
                Glide.with(mContext).load(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getIcon()).into(holder.iv_icon);
            }else{
                Glide.with(mContext).load(R.drawable.excellent_products_icon).into(holder.iv_icon);
            }

            // The click reads the row again through the bind-time position, and it does nothing
            // when the jump URL is empty. Before reporting statistics it adds show_style to the
            // event map obtained from the bean.
            holder.item_search_top_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getJumpUrl())) {
                        HashMap<String, String> event_params = mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getEvent_params();
                        event_params.put("show_style", "692_oneside");
                        YmStatistics.getInstance().tongjiApp(event_params);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getJumpUrl());
                    }
                }
            });
            if(mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getTaoList()!=null&&mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getTaoList().size()>0){
                List<CustomizeImgRecomment.TaoListBean> taoList = mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getTaoList();
                // Lists of up to 13 entries get drawable i set on entry i; the array has 13
                // drawables, so the limit of size below 14 keeps every index in range. Longer
                // lists get none.
                if(taoList.size()<14){
                    int[] imgResIds = {R.drawable.item_one, R.drawable.item_two, R.drawable.item_three, R.drawable.item_four,R.drawable.item_five, R.drawable.item_six, R.drawable.item_seven, R.drawable.item_eight,R.drawable.item_nine, R.drawable.item_ten, R.drawable.item_eleven, R.drawable.item_twelve,R.drawable.item_thideteen};
                    for (int i = 0; i < taoList.size(); i++) {
                        taoList.get(i).setImg_resouce(imgResIds[i]);
                    }
                }
                // A new layout manager and adapter are attached on every bind, so a recycled
                // holder always shows the current row's items.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                ItemAdapter2 itemAdapter = new ItemAdapter2(R.layout.item_search_top_item, taoList);
                holder.item_search_top_list.setLayoutManager(layoutManager);
                holder.item_search_top_list.setAdapter(itemAdapter);

                List<CustomizeImgRecomment.TaoListBean> data = mTaoDatas.get(position).getTaoList().getSearchTao().getCustomize_img_recommend().getTaoList();
                itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position2) {
                        // A click on an item with no app URL does nothing. Otherwise event_pos is
                        // the 1-based place, so the first item reports "1", and the URL is opened
                        // through WebUrlTypeUtil.
                        if (!TextUtils.isEmpty(data.get(position2).getApp_url())) {
                            HashMap<String, String> event_params = taoList.get(position2).getEvent_params();
                            event_params.put("show_style", "692_oneside");
                            event_params.put("event_pos", (position2 + 1) + "");
                            YmStatistics.getInstance().tongjiApp(event_params);
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(data.get(position2).getApp_url());
                        }
                    }
                });
            }

        }
    }

    /**
     * Binds the special-recommend strip in the same way as setCustomizeImageComment, but with no
     * background or icon image and no drawables set on the items. Nothing is bound when the row
     * has no special_recommend.
     */
    private void setExcellentProducts(ExcellentProductsViewHolder holder, int position) {
        if(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend() !=null)
        {
            if(!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getTitle())) {
                holder.item_search_tio_title.setText(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getTitle());
            }else{
                holder.item_search_tio_title.setText("");
            }

            if(!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getSubtitle())) {
                holder.tv_title2.setText(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getSubtitle());
            }else{
                holder.tv_title2.setText("");
            }

            holder.item_search_top_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getJumpUrl())) {
                        HashMap<String, String> event_params = mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getEvent_params();
                        event_params.put("show_style", "692_oneside");
                        YmStatistics.getInstance().tongjiApp(event_params);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getJumpUrl());
                    }
                }
            });

            // The inner list and its click handler are attached only when the strip has items.
            // With none, a recycled holder keeps whatever adapter it had before.
            if(mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getTaoList()!=null&&mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getTaoList().size()>0){
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                ExcellentProductsAdapter itemAdapter = new ExcellentProductsAdapter(R.layout.item_excellent_products, mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getTaoList());
                holder.item_search_top_list.setLayoutManager(layoutManager);
                holder.item_search_top_list.setAdapter(itemAdapter);
                List<SpecialRecommendData.TaoListBean> taoList = mTaoDatas.get(position).getTaoList().getSearchTao().getSpecial_recommend().getTaoList();
                itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position2) {
                        if (!TextUtils.isEmpty(taoList.get(position2).getApp_url())) {
                            HashMap<String, String> event_params = taoList.get(position2).getEvent_params();
                            event_params.put("show_style", "692_oneside");
                            event_params.put("event_pos", (position2 + 1) + "");
                            YmStatistics.getInstance().tongjiApp(event_params);

                            WebUrlTypeUtil.getInstance(mContext).urlToApp(taoList.get(position2).getApp_url());
                        }
                    }
                });
            }


        }
    }


    /**
     * Binds from the mRecommentTaoList field and not from the row, so every RECOMMEND_CATEGORY row
     * shows the same strip. Nothing happens without the field or when its list is empty.
     */
    private void setRecomentCategory(RecomentCategoryViewHolder holder, int position) {
        if(mRecommentTaoList!=null&&mRecommentTaoList.getTao_list().size()>0){
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            ItemRecommentAdapter itemAdapter = new ItemRecommentAdapter(R.layout.item_caterory_item, mRecommentTaoList.getTao_list());
            holder.item_search_top_list.setLayoutManager(layoutManager);
            holder.item_search_top_list.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(onCommendListener!=null)
                        onCommendListener.onCommendClick(position, mRecommentTaoList);

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Reports 0 rather than failing when setListData had no source and left the list null.
        if (mTaoDatas != null) {
            return mTaoDatas.size();
        }
        return 0;
    }

    /**
     * 用于更新商品item ui
     *
     * @param holder
     * @param position
     */

    @SuppressLint("SetTextI18n")
    private void setDataView(TaoViewHolder holder, int position) {
        // Binds a plain goods row. Only rows typed DATA are filled, and all fields come from one
        // HomeTaoData.
        TaoListData taoListData = mTaoDatas.get(position);
        TaoListType taoListType = taoListData.getType();
        if (taoListType == TaoListType.DATA) {
            holder.itemView.setTag(taoListType);
            TaoListDataType taoListDataType = taoListData.getTaoList();
            // Home rows carry their goods directly, while search rows carry them inside a
            // SearchTao; this accepts either, and binds nothing when neither has goods.
            HomeTaoData homeTaoData = taoListDataType.getTao();
            if (homeTaoData == null) {
                SearchTao searchTao = taoListDataType.getSearchTao();
                if (searchTao != null) {
                    homeTaoData = searchTao.getTao();
                }
            }
            if (homeTaoData != null) {
                // A shixiao value of "1" shows a bundled image in place of the goods photo. Both
                // images get 5dp rounded corners.
                if ("1".equals(homeTaoData.getShixiao())) {
                    mFunctionManager.setRoundImageSrc(holder.mImage, R.drawable.sall_null_2x, Utils.dip2px(5));
                } else {
                    mFunctionManager.setRoundImageSrc(holder.mImage, homeTaoData.getImg(), Utils.dip2px(5));
                }
                if ("1".equals(homeTaoData.getIs_have_video())) {
                    holder.mImageVideoTag.setVisibility(View.VISIBLE);
                } else {
                    holder.mImageVideoTag.setVisibility(View.GONE);
                }
                if (mIsHeightLigh) {
                    // The title is URL-encoded HTML. An empty highlight title leaves the view's
                    // current text untouched.
                    String highLightTitle = homeTaoData.getHighlight_title();
                    if (!TextUtils.isEmpty(highLightTitle)) {
                        // URLDecoder throws on a % that is not followed by two hex digits, so each
                        // such % is first turned into %25. For example "9%off" becomes "9%25off"
                        // and decodes back to "9%off", while a valid "%E5" is left for decoding.
                        String reg = "%(?![0-9a-fA-F]{2})";
                        highLightTitle = highLightTitle.replaceAll(reg, "%25");
                        String s = null;
                        try {
                            s = URLDecoder.decode(highLightTitle, "utf-8");
                            holder.mTitle.setText(Html.fromHtml(s));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Shows the title in angle brackets followed by the subtitle: title "A" and
                    // subtitle "B" give "< A>B".
                    holder.mTitle.setText("< " + homeTaoData.getTitle() + ">" + homeTaoData.getSubtitle());
                }
                String docName = homeTaoData.getDoc_name();
                holder.mDocName.setText(docName);

                // The hospital name gets a 5dp left gap only when a doctor name sits before it;
                // with no doctor name it starts flush.
                ViewGroup.MarginLayoutParams mMarginParams = (ViewGroup.MarginLayoutParams) holder.mHosName.getLayoutParams();
                if (!EmptyUtils.isEmpty(docName)) {
                    mMarginParams.leftMargin = Utils.dip2px(5);
                } else {
                    mMarginParams.leftMargin = 0;
                }
                holder.mHosName.setLayoutParams(mMarginParams);

                if (!TextUtils.isEmpty(homeTaoData.getDoc_name())) {
                    holder.mHosName.setText(homeTaoData.getHos_name());
                } else {
                    holder.mHosName.setText(homeTaoData.getHos_name());
                }

                holder.mRate.setText(homeTaoData.getRate());
                String distance = homeTaoData.getDistance();
                // The distance view is hidden when the distance is empty, so no blank space is
                // left for it.
                if (!EmptyUtils.isEmpty(distance)) {
                    holder.mAddress.setVisibility(View.VISIBLE);
                    holder.mAddress.setText(distance);
                } else {
                    holder.mAddress.setVisibility(View.GONE);
                }
                // Any coupon type other than "0", including a missing one, shows the price tag.
                if (!"0".equals(homeTaoData.getCoupon_type())) {
                    holder.mPriceTag.setVisibility(View.VISIBLE);
                } else {
                    holder.mPriceTag.setVisibility(View.GONE);
                }
                String priceNum = homeTaoData.getPrice_discount();
                holder.mPriceNum.setText(priceNum);

                // The fee scale is hidden only when a slide logo is present and the text is longer
                // than 3 characters. For example, a 4-character fee scale with a logo is hidden,
                // and a 2-character one stays visible.
                String feeScalev = homeTaoData.getFeeScale();
                if (!EmptyUtils.isEmpty(homeTaoData.getApp_slide_logo()) && feeScalev.length() > 3) {
                    holder.mPriceFeescalev.setVisibility(View.GONE);
                } else {
                    holder.mPriceFeescalev.setVisibility(View.VISIBLE);
                    holder.mPriceFeescalev.setText(feeScalev);
                }

                String thrift = homeTaoData.getThrift();

                // A saving shows only when it parses as a number above 50. "80" shows "再省80" and
                // pushes the red tag row 4dp right, while "50", an empty value or non-numeric text
                // hide it and reset the margin to 0.
                if (EmptyUtils.isEmpty(thrift) || !Utils.isNumber(thrift)) {
                    holder.mPricePlusPrice.setVisibility(View.GONE);
                    setRedFlowLayoutMargin(holder, 0);
                } else {
                    int differ = Integer.parseInt(thrift);
                    if (differ > 50) {
                        holder.mPricePlusPrice.setVisibility(View.VISIBLE);
                        holder.mPricePlusPrice.setText("再省" + differ);
                        setRedFlowLayoutMargin(holder, 4);
                    } else {
                        holder.mPricePlusPrice.setVisibility(View.GONE);
                        setRedFlowLayoutMargin(holder, 0);
                    }
                }
                // The ranking tag shows when there is a description and the level is not "0"; a
                // level of "2" reads "NO.2". With no hospital_top at all, the container's
                // visibility is left as it was.
                SkuLabelLevel hospital_top = homeTaoData.getHospital_top();
                if (hospital_top != null) {
                    String level = hospital_top.getLevel();
                    String desc = hospital_top.getDesc();
                    if (!TextUtils.isEmpty(hospital_top.getDesc()) && !"0".equals(level)) {
                        holder.hocTopTagContainer.setVisibility(View.VISIBLE);
                        holder.mTopLeval.setText("NO." + level);
                        holder.mTopTag.setText(desc);
                    } else {
                        holder.hocTopTagContainer.setVisibility(View.GONE);
                    }
                }
                // Both tag rows are hidden when their lists are empty, so a recycled row does not
                // keep old tags.
                List<Promotion> promotion = homeTaoData.getPromotion();
                if (CollectionUtils.isNotEmpty(promotion)) {
                    holder.mFlowLayout.setVisibility(View.VISIBLE);
                    setTagView(holder.mFlowLayout, promotion);
                } else {
                    holder.mFlowLayout.setVisibility(View.GONE);
                }
                List<Promotion2> promotion2 = homeTaoData.getPromotion_2();
                if (!EmptyUtils.isEmpty(promotion2)) {
                    holder.mTaoListRedFlowLayout.setVisibility(View.VISIBLE);
                    setTagView2(holder.mTaoListRedFlowLayout, promotion2);
                } else {
                    holder.mTaoListRedFlowLayout.setVisibility(View.GONE);
                }
                // The slide logo loads into a SimpleTarget instead of straight into the view, so
                // that the view can first be resized to the drawable's intrinsic size.
                String app_slide_logo = homeTaoData.getApp_slide_logo();
                if (!EmptyUtils.isEmpty(app_slide_logo)) {
                    holder.mSales.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(app_slide_logo).transform(new GlideRoundTransform(mContext, Utils.dip2px(5))).placeholder(R.drawable.home_other_placeholder).error(R.drawable.home_other_placeholder).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.mSales.getLayoutParams();
                            marginParams.width = width;
                            marginParams.height = height;
                            holder.mSales.setLayoutParams(marginParams);
                            holder.mSales.setImageDrawable(resource);
                        }
                    });
                } else {
                    holder.mSales.setVisibility(View.GONE);
                }
                //边框提示
                String app_list_single_border_logo = homeTaoData.getApp_list_single_border_logo();
                if (!EmptyUtils.isEmpty(app_list_single_border_logo)) {
                    holder.mTaoListBorder.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(app_list_single_border_logo).into(holder.mTaoListBorder);
                } else {
                    holder.mTaoListBorder.setVisibility(View.GONE);
                }
                // The small logo is loaded and sized exactly like the slide logo, but into
                // mSales2.
                String app_small_logo = homeTaoData.getApp_small_logo();
                if (!EmptyUtils.isEmpty(app_small_logo)) {
                    holder.mSales2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(app_small_logo).transform(new GlideRoundTransform(mContext, Utils.dip2px(5))).placeholder(R.drawable.home_other_placeholder).error(R.drawable.home_other_placeholder).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.mSales2.getLayoutParams();
                            marginParams.width = width;
                            marginParams.height = height;
                            holder.mSales2.setLayoutParams(marginParams);
                            holder.mSales2.setImageDrawable(resource);
                        }
                    });
                } else {
                    holder.mSales2.setVisibility(View.GONE);
                }
                // Bottom tags are added in a fixed order: the promotion notice, then repayment
                // (分期), insurance (保险) and red packet (红包), each only when its text is non-empty.
                // setBottomTag rebuilds the row from this list.
                ArrayList<SearchResultsTaoTag> tagList = new ArrayList<>();

                PromotionNoticeTextData promotionNoticeText = homeTaoData.getPromotionNoticeText();
                if (promotionNoticeText != null) {
                    String promotionNotice = promotionNoticeText.getPromotionNotice();
                    String promotionType = promotionNoticeText.getPromotionType();
                    tagList.add(new SearchResultsTaoTag(promotionNotice, promotionType, R.drawable.shape_ff6e59));
                }
                String note = homeTaoData.getRepayment();
                String grassDesc = homeTaoData.getBaoxian();
                String payDesc = homeTaoData.getHos_red_packet();
                if (!TextUtils.isEmpty(note)) {
                    tagList.add(new SearchResultsTaoTag(note, "分期", R.drawable.shape_ff94ab));
                }
                if (!TextUtils.isEmpty(grassDesc)) {
                    tagList.add(new SearchResultsTaoTag(grassDesc, "保险", R.drawable.shape_66cccc));
                }
                if (!TextUtils.isEmpty(payDesc)) {
                    tagList.add(new SearchResultsTaoTag(payDesc, "红包", R.drawable.shape_fb5e79));
                }
                setBottomTag(holder.mBottom, tagList);
            }
        }
    }

    /**
     * Binds a subsidy card, using Fresco for the images. Only rows typed OFFICIAL_SUBSIDY are
     * filled, from the single Tao that each such row holds.
     */
    private void setOfficialSubsidy(OfficialSubsidyViewHolder holder, int position) {
        TaoListData taoListData = mTaoDatas.get(position);
        if (taoListData.getType()== TaoListType.OFFICIAL_SUBSIDY) {
            Tao tao = taoListData.getOfficial_subsidy_sku_list();
            if(!EmptyUtils.isEmpty(tao.getImg())) {
                // The Fresco request is skipped once the activity is destroyed. An empty image URL
                // leaves the previous controller in place.
                if( !Utils.isDestroy(mContext))
                    holder.tao_list_image.setController(Fresco.newDraweeControllerBuilder().setUri(tao.getImg()).setAutoPlayAnimations(true).build());
            }
            if(tao.getImg_icon()!=null&&!EmptyUtils.isEmpty(tao.getImg_icon().getOne_side())) {
               if(!Utils.isDestroy(mContext)){
                   // Reusing the old controller lets Fresco swap the tag image in the same view
                   // instead of building a new hierarchy. Only onFailure does anything.
                   PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setOldController(holder.tao_list_tag.getController());
                   controller.setControllerListener(new ControllerListener<ImageInfo>() {
                       @Override
                       public void onSubmit(String id, Object callerContext) {

                       }

                       @Override
                       public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                       }

                       @Override
                       public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                       }

                       @Override
                       public void onIntermediateImageFailed(String id, Throwable throwable) {

                       }

                       @Override
                       public void onFailure(String id, Throwable throwable) {
                           // A failed tag load shrinks the view to 0x0, so the card does not show
                           // an empty tag slot.
                           ViewGroup.LayoutParams layoutParams = holder.tao_list_tag.getLayoutParams();
                           layoutParams.width = 0;
                           layoutParams.height = 0;
                           holder.tao_list_tag.setLayoutParams(layoutParams);

                       }

                       @Override
                       public void onRelease(String id) {

                       }
                   });
                   controller.setUri(tao.getImg_icon().getOne_side()).setAutoPlayAnimations(true);
                   holder.tao_list_tag.setController(controller.build());
               }
            }
            // Each text is set only when non-empty, so an empty value leaves what the recycled
            // view showed before.
            if (!TextUtils.isEmpty(tao.getTitle())) {
                    holder.tao_list_title.setText(tao.getTitle());
            }
            if( !TextUtils.isEmpty(tao.getHospital_img())) {
                holder.iv_hos_img.setController(Fresco.newDraweeControllerBuilder().setUri(tao.getHospital_img()).setAutoPlayAnimations(true).build());
            }
            if(!TextUtils.isEmpty(tao.getHospital_name())) {
                holder.tv_hos.setText(tao.getHospital_name());
            }
            if (tao.getBottom_tao()!=null&&!TextUtils.isEmpty(tao.getBottom_tao().getPrice())) {
                holder.staggered_allowance_price.setText(tao.getBottom_tao().getPrice());
            }

            // The label and the discount text are set together, and only when the discount text is
            // present.
            if (tao.getBottom_tao()!=null&&!TextUtils.isEmpty(tao.getBottom_tao().getCoupon_discount_text())) {
                holder.staggered_allowance_price_type.setText(tao.getBottom_tao().getLabel());
                holder.staggered_allowance_desc.setText(tao.getBottom_tao().getCoupon_discount_text());
            }
            if(tao.getBottom_tao()!=null&&!TextUtils.isEmpty(tao.getBottom_tao().getSku_order_text())) {
                holder.tv_scheduled_number.setText(tao.getBottom_tao().getSku_order_text());
            }
            // The click reports the Tao's event parameters and then opens its URL through
            // WebUrlTypeUtil, and does nothing when the URL is empty.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ( tao!=null && !EmptyUtils.isEmpty(tao.getUrl())) {
                        YmStatistics.getInstance().tongjiApp(tao.getEvent_params());
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(tao.getUrl());
                    }

                }
            });
        }
    }

    /**
     * Converts the margin from dp to pixels and applies it as the left margin of the red tag row;
     * setDataView passes 4 when the saving label is shown and 0 otherwise.
     */
    private void setRedFlowLayoutMargin(TaoViewHolder holder, int margin) {
        ViewGroup.MarginLayoutParams mMarginParams = (ViewGroup.MarginLayoutParams) holder.mTaoListRedFlowLayout.getLayoutParams();
        mMarginParams.leftMargin = Utils.dip2px(margin);
        holder.mTaoListRedFlowLayout.setLayoutParams(mMarginParams);
    }

    /**
     * Binds the four top-strip kinds. The SearchTao's own type picks the background, icon and
     * activity data, and also becomes the item's view tag.
     */
    private void setTopView(TopViewHolder holder, int position) {
        TaoListData taoListData = mTaoDatas.get(position);
        SearchTao tao = taoListData.getTaoList().getSearchTao();
        TaoListType taoListType = tao.getTaolistType();
        holder.itemView.setTag(taoListType);
        SearchActivityData searchActivityData = null;
        // Any type outside these four leaves searchActivityData null, and nothing below is bound.
        switch (taoListType) {
            case FLASH_SALE:
                holder.mItemTopBg.setBackgroundResource(R.drawable.flash_sale_commbg);
                holder.mItemIcon.setBackgroundResource(R.drawable.flash_sale_clock);
                searchActivityData = tao.getFlash_sale();
                break;
            case LEADER_BOARD:
                holder.mItemTopBg.setBackgroundResource(R.drawable.item_yellow);
                holder.mItemIcon.setBackgroundResource(R.drawable.item_king);
                searchActivityData = tao.getLeader_board();
                break;
            case BIG_PROMOTION:
                holder.mItemTopBg.setBackgroundResource(R.drawable.promotion_commonbg);
                holder.mItemIcon.setBackgroundResource(R.drawable.promotion_gift);
                searchActivityData = tao.getBig_promotion();
                break;
            case RECOMMEND:
                holder.mItemTopBg.setBackgroundResource(R.drawable.recommend_comoonbg);
                holder.mItemIcon.setBackgroundResource(R.drawable.recommend_topimg);
                searchActivityData = tao.getRecommend();
                break;
        }
        if (searchActivityData != null) {
            holder.mItemTitle.setText(searchActivityData.getTitle());
            String endTime = searchActivityData.getEnd_time();

            // The subtitle container is emptied first so that each bind adds exactly one timer or
            // text view, not one more per recycle.
            holder.mItemContainer.removeAllViews();
            // An end time that is non-empty and not "0" gets a countdown; otherwise the subtitle
            // shows as plain 12sp text.
            if (!TextUtils.isEmpty(endTime) && !"0".equals(endTime)) {

                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dataStrNew = sdf.format(date);

                // Formats the current time in the same pattern, converts the end stamp with
                // stampToPhpDate, and passes both to Utils.getTimeSub. Only the first four values
                // it returns go to the timer view.
                long[] times = Utils.getTimeSub(dataStrNew, Utils.stampToPhpDate(endTime));

                long[] times2 = {times[0], times[1], times[2], times[3]};

                ItemTimerTextView itemTimerTextView = new ItemTimerTextView(mContext);

                itemTimerTextView.setTimes(times2);

                // The timer is started only if it is not already running.
                if (!itemTimerTextView.isRun()) {
                    itemTimerTextView.beginRun();
                }
                holder.mItemContainer.addView(itemTimerTextView);
            } else {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                textView.setTextSize(12);
                textView.setText(searchActivityData.getSubtitle());
                holder.mItemContainer.addView(textView);
            }

            List<SearchTaolistData> taoList = searchActivityData.getTaoList();
            // Only the leader board gets the drawables set on its items, using the same limit of
            // 13 as the custom-image strip.
            if (taoListType == TaoListType.LEADER_BOARD) {
                if (taoList.size() < 14) {
                    int[] imgResIds = {R.drawable.item_one, R.drawable.item_two, R.drawable.item_three, R.drawable.item_four,R.drawable.item_five, R.drawable.item_six, R.drawable.item_seven, R.drawable.item_eight,R.drawable.item_nine, R.drawable.item_ten, R.drawable.item_eleven, R.drawable.item_twelve,R.drawable.item_thideteen};
                    for (int i = 0; i < taoList.size(); i++) {
                        taoList.get(i).setImg_resouce(imgResIds[i]);
                    }
                }
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            ItemAdapter itemAdapter = new ItemAdapter(R.layout.item_search_top_item, taoList);
            holder.mItemTopList.setLayoutManager(layoutManager);
            holder.mItemTopList.setAdapter(itemAdapter);

            // A tapped item adds show_style to its event map, reports it, and opens its app URL.
            // Unlike the other strips, this one does not check for an empty URL first.
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HashMap<String, String> event_params = taoList.get(position).getEvent_params();
                    event_params.put("show_style", "692_oneside");
                    YmStatistics.getInstance().tongjiApp(event_params);

                    WebUrlTypeUtil.getInstance(mContext).urlToApp(taoList.get(position).getApp_url());
                }
            });

            // A final copy is needed because the anonymous click listener can capture only an
            // effectively final variable, and searchActivityData is reassigned in the switch.
            SearchActivityData finalSearchActivityData = searchActivityData;


            holder.mItemTopBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> event_params = finalSearchActivityData.getEvent_params();
                    event_params.put("show_style", "692_oneside");
                    YmStatistics.getInstance().tongjiApp(event_params);

                    WebUrlTypeUtil.getInstance(mContext).urlToApp(finalSearchActivityData.getJumpUrl());

                }
            });

        }
    }

    /**
     * Binds the "like" row as a three-column grid. Nothing is attached when the row carries no
     * list.
     */
    private void setLikeView(LikeViewHolder holder, final int position) {
        TaoListData taoListData = mTaoDatas.get(position);
        if (taoListData.getType() == TaoListType.LIKE) {
            List<SearchResultLike> mList = taoListData.getLikeList();

            if(mList!=null){
                ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(mContext, 3);

                // Scrolling is turned off on the inner grid so that it lays out at full height
                // inside the outer scrolling list.
                gridLayoutManager.setScrollEnable(false);

                SearhLikeRecyclerAdapter searhLikeRecyclerAdapter = new SearhLikeRecyclerAdapter(mContext, mList);

                holder.mRecycler.setLayoutManager(gridLayoutManager);
                holder.mRecycler.setAdapter(searhLikeRecyclerAdapter);

                // The click passes the outer row position and the tapped item. The position is the
                // one captured at bind time.
                searhLikeRecyclerAdapter.setOnEventClickListener(new SearhLikeRecyclerAdapter.OnEventClickListener() {
                    @Override
                    public void onItemClick(SearchResultLike item) {

                        if (onLikeClickListener != null) {
                            onLikeClickListener.onLikeClick(position, item);
                        }
                    }
                });
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDoctorView(DoctorViewHolder holder, int position) {
        TaoListData taoListData = mTaoDatas.get(position);
        TaoListType taoListType = taoListData.getType();
        if (taoListType == TaoListType.DOCTOR_LIST) {
            holder.itemView.setTag(taoListType);
            TaoListDoctors doctors = taoListData.getDoctors();
            if (doctors != null) {

                holder.mTitle.setText(doctors.getComparedTitle());
                TaoListDoctorsCompared compared = doctors.getCompared();
                List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                // The selected group comes from the flags that setDoctorSelectPos and the change
                // button maintain; with no flag set it is group 0.
                int doctorSelectPos = getDoctorSelectPos(doctorsList);
                TaoListDoctorsComparedData taoListDoctorsComparedData = doctorsList.get(doctorSelectPos);
                List<SearchResultDoctorList> doctorList = taoListDoctorsComparedData.getList();
                // Every group must hold at least two doctors, since entries 0 and 1 are read
                // without a size check.
                SearchResultDoctorList topDoctor = doctorList.get(0);
                SearchResultDoctorList bottomDoctor = doctorList.get(1);
                //设置第一个博士的 雷达图

                List<DoctorScore> doctorScore = topDoctor.getDoctor_score();
                // Scores are on a 5-point scale and the radar takes percentages: "4.5" becomes
                // 90.0 and "3" becomes 60.0. One axis is drawn per score entry, titled with its
                // score key.
                String[] title = new String[doctorScore.size()];
                Double[] aDouble = new Double[doctorScore.size()];
                for (int i = 0; i < doctorScore.size(); i++) {
                    title[i] = doctorScore.get(i).getScore_key();
                    double score = Double.parseDouble(doctorScore.get(i).getScore());
                    aDouble[i] = score / 5 * 100;
                }

                holder.mRadarMapView1.setCount(doctorScore.size());
                holder.mRadarMapView1.setTitles(title);
                holder.mRadarMapView1.setValues(aDouble);
                // restart redraws the radar after the new count, titles and values are set, so a
                // recycled card does not keep the previous shape.
                holder.mRadarMapView1.restart();

                //设置第一个博士的 头像
                mFunctionManager.setCircleImageSrc(holder.mPortrait1, topDoctor.getDoctorsImg());

                //设置第一个博士的 问诊信息
                String inquiryNum = topDoctor.getSku_inquiry_num();
                // The inquiry count shows as "已有N人问诊" and is hidden when empty.
                if (!EmptyUtils.isEmpty(inquiryNum)) {
                    holder.mHotText1.setVisibility(View.VISIBLE);
                    holder.mHotText1.setText("已有" + inquiryNum + "人问诊");
                } else {
                    holder.mHotText1.setVisibility(View.GONE);
                }
                //设置第一个博士的 姓名
                holder.mName1.setText(topDoctor.getDoctorsName());
                //设置第一个博士的 职位
                holder.mLevel1.setText(topDoctor.getDoctorsTitle());
                //设置第一个博士的 医院
                holder.mHospital1.setText(topDoctor.getHospitalName());
                //设置第一个博士治疗多少人
                String sku_verify_order_num1 = topDoctor.getSku_verify_order_num();
                // The treatment count and its separator line are hidden together when the count is
                // empty or "0", so no line is left standing alone.
                if (!EmptyUtils.isEmpty(sku_verify_order_num1) && !"0".equals(sku_verify_order_num1)) {
                    holder.mScore1.setVisibility(View.VISIBLE);
                    holder.mLine1.setVisibility(View.VISIBLE);
                    holder.mScore1.setText(sku_verify_order_num1 + "人治疗");
                } else {
                    holder.mScore1.setVisibility(View.GONE);
                    holder.mLine1.setVisibility(View.GONE);
                }
                //设置第一个预约多少人
                String sku_order_num1 = topDoctor.getSku_order_num();
                holder.mBooking1.setText(sku_order_num1 + "人预订");

                //设置第一个博士的评分
                String diary_pf = topDoctor.getDiary_pf();
                // The rating becomes a whole percent for the score bar, with the fraction
                // truncated: "4.5" gives 90 and "4.33" gives 86. An empty rating leaves the bar at
                // its previous value.
                if (!EmptyUtils.isEmpty(diary_pf)) {
                    float v1 = Float.parseFloat(diary_pf);
                    float v = v1 / 5 * 100;
                    int i = (int) v;
                    holder.mStaScoreBar1.setProgressBar(i);
                }
                //设置第一个博士距离
                String distance = topDoctor.getDistance();
                // The distance and its separator line appear or hide together.
                if (!EmptyUtils.isEmpty(distance)) {
                    holder.mLine2.setVisibility(View.VISIBLE);
                    holder.mDistance1.setVisibility(View.VISIBLE);
                    holder.mDistance1.setText(distance);
                } else {
                    holder.mLine2.setVisibility(View.GONE);
                    holder.mDistance1.setVisibility(View.GONE);
                }

                //设置第二个医生雷达图
                List<DoctorScore> doctorScore2 = bottomDoctor.getDoctor_score();
                // The bottom doctor's radar is built with the same scaling as the top one, 5
                // points to 100 percent.
                String[] title2 = new String[doctorScore2.size()];
                Double[] aDouble2 = new Double[doctorScore2.size()];
                for (int i = 0; i < doctorScore2.size(); i++) {
                    title2[i] = doctorScore2.get(i).getScore_key();
                    double score2 = Double.parseDouble(doctorScore2.get(i).getScore());
                    aDouble2[i] = score2 / 5 * 100;
                }

                holder.mRadarMapView2.setCount(doctorScore2.size());
                holder.mRadarMapView2.setTitles(title2);
                holder.mRadarMapView2.setValues(aDouble2);
                holder.mRadarMapView2.restart();

                //设置第二个医生问诊
                String inquiryNum2 = bottomDoctor.getSku_inquiry_num();
                if (!EmptyUtils.isEmpty(inquiryNum2)) {
                    holder.mHotText2.setVisibility(View.VISIBLE);
                    holder.mHotText2.setText("已有" + inquiryNum2 + "人问诊");
                } else {
                    holder.mHotText2.setVisibility(View.GONE);
                }
                //设置第二个博士头像
                mFunctionManager.setCircleImageSrc(holder.mPortrait2, bottomDoctor.getDoctorsImg());
                //设置第二个博士姓名
                holder.mName2.setText(bottomDoctor.getDoctorsName());
                //设置第二个博士职位
                holder.mLevel2.setText(bottomDoctor.getDoctorsTitle());
                //设置第二个博士医院
                holder.mHospital2.setText(bottomDoctor.getHospitalName());
                //设置第二个博士治疗多少人
                String sku_verify_order_num2 = bottomDoctor.getSku_verify_order_num();
                // Same rule as for the top doctor: the count and its line hide together on an
                // empty or "0" value.
                if (!EmptyUtils.isEmpty(sku_verify_order_num2) && !"0".equals(sku_verify_order_num2)) {
                    holder.mScore2.setVisibility(View.VISIBLE);
                    holder.mLine3.setVisibility(View.VISIBLE);
                    holder.mScore2.setText(sku_verify_order_num2 + "人治疗");
                } else {
                    holder.mScore2.setVisibility(View.GONE);
                    holder.mLine3.setVisibility(View.GONE);
                }
                //设置第二个博士预约多少人
                String sku_order_num = bottomDoctor.getSku_order_num();
                holder.mBooking2.setText(sku_order_num + "人预订");
                //设置第二个博士的评分
                String diary_pf2 = bottomDoctor.getDiary_pf();
                // Same truncating conversion as for the top doctor's rating.
                if (!EmptyUtils.isEmpty(diary_pf2)) {
                    float v1 = Float.parseFloat(diary_pf2);
                    float v = v1 / 5 * 100;
                    int i = (int) v;
                    holder.mStaScoreBar2.setProgressBar(i);
                }
                //设置第二个博士距离
                String distance2 = bottomDoctor.getDistance();
                if (!EmptyUtils.isEmpty(distance2)) {
                    holder.mLine4.setVisibility(View.VISIBLE);
                    holder.mDistance2.setVisibility(View.VISIBLE);
                    holder.mDistance2.setText(distance2);
                } else {
                    holder.mLine4.setVisibility(View.GONE);
                    holder.mDistance2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Maps style "1" to "8" to the matching tag background; any other value leaves the background
     * as it was. showStyle must not be null, because a switch on a String dereferences it.
     */
    private void setTagBackground(TextView view, String showStyle) {
        switch (showStyle) {
            case "1":
                view.setBackgroundResource(R.drawable.shape_tao_list_tag1);
                break;
            case "2":
                view.setBackgroundResource(R.drawable.shape_tao_list_tag2);
                break;
            case "3":
                view.setBackgroundResource(R.drawable.shape_tao_list_tag3);
                break;
            case "4":
                view.setBackgroundResource(R.drawable.shape_tao_list_tag4);
                break;
            case "5":
                view.setBackgroundResource(R.drawable.shape_tao_list_tag5);
                break;
            case "6":
                view.setBackgroundResource(R.drawable.shape_tao_list_tag6);
                break;
            case "7":
                view.setBackgroundResource(R.drawable.shape_tao_list_tag7);
                break;
            case "8":
                view.setBackgroundResource(R.drawable.shape_tao_list_tag8);
                break;
        }
    }

    /**
     * Renders each tag as a label with its background plus its content text. Rows are stacked with
     * an 8dp top margin. Child views are rebuilt on every bind, as a recycled row holds the
     * previous item's tags.
     */
    private void setBottomTag(LinearLayout layout, ArrayList<SearchResultsTaoTag> tagList) {
        layout.removeAllViews();
        for (SearchResultsTaoTag tag : tagList) {
            View inflate = View.inflate(mContext, R.layout.item_search_results_tao_bottom, null);
            TextView bottomTag = inflate.findViewById(R.id.tao_list_bottom_tag);
            TextView bottomContent = inflate.findViewById(R.id.tao_list_bottom_content);
            bottomTag.setText(tag.getTagText());
            bottomTag.setBackgroundResource(tag.getResource());
            bottomContent.setText(tag.getContent());
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.topMargin = Utils.dip2px(8);
            layout.addView(inflate, marginLayoutParams);
        }
    }

    /**
     * Shared setup: the context, image helper and inflater must be set before setListData, and
     * every field that the builders read must already be assigned by the caller.
     */
    private void initData(Activity context, SearchResultTaoData data, SearchResultTaoData2 data2) {
        mContext = context;
        mFunctionManager = new FunctionManager(mContext);
        mLayoutInflater = LayoutInflater.from(mContext);
        mTaoDatas = setListData(data, data2);
    }

    /**
     * Same as the three-argument overload, but stores the recommendation list before building,
     * because setTaoListData reads mRecommentTaoList to add the category row.
     */
    private void initData(Activity context, SearchResultTaoData data, SearchResultTaoData2 data2, RecommentTaoList recommentTaoList) {
        mContext = context;
        mFunctionManager = new FunctionManager(mContext);
        mLayoutInflater = LayoutInflater.from(mContext);
        mRecommentTaoList = recommentTaoList;
        mTaoDatas = setListData(data, data2);
    }

    /**
     * The goods source wins when both are given. With neither, the result is null and the adapter
     * shows nothing.
     */
    private List<TaoListData> setListData(SearchResultTaoData data, SearchResultTaoData2 data2) {
        if (data != null) {
            return setTaoListData(data);
        } else if (data2 != null) {
            return setSearctTaoListData(data2);
        }
        return null;
    }

    /**
     * Builds rows in this order: search rows, subsidy cards, doctor comparisons retyped in place,
     * the like row at 11, then the divider and recommended rows. subsidy_sku_index must be set
     * before it runs.
     */
    private List<TaoListData> setSearctTaoListData(SearchResultTaoData2 data) {
        List<TaoListData> newDataList = new ArrayList<>();

        List<SearchTao> list = data.getList();
        List<SearchTao> recomendList = data.getRecomend_list();
        List<SearchResultLike> parts = data.getParts();
        String recomendTips = data.getRecomend_tips();

        Map<Integer, TaoListData> insetMap = new HashMap<>();

        // Search rows are added first with their own types. The subsidy and comparison steps below
        // index into this list, so they must run after it.
        setTaoSearchData(list, TaoListDataEnum.LIST, newDataList);
        List<Tao> official_subsidy_sku_list = data.getOfficial_subsidy_sku_list();
        if(!EmptyUtils.isEmpty(official_subsidy_sku_list)){
           for (int i = 0;i< official_subsidy_sku_list.size();i++){
               TaoListData taoListData = new TaoListData();
               taoListData.setType(TaoListType.OFFICIAL_SUBSIDY);
               taoListData.setOfficial_subsidy_sku_list( official_subsidy_sku_list.get(i));
               // Card i goes to index subsidy_sku_index + i, so with an index of 4 and two cards,
               // the cards land at 4 and 5 and the row that was at 4 moves to 6.
               newDataList.add((subsidy_sku_index+i),taoListData);
           }
        }
        boolean first = true;
        for (int i = 0; i < list.size(); i++) {
            SearchTao searchTao = list.get(i);
            DcotorComparData compared = searchTao.getCompared();
            if (compared != null) {

                ComparedBean comparedData = compared.getCompared();

                String showPosStr = comparedData.getShowSkuListPosition();
                int showPos = Integer.parseInt(showPosStr);
                TaoListDoctorsCompared doctorsCompared = new TaoListDoctorsCompared();
                // The first comparison found is tagged TOP and every later one BOTTOM, so the
                // change button moves all BOTTOM comparisons together.
                if (first) {
                    doctorsCompared.setDoctorsEnum(TaoListDoctorsEnum.TOP);
                    first = false;
                } else {
                    doctorsCompared.setDoctorsEnum(TaoListDoctorsEnum.BOTTOM);
                }

                doctorsCompared.setShowSkuListPosition(comparedData.getShowSkuListPosition());
                doctorsCompared.setChangeOneEventParams(comparedData.getChangeOneEventParams());
                doctorsCompared.setExposureEventParams(comparedData.getExposureEventParams());

                List<TaoListDoctorsComparedData> doctorsComparedDataList = new ArrayList<>();
                List<List<SearchResultDoctorList>> doctorsList = comparedData.getDoctorsList();
                // Each inner list is one switchable group of doctors. The first group starts
                // selected and the rest do not.
                for (int s = 0; s < doctorsList.size(); s++) {
                    List<SearchResultDoctorList> list1 = doctorsList.get(s);
                    TaoListDoctorsComparedData data1 = new TaoListDoctorsComparedData();
                    data1.setList(list1);
                    if (s == 0) {
                        data1.setSelected(true);
                    } else {
                        data1.setSelected(false);
                    }
                    doctorsComparedDataList.add(data1);
                }
                doctorsCompared.setDoctorsList(doctorsComparedDataList);
                TaoListDoctors doctors = new TaoListDoctors();
                doctors.setComparedTitle(compared.getComparedTitle());
                doctors.setCompared(doctorsCompared);

                // The comparison does not insert a row. It retypes the row of item i to
                // DOCTOR_LIST in place, so the list length is unchanged. The subsidy cards already
                // in newDataList sit before item i when i is at or past subsidy_sku_index.
                int row = EmptyUtils.isEmpty(official_subsidy_sku_list) || i < subsidy_sku_index ? i : i + official_subsidy_sku_list.size();
                TaoListData taoListData = newDataList.get(row);
                taoListData.setDoctors(doctors);
                taoListData.setType(TaoListType.DOCTOR_LIST);

            }
        }
        if (parts != null && parts.size() > 0) {
            TaoListData taoListData = new TaoListData();
            taoListData.setLikeList(parts);
            taoListData.setType(TaoListType.LIKE);
            // The like row aims at index 11. If it is still beyond the list when the inserts run,
            // it is dropped.
            insetMap.put(11, taoListData);
        }
        // Keys are sorted ascending and then reversed, and the loop walks that list from its end,
        // so inserts happen from the smallest index up. Each index is therefore absolute in the
        // final list.
        List<Integer> keys = new ArrayList<>(insetMap.keySet());
        Collections.sort(keys);
        Collections.reverse(keys);
        for (int i = keys.size() - 1; i >= 0; i--) {
            Integer key = keys.get(i);
            if (key < newDataList.size()) {
                newDataList.add(key, insetMap.get(key));
            }
        }
        // The divider comes before the recommended goods only when both a tip text and at least
        // one recommended item exist.
        if (!TextUtils.isEmpty(recomendTips) && recomendList != null && recomendList.size() > 0) {
            TaoListData data3 = new TaoListData();
            data3.setRecomendTips(recomendTips);
            data3.setType(TaoListType.NOT_MORE);
            newDataList.add(data3);
        }
        setTaoSearchData(recomendList, TaoListDataEnum.RECOMMENDED, newDataList);
        return newDataList;
    }

    /**
     * Builds the rows for the goods path: goods rows, then the cash-back banner at 0, then subsidy
     * cards, and finally the positioned extras and the recommended tail. The banner is added
     * before the cards, so subsidy_sku_index counts the banner row.
     */
    private List<TaoListData> setTaoListData(SearchResultTaoData data) {
        List<TaoListData> newDataList = new ArrayList<>();

        List<HomeTaoData> list = data.getList();
        List<HomeTaoData> recomendList = data.getRecomend_list();
        SearchResultDoctor comparedData = data.getComparedConsultative();
        List<SearchResultLike> parts = data.getParts();
        String recomendTips = data.getRecomend_tips();

        Map<Integer, TaoListData> insetMap = new HashMap<>();
        //设置普通数据部分
        setTaoData(list, TaoListDataEnum.LIST, newDataList);
        if (limitTimeCashBack != null) {
            TaoListData taoListData = new TaoListData();
            taoListData.setType(TaoListType.LIMITTIMECASHBACK);
            taoListData.setLimited_time_cash_back_entrance(limitTimeCashBack);
            newDataList.add(0,taoListData);
        }

        if(!EmptyUtils.isEmpty(officialSubsidySkuList)){
            for (int i = 0;i< officialSubsidySkuList.size();i++){
                TaoListData taoListData = new TaoListData();
                taoListData.setType(TaoListType.OFFICIAL_SUBSIDY);
                taoListData.setOfficial_subsidy_sku_list(officialSubsidySkuList.get(i));
                newDataList.add((subsidy_sku_index+i),taoListData);
            }
        }

        // Each comparison A and B becomes one DOCTOR_LIST row at its own position, tagged TOP for
        // A and BOTTOM for B. A side is skipped when it has no position or when that position is
        // not below the current row count.
        if (comparedData != null) {

            String comparedTitle = comparedData.getComparedTitle();
            ComparedBean compareda = comparedData.getComparedA();
            ComparedBean comparedb = comparedData.getComparedB();
            if (compareda != null) {

                String asList = compareda.getShowSkuListPosition();
                if (!TextUtils.isEmpty(asList)) {
                    int showPos = Integer.parseInt(asList);
                    // The position is checked against the rows built so far, and checked again
                    // when the insert loop runs.
                    if (showPos < newDataList.size()) {
                        TaoListDoctorsCompared doctorsCompared = new TaoListDoctorsCompared();

                        doctorsCompared.setDoctorsEnum(TaoListDoctorsEnum.TOP);
                        doctorsCompared.setShowSkuListPosition(compareda.getShowSkuListPosition());
                        doctorsCompared.setChangeOneEventParams(compareda.getChangeOneEventParams());
                        doctorsCompared.setExposureEventParams(compareda.getExposureEventParams());

                        List<TaoListDoctorsComparedData> doctorsComparedDataList = new ArrayList<>();
                        List<List<SearchResultDoctorList>> doctorsList = compareda.getDoctorsList();
                        for (int i = 0; i < doctorsList.size(); i++) {
                            List<SearchResultDoctorList> list1 = doctorsList.get(i);
                            TaoListDoctorsComparedData data1 = new TaoListDoctorsComparedData();
                            data1.setList(list1);
                            if (i == 0) {
                                data1.setSelected(true);
                            } else {
                                data1.setSelected(false);
                            }
                            doctorsComparedDataList.add(data1);
                        }
                        doctorsCompared.setDoctorsList(doctorsComparedDataList);
                        TaoListDoctors doctors = new TaoListDoctors();
                        doctors.setComparedTitle(comparedTitle);
                        doctors.setCompared(doctorsCompared);
                        TaoListData taoListData = new TaoListData();
                        taoListData.setType(TaoListType.DOCTOR_LIST);
                        taoListData.setDoctors(doctors);
                        // The map holds one row per index, so a later put at the same index
                        // replaces an earlier one. If A and B share a position, only B is kept.
                        // The entries are put in this order: A, B, category, like at 11, hospitals
                        // at 3, doctors at 7.
                        insetMap.put(showPos, taoListData);
                    }
                }
            }

            if (comparedb != null) {

                String bsList = comparedb.getShowSkuListPosition();
                if (!TextUtils.isEmpty(bsList)) {
                    int showPos = Integer.parseInt(bsList);
                    if (showPos < newDataList.size()) {
                        TaoListDoctorsCompared doctorsCompared = new TaoListDoctorsCompared();

                        doctorsCompared.setDoctorsEnum(TaoListDoctorsEnum.BOTTOM);
                        doctorsCompared.setShowSkuListPosition(comparedb.getShowSkuListPosition());
                        doctorsCompared.setChangeOneEventParams(comparedb.getChangeOneEventParams());
                        doctorsCompared.setExposureEventParams(comparedb.getExposureEventParams());

                        List<TaoListDoctorsComparedData> doctorsComparedDataList = new ArrayList<>();
                        List<List<SearchResultDoctorList>> doctorsList = comparedb.getDoctorsList();
                        for (int i = 0; i < doctorsList.size(); i++) {
                            List<SearchResultDoctorList> list1 = doctorsList.get(i);
                            TaoListDoctorsComparedData data1 = new TaoListDoctorsComparedData();
                            data1.setList(list1);
                            if (i == 0) {
                                data1.setSelected(true);
                            } else {
                                data1.setSelected(false);
                            }
                            doctorsComparedDataList.add(data1);
                        }
                        doctorsCompared.setDoctorsList(doctorsComparedDataList);
                        TaoListDoctors doctors = new TaoListDoctors();
                        doctors.setComparedTitle(comparedTitle);
                        doctors.setCompared(doctorsCompared);
                        TaoListData taoListData = new TaoListData();
                        taoListData.setType(TaoListType.DOCTOR_LIST);
                        taoListData.setDoctors(doctors);
                        insetMap.put(showPos, taoListData);
                    }
                }
            }

        }
        // The category row is added only when the strip has items and a position is given; the
        // position text must parse as an int.
        if (mRecommentTaoList != null && !EmptyUtils.isEmpty(mRecommentTaoList.getTao_list()) && mRecommentTaoList.getTao_list().size() > 0) {
            if (!TextUtils.isEmpty(mRecommentTaoList.getShow_sku_list_position())) {
                TaoListData taoListData = new TaoListData();
                taoListData.setRecommentTaoList(mRecommentTaoList);
                taoListData.setType(TaoListType.RECOMMEND_CATEGORY);
                insetMap.put(Integer.parseInt(mRecommentTaoList.getShow_sku_list_position()), taoListData);
            }

        }

        if (parts != null && parts.size() > 0) {
            TaoListData taoListData = new TaoListData();
            taoListData.setLikeList(parts);
            taoListData.setType(TaoListType.LIKE);
            insetMap.put(11, taoListData);
        }

        // Hospitals aim at index 3 and doctors at 7, fixed indexes in the final list after smaller
        // keys have been inserted.
        if (manualChannelHospitalBean != null && !EmptyUtils.isEmpty(manualChannelHospitalBean.getRecommendHospital()) && manualChannelHospitalBean.getRecommendHospital().size() > 0) {
            TaoListData taoListData = new TaoListData();
            taoListData.setmRecommendHospitalsList(manualChannelHospitalBean.getRecommendHospital());
            taoListData.setType(TaoListType.RECOMMENDHOSPITALS);
            insetMap.put(3, taoListData);
        }

        if (manualChannlDoctorBean != null && !EmptyUtils.isEmpty(manualChannlDoctorBean.getRecommendDoctors()) && manualChannlDoctorBean.getRecommendDoctors().size() > 0) {
            TaoListData taoListData = new TaoListData();
            taoListData.setmRecommendDoctorsList(manualChannlDoctorBean.getRecommendDoctors());
            taoListData.setType(TaoListType.RECOMMENDDOCTORS);
            insetMap.put(7, taoListData);
        }

        List<Integer> keys = new ArrayList<>(insetMap.keySet());
        Collections.sort(keys);
        Collections.reverse(keys);

        //按位置从小到大依次插入
        for (int i = keys.size() - 1; i >= 0; i--) {
            Integer key = keys.get(i);
            // A key at or past the current size is skipped instead of being appended. With 5 rows,
            // for example, the like row aimed at 11 never appears.
            if (key < newDataList.size()) {
                TaoListData taoListData = insetMap.get(key);

                newDataList.add(key, taoListData);

            }
        }


        if (!TextUtils.isEmpty(recomendTips) && recomendList != null && recomendList.size() > 0) {
            TaoListData data3 = new TaoListData();
            data3.setRecomendTips(recomendTips);
            data3.setType(TaoListType.NOT_MORE);
            newDataList.add(data3);
        }
        // Recommended goods are appended last as DATA rows marked RECOMMENDED. A null or empty
        // list adds nothing.
        setTaoData(recomendList, TaoListDataEnum.RECOMMENDED, newDataList);
        return newDataList;
    }

    /**
     * Collects the goods of every DATA row in list order, skipping every inserted row. It reads
     * getTao, which is filled for rows built from HomeTaoData.
     */
    public List<HomeTaoData> getData() {
        List<HomeTaoData> homeTaoDataList = new ArrayList<>();
        for (TaoListData taoData : mTaoDatas) {
            TaoListType type = taoData.getType();
            if (type == TaoListType.DATA) {
                homeTaoDataList.add(taoData.getTaoList().getTao());
            }
        }
        return homeTaoDataList;
    }

    /**
     * Like getData, but for rows built from SearchTao. Every DATA row must hold a SearchTao, since
     * it is dereferenced without a check.
     */
    public List<HomeTaoData> getSearchData() {
        List<HomeTaoData> homeTaoDataList = new ArrayList<>();
        for (TaoListData taoData : mTaoDatas) {
            TaoListType type = taoData.getType();
            if (type == TaoListType.DATA) {
                TaoListDataType taoListDataType = taoData.getTaoList();
                SearchTao searchTao = taoListDataType.getSearchTao();
                HomeTaoData tao = searchTao.getTao();
                homeTaoDataList.add(tao);
            }
        }
        return homeTaoDataList;
    }

    /**
     * Returns the index of the first group flagged as selected, or 0 when none is flagged or the
     * list is empty.
     */
    public int getDoctorSelectPos(List<TaoListDoctorsComparedData> doctorsList) {
        for (int i = 0; i < doctorsList.size(); i++) {
            TaoListDoctorsComparedData taoListDoctorsComparedData = doctorsList.get(i);
            if (taoListDoctorsComparedData.isSelected()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the comparison of every DOCTOR_LIST row in list order, so the host can reach each
     * comparison shown.
     */
    public List<TaoListDoctors> getComparChatData() {
        List<TaoListDoctors> doctorsList = new ArrayList<>();
        for (TaoListData taoData : mTaoDatas) {
            TaoListType type = taoData.getType();
            if (type == TaoListType.DOCTOR_LIST) {
                TaoListDoctors doctors = taoData.getDoctors();
                doctorsList.add(doctors);
            }
        }
        return doctorsList;
    }

    /**
     * Takes one entry per row without filtering by type, so an index in the result matches the
     * adapter position. A row without goods (divider, card) gives null.
     */
    public List<SearchTao> getActiveData() {
        List<SearchTao> searchTaos = new ArrayList<>();
        for (TaoListData taoData : mTaoDatas) {
            SearchTao searchTao = taoData.getTaoList() != null ? taoData.getTaoList().getSearchTao() : null;
            searchTaos.add(searchTao);
        }
        return searchTaos;
    }

    /**
     * Returns the recommendation object of every RECOMMEND_CATEGORY row in list order.
     */
    public List<RecommentTaoList> getRecommendCategoryData() {
        List<RecommentTaoList> result = new ArrayList<>();
        for (TaoListData taoData : mTaoDatas) {
            TaoListType type = taoData.getType();
            if (type == TaoListType.RECOMMEND_CATEGORY) {
                RecommentTaoList recommentTaoList = taoData.getRecommentTaoList();
                result.add(recommentTaoList);
            }
        }
        return result;
    }

    /**
     * Selects group pos, and clears the others, in every comparison row whose TOP or BOTTOM tag
     * matches. A pos beyond the list clears every flag, and getDoctorSelectPos then falls back to
     * 0.
     */
    private void setDoctorSelectPos(TaoListDoctorsEnum doctorsEnum, int pos) {
        for (int i = 0; i < mTaoDatas.size(); i++) {
            TaoListData taoListData = mTaoDatas.get(i);
            TaoListType type = taoListData.getType();
            if (type == TaoListType.DOCTOR_LIST) {
                TaoListDoctors doctors = taoListData.getDoctors();
                TaoListDoctorsCompared compared = doctors.getCompared();
                TaoListDoctorsEnum doctorsEnum1 = compared.getDoctorsEnum();
                if (doctorsEnum1 == doctorsEnum) {
                    List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                    for (int j = 0; j < doctorsList.size(); j++) {
                        TaoListDoctorsComparedData taoListDoctorsComparedData = doctorsList.get(j);
                        if (j == pos) {
                            taoListDoctorsComparedData.setSelected(true);
                        } else {
                            taoListDoctorsComparedData.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds nothing: the divider row's tip text is not read here.
     */
    private void setNotMoreView(NotMoreViewHolder holder, int position) {

    }

    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the item id.
        return position;
    }

    /**
     * When true, the holders treat the list as having one extra row ahead of these items, and
     * subtract 1 from the layout position before indexing mTaoDatas.
     */
    private boolean isHeadView;

    public void isHeadView(boolean b) {
        isHeadView = b;
    }

    /**
     * Fills the channel-doctor strip from the constructor's bean, not from the row. The title is
     * set only when non-empty, and a new horizontal adapter is attached on each bind.
     */
    private void setDoctorsView(DoctorsViewHolder holder, int position) {

        //首页频道页 推荐展示
        List<RecommendDoctors> mList = manualChannlDoctorBean.getRecommendDoctors();
        if (!TextUtils.isEmpty(manualChannlDoctorBean.getRecommendTitle())) {
            holder.mDoctorTitle.setText(manualChannlDoctorBean.getRecommendTitle());
        }
        holder.mDoctorRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ProjectDetailsDoctorAdapter doctorAdapter = new ProjectDetailsDoctorAdapter(mContext, mList);
        holder.mDoctorRecycler.setAdapter(doctorAdapter);
    }

    /**
     * Sizes the banner to the full screen width, with height at 0.187 of it: a 1080px screen gives
     * 1080 by 201, with the fraction dropped. Loading into a SimpleTarget lets the size be set
     * before the image is shown.
     */
    private void setLimitTimeTopView(HomeLimitcasbanViewHolder holder, int position) {
        Glide.with(mContext).load(limitTimeCashBack.getImg()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.iv.getLayoutParams();
                marginLayoutParams.width = DensityUtil.getScreenWidth();
                marginLayoutParams.height = (int) ( 0.187 * DensityUtil.getScreenWidth());
                holder.iv.setLayoutParams(marginLayoutParams);
                holder.iv.setImageDrawable(resource);
            }
        });

    }

    /**
     * Same as setDoctorsView, for the channel hospitals.
     */
    private void setHospitalView(HospitalViewHolder holder, int position) {
        //首页频道页 推荐展示
        List<RecommendHospital> mList = manualChannelHospitalBean.getRecommendHospital();
        if (!TextUtils.isEmpty(manualChannelHospitalBean.getRecommendTitle())) {
            holder.mHospitalTitle.setText(manualChannelHospitalBean.getRecommendTitle());
        }
        holder.mHospitalRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ProjectDetailsHospitalAdapter hospitalAdapter = new ProjectDetailsHospitalAdapter(mContext, mList);
        holder.mHospitalRecycler.setAdapter(hospitalAdapter);
    }

    /**
     * Promotion tags are kept to one line at 9sp. Style "2" uses the near-look style, and every
     * other style, including null, uses the default red style. Views are rebuilt on every bind,
     * as a recycled row holds the previous item's tags.
     */
    private void setTagView(FlowLayout flowLayout, List<Promotion> tags) {
        flowLayout.removeAllViews();
        flowLayout.setMaxLine(1);
        for (int i = 0; i < tags.size(); i++) {
            Promotion tag = tags.get(i);
            String type = tag.getStyle_type();
            TextView tv = new TextView(mContext);
            tv.setText(tag.getTitle());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            if ("2".equals(type)) {
                tv.setBackgroundResource(R.drawable.sku_list_nearlook);
                tv.setTextColor(Utils.getLocalColor(mContext, R.color.ff7c4f));
            } else {
                tv.setBackgroundResource(R.drawable.shopping_cart_sku_tab_background);
                tv.setTextColor(Utils.getLocalColor(mContext, R.color.red_ff4965));
            }
            flowLayout.addView(tv);
        }

    }

    /**
     * Red-packet tags are kept to one line at 9sp with 4dp side padding, all in the same style.
     * Rebuilt on every bind.
     */
    private void setTagView2(FlowLayout flowLayout, List<Promotion2> tags) {
        flowLayout.removeAllViews();
        flowLayout.setMaxLine(1);
        for (int i = 0; i < tags.size(); i++) {
            Promotion2 tag = tags.get(i);
            TextView tv = new TextView(mContext);
            tv.setText(tag.getTitle());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tv.setPadding(Utils.dip2px(4), 0, Utils.dip2px(4), 0);
            tv.setBackgroundResource(R.drawable.tao_list_redpack_shap);
            tv.setTextColor(Utils.getLocalColor(mContext, R.color.red_ff527f));
            flowLayout.addView(tv);
        }

    }

    /**
     * Holds the cash-back banner. Its click reports the banner's event parameters and opens its
     * URL in a web page, and does nothing when the URL is empty.
     */
    public class HomeLimitcasbanViewHolder extends RecyclerView.ViewHolder {
        private ImageView  iv;

        public HomeLimitcasbanViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(limitTimeCashBack.getUrl()))
                    {
                        YmStatistics.getInstance().tongjiApp( limitTimeCashBack.getEvent_params());
                        WebViewUrlLoading.getInstance().showWebDetail(mContext,limitTimeCashBack.getUrl());
                    }
                }
            });
        }
    }

    /**
     * Holds the channel-doctor strip. Tapping the title opens the bean's "more" URL when one is
     * set.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mDoctorTitleClick;
        private TextView mDoctorTitle;
        private RecyclerView mDoctorRecycler;

        public DoctorsViewHolder(@NonNull View itemView) {
            super(itemView);
            mDoctorTitleClick = itemView.findViewById(R.id.item_project_top_doctor_title_click);
            mDoctorTitle = itemView.findViewById(R.id.item_project_top_doctor_title);
            mDoctorRecycler = itemView.findViewById(R.id.item_project_top_doctor_recycler);
            mDoctorTitleClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(manualChannlDoctorBean.getMoreUrl())) {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, manualChannlDoctorBean.getMoreUrl());
                    }
                }
            });
        }
    }

    /**
     * Holds the channel-hospital strip, with the same title-click rule as the doctor strip.
     */
    public class HospitalViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mHospitalTitleClick;
        private TextView mHospitalTitle;
        private RecyclerView mHospitalRecycler;

        public HospitalViewHolder(@NonNull View itemView) {
            super(itemView);
            mHospitalTitleClick = itemView.findViewById(R.id.item_project_top_hospital_title_click);
            mHospitalTitle = itemView.findViewById(R.id.item_project_top_hospital_title);
            mHospitalRecycler = itemView.findViewById(R.id.item_project_top_hospital_recycler);
            mHospitalTitleClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(manualChannelHospitalBean.getMoreUrl())) {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, manualChannelHospitalBean.getMoreUrl());
                    }
                }
            });
        }
    }

    /**
     * Holds the custom-image strip: a clickable header, background and icon images, two titles and
     * a horizontal list.
     */
    public class CustomizeImageCommentViewHolder extends RecyclerView.ViewHolder {
        FrameLayout item_search_top_bg;
        ImageView iv_bg;
        ImageView iv_icon;
        TextView item_search_tio_title,tv_title2;
        RecyclerView item_search_top_list;

        public CustomizeImageCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            item_search_top_bg = itemView.findViewById(R.id.item_search_top_bg);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            item_search_tio_title = itemView.findViewById(R.id.item_search_tio_title);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
            item_search_top_list = itemView.findViewById(R.id.item_search_top_list);
        }
    }

    /**
     * Same shape as CustomizeImageCommentViewHolder, without the background image.
     */
    public class ExcellentProductsViewHolder extends RecyclerView.ViewHolder {
        FrameLayout item_search_top_bg;
        ImageView iv_icon;
        TextView item_search_tio_title,tv_title2;
        RecyclerView item_search_top_list;

        public ExcellentProductsViewHolder(@NonNull View itemView) {
            super(itemView);
            item_search_top_bg = itemView.findViewById(R.id.item_search_top_bg);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            item_search_tio_title = itemView.findViewById(R.id.item_search_tio_title);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
            item_search_top_list = itemView.findViewById(R.id.item_search_top_list);
        }
    }

    /**
     * Holds only the horizontal list that setRecomentCategory fills.
     */
    public class RecomentCategoryViewHolder extends RecyclerView.ViewHolder {

        RecyclerView item_search_top_list;

        public RecomentCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            item_search_top_list = itemView.findViewById(R.id.item_search_top_list);
        }


    }

    /**
     * Looks up every view of a subsidy card once, when the holder is created.
     */
    class OfficialSubsidyViewHolder extends RecyclerView.ViewHolder {

        private  SimpleDraweeView tao_list_image;
        private  SimpleDraweeView tao_list_tag;
        private  TextView tao_list_title;
        private  SimpleDraweeView iv_hos_img;
        private  TextView tv_hos;
        private  RelativeLayout staggered_allowance_container;
        private  TextView staggered_unit;
        private  TextView staggered_allowance_price;
        private  TextView staggered_allowance_desc;
        private  TextView staggered_allowance_price_type;
        private TextView tv_scheduled_number;
        public OfficialSubsidyViewHolder(@NonNull View itemView) {
            super(itemView);
            tao_list_image = itemView.findViewById(R.id.tao_list_image);
            tao_list_tag = itemView.findViewById(R.id.tao_list_tag);
            tao_list_title = itemView.findViewById(R.id.tao_list_title);
            iv_hos_img = itemView.findViewById(R.id.iv_hos_img);
            tv_hos = itemView.findViewById(R.id.tv_hos);
            staggered_allowance_container = itemView.findViewById(R.id.staggered_allowance_container);
            staggered_unit = itemView.findViewById(R.id.staggered_unit);
            staggered_allowance_price = itemView.findViewById(R.id.staggered_allowance_price);
            staggered_allowance_desc = itemView.findViewById(R.id.staggered_allowance_desc);
            staggered_allowance_price_type = itemView.findViewById(R.id.staggered_allowance_price_type);
            tv_scheduled_number = itemView.findViewById(R.id.tv_scheduled_number);
        }
    }

    /**
     * Holds the divider row, which has nothing to bind.
     */
    public class NotMoreViewHolder extends RecyclerView.ViewHolder {

        public NotMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared by the four top-strip kinds; setTopView changes the background, the icon and the
     * subtitle container for each one.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout mItemTopBg;
        private final ImageView mItemIcon;
        private final TextView mItemTitle;
        private final LinearLayout mItemContainer;
        private final RecyclerView mItemTopList;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemTopBg = itemView.findViewById(R.id.item_search_top_bg);
            mItemIcon = itemView.findViewById(R.id.item_search_top_icon);
            mItemTitle = itemView.findViewById(R.id.item_search_tio_title);
            mItemContainer = itemView.findViewById(R.id.subtitle_container);
            mItemTopList = itemView.findViewById(R.id.item_search_top_list);
        }
    }

    /**
     * Holds the two-doctor comparison card: a radar, a rating bar and detail texts for each
     * doctor, plus the change button that moves to the next group.
     */
    public class DoctorViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        //top
        LinearLayout mDoctorClick1;
        TextView mHotText1;
        RadarMapView mRadarMapView1;
        StaScoreBar mStaScoreBar1;
        ImageView mPortrait1;
        TextView mName1;
        TextView mLevel1;
        TextView mHospital1;
        TextView mScore1;
        TextView mBooking1;
        RelativeLayout mAsk1;
        //bottom
        LinearLayout mChange;
        //top line
        View mLine1;
        View mLine2;
        TextView mDistance1;

        //bottom
        LinearLayout mDoctorClick2;
        TextView mHotText2;
        RadarMapView mRadarMapView2;
        StaScoreBar mStaScoreBar2;
        ImageView mPortrait2;
        TextView mName2;
        TextView mLevel2;
        TextView mHospital2;
        TextView mScore2;
        TextView mBooking2;
        RelativeLayout mAsk2;
        //bottom line
        View mLine3;
        View mLine4;
        TextView mDistance2;

        public DoctorViewHolder(@NonNull View itemView) {
            super(itemView);

            //title
            mTitle = itemView.findViewById(R.id.item_search_tao_doctor_title);
            //top
            mDoctorClick1 = itemView.findViewById(R.id.item_search_tao_doctor_click1);
            mHotText1 = itemView.findViewById(R.id.item_search_tao_doctor_hottext1);
            mRadarMapView1 = itemView.findViewById(R.id.item_search_tao_radar_map_view1);
            mStaScoreBar1 = itemView.findViewById(R.id.item_search_tao_ratingbar1);
            mPortrait1 = itemView.findViewById(R.id.item_search_tao_doctor_portrait1);
            mName1 = itemView.findViewById(R.id.item_search_tao_doctor_name1);
            mLevel1 = itemView.findViewById(R.id.item_search_tao_doctor_level1);
            mHospital1 = itemView.findViewById(R.id.item_search_tao_doctor_hospital1);
            mScore1 = itemView.findViewById(R.id.item_search_tao_doctor_score1);
            mBooking1 = itemView.findViewById(R.id.item_search_tao_doctor_booking1);
            mAsk1 = itemView.findViewById(R.id.item_search_tao_doctor_ask1);

            //bottom
            mChange = itemView.findViewById(R.id.item_search_tao_doctor_change);

            //top line
            mLine1 = itemView.findViewById(R.id.item_search_tao_doctor_line1);
            mLine2 = itemView.findViewById(R.id.item_search_tao_doctor_line2);
            mDistance1 = itemView.findViewById(R.id.item_search_tao_doctor_distance);
            //bottom
            mDoctorClick2 = itemView.findViewById(R.id.item_search_tao_doctor_click2);
            mHotText2 = itemView.findViewById(R.id.item_search_tao_doctor_hottext2);
            mRadarMapView2 = itemView.findViewById(R.id.item_search_tao_radar_map_view2);
            mStaScoreBar2 = itemView.findViewById(R.id.item_search_tao_ratingbar2);
            mPortrait2 = itemView.findViewById(R.id.item_search_tao_doctor_portrait2);
            mName2 = itemView.findViewById(R.id.item_search_tao_doctor_name2);
            mLevel2 = itemView.findViewById(R.id.item_search_tao_doctor_level2);
            mHospital2 = itemView.findViewById(R.id.item_search_tao_doctor_hospital2);
            mScore2 = itemView.findViewById(R.id.item_search_tao_doctor_score2);
            mBooking2 = itemView.findViewById(R.id.item_search_tao_doctor_booking2);
            mAsk2 = itemView.findViewById(R.id.item_search_tao_doctor_ask2);

            //bottom line
            mLine3 = itemView.findViewById(R.id.item_search_tao_doctor_line3);
            mLine4 = itemView.findViewById(R.id.item_search_tao_doctor_line4);
            mDistance2 = itemView.findViewById(R.id.item_search_tao_doctor_distance2);

            // Opening a doctor chat needs the user to be logged in and bound, and needs a listener
            // to be set; otherwise the tap does nothing. The page opens for entry 0 of the
            // selected group, and the listener then receives that doctor's event parameters.
            mDoctorClick1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean loginAndBind = Utils.isLoginAndBind(mContext);
                    if (loginAndBind) {
                        if (onDoctorChatlickListener != null) {
                            int layoutPosition = getLayoutPosition();
                            // The adapter row is found from the layout position, less one when a
                            // header row is counted, and the click acts only on a DOCTOR_LIST row.
                            if (isHeadView) {
                                layoutPosition -= 1;
                            }

                            TaoListData taoListData = mTaoDatas.get(layoutPosition);
                            TaoListType type = taoListData.getType();
                            if (type == TaoListType.DOCTOR_LIST) {
                                TaoListDoctors doctors = taoListData.getDoctors();
                                if (doctors != null) {
                                    TaoListDoctorsCompared compared = doctors.getCompared();
                                    if (compared != null) {
                                        List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();

                                        int doctorSelectPos = getDoctorSelectPos(doctorsList);
                                        TaoListDoctorsComparedData taoListDoctorsComparedData = doctorsList.get(doctorSelectPos);
                                        List<SearchResultDoctorList> list = taoListDoctorsComparedData.getList();
                                        SearchResultDoctorList searchResultDoctorList = list.get(0);
                                        SearchResultDoctorControlParams typeControlParams = searchResultDoctorList.getTypeControlParams();
                                        WebData webData = new WebData(searchResultDoctorList.getJumpUrl());
                                        // The web page shows its title when isHide is "0" and
                                        // allows refresh when isRefresh is "1".
                                        webData.setShowTitle("0".equals(typeControlParams.getIsHide()));
                                        webData.setShowRefresh("1".equals(typeControlParams.getIsRefresh()));
                                        WebUtil.getInstance().startWebActivity(mContext, webData);
                                        HashMap<String, String> event_params = searchResultDoctorList.getEvent_params();
                                        onDoctorChatlickListener.onDoctorChatClick(event_params);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // Same as the top doctor's click, but it opens entry 1 of the selected group.
            mDoctorClick2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean loginAndBind = Utils.isLoginAndBind(mContext);
                    if (loginAndBind) {
                        if (onDoctorChatlickListener != null) {
                            int layoutPosition = getLayoutPosition();
                            if (isHeadView) {
                                layoutPosition -= 1;
                            }

                            TaoListData taoListData = mTaoDatas.get(layoutPosition);
                            TaoListType type = taoListData.getType();
                            if (type == TaoListType.DOCTOR_LIST) {
                                TaoListDoctors doctors = taoListData.getDoctors();
                                if (doctors != null) {
                                    TaoListDoctorsCompared compared = doctors.getCompared();
                                    if (compared != null) {
                                        List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();

                                        int doctorSelectPos = getDoctorSelectPos(doctorsList);
                                        TaoListDoctorsComparedData taoListDoctorsComparedData = doctorsList.get(doctorSelectPos);
                                        List<SearchResultDoctorList> list = taoListDoctorsComparedData.getList();
                                        SearchResultDoctorList searchResultDoctorList = list.get(1);
                                        SearchResultDoctorControlParams typeControlParams = searchResultDoctorList.getTypeControlParams();
                                        WebData webData = new WebData(searchResultDoctorList.getJumpUrl());
                                        webData.setShowTitle("0".equals(typeControlParams.getIsHide()));
                                        webData.setShowRefresh("1".equals(typeControlParams.getIsRefresh()));
                                        WebUtil.getInstance().startWebActivity(mContext, webData);
                                        HashMap<String, String> event_params = searchResultDoctorList.getEvent_params();
                                        onDoctorChatlickListener.onDoctorChatClick(event_params);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // Moves to the next group of doctors, needing no login.
            mChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = getLayoutPosition();
                    if (isHeadView) {
                        layoutPosition -= 1;
                    }
                    TaoListData taoListData = mTaoDatas.get(layoutPosition);
                    if (taoListData.getType() == TaoListType.DOCTOR_LIST) {
                        TaoListDoctors doctors = taoListData.getDoctors();
                        if (doctors == null) return;
                        TaoListDoctorsCompared compared = doctors.getCompared();
                        if (compared == null) return;
                        List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                        int i = getDoctorSelectPos(doctorsList);
                        // The next group wraps round: with 3 groups and group 2 selected, j goes
                        // to 3, which is at the size, so it wraps to 0.
                        int j = i + 1;
                        if (j >= doctorsList.size()) {
                            j = 0;
                        }


                        TaoListDoctorsEnum doctorsEnum = compared.getDoctorsEnum();
                        // The choice is applied by tag to every comparison with the same TOP or
                        // BOTTOM tag, and the whole list is then redrawn because more than one row
                        // may change. The listener gets the comparison and the new index.
                        setDoctorSelectPos(doctorsEnum, j);

                        notifyDataSetChanged();
                        if (onDoctorChatlickListener != null) {
                            onDoctorChatlickListener.onChangeClick(compared, j);
                        }
                    }
                }
            });
        }
    }

    public class LikeViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecycler;

        public LikeViewHolder(@NonNull View itemView) {
            super(itemView);
            mRecycler = itemView.findViewById(R.id.item_search_like_recycler);
        }
    }

    /**
     * Holds the views of a goods row. The click maps the layout position back to a row and hands
     * that row's TaoListDataType and index to the item listener.
     */
    public class TaoViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        ImageView mImageVideoTag;
        ImageView mSales2;
        ImageView mTaoListBorder;
        TextView mTitle;
        TextView mDocName;
        TextView mHosName;
        TextView mRate;
        TextView mAddress;
        TextView mPriceTag;
        TextView mPriceNum;
        TextView mPriceFeescalev;
        TextView mPricePlusPrice;
        FlowLayout mTaoListRedFlowLayout;
        LinearLayout hocTopTagContainer;
        TextView mTopTag;
        TextView mTopLeval;
        FlowLayout mFlowLayout;
        ImageView mSales;
        LinearLayout mBottom;

        public TaoViewHolder(@NonNull View itemView) {
            super(itemView);

            mImage = itemView.findViewById(R.id.tao_list_image);
            mImageVideoTag = itemView.findViewById(R.id.tao_list_image_video_tag);
            mSales2 = itemView.findViewById(R.id.tao_list_sales2);
            mTaoListBorder = itemView.findViewById(R.id.tao_list_border);
            mTitle = itemView.findViewById(R.id.tao_list_title);
            mDocName = itemView.findViewById(R.id.tao_list_docname);
            mHosName = itemView.findViewById(R.id.tao_list_hosname);
            mRate = itemView.findViewById(R.id.tao_list_rate);
            mAddress = itemView.findViewById(R.id.tao_list_address);
            mPriceTag = itemView.findViewById(R.id.tao_list_price_tag);
            mPriceNum = itemView.findViewById(R.id.tao_list_price_num);
            mPriceFeescalev = itemView.findViewById(R.id.tao_list_price_feescalev);
            mPricePlusPrice = itemView.findViewById(R.id.tao_list_price_plus_price);
            mTaoListRedFlowLayout = itemView.findViewById(R.id.tao_list_red_flowLayout);
            hocTopTagContainer = itemView.findViewById(R.id.tao_list_top_tag_container);
            mTopTag = itemView.findViewById(R.id.tao_list_top_tag);
            mTopLeval = itemView.findViewById(R.id.doc_list_item_level);
            mFlowLayout = itemView.findViewById(R.id.tao_list_flowLayout);
            mSales = itemView.findViewById(R.id.tao_list_sales);
            mBottom = itemView.findViewById(R.id.tao_list_bottom);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    if (onItemClickListener != null) {
                        if(isHeadView){
                            position -= 1;
                        }
                        // Skips a negative index, which arises when the header row itself is
                        // tapped with the header adjustment on, or when the holder has no layout
                        // position.
                        if(position>=0) {
                            TaoListData taoListData = mTaoDatas.get(position);
                            TaoListDataType taoList = taoListData.getTaoList();
                            if (taoList != null) {
                                onItemClickListener.onItemClick(taoList, position);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Appends goods rows only.
     */
    public void addData(List<HomeTaoData> data) {
        addData(data, null);
    }

    /**
     * Appends new goods rows, then recommended ones, to the live list and reports one inserted
     * range. With 20 rows and 10 added, that is 10 items starting at index 20. The list must
     * already exist, since its size is read first.
     */
    public void addData(List<HomeTaoData> data, List<HomeTaoData> recomendList) {
        int startIndex = mTaoDatas.size();
        if (recomendList == null) {
            setTaoData(data, TaoListDataEnum.LIST, mTaoDatas);
        } else {
            setTaoData(data, TaoListDataEnum.LIST, mTaoDatas);
            setTaoData(recomendList, TaoListDataEnum.RECOMMENDED, mTaoDatas);
        }
        notifyItemRangeInserted(startIndex, mTaoDatas.size() - startIndex);
    }

    /**
     * Search version of addData. Each new row takes its type from its SearchTao, so a page can add
     * top strips as well as goods.
     */
    public void addDataSearch(List<SearchTao> list, List<SearchTao> recomendList) {
        int startIndex = mTaoDatas.size();
        setTaoSearchData(list, TaoListDataEnum.LIST, mTaoDatas);
        setTaoSearchData(recomendList, TaoListDataEnum.RECOMMENDED, mTaoDatas);
        notifyItemRangeInserted(startIndex, mTaoDatas.size() - startIndex);
    }

    /**
     * Wraps each goods item in a DATA row marked LIST or RECOMMENDED and appends it to the target.
     * A null or empty list adds nothing.
     */
    private void setTaoData(List<HomeTaoData> list, TaoListDataEnum taoListDataEnum, List<TaoListData> targetList) {
        if (list != null && list.size() > 0) {
            for (HomeTaoData tao : list) {
                TaoListDataType taoListDataType = new TaoListDataType();
                taoListDataType.setType(taoListDataEnum);
                taoListDataType.setTao(tao);
                TaoListData taoListData = new TaoListData();
                taoListData.setType(TaoListType.DATA);
                taoListData.setTaoList(taoListDataType);
                targetList.add(taoListData);
            }
        }
    }

    /**
     * Wraps each SearchTao in a row whose type comes from the tao itself, marked LIST or
     * RECOMMENDED, and appends it. A null or empty list adds nothing.
     */
    private void setTaoSearchData(List<SearchTao> list, TaoListDataEnum taoListDataEnum, List<TaoListData> targetList) {
        if (list != null && list.size() > 0) {
            for (SearchTao tao : list) {
                TaoListDataType taoListDataType = new TaoListDataType();
                taoListDataType.setType(taoListDataEnum);
                taoListDataType.setSearchTao(tao);
                // handleListType must run before getTaolistType is read, as it is this call that
                // gives the tao its type.
                tao.handleListType();//给tao设置type


                TaoListData taoListData = new TaoListData();
                taoListData.setType(tao.getTaolistType());
                taoListData.setTaoList(taoListDataType);
                targetList.add(taoListData);
            }
        }
    }

    /**
     * Returns the live row list itself, so changes made through it show on the next redraw.
     */
    public List<TaoListData> getTaoDatas() {
        return mTaoDatas;
    }

    /**
     * Rebuilds every row from new data and redraws the whole list. The fields set by the
     * constructor (subsidy list and index, channel beans, recommendation strip, banner) are used
     * again as they are.
     */
    public void refreshData(SearchResultTaoData data, SearchResultTaoData2 data2) {
        mTaoDatas = setListData(data, data2);
        notifyDataSetChanged();
    }

    /**
     * Receives taps on items inside a like row.
     */
    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    /**
     * Receives taps on goods rows.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives doctor chat taps and change-button taps from comparison rows.
     */
    public void setOnDoctorChatlickListener(OnDoctorChatlickListener onDoctorChatlickListener) {
        this.onDoctorChatlickListener = onDoctorChatlickListener;
    }

    /**
     * Receives taps on items of the recommended-category strip.
     */
    public void setOnCommendListener(OnCommendListener onCommendListener) {
        this.onCommendListener = onCommendListener;
    }

    public interface OnItemClickListener {
        /**
         * Called with the tapped row's wrapper and its index in mTaoDatas, after the header
         * adjustment.
         */
        void onItemClick(TaoListDataType taoListDataType, int position);
    }

    public interface OnLikeClickListener {
        /**
         * Called with the outer row position of the like row and the tapped item.
         */
        void onLikeClick(int likePosition, SearchResultLike like);
    }

    public interface OnDoctorChatlickListener {
        /**
         * Called after the selection flags have already moved to newPosition and the list has been
         * redrawn.
         */
        void onChangeClick(TaoListDoctorsCompared compared, int newPosition);

        /**
         * Called after the chat page has been started, with the event parameters of the tapped
         * doctor.
         */
        void onDoctorChatClick(HashMap<String, String> event_params);
    }

    public interface OnCommendListener {
        /**
         * Called with the index inside the strip and the adapter's shared recommendation object.
         */
        void onCommendClick(int position, RecommentTaoList recommentTaoList);
    }

}
