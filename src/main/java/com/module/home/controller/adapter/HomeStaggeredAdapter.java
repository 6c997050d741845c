/*
 * Drives a two-column staggered home feed. getItemViewType sorts each Tuijshare entry into one of
 * nine card kinds by testing its fields in a fixed order. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the entry's relevant part to a holder's setData or to a set*
 * method. Card widths come from itemWidth, which the constructor derives once from a stored window
 * width. Most image heights are worked out from the loaded image's aspect ratio. Flash-sale cards
 * run countdown timers held in a shared SparseArray, and banner cards start and stop autoplay as
 * they attach and detach.
 */
package com.module.home.controller.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.ui.GlideImageLoader;
import com.module.base.view.ui.HomeFeedBannerGlideImageLoader;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.adapter.DiscountExpiredAdapter;
import com.module.commonview.module.api.ZanOrJuBaoApi;
import com.module.community.model.bean.BBsListData550;
import com.module.community.model.bean.BannerData750;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.home.model.bean.BigPromotion;
import com.module.home.model.bean.FlashGroup;
import com.module.home.model.bean.Rank;
import com.module.home.model.bean.Tao;
import com.module.home.model.bean.TuijHosDoc;
import com.module.home.model.bean.TuijOther;
import com.module.home.model.bean.Tuijshare;
import com.module.home.view.VerticalImageSpan;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.imageLoaderUtil.GlidePartRoundTransform;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyGridView;
import com.oblanex.view.MyToast;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zfdang.multiple_images_selector.YMLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class HomeStaggeredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Activity used to inflate layouts, load images and start screens. Most image loads are
     * skipped when Utils.isDestroy reports it gone, so that no load starts against a finished
     * screen.
     */
    private Activity mContext;
    /**
     * Every adapter position indexes into this list. When the constructor gets a non-null datas2,
     * the field holds that caller's list object itself, so later changes made by either side are
     * seen by the other.
     */
    private java.util.List<Tuijshare> mDatas = new ArrayList<>();
    /**
     * Raw post list. Only the post-wrapping constructor path and addData fill it; addItem and
     * addList add to mDatas alone, so the two lists can differ in length.
     */
    private java.util.List<BBsListData550> mDatas2 = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Screen width in pixels, read from Cfg under the key "windowsWight" with a default of 0.
     */
    private int windowsWight;
    /**
     * Width of one feed column in pixels. Almost every card sizes its images and containers from
     * this value.
     */
    private int itemWidth;
    /**
     * One request object is reused for every like click; each click writes the same three keys
     * into it again before sending.
     */
    private ZanOrJuBaoApi mZanOrJuBaoApi;

    /**
     * View-type codes. getItemViewType returns them and onCreateViewHolder switches on them, so
     * each value must stay distinct.
     */
    private final int ITEM_TYPE_ONE = 1;//帖子
    private final int ITEM_TYPE_TOW = 2;//医院医生
    private final int ITEM_TYPE_THTEE = 3;//其他
    private final int ITEM_TYPE_FOUR = 4;// 焦点图
    private final int ITEM_TYPE_FIVE = 5;// 秒杀/拼团
    private final int ITEM_TYPE_SIX = 6;// 榜单
    private final int ITEM_TYPE_SEVEN = 7;// 会场
    private final int ITEM_TYPE_Eight = 8;//sku
    private final int ITEM_TYPE_NINE = 9;//官方补贴
    /**
     * Running countdowns keyed by the hash code of a flash-sale holder's kill header view. Each
     * holder therefore maps to one slot, and binding it again replaces that slot's timer.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * Optional pool handed to each hospital card's nested list so that the nested rows can be
     * shared between cards.
     */
    private RecyclerView.RecycledViewPool mRecycleViewPool;
    /**
     * Position to scaled image height, filled by setImgHeights. A value of 0 marks an image that
     * failed to load.
     */
    private LinkedHashMap<Integer, Integer> imgHeights = new LinkedHashMap<>();
    private String mPartId = "";

    /**
     * Two modes. With a non-null datas2 that list is used as is, and mDatas2 stays an empty new
     * list. Otherwise each post in datas is wrapped in a Tuijshare, so datas must be non-null on
     * that path.
     */
    public HomeStaggeredAdapter(Activity context, java.util.List<Tuijshare> datas2,java.util.List<BBsListData550> datas, String partId) {
        this.mContext = context;
        this.mPartId = partId;
        if (datas2 != null) {
            mDatas = datas2;
        } else {
            this.mDatas2 = datas;

            for (BBsListData550 bbsListData550 : mDatas2) {
                mDatas.add(new Tuijshare(bbsListData550));
            }
        }
        mInflater = LayoutInflater.from(context);
        // Column width is half of what remains after a 33dp total margin. For example, a width of
        // 1080 px at density 3 gives (1080 − 99) / 2 = 490.5, truncated to 490.
        windowsWight = Cfg.loadInt(mContext, "windowsWight", 0);
        itemWidth = (int) ((windowsWight - Utils.dip2px(33)) / 2f);
        mZanOrJuBaoApi = new ZanOrJuBaoApi();
        countDownCounters = new SparseArray<>();

    }
    /**
     * Passes null for datas2 so that the posts always go through the wrapping path.
     */
    public HomeStaggeredAdapter(Activity context, java.util.List<BBsListData550> datas, String partId) {
        this(context, null, datas, partId);
    }

    /**
     * The pool is read when a hospital card binds, so it only reaches nested lists bound after
     * this call.
     */
    public void setRecycleviewPool(RecyclerView.RecycledViewPool brankPool) {
        mRecycleViewPool = brankPool;
    }

    /**
     * Records the display height for a card image at itemWidth. Width and height strings that fail
     * to parse count as 0. When both are known, the height comes straight from the ratio: 750 by
     * 1000 at itemWidth 490 gives 490 × 1000 / 750 = 653 after integer division. Otherwise the
     * image is fetched only to measure it.
     */
    public void setImgHeights(int position, String width, String height, String img) {
        int h = 0;
        int w = 0;
        try {
            w = Integer.parseInt(width);
        } catch (NumberFormatException e) {

        }
        try {
            h = Integer.parseInt(height);
        } catch (NumberFormatException e) {

        }

        if (w != 0 && h != 0) {
            imgHeights.put(position, (itemWidth * h) / w);
        } else {
            // Glide cannot start a load for a destroyed activity, so the height is simply left
            // unrecorded.
            if (Utils.isDestroy(mContext)) {
                return;
            }
            // The drawable is never shown; only its intrinsic size is used once loading finishes.
            Glide.with(mContext).load(img)
                    .bitmapTransform(new GlidePartRoundTransform(mContext, 8, GlidePartRoundTransform.CornerType.TOP))
                    .dontAnimate().into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // Runs later, on load. The position captured at call time is stored
                            // even if the list has changed since.
                            imgHeights.put(position, (itemWidth * resource.getIntrinsicHeight()) / resource.getIntrinsicWidth());
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // A failed load is recorded as height 0, so a later reader can tell it
                            // apart from a missing entry.
                            imgHeights.put(position, 0);
                        }
                    });
        }
    }


    /**
     * Types this switch does not list fall back to the post layout, matching the else branch in
     * onBindViewHolder.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ITEM_TYPE_ONE:
                view = mInflater.inflate(R.layout.home_staggered_common, parent, false);
                return new PostViewHolder(view);
            case ITEM_TYPE_TOW:
                view = mInflater.inflate(R.layout.home_staggered_hos, parent, false);
                return new HosDocViewHolder(view);
            case ITEM_TYPE_THTEE:
                view = mInflater.inflate(R.layout.home_staggered_other, parent, false);
                return new OtherViewHolder(view);
            case ITEM_TYPE_FOUR:
                view = mInflater.inflate(R.layout.home_staggered_banner, parent, false);
                return new BannerViewHolder(view);
            case ITEM_TYPE_FIVE:
                view = mInflater.inflate(R.layout.home_staggered_second_kill_group, parent, false);
                return new SecondKillGroupViewHolder(view);
            case ITEM_TYPE_SIX:
                view = mInflater.inflate(R.layout.home_staggered_billboard, parent, false);
                return new BillboardViewHolder(view);
            case ITEM_TYPE_SEVEN:
                view = mInflater.inflate(R.layout.home_staggered_conference_hall, parent, false);
                return new ConferenceHallViewHolder(view);
            case ITEM_TYPE_Eight:
                view = mInflater.inflate(R.layout.home_staggered_sku, parent, false);
                return new SkuViewHolder(view);
            case ITEM_TYPE_NINE:
                view = mInflater.inflate(R.layout.item_official_subsidy_staggered, parent, false);
                return new OfficialSubsidyViewHolder(view);
            default:
                view = mInflater.inflate(R.layout.home_staggered_common, parent, false);
                return new PostViewHolder(view);
        }
    }


    /**
     * Dispatch goes by the holder's class, not by the type code. Any holder that matches none of
     * the earlier checks is cast to PostViewHolder and receives getPost().
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HosDocViewHolder) {
            ((HosDocViewHolder) holder).setData(mDatas.get(position).getHos_doc(), position);
        } else if (holder instanceof OtherViewHolder) {
            ((OtherViewHolder) holder).setData(mDatas.get(position).getOther(), position);
        } else if (holder instanceof BannerViewHolder) {
            setBanner((BannerViewHolder) holder, mDatas.get(position).getFocus_map(), position);
        } else if (holder instanceof SecondKillGroupViewHolder) {
            setKillGrop((SecondKillGroupViewHolder) holder, mDatas.get(position).getFlash_group(), position);
        } else if (holder instanceof BillboardViewHolder) {
            setBillboard((BillboardViewHolder) holder, mDatas.get(position).getRank(), position);
        } else if (holder instanceof ConferenceHallViewHolder) {
            setConferenceHall((ConferenceHallViewHolder) holder, mDatas.get(position).getBig_promotion(), position);
        } else if (holder instanceof SkuViewHolder) {
            setSku((SkuViewHolder) holder, mDatas.get(position).getTao(), position);
        } else if (holder instanceof OfficialSubsidyViewHolder) {
            // Both SKU and subsidy cards read getTao(); only the layout chosen in getItemViewType
            // tells them apart.
            setOfficialSubsidy((OfficialSubsidyViewHolder) holder, mDatas.get(position).getTao(), position);
        } else {
            ((PostViewHolder) holder).setData(mDatas.get(position).getPost(), position);
        }
    }

    /**
     * Order matters: the first matching field wins. An entry carrying both a focus map and a tao
     * becomes a banner. A big promotion counts only when its tao list is non-empty; otherwise
     * testing continues. Any entry that matches nothing becomes a post card.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDatas.get(position).getFocus_map() != null) {
            // 焦点图
            return ITEM_TYPE_FOUR;
        }
        if (mDatas.get(position).getFlash_group() != null) {
            // 秒杀/拼团
            return ITEM_TYPE_FIVE;
        }
        if (mDatas.get(position).getHos_doc() != null) {
            // 医院医生
            return ITEM_TYPE_TOW;
        }

        if (mDatas.get(position).getOther() != null) {
            // 其他
            return ITEM_TYPE_THTEE;
        }
        if (mDatas.get(position).getRank() != null) {
            //榜单
            return ITEM_TYPE_SIX;
        }
        if (mDatas.get(position).getBig_promotion() != null && !EmptyUtils.isEmpty(mDatas.get(position).getBig_promotion().getTao())) {
            //会场
            return ITEM_TYPE_SEVEN;
        }
        // The tao style string picks the card: "1" gives the SKU card, "2" the subsidy card, and
        // any other value, or no tao at all, falls to the post card.
        if (mDatas.get(position).getTao() != null && "1".equals(mDatas.get(position).getTao().getTao_module_style())) {
            //sku
            return ITEM_TYPE_Eight;
        }
        if (mDatas.get(position).getTao() != null && "2".equals(mDatas.get(position).getTao().getTao_module_style())) {
            //官方补贴
            return ITEM_TYPE_NINE;
        }else {
            //帖子
            return ITEM_TYPE_ONE;
        }
    }

    /**
     * 官方补贴
     */
    private void setOfficialSubsidy(OfficialSubsidyViewHolder holder, Tao tao, int position) {
        if (!EmptyUtils.isEmpty(tao.getImg()) && !Utils.isDestroy(mContext)) {
            holder.iv.setController(Fresco.newDraweeControllerBuilder().setUri(tao.getImg()).setAutoPlayAnimations(true).build());
        }

        if((tao.getImg_icon() != null)) {
            if(!EmptyUtils.isEmpty(tao.getImg_icon().getBilateral()) && !Utils.isDestroy(mContext)) {
                // Handing over the old controller lets Fresco reuse it for this holder instead of
                // building a fresh one on every bind.
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(holder.iv_lefttop.getController());
                builder.setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {


                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        ViewGroup.LayoutParams lp = holder.iv_lefttop.getLayoutParams();
                        lp.width = itemWidth;
                        // For example, itemWidth 490 and a 300 by 120 icon give 490 × 120 / 300 =
                        // 196 px.
                        lp.height = itemWidth * imageInfo.getHeight() / imageInfo.getWidth();
                        holder.iv_lefttop.setLayoutParams(lp);


                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {

                        // On failure the icon collapses to zero height, so the card shows no empty
                        // box where it would be.
                        ViewGroup.LayoutParams lp = holder.iv_lefttop.getLayoutParams();
                        lp.width = itemWidth;
                        lp.height = 0;
                        holder.iv_lefttop.setLayoutParams(lp);
                    }

                    @Override
                    public void onRelease(String id) {

                    }
                });
                AbstractDraweeController controller = builder.setUri(tao.getImg_icon().getBilateral()).setAutoPlayAnimations(true).build();

                holder.iv_lefttop.setController(controller);
            } else {
                // Clearing the controller removes any icon a recycled holder still shows from its
                // previous entry.
                holder.iv_lefttop.setController(null);
            }
        } else {
            holder.iv_lefttop.setController(null);
        }
        if(!TextUtils.isEmpty(tao.getTitle())) {
            holder.tv_title.setText(tao.getTitle());
        }
        if(!TextUtils.isEmpty(tao.getHospital_name())) {
            holder.tv_hos.setText(tao.getHospital_name());
        }
        if(tao.getBottom_tao()!=null && !TextUtils.isEmpty(tao.getBottom_tao().getPrice())) {
            holder.tv_price.setText(tao.getBottom_tao().getPrice());
        }
        if(tao.getBottom_tao()!=null && !TextUtils.isEmpty(tao.getBottom_tao().getCoupon_discount_text())) {
            // The label and the coupon text are joined with a single space.
            holder.tv_desc.setText(tao.getBottom_tao().getLabel() + " " + tao.getBottom_tao().getCoupon_discount_text());
        }
        // The listener is set on every bind so that it captures this entry's tao. It records the
        // stats event first, then opens the URL, and does nothing when the URL is empty.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tao !=null && !EmptyUtils.isEmpty(tao.getUrl())) {
                    YmStatistics.getInstance().tongjiApp(tao.getEvent_params());
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(tao.getUrl());
                }
            }
        });
    }

    /**
     * Holds the subsidy card's views, looked up once when the holder is created.
     */
    class OfficialSubsidyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout staggered_common_container;
        private SimpleDraweeView iv;
        private SimpleDraweeView iv_lefttop;
        private TextView tv_title;
        private TextView tv_hos;
        private RelativeLayout staggered_allowance_container;
        private TextView tv_unit;
        private TextView tv_price;
        private TextView tv_desc;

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

    /**
     * 商品
     */
    class SkuViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the SKU card, looked up once in the constructor below.
         */
        private FrameLayout home_staggered_container;
        private FrameLayout home_item_img_container;
        private SimpleDraweeView home_item_img;
        private TextView home_item_title;
        private RelativeLayout home_user_visorgone;
        private ImageView home_item_userimg;
        private TextView home_item_username;
        private LinearLayout home_item_sku_visorgone;
        private TextView home_item_skuname;
        private TextView home_item_skuprice;
        private ImageView iv_angle_mark;

        public SkuViewHolder(@NonNull View itemView) {
            super(itemView);

            home_staggered_container = itemView.findViewById(R.id.home_staggered_container);
            home_item_img_container = itemView.findViewById(R.id.home_item_img_container);
            home_item_img = itemView.findViewById(R.id.home_item_img);
            home_item_title = itemView.findViewById(R.id.home_item_title);
            home_user_visorgone = itemView.findViewById(R.id.home_user_visorgone);
            home_item_userimg = itemView.findViewById(R.id.home_item_userimg);
            home_item_username = itemView.findViewById(R.id.home_item_username);
            home_item_sku_visorgone = itemView.findViewById(R.id.home_item_sku_visorgone);
            home_item_skuname = itemView.findViewById(R.id.home_item_skuname);
            home_item_skuprice = itemView.findViewById(R.id.home_item_skuprice);
            iv_angle_mark = itemView.findViewById(R.id.iv_angle_mark);
        }
    }

    /**
     * Binds a SKU card. The image is sized from its loaded aspect ratio. The title may carry an
     * icon loaded asynchronously, a hospital row and a price row show only when their data exists,
     * and a corner badge takes its size from the loaded drawable.
     */
    private void setSku(SkuViewHolder holder, Tao tao, int position) {
        if (!Utils.isDestroy(mContext)) {
            // Reusing the old controller lets Fresco recycle it for this holder.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(holder.home_item_img.getController());
            builder.setControllerListener(new ControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

                    ViewGroup.LayoutParams lp = holder.home_item_img.getLayoutParams();
                    lp.width = itemWidth;
                    // Height keeps the image ratio at column width. For example, 600 by 800 at
                    // itemWidth 490 gives 490 × 800 / 600 = 653 px.
                    lp.height = itemWidth * imageInfo.getHeight() / imageInfo.getWidth();

                    holder.home_item_img.setLayoutParams(lp);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                    // A failed load collapses the image to height 0 at full column width.
                    ViewGroup.LayoutParams lp = holder.home_item_img.getLayoutParams();
                    lp.width = itemWidth;
                    lp.height = 0;
                    holder.home_item_img.setLayoutParams(lp);
                }

                @Override
                public void onRelease(String id) {

                }
            });

            AbstractDraweeController controller = builder.setUri(tao.getImg()).setAutoPlayAnimations(true).build();
            holder.home_item_img.setController(controller);
        }

        // The tao is stored on the title view before the async icon load, so the callback can
        // check whether the holder still shows this entry.
        holder.home_item_title.setTag(tao);
        if (tao != null && !EmptyUtils.isEmpty(tao.getTitle_icon())) {
            holder.home_item_title.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(tao.getTitle_icon()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // When the holder has been rebound to another tao while the icon loaded, the
                    // result is dropped so it does not replace the new title.
                    if (holder.home_item_title.getTag() != tao) {
                        return;
                    }
                    // The two leading spaces reserve room. The icon span replaces the first
                    // character, and the second remains as a gap before the title text.
                    SpannableString ss = new SpannableString("  " + tao.getTitle());

                    // 高度13dp，保持图片比例
                    resource.setBounds(0, 0, resource.getMinimumWidth() * DensityUtil.dip2px(13) / resource.getMinimumHeight(), DensityUtil.dip2px(13));
                    // Example for the bounds set above: a 60 by 30 icon scaled to 13dp (39 px at
                    // density 3) gets a width of 60 × 39 / 30 = 78 px.
                    ss.setSpan(new VerticalImageSpan(resource), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.home_item_title.setText(ss);
                }

            });
        } else if (tao != null && !TextUtils.isEmpty(tao.getTitle())) {
            holder.home_item_title.setVisibility(View.VISIBLE);
            // Without an icon the title is shown as plain text after Utils.toDBC converts it.
            holder.home_item_title.setText(Utils.toDBC(tao.getTitle()));
        } else {
            holder.home_item_title.setVisibility(View.GONE);
        }

        if (tao != null && !TextUtils.isEmpty(tao.getHospital_name())) {
            holder.home_user_visorgone.setVisibility(View.VISIBLE);
            holder.home_item_username.setText(tao.getHospital_name());

            if (!Utils.isDestroy(mContext)) {
                // The hospital logo is cropped to a circle and loaded without animation.
                Glide.with(mContext).load(tao.getHospital_img()).dontAnimate().transform(new GlideCircleTransform(mContext)).into(holder.home_item_userimg);
            }
        } else {
            holder.home_user_visorgone.setVisibility(View.GONE);
        }

        if((tao.getBottom_tao()!= null) && (tao.getBottom_tao()!= null)){
            holder.home_item_sku_visorgone.setVisibility(View.VISIBLE);
            holder.home_item_skuname.setText(tao.getBottom_tao().getLabel());
            // The price is shown with a yuan sign in front.
            holder.home_item_skuprice.setText("¥"+tao.getBottom_tao().getPrice());

        }else {
            holder.home_item_sku_visorgone.setVisibility(View.GONE);
        }
        // The corner badge is shown only when the icon URL is non-empty. The placeholder drawable
        // is also used as the error image.
        if((tao.getLeft_top_icon() != null) && !EmptyUtils.isEmpty(tao.getLeft_top_icon())) {
            holder.iv_angle_mark.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(tao.getLeft_top_icon())
                    .transform(new GlideRoundTransform(mContext, Utils.dip2px(5)))
                    .placeholder(R.drawable.home_other_placeholder)
                    .error(R.drawable.home_other_placeholder).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {

                    int imgWidth= resource.getIntrinsicWidth();
                    int imgHeight= resource.getIntrinsicHeight();

                    // The badge view is resized to the drawable's intrinsic size. The cast needs a
                    // parent layout that gives margin layout params.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.iv_angle_mark.getLayoutParams();
                    params.width = imgWidth;
                    params.height = imgHeight;

                    holder.iv_angle_mark.setLayoutParams(params);

                    holder.iv_angle_mark.setImageDrawable(resource);
                }
            });
        }else {
            holder.iv_angle_mark.setVisibility(View.GONE);
        }

        // Like the subsidy card, the listener is replaced on each bind. It records stats, then
        // opens the URL, and only when a URL is present.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tao !=null && !EmptyUtils.isEmpty(tao.getUrl())) {
                    YmStatistics.getInstance().tongjiApp(tao.getEvent_params());
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(tao.getUrl());
                }
            }
        });
    }

    /**
     * Holds the promotion-hall card's views.
     */
    class ConferenceHallViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout home_staggered_container;
        private ImageView iv_top;
        private MyGridView gv;
        private ImageView iv_bg;

        ConferenceHallViewHolder(@NonNull View holder) {
            super(holder);
            // super has already stored the inflated view as itemView, so these lookups search the
            // same view as the constructor argument.
            home_staggered_container = itemView.findViewById(R.id.home_staggered_container);
            iv_top = itemView.findViewById(R.id.iv_top);
            gv = itemView.findViewById(R.id.gv);
            iv_bg = itemView.findViewById(R.id.iv_bg);
        }

    }

    /**
     * 会场
     */
    private void setConferenceHall(ConferenceHallViewHolder holder, BigPromotion bigPromotion, int position) {
        ViewGroup.LayoutParams bgParams = holder.iv_bg.getLayoutParams();
        bgParams.width = itemWidth;
        bgParams.height = (int) ((itemWidth / 171f) * 234);
        holder.iv_bg.setLayoutParams(bgParams);

        if (bigPromotion != null && !EmptyUtils.isEmpty(bigPromotion.getBackground_img())) {
            if (!Utils.isDestroy(mContext)) {
                Glide.with(mContext).load(bigPromotion.getBackground_img()).bitmapTransform(new CenterCrop(mContext)).dontAnimate().into(holder.iv_bg);
            }
        } else {
            // Clearing cancels any pending load into this view, so a late result from a previous
            // entry cannot appear. The drawable and background are also blanked.
            Glide.clear(holder.iv_bg);
            holder.iv_bg.setImageDrawable(null);
            holder.iv_bg.setBackgroundColor(0);
        }

        if (bigPromotion != null && !EmptyUtils.isEmpty(bigPromotion.getTitle_img())) {
            if (!Utils.isDestroy(mContext)) {
                Glide.with(mContext).load(bigPromotion.getTitle_img()).dontAnimate().into(holder.iv_top);
            }
        } else {
            if (!Utils.isDestroy(mContext)) {
                Glide.with(mContext).load("").dontAnimate().into(holder.iv_top);
            }
        }

        if (bigPromotion != null && bigPromotion.getTao() != null) {
            // A fresh grid adapter is built on every bind. Grid positions map directly onto
            // bigPromotion.getTao() indexes.
            ConferenceHallAdapter adapter = new ConferenceHallAdapter(mContext, bigPromotion.getTao());
            holder.gv.setAdapter(adapter);
            holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // Rapid repeated taps are ignored, so a second tap does not open the page
                    // twice.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    // Navigation comes before the stats event here, which is the reverse of the
                    // order used on other cards.
                    if (!EmptyUtils.isEmpty(bigPromotion.getTao().get(pos).getUrl())) {
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(bigPromotion.getTao().get(pos).getUrl());
                        YmStatistics.getInstance().tongjiApp(bigPromotion.getTao().get(pos).getEvent_params());
                    }
                }
            });

        }
    }

    /**
     * Holds the ranking card's views: the main image, the bottom strip and four text lines.
     */
    class BillboardViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout home_staggered_container;
        private SimpleDraweeView img;
        private LinearLayout ll_bottom;
        private TextView title1;
        private TextView title2;
        private TextView title3;
        private TextView title4;

        public BillboardViewHolder(@NonNull View itemView) {
            super(itemView);
            home_staggered_container = itemView.findViewById(R.id.home_staggered_container);
            img = itemView.findViewById(R.id.img);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            title1 = itemView.findViewById(R.id.title1);
            title2 = itemView.findViewById(R.id.title2);
            title3 = itemView.findViewById(R.id.title3);
            title4 = itemView.findViewById(R.id.title4);
        }
    }

    /**
     * 榜单
     */
    private void setBillboard(final BillboardViewHolder holder, Rank rank, int position) {
        ViewGroup.LayoutParams imgParams = holder.img.getLayoutParams();
        imgParams.width = itemWidth;
        // (itemWidth / 180) × 180 is itemWidth again apart from float rounding, so the image is
        // square.
        imgParams.height = (int) ((itemWidth / 180f) * 180);
        holder.img.setLayoutParams(imgParams);

        if (!EmptyUtils.isEmpty(rank.getImg()) && !Utils.isDestroy(mContext)) {
            holder.img.setController(Fresco.newDraweeControllerBuilder().setUri(rank.getImg()).setAutoPlayAnimations(true).build());
        }


        // The rank object is stored on the strip so the async background load can tell whether the
        // holder still shows it.
        holder.ll_bottom.setTag(rank);
        if (rank != null && !EmptyUtils.isEmpty(rank.getBackground_img())) {
            if (!Utils.isDestroy(mContext)) {
                Glide.with(mContext).load(rank.getBackground_img()).bitmapTransform(new CenterCrop(mContext)).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // The background is applied only while the strip still belongs to the same
                        // rank object; a holder rebound meanwhile keeps its new state.
                        if (holder.ll_bottom.getTag() == rank) {
                            holder.ll_bottom.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);


                    }
                });
            }

        } else {
            if (!Utils.isDestroy(mContext)) {
                // The background is cleared here so no earlier item's image stays.
                holder.ll_bottom.setBackground(null);
                Glide.with(mContext).load("").dontAnimate().into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        holder.ll_bottom.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);

                    }
                });
            }
        }

        //标签
        if (rank != null && rank.getBoard() != null) {
            // If a NumberFormatException escapes the colour handling, the tag falls back to the
            // white rounded shape.
            try {
                if (!EmptyUtils.isEmpty(rank.getBoard().getTitle())) {
                    holder.title1.setText(rank.getBoard().getTitle());
                } else {
                    holder.title1.setText("");
                }
                // Colours are used only when they start with '#'. Both valid gives a right-to-left
                // gradient, one valid gives a flat fill in that colour (it is passed twice), and
                // neither falls back to the local shape. Every variant has 10dp rounded corners.
                if (rank.getBoard().getColor_start().startsWith("#") && rank.getBoard().getColor_end().startsWith("#")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{
                            Utils.setCustomColor(rank.getBoard().getColor_start()),
                            Utils.setCustomColor(rank.getBoard().getColor_end())});
                    drawable.setCornerRadius(Utils.dip2px(10));
                    holder.title1.setBackground(drawable);
                } else if (rank.getBoard().getColor_start().startsWith("#")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{
                            Utils.setCustomColor(rank.getBoard().getColor_start()),
                            Utils.setCustomColor(rank.getBoard().getColor_start())});
                    drawable.setCornerRadius(Utils.dip2px(10));
                    holder.title1.setBackground(drawable);
                } else if (rank.getBoard().getColor_end().startsWith("#")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{
                            Utils.setCustomColor(rank.getBoard().getColor_end()),
                            Utils.setCustomColor(rank.getBoard().getColor_end())});
                    drawable.setCornerRadius(Utils.dip2px(10));
                    holder.title1.setBackground(drawable);
                } else {
                    holder.title1.setBackground(Utils.getLocalDrawable(mContext, R.drawable.shape_ffffff_button_10));
                }
            } catch (NumberFormatException ex) {

                holder.title1.setBackground(Utils.getLocalDrawable(mContext, R.drawable.shape_ffffff_button_10));
            }
        }
        if (rank != null && rank.getView_button() != null) {
            try {
                if (!EmptyUtils.isEmpty(rank.getView_button().getTitle())) {
                    holder.title4.setText(rank.getView_button().getTitle());
                } else {
                    holder.title4.setText("");
                }
                // An empty colour sets 0, which is fully transparent, so the button text
                // disappears.
                if (!EmptyUtils.isEmpty(rank.getView_button().getColor())) {
                    holder.title4.setTextColor(Color.parseColor(rank.getView_button().getColor()));
                } else {
                    holder.title4.setTextColor(0);
                }
                // The same colour is given twice to get a flat rounded fill, because
                // GradientDrawable takes a colour array.
                if (rank.getView_button().getBackground_color().startsWith("#")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{
                            Utils.setCustomColor(rank.getView_button().getBackground_color()),
                            Utils.setCustomColor(rank.getView_button().getBackground_color())});
                    drawable.setCornerRadius(Utils.dip2px(10));
                    holder.title4.setBackground(drawable);
                } else {
                    holder.title4.setBackground(Utils.getLocalDrawable(mContext, R.drawable.shape_ffffff_button_10));
                }
            } catch (NumberFormatException ex) {

                holder.title4.setBackground(Utils.getLocalDrawable(mContext, R.drawable.shape_ffffff_button_10));
            }
        }

        // The whole container opens the ranking URL after recording its stats event. Nothing
        // happens when the URL is empty.
        holder.home_staggered_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rank != null && !EmptyUtils.isEmpty(rank.getUrl())) {
                    YmStatistics.getInstance().tongjiApp(rank.getEvent_params());
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(rank.getUrl());
                }
            }
        });

        if (rank != null && rank.getTitle() != null && !EmptyUtils.isEmpty(rank.getTitle().getTitle())) {
            holder.title2.setText(rank.getTitle().getTitle());
        } else {
            holder.title2.setText("");
        }
        // As with the button, a missing title colour falls back to 0, so the title text becomes
        // transparent.
        if (rank != null && rank.getTitle() != null && !EmptyUtils.isEmpty(rank.getTitle().getColor())) {
            holder.title2.setTextColor(Color.parseColor(rank.getTitle().getColor()));
        } else {
            holder.title2.setTextColor(0);
        }
        if (rank != null && !EmptyUtils.isEmpty(rank.getSubtitle())) {
            holder.title3.setText(rank.getSubtitle());
        } else {
            holder.title3.setText("");
        }

    }


    /**
     * Holds the flash-sale and group-buy card's views: two headers, a countdown and two grids.
     */
    class SecondKillGroupViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_root;
        private RelativeLayout rl_kill;
        private LinearLayout ll_head_kill;
        private TextView tv_kill_title;
        private ImageView iv_back_kill;
        private LinearLayout ll_count_down;
        private TextView tv_hours;
        private TextView tv_minute;
        private TextView tv_second;
        private MyGridView gv_kill;
        private RelativeLayout rl_group;
        private LinearLayout ll_head_group;
        private TextView tv_group_title;
        private TextView tv_group_title2;
        private ImageView iv_right;
        private MyGridView gv_group;

        SecondKillGroupViewHolder(@NonNull View view) {
            super(view);
            ll_root = itemView.findViewById(R.id.ll_root);
            rl_kill = itemView.findViewById(R.id.rl_kill);
            ll_head_kill = itemView.findViewById(R.id.ll_head_kill);
            tv_kill_title = itemView.findViewById(R.id.tv_kill_title);
            iv_back_kill = itemView.findViewById(R.id.iv_back_kill);
            ll_count_down = itemView.findViewById(R.id.ll_count_down);
            tv_hours = itemView.findViewById(R.id.tv_hours);
            tv_minute = itemView.findViewById(R.id.tv_minute);
            tv_second = itemView.findViewById(R.id.tv_second);
            gv_kill = itemView.findViewById(R.id.gv_kill);
            rl_group = itemView.findViewById(R.id.rl_group);
            ll_head_group = itemView.findViewById(R.id.ll_head_group);
            tv_group_title = itemView.findViewById(R.id.tv_group_title);
            tv_group_title2 = itemView.findViewById(R.id.tv_group_title2);
            iv_right = itemView.findViewById(R.id.iv_right);
            gv_group = itemView.findViewById(R.id.gv_group);
        }
    }

    /**
     * Binds the combined flash-sale and group-buy card. It sizes the root and both headers from
     * column width, restarts this holder's countdown, picks an image or a text header for each
     * half, and sets up the grids and click handlers.
     */
    private void setKillGrop(SecondKillGroupViewHolder holder, FlashGroup flashGroup, int position) {

        ViewGroup.LayoutParams llParams = holder.ll_root.getLayoutParams();
        // The root keeps a 171 by 239 ratio. For example, itemWidth 342 gives 478 px.
        llParams.height = (int) ((itemWidth / 171f) * 239);
        holder.ll_root.setLayoutParams(llParams);


        // Any timer still running for this holder is stopped first. Otherwise two timers would
        // write to the same text views after a rebind.
        CountDownTimer timer = countDownCounters.get(holder.ll_head_kill.hashCode());
        if (timer != null) {
            timer.cancel();
        }
        // An end time of 0 means the sale has no deadline, so the countdown is hidden.
        if (flashGroup.getFlash_sale().getEnd_time() == 0) {
            holder.ll_count_down.setVisibility(View.GONE);
        } else {
            holder.ll_count_down.setVisibility(View.VISIBLE);
            // The end time is in seconds and converted to milliseconds before the current time is
            // subtracted. For example, an end one hour ahead gives about 3,600,000 ms, ticking
            // once a second.
            long cha_time = Long.parseLong(flashGroup.getFlash_sale().getEnd_time() + "") * 1000L - System.currentTimeMillis();
            if (cha_time > 0L) {
                CountDownTimer countDownTimer = new CountDownTimer(cha_time, 1000L) {
                    public void onTick(long millisUntilFinished) {
                        // Each call asks the shared helper for one part of the remaining time,
                        // with the keys "1", "2" and "3" for the hours, minutes and seconds views.
                        holder.tv_hours.setText(DiscountExpiredAdapter.getSecond(DiscountExpiredAdapter.getCountTimeByLong(millisUntilFinished), "1"));
                        holder.tv_minute.setText(DiscountExpiredAdapter.getSecond(DiscountExpiredAdapter.getCountTimeByLong(millisUntilFinished), "2"));
                        holder.tv_second.setText(DiscountExpiredAdapter.getSecond(DiscountExpiredAdapter.getCountTimeByLong(millisUntilFinished), "3"));
                    }

                    public void onFinish() {
                        holder.tv_hours.setText("00");
                        holder.tv_minute.setText("00");
                        holder.tv_second.setText("00");
                    }
                }.start();
                // The timer is stored under the same key it was looked up by, so the next bind or
                // cancelAllTimers can stop it.
                countDownCounters.put(holder.ll_head_kill.hashCode(), countDownTimer);
            } else {
                // A deadline already passed shows zeros without starting a timer.
                holder.tv_hours.setText("00");
                holder.tv_minute.setText("00");
                holder.tv_second.setText("00");
            }

        }

        ViewGroup.LayoutParams killParams = holder.ll_head_kill.getLayoutParams();
        // Each header keeps a 171 by 35 ratio. For example, itemWidth 342 gives 70 px.
        killParams.height = (int) ((itemWidth / 171f) * 35);
        holder.ll_head_kill.setLayoutParams(killParams);
        if (flashGroup.getFlash_sale() != null && !EmptyUtils.isEmpty(flashGroup.getFlash_sale().getTitle_img())) {
            // INVISIBLE rather than GONE keeps the title's space, so the header layout does not
            // shift when an image replaces the text.
            holder.tv_kill_title.setVisibility(View.INVISIBLE);
            // The header image is center-cropped with its top corners rounded by 7dp, then set as
            // the header background instead of an image view.
            Glide.with(mContext).load(flashGroup.getFlash_sale().getTitle_img())
                    .bitmapTransform(new CenterCrop(mContext)
                            , new GlidePartRoundTransform(mContext, Utils.dip2px(7), GlidePartRoundTransform.CornerType.TOP))
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.ll_head_kill.setBackground(resource);
                        }
                    });
        } else {
            if (TextUtils.isEmpty(flashGroup.getFlash_sale().getTitle())) {
                holder.tv_kill_title.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_kill_title.setText(flashGroup.getFlash_sale().getTitle());
                holder.tv_kill_title.setVisibility(View.VISIBLE);
            }
            // Without an image the header gets a fixed drawable, so any background image from an
            // earlier binding is replaced.
            holder.ll_head_kill.setBackgroundResource(R.drawable.shape_kill_head_bg_top_8_ffedee_ffffff);
        }

        if (TextUtils.isEmpty(flashGroup.getFlash_sale().getUrl())) {
            // The arrow shows only when tapping the header has a URL to open.
            holder.iv_back_kill.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_back_kill.setVisibility(View.VISIBLE);
        }


        ViewGroup.LayoutParams groupParams = holder.ll_head_group.getLayoutParams();
        groupParams.height = (int) ((itemWidth / 171f) * 35);
        holder.ll_head_group.setLayoutParams(groupParams);
        if (flashGroup.getGroup_sale() != null && !EmptyUtils.isEmpty(flashGroup.getGroup_sale().getTitle_img())) {
            holder.tv_group_title.setVisibility(View.INVISIBLE);
            holder.tv_group_title2.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(flashGroup.getGroup_sale().getTitle_img())
                    .bitmapTransform(new CenterCrop(mContext),
                            new GlidePartRoundTransform(mContext, Utils.dip2px(7), GlidePartRoundTransform.CornerType.TOP))
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.ll_head_group.setBackground(resource);

                        }
                    });
        } else {
            holder.tv_group_title.setText(flashGroup.getGroup_sale().getTitle());
            holder.tv_group_title.setVisibility(View.VISIBLE);
            holder.tv_group_title2.setText(flashGroup.getGroup_sale().getMore_title());
            holder.tv_group_title2.setVisibility(View.VISIBLE);
            holder.ll_head_group.setBackgroundColor(0);//先把背景色置空

        }

        if (TextUtils.isEmpty(flashGroup.getGroup_sale().getUrl())) {
            holder.iv_right.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_right.setVisibility(View.VISIBLE);
        }

        // New grid adapters are built on each bind, both from the same flashGroup.
        HomeKillAdapter homeKillAdapter = new HomeKillAdapter(mContext, flashGroup);
        holder.gv_kill.setAdapter(homeKillAdapter);
        HomeGroupAdapter homeGroupAdapter = new HomeGroupAdapter(mContext, flashGroup);
        holder.gv_group.setAdapter(homeGroupAdapter);

        // The tapped grid position indexes the flash-sale tao list directly. Stats are recorded
        // before navigation.
        holder.gv_kill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (flashGroup != null && flashGroup.getFlash_sale() != null && !EmptyUtils.isEmpty(flashGroup.getFlash_sale().getTao_list())) {
                    YmStatistics.getInstance().tongjiApp(flashGroup.getFlash_sale().getTao_list().get(position).getEvent_params());
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(flashGroup.getFlash_sale().getTao_list().get(position).getUrl());


                }
            }
        });

        holder.gv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (flashGroup != null && flashGroup.getGroup_sale() != null && !EmptyUtils.isEmpty(flashGroup.getGroup_sale().getTao_list())) {
                    YmStatistics.getInstance().tongjiApp(flashGroup.getGroup_sale().getTao_list().get(position).getEvent_params());
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(flashGroup.getGroup_sale().getTao_list().get(position).getUrl());
                }
            }
        });

        // The whole flash-sale half opens the sale's own URL, ignoring rapid repeated taps.
        holder.rl_kill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (flashGroup != null && flashGroup.getFlash_sale() != null && !EmptyUtils.isEmpty(flashGroup.getFlash_sale().getUrl())) {
                    YmStatistics.getInstance().tongjiApp(flashGroup.getFlash_sale().getEvent_params());
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(flashGroup.getFlash_sale().getUrl());
                }
            }
        });

        holder.rl_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (flashGroup != null && flashGroup.getGroup_sale() != null && !EmptyUtils.isEmpty(flashGroup.getGroup_sale().getUrl())) {
                    YmStatistics.getInstance().tongjiApp(flashGroup.getGroup_sale().getEvent_params());
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(flashGroup.getGroup_sale().getUrl());

                }
            }
        });
    }

    /**
     * 取消所有倒计时
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownCounters.get(countDownCounters.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Holds the carousel view of a focus-map card.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;

        BannerViewHolder(@NonNull View view) {
            super(view);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * 焦点图
     */
    private void setBanner(BannerViewHolder holder, java.util.List<BannerData750> BannerList, int position) {
        ViewGroup.LayoutParams ll_params = holder.banner.getLayoutParams();
        ll_params.width = itemWidth;
        ll_params.height = (int) ((itemWidth / 171f) * 239);
        holder.banner.setLayoutParams(ll_params);

        java.util.List<String> imagesurl = new ArrayList<>();
        java.util.List<String> titles = new ArrayList<>();

        for (int i = 0; i < BannerList.size(); i++) {
            imagesurl.add(BannerList.get(i).getImg());
            // Titles are just each page's index as a string ("0", "1", ...), one for each image.
            titles.add(i + "");
        }
        // The offscreen limit equals the page count, so every page stays loaded while swiping.
        holder.banner.setOffscreenPageLimit(imagesurl.size());
        holder.banner.setBannerStyle(1);
        holder.banner.setImageLoader(new HomeFeedBannerGlideImageLoader(mContext));
        holder.banner.setImageLoader(new GlideImageLoader(mContext, Utils.dip2px(8)));
        holder.banner.setImages(imagesurl);

        holder.banner.setBannerTitles(titles);
        holder.banner.setBannerAnimation(Transformer.Default);
        holder.banner.isAutoPlay(true);
        holder.banner.setDelayTime(7000);
        holder.banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        holder.banner.start();

        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int pos) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // Stats are recorded for every tap that gets past the double-tap guard, even when
                // the page has no URL.
                YmStatistics.getInstance().tongjiApp(BannerList.get(pos).getEvent_params());
                Utils.baiduTongJi(mContext, "060", "首页焦点图");
                String url = BannerList.get(pos).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("位置", "" + pos);
                    maps.put("地区", Utils.getCity());
                    // The URL is opened with the source "1" and the page's qid.
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "1", BannerList.get(pos).getQid());
                }
            }
        });
    }

    /**
     * Holds the post card's views. The listeners set here are created once per holder and look up
     * the position when the click happens.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout homeStaggeredContainer;
        private FrameLayout homeImgContainer;
        private LinearLayout ll_diance;
        private TextView tv_diance;
        private LinearLayout ll_tag;
        private TextView tv_tag;
        private FrameLayout homeBBsTypeFl;
        private ImageView homeBBsTypeImg;
        private SimpleDraweeView homeImage;
        private ImageView homeVideo;
        private TextView homeTitle;
        private TextView homeBbsTypeText;
        private ImageView homeUserImg;
        private TextView homeUserName;
        private LinearLayout homeLikeClick;
        private ImageView homeLike;
        private TextView homeLikeNum;
        private RelativeLayout homeUserVisorgone;
        private TextView homeTag;
        private TextView homeHotSku;
        private LinearLayout homeSkuVisorgone;
        private TextView homeSkuName;
        private TextView homeSkuPrice;
        private LinearLayout tao_list_top_tag_container;
        private TextView doc_list_item_level;
        private TextView tao_list_top_tag;

        PostViewHolder(@NonNull View holder) {
            super(holder);
            homeStaggeredContainer = itemView.findViewById(R.id.home_staggered_container);
            homeImgContainer = itemView.findViewById(R.id.home_item_img_container);
            ll_diance = itemView.findViewById(R.id.ll_diance);
            tv_diance = itemView.findViewById(R.id.tv_diance);
            ll_tag = itemView.findViewById(R.id.ll_tag);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            homeBBsTypeFl = itemView.findViewById(R.id.home_bbs_type_fl);
            homeBBsTypeImg = itemView.findViewById(R.id.home_bbs_type_img);
            homeImage = itemView.findViewById(R.id.home_item_img);
            homeVideo = itemView.findViewById(R.id.home_item_video);
            homeTitle = itemView.findViewById(R.id.home_item_title);
            homeBbsTypeText = itemView.findViewById(R.id.home_bbs_type_text);
            homeUserImg = itemView.findViewById(R.id.home_item_userimg);
            homeUserName = itemView.findViewById(R.id.home_item_username);
            homeLikeClick = itemView.findViewById(R.id.home_like_click);
            homeLike = itemView.findViewById(R.id.home_item_like);
            homeLikeNum = itemView.findViewById(R.id.home_item_likenum);
            homeUserVisorgone = itemView.findViewById(R.id.home_user_visorgone);
            homeTag = itemView.findViewById(R.id.home_item_tag);
            homeHotSku = itemView.findViewById(R.id.home_hot_sku);
            homeSkuVisorgone = itemView.findViewById(R.id.home_item_sku_visorgone);
            homeSkuName = itemView.findViewById(R.id.home_item_skuname);
            homeSkuPrice = itemView.findViewById(R.id.home_item_skuprice);
            tao_list_top_tag_container = itemView.findViewById(R.id.tao_list_top_tag_container);
            doc_list_item_level = itemView.findViewById(R.id.doc_list_item_level);
            tao_list_top_tag = itemView.findViewById(R.id.tao_list_top_tag);


            homeSkuVisorgone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at click time, so the entry passed is the one
                        // the holder shows now, even after list moves.
                        onItemClickListener.onPostSkuListener(v, mDatas.get(getAdapterPosition()).getPost(), getAdapterPosition());
                    }
                }
            });


            homeStaggeredContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes false for the flag; the "other" card passes true for the same
                        // callback.
                        onItemClickListener.onPostItemListener(v, getAdapterPosition(), false);
                    }
                }
            });
        }

        /**
         * Fills a post card: image, location or ranking tag, video mark, title, author row with
         * like count, SKU or hashtags, rank badge, and post-type label, then wires the like
         * button.
         */
        void setData(final BBsListData550 post, final int position) {
            setImage(this, position, post);
            //同城
            if (post != null && !TextUtils.isEmpty(post.getTao_board_title())) {
                tv_tag.setText(post.getTao_board_title());
                ll_tag.setVisibility(View.VISIBLE);
                ll_diance.setVisibility(View.GONE);
            } else {
                if (post != null && post.getHospital_distance() != null) {
                    if (TextUtils.isEmpty(post.getHospital_distance().getDistance()) && TextUtils.isEmpty(post.getHospital_distance().getBusiness_district())) {
                        ll_diance.setVisibility(View.GONE);
                    } else {
                        // Missing parts become empty strings. For example, the district "A" and
                        // the distance "2km" give "A·距您2km".
                        tv_diance.setText((post.getHospital_distance().getBusiness_district() == null ? "" : post.getHospital_distance().getBusiness_district()) + "·距您" + (post.getHospital_distance().getDistance() == null ? "" : post.getHospital_distance().getDistance()));
                        ll_diance.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_diance.setVisibility(View.GONE);
                }
                ll_tag.setVisibility(View.GONE);
            }

            // The video mark needs is_video to equal "1" and a non-empty image URL.
            if (post != null && !TextUtils.isEmpty(post.getIs_video()) && "1".equals(post.getIs_video()) && !EmptyUtils.isEmpty(post.getImg310().getImg())) {
                homeVideo.setVisibility(View.VISIBLE);
            } else {
                homeVideo.setVisibility(View.GONE);
            }


            if (post != null && !TextUtils.isEmpty(post.getTitle())) {
                homeTitle.setVisibility(View.VISIBLE);
                homeTitle.setText(Utils.toDBC(post.getTitle()));
            } else {
                homeTitle.setVisibility(View.GONE);
            }


            if (post != null && !TextUtils.isEmpty(post.getUser_name())) {
                homeUserVisorgone.setVisibility(View.VISIBLE);
                homeUserName.setText(Utils.toDBC(post.getUser_name()));

                String agree_mun = post.getAgree_num();
                // The like icon and count are hidden together when the count is "0" or empty.
                if (!"0".equals(agree_mun) && !TextUtils.isEmpty(agree_mun)) {
                    homeLikeNum.setVisibility(View.VISIBLE);
                    homeLike.setVisibility(View.VISIBLE);
                    homeLikeNum.setText(agree_mun);
                } else {
                    homeLikeNum.setVisibility(View.GONE);
                    homeLike.setVisibility(View.GONE);
                }

                if (!Utils.isDestroy(mContext)) {
                    Glide.with(mContext).load(post.getUser_img()).dontAnimate().transform(new GlideCircleTransform(mContext)).into(homeUserImg);
                }
            } else {
                homeUserVisorgone.setVisibility(View.GONE);
            }


            // Everything above is guarded against a null post; everything below requires one, and
            // for a null post the remaining views are hidden before returning.
            if (post == null) {
                homeSkuVisorgone.setVisibility(View.GONE);
                homeTag.setVisibility(View.GONE);
                tao_list_top_tag_container.setVisibility(View.GONE);
                homeBBsTypeFl.setVisibility(View.GONE);
                homeBbsTypeText.setVisibility(View.GONE);
                return;
            }

            // The SKU row and the hashtag line are mutually exclusive; the SKU row wins when the
            // tao has a title.
            if (post.getTao() != null && !TextUtils.isEmpty(post.getTao().getTitle())) {
                homeSkuVisorgone.setVisibility(View.VISIBLE);
                homeSkuName.setText(post.getTao().getTitle());
                homeTag.setVisibility(View.GONE);
                homeSkuPrice.setText("¥" + post.getTao().getPrice());
            } else {
                homeSkuVisorgone.setVisibility(View.GONE);

                if (post.getTag() != null && post.getTag().size() > 0) {
                    homeTag.setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < post.getTag().size(); i++) {
                        // Tags are concatenated with no separator. For example, the tags a and b
                        // give "#a#b".
                        sb.append('#' + post.getTag().get(i).getName());
                    }
                    homeTag.setText(sb);

                } else {
                    homeTag.setVisibility(View.GONE);
                }
            }

            //top tag
            if (post.getTag_rank() != null) {
                String ranking = post.getTag_rank().getRanking();
                // A rank of "0" or an empty tag hides the badge; otherwise it reads "NO." plus the
                // rank.
                if (!TextUtils.isEmpty(post.getTag_rank().getTag()) && !"0".equals(ranking)) {
                    tao_list_top_tag_container.setVisibility(View.VISIBLE);
                    doc_list_item_level.setText("NO." + ranking);
                    tao_list_top_tag.setText(post.getTag_rank().getTag());
                } else {
                    tao_list_top_tag_container.setVisibility(View.GONE);
                }
            } else {
                tao_list_top_tag_container.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(post.getAskorshare())) {
                homeBBsTypeFl.setVisibility(View.VISIBLE);
                homeBbsTypeText.setVisibility(View.VISIBLE);
                // Only "10", "13" and "0" have labels (recruit, vote, question and answer); any
                // other value hides both type views.
                switch (post.getAskorshare()) {
                    case "10":
                        homeBbsTypeText.setText("招募");
                        homeBbsTypeText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_bbs_type_recruit));
                        homeBBsTypeImg.setBackgroundResource(R.drawable.home_recruit_background);
                        break;
                    case "13":
                        homeBbsTypeText.setText("投票");
                        homeBbsTypeText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_bbs_type_vote));
                        homeBBsTypeImg.setBackgroundResource(R.drawable.home_vote_background);
                        break;
                    case "0":
                        homeBbsTypeText.setText("问答");
                        homeBbsTypeText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_bbs_type_ask));
                        homeBBsTypeImg.setBackgroundResource(R.drawable.home_ask_background);
                        break;
                    default:
                        homeBBsTypeFl.setVisibility(View.GONE);
                        homeBbsTypeText.setVisibility(View.GONE);
                        break;
                }
            } else {
                homeBBsTypeFl.setVisibility(View.GONE);
                homeBbsTypeText.setVisibility(View.GONE);
            }
            // Set on each bind, so the post and position are those of this bind. The like is
            // toggled on screen and in the data before the server call returns.
            homeLikeClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (Utils.isFastDoubleClick()) {
                        return;
                    }

                    // The stats event is recorded before the login check, so it fires even when
                    // the user is not logged in.
                    YmStatistics.getInstance().tongjiApp(post.getUser_follow_event_params());

                    if (Utils.isLoginAndBind(mContext)) {
                        int n;
                        String aggreNum = post.getAgree_num();
                        if (!TextUtils.isEmpty(aggreNum)) {
                            // For example, "5" with is_agree "0" becomes 6 with the icon selected
                            // and is_agree "1"; pressing again returns it to 5.
                            n = Integer.parseInt(aggreNum);
                            if ("0".equals(post.getIs_agree())) {
                                homeLike.setImageResource(R.drawable.diary_list_recycler_praise_selected);
                                n += 1;
                                // The change is written through the position captured at bind
                                // time, which addItem's range notification keeps current by
                                // rebinding.
                                mDatas.get(position).getPost().setIs_agree("1");
                            } else {
                                homeLike.setImageResource(R.drawable.diary_list_suction_bottom_like);
                                n -= 1;
                                mDatas.get(position).getPost().setIs_agree("0");
                            }
                            homeLikeNum.setText("" + n);
                            mDatas.get(position).getPost().setAgree_num("" + n);

                            // The count hides at 0 but the icon stays, unlike the bind-time rule
                            // that hides both.
                            if (n > 0) {
                                homeLikeNum.setVisibility(View.VISIBLE);
                            } else {
                                homeLikeNum.setVisibility(View.GONE);
                            }
                        }
                        // The same flag "1" is sent whether the tap added or removed the like.
                        mZanOrJuBaoApi.addData("id", post.getQ_id());
                        mZanOrJuBaoApi.addData("flag", "1");
                        mZanOrJuBaoApi.addData("puid", post.getUser_id());
                        mZanOrJuBaoApi.getCallBack(mContext, mZanOrJuBaoApi.getHashMap(), new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {

                                // A message is shown for 1000 ms only when the server reply is not
                                // marked as another code.
                                if (!serverData.isOtherCode) {
                                    //成功返回
                                    MyToast.makeTextToast2(mContext, serverData.message, 1000).show();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Sizes the post image at column width and caps its height at a 9:16 portrait. With no image
     * data the view is cleared and collapsed. Known sizes are applied before loading; unknown ones
     * are measured by a listener once the load finishes.
     */
    private void setImage(final PostViewHolder holder, final int position, BBsListData550 post) {
        if (post == null || post.getImg310() == null) {
            holder.homeImage.setController(null);
            ViewGroup.LayoutParams lp = holder.homeImage.getLayoutParams();
            lp.width = itemWidth;
            lp.height = 0;
            holder.homeImage.setLayoutParams(lp);
            return;
        }
        // Sizes that fail to parse stay 0 and send the image down the measuring path.
        int w = 0;
        int h = 0;
        try {
            w = Integer.parseInt(post.getImg310().getWidth());
        } catch (NumberFormatException e) {

        }
        try {
            h = Integer.parseInt(post.getImg310().getHeight());
        } catch (NumberFormatException e) {

        }
        if (w != 0 && h != 0) {
            ViewGroup.LayoutParams lp = holder.homeImage.getLayoutParams();
            lp.width = itemWidth;
            // The cap divides first, so 490 gives 490 / 9 × 16 = 54 × 16 = 864. A 750 by 2000
            // image would need 1306 px and is capped at 864.
            if (itemWidth * h / w > (itemWidth / 9 * 16)) {
                lp.height = itemWidth / 9 * 16;
            } else {
                lp.height = itemWidth * h / w;
            }
            holder.homeImage.setLayoutParams(lp);
            // No listener is needed here, since the size was already set from the post's data.
            holder.homeImage.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(post.getImg310().getImg())).setAutoPlayAnimations(true).build());
        } else {
            // Without a live activity the image is left unset and keeps its current layout.
            if (Utils.isDestroy(mContext)) {
                return;
            }
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(holder.homeImage.getController());
            builder.setControllerListener(new ControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

                    ViewGroup.LayoutParams lp = holder.homeImage.getLayoutParams();
                    lp.width = itemWidth;
                    // The same cap as the known-size path, applied to the loaded image's real
                    // size.
                    if (itemWidth * imageInfo.getHeight() / imageInfo.getWidth() > (itemWidth / 9 * 16)) {
                        lp.height = itemWidth / 9 * 16;
                    } else {
                        lp.height = itemWidth * imageInfo.getHeight() / imageInfo.getWidth();
                    }
                    holder.homeImage.setLayoutParams(lp);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // A failed load collapses the image to zero height.
                    ViewGroup.LayoutParams lp = holder.homeImage.getLayoutParams();
                    lp.width = itemWidth;
                    lp.height = 0;
                    holder.homeImage.setLayoutParams(lp);
                }

                @Override
                public void onRelease(String id) {

                }
            });
            AbstractDraweeController controller = builder.setUri(Uri.parse(post.getImg310().getImg())).setAutoPlayAnimations(true).build();
            holder.homeImage.setController(controller);
        }
    }

    /**
     * Holds the hospital card's views. Clicking the whole card reports getLayoutPosition to the
     * listener.
     */
    class HosDocViewHolder extends RecyclerView.ViewHolder {
        private ImageView homeHosImg;
        private TextView homeHosName;
        private TextView homeHosOrding;
        private RecyclerView homeHosList;
        private RelativeLayout rl_root;

        HosDocViewHolder(@NonNull View director) {
            super(director);
            homeHosImg = itemView.findViewById(R.id.home_staggered_hos_img);
            homeHosName = itemView.findViewById(R.id.home_staggered_hos_name);
            homeHosOrding = itemView.findViewById(R.id.home_staggered_hos_ording);
            homeHosList = itemView.findViewById(R.id.home_staggered_list);
            rl_root = itemView.findViewById(R.id.rl_root);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onHosDocItemListener(view, getLayoutPosition());
                    }
                }
            });
        }

        /**
         * Fixes the card at 265dp tall, shows the logo, name and booking text, then lists at most
         * three tao entries in a nested list that cannot scroll vertically.
         */
        void setData(final TuijHosDoc data, final int position) {
            ViewGroup.LayoutParams gridlp = itemView.getLayoutParams();
            gridlp.height = DensityUtil.dip2px(265);
            itemView.setLayoutParams(gridlp);

            if (!Utils.isDestroy(mContext)) {
                Glide.with(mContext).load(data.getImg()).dontAnimate().transform(new GlideCircleTransform(mContext)).into(homeHosImg);
            }
            homeHosName.setText(data.getName());
            homeHosOrding.setText(data.getYuding());

            final List<HomeTaoData> taoData = new ArrayList<>();

            // Copies entries in order and stops after index 2, so a list of five shows only the
            // first three.
            for (int i = 0; i < data.getTao().size(); i++) {
                if (i < 3) {
                    taoData.add(data.getTao().get(i));
                } else {
                    break;
                }
            }

            // Vertical scrolling is turned off so that the outer feed handles all scrolling.
            YMLinearLayoutManager llmm1 = new YMLinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            HomeItemHosAdapter adapter = new HomeItemHosAdapter(R.layout.home_item_hos, taoData);
            homeHosList.setLayoutManager(llmm1);
            // The nested list's size does not change with its content, since the card height is
            // fixed above.
            homeHosList.setHasFixedSize(true);
            if (mRecycleViewPool != null) {
                homeHosList.setRecycledViewPool(mRecycleViewPool);
            }

            homeHosList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    YmStatistics.getInstance().tongjiApp(taoData.get(position).getEvent_params());

                    // Opens the detail screen with the tao id, source "1" and objid "0".
                    Intent it1 = new Intent(mContext, TaoDetailActivity.class);
                    it1.putExtra("id", data.getTao().get(position).get_id());
                    it1.putExtra("source", "1");
                    it1.putExtra("objid", "0");
                    mContext.startActivity(it1);
                }
            });

        }
    }


    /**
     * Holds the "other" card's views. The container click reports getLayoutPosition with the flag
     * true.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout homeStaggeredContainer;
        private FrameLayout homeImgContainer;
        private SimpleDraweeView homeImage;
        private ImageView homeVideo;
        private TextView homeTitle;

        public OtherViewHolder(@NonNull View holder) {
            super(holder);

            homeStaggeredContainer = holder.findViewById(R.id.home_staggered_container);
            homeImgContainer = holder.findViewById(R.id.home_item_img_container);
            homeImage = holder.findViewById(R.id.home_item_img);
            homeVideo = holder.findViewById(R.id.home_item_video);
            homeTitle = holder.findViewById(R.id.home_item_title);

            homeStaggeredContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onPostItemListener(view, getLayoutPosition(), true);
                    }
                }
            });
        }

        /**
         * Loads the image, then shows the title through Utils.toDBC, or hides it when it is empty.
         */
        void setData(final TuijOther data, final int position) {
            setOtherImage(this, position, data);

            if (data != null && !TextUtils.isEmpty(data.getTitle())) {
                homeTitle.setText(Utils.toDBC(data.getTitle()));
                homeTitle.setVisibility(View.VISIBLE);
            } else {
                homeTitle.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Loads the "other" card image and resizes it at column width. Unlike post images its height
     * is not capped, so 400 by 1200 at itemWidth 490 gives 1470 px. A failed load collapses it to
     * 0.
     */
    private void setOtherImage(final OtherViewHolder holder, int position, final TuijOther data) {
        if (Utils.isDestroy(mContext)) {
            return;
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(holder.homeImage.getController());
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                ViewGroup.LayoutParams lp = holder.homeImage.getLayoutParams();
                lp.width = itemWidth;
                lp.height = itemWidth * imageInfo.getHeight() / imageInfo.getWidth();
                holder.homeImage.setLayoutParams(lp);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                ViewGroup.LayoutParams lp = holder.homeImage.getLayoutParams();
                lp.width = itemWidth;
                lp.height = 0;
                holder.homeImage.setLayoutParams(lp);
            }

            @Override
            public void onRelease(String id) {

            }
        });
        AbstractDraweeController controller = builder.setUri(data.getImg()).setAutoPlayAnimations(true).build();
        holder.homeImage.setController(controller);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Besides the insertion, every item from the position to the end is marked changed. Rebinding
     * them refreshes positions captured by click handlers. For example, inserting at 3 into 9
     * items marks 3 through 9 (7 items) changed.
     */
    public void addItem(int position, Tuijshare data) {
        mDatas.add(position, data);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    /**
     * Appends to both lists and announces the new range, which starts at the old size. For
     * example, 20 existing entries plus 10 gives start 20 and count 10.
     */
    public void addData(java.util.ArrayList<BBsListData550> mat) {
        mDatas2.addAll(mat);

        for (BBsListData550 bbsListData550 : mat) {
            mDatas.add(new Tuijshare(bbsListData550));
        }
        notifyItemRangeInserted(mDatas.size() - mat.size(), mat.size());
    }

    /**
     * 加载更多
     */
    public void addList(java.util.ArrayList<Tuijshare> mat) {
        mDatas.addAll(mat);
        notifyItemRangeInserted(mDatas.size() - mat.size(), mat.size());
    }

    /**
     * Returns the live list, so changes made through it need matching notify calls.
     */
    public List<Tuijshare> getData() {
        return mDatas;
    }

    public List<BBsListData550> getData2() {
        return mDatas2;
    }

    /**
     * Callbacks for post taps, SKU-row taps inside posts, and hospital card taps. Each receives
     * the clicked view and the adapter or layout position.
     */
    public interface OnItemClickListener {
        void onHosDocItemListener(View view, int position);

        void onPostItemListener(View view, int position, boolean other);

        void onPostSkuListener(View view, BBsListData550 data, int position);
    }

    /**
     * Listeners are read when a click happens, so setting one later also covers holders that
     * already exist.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    /**
     * Stopping autoplay when a banner leaves the window keeps an off-screen carousel from
     * advancing pages.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        /**
         * 为banner停止轮播 （RecyclerView离开可视区域停止轮播banner）
         */
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder container = (BannerViewHolder) holder;
            if (container.banner != null) {
                container.banner.stopAutoPlay();
            }
        }
    }

    /**
     * The matching restart pairs with the stop in onViewDetachedFromWindow.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        /**
         * 为banner开始轮播 （RecyclerView出现在可视区域开始轮播banner）
         */
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder container = (BannerViewHolder) holder;
            if (container.banner != null) {
                container.banner.startAutoPlay();
            }
        }
    }

    /**
     * Recycling any flash-sale holder calls cancelAllTimers, which stops the countdowns of every
     * flash-sale card, including ones still on screen.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof SecondKillGroupViewHolder) {
            cancelAllTimers();
        }
    }
}
