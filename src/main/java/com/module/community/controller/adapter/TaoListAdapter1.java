/*
 * Feeds a RecyclerView with a flat list of mixed rows: item rows, a doctor comparison card, a
 * three-column grid of similar entries, a row that comes before the recommended items, and
 * promotion strips that hold horizontal lists. The constructors and refreshData build the
 * TaoListData list kept in mTaoDatas, either from HomeTaoData results or from SearchTao results.
 * getItemViewType maps each row's TaoListType to a layout, and onBindViewHolder hands each holder
 * class to its own set…View method. addData and addDataSearch append rows and notify only the
 * inserted range. Clicks are wired once in the holders, which shift layout positions by one when
 * isHeadView is set, and reach the host through three listener interfaces.
 */
package com.module.community.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.module.home.controller.adapter.SearhLikeRecyclerAdapter;
import com.module.home.model.bean.ComparedBean;
import com.module.home.model.bean.DcotorComparData;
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
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.module.taodetail.model.bean.HomeTaoData;
import com.module.taodetail.model.bean.Promotion;
import com.module.taodetail.model.bean.PromotionNoticeTextData;
import com.module.taodetail.model.bean.SkuLabelLevel;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.FlowLayout;
import com.oblanex.view.ItemTimerTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class TaoListAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag. Its text differs from the class name, so log filters must use this string.
     */
    private       String            TAG      = "TaoListAdapter";
    /**
     * Int view types returned by getItemViewType and switched on in onCreateViewHolder. Each
     * mirrors the TaoListType constant of the same name, and the numbers only need to be distinct.
     */
    private final int               TOP      = 0;
    private final int               DATA     = 1;
    private final int               DOCTOR_LIST = 2;
    private final int               LIKE     = 3;
    private final int               NOT_MORE = 4;
    private final int               FLASH_SALE = 5;
    private final int               LEADER_BOARD = 6;
    private final int               BIG_PROMOTION = 7;
    private final int               RECOMMEND = 8;

    /**
     * Activity used for inflation, Glide requests, TextViews created during binding,
     * FunctionManager messages and starting web pages from the doctor card.
     */
    private Activity                  mContext;
    private LayoutInflater            mLayoutInflater;

    /**
     * Created in initData. Used for rounded item images, circular doctor portraits and the short
     * messages shown by the change button.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private FunctionManager mFunctionManager;

    /**
     * Flat row list behind every position: index i is adapter position i. The click handlers map
     * layout positions back to it, subtracting one when isHeadView is set. It is built by
     * setListData, replaced by refreshData and grown in place by addData and addDataSearch.
     */
    private List<TaoListData>         mTaoDatas;

    /**
     * Listeners set by the host. Each may be null, and every call site checks for null before
     * calling.
     */
    private OnItemClickListener       onItemClickListener;
    private OnLikeClickListener       onLikeClickListener;
    private OnDoctorChatlickListener  onDoctorChatlickListener;

    /**
     * Set through isHeadView(boolean). Only the click handlers in TaoViewHolder and
     * DoctorViewHolder read it, to turn a layout position into an index of mTaoDatas.
     */
    private boolean isHeadView = false;

    /**
     * Builds from HomeTaoData rows with no doctor comparison, by delegating with a null
     * consultative.
     */
    @SuppressWarnings("unused")
    public TaoListAdapter1(Activity context, List<HomeTaoData> taoDatas) {
        this(context, taoDatas, null);
    }

    /**
     * Wraps the HomeTaoData list and the optional doctor comparison into a SearchResultTaoData, so
     * initData takes the setTaoListData path. With a null consultative no DOCTOR_LIST rows are
     * inserted.
     */
    public TaoListAdapter1(Activity context, List<HomeTaoData> taoDatas, SearchResultDoctor consultative) {
        SearchResultTaoData data = new SearchResultTaoData();
        data.setList(taoDatas);
        data.setComparedConsultative(consultative);

        initData(context, data, null);
    }

    /**
     * Search result path. initData receives only data2, so setListData builds rows through
     * setSearctTaoListData, where each SearchTao decides its own row type.
     */
    public TaoListAdapter1(Activity context, SearchResultTaoData2 data) {
        initData(context, null, data);
    }

    /**
     * Maps the row's TaoListType to the int view type of the same name. A null type, or any enum
     * value not listed, falls through to DATA. Such rows get the item layout and setDataView,
     * which then binds nothing because their type is not DATA.
     */
    @Override
    public int getItemViewType(int position) {
        TaoListData taoListData = mTaoDatas.get(position);
        TaoListType type = taoListData.getType();
        if (type != null) {
            switch (type) {
                case DATA:
                    return DATA;
                case TOP:
                    return TOP;
                case LIKE:
                    return LIKE;
                case NOT_MORE:
                    return NOT_MORE;
                case FLASH_SALE:
                    return FLASH_SALE;
                case LEADER_BOARD:
                    return LEADER_BOARD;
                case RECOMMEND:
                    return RECOMMEND;
                case BIG_PROMOTION:
                    return BIG_PROMOTION;
                case DOCTOR_LIST:
                    return DOCTOR_LIST;
                default:
                    break;
            }
        }

        return DATA;
    }

    /**
     * The four promotion types share one layout and TopViewHolder. TOP and LIKE share the like
     * layout and LikeViewHolder, but setLikeView fills that grid only for LIKE rows. Unknown view
     * types get the item layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case DATA:
                return new TaoViewHolder(mLayoutInflater.inflate(R.layout.item_tao_list_view, parent, false));
            case DOCTOR_LIST:
                return new DoctorViewHolder(mLayoutInflater.inflate(R.layout.item_search_tao_doctor_view, parent, false));
            case FLASH_SALE:
            case LEADER_BOARD:
            case BIG_PROMOTION:
            case RECOMMEND:
                return new TopViewHolder(mLayoutInflater.inflate(R.layout.item_search_top_view, parent, false));
            case TOP:
            case LIKE:
                return new LikeViewHolder(mLayoutInflater.inflate(R.layout.item_search_tao_like_view, parent, false));
            case NOT_MORE:
                return new NotMoreViewHolder(mLayoutInflater.inflate(R.layout.list_searh_not_more_view, parent, false));
            default:
                return new TaoViewHolder(mLayoutInflater.inflate(R.layout.item_tao_list_view, parent, false));
        }
    }

    /**
     * Dispatches on the holder class rather than the view type, so each holder class has exactly
     * one bind method. Each bind method reads its row from mTaoDatas at the same position.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaoViewHolder) {
            TaoViewHolder viewHolder = (TaoViewHolder) holder;
            setDataView(viewHolder, position);
        } else if (holder instanceof LikeViewHolder) {
            LikeViewHolder viewHolder = (LikeViewHolder) holder;
            setLikeView(viewHolder, position);
        } else if (holder instanceof DoctorViewHolder) {
            DoctorViewHolder viewHolder = (DoctorViewHolder) holder;
            setDoctorView(viewHolder, position);
        } else if (holder instanceof NotMoreViewHolder) {
            NotMoreViewHolder viewHolder = (NotMoreViewHolder) holder;
            setNotMoreView(viewHolder, position);
        } else if (holder instanceof TopViewHolder) {
            TopViewHolder viewHolder = (TopViewHolder) holder;
            setTopView(viewHolder, position);
        }
    }

    /**
     * Counts every row, including doctor, like, NOT_MORE and promotion rows, not only items.
     */
    @Override
    public int getItemCount() {
        return mTaoDatas.size();
    }

    /**
     * Binds an item row. Rows built by setTaoData carry the HomeTaoData directly in the pair; rows
     * built by setTaoSearchData carry it inside their SearchTao, so both are tried. If neither
     * yields data, nothing is bound.
     */
    @SuppressLint("SetTextI18n")
    private void setDataView(TaoViewHolder viewHolder, final int position) {
        TaoListData taoListData = mTaoDatas.get(position);
        TaoListType taolistType = taoListData.getType();
        if (taolistType == TaoListType.DATA) {
            // Stores the row type as the itemView tag, as setTopView and setDoctorView also do.
            viewHolder.itemView.setTag(taolistType);
            TaoListDataType taoList = taoListData.getTaoList();
            HomeTaoData taoData = taoList.getTao();
            if (taoData == null) {
                SearchTao searchTao = taoList.getSearchTao();
                if (searchTao != null) {
                    taoData = searchTao.getTao();
                }
            }

            if (taoData != null) {

                // When getShixiao is "1", a local drawable replaces the remote image. Corners are
                // rounded with a five dp radius in both cases.
                if ("1".equals(taoData.getShixiao())) {
                    mFunctionManager.setRoundImageSrc(viewHolder.mImage, R.drawable.sall_null_2x, Utils.dip2px(5));
                } else {
                    mFunctionManager.setRoundImageSrc(viewHolder.mImage, taoData.getImg(), Utils.dip2px(5));
                }

                if ("1".equals(taoData.getIs_have_video())) {
                    viewHolder.mImageVideoTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mImageVideoTag.setVisibility(View.GONE);
                }

                Log.e(TAG, "下标 == " + position + "，标题是 == <" + taoData.getTitle() + "> " + taoData.getSubtitle());
                // The title is the item title in angle brackets followed by the subtitle. For
                // example, title A and subtitle B show as "<A> B".
                viewHolder.mTitle.setText("<" + taoData.getTitle() + "> " + taoData.getSubtitle());
                viewHolder.mDocName.setText(taoData.getDoc_name());
                // The hospital name gets a leading full-width comma only when a doctor name sits
                // before it. With no doctor name, the hospital name stands alone.
                if (!TextUtils.isEmpty(taoData.getDoc_name())) {
                    viewHolder.mHosName.setText("，" + taoData.getHos_name());
                } else {
                    viewHolder.mHosName.setText(taoData.getHos_name());
                }
                viewHolder.mRate.setText(taoData.getRate());

                String business_district = taoData.getBusiness_district();
                String distance = taoData.getDistance();
                // Both parts are trimmed and joined with no separator, so " Center " and "1.2km"
                // give "Center1.2km". If only one part is present, it is shown untrimmed.
                if (!TextUtils.isEmpty(business_district) && !TextUtils.isEmpty(distance)) {
                    business_district = business_district.trim();
                    distance = distance.trim();
                    viewHolder.mAddress.setText(business_district + distance);
                } else if (!TextUtils.isEmpty(business_district)) {
                    viewHolder.mAddress.setText(business_district);
                } else if (!TextUtils.isEmpty(distance)) {
                    viewHolder.mAddress.setText(distance);
                }

                // The price tag shows for any coupon type other than "0", including a null coupon
                // type.
                if (!"0".equals(taoData.getCoupon_type())) {
                    viewHolder.mPriceTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mPriceTag.setVisibility(View.GONE);
                }

                String price_discount = taoData.getPrice_discount();
                viewHolder.mPriceNum.setText(price_discount);                       //折扣价
                viewHolder.mPriceFeescalev.setText(taoData.getFeeScale());         //定金比例
                String member_price = taoData.getMember_price();
                // member_price must parse as an int, or Integer.parseInt throws
                // NumberFormatException. Zero or above shows the plus row with a ¥ prefix, so
                // "199" shows ¥199; a negative value hides the row. An empty value leaves the row
                // as it was.
                if (!TextUtils.isEmpty(member_price)) {
                    //noinspection ConstantConditions
                    if (Integer.parseInt(member_price) >= 0) {
                        viewHolder.mPricePlus.setVisibility(View.VISIBLE);
                        viewHolder.mPricePlusPrice.setText("¥" + member_price);          //plus价
                    } else {
                        viewHolder.mPricePlus.setVisibility(View.GONE);
                    }
                }

                // The recommendation tag shows only when hospital_top exists and has a non-empty
                // description.
                SkuLabelLevel hospital_top = taoData.getHospital_top();         //医院好评推荐标签
                if (hospital_top != null) {
                    if (!TextUtils.isEmpty(hospital_top.getDesc())) {
                        viewHolder.hocTopTagContainer.setVisibility(View.VISIBLE);
                        viewHolder.mTopTag.setText(hospital_top.getDesc());
                    } else {
                        viewHolder.hocTopTagContainer.setVisibility(View.GONE);
                    }
                }


                List<Promotion> promotion = taoData.getPromotion();        //优惠推广标签
                // Promotion titles become small tags in the flow layout.
                // CollectionUtils.isNotEmpty is false for null as well as empty, so both hide the
                // layout.
                if (CollectionUtils.isNotEmpty(promotion)) {
                    viewHolder.mFlowLayout.setVisibility(View.VISIBLE);
                    setTagView(viewHolder.mFlowLayout, promotion);
                } else {
                    viewHolder.mFlowLayout.setVisibility(View.GONE);
                }

                // With an Img66 url, the sales badge replaces the cash-back badge: mBack is hidden
                // and mSales is filled once Glide finishes loading.
                if (!TextUtils.isEmpty(taoData.getImg66())) {
                    Log.e(TAG, "taoData.getImg66() == " + taoData.getImg66());
                    viewHolder.mSales.setVisibility(View.VISIBLE);
                    viewHolder.mBack.setVisibility(View.GONE);

                    Glide.with(mContext)
                            .load(taoData.getImg66())
                            .transform(new GlideRoundTransform(mContext, Utils.dip2px(5)))
                            .placeholder(R.drawable.home_other_placeholder)
                            .error(R.drawable.home_other_placeholder)
                            .into(new SimpleTarget<GlideDrawable>() {
                                // Sizes the badge to the loaded drawable's intrinsic width and
                                // height, so it shows at the image's own size rather than the size
                                // from the layout. The layout params are cast to
                                // MarginLayoutParams, so mSales's parent must supply that type.
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    int intrinsicWidth = resource.getIntrinsicWidth();
                                    int intrinsicHeight = resource.getIntrinsicHeight();

                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.mSales.getLayoutParams();
                                    Log.e(TAG, "intrinsicWidth == " + intrinsicWidth);
                                    Log.e(TAG, "intrinsicHeight == " + intrinsicHeight);

                                    layoutParams.width = intrinsicWidth;
                                    layoutParams.height = intrinsicHeight;
                                    viewHolder.mSales.setLayoutParams(layoutParams);

                                    viewHolder.mSales.setImageDrawable(resource);
                                }
                            });
                } else {                          //一千份才显示
                    viewHolder.mSales.setVisibility(View.GONE);

                    // Without Img66, mBack shows only when price_discount parses to more than 1000
                    // and getIs_fanxian is not "0". For example, "1200" with "1" shows it, while
                    // "1000" hides it because the test is strictly greater. price_discount must be
                    // an integer string here, or parsing throws.
                    if (!TextUtils.isEmpty(price_discount)) {
                        //noinspection ConstantConditions
                        if (Integer.parseInt(price_discount) > 1000) {
                            if ("0".equals(taoData.getIs_fanxian())) {
                                viewHolder.mBack.setVisibility(View.GONE);
                            } else {
                                viewHolder.mBack.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHolder.mBack.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.mBack.setVisibility(View.GONE);
                    }
                }

                // Bottom rows are collected in a fixed order: promotion notice, repayment,
                // baoxian, then hos_red_packet. Each is added only when present, with its own
                // background shape.
                ArrayList<SearchResultsTaoTag> list = new ArrayList<>();
                PromotionNoticeTextData promotionNoticeText = taoData.getPromotionNoticeText();
                if (promotionNoticeText != null) {
                    list.add(new SearchResultsTaoTag(promotionNoticeText.getPromotionNotice(), promotionNoticeText.getPromotionType(), R.drawable.shape_ff6e59));
                }
                String repayment = taoData.getRepayment();
                if (!TextUtils.isEmpty(repayment)) {
                    list.add(new SearchResultsTaoTag(repayment, "分期", R.drawable.shape_ff94ab));
                }
                String baoxian = taoData.getBaoxian();
                if (!TextUtils.isEmpty(baoxian)) {
                    list.add(new SearchResultsTaoTag(baoxian, "保险", R.drawable.shape_66cccc));
                }
                String hos_red_packet = taoData.getHos_red_packet();
                if (!TextUtils.isEmpty(hos_red_packet)) {
                    list.add(new SearchResultsTaoTag(hos_red_packet, "红包", R.drawable.shape_fb5e79));
                }
                // An empty list still clears mBottom, which removes the rows left by the previous
                // item.
                setBottomTag(viewHolder.mBottom, list);
            }
        }
    }

    /**
     * Each Promotion title becomes a 10sp TextView with the cart tab background and red text,
     * added in list order.
     */
    private void setTagView(FlowLayout flowLayout, List<Promotion> list) {
        // Tags are rebuilt on every bind, as a recycled row holds the previous item's tags.
        flowLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            Promotion promotion = list.get(i);
            TextView textView = new TextView(mContext);
            textView.setText(promotion.getTitle());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setBackgroundResource(R.drawable.shopping_cart_sku_tab_background);
            textView.setTextColor(Utils.getLocalColor(mContext, R.color.red_ff4965));
            flowLayout.addView(textView);
        }
    }

    /**
     * Binds a promotion strip. The SearchTao's own getTaolistType selects the background, the icon
     * and which SearchActivityData to read. For a type outside the four, searchActivityData stays
     * null and no texts, inner list or clicks are set. Rows from setTaoSearchData always carry a
     * SearchTao in their pair, which this method reads.
     */
    private void setTopView(TopViewHolder viewHolder, int position) {
        TaoListData taoListData = mTaoDatas.get(position);
        TaoListDataType taoList = taoListData.getTaoList();
        SearchTao searchTao = taoList.getSearchTao();
        TaoListType taolistType = searchTao.getTaolistType();
        viewHolder.itemView.setTag(taolistType);

        SearchActivityData searchActivityData = null;
        switch (taolistType) {
            case FLASH_SALE:
                viewHolder.mItemTopBg.setBackgroundResource(R.drawable.flash_sale_commbg);
                viewHolder.mItemIcon.setBackgroundResource(R.drawable.flash_sale_clock);
                searchActivityData = searchTao.getFlash_sale();
                break;
            case BIG_PROMOTION:
                viewHolder.mItemTopBg.setBackgroundResource(R.drawable.promotion_commonbg);
                viewHolder.mItemIcon.setBackgroundResource(R.drawable.promotion_gift);
                searchActivityData = searchTao.getBig_promotion();
                break;
            case LEADER_BOARD:
                viewHolder.mItemTopBg.setBackgroundResource(R.drawable.item_yellow);
                viewHolder.mItemIcon.setBackgroundResource(R.drawable.item_king);
                searchActivityData = searchTao.getLeader_board();
                break;
            case RECOMMEND:
                viewHolder.mItemTopBg.setBackgroundResource(R.drawable.recommend_comoonbg);
                viewHolder.mItemIcon.setBackgroundResource(R.drawable.recommend_topimg);
                searchActivityData = searchTao.getRecommend();
                break;
            default:
                break;
        }

        if (searchActivityData != null) {
            viewHolder.mItemTitle.setText(searchActivityData.getTitle());

            // A final copy lets the click listeners created below capture the chosen data.
            final SearchActivityData finalSearchActivityData = searchActivityData;
            String end_time = finalSearchActivityData.getEnd_time();
            // Cleared first because a recycled holder still holds the countdown or subtitle from
            // its last bind.
            viewHolder.mItemContainer.removeAllViews();
            // A non-empty end_time other than "0" gets a running countdown. Otherwise the subtitle
            // is shown as 12sp text.
            if (!TextUtils.isEmpty(end_time) && !"0".equals(end_time)) {
                // The current time is formatted as yyyy-MM-dd HH:mm:ss, and end_time is converted
                // by Utils.stampToPhpDate so Utils.getTimeSub can compare the two strings. The
                // first four values of its result go to a new ItemTimerTextView.
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentTime = simpleDateFormat.format(date);
                String phpDate = Utils.stampToPhpDate(end_time);
                long[] timeSub = Utils.getTimeSub(currentTime, phpDate);

                long[] ls = new long[]{timeSub[0], timeSub[1], timeSub[2], timeSub[3]};
                final ItemTimerTextView view = new ItemTimerTextView(mContext);
                view.setTimes(ls);
                if (!view.isRun()) {
                    view.beginRun();
                }
                viewHolder.mItemContainer.addView(view);
            } else {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lp);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                textView.setTextSize(12);
                textView.setText(finalSearchActivityData.getSubtitle());
                viewHolder.mItemContainer.addView(textView);
            }


            final List<SearchTaolistData> taoList1 = finalSearchActivityData.getTaoList();
            // Leader boards with at most 13 entries get rank images: entry i gets the i-th of the
            // 13 drawables, so a list of 5 gets the first five. The size test keeps i at most 12,
            // inside the array. A list of 14 or more gets none.
            if (taolistType == TaoListType.LEADER_BOARD && taoList1.size() < 14) {
                int[] resource = new int[]{R.drawable.item_one, R.drawable.item_two
                        , R.drawable.item_three, R.drawable.item_four, R.drawable.item_five, R.drawable.item_six, R.drawable.item_seven, R.drawable.item_eight
                        , R.drawable.item_nine, R.drawable.item_ten, R.drawable.item_eleven, R.drawable.item_twelve, R.drawable.item_thideteen};

                for (int i = 0; i < taoList1.size(); i++) {
                    taoList1.get(i).setImg_resouce(resource[i]);
                }
            }

            // A new horizontal LinearLayoutManager and ItemAdapter are built on every bind,
            // replacing whatever the recycled holder's inner list showed.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ItemAdapter mAdapter = new ItemAdapter(R.layout.item_search_top_item, taoList1);
            viewHolder.mItemTopList.setLayoutManager(manager);
            viewHolder.mItemTopList.setAdapter(mAdapter);
            // The click position is the position within the inner list, so it indexes taoList1
            // directly. The entry's event params get show_style added before they go to
            // YmStatistics, and then its app url is opened through WebUrlTypeUtil.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HashMap<String, String> event_params = taoList1.get(position).getEvent_params();
                    event_params.put("show_style","692_oneside");
                    YmStatistics.getInstance().tongjiApp(event_params);

                    WebUrlTypeUtil.getInstance(mContext).urlToApp(taoList1.get(position).getApp_url());
                }
            });

            // Tapping the strip background does the same, using the activity's own event params
            // and jump url.
            viewHolder.mItemTopBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> event_params = finalSearchActivityData.getEvent_params();
                    event_params.put("show_style","692_oneside");
                    YmStatistics.getInstance().tongjiApp(event_params);

                    WebUrlTypeUtil.getInstance(mContext).urlToApp(finalSearchActivityData.getJumpUrl());
                }
            });
        }
    }

    /**
     * Binds the similar-items grid: a three-column ScrollGridLayoutManager with scrolling turned
     * off, plus a new SearhLikeRecyclerAdapter on each bind. The unchecked cast holds for rows
     * built from getParts, which is a SearchResultLike list. A grid tap is passed on with this
     * row's bound position and the tapped entry.
     */
    @SuppressWarnings("unchecked")
    private void setLikeView(LikeViewHolder viewHolder, final int position) {
        TaoListData taoListData = mTaoDatas.get(position);
        TaoListType taolistType = taoListData.getType();
        if (taolistType == TaoListType.LIKE) {
            List<?> likeList = taoListData.getLikeList();
            if (likeList != null) {
                ScrollGridLayoutManager manager = new ScrollGridLayoutManager(mContext, 3);
                manager.setScrollEnable(false);
                SearhLikeRecyclerAdapter adapter = new SearhLikeRecyclerAdapter(mContext, (List<SearchResultLike>) likeList);

                viewHolder.mRecycler.setLayoutManager(manager);
                viewHolder.mRecycler.setAdapter(adapter);

                adapter.setOnEventClickListener(new SearhLikeRecyclerAdapter.OnEventClickListener() {
                    @Override
                    public void onItemClick(SearchResultLike like) {
                        if (TaoListAdapter1.this.onLikeClickListener != null) {
                            TaoListAdapter1.this.onLikeClickListener.onLikeClick(position, like);
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds the doctor card from the selected group: getDoctorSelectPos picks the group marked
     * selected, which is the first one after building. That group's first two doctors fill the
     * left and right halves, so each group must hold at least two doctors.
     */
    @SuppressLint("SetTextI18n")
    private void setDoctorView(DoctorViewHolder viewHolder, int position) {
        TaoListData taoListData = mTaoDatas.get(position);
        TaoListType taolistType = taoListData.getType();
        if (taolistType == TaoListType.DOCTOR_LIST) {
            viewHolder.itemView.setTag(taolistType);
            TaoListDoctors doctors = taoListData.getDoctors();

            if (doctors != null) {
                viewHolder.mTitle.setText(doctors.getComparedTitle());
                TaoListDoctorsCompared compared = doctors.getCompared();
                List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                List<SearchResultDoctorList> list = doctorsList.get(getDoctorSelectPos(doctorsList)).getList();
                SearchResultDoctorList doctorList1 = list.get(0);
                SearchResultDoctorList doctorList2 = list.get(1);

                mFunctionManager.setCircleImageSrc(viewHolder.mPortrait1, doctorList1.getDoctorsImg());
                viewHolder.mTag1.setText(doctorList1.getDoctorsTag());
                setTagBackground(viewHolder.mTag1, doctorList1.getDoctorsTagID());
                viewHolder.mName1.setText(doctorList1.getDoctorsName());
                viewHolder.mLevel1.setText(doctorList1.getDoctorsTitle());
                viewHolder.mHospital1.setText(doctorList1.getHospitalName());
                viewHolder.mScore1.setText("口碑：" + doctorList1.getDiary_pf());
                viewHolder.mBooking1.setText(doctorList1.getSku_order_num() + "人预订");

                mFunctionManager.setCircleImageSrc(viewHolder.mPortrait2, doctorList2.getDoctorsImg());
                viewHolder.mTag2.setText(doctorList2.getDoctorsTag());
                setTagBackground(viewHolder.mTag2, doctorList2.getDoctorsTagID());
                viewHolder.mName2.setText(doctorList2.getDoctorsName());
                viewHolder.mLevel2.setText(doctorList2.getDoctorsTitle());
                viewHolder.mHospital2.setText(doctorList2.getHospitalName());
                viewHolder.mScore2.setText("口碑：" + doctorList2.getDiary_pf());
                viewHolder.mBooking2.setText(doctorList2.getSku_order_num() + "人预订");
            }
        }
    }

    /**
     * Maps tag ids "1" to "8" to the matching tag shape. Any other id leaves the current
     * background. A null id throws NullPointerException, as any switch on a String does.
     */
    private void setTagBackground(TextView textView, String doctorsTagId) {
        switch (doctorsTagId) {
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
            default:
                break;
        }
    }

    private void setNotMoreView(NotMoreViewHolder viewHolder, int position) {
    }

    /**
     * Each tag inflates one bottom row, with the tag label on its background shape and the content
     * text. Rows are added with an 8dp top margin, in list order.
     */
    private void setBottomTag(LinearLayout mBottom, ArrayList<SearchResultsTaoTag> list) {

        // Same rule as setTagView: the bottom rows are rebuilt on every bind.
        mBottom.removeAllViews();

        for (SearchResultsTaoTag tag : list) {
            View view = View.inflate(mContext, R.layout.item_search_results_tao_bottom, null);
            TextView mTag = view.findViewById(R.id.tao_list_bottom_tag);
            TextView mContent = view.findViewById(R.id.tao_list_bottom_content);
            mTag.setText(tag.getTagText());
            mTag.setBackgroundResource(tag.getResource());
            mContent.setText(tag.getContent());

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Utils.dip2px(8);
            mBottom.addView(view, layoutParams);
        }
    }

    /**
     * Shared by all constructors. The row list is built last, once the context, FunctionManager
     * and inflater exist.
     */
    private void initData(Activity context, SearchResultTaoData data, SearchResultTaoData2 data2) {
        mContext = context;
        mFunctionManager = new FunctionManager(mContext);
        mLayoutInflater = LayoutInflater.from(mContext);
        mTaoDatas = setListData(data, data2);
    }

    /**
     * SearchResultTaoData wins when both are given. With both null the result is null, and
     * getItemCount would then throw NullPointerException.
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
     * Builds rows for the search path. Each getList item becomes one row typed by the item itself.
     * Doctor comparisons found on those items are attached to existing rows rather than inserted,
     * and a LIKE row may be inserted at key 11. A NOT_MORE row is added when tips and recommended
     * items are both present, and recommended items are appended last.
     */
    private List<TaoListData> setSearctTaoListData(SearchResultTaoData2 data) {
        List<TaoListData> taoDatas = new ArrayList<>();
        List<SearchTao> list = data.getList();
        List<SearchTao> recomend_list = data.getRecomend_list();
        List<SearchResultLike> parts = data.getParts();
        String recomend_tips = data.getRecomend_tips();

        Map<Integer, TaoListData> taoListDatas = new HashMap<>();

        setTaoSearchData(list, TaoListDataEnum.LIST, taoDatas);

        int whatTag = 0;
        // Walks the same list again, using an empty list when it is null, so a null list gives no
        // comparisons. The first item with a comparison is marked TOP and every later one BOTTOM.
        // The enum decides which cards a change tap updates together in setDoctorSelectPos.
        for (SearchTao tao : list != null ? list : Collections.<SearchTao>emptyList()) {
            DcotorComparData compared = tao.getCompared();
            if (compared != null) {
                ComparedBean comparedA = compared.getCompared();
                String showSkuListPosition = comparedA.getShowSkuListPosition();
                // showSkuListPosition must be an integer string, or parseInt throws.
                int parseInt = Integer.parseInt(showSkuListPosition);
                TaoListDoctorsCompared taoListDoctorsCompared = new TaoListDoctorsCompared();
                if (whatTag == 0) {
                    taoListDoctorsCompared.setDoctorsEnum(TaoListDoctorsEnum.TOP);
                    whatTag++;
                } else {
                    taoListDoctorsCompared.setDoctorsEnum(TaoListDoctorsEnum.BOTTOM);
                }
                taoListDoctorsCompared.setShowSkuListPosition(comparedA.getShowSkuListPosition());
                taoListDoctorsCompared.setChangeOneEventParams(comparedA.getChangeOneEventParams());
                taoListDoctorsCompared.setExposureEventParams(comparedA.getExposureEventParams());

                // Creates one TaoListDoctorsComparedData per doctor group. Only group 0 starts
                // selected, so setDoctorView first shows the first group.
                List<TaoListDoctorsComparedData> comparedDatas = new ArrayList<>();
                List<List<SearchResultDoctorList>> doctorsList = comparedA.getDoctorsList();
                for (int i = 0; i < doctorsList.size(); i++) {
                    List<SearchResultDoctorList> doctorList = doctorsList.get(i);

                    TaoListDoctorsComparedData taoListDoctorsComparedData = new TaoListDoctorsComparedData();
                    taoListDoctorsComparedData.setList(doctorList);
                    if (i == 0) {
                        taoListDoctorsComparedData.setSelected(true);
                    } else {
                        taoListDoctorsComparedData.setSelected(false);
                    }
                    comparedDatas.add(taoListDoctorsComparedData);
                }

                taoListDoctorsCompared.setDoctorsList(comparedDatas);

                TaoListDoctors taoListDoctors1 = new TaoListDoctors();
                taoListDoctors1.setComparedTitle(compared.getComparedTitle());
                taoListDoctors1.setCompared(taoListDoctorsCompared);
                // The comparison is stored on the row at showSkuListPosition, or on the last row
                // when the position is past the end. With 8 rows, position 3 goes to row 3 and
                // position 20 to row 7. The count here includes every row made from getList.
                if (parseInt < taoDatas.size()) {
                    taoDatas.get(parseInt).setDoctors(taoListDoctors1);
                } else{
                    taoDatas.get(taoDatas.size() - 1).setDoctors(taoListDoctors1);
                }
            }
        }

        //相似宝贝
        if (parts != null) {
            // The LIKE row uses the fixed key 11 in the insertion map.
            if (parts.size() > 0) {
                TaoListData taoListData = new TaoListData();
                taoListData.setLikeList(parts);
                taoListData.setType(TaoListType.LIKE);
                taoListDatas.put(11, taoListData);
            }
        }

        // Keys are sorted descending and then walked from the end, so insertions happen in
        // ascending key order. Each insert shifts later rows by one, which moves the target of
        // every larger key.
        List<Integer> integers = new ArrayList<>(taoListDatas.keySet());
        Collections.sort(integers);
        Collections.reverse(integers);

        for (Integer key : integers) {
            Log.e(TAG, "key == " + key);
        }

        // A key is used only while it is below the current row count. Here only key 11 can exist:
        // with 10 rows it is dropped, and with 12 rows the LIKE row becomes row 11.
        for (int i = integers.size() - 1; i >= 0; i--) {
            Integer key = integers.get(i);
            if (key < taoDatas.size()) {
                taoDatas.add(key, taoListDatas.get(key));
            }
        }

        // The NOT_MORE row follows all list rows and inserted rows, and is added only when there
        // are both tips and at least one recommended item.
        if (!TextUtils.isEmpty(recomend_tips)) {                                           //没有更多
            if (recomend_list != null && recomend_list.size() > 0) {
                TaoListData taoListData = new TaoListData();
                taoListData.setRecomendTips(recomend_tips);
                taoListData.setType(TaoListType.NOT_MORE);
                taoDatas.add(taoListData);
            }
        }

        // Recommended items are appended last, tagged RECOMMENDED, whether or not the NOT_MORE row
        // was added.
        setTaoSearchData(recomend_list, TaoListDataEnum.RECOMMENDED, taoDatas);

        return taoDatas;
    }

    /**
     * Builds rows for the HomeTaoData path. All list items become DATA rows tagged LIST.
     * Comparison A (TOP), comparison B (BOTTOM) and the LIKE row are then inserted at their keys,
     * and the NOT_MORE row and recommended items follow.
     */
    private List<TaoListData> setTaoListData(SearchResultTaoData data) {
        List<TaoListData> taoDatas = new ArrayList<>();

        List<HomeTaoData> list = data.getList();                  //普通数据
        List<HomeTaoData> recomend_list = data.getRecomend_list();
        SearchResultDoctor consultative = data.getComparedConsultative();
        List<SearchResultLike> parts = data.getParts();
        String recomend_tips = data.getRecomend_tips();           //没有更多

        Map<Integer, TaoListData> taoListDatas = new HashMap<>();

        setTaoData(list, TaoListDataEnum.LIST, taoDatas);

        // The comparison card is optional. Without it, the LIKE row is the only row that can be
        // inserted.
        if (consultative != null) {             //医生对比
            String comparedTitle = consultative.getComparedTitle();
            final ComparedBean comparedA = consultative.getComparedA();
            ComparedBean comparedB = consultative.getComparedB();

            // A comparison becomes a DOCTOR_LIST row only when its position is non-empty and below
            // the number of list rows. A non-integer position makes parseInt throw.
            if (comparedA != null) {
                String showSkuListPosition = comparedA.getShowSkuListPosition();
                if (!TextUtils.isEmpty(showSkuListPosition)) {
                    int parseInt = Integer.parseInt(showSkuListPosition);
                    if (parseInt < taoDatas.size()) {
                        TaoListDoctorsCompared taoListDoctorsCompared = new TaoListDoctorsCompared();
                        taoListDoctorsCompared.setDoctorsEnum(TaoListDoctorsEnum.TOP);
                        taoListDoctorsCompared.setShowSkuListPosition(comparedA.getShowSkuListPosition());
                        taoListDoctorsCompared.setChangeOneEventParams(comparedA.getChangeOneEventParams());
                        taoListDoctorsCompared.setExposureEventParams(comparedA.getExposureEventParams());

                        List<TaoListDoctorsComparedData> comparedDatas = new ArrayList<>();
                        List<List<SearchResultDoctorList>> doctorsList = comparedA.getDoctorsList();
                        for (int i = 0; i < doctorsList.size(); i++) {
                            List<SearchResultDoctorList> doctorList = doctorsList.get(i);

                            TaoListDoctorsComparedData taoListDoctorsComparedData = new TaoListDoctorsComparedData();
                            taoListDoctorsComparedData.setList(doctorList);
                            if (i == 0) {
                                taoListDoctorsComparedData.setSelected(true);
                            } else {
                                taoListDoctorsComparedData.setSelected(false);
                            }
                            comparedDatas.add(taoListDoctorsComparedData);
                        }

                        taoListDoctorsCompared.setDoctorsList(comparedDatas);

                        TaoListDoctors taoListDoctors1 = new TaoListDoctors();
                        taoListDoctors1.setComparedTitle(comparedTitle);
                        taoListDoctors1.setCompared(taoListDoctorsCompared);

                        TaoListData taoListData = new TaoListData();
                        taoListData.setType(TaoListType.DOCTOR_LIST);
                        taoListData.setDoctors(taoListDoctors1);
                        // Keyed by showSkuListPosition. A later put with the same key replaces
                        // this row, which happens when B or the LIKE row at key 11 uses the same
                        // position.
                        taoListDatas.put(parseInt, taoListData);
                    }
                }
            }

            if (comparedB != null) {
                String showSkuListPosition = comparedB.getShowSkuListPosition();
                if (!TextUtils.isEmpty(showSkuListPosition)) {
                    int parseInt = Integer.parseInt(showSkuListPosition);
                    if (parseInt < taoDatas.size()) {
                        TaoListDoctorsCompared taoListDoctorsCompared = new TaoListDoctorsCompared();
                        taoListDoctorsCompared.setDoctorsEnum(TaoListDoctorsEnum.BOTTOM);
                        taoListDoctorsCompared.setShowSkuListPosition(comparedB.getShowSkuListPosition());
                        taoListDoctorsCompared.setChangeOneEventParams(comparedB.getChangeOneEventParams());
                        taoListDoctorsCompared.setExposureEventParams(comparedB.getExposureEventParams());

                        List<TaoListDoctorsComparedData> comparedDatas = new ArrayList<>();

                        List<List<SearchResultDoctorList>> doctorsList = comparedB.getDoctorsList();
                        for (int i = 0; i < doctorsList.size(); i++) {
                            List<SearchResultDoctorList> doctorList = doctorsList.get(i);

                            TaoListDoctorsComparedData taoListDoctorsComparedData = new TaoListDoctorsComparedData();
                            taoListDoctorsComparedData.setList(doctorList);
                            if (i == 0) {
                                taoListDoctorsComparedData.setSelected(true);
                            } else {
                                taoListDoctorsComparedData.setSelected(false);
                            }
                            comparedDatas.add(taoListDoctorsComparedData);
                        }

                        taoListDoctorsCompared.setDoctorsList(comparedDatas);

                        TaoListDoctors taoListDoctors1 = new TaoListDoctors();
                        taoListDoctors1.setComparedTitle(comparedTitle);
                        taoListDoctors1.setCompared(taoListDoctorsCompared);

                        TaoListData taoListData = new TaoListData();
                        taoListData.setType(TaoListType.DOCTOR_LIST);
                        taoListData.setDoctors(taoListDoctors1);
                        taoListDatas.put(parseInt, taoListData);
                    }
                }
            }
        }

        //相似宝贝
        if (parts != null) {
            if (parts.size() > 0) {
                TaoListData taoListData = new TaoListData();
                taoListData.setLikeList(parts);
                taoListData.setType(TaoListType.LIKE);
                taoListDatas.put(11, taoListData);
            }
        }

        // Same ascending insertion as in the search path.
        List<Integer> integers = new ArrayList<>(taoListDatas.keySet());
        Collections.sort(integers);
        Collections.reverse(integers);

        for (Integer key : integers) {
            Log.e(TAG, "key == " + key);
        }

        // With 20 list rows, A at 3 and B at 11: A goes in at 3, then B goes in at 11, landing
        // just before what was list row 10. Keys are checked against the growing size. With 11
        // list rows, the LIKE row at key 11 is added only if an earlier insert raised the count to
        // 12.
        for (int i = integers.size() - 1; i >= 0; i--) {
            Integer key = integers.get(i);
            if (key < taoDatas.size()) {
                TaoListData taoListData = taoListDatas.get(key);
                taoDatas.add(key, taoListData);
            }
        }

        if (!TextUtils.isEmpty(recomend_tips)) {                                           //没有更多
            if (recomend_list != null && recomend_list.size() > 0) {
                TaoListData taoListData = new TaoListData();
                taoListData.setRecomendTips(recomend_tips);
                taoListData.setType(TaoListType.NOT_MORE);
                taoDatas.add(taoListData);
            }
        }

        setTaoData(recomend_list, TaoListDataEnum.RECOMMENDED, taoDatas);
        return taoDatas;
    }

    /**
     * setTaoData sets the pair's tao, while setTaoSearchData sets only its SearchTao. This method
     * therefore pairs with the HomeTaoData constructors, and getSearchData with the
     * SearchResultTaoData2 one. Recommended items are included.
     */
    public List<HomeTaoData> getData() {
        List<HomeTaoData> data = new ArrayList<>();

        for (TaoListData listData : mTaoDatas) {
            if (listData.getType() == TaoListType.DATA) {
                TaoListDataType taoList = listData.getTaoList();
                HomeTaoData tao = taoList.getTao();
                data.add(tao);
            }
        }

        return data;
    }

    /**
     * Same walk for search rows, reading the HomeTaoData out of each SearchTao. Rows whose
     * handleListType result is not DATA, such as promotion strips, are left out, so indexes here
     * do not match adapter positions.
     */
    public List<HomeTaoData> getSearchData() {
        List<HomeTaoData> data = new ArrayList<>();

        for (TaoListData listData : mTaoDatas) {
            if (listData.getType() == TaoListType.DATA) {
                TaoListDataType taoList = listData.getTaoList();
                SearchTao searchTao = taoList.getSearchTao();
                data.add(searchTao.getTao());
            }
        }

        return data;
    }

    /**
     * Returns the index of the first group marked selected. It returns 0 when no group is selected
     * or the list is empty, so such a card shows the first group.
     */
    public int getDoctorSelectPos(List<TaoListDoctorsComparedData> doctorsList) {
        int pos = 0;

        for (int i = 0; i < doctorsList.size(); i++) {
            TaoListDoctorsComparedData data = doctorsList.get(i);
            if (data.isSelected()) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    /**
     * Returns the doctor data of each DOCTOR_LIST row, in row order. Rows of other types are
     * skipped even when they carry doctors, as search path rows do.
     */
    public List<TaoListDoctors> getComparChatData() {
        List<TaoListDoctors> list = new ArrayList<>();
        for (TaoListData listData : mTaoDatas) {
            if (listData.getType() == TaoListType.DOCTOR_LIST) {
                TaoListDoctors doctors = listData.getDoctors();
                list.add(doctors);
            }
        }

        return list;
    }

    /**
     * Walks every row, not only DATA rows. A row without a TaoListDataType (divider, like row)
     * gives null.
     */
    public List<SearchTao> getActiveData() {
        // Adds one entry per row, so entry i lines up with index i of mTaoDatas.
        List<SearchTao> data = new ArrayList<>();

        for (TaoListData listData : mTaoDatas) {
            TaoListDataType taoList = listData.getTaoList();
            SearchTao searchTao = taoList != null ? taoList.getSearchTao() : null;
            data.add(searchTao);
        }

        return data;
    }

    /**
     * Marks group mSelectPos as selected and all others as unselected, on every DOCTOR_LIST row
     * whose card has the given TOP or BOTTOM enum. TOP and BOTTOM cards therefore keep separate
     * selections. An out-of-range index clears every group, and getDoctorSelectPos then falls back
     * to 0.
     */
    private void setDoctorSelectPos(TaoListDoctorsEnum doctorsEnum, int mSelectPos) {
        for (int i = 0; i < mTaoDatas.size(); i++) {
            TaoListData listData = mTaoDatas.get(i);
            TaoListType type = listData.getType();

            if (type == TaoListType.DOCTOR_LIST) {
                TaoListDoctors doctors = listData.getDoctors();
                TaoListDoctorsCompared compared = doctors.getCompared();
                if (compared.getDoctorsEnum() == doctorsEnum) {
                    List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                    for (int k = 0; k < doctorsList.size(); k++) {
                        TaoListDoctorsComparedData doctorsComparedData = doctorsList.get(k);
                        if (k == mSelectPos) {
                            doctorsComparedData.setSelected(true);
                        } else {
                            doctorsComparedData.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Tells the click handlers that the host list places one header before these rows, so layout
     * position p maps to row p - 1.
     */
    public void isHeadView(boolean isHeadView) {
        this.isHeadView = isHeadView;
    }

    /**
     * Item row views are looked up once per holder. The click listener is also set once here and
     * finds its row from the layout position at click time.
     */
    public class TaoViewHolder extends RecyclerView.ViewHolder {
        ImageView    mImage;
        ImageView    mImageVideoTag;
        TextView     mTitle;
        TextView     mDocName;
        TextView     mHosName;
        TextView     mRate;
        TextView     mAddress;
        TextView     mPriceTag;
        TextView     mPriceNum;
        TextView     mPriceFeescalev;
        LinearLayout mPricePlus;
        TextView     mPricePlusPrice;
        RelativeLayout mBack;
        LinearLayout hocTopTagContainer;
        TextView     mTopTag;
        FlowLayout mFlowLayout;
        ImageView    mSales;
        LinearLayout mBottom;

        public TaoViewHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.tao_list_image);
            mImageVideoTag = itemView.findViewById(R.id.tao_list_image_video_tag);
            mTitle = itemView.findViewById(R.id.tao_list_title);
            mDocName = itemView.findViewById(R.id.tao_list_docname);
            mHosName = itemView.findViewById(R.id.tao_list_hosname);
            mRate = itemView.findViewById(R.id.tao_list_rate);
            mAddress = itemView.findViewById(R.id.tao_list_address);
            mPriceTag = itemView.findViewById(R.id.tao_list_price_tag);
            mPriceNum = itemView.findViewById(R.id.tao_list_price_num);
            mPriceFeescalev = itemView.findViewById(R.id.tao_list_price_feescalev);
            mPricePlus = itemView.findViewById(R.id.tao_list_price_plus);
            mPricePlusPrice = itemView.findViewById(R.id.tao_list_price_plus_price);
            mBack = itemView.findViewById(R.id.tao_list_back);
            hocTopTagContainer = itemView.findViewById(R.id.tao_list_top_tag_container);
            mTopTag = itemView.findViewById(R.id.tao_list_top_tag);
            mFlowLayout = itemView.findViewById(R.id.tao_list_flowLayout);
            mSales = itemView.findViewById(R.id.tao_list_sales);
            mBottom = itemView.findViewById(R.id.tao_list_bottom);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = getLayoutPosition();
                    Log.e(TAG, "layoutPosition == " + layoutPosition);
                    if (TaoListAdapter1.this.onItemClickListener != null) {
                        // A header tap gives -1 and is ignored, and rows without a TaoListDataType
                        // are not reported. The listener receives the row's pair and its index in
                        // mTaoDatas.
                        int i = TaoListAdapter1.this.isHeadView ? layoutPosition - 1 : layoutPosition;
                        if (i >= 0) {
                            TaoListData listData = mTaoDatas.get(i);
                            TaoListDataType taoListType = listData.getTaoList();
                            if (taoListType != null) {
                                TaoListAdapter1.this.onItemClickListener.onItemClick(taoListType, i);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Holds the inner grid that setLikeView fills.
     */
    public class LikeViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecycler;

        public LikeViewHolder(@NonNull View itemView) {
            super(itemView);
            mRecycler = itemView.findViewById(R.id.item_search_like_recycler);
        }
    }

    /**
     * Views for the two halves of the doctor card plus the change button. The click handlers are
     * wired once here and read the row from mTaoDatas at click time.
     */
    public class DoctorViewHolder extends RecyclerView.ViewHolder {

        TextView     mTitle;

        LinearLayout mDoctorClick1;
        ImageView mPortrait1;
        TextView mTag1;
        TextView mName1;
        TextView mLevel1;
        TextView mHospital1;
        TextView mScore1;
        TextView mBooking1;
        RelativeLayout mAsk1;

        LinearLayout mChange;
        LinearLayout mDoctorClick2;
        ImageView mPortrait2;
        TextView mTag2;
        TextView mName2;
        TextView mLevel2;
        TextView mHospital2;
        TextView mScore2;
        TextView mBooking2;
        RelativeLayout mAsk2;

        public DoctorViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_search_tao_doctor_title);

            mDoctorClick1 = itemView.findViewById(R.id.item_search_tao_doctor_click1);
            mPortrait1 = itemView.findViewById(R.id.item_search_tao_doctor_portrait1);
            mTag1 = itemView.findViewById(R.id.item_search_tao_doctor_tag1);
            mName1 = itemView.findViewById(R.id.item_search_tao_doctor_name1);
            mLevel1 = itemView.findViewById(R.id.item_search_tao_doctor_level1);
            mHospital1 = itemView.findViewById(R.id.item_search_tao_doctor_hospital1);
            mScore1 = itemView.findViewById(R.id.item_search_tao_doctor_score1);
            mBooking1 = itemView.findViewById(R.id.item_search_tao_doctor_booking1);
            mAsk1 = itemView.findViewById(R.id.item_search_tao_doctor_ask1);

            mChange = itemView.findViewById(R.id.item_search_tao_doctor_change);
            mDoctorClick2 = itemView.findViewById(R.id.item_search_tao_doctor_click2);
            mPortrait2 = itemView.findViewById(R.id.item_search_tao_doctor_portrait2);
            mTag2 = itemView.findViewById(R.id.item_search_tao_doctor_tag2);
            mName2 = itemView.findViewById(R.id.item_search_tao_doctor_name2);
            mLevel2 = itemView.findViewById(R.id.item_search_tao_doctor_level2);
            mHospital2 = itemView.findViewById(R.id.item_search_tao_doctor_hospital2);
            mScore2 = itemView.findViewById(R.id.item_search_tao_doctor_score2);
            mBooking2 = itemView.findViewById(R.id.item_search_tao_doctor_booking2);
            mAsk2 = itemView.findViewById(R.id.item_search_tao_doctor_ask2);

            // Runs only when Utils.isLoginAndBind returns true and a doctor listener is set. Opens
            // the page of doctor 0 in the selected group, then reports that doctor's event params
            // to the listener.
            mDoctorClick1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean loginAndBind = Utils.isLoginAndBind(mContext);
                    if (loginAndBind) {
                        if (onDoctorChatlickListener != null) {
                            int layoutPosition = getLayoutPosition();
                            int i = isHeadView ? layoutPosition - 1 : layoutPosition;
                            TaoListData listData = mTaoDatas.get(i);
                            TaoListType type = listData.getType();
                            if (type == TaoListType.DOCTOR_LIST) {
                                TaoListDoctors doctors = listData.getDoctors();
                                if (doctors != null) {
                                    TaoListDoctorsCompared compared = doctors.getCompared();
                                    if (compared != null) {
                                        List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                                        // Index 0 is the left doctor, matching the half that
                                        // setDoctorView fills with list.get(0).
                                        SearchResultDoctorList doctorList = doctorsList.get(getDoctorSelectPos(doctorsList)).getList().get(0);
                                        SearchResultDoctorControlParams typeControlParams = doctorList.getTypeControlParams();
                                        WebData webData = new WebData(doctorList.getJumpUrl());
                                        // The page title shows when getIsHide is "0", and refresh
                                        // is offered when getIsRefresh is "1". typeControlParams
                                        // must be present.
                                        webData.setShowTitle("0".equals(typeControlParams.getIsHide()));
                                        webData.setShowRefresh("1".equals(typeControlParams.getIsRefresh()));
                                        WebUtil.getInstance().startWebActivity(mContext, webData);
                                        HashMap<String, String> event_params = doctorList.getEvent_params();

                                        onDoctorChatlickListener.onDoctorChatClick(event_params);
                                    }
                                }
                            }
                        }
                    }

                }
            });

            // Same flow for the right half, using doctor 1 of the selected group.
            mDoctorClick2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean loginAndBind = Utils.isLoginAndBind(mContext);
                    if (loginAndBind) {
                        if (onDoctorChatlickListener != null) {
                            int layoutPosition = getLayoutPosition();
                            int i = isHeadView ? layoutPosition - 1 : layoutPosition;
                            TaoListData listData = mTaoDatas.get(i);
                            TaoListType type = listData.getType();
                            if (type == TaoListType.DOCTOR_LIST) {
                                TaoListDoctors doctors = listData.getDoctors();
                                if (doctors != null) {
                                    TaoListDoctorsCompared compared = doctors.getCompared();
                                    if (compared != null) {
                                        List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                                        SearchResultDoctorList doctorList = doctorsList.get(getDoctorSelectPos(doctorsList)).getList().get(1);
                                        SearchResultDoctorControlParams typeControlParams = doctorList.getTypeControlParams();
                                        WebData webData = new WebData(doctorList.getJumpUrl());
                                        webData.setShowTitle("0".equals(typeControlParams.getIsHide()));
                                        webData.setShowRefresh("1".equals(typeControlParams.getIsRefresh()));
                                        WebUtil.getInstance().startWebActivity(mContext, webData);
                                        HashMap<String, String> event_params = doctorList.getEvent_params();

                                        onDoctorChatlickListener.onDoctorChatClick(event_params);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // Moves the card to the next doctor group; no login is needed. Every DOCTOR_LIST row
            // with the same TOP or BOTTOM enum is updated, then the whole list rebinds so
            // setDoctorView shows the new pair.
            mChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = getLayoutPosition();
                    int i = isHeadView ? layoutPosition - 1 : layoutPosition;
                    TaoListData listData = mTaoDatas.get(i);
                    TaoListType type = listData.getType();
                    if (type == TaoListType.DOCTOR_LIST) {
                        TaoListDoctors doctors = listData.getDoctors();
                        int index = 0;
                        if (doctors != null) {
                            TaoListDoctorsCompared compared = doctors.getCompared();
                            if (compared != null) {
                                List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                                index = getDoctorSelectPos(doctorsList);
                                index++;

                                // Past the last group a message is shown and the selection wraps
                                // to 0. With three groups, a tap while group 2 is selected gives
                                // 3, which wraps to 0.
                                if (index >= doctorsList.size()) {
                                    mFunctionManager.showShort("没有更多医生");
                                    index = 0;
                                }

                                setDoctorSelectPos(compared.getDoctorsEnum(),index);

                                // Refreshes the whole list, since setDoctorSelectPos may change
                                // several rows.
                                TaoListAdapter1.this.notifyDataSetChanged();

                                // The listener gets the card data and the new group index once the
                                // change is applied.
                                if (onDoctorChatlickListener != null) {
                                    onDoctorChatlickListener.onChangeClick(compared, index);
                                }
                            } else {
                                mFunctionManager.showShort("没有更多医生");
                                return;
                            }
                        } else {
                            mFunctionManager.showShort("没有更多医生");
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * Views of a promotion strip: background, icon, title, a container for the subtitle or
     * countdown, and the horizontal item list.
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
     * Holder for the NOT_MORE row. Its layout is shown as inflated, because setNotMoreView binds
     * nothing.
     */
    public class NotMoreViewHolder extends RecyclerView.ViewHolder {

        public NotMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the live list, not a copy. A caller that changes it must notify the adapter itself.
     */
    public List<TaoListData> getTaoDatas() {
        return mTaoDatas;
    }

    /**
     * Rebuilds all rows from the new result, with the same priority between the two sources as the
     * constructors, and redraws the whole list.
     */
    public void refreshData(SearchResultTaoData data, SearchResultTaoData2 data2) {
        mTaoDatas = setListData(data, data2);
        notifyDataSetChanged();
    }

    /**
     * Appends HomeTaoData items as LIST rows only.
     */
    public void addData(List<HomeTaoData> list) {
        addData(list, null);
    }

    /**
     * Appends items as DATA rows, list items first and then recommended ones, and notifies only
     * the new range. No doctor, LIKE or NOT_MORE rows are added here. With 20 rows, 5 list items
     * and 3 recommended items, it reports 8 rows inserted at 20.
     */
    public void addData(List<HomeTaoData> list, List<HomeTaoData> recomend_list) {
        int oldLength = mTaoDatas.size();
        setTaoData(list, TaoListDataEnum.LIST, mTaoDatas);
        setTaoData(recomend_list, TaoListDataEnum.RECOMMENDED, mTaoDatas);
        int newLength = mTaoDatas.size();

        notifyItemRangeInserted(oldLength, newLength - oldLength);
    }

    /**
     * Search path counterpart of addData. Each SearchTao's own type decides its row type, so
     * promotion strips can be appended too.
     */
    public void addDataSearch(List<SearchTao> list, List<SearchTao> recomend_list) {
        int oldLength = mTaoDatas.size();
        setTaoSearchData(list, TaoListDataEnum.LIST, mTaoDatas);
        setTaoSearchData(recomend_list, TaoListDataEnum.RECOMMENDED, mTaoDatas);
        int newLength = mTaoDatas.size();

        notifyItemRangeInserted(oldLength, newLength - oldLength);
    }

    /**
     * Wraps each HomeTaoData in a TaoListDataType tagged LIST or RECOMMENDED and in a DATA row,
     * appended to dataList in order. A null or empty list adds nothing.
     */
    private void setTaoData(List<HomeTaoData> list, TaoListDataEnum taoListDataEnum, List<TaoListData> dataList) {
        if (list != null && list.size() > 0) {
            for (HomeTaoData homeTaoData : list) {
                TaoListDataType pair = new TaoListDataType();
                pair.setType(taoListDataEnum);
                pair.setTao(homeTaoData);

                TaoListData listData = new TaoListData();
                listData.setType(TaoListType.DATA);
                listData.setTaoList(pair);

                dataList.add(listData);
            }
        }
    }

    private void setTaoSearchData(List<SearchTao> list, TaoListDataEnum taoListDataEnum, List<TaoListData> dataList) {
        if (list != null && list.size() > 0) {
            for (SearchTao homeTaoData : list) {
                TaoListDataType pair = new TaoListDataType();
                pair.setType(taoListDataEnum);
                pair.setSearchTao(homeTaoData);

                // handleListType must run before getTaolistType is read, since the row type comes
                // from that result.
                homeTaoData.handleListType();
                TaoListData listData = new TaoListData();
                listData.setType(homeTaoData.getTaolistType());
                listData.setTaoList(pair);

                dataList.add(listData);
            }
        }
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDoctorChatlickListener(OnDoctorChatlickListener onDoctorChatlickListener) {
        this.onDoctorChatlickListener = onDoctorChatlickListener;
    }

    /**
     * Ids equal positions, so inserting a row changes the id of every row after it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives the clicked row's pair and its index in mTaoDatas after the header shift.
     */
    public interface OnItemClickListener {
        void onItemClick(TaoListDataType taoId, int position);
    }

    /**
     * Receives the like row's bound position and the tapped entry.
     */
    public interface OnLikeClickListener {
        void onLikeClick(int position, SearchResultLike searchResultLike);
    }

    /**
     * onDoctorChatClick follows the opening of a doctor's page and gets that doctor's event
     * params. onChangeClick follows a group change and gets the card data and the new index.
     */
    public interface OnDoctorChatlickListener {
        void onDoctorChatClick(HashMap<String,String> eventParams);

        void onChangeClick(TaoListDoctorsCompared compared, int position);
    }
}
