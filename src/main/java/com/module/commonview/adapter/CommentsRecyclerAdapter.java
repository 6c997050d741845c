/*
 * Binds a list of top-level comments into a RecyclerView, each row showing the author, the text
 * with emoji, an optional product card, an image strip and a nested list of replies.
 * setCommentsView does the full bind and wires the clicks. Taps, likes, replies, deletes and
 * reports are not handled here; they are passed as DiariesDeleteData or DiariesReportLikeData to
 * the OnEventClickListener the caller sets. The mDatas list is shared with the caller through
 * getmDatas. deleteItem, addItem, setAddData and setCommentsPosReply change it and then send the
 * matching RecyclerView notification so rows rebind. The askorshare value fixed at construction
 * picks one of two row styles; "0" gives a bolder name, a larger avatar, no reply label and
 * dividers between rows.
 */
package com.module.commonview.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.module.base.view.FunctionManager;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.HosImagShowActivity;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.DiariesDeleteData;
import com.module.commonview.module.bean.DiariesReportLikeData;
import com.module.commonview.module.bean.DiaryReplyList;
import com.module.commonview.module.bean.DiaryReplyListList;
import com.module.commonview.module.bean.DiaryReplyListPic;
import com.module.commonview.module.bean.DiaryReplyListTao;
import com.module.commonview.module.bean.DiaryReplyListUserdata;
import com.module.commonview.view.CenterAlignImageSpan;
import com.module.commonview.view.CenterImageSpan;
import com.module.commonview.view.Expression;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.model.bean.CaseFinalPic;
import com.module.home.model.bean.HomeAskEntry;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.TongJiParams;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * Row count equals the size of mDatas and every position reports ITEM_COMMENTS, so each row is a
 * CommentsViewHolder; AskViewHolder and setAskView handle a separate entry image driven by
 * mAskEntry.
 */
public class CommentsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type value 0, distinct from ITEM_COMMENTS so onCreateViewHolder can tell the two apart.
     */
    private final int ITEM_ASK = 0;

    /**
     * The view type getItemViewType returns for every position.
     */
    private final int ITEM_COMMENTS = 1;
    //回复
    public static final int MORE_COMMENTS = 1;
    //默认显示全部回复
    private static final int SHOW_ALL_COMMENTS = 2;

    /**
     * Screen width in pixels, read once in the constructor; it sizes the ask image and is handed
     * to MoreReplyImgListAdapter for the image strip.
     */
    private final int windowsWight;

    /**
     * Entry used by setAskView and AskViewHolder; the four-argument constructor passes null here.
     */
    private final HomeAskEntry mAskEntry;
    /**
     * Pixel value applied as both the left and the right margin of each row's root view on every
     * bind.
     */
    private final int mManager;
    private LayoutInflater mInflater;
    private Activity mContext;
    //评论区
    private List<DiaryReplyList> mDatas;

    private final int mType;
    private final BaseWebViewClientMessage webViewClientManager;
    private FunctionManager mFunctionManager;
    /**
     * Style switch read on every bind and in each CommentsViewHolder constructor: "0" selects the
     * compact layout, and any other value, null included, selects the default one.
     */
    private String mAskorshare;
    private String TAG = "CommentsRecyclerAdapter";

    //点击事件监听
    public interface OnEventClickListener {
        /**
         * Whole-row tap; pos is the holder's layout position at the moment of the click.
         */
        void onItemClick(View view, int pos);

        /**
         * Fired by taps on the reply label and on the comment text, and only after
         * Utils.isLoginAndBind passes; name is the comment author's name.
         */
        void onItemReplyClick(View view, int pos, String name);

        /**
         * Receives top-level deletes from itemLong with commentsOrReply 0 and nested reply deletes
         * from MoreReplyListAdapter2 marked MORE_COMMENTS, each tagged with the parent row
         * position.
         */
        void onItemDeleteClick(DiariesDeleteData data);

        /**
         * Reports come from itemLong for other users' comments and from nested replies, with pos
         * set to the parent row.
         */
        void onItemReportClick(DiariesReportLikeData data);

        //点赞
        void onItemLikeClick(DiariesReportLikeData data);

        /**
         * Tap on the product card of a row whose tao has a non-empty title.
         */
        void onTaoAndDiaryClick(DiaryReplyListTao tao);
    }

    //跳转点击事件监听
    public interface ItemJumpCallBackListener {

        /**
         * Stored through setItemJumpCallBackListener.
         */
        void onItemJumpClick(View view);
    }

    //点击事件监听
    private OnEventClickListener onEventClickListener;
    //跳转点击事件监听
    private ItemJumpCallBackListener itemJumpCallBackListener;

    /**
     * Maps a row position to the nested reply adapter last bound for it. setCommentsView
     * overwrites the entry on each bind, and getHashMapAdapter exposes the live map; LinkedHashMap
     * keeps the order in which positions were first put.
     */
    private HashMap<Integer, MoreReplyListAdapter2> hashMapAdapter = new LinkedHashMap<>();

    public CommentsRecyclerAdapter(Activity activity, List<DiaryReplyList> list, int manager, String askorshare) {
        // Shortcut for the plain comment list: type SHOW_ALL_COMMENTS and no ask entry.
        this(activity, list, manager, SHOW_ALL_COMMENTS, null, askorshare);
    }


    /**
     * The context must be an Activity because the window's display metrics are read here. The list
     * is kept by reference, so the caller and the adapter see the same rows.
     */
    public CommentsRecyclerAdapter(Activity mContext, List<DiaryReplyList> mDatas, int mManager, int mType, HomeAskEntry askEntry, String askorshare) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mManager = mManager;
        this.mType = mType;
        this.mAskEntry = askEntry;
        this.mAskorshare = askorshare;
        mInflater = LayoutInflater.from(mContext);
        // Built once; AskViewHolder uses it to open the ask entry URL.
        webViewClientManager = new BaseWebViewClientMessage(this.mContext);
        //屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // The default display's metrics give the full screen width, not the RecyclerView's own
        // width.
        this.mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowsWight = dm.widthPixels;
        // Helper that loads the rounded product image in setCommentsView.
        mFunctionManager = new FunctionManager(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        //评论列表
        return ITEM_COMMENTS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Both branches inflate the same comment layout and return a CommentsViewHolder, so the
        // cast in onBindViewHolder holds for any view type.
        if (viewType != ITEM_COMMENTS) {
            return new CommentsViewHolder(mInflater.inflate(R.layout.item_diary_list_recycview_comments, viewGroup, false));
        } else {
            //评论列表
            return new CommentsViewHolder(mInflater.inflate(R.layout.item_diary_list_recycview_comments, viewGroup, false));
        }

    }

    /**
     * Partial bind. An empty payload list means a full rebind; otherwise each payload is read as a
     * String and only "like" is handled, refreshing the like count and icon without reloading the
     * avatar, images or nested replies.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Log.e(TAG, "111position === " + position);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof CommentsRecyclerAdapter.CommentsViewHolder) {
                CommentsRecyclerAdapter.CommentsViewHolder holderi = (CommentsRecyclerAdapter.CommentsViewHolder) holder;

                for (Object payload : payloads) {

                    switch (((String) payload)) {
                        case "like":

                            // A count above 0 is shown and 0 hides it; for example "3" shows 3.
                            // Unlike the full bind, the value is parsed here without a digit
                            // check.
                            if (Integer.parseInt(mDatas.get(position).getAgree_num()) > 0) {
                                holderi.mPraiseNum.setVisibility(View.VISIBLE);
                                holderi.mPraiseNum.setText(mDatas.get(position).getAgree_num());
                            } else {
                                holderi.mPraiseNum.setVisibility(View.GONE);
                            }

                            // is_agree "1" loads the selected icon; any other value, null
                            // included, loads the plain praise icon.
                            if ("1".equals(mDatas.get(position).getIs_agree())) {
                                Glide.with(mContext).load(R.drawable.diary_list_recycler_selected).into(holderi.mPraiseFlag);
                            } else {
                                Glide.with(mContext).load(R.drawable.diary_list_recycler_praise).into(holderi.mPraiseFlag);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Assumes a CommentsViewHolder, which onCreateViewHolder returns for every view type.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //评论列表
        setCommentsView((CommentsViewHolder) holder, position);
    }

    /**
     * Sizes the ask image to the screen width minus 40dp while keeping the picture's aspect ratio;
     * an empty image URL loads nothing.
     */
    private void setAskView(AskViewHolder holder) {

        holder.mAskImg.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mAskEntry.getImg())) {
            Log.e(TAG, "mAskEntry.getImg() == " + mAskEntry.getImg());
            // A SimpleTarget is used instead of loading straight into the view, so the height can
            // be set from the drawable's real size before the drawable is set.
            Glide.with(mContext)
                    .load(mAskEntry.getImg())
                    .placeholder(R.drawable.home_other_placeholder2)
                    .error(R.drawable.home_other_placeholder2)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // imageHeight holds the intrinsic width and imageWidth the intrinsic
                            // height, so the height below is target width times height over width.
                            // Example: with a 1080px screen and dip2px(40) = 120, a 600x300
                            // picture gets (1080-120)*300/600 = 480px.
                            int imageHeight = resource.getIntrinsicWidth();
                            int imageWidth = resource.getIntrinsicHeight();
                            ViewGroup.LayoutParams lp = holder.mAskImg.getLayoutParams();
                            lp.height = (windowsWight - Utils.dip2px(40)) * imageWidth / imageHeight;
                            holder.mAskImg.setLayoutParams(lp);
                            holder.mAskImg.setImageDrawable(resource);
                        }
                    });


        }
    }

    /**
     * Full bind of one row from mDatas.get(position). Listeners set here capture this position
     * value, so a row must be rebound after items before it move for its callbacks to carry the
     * right index. Most views get their visibility set in both branches because holders are
     * recycled and would otherwise keep a previous row's state.
     */
    @SuppressLint("SetTextI18n")
    private void setCommentsView(CommentsViewHolder holder, int position) {
        Log.e(TAG, "222position === " + position);
        // Margins are reapplied on every bind from mManager.
        ViewGroup.MarginLayoutParams itemCommentsViewLayoutParams = (ViewGroup.MarginLayoutParams) holder.mItemCommentsView.getLayoutParams();
        itemCommentsViewLayoutParams.leftMargin = mManager;
        itemCommentsViewLayoutParams.rightMargin = mManager;
        holder.mItemCommentsView.setLayoutParams(itemCommentsViewLayoutParams);

        final DiaryReplyList data = mDatas.get(position);
        // userdata, tao and pic are dereferenced below without null checks, so every row needs
        // them non-null; list may be null and is handed to MoreReplyListAdapter2 as is.
        final DiaryReplyListUserdata userdata = data.getUserdata();
        final DiaryReplyListTao tao = data.getTao();
        final List<DiaryReplyListPic> pic = data.getPic();
        final List<DiaryReplyListList> list = data.getList();

        // Mode "0" hides the reply label and dots and shows a bold 14sp dark name; other modes
        // show both and use a normal 12sp grey name. Both branches set the same four properties,
        // so a recycled holder never keeps the other style.
        if ("0".equals(mAskorshare)) {
            holder.mComments.setVisibility(View.INVISIBLE);
            holder.mName.setTextColor(Color.parseColor("#333333"));
            holder.mName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.tv_dots.setVisibility(View.INVISIBLE);
        } else {
            holder.mComments.setVisibility(View.VISIBLE);
            holder.mName.setTextColor(Color.parseColor("#999999"));
            holder.mName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.tv_dots.setVisibility(View.VISIBLE);

        }
        //头像
        Glide.with(mContext)
                .load(userdata.getAvatar())
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.ten_ball_placeholder)
                .error(R.drawable.ten_ball_placeholder)
                .into(holder.mImg);
        //昵称
        holder.mName.setText(userdata.getName());
        // In mode "0" only the official badge is decided, from talent "12"; in other modes the
        // title text and the doctor icon appear together when the title is non-empty.
        if ("0".equals(mAskorshare)) {
            //头衔
            if (userdata != null && !EmptyUtils.isEmpty(userdata.getTalent()) && userdata.getTalent().equals("12")) {
                //如果是医院官方
                holder.mIcon.setVisibility(View.VISIBLE);
            } else {
                holder.mIcon.setVisibility(View.GONE);
            }
        } else {
            //头衔
            if (!TextUtils.isEmpty(userdata.getTitle())) {
                holder.mTitle.setVisibility(View.VISIBLE);
                holder.mIconDoc.setVisibility(View.VISIBLE);
                holder.mTitle.setText(userdata.getTitle());

            } else {
                holder.mIconDoc.setVisibility(View.GONE);
                holder.mTitle.setVisibility(View.GONE);
            }
        }

        //城市
        if (!TextUtils.isEmpty(userdata.getCityName())) {
            // The city is never shown in mode "0", even when present.
            if ("0".equals(mAskorshare)) {
                holder.mCity.setVisibility(View.GONE);
            } else {
                holder.mCity.setText(userdata.getCityName());
                holder.mCity.setVisibility(View.VISIBLE);
            }

        } else {
            holder.mCity.setVisibility(View.GONE);
        }
        //医院
        if (!TextUtils.isEmpty(userdata.getHospitalName())) {
            holder.mHosName.setVisibility(View.VISIBLE);
            holder.mHosName.setText(userdata.getHospitalName());
        } else {
            // Without a hospital name, mode "0" keeps the space with INVISIBLE and sets a 5dp top
            // margin on the comment block, while other modes collapse it with GONE and a 0dp
            // margin.
            if ("0".equals(mAskorshare)) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) holder.ll_commentView.getLayoutParams();
                margin.topMargin = DensityUtil.dip2px(5);
                holder.mHosName.setVisibility(View.INVISIBLE);
            } else {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) holder.ll_commentView.getLayoutParams();
                margin.topMargin = DensityUtil.dip2px(0);
                holder.mHosName.setVisibility(View.GONE);
            }
        }
        // The label string from userdata fills the date view as given.
        holder.mDate.setText(userdata.getLable());
        //点赞
        String agreeNum = mDatas.get(position).getAgree_num();
        // These checks guard parseInt: "12" shows 12, while "", "abc" and "-1" (not digits only)
        // and "0" all hide the count.
        if (!TextUtils.isEmpty(agreeNum) && TextUtils.isDigitsOnly(agreeNum) && Integer.parseInt(agreeNum) > 0) {
            holder.mPraiseNum.setVisibility(View.VISIBLE);
            holder.mPraiseNum.setText(mDatas.get(position).getAgree_num());
        } else {
            holder.mPraiseNum.setVisibility(View.GONE);
        }

        if ("1".equals(mDatas.get(position).getIs_agree())) {
            Glide.with(mContext).load(R.drawable.diary_list_recycler_selected).into(holder.mPraiseFlag);
        } else {
            Glide.with(mContext).load(R.drawable.diary_list_recycler_praise).into(holder.mPraiseFlag);
        }
        //内容
        Log.e(TAG, "data.getContent() == " + data.getContent());
        // Set_tid "1" adds a badge. "占位 " is inserted before the emoji-processed text, and an
        // image span over its first two characters draws the 40x17dp icon in their place, leaving
        // the space as a gap. Other rows pass through Utils.toDBC before emoji handling.
        if ("1".equals(data.getSet_tid())) {
            SpannableStringBuilder sbb = Expression.handlerEmojiText1(data.getContent(), mContext, Utils.dip2px(12));
            SpannableString spanStringBuilder = new SpannableString(sbb.insert(0, "占位 "));
            //小图标
            Drawable bottomDrawable = Utils.getLocalDrawable(mContext, R.drawable.comments_selection_of);
            bottomDrawable.setBounds(0, 0, Utils.dip2px(40),
                    Utils.dip2px(17));
            spanStringBuilder.setSpan(new CenterImageSpan(bottomDrawable), 0, 2,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mContent.setText(spanStringBuilder);
        } else {
            String diaryCont = Utils.toDBC(data.getContent());
            SpannableStringBuilder sb = Expression.handlerEmojiText1(diaryCont, mContext, Utils.dip2px(12));
            holder.mContent.setText(sb);
        }

        // The product block depends only on the tao title being non-empty; tao itself must be
        // non-null.
        if (!TextUtils.isEmpty(tao.getTitle())) {
            holder.cardview.setVisibility(View.VISIBLE);
            mFunctionManager.setRoundImageSrc(holder.skuImg, tao.getList_cover_image(), Utils.dip2px(5));
            // Dacu66_id "1" puts a 15dp icon over the two characters "大促" placed before the title;
            // otherwise the plain title is shown.
            if ("1".equals(tao.getDacu66_id())) {
                SpannableString spanString = new SpannableString("大促" + tao.getTitle());
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cu_tips_2x);
                bitmap = Utils.zoomImage(bitmap, Utils.dip2px(15), Utils.dip2px(15));

                CenterAlignImageSpan span = new CenterAlignImageSpan(mContext, bitmap);
                spanString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.viewContent.setText(spanString);
            } else {
                holder.viewContent.setText(tao.getTitle());
            }

            // The fanxian text decides whether the ll_posts strip appears at all.
            if (TextUtils.isEmpty(tao.getFanxian())) {
                holder.ll_posts.setVisibility(View.GONE);
            } else {
                //大促文案
                holder.ll_posts.setVisibility(View.VISIBLE);
                holder.post_title.setText(tao.getFanxian());
            }

            // When is_rongyun is not "3" the chat button is INVISIBLE rather than GONE, so it
            // still takes its space in the card.
            if ("3".equals(tao.getIs_rongyun())) {
                holder.btn.setVisibility(View.VISIBLE);
            } else {
                holder.btn.setVisibility(View.INVISIBLE);
            }

            // When Utils.noLoginChat() is true the chat opens at once; otherwise it opens only if
            // Utils.isLoginAndBind returns true.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.noLoginChat()) {
                        toChatActivity(tao);
                    } else {
                        if (Utils.isLoginAndBind(mContext)) {
                            toChatActivity(tao);
                        }
                    }
                }
            });

            String plusWorth = tao.getMember_price();
            String price = tao.getPrice();
            String final_price = tao.getPrice_discount();
            // price and price_discount go through Integer.parseInt, so both must be integer
            // strings for this row to bind.
            int price_int = Integer.parseInt(price);
            int final_price_int = Integer.parseInt(final_price);

            holder.price.setText(final_price);
            // Member price comes first: when non-empty and at least 0, the member block is shown
            // and the original price view is left untouched. Otherwise the original price appears
            // struck through only when it differs from the discount; price "300" with discount
            // "260" shows ¥300 crossed out beside 260, and equal prices hide it.
            if (!TextUtils.isEmpty(plusWorth) && Integer.parseInt(plusWorth) >= 0) {
                holder.plusPriceVibiable.setVisibility(View.VISIBLE);
                holder.plusPrice.setText("¥" + plusWorth);
            } else {
                holder.plusPriceVibiable.setVisibility(View.GONE);
                if (price_int >= 0 && price_int != final_price_int) {
                    holder.originalPrice.setVisibility(View.VISIBLE);
                    holder.originalPrice.setText("¥" + price_int);
                    // setFlags replaces all of the paint's flags with the strike-through flag.
                    holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.originalPrice.setVisibility(View.GONE);
                }

            }

            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEventClickListener != null) {
                        onEventClickListener.onTaoAndDiaryClick(tao);
                    }
                }
            });
        } else {
            // Rows without a product title hide both the card and the tao container view.
            holder.taoAndDiaryContiainer.setVisibility(View.GONE);
            holder.cardview.setVisibility(View.GONE);
        }


        // An empty picture list hides the strip. Otherwise a new non-scrolling horizontal layout
        // manager and adapter are created on each bind.
        if (pic.size() != 0) {
            holder.mMoreImgList.setVisibility(View.VISIBLE);
            ScrollLayoutManager mLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mLayoutManager.setScrollEnable(false);
            holder.mMoreImgList.setLayoutManager(mLayoutManager);
            //设置适配器
            MoreReplyImgListAdapter mImgListAdapter = new MoreReplyImgListAdapter(mContext, pic, windowsWight);

            holder.mMoreImgList.setAdapter(mImgListAdapter);
            // Tapping an image opens HosImagShowActivity with every picture of this comment, each
            // turned into a CaseFinalPic from getYuan, and pos as the start index; a long press
            // acts like a long press on the comment.
            mImgListAdapter.setItemJumpCallBackListener(new MoreReplyImgListAdapter.ItemJumpCallBackListener() {
                @Override
                public void onItemClick(View view, int pos) {

                    List<CaseFinalPic> datas = new ArrayList<CaseFinalPic>();
                    for (DiaryReplyListPic picpos : pic) {
                        CaseFinalPic caseFinalPic = new CaseFinalPic(picpos.getYuan());
                        datas.add(caseFinalPic);
                    }
                    Intent intent = new Intent(mContext, HosImagShowActivity.class);
                    intent.putExtra("casefinaljson", (Serializable) datas);
                    intent.putExtra("pos", pos);
                    mContext.startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view) {
                    itemLong(position);
                }
            });
        } else {
            holder.mMoreImgList.setVisibility(View.GONE);
        }

        // The nested reply list never scrolls on its own, so it lays out fully inside the outer
        // row. A fresh adapter is built on each bind and recorded in hashMapAdapter under this
        // position.
        ScrollLayoutManager mLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setScrollEnable(false);
        holder.mMoreList.setLayoutManager(mLayoutManager);
        //设置适配器
        MoreReplyListAdapter2 mListAdapter = new MoreReplyListAdapter2(mContext, list);
        holder.mMoreList.setAdapter(mListAdapter);

        hashMapAdapter.put(position, mListAdapter);
        //如果有更多回复
        if (mListAdapter.getmDatas() != null && mListAdapter.getmDatas().size() != 0) {
            // The reply area and its delete and report callbacks are set only when the nested
            // adapter holds replies; each callback stamps the parent row position on the data
            // before forwarding it.
            holder.mMoreListClick.setVisibility(View.VISIBLE);
            mListAdapter.setItemDeleteCallBackListener(new MoreReplyListAdapter2.ItemDeleteCallBackListener() {
                @Override
                public void onItemDeleteClick(DiariesDeleteData data) {
                    // Marks the delete as a second-level reply and records the parent row.
                    data.setCommentsOrReply(CommentsRecyclerAdapter.MORE_COMMENTS);//0  日记/评论，1  二级回复
                    data.setPos(position);

                    if (onEventClickListener != null) {
                        onEventClickListener.onItemDeleteClick(data);
                    }
                }
            });

            mListAdapter.setItemReportCallBackListener(new MoreReplyListAdapter2.ItemReportCallBackListener() {

                @Override
                public void onItemReportClick(DiariesReportLikeData data) {
                    // Only pos is added here; the other fields come from MoreReplyListAdapter2.
                    data.setPos(position);
                    if (onEventClickListener != null) {
                        onEventClickListener.onItemReportClick(data);
                    }
                }
            });
        } else {
            holder.mMoreListClick.setVisibility(View.GONE);
        }

        // Avatar and name both open the user's URL through WebUrlTypeUtil when the URL is
        // non-null.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               Log.e(TAG, "userdata.getUrl() === " + userdata.getUrl());
                                               if (userdata.getUrl() != null) {
                                                   WebUrlTypeUtil.getInstance(mContext).urlToApp(userdata.getUrl(), "0", "0");
                                               }
                                           }
                                       }
        );

        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userdata.getUrl() != null) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(userdata.getUrl(), "0", "0");
                }
            }
        });


        // A long press on the text goes through itemLong with the bound position, like the
        // whole-row long press.
        holder.mContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                itemLong(position);
                return false;
            }
        });

        // Values captured for the chat button; docId and id both come from userdata.getId().
        final String is_rongyun = userdata.getIs_rongyun();

        final String hos_userid = userdata.getHos_userid();
        final String docId = userdata.getId();

        final String title = userdata.getName();

        final String list_cover_image = userdata.getAvatar();

        final String id = userdata.getId();
        // The direct chat button shows only when is_rongyun is "3" and the stored "isshenhe"
        // setting, default "0", is not "1".
        if ("3".equals(is_rongyun)) {

            if ("1".equals(Cfg.loadStr(mContext, "isshenhe", "0"))) {
                holder.mMbtn.setVisibility(View.GONE);
            } else {
                holder.mMbtn.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mMbtn.setVisibility(View.GONE);
        }
        // Mode "0" draws a divider under every row except the last; other modes never show it.
        if ("0".equals(mAskorshare)) {
            if (position == mDatas.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        } else {
            holder.line.setVisibility(View.GONE);
        }
        holder.mMbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in goes to login, and a logged-in but unbound user goes
                // to phone binding. Only a bound user opens the chat and sends the chat_hospital
                // statistic carrying the hospital id.
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        ChatParmarsData Builder = new ChatParmarsData.ChatParmarsBuilder()
                                .setDirectId(hos_userid)
                                .setObjId(docId)
                                .setObjType("3")
                                .setTitle(title).setImg(list_cover_image)
                                .setYmClass("108")
                                .setYmId(id).build();
                        new PageJumpManager(mContext).jumpToChatBaseActivity(Builder);
                        TongJiParams params = new TongJiParams.TongJiParamsBuilder()
                                .setEvent_name("chat_hospital")
                                .setEvent_pos("askinfo")
                                .setHos_id(userdata.getHospital_id())
                                .setDoc_id(docId)
                                .setTao_id("0")
                                .setEvent_others(userdata.getHospital_id())
                                .setId(docId)
                                .setReferrer("17")
                                .setType("2").build();
                        Utils.chatTongJi(mContext, params);
                    } else {
                        Utils.jumpBindingPhone(mContext);
                    }
                } else {
                    Utils.jumpLogin(mContext);
                }
            }
        });

    }

    /**
     * Opens a chat about the product from the card's button, carrying its id, title, discount and
     * member prices and cover image, with object type "2".
     */
    private void toChatActivity(DiaryReplyListTao tao) {
        ChatParmarsData Builder = new ChatParmarsData.ChatParmarsBuilder()
                .setDirectId(tao.getHos_userid())
                .setObjId(tao.getId())
                .setObjType("2")
                .setTitle(tao.getTitle())
                .setPrice(tao.getPrice_discount())
                .setImg(tao.getList_cover_image())
                .setMemberPrice(tao.getMember_price())
                .build();
        new PageJumpManager(mContext).jumpToChatBaseActivity(Builder);
    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null, since its size is read directly.
        return mDatas.size();
    }

    /**
     * A long press on your own comment asks to delete it. Anyone else's comment is reported
     * instead. Nothing happens when no onEventClickListener is set, as in the all-comments dialog.
     */
    private void itemLong(int pos) {
        if (onEventClickListener == null) {
            return;
        }
        // Ownership decides the action: the author's id in userdata is compared with
        // Utils.getUid().
        if (isOneselfDiary(pos)) {
            DiariesDeleteData diariesDeleteData = new DiariesDeleteData();
            diariesDeleteData.setId(mDatas.get(pos).getId());
            diariesDeleteData.setCommentsOrReply(0);//0  日记/评论，1  二级回复
            diariesDeleteData.setReplystr("1");//0  日记，1  评论
            diariesDeleteData.setPos(pos);
            // The nested position is -1 because the target is the comment at pos itself, not a
            // reply inside it.
            diariesDeleteData.setPosPos(-1);
            onEventClickListener.onItemDeleteClick(diariesDeleteData);
        } else {
            DiariesReportLikeData diariesReportLikeData = new DiariesReportLikeData();
            diariesReportLikeData.setId(mDatas.get(pos).getId());
            diariesReportLikeData.setFlag("2"); //type 1：点赞/取消赞, 2:举报
            diariesReportLikeData.setPos(pos);
            diariesReportLikeData.setIs_reply("1"); //0  日记，1  评论
            onEventClickListener.onItemReportClick(diariesReportLikeData);
        }
    }

    /**
     * Returns the live list, so a caller that changes it must notify the adapter itself.
     */
    public List<DiaryReplyList> getmDatas() {
        return mDatas;
    }

    /**
     * 该日记是否为自己日记
     */
    private boolean isOneselfDiary(int position) {
        // Needs the row's userdata to be non-null.
        return Utils.getUid().equals(mDatas.get(position).getUserdata().getId());
    }

    /*******************************  对外方法 **********************************/
    //删除
    public void deleteItem(int position) {
        Log.e(TAG, "11111pos === " + position);
        // Removal shifts later rows up by one. The range change then rebinds rows from position
        // onward, so their captured position values and the mode "0" divider follow the new order.
        // Example: deleting index 2 of 6 rows leaves 5, and rows from index 2 rebind.
        mDatas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.getItemCount()); //如果删除了，position之后的那条[包含当前position],刷新其位置
    }

    //添加
    public void addItem(DiaryReplyList data) {
        // New comments go to the top, at index 0.
        mDatas.add(0, data);
        notifyItemInserted(0);//切记添加要刷新
    }

    //添加更多回复
    public void setCommentsPosReply(int commentsPos, DiaryReplyListList data) {
        // Appends a nested reply to the comment at commentsPos, creating its list when null, then
        // rebinds that row so setCommentsView builds a new MoreReplyListAdapter2 over the updated
        // list.
        DiaryReplyList node = mDatas.get(commentsPos);
        List<DiaryReplyListList> list = node.getList();
        if (list != null) {
            mDatas.get(commentsPos).getList().add(data);
        } else {
            List<DiaryReplyListList> setlist = new ArrayList<DiaryReplyListList>();
            setlist.add(data);
            mDatas.get(commentsPos).setList(setlist);
        }
        notifyItemChanged(commentsPos);//刷新
    }

    //刷新
    public void notifyItem(int position) {
        Log.e(TAG, "3333pos === " + position);

        // Sends no payload, so the payload bind sees an empty list and does a full bind.
        notifyItemChanged(position);//刷新
    }

    public void setAddData(List<DiaryReplyList> datas) {
        // Appends to the shared list before notifying, so the start index is computed from the new
        // size.
        mDatas.addAll(datas);
        Log.e(TAG, "datas === " + datas.size());
        Log.e(TAG, "mDatas === " + mDatas.size());
        // The inserted range covers only the appended rows. For example, 10 existing rows plus 5
        // new ones gives a start of 10 and a count of 5.
        notifyItemRangeInserted((mDatas.size() - datas.size()), (datas.size()));
    }

    public HashMap<Integer, MoreReplyListAdapter2> getHashMapAdapter() {

        // Live map, not a copy; an entry stays until a later bind of the same position overwrites
        // it.
        return hashMapAdapter;
    }

    //点击事件监听
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        // Most row actions depend on this, since each click path checks the listener for null
        // before acting.
        this.onEventClickListener = onEventClickListener;
    }

    //跳转点击事件监听
    public void setItemJumpCallBackListener(ItemJumpCallBackListener itemJumpCallBackListener) {
        this.itemJumpCallBackListener = itemJumpCallBackListener;
    }


    /**
     * Created after the adapter's mAskorshare is fixed, so the avatar and indent layout set in
     * this constructor fit every row the adapter binds. Its listeners read getLayoutPosition at
     * click time rather than a captured position.
     */
    public class CommentsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row root; setCommentsView sets its side margins from mManager.
         */
        RelativeLayout mItemCommentsView;

        ImageView mImg;
        TextView mName;
        TextView mTitle;
        ImageView mIcon;
        TextView mCity;
        TextView mHosName;
        TextView mComments;

        /**
         * Tap target for liking; its handler builds the like request itself.
         */
        LinearLayout mPraiseClickFlag;
        ImageView mPraiseFlag;
        TextView mPraiseNum;

        TextView mDate;
        TextView mContent;

        LinearLayout taoAndDiaryContiainer;
        ImageView taoAndDiaryPicture;
        TextView taoAndDiaryTitle;
        TextView taoAndDiaryPrice;

        /**
         * Horizontal strip of the comment's images.
         */
        RecyclerView mMoreImgList;

        LinearLayout mMoreListClick;
        /**
         * Nested reply list, driven by a MoreReplyListAdapter2 built on each bind.
         */
        RecyclerView mMoreList;
        LinearLayout mMoreListMoreClick;
        TextView mMoreListMoreTitle;
        //rongyun

        TextView mMbtn;

        TextView tv_dots;

        /**
         * Product card, shown when the row's tao has a title.
         */
        CardView cardview;

        LinearLayout ll_commentView;

        FrameLayout fl_icon;

        View line;

        //认证医生
        ImageView mIconDoc;

        //商品
        ImageView skuImg;
        TextView viewContent;
        TextView price;
        TextView originalPrice;
        RelativeLayout plusPriceVibiable;
        TextView plusPrice;
        TextView btn;
        LinearLayout ll_posts;
        TextView post_title;

        public CommentsViewHolder(View itemView) {
            super(itemView);
            mItemCommentsView = itemView.findViewById(R.id.item_diary_list_recycview_comments);
            mImg = itemView.findViewById(R.id.diary_list_comments_img);
            mName = itemView.findViewById(R.id.diary_list_comments_name);
            mTitle = itemView.findViewById(R.id.diary_list_comments_title);
            mIcon = itemView.findViewById(R.id.diary_list_comments_icon);
            mCity = itemView.findViewById(R.id.diary_list_comments_city);
            mHosName = itemView.findViewById(R.id.diary_list_comments_hos);
            mComments = itemView.findViewById(R.id.diary_list_comments_comments);
            mPraiseClickFlag = itemView.findViewById(R.id.diary_list_comments_praise_click);
            mPraiseFlag = itemView.findViewById(R.id.diary_list_comments_praise_flag);
            mPraiseNum = itemView.findViewById(R.id.diary_list_comments_praise_num);
            mDate = itemView.findViewById(R.id.diary_list_comments_date);
            mContent = itemView.findViewById(R.id.diary_list_comments_content);
            //商品
            taoAndDiaryContiainer = itemView.findViewById(R.id.comments_list_tao_diary_container);
            taoAndDiaryPicture = itemView.findViewById(R.id.comments_list_tao_diary_picture);
            taoAndDiaryTitle = itemView.findViewById(R.id.comments_list_tao_diary_title);
            taoAndDiaryPrice = itemView.findViewById(R.id.comments_list_tao_diary_price);

            mMoreImgList = itemView.findViewById(R.id.diary_list_comments_img_list);
            mMoreListClick = itemView.findViewById(R.id.diary_list_comments_more_list_click);
            mMoreList = itemView.findViewById(R.id.diary_list_comments_more_list);
            mMoreListMoreClick = itemView.findViewById(R.id.diary_list_comments_more_list_more_click);
            mMoreListMoreTitle = itemView.findViewById(R.id.diary_list_comments_more_list_more_title);
            //rongyun
            mMbtn = itemView.findViewById(R.id.diary_list_comments_btn);
            tv_dots = itemView.findViewById(R.id.tv_dots);
            cardview = itemView.findViewById(R.id.cardview);
            ll_commentView = itemView.findViewById(R.id.ll_commentView);
            fl_icon = itemView.findViewById(R.id.fl_icon);
            line = itemView.findViewById(R.id.line);
            mIconDoc = itemView.findViewById(R.id.diary_list_comments_icon_doc);

            // Mode "0" uses a 40dp avatar frame and no left indent for the comment block; other
            // modes indent it by 45dp.
            if ("0".equals(mAskorshare)) {
                ViewGroup.LayoutParams flIconLayoutParams = fl_icon.getLayoutParams();
                flIconLayoutParams.width = DensityUtil.dip2px(40);
                flIconLayoutParams.height = DensityUtil.dip2px(40);
                fl_icon.setLayoutParams(flIconLayoutParams);
                ViewGroup.MarginLayoutParams llCommentViewLayoutParams = (ViewGroup.MarginLayoutParams) ll_commentView.getLayoutParams();
                llCommentViewLayoutParams.leftMargin = 0;
                ll_commentView.setLayoutParams(llCommentViewLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams llCommentViewLayoutParams = (ViewGroup.MarginLayoutParams) ll_commentView.getLayoutParams();
                llCommentViewLayoutParams.leftMargin = DensityUtil.dip2px(45);
                ll_commentView.setLayoutParams(llCommentViewLayoutParams);
            }

            skuImg = itemView.findViewById(R.id.diary_list_goods_sku_img);
            viewContent = itemView.findViewById(R.id.diary_list_goods_title);
            price = itemView.findViewById(R.id.diary_list_goods_price);
            originalPrice = itemView.findViewById(R.id.diary_list_goods_original_price);
            plusPriceVibiable = itemView.findViewById(R.id.diary_list_plus_vibiable);
            plusPrice = itemView.findViewById(R.id.plus_vip_price);
            btn = itemView.findViewById(R.id.diary_list_goods_btn);
            ll_posts = itemView.findViewById(R.id.post_list_goods_doc_click);

            post_title = itemView.findViewById(R.id.post_title);


            //点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEventClickListener != null) {
                        Log.e(TAG, "getLayoutPosition()1111 === " + getLayoutPosition());

                        // Reports the position in the current layout at click time, which can
                        // differ from the position captured at bind time.
                        onEventClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });

            //长按
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Log.e(TAG, "getLayoutPosition()2222 === " + getLayoutPosition());

                    // Same path as the long press on the text; returns false.
                    itemLong(getLayoutPosition());
                    return false;
                }
            });

            //点赞
            mPraiseClickFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "getLayoutPosition()33333 === " + getLayoutPosition());

                    if (onEventClickListener != null) {
                        // Builds a like request with flag "1" and is_reply "1" for the comment at
                        // the current layout position; this handler changes no views, and the
                        // "like" payload bind refreshes the count and icon.
                        DiariesReportLikeData diariesReportLikeData = new DiariesReportLikeData();
                        diariesReportLikeData.setId(mDatas.get(getLayoutPosition()).getId());
                        diariesReportLikeData.setFlag("1"); //type 1：点赞/取消赞, 2:举报
                        diariesReportLikeData.setPos(getLayoutPosition());
                        diariesReportLikeData.setIs_reply("1"); //0  日记，1  评论
                        onEventClickListener.onItemLikeClick(diariesReportLikeData);
                    }

                }
            });

            //回复
            mComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "getLayoutPosition()44444 === " + getLayoutPosition());

                    // Replying requires login and binding; the reply label and the text tap both
                    // pass the comment author's name.
                    if (Utils.isLoginAndBind(mContext)) {
                        if (onEventClickListener != null) {
                            onEventClickListener.onItemReplyClick(view, getLayoutPosition(), mDatas.get(getLayoutPosition()).getUserdata().getName());
                        }
                    }

                }
            });

            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isLoginAndBind(mContext)) {
                        if (onEventClickListener != null) {
                            onEventClickListener.onItemReplyClick(view, getLayoutPosition(), mDatas.get(getLayoutPosition()).getUserdata().getName());
                        }
                    }

                }
            });
        }


    }

    /**
     * Holder for the ask entry image; it reads mAskEntry at click time, so the entry must be
     * non-null.
     */
    public class AskViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mAskImg;

        public AskViewHolder(@NonNull View itemView) {
            super(itemView);
            mAskImg = itemView.findViewById(R.id.diary_list_comments_entry_img);
            mAskImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a non-empty URL logs the ask_entry statistic and opens the page through
                    // webViewClientManager.
                    if (!TextUtils.isEmpty(mAskEntry.getUrl())) {
                        YmStatistics.getInstance().tongjiApp(new EventParamData("ask_entry", "reply"));
                        webViewClientManager.showWebDetail(mAskEntry.getUrl());
                    }
                }
            });

        }
    }
}
