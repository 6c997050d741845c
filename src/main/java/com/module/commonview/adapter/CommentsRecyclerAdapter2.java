/*
 * Binds a list of comments into a RecyclerView, picking one of three row holders from each item's
 * type string: "0" rows, "1" (hot) rows, and every other value. Each full bind fills in the author
 * header, praise state, content text with an optional inline badge image, a horizontal strip of
 * pictures, and a nested vertical list of replies. The adapter for each nested reply list is
 * stored in a map keyed by row position, which the host can fetch. Clicks, long presses, likes,
 * replies, deletes and reports are packed into DiariesDeleteData or DiariesReportLikeData and
 * passed to the OnEventClickListener the host sets. mAskorshare is fixed at construction and
 * switches between two header layouts, and isOpenHot drives the expand link on hot rows.
 */
package com.module.commonview.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.base.view.FunctionManager;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.HosImagShowActivity;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.DiariesDeleteData;
import com.module.commonview.module.bean.DiariesReportLikeData;
import com.module.commonview.module.bean.DiaryReplyList2;
import com.module.commonview.module.bean.DiaryReplyListList;
import com.module.commonview.module.bean.DiaryReplyListPic;
import com.module.commonview.module.bean.DiaryReplyListTao;
import com.module.commonview.module.bean.DiaryReplyListUserdata;
import com.module.commonview.view.CenterImageSpan;
import com.module.commonview.view.Expression;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.doctor.model.bean.CaseFinalPic;
import com.module.home.model.bean.HomeAskEntry;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.TongJiParams;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class CommentsRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored from the constructor argument, which the short constructor sets to 2; no other code
     * in this class reads it.
     */
    private final int mType;
    /**
     * Screen width in pixels, read once in the constructor from the activity's display metrics and
     * handed to every picture-strip adapter so it can size its cells.
     */
    private final int windowsWight;
    /**
     * Public constant with the value 1; no code in this class reads it.
     */
    public final static int MORE_COMMENTS = 1;
    /**
     * Has the same numeric value, 2, as ITEM_COMMENTS_MY, so it must never be returned from
     * getItemViewType or the two would be confused.
     */
    private static final int SHOW_ALL_COMMENTS = 2;
    private String TAG = "CommentsRecyclerAdapter2";

    /**
     * The hosting Activity. It is used for inflating, Glide loads, starting activities and login
     * checks, so the adapter must not outlive it.
     */
    private Activity mContext;

    /**
     * Backing list shared with the caller by reference. addItem, deleteItem, setAddData and
     * setCommentsPosReply change it in place and then fire the matching notify call, so the caller
     * should not change it behind the adapter's back.
     */
    private List<DiaryReplyList2> mDatas;
    /**
     * Built from the activity in the constructor; no other code in this class uses it.
     */
    private final BaseWebViewClientMessage webViewClientManager;
    private String mPostUesrId;

    private LayoutInflater mInflater;
    /**
     * May be null: the short constructor passes null for it.
     */
    private final HomeAskEntry mAskEntry;
    /**
     * Mode flag read with "0".equals(...). "0" selects the larger bold name, the hidden reply
     * link, the 40dp avatar frame and the divider lines; any other value, including null, selects
     * the compact grey header with city and title.
     */
    private String mAskorshare;
    private FunctionManager mFunctionManager;

    /**
     * Receives every user action from the rows. Several paths call it without a null check (the
     * long press through itemLong, and the nested delete and report callbacks), so it has to be
     * set before rows can be touched.
     */
    private OnEventClickListener onEventClickListener;
    //管理回复列表的Adapter
    private HashMap<Integer, MoreReplyListAdapter2> hashMapAdapter = new LinkedHashMap<>();

    private ItemJumpCallBackListener itemJumpCallBackListener;
    /**
     * View type returned for items whose type string is "0"; it inflates the shared comments2
     * layout and uses MyViewHolder.
     */
    private final int ITEM_COMMENTS_MY=2;//假设自己的,包含普通评论
    /**
     * View type for items whose type string is "1"; it is the only type that inflates the hot
     * layout with the expand link tv_comment_open.
     */
    private final int ITEM_COMMENTS_HOT=3;//假设热门的
    /**
     * Fallback view type for every other type string, such as "2", which getNewItemCount filters
     * on.
     */
    private final int ITEM_COMMENTS_NEW=4;//假设最新的
    /**
     * Horizontal margin in pixels applied to both sides of every row's root view on each bind, so
     * that all three row kinds line up with the host's layout.
     */
    private final int mManager;
    /**
     * "0" means hot comments are collapsed and the expand link asks the user to expand; "1" means
     * they are expanded. Only upDataOpenHotList changes it, and that call rebinds every row.
     */
    private String isOpenHot="0";

    /**
     * Full constructor. It captures the screen width once and builds the inflater and
     * FunctionManager from the same activity, so a rotation needs a new adapter to pick up the new
     * width.
     */
    public CommentsRecyclerAdapter2(Activity context, List<DiaryReplyList2> datas, int manager, int type, HomeAskEntry askEntry, String askorshare, String postUesrId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mManager = manager;
        this.mType = type;
        this.mAskEntry = askEntry;
        this.mAskorshare = askorshare;
        this.mPostUesrId = postUesrId;
        mInflater = LayoutInflater.from(context);
        this.webViewClientManager = new BaseWebViewClientMessage(mContext);

        // getDefaultDisplay().getMetrics fills dm in place. widthPixels is therefore the full
        // display width, not the RecyclerView's width.
        DisplayMetrics dm = new DisplayMetrics();
        this.mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowsWight = dm.widthPixels;
        this.mFunctionManager=new FunctionManager(mContext);
    }

    /**
     * Short constructor that passes type 2 and a null HomeAskEntry to the full constructor; the
     * rest of the adapter works without the HomeAskEntry.
     */
    public CommentsRecyclerAdapter2(Activity context, List<DiaryReplyList2> datas, int manager, String askorshare, String postUesrId) {
        this(context, datas, manager, 2, null, askorshare, postUesrId);
    }
    /**
     * Maps each item's type string to a view type. For example, "0" gives 2 (own), "1" gives 3
     * (hot), and "2" or any other string gives 4 (new).
     */
    @Override
    public int getItemViewType(int position) {
        // With an empty or null list the type lookup is skipped and the NEW type is returned;
        // RecyclerView only asks for positions below getItemCount, so this branch is a guard.
        if (mDatas != null && mDatas.size()>0) {
            // getType() is dereferenced directly, so every DiaryReplyList2 in the list is expected
            // to carry a non-null type.
            if (mDatas.get(position).getType().equals("0")){
                return ITEM_COMMENTS_MY;
            }else if (mDatas.get(position).getType().equals("1")){
                return ITEM_COMMENTS_HOT;
            }
        }

        return ITEM_COMMENTS_NEW;
    }


    /**
     * Inflates the view for a view type. Own rows and new rows share the comments2 layout, while
     * hot rows use the hot layout. The holder classes are kept separate so that only HotViewHolder
     * looks up the expand link.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ITEM_COMMENTS_MY:
                // The inflate is attached-to-root false with the parent supplied, so the layout
                // params from the XML are kept and RecyclerView adds the view itself.
                return new MyViewHolder(mInflater.inflate(R.layout.item_diary_list_recycview_comments2, viewGroup,
                        false));
            case ITEM_COMMENTS_HOT:
                return new HotViewHolder(mInflater.inflate(R.layout.item_diary_list_recycview_comments_hot,
                        viewGroup, false));
            case ITEM_COMMENTS_NEW:
               return new NewViewHolder(mInflater.inflate(R.layout.item_diary_list_recycview_comments2, viewGroup,
                       false));

            default:
                // Unreachable for the view types produced by getItemViewType, but it keeps the
                // switch total by falling back to a new-comment row.
                return new NewViewHolder(mInflater.inflate(R.layout.item_diary_list_recycview_comments2, viewGroup,
                        false));
        }
    }

    /**
     * Partial bind entry point. RecyclerView calls this overload and passes any payload given to
     * notifyItemChanged(pos, payload). With no payload it delegates to the full bind; otherwise it
     * refreshes only what each payload string names.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos, @NonNull List<Object> payloads) {


        // An empty payload list means a full rebind was requested (for example through notifyItem
        // or notifyItemChanged without a payload), so every field and listener is rebound.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, pos);
        } else {
            // Dispatches on the holder class rather than on getItemViewType, because each holder
            // keeps its own mPraiseNum and mPraiseFlag fields.
            if (viewHolder instanceof MyViewHolder) {
                MyViewHolder viewHolder1 = (MyViewHolder) viewHolder;

                // Payloads arrive as List<Object>, and the double cast treats them as strings. Any
                // payload that is not a String would throw ClassCastException in the loop.
                for (String s : (List<String>) (List) payloads) {
                    switch (s) {
                        case "like":
                            // "like" refreshes only the praise count and icon, so toggling a like
                            // does not recreate the nested reply and picture adapters. For
                            // example, agree_num "0" hides the count, while "12" shows "12".
                            // agree_num must parse as an integer.
                            if (Integer.parseInt(mDatas.get(pos).getAgree_num()) > 0) {
                                viewHolder1.mPraiseNum.setVisibility(View.VISIBLE);
                                viewHolder1.mPraiseNum.setText(mDatas.get(pos).getAgree_num());
                            } else {
                                viewHolder1.mPraiseNum.setVisibility(View.GONE);
                            }
                            // is_agree "1" loads the selected praise drawable and any other value
                            // loads the plain one. Unknown payload strings fall through the switch
                            // and change nothing.
                            if ("1".equals(mDatas.get(pos).getIs_agree())) {
                                Glide.with(mContext).load(R.drawable.diary_list_recycler_selected).into(viewHolder1.mPraiseFlag);
                            } else {
                                Glide.with(mContext).load(R.drawable.diary_list_recycler_praise).into(viewHolder1.mPraiseFlag);
                            }
                            break;
                    }
                }
            } else if(viewHolder instanceof HotViewHolder){
                // Same "like" refresh as above, applied to the hot row's own praise views.
                HotViewHolder viewHolder1 = (HotViewHolder) viewHolder;
                for (String s : (List<String>) (List) payloads) {
                    switch (s) {
                        case "like":
                            if (Integer.parseInt(mDatas.get(pos).getAgree_num()) > 0) {
                                viewHolder1.mPraiseNum.setVisibility(View.VISIBLE);
                                viewHolder1.mPraiseNum.setText(mDatas.get(pos).getAgree_num());
                            } else {
                                viewHolder1.mPraiseNum.setVisibility(View.GONE);
                            }
                            if ("1".equals(mDatas.get(pos).getIs_agree())) {
                                Glide.with(mContext).load(R.drawable.diary_list_recycler_selected).into(viewHolder1.mPraiseFlag);
                            } else {
                                Glide.with(mContext).load(R.drawable.diary_list_recycler_praise).into(viewHolder1.mPraiseFlag);
                            }
                            break;
                    }
                }

            }else{
                // Every holder that is neither own nor hot is cast to NewViewHolder here. This
                // matches onCreateViewHolder, which only ever creates the three holder classes.
                NewViewHolder viewHolder1 = (NewViewHolder) viewHolder;

                for (String s : (List<String>) (List) payloads) {
                    switch (s) {
                        case "like":
                            if (Integer.parseInt(mDatas.get(pos).getAgree_num()) > 0) {
                                viewHolder1.mPraiseNum.setVisibility(View.VISIBLE);
                                viewHolder1.mPraiseNum.setText(mDatas.get(pos).getAgree_num());
                            } else {
                                viewHolder1.mPraiseNum.setVisibility(View.GONE);
                            }
                            if ("1".equals(mDatas.get(pos).getIs_agree())) {
                                Glide.with(mContext).load(R.drawable.diary_list_recycler_selected).into(viewHolder1.mPraiseFlag);
                            } else {
                                Glide.with(mContext).load(R.drawable.diary_list_recycler_praise).into(viewHolder1.mPraiseFlag);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Full bind. It routes to the per-kind setter, and each setter rebuilds the row's listeners
     * and nested adapters from mDatas at this position.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The instanceof order mirrors the creation switch: own first, then hot, and everything
        // else as a new row.
        if(holder instanceof MyViewHolder){
            MyViewHolder myViewHolder=(MyViewHolder) holder;
            setMyView(myViewHolder,position);
        }else if(holder instanceof HotViewHolder){
            HotViewHolder hotViewHolder=(HotViewHolder) holder;
            setHotView(hotViewHolder,position);
        }else{
            NewViewHolder newViewHolder=(NewViewHolder) holder;
            setNewView(newViewHolder,position);
        }
    }

    //个人的评论
    private void setMyView(MyViewHolder viewHolder1,int position1){
        // Reapplies the side margins on every bind because recycled views may have been laid out
        // for another adapter configuration. setLayoutParams triggers the relayout.
        MarginLayoutParams layoutParams = (MarginLayoutParams)viewHolder1.mItemCommentsView.getLayoutParams();
        layoutParams.leftMargin=mManager;
        layoutParams.rightMargin=mManager;
        viewHolder1.mItemCommentsView.setLayoutParams(layoutParams);
        // The item is read by position at bind time. The listeners created below capture
        // position1, so they stay correct only until items before it are inserted or removed
        // without a rebind.
        DiaryReplyList2 mData = mDatas.get(position1);

        final DiaryReplyListUserdata userdata = mData.getUserdata();
        final List<DiaryReplyListPic> pic = mData.getPic();

        final List<DiaryReplyListList> listlist = mData.getList();
        // Header styling for mode "0": reply link and dot separator invisible (space kept), name
        // dark, bold and 14sp. Any other mode shows both and uses a grey 12sp normal name.
        if ("0".equals(mAskorshare)) {
            viewHolder1.mComments.setVisibility(View.INVISIBLE);
            viewHolder1.mName.setTextColor(Color.parseColor("#333333"));
            viewHolder1.mName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder1.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder1.tv_dots.setVisibility(View.INVISIBLE);
        } else {
            viewHolder1.mComments.setVisibility(View.VISIBLE);
            viewHolder1.mName.setTextColor(Color.parseColor("#999999"));
            viewHolder1.mName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder1.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            viewHolder1.tv_dots.setVisibility(View.VISIBLE);
        }

        // Avatar is loaded through a circular transform, with the same placeholder drawable used
        // while loading and on error. userdata is dereferenced here, so it must be non-null.
        Glide.with(mContext)
                .load(userdata.getAvatar()).transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.ten_ball_placeholder)
                .error(R.drawable.ten_ball_placeholder)
                .into(viewHolder1.mImg);

        viewHolder1.mName.setText(userdata.getName());

        // In mode "0", the icon appears only when talent equals "12"; in the other mode it is the
        // title text and doc icon that toggle, together, on whether title is empty.
        if ("0".equals(mAskorshare)) {
            // The userdata null check here comes after userdata has already been dereferenced
            // above, so it never changes the outcome.
            if (userdata != null && !EmptyUtils.isEmpty(userdata.getTalent()) && userdata.getTalent().equals("12")) {
                viewHolder1.mIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder1.mIcon.setVisibility(View.GONE);
            }

        } else {
            // Title and doc icon are toggled together, so the icon never shows without text beside
            // it.
            if (!TextUtils.isEmpty(userdata.getTitle())) {
                viewHolder1.mTitle.setVisibility(View.VISIBLE);
                viewHolder1.mIconDoc.setVisibility(View.VISIBLE);
                viewHolder1.mTitle.setText(userdata.getTitle());

            } else {
                viewHolder1.mIconDoc.setVisibility(View.GONE);
                viewHolder1.mTitle.setVisibility(View.GONE);
            }
        }

        // The city is shown only outside mode "0" and only when non-empty; in mode "0" it is
        // always hidden.
        if (!TextUtils.isEmpty(userdata.getCityName())) {
            if ("0".equals(mAskorshare)) {
                viewHolder1.mCity.setVisibility(View.GONE);
            } else {
                viewHolder1.mCity.setText(userdata.getCityName());
                viewHolder1.mCity.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder1.mCity.setVisibility(View.GONE);
        }

        // When there is no hospital name, mode "0" keeps the name's space (INVISIBLE) and pushes
        // the comment column down 5dp, while the other mode removes it (GONE) with a 0dp top
        // margin. The margin is mutated in place without setLayoutParams, so it takes effect on
        // the next layout pass.
        if (!TextUtils.isEmpty(userdata.getHospitalName())) {
            viewHolder1.mHosName.setVisibility(View.VISIBLE);
            viewHolder1.mHosName.setText(userdata.getHospitalName());
        } else {
            if ("0".equals(mAskorshare)) {
                MarginLayoutParams commentViewParams = (MarginLayoutParams) viewHolder1.ll_commentView.getLayoutParams();
                commentViewParams.topMargin = DensityUtil.dip2px(5);
                viewHolder1.mHosName.setVisibility(View.INVISIBLE);
            } else {
                MarginLayoutParams commentViewParams = (MarginLayoutParams) viewHolder1.ll_commentView.getLayoutParams();
                commentViewParams.topMargin = DensityUtil.dip2px(0);
                viewHolder1.mHosName.setVisibility(View.GONE);
            }

        }

        // The date row shows the label string from userdata as is.
        viewHolder1.mDate.setText(userdata.getLable());

        // Same praise rules as the "like" payload path, so a full bind and a partial bind end in
        // the same visible state.
        if (Integer.parseInt(mDatas.get(position1).getAgree_num()) > 0) {
            viewHolder1.mPraiseNum.setVisibility(View.VISIBLE);
            viewHolder1.mPraiseNum.setText(mDatas.get(position1).getAgree_num());
        } else {
            viewHolder1.mPraiseNum.setVisibility(View.GONE);
        }

        if ("1".equals(mDatas.get(position1).getIs_agree())) {
            Glide.with(mContext).load(R.drawable.diary_list_recycler_selected).into(viewHolder1.mPraiseFlag);
        } else {
            Glide.with(mContext).load(R.drawable.diary_list_recycler_praise).into(viewHolder1.mPraiseFlag);
        }

        // Set_tid "1" prefixes the content with an inline badge image; any other value shows the
        // emoji-expanded content alone. Both paths expand emoji at a 12dp size.
        if ("1".equals(mData.getSet_tid())) {
            SpannableStringBuilder ss = Expression.handlerEmojiText1(mData.getContent(), mContext, Utils.dip2px(12));
            // Inserts the three-character marker "占位 " at index 0. Indices 0 to 2 are the two
            // characters the image span covers, and index 2 is the space that separates the badge
            // from the text.
            SpannableString builder_content = new SpannableString(ss.insert(0, "占位 "));
            final Drawable drawable = Utils.getLocalDrawable(mContext, R.drawable.comments_selection_of);
            // The badge bounds are 40dp by 17dp. An ImageSpan draws its drawable at its bounds, so
            // without setBounds the badge would have zero size.
            drawable.setBounds(0, 0, Utils.dip2px(40), Utils.dip2px(17));
            final CenterImageSpan mCenterImageSpan = new CenterImageSpan(drawable);
            // The span covers [0, 2), exactly the two marker characters, so they are drawn as the
            // badge image instead of text.
            builder_content.setSpan(mCenterImageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            viewHolder1.mContent.setText(builder_content);
        } else {
            SpannableStringBuilder ss = Expression.handlerEmojiText1(mData.getContent(), mContext, Utils.dip2px(12));
            viewHolder1.mContent.setText(ss);

        }

        // A non-empty picture list shows a non-scrolling horizontal strip. A new layout manager
        // and adapter are built on every bind, and the picture list must be non-null because
        // size() is called on it.
        if (pic.size() != 0) {
            viewHolder1.mMoreImgList.setVisibility(View.VISIBLE);
            // Scrolling is turned off so the strip never scrolls sideways inside the vertical
            // comment list.
            ScrollLayoutManager linearLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

            linearLayoutManager.setScrollEnable(false);
            viewHolder1.mMoreImgList.setLayoutManager(linearLayoutManager);
            // windowsWight is passed so the picture adapter can size its cells from the full
            // screen width.
            final MoreReplyImgListAdapter moreReplyImgListAdapter = new MoreReplyImgListAdapter(mContext, pic, windowsWight);
            viewHolder1.mMoreImgList.setAdapter(moreReplyImgListAdapter);

            moreReplyImgListAdapter.setItemJumpCallBackListener(new MoreReplyImgListAdapter.ItemJumpCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The viewer receives every picture of this comment, built from each pic's
                    // getYuan value, plus the tapped index. For example, tapping the second of
                    // three pictures starts the viewer at pos 1 with a three-item list.
                    List<CaseFinalPic> casePic = new ArrayList<>();
                    for (DiaryReplyListPic cas : pic) {
                        CaseFinalPic caseFinalPic = new CaseFinalPic(cas.getYuan());
                        casePic.add(caseFinalPic);
                    }
                    Intent intent = new Intent(mContext, HosImagShowActivity.class);
                    // The list is cast to Serializable because Intent extras need a Serializable
                    // or Parcelable. ArrayList satisfies this, provided CaseFinalPic is
                    // serializable too.
                    intent.putExtra("casefinaljson", (Serializable) casePic);
                    intent.putExtra("pos", position);
                    mContext.startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view) {
                    // A long press on a picture acts like a long press on the row: it opens the
                    // delete or report flow for this comment.
                    itemLong(position1);
                }
            });


        } else {
            viewHolder1.mMoreImgList.setVisibility(View.GONE);
        }

        // Replies are shown in a nested vertical list with scrolling off, so the outer
        // RecyclerView's scroll handles the whole page.
        ScrollLayoutManager linearLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setScrollEnable(false);
        viewHolder1.mMoreList.setLayoutManager(linearLayoutManager);
        // A fresh reply adapter is created per bind from this comment's reply list, which may be
        // null; the check below covers a null list.
        final MoreReplyListAdapter2 moreReplyListAdapter = new MoreReplyListAdapter2(mContext, listlist);

        viewHolder1.mMoreList.setAdapter(moreReplyListAdapter);

        // Records the reply adapter under the row position and replaces any older adapter bound at
        // that position. Entries are never removed, so after deletions a key may point at an
        // adapter from an earlier bind.
        hashMapAdapter.put(position1, moreReplyListAdapter);

        // With no replies the reply block is hidden and no delete or report callbacks are wired,
        // so nothing in it can be clicked.
        if (moreReplyListAdapter.getmDatas() == null || moreReplyListAdapter.getmDatas().size() == 0) {
            viewHolder1.mMoreListClick.setVisibility(View.GONE);
        } else {
            viewHolder1.mMoreListClick.setVisibility(View.VISIBLE);

            // A delete on a nested reply is tagged commentsOrReply 1 and given the outer row
            // position, so the host can tell it apart from a top-level delete built by itemLong
            // with commentsOrReply 0.
            moreReplyListAdapter.setItemDeleteCallBackListener(new MoreReplyListAdapter2.ItemDeleteCallBackListener() {
                @Override
                public void onItemDeleteClick(DiariesDeleteData data) {
                    // Whatever the reply adapter filled in, such as ids or the inner position, is
                    // kept; only the reply marker and outer position are overwritten.
                    data.setCommentsOrReply(1);
                    data.setPos(position1);
                    onEventClickListener.onItemDeleteClick(data);
                }
            });

            // A report on a nested reply is forwarded with the outer row position added, which
            // lets the host find the comment that owns the reply.
            moreReplyListAdapter.setItemReportCallBackListener(new MoreReplyListAdapter2.ItemReportCallBackListener() {
                @Override
                public void onItemReportClick(DiariesReportLikeData data) {
                    data.setPos(position1);
                    onEventClickListener.onItemReportClick(data);

                }
            });
        }

        // Divider lines appear only in mode "0" and never under the last row. For example, with 5
        // items, positions 0 to 3 show a line and position 4 does not.
        if ("0".equals(mAskorshare) && position1 != mDatas.size() - 1) {
            viewHolder1.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.line.setVisibility(View.GONE);
        }

        // Avatar and name taps open the user's URL through WebUrlTypeUtil with both extra
        // arguments "0"; a null URL makes the tap do nothing.
        viewHolder1.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userdata.getUrl() != null) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(userdata.getUrl(), "0", "0");
                }
            }
        });

        viewHolder1.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userdata.getUrl() != null) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(userdata.getUrl(), "0", "0");
                }
            }
        });

        // A long press on the content text goes to itemLong. Returning false lets the event
        // continue, so a click may also be delivered after it.
        viewHolder1.mContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLong(position1);
                return false;
            }
        });

        // Snapshot of the author fields captured by the chat button listener below. docId and id
        // both come from userdata.getId().
        final String is_rongyun = userdata.getIs_rongyun();
        final String hos_userid = userdata.getHos_userid();
        final String docId = userdata.getId();
        final String title = userdata.getName();
        final String list_cover_image = userdata.getAvatar();
        final String id = userdata.getId();

        // The chat button shows only when is_rongyun is exactly "3".
        if ("3".equals(is_rongyun)) {
            viewHolder1.mMbtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.mMbtn.setVisibility(View.GONE);
        }

        // Chat tap order: a logged-out user is sent to login; a logged-in user without a bound
        // phone is sent to phone binding; only then is the chat opened and the statistics event
        // sent.
        viewHolder1.mMbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.isLogin()) {

                    if (Utils.isBind()) {

                        // The chat parameters use the author's hos_userid as the direct target and
                        // the author id as both object id and ym id, with fixed object type "3"
                        // and ym class "108".
                        ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                                .setDirectId(hos_userid).setObjId(docId).setObjType("3").setTitle(title).setImg(list_cover_image)
                                .setYmClass("108").setYmId(id).build();
                        new PageJumpManager(mContext).jumpToChatBaseActivity(parmarsData);

                        // The statistics record uses the event name "chat_hospital" at position
                        // "askinfo", with the hospital id repeated in hos_id and event_others, and
                        // fixed referrer "17" and type "2".
                        TongJiParams tongJiParams = new TongJiParams.TongJiParamsBuilder()
                                .setEvent_name("chat_hospital")
                                .setEvent_pos("askinfo")
                                .setHos_id(userdata.getHospital_id())
                                .setDoc_id(docId)
                                .setTao_id("0")
                                .setEvent_others(userdata.getHospital_id())
                                .setId(docId)
                                .setReferrer("17")
                                .setType("2").build();
                        Utils.chatTongJi(mContext, tongJiParams);
                    } else {
                        // Reached only when the user is logged in but not bound; the chat is not
                        // opened in this case.
                        Utils.jumpBindingPhone(mContext);
                    }
                } else {
                    Utils.jumpLogin(mContext);
                }
            }
        });

    }
    //热门评论
    private void setHotView(HotViewHolder viewHolder1,int position1){
        // Hot-row bind. It matches setMyView except for the expand link logic just below; the rest
        // fills the hot holder's views by the same rules.
        MarginLayoutParams layoutParams = (MarginLayoutParams)viewHolder1.mItemCommentsView.getLayoutParams();
        layoutParams.leftMargin=mManager;
        layoutParams.rightMargin=mManager;
        viewHolder1.mItemCommentsView.setLayoutParams(layoutParams);
        DiaryReplyList2 mData = mDatas.get(position1);
        final DiaryReplyListUserdata userdata = mData.getUserdata();
        final List<DiaryReplyListPic> pic = mData.getPic();
        final List<DiaryReplyListList> listlist = mData.getList();
        // Link text depends only on isOpenHot: "1" shows a grey text saying there are no more hot
        // comments, and "0" shows a pink prompt to expand all hot comments.
        if (isOpenHot.equals("1")) {
            viewHolder1.mCommentOpen.setText("暂无更多热评");
            viewHolder1.mCommentOpen.setTextColor(Color.parseColor("#999999"));
        } else {
            viewHolder1.mCommentOpen.setText("展开全部热门评论");
            viewHolder1.mCommentOpen.setTextColor(Color.parseColor("#FF527F"));
        }
        // Expanded with exactly three hot items: the link is hidden on every hot row, because
        // expanding would reveal nothing more.
        if (isOpenHot.equals("1") && getHotItemCount().size()==3) {
            viewHolder1.mCommentOpen.setVisibility(View.GONE);
        } else if(isOpenHot.equals("0")) {
            // Collapsed: the link shows only on the third hot row. The arithmetic assumes own
            // ("0") items come first in mDatas. For example, with 2 own items it shows at position
            // 2 + 3 - 1 = 4.
            if (getMyItemCount().size() + 3 - 1 == position1) {
                viewHolder1.mCommentOpen.setVisibility(View.VISIBLE);
            } else {
                viewHolder1.mCommentOpen.setVisibility(View.GONE);
            }
        }else{
            // Expanded with a hot count other than three: the link sits on the last hot row. For
            // example, 2 own and 7 hot items put it at position 8. getMyItemCount and
            // getHotItemCount each rescan the whole list per bind.
            if (getMyItemCount().size() + getHotItemCount().size() - 1 == position1) {
                viewHolder1.mCommentOpen.setVisibility(View.VISIBLE);
            } else {
                viewHolder1.mCommentOpen.setVisibility(View.GONE);
            }
        }

        // The click only acts while collapsed: it switches this row's text to the grey no-more
        // text right away and reports the row to the host, which may then call upDataOpenHotList
        // to rebind.
        viewHolder1.mCommentOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpenHot.equals("0")) {
                    viewHolder1.mCommentOpen.setText("暂无更多热评");
                    viewHolder1.mCommentOpen.setTextColor(Color.parseColor("#999999"));
                    if (onEventClickListener != null) {
                        // The listener is null-checked here, so a tap before
                        // setOnEventClickListener updates the text but reports nothing.
                        onEventClickListener.onCommentMoreClick(view, position1);
                    }
                }
            }
        });

        // From here the hot row repeats the header, praise, content, picture, reply, divider,
        // profile and chat rules of setMyView, applied to HotViewHolder's views.
        if ("0".equals(mAskorshare)) {
            viewHolder1.mComments.setVisibility(View.INVISIBLE);
            viewHolder1.mName.setTextColor(Color.parseColor("#333333"));
            viewHolder1.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder1.mName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder1.tv_dots.setVisibility(View.INVISIBLE);
        } else {
            viewHolder1.mComments.setVisibility(View.VISIBLE);
            viewHolder1.mName.setTextColor(Color.parseColor("#999999"));
            viewHolder1.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            viewHolder1.mName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder1.tv_dots.setVisibility(View.VISIBLE);
        }

        Glide.with(mContext)
                .load(userdata.getAvatar()).transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.ten_ball_placeholder)
                .error(R.drawable.ten_ball_placeholder)
                .into(viewHolder1.mImg);

        viewHolder1.mName.setText(userdata.getName());

        if ("0".equals(mAskorshare)) {
            if (userdata != null && !EmptyUtils.isEmpty(userdata.getTalent()) && userdata.getTalent().equals("12")) {
                viewHolder1.mIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder1.mIcon.setVisibility(View.GONE);
            }

        } else {
            if (!TextUtils.isEmpty(userdata.getTitle())) {
                viewHolder1.mTitle.setVisibility(View.VISIBLE);
                viewHolder1.mIconDoc.setVisibility(View.VISIBLE);
                viewHolder1.mTitle.setText(userdata.getTitle());

            } else {
                viewHolder1.mIconDoc.setVisibility(View.GONE);
                viewHolder1.mTitle.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(userdata.getCityName())) {
            if ("0".equals(mAskorshare)) {
                viewHolder1.mCity.setVisibility(View.GONE);
            } else {
                viewHolder1.mCity.setText(userdata.getCityName());
                viewHolder1.mCity.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder1.mCity.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userdata.getHospitalName())) {
            viewHolder1.mHosName.setVisibility(View.VISIBLE);
            viewHolder1.mHosName.setText(userdata.getHospitalName());
        } else {
            if ("0".equals(mAskorshare)) {
                MarginLayoutParams commentViewParams = (MarginLayoutParams) viewHolder1.ll_commentView.getLayoutParams();
                commentViewParams.topMargin = DensityUtil.dip2px(5);
                viewHolder1.mHosName.setVisibility(View.INVISIBLE);
            } else {
                MarginLayoutParams commentViewParams = (MarginLayoutParams) viewHolder1.ll_commentView.getLayoutParams();
                commentViewParams.topMargin = DensityUtil.dip2px(0);
                viewHolder1.mHosName.setVisibility(View.GONE);
            }

        }

        viewHolder1.mDate.setText(userdata.getLable());

        if (Integer.parseInt(mDatas.get(position1).getAgree_num()) > 0) {
            viewHolder1.mPraiseNum.setVisibility(View.VISIBLE);
            viewHolder1.mPraiseNum.setText(mDatas.get(position1).getAgree_num());
        } else {
            viewHolder1.mPraiseNum.setVisibility(View.GONE);
        }

        if ("1".equals(mDatas.get(position1).getIs_agree())) {
            Glide.with(mContext).load(R.drawable.diary_list_recycler_selected).into(viewHolder1.mPraiseFlag);
        } else {
            Glide.with(mContext).load(R.drawable.diary_list_recycler_praise).into(viewHolder1.mPraiseFlag);
        }

        if ("1".equals(mData.getSet_tid())) {
            SpannableStringBuilder ss = Expression.handlerEmojiText1(mData.getContent(), mContext, Utils.dip2px(12));
            SpannableString builder_content = new SpannableString(ss.insert(0, "占位 "));
            final Drawable drawable = Utils.getLocalDrawable(mContext, R.drawable.comments_selection_of);
            drawable.setBounds(0, 0, Utils.dip2px(40), Utils.dip2px(17));
            final CenterImageSpan mCenterImageSpan = new CenterImageSpan(drawable);
            builder_content.setSpan(mCenterImageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            viewHolder1.mContent.setText(builder_content);
        } else {
            SpannableStringBuilder ss = Expression.handlerEmojiText1(mData.getContent(), mContext, Utils.dip2px(12));
            viewHolder1.mContent.setText(ss);

        }

        if (pic.size() != 0) {
            viewHolder1.mMoreImgList.setVisibility(View.VISIBLE);
            ScrollLayoutManager linearLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

            linearLayoutManager.setScrollEnable(false);
            viewHolder1.mMoreImgList.setLayoutManager(linearLayoutManager);
            final MoreReplyImgListAdapter moreReplyImgListAdapter = new MoreReplyImgListAdapter(mContext, pic, windowsWight);
            viewHolder1.mMoreImgList.setAdapter(moreReplyImgListAdapter);

            moreReplyImgListAdapter.setItemJumpCallBackListener(new MoreReplyImgListAdapter.ItemJumpCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    List<CaseFinalPic> casePic = new ArrayList<>();
                    for (DiaryReplyListPic cas : pic) {
                        CaseFinalPic caseFinalPic = new CaseFinalPic(cas.getYuan());
                        casePic.add(caseFinalPic);
                    }
                    Intent intent = new Intent(mContext, HosImagShowActivity.class);
                    intent.putExtra("casefinaljson", (Serializable) casePic);
                    intent.putExtra("pos", position);
                    mContext.startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view) {
                    itemLong(position1);
                }
            });


        } else {
            viewHolder1.mMoreImgList.setVisibility(View.GONE);
        }

        ScrollLayoutManager linearLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setScrollEnable(false);
        viewHolder1.mMoreList.setLayoutManager(linearLayoutManager);
        // The hot row's reply adapter is also stored in hashMapAdapter under its position, sharing
        // the key space with own and new rows.
        final MoreReplyListAdapter2 moreReplyListAdapter = new MoreReplyListAdapter2(mContext, listlist);

        viewHolder1.mMoreList.setAdapter(moreReplyListAdapter);

        hashMapAdapter.put(position1, moreReplyListAdapter);

        if (moreReplyListAdapter.getmDatas() == null || moreReplyListAdapter.getmDatas().size() == 0) {
            viewHolder1.mMoreListClick.setVisibility(View.GONE);
        } else {
            viewHolder1.mMoreListClick.setVisibility(View.VISIBLE);
            moreReplyListAdapter.setItemDeleteCallBackListener(new MoreReplyListAdapter2.ItemDeleteCallBackListener() {
                @Override
                public void onItemDeleteClick(DiariesDeleteData data) {
                    data.setCommentsOrReply(1);
                    data.setPos(position1);
                    onEventClickListener.onItemDeleteClick(data);
                }
            });

            moreReplyListAdapter.setItemReportCallBackListener(new MoreReplyListAdapter2.ItemReportCallBackListener() {
                @Override
                public void onItemReportClick(DiariesReportLikeData data) {
                    data.setPos(position1);
                    onEventClickListener.onItemReportClick(data);

                }
            });
        }

        // Same divider rule as own rows: mode "0" only, and never on the last item of the whole
        // list, not just the last hot item.
        if ("0".equals(mAskorshare) && position1 != mDatas.size() - 1) {
            viewHolder1.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.line.setVisibility(View.GONE);
        }

        viewHolder1.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userdata.getUrl() != null) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(userdata.getUrl(), "0", "0");
                }
            }
        });

        viewHolder1.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userdata.getUrl() != null) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(userdata.getUrl(), "0", "0");
                }
            }
        });

        viewHolder1.mContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLong(position1);
                return false;
            }
        });

        // Chat button fields captured for this hot row's listener; the gating below matches the
        // own-row chat flow.
        final String is_rongyun = userdata.getIs_rongyun();
        final String hos_userid = userdata.getHos_userid();
        final String docId = userdata.getId();
        final String title = userdata.getName();
        final String list_cover_image = userdata.getAvatar();
        final String id = userdata.getId();

        if ("3".equals(is_rongyun)) {
            viewHolder1.mMbtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.mMbtn.setVisibility(View.GONE);
        }

        viewHolder1.mMbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.isLogin()) {

                    if (Utils.isBind()) {

                        ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                                .setDirectId(hos_userid).setObjId(docId).setObjType("3").setTitle(title).setImg(list_cover_image)
                                .setYmClass("108").setYmId(id).build();
                        new PageJumpManager(mContext).jumpToChatBaseActivity(parmarsData);

                        TongJiParams tongJiParams = new TongJiParams.TongJiParamsBuilder()
                                .setEvent_name("chat_hospital")
                                .setEvent_pos("askinfo")
                                .setHos_id(userdata.getHospital_id())
                                .setDoc_id(docId)
                                .setTao_id("0")
                                .setEvent_others(userdata.getHospital_id())
                                .setId(docId)
                                .setReferrer("17")
                                .setType("2").build();
                        Utils.chatTongJi(mContext, tongJiParams);
                    } else {
                        Utils.jumpBindingPhone(mContext);
                    }
                } else {
                    Utils.jumpLogin(mContext);
                }
            }
        });
    }

    //最新的评论
    private void setNewView(NewViewHolder viewHolder1,int position1){
        // New-row bind, with the same rules as setMyView applied to NewViewHolder. Rows of type
        // "2" and any unknown type end up here.
        MarginLayoutParams layoutParams = (MarginLayoutParams)viewHolder1.mItemCommentsView.getLayoutParams();
        layoutParams.leftMargin=mManager;
        layoutParams.rightMargin=mManager;
        viewHolder1.mItemCommentsView.setLayoutParams(layoutParams);
        // The item is read by position; listeners below capture position1, just as in the other
        // two bind paths.
        DiaryReplyList2 mData = mDatas.get(position1);

        final DiaryReplyListUserdata userdata = mData.getUserdata();
        final List<DiaryReplyListPic> pic = mData.getPic();

        final List<DiaryReplyListList> listlist = mData.getList();
        if ("0".equals(mAskorshare)) {
            viewHolder1.mComments.setVisibility(View.INVISIBLE);
            viewHolder1.mName.setTextColor(Color.parseColor("#333333"));
            viewHolder1.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder1.mName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder1.tv_dots.setVisibility(View.INVISIBLE);
        } else {
            viewHolder1.mComments.setVisibility(View.VISIBLE);
            viewHolder1.mName.setTextColor(Color.parseColor("#999999"));
            viewHolder1.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            viewHolder1.mName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder1.tv_dots.setVisibility(View.VISIBLE);
        }

        Glide.with(mContext)
                .load(userdata.getAvatar()).transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.ten_ball_placeholder)
                .error(R.drawable.ten_ball_placeholder)
                .into(viewHolder1.mImg);

        viewHolder1.mName.setText(userdata.getName());

        if ("0".equals(mAskorshare)) {
            if (userdata != null && !EmptyUtils.isEmpty(userdata.getTalent()) && userdata.getTalent().equals("12")) {
                viewHolder1.mIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder1.mIcon.setVisibility(View.GONE);
            }

        } else {
            if (!TextUtils.isEmpty(userdata.getTitle())) {
                viewHolder1.mTitle.setVisibility(View.VISIBLE);
                viewHolder1.mIconDoc.setVisibility(View.VISIBLE);
                viewHolder1.mTitle.setText(userdata.getTitle());

            } else {
                viewHolder1.mIconDoc.setVisibility(View.GONE);
                viewHolder1.mTitle.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(userdata.getCityName())) {
            if ("0".equals(mAskorshare)) {
                viewHolder1.mCity.setVisibility(View.GONE);
            } else {
                viewHolder1.mCity.setText(userdata.getCityName());
                viewHolder1.mCity.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder1.mCity.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userdata.getHospitalName())) {
            viewHolder1.mHosName.setVisibility(View.VISIBLE);
            viewHolder1.mHosName.setText(userdata.getHospitalName());
        } else {
            if ("0".equals(mAskorshare)) {
                MarginLayoutParams commentViewParams = (MarginLayoutParams) viewHolder1.ll_commentView.getLayoutParams();
                commentViewParams.topMargin = DensityUtil.dip2px(5);
                viewHolder1.mHosName.setVisibility(View.INVISIBLE);
            } else {
                MarginLayoutParams commentViewParams = (MarginLayoutParams) viewHolder1.ll_commentView.getLayoutParams();
                commentViewParams.topMargin = DensityUtil.dip2px(0);
                viewHolder1.mHosName.setVisibility(View.GONE);
            }

        }

        viewHolder1.mDate.setText(userdata.getLable());

        if (Integer.parseInt(mDatas.get(position1).getAgree_num()) > 0) {
            viewHolder1.mPraiseNum.setVisibility(View.VISIBLE);
            viewHolder1.mPraiseNum.setText(mDatas.get(position1).getAgree_num());
        } else {
            viewHolder1.mPraiseNum.setVisibility(View.GONE);
        }

        if ("1".equals(mDatas.get(position1).getIs_agree())) {
            Glide.with(mContext).load(R.drawable.diary_list_recycler_selected).into(viewHolder1.mPraiseFlag);
        } else {
            Glide.with(mContext).load(R.drawable.diary_list_recycler_praise).into(viewHolder1.mPraiseFlag);
        }

        // Badge prefix for Set_tid "1": the two marker characters are drawn as the 40dp by 17dp
        // image, followed by the space and the emoji-expanded text.
        if ("1".equals(mData.getSet_tid())) {
            SpannableStringBuilder ss = Expression.handlerEmojiText1(mData.getContent(), mContext, Utils.dip2px(12));
            SpannableString builder_content = new SpannableString(ss.insert(0, "占位 "));
            final Drawable drawable = Utils.getLocalDrawable(mContext, R.drawable.comments_selection_of);
            drawable.setBounds(0, 0, Utils.dip2px(40), Utils.dip2px(17));
            final CenterImageSpan mCenterImageSpan = new CenterImageSpan(drawable);
            builder_content.setSpan(mCenterImageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            viewHolder1.mContent.setText(builder_content);
        } else {
            SpannableStringBuilder ss = Expression.handlerEmojiText1(mData.getContent(), mContext, Utils.dip2px(12));
            viewHolder1.mContent.setText(ss);

        }

        if (pic.size() != 0) {
            viewHolder1.mMoreImgList.setVisibility(View.VISIBLE);
            ScrollLayoutManager linearLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

            linearLayoutManager.setScrollEnable(false);
            viewHolder1.mMoreImgList.setLayoutManager(linearLayoutManager);
            final MoreReplyImgListAdapter moreReplyImgListAdapter = new MoreReplyImgListAdapter(mContext, pic, windowsWight);
            viewHolder1.mMoreImgList.setAdapter(moreReplyImgListAdapter);

            moreReplyImgListAdapter.setItemJumpCallBackListener(new MoreReplyImgListAdapter.ItemJumpCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    List<CaseFinalPic> casePic = new ArrayList<>();
                    for (DiaryReplyListPic cas : pic) {
                        CaseFinalPic caseFinalPic = new CaseFinalPic(cas.getYuan());
                        casePic.add(caseFinalPic);
                    }
                    Intent intent = new Intent(mContext, HosImagShowActivity.class);
                    intent.putExtra("casefinaljson", (Serializable) casePic);
                    intent.putExtra("pos", position);
                    mContext.startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view) {
                    itemLong(position1);
                }
            });


        } else {
            viewHolder1.mMoreImgList.setVisibility(View.GONE);
        }

        ScrollLayoutManager linearLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setScrollEnable(false);
        viewHolder1.mMoreList.setLayoutManager(linearLayoutManager);
        // A fresh reply adapter is built on each bind, so replies added through
        // setCommentsPosReply show up after that method's notifyItemChanged.
        final MoreReplyListAdapter2 moreReplyListAdapter = new MoreReplyListAdapter2(mContext, listlist);

        viewHolder1.mMoreList.setAdapter(moreReplyListAdapter);

        // The stored adapter replaces any earlier entry at this position, the same as in the other
        // two bind paths.
        hashMapAdapter.put(position1, moreReplyListAdapter);

        if (moreReplyListAdapter.getmDatas() == null || moreReplyListAdapter.getmDatas().size() == 0) {
            viewHolder1.mMoreListClick.setVisibility(View.GONE);
        } else {
            viewHolder1.mMoreListClick.setVisibility(View.VISIBLE);

            moreReplyListAdapter.setItemDeleteCallBackListener(new MoreReplyListAdapter2.ItemDeleteCallBackListener() {
                @Override
                public void onItemDeleteClick(DiariesDeleteData data) {
                    data.setCommentsOrReply(1);
                    data.setPos(position1);
                    onEventClickListener.onItemDeleteClick(data);
                }
            });

            moreReplyListAdapter.setItemReportCallBackListener(new MoreReplyListAdapter2.ItemReportCallBackListener() {
                @Override
                public void onItemReportClick(DiariesReportLikeData data) {
                    data.setPos(position1);
                    onEventClickListener.onItemReportClick(data);

                }
            });
        }

        // Divider shown only in mode "0" and hidden on the last item of mDatas.
        if ("0".equals(mAskorshare) && position1 != mDatas.size() - 1) {
            viewHolder1.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.line.setVisibility(View.GONE);
        }

        viewHolder1.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userdata.getUrl() != null) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(userdata.getUrl(), "0", "0");
                }
            }
        });

        viewHolder1.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userdata.getUrl() != null) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(userdata.getUrl(), "0", "0");
                }
            }
        });

        viewHolder1.mContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLong(position1);
                return false;
            }
        });

        final String is_rongyun = userdata.getIs_rongyun();
        final String hos_userid = userdata.getHos_userid();
        final String docId = userdata.getId();
        final String title = userdata.getName();
        final String list_cover_image = userdata.getAvatar();
        final String id = userdata.getId();

        if ("3".equals(is_rongyun)) {
            viewHolder1.mMbtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.mMbtn.setVisibility(View.GONE);
        }

        // Chat button gating for new rows: login first, then phone binding, and only then the chat
        // jump and statistics event.
        viewHolder1.mMbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.isLogin()) {

                    if (Utils.isBind()) {

                        ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                                .setDirectId(hos_userid).setObjId(docId).setObjType("3").setTitle(title).setImg(list_cover_image)
                                .setYmClass("108").setYmId(id).build();
                        new PageJumpManager(mContext).jumpToChatBaseActivity(parmarsData);

                        TongJiParams tongJiParams = new TongJiParams.TongJiParamsBuilder()
                                .setEvent_name("chat_hospital")
                                .setEvent_pos("askinfo")
                                .setHos_id(userdata.getHospital_id())
                                .setDoc_id(docId)
                                .setTao_id("0")
                                .setEvent_others(userdata.getHospital_id())
                                .setId(docId)
                                .setReferrer("17")
                                .setType("2").build();
                        Utils.chatTongJi(mContext, tongJiParams);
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
     * The row count is the full size of mDatas; all three kinds share one flat list.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Despite the name, it returns a new list of the items whose type is "0", not a number;
     * callers use size(). A full scan runs on every call.
     */
    public List<DiaryReplyList2> getMyItemCount(){
        List<DiaryReplyList2> list=new ArrayList<>();
        for(int i=0;i<mDatas.size();i++){
            if (mDatas.get(i).getType().equals("0")) {
                list.add(mDatas.get(i));
            }
        }
        return list;
    }
    /**
     * Returns a new list of type "1" items. setHotView uses its size in the expand link position
     * arithmetic.
     */
    public List<DiaryReplyList2> getHotItemCount(){
        List<DiaryReplyList2> list=new ArrayList<>();
        for(int i=0;i<mDatas.size();i++){
            if (mDatas.get(i).getType().equals("1")) {
                list.add(mDatas.get(i));
            }
        }
        return list;
    }
    /**
     * Returns a new list of type "2" items, in list order. Items with other unknown types are in
     * none of the three lists.
     */
    public List<DiaryReplyList2> getNewItemCount(){
        List<DiaryReplyList2> list=new ArrayList<>();
        for(int i=0;i<mDatas.size();i++){
            if (mDatas.get(i).getType().equals("2")) {
                list.add(mDatas.get(i));
            }
        }
        return list;
    }


    /**
     * Long press handler for a top-level comment. It chooses between a delete request and a report
     * request by comparing the logged-in uid with the author id, then hands the result to the
     * listener without a null check.
     */
    private void itemLong(int position) {
        // Ownership test through isOneselfDiary. For example, if the uid matches userdata.getId(),
        // the user gets the delete flow; otherwise the report flow.
        if (isOneselfDiary(position)) {
            DiariesDeleteData data = new DiariesDeleteData();
            data.setId(mDatas.get(position).getId());
            // commentsOrReply 0 and posPos -1 mark a top-level comment delete, as opposed to
            // nested reply deletes, which are tagged 1 in the bind paths.
            data.setCommentsOrReply(0);
            data.setReplystr("1");
            data.setPos(position);
            data.setPosPos(-1);
            onEventClickListener.onItemDeleteClick(data);

        } else {
            // Report data for another user's comment, carrying the item id and this row position.
            DiariesReportLikeData data = new DiariesReportLikeData();
            data.setId(mDatas.get(position).getId());
            // Flag "2" marks a report; the praise click builds the same data type with flag "1"
            // and sends it to onItemLikeClick instead.
            data.setFlag("2");
            data.setPos(position);
            data.setIs_reply("1");
            onEventClickListener.onItemReportClick(data);
        }

    }

    /**
     * Returns the live backing list, not a copy. Changes made through it must be followed by a
     * notify call from the caller.
     */
    public List<DiaryReplyList2> getmDatas() {
        return mDatas;
    }
    /**
     * Sets the hot expand state ("0" collapsed, "1" expanded) and rebinds every row. A full rebind
     * is needed because the link's text and position depend on the whole list.
     */
    public void upDataOpenHotList(String isHot){
        isOpenHot=isHot;
        notifyDataSetChanged();
    }

    /**
     * Inserts at an index and notifies just that insertion. Rows after it keep listeners that
     * captured their old positions until they are rebound.
     */
    public void addItem(DiaryReplyList2 data, int position) {
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Compares Utils.getUid() with the author id of the item. Utils.getUid() and the item's
     * userdata must be non-null, because equals is called on the first and getId on the second.
     */
    private boolean isOneselfDiary(int position) {
        return Utils.getUid().equals(mDatas.get(position).getUserdata().getId());
    }

    /**
     * Removes the item, then notifies a range change from that position so rows below are rebound.
     * Their bind-time listeners capture position1, so without the rebind they would act on the
     * wrong item.
     */
    public void deleteItem(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        // The count passed is the full item count, so the range starts at the removed position and
        // reaches at least to the end of the list.
        notifyItemRangeChanged(position, getItemCount());

    }

    /**
     * Prepends a comment at index 0. This shifts every other row's position, and rows bound
     * earlier keep their old captured positions until rebound.
     */
    public void addItem(DiaryReplyList2 data) {
        mDatas.add(0, data);
        notifyItemInserted(0);
    }

    /**
     * Appends a reply to the nested list of the comment at position, creating the list if it is
     * null, then rebinds that row so a new reply adapter shows it.
     */
    public void setCommentsPosReply(int position, DiaryReplyListList data) {
        // The null case matters because a comment fetched without replies may carry a null list;
        // without this branch add() would throw.
        if (mDatas.get(position).getList() != null) {
            mDatas.get(position).getList().add(data);
        } else {
            List<DiaryReplyListList> datas = new ArrayList<>();
            datas.add(data);
            mDatas.get(position).setList(datas);
        }

        // Full rebind without payload, so the reply list and the reply block's visibility are
        // rebuilt from the updated data.
        notifyItemChanged(position);
    }

    /**
     * Holder for own ("0") comment rows. The constructor looks up every child view once and wires
     * listeners that resolve the item at click time through getLayoutPosition.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout mItemCommentsView;
        ImageView mImg;
        TextView mName;
        TextView mTitle;
        ImageView mIcon;
        TextView mCity;
        TextView mHosName;
        TextView mComments;
        LinearLayout mPraiseClickFlag;
        ImageView mPraiseFlag;
        TextView mPraiseNum;
        TextView mDate;
        TextView mContent;
        LinearLayout taoAndDiaryContiainer;
        ImageView taoAndDiaryPicture;
        TextView taoAndDiaryTitle;
        TextView taoAndDiaryPrice;
        RecyclerView mMoreImgList;
        LinearLayout mMoreListClick;
        RecyclerView mMoreList;
        LinearLayout mMoreListMoreClick;
        TextView mMoreListMoreTitle;
        TextView mMbtn;
        TextView tv_dots;
        CardView  cardview;
        LinearLayout ll_commentView;
        FrameLayout  fl_icon;
        View line;
        ImageView skuImg;
        TextView viewContent;
        TextView price;
        TextView originalPrice;
        RelativeLayout plusPriceVibiable;
        TextView plusPrice;
        TextView btn;
        LinearLayout ll_posts;
        TextView post_title;
        ImageView mIconDoc;

        /**
         * Builds the holder. Since mAskorshare is read here, the avatar frame size and comment
         * column margin are fixed when the view is created and are not adjusted on rebind.
         */
        public MyViewHolder(final View view) {
            super(view);

            mItemCommentsView = view.findViewById(R.id.item_diary_list_recycview_comments);
            mImg = view.findViewById(R.id.diary_list_comments_img);
            mName = view.findViewById(R.id.diary_list_comments_name);
            mTitle = view.findViewById(R.id.diary_list_comments_title);
            mIcon = view.findViewById(R.id.diary_list_comments_icon);
            mCity = view.findViewById(R.id.diary_list_comments_city);
            mHosName = view.findViewById(R.id.diary_list_comments_hos);
            mComments = view.findViewById(R.id.diary_list_comments_comments);
            mPraiseClickFlag = view.findViewById(R.id.diary_list_comments_praise_click);
            mPraiseFlag = view.findViewById(R.id.diary_list_comments_praise_flag);
            mPraiseNum = view.findViewById(R.id.diary_list_comments_praise_num);
            mDate = view.findViewById(R.id.diary_list_comments_date);
            mContent = view.findViewById(R.id.diary_list_comments_content);
            taoAndDiaryContiainer = view.findViewById(R.id.comments_list_tao_diary_container);
            taoAndDiaryPicture = view.findViewById(R.id.comments_list_tao_diary_picture);
            taoAndDiaryTitle = view.findViewById(R.id.comments_list_tao_diary_title);
            taoAndDiaryPrice = view.findViewById(R.id.comments_list_tao_diary_price);

            mMoreImgList = view.findViewById(R.id.diary_list_comments_img_list);
            mMoreListClick = view.findViewById(R.id.diary_list_comments_more_list_click);
            mMoreList = view.findViewById(R.id.diary_list_comments_more_list);
            mMoreListMoreClick = view.findViewById(R.id.diary_list_comments_more_list_more_click);
            mMoreListMoreTitle = view.findViewById(R.id.diary_list_comments_more_list_more_title);
            mMbtn = view.findViewById(R.id.diary_list_comments_btn);
            tv_dots = view.findViewById(R.id.tv_dots);
            cardview=view.findViewById(R.id.cardview);
            ll_commentView=view.findViewById(R.id.ll_commentView);
            fl_icon=view.findViewById(R.id.fl_icon);
            line=view.findViewById(R.id.line);
            skuImg = view.findViewById(R.id.diary_list_goods_sku_img);
            viewContent = view.findViewById(R.id.diary_list_goods_title);
            price = view.findViewById(R.id.diary_list_goods_price);
            originalPrice = view.findViewById(R.id.diary_list_goods_original_price);
            plusPriceVibiable = view.findViewById(R.id.diary_list_plus_vibiable);
            plusPrice = view.findViewById(R.id.plus_vip_price);
            btn = view.findViewById(R.id.diary_list_goods_btn);
            ll_posts = view.findViewById(R.id.post_list_goods_doc_click);
            post_title = view.findViewById(R.id.post_title);
            mIconDoc = view.findViewById(R.id.diary_list_comments_icon_doc);

            // Mode "0" forces the avatar frame to 40dp by 40dp and removes the comment column's
            // left margin; the other mode indents the column 45dp to sit past the avatar.
            if("0".equals(mAskorshare)){
                ViewGroup.LayoutParams layoutParams = fl_icon.getLayoutParams();
                layoutParams.width=DensityUtil.dip2px(40);
                layoutParams.height=DensityUtil.dip2px(40);
                fl_icon.setLayoutParams(layoutParams);
                MarginLayoutParams layoutParams1 = (MarginLayoutParams)ll_commentView.getLayoutParams();
                layoutParams1.leftMargin=0;
                ll_commentView.setLayoutParams(layoutParams1);
            }else{
                MarginLayoutParams layoutParams = (MarginLayoutParams)ll_commentView.getLayoutParams();
                layoutParams.leftMargin=DensityUtil.dip2px(45);
                ll_commentView.setLayoutParams(layoutParams);
            }
            // Row tap reports the current layout position, so it stays correct even after inserts
            // or removals that did not rebind this row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEventClickListener != null) {
                        onEventClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });

            // A long press on the whole row goes to itemLong with the current layout position;
            // returning false lets the click listener also see the gesture.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemLong(getLayoutPosition());
                    // Not consuming the long press means a normal click can still be delivered
                    // after it.
                    return false;
                }
            });

            // The praise tap sends a like request; the adapter does not change the data itself.
            // The host is expected to update agree_num and is_agree and then refresh the row, for
            // example with the "like" payload.
            mPraiseClickFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEventClickListener != null) {
                        DiariesReportLikeData data = new DiariesReportLikeData();
                        data.setId(mDatas.get(getLayoutPosition()).getId());
                        // Flag "1" marks a like; itemLong uses flag "2" for reports. Both set
                        // is_reply "1".
                        data.setFlag("1");
                        data.setPos(getLayoutPosition());
                        data.setIs_reply("1");
                        onEventClickListener.onItemLikeClick(data);
                    }
                }
            });
            // The reply link and content text only react after Utils.isLoginAndBind passes. They
            // pass the author name, for example so the host can address the reply to it.
            mComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isLoginAndBind is checked before the listener, so a logged-out tap still
                    // runs the login check even when no listener is set.
                    if (Utils.isLoginAndBind(mContext) && onEventClickListener != null) {
                        onEventClickListener.onItemReplyClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()).getUserdata().getName());
                    }
                }
            });

            // Tapping the content text behaves exactly like the reply link; a long press on it
            // goes to itemLong through the listener set at bind time.
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isLoginAndBind(mContext) && onEventClickListener != null) {
                        onEventClickListener.onItemReplyClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()).getUserdata().getName());
                    }
                }
            });

        }
    }
    /**
     * Holder for hot ("1") comment rows. It matches MyViewHolder in its lookups and listeners and
     * adds the expand link from the hot layout.
     */
    public class HotViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mItemCommentsView;
        ImageView mImg;
        TextView mName;
        TextView mTitle;
        ImageView mIcon;
        TextView mCity;
        TextView mHosName;
        TextView mComments;
        LinearLayout mPraiseClickFlag;
        ImageView mPraiseFlag;
        TextView mPraiseNum;
        TextView mDate;
        TextView mContent;
        LinearLayout taoAndDiaryContiainer;
        ImageView taoAndDiaryPicture;
        TextView taoAndDiaryTitle;
        TextView taoAndDiaryPrice;
        RecyclerView mMoreImgList;
        LinearLayout mMoreListClick;
        RecyclerView mMoreList;
        LinearLayout mMoreListMoreClick;
        TextView mMoreListMoreTitle;
        TextView mMbtn;
        TextView tv_dots;
        CardView cardview;
        LinearLayout ll_commentView;
        FrameLayout fl_icon;
        View line;
        ImageView skuImg;
        TextView viewContent;
        TextView price;
        TextView originalPrice;
        RelativeLayout plusPriceVibiable;
        TextView plusPrice;
        TextView btn;
        LinearLayout ll_posts;
        TextView post_title;
        /**
         * Expand link found only in the hot layout; setHotView sets its text, visibility and click
         * handling.
         */
        TextView mCommentOpen;
        ImageView mIconDoc;

        /**
         * Builds a hot holder with the same mode-dependent avatar frame and margins as
         * MyViewHolder, applied once at creation.
         */
        public HotViewHolder(final View view) {
            super(view);

            mItemCommentsView = view.findViewById(R.id.item_diary_list_recycview_comments);
            mImg = view.findViewById(R.id.diary_list_comments_img);
            mName = view.findViewById(R.id.diary_list_comments_name);
            mTitle = view.findViewById(R.id.diary_list_comments_title);
            mIcon = view.findViewById(R.id.diary_list_comments_icon);
            mCity = view.findViewById(R.id.diary_list_comments_city);
            mHosName = view.findViewById(R.id.diary_list_comments_hos);
            mComments = view.findViewById(R.id.diary_list_comments_comments);
            mPraiseClickFlag = view.findViewById(R.id.diary_list_comments_praise_click);
            mPraiseFlag = view.findViewById(R.id.diary_list_comments_praise_flag);
            mPraiseNum = view.findViewById(R.id.diary_list_comments_praise_num);
            mDate = view.findViewById(R.id.diary_list_comments_date);
            mContent = view.findViewById(R.id.diary_list_comments_content);
            taoAndDiaryContiainer = view.findViewById(R.id.comments_list_tao_diary_container);
            taoAndDiaryPicture = view.findViewById(R.id.comments_list_tao_diary_picture);
            taoAndDiaryTitle = view.findViewById(R.id.comments_list_tao_diary_title);
            taoAndDiaryPrice = view.findViewById(R.id.comments_list_tao_diary_price);

            mMoreImgList = view.findViewById(R.id.diary_list_comments_img_list);
            mMoreListClick = view.findViewById(R.id.diary_list_comments_more_list_click);
            mMoreList = view.findViewById(R.id.diary_list_comments_more_list);
            mMoreListMoreClick = view.findViewById(R.id.diary_list_comments_more_list_more_click);
            mMoreListMoreTitle = view.findViewById(R.id.diary_list_comments_more_list_more_title);
            mMbtn = view.findViewById(R.id.diary_list_comments_btn);
            tv_dots = view.findViewById(R.id.tv_dots);
            cardview = view.findViewById(R.id.cardview);
            ll_commentView = view.findViewById(R.id.ll_commentView);
            fl_icon = view.findViewById(R.id.fl_icon);
            cardview = view.findViewById(R.id.cardview);
            line = view.findViewById(R.id.line);
            skuImg = view.findViewById(R.id.diary_list_goods_sku_img);
            viewContent = view.findViewById(R.id.diary_list_goods_title);
            price = view.findViewById(R.id.diary_list_goods_price);
            originalPrice = view.findViewById(R.id.diary_list_goods_original_price);
            plusPriceVibiable = view.findViewById(R.id.diary_list_plus_vibiable);
            plusPrice = view.findViewById(R.id.plus_vip_price);
            btn = view.findViewById(R.id.diary_list_goods_btn);
            ll_posts = view.findViewById(R.id.post_list_goods_doc_click);
            post_title = view.findViewById(R.id.post_title);
            // tv_comment_open exists only in the hot layout, so this is the only holder whose link
            // is non-null.
            mCommentOpen = view.findViewById(R.id.tv_comment_open);
            mIconDoc = view.findViewById(R.id.diary_list_comments_icon_doc);

            // Same geometry rule as the other holders: a 40dp avatar frame and no indent in mode
            // "0", otherwise a 45dp indent.
            if ("0".equals(mAskorshare)) {
                ViewGroup.LayoutParams layoutParams = fl_icon.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(40);
                layoutParams.height = DensityUtil.dip2px(40);
                fl_icon.setLayoutParams(layoutParams);
                MarginLayoutParams layoutParams1 = (MarginLayoutParams) ll_commentView.getLayoutParams();
                layoutParams1.leftMargin = 0;
                ll_commentView.setLayoutParams(layoutParams1);
            } else {
                MarginLayoutParams layoutParams = (MarginLayoutParams) ll_commentView.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dip2px(45);
                ll_commentView.setLayoutParams(layoutParams);
            }
            // Row tap, long press, praise and reply listeners below behave as in MyViewHolder, all
            // resolving the item through getLayoutPosition at the moment of the click.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEventClickListener != null) {
                        onEventClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemLong(getLayoutPosition());
                    return false;
                }
            });

            // Like request for a hot row: flag "1", is_reply "1", with the item's id and current
            // position.
            mPraiseClickFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEventClickListener != null) {
                        DiariesReportLikeData data = new DiariesReportLikeData();
                        data.setId(mDatas.get(getLayoutPosition()).getId());
                        data.setFlag("1");
                        data.setPos(getLayoutPosition());
                        data.setIs_reply("1");
                        onEventClickListener.onItemLikeClick(data);
                    }
                }
            });
            // The reply link asks for login and binding first and passes the hot comment author's
            // name to the host.
            mComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isLoginAndBind(mContext) && onEventClickListener != null) {
                        onEventClickListener.onItemReplyClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()).getUserdata().getName());
                    }
                }
            });

            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isLoginAndBind(mContext) && onEventClickListener != null) {
                        onEventClickListener.onItemReplyClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()).getUserdata().getName());
                    }
                }
            });

        }
    }
    //最新的
    public class NewViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout mItemCommentsView;
        ImageView mImg;
        TextView mName;
        TextView mTitle;
        ImageView mIcon;
        TextView mCity;
        TextView mHosName;
        TextView mComments;
        LinearLayout mPraiseClickFlag;
        ImageView mPraiseFlag;
        TextView mPraiseNum;
        TextView mDate;
        TextView mContent;
        LinearLayout taoAndDiaryContiainer;
        ImageView taoAndDiaryPicture;
        TextView taoAndDiaryTitle;
        TextView taoAndDiaryPrice;
        RecyclerView mMoreImgList;
        LinearLayout mMoreListClick;
        RecyclerView mMoreList;
        LinearLayout mMoreListMoreClick;
        TextView mMoreListMoreTitle;
        TextView mMbtn;
        TextView tv_dots;
        CardView  cardview;
        LinearLayout ll_commentView;
        FrameLayout  fl_icon;
        View line;
        ImageView skuImg;
        TextView viewContent;
        TextView price;
        TextView originalPrice;
        RelativeLayout plusPriceVibiable;
        TextView plusPrice;
        TextView btn;
        LinearLayout ll_posts;
        TextView post_title;
        ImageView mIconDoc;

        /**
         * Builds a holder for type "2" and any unknown type, using the shared comments2 layout and
         * the same lookups as MyViewHolder.
         */
        public NewViewHolder(final View view) {
            super(view);

            mItemCommentsView = view.findViewById(R.id.item_diary_list_recycview_comments);
            mImg = view.findViewById(R.id.diary_list_comments_img);
            mName = view.findViewById(R.id.diary_list_comments_name);
            mTitle = view.findViewById(R.id.diary_list_comments_title);
            mIcon = view.findViewById(R.id.diary_list_comments_icon);
            mCity = view.findViewById(R.id.diary_list_comments_city);
            mHosName = view.findViewById(R.id.diary_list_comments_hos);
            mComments = view.findViewById(R.id.diary_list_comments_comments);
            mPraiseClickFlag = view.findViewById(R.id.diary_list_comments_praise_click);
            mPraiseFlag = view.findViewById(R.id.diary_list_comments_praise_flag);
            mPraiseNum = view.findViewById(R.id.diary_list_comments_praise_num);
            mDate = view.findViewById(R.id.diary_list_comments_date);
            mContent = view.findViewById(R.id.diary_list_comments_content);
            taoAndDiaryContiainer = view.findViewById(R.id.comments_list_tao_diary_container);
            taoAndDiaryPicture = view.findViewById(R.id.comments_list_tao_diary_picture);
            taoAndDiaryTitle = view.findViewById(R.id.comments_list_tao_diary_title);
            taoAndDiaryPrice = view.findViewById(R.id.comments_list_tao_diary_price);

            mMoreImgList = view.findViewById(R.id.diary_list_comments_img_list);
            mMoreListClick = view.findViewById(R.id.diary_list_comments_more_list_click);
            mMoreList = view.findViewById(R.id.diary_list_comments_more_list);
            mMoreListMoreClick = view.findViewById(R.id.diary_list_comments_more_list_more_click);
            mMoreListMoreTitle = view.findViewById(R.id.diary_list_comments_more_list_more_title);
            mMbtn = view.findViewById(R.id.diary_list_comments_btn);
            tv_dots = view.findViewById(R.id.tv_dots);
            cardview=view.findViewById(R.id.cardview);
            ll_commentView=view.findViewById(R.id.ll_commentView);
            fl_icon=view.findViewById(R.id.fl_icon);
            line=view.findViewById(R.id.line);
            skuImg = view.findViewById(R.id.diary_list_goods_sku_img);
            viewContent = view.findViewById(R.id.diary_list_goods_title);
            price = view.findViewById(R.id.diary_list_goods_price);
            originalPrice = view.findViewById(R.id.diary_list_goods_original_price);
            plusPriceVibiable = view.findViewById(R.id.diary_list_plus_vibiable);
            plusPrice = view.findViewById(R.id.plus_vip_price);
            btn = view.findViewById(R.id.diary_list_goods_btn);
            ll_posts = view.findViewById(R.id.post_list_goods_doc_click);
            post_title = view.findViewById(R.id.post_title);
            mIconDoc = view.findViewById(R.id.diary_list_comments_icon_doc);

            // Mode "0" sets a 40dp square avatar frame and no comment indent, otherwise a 45dp
            // indent; it is applied once per created view.
            if("0".equals(mAskorshare)){
                ViewGroup.LayoutParams layoutParams = fl_icon.getLayoutParams();
                layoutParams.width=DensityUtil.dip2px(40);
                layoutParams.height=DensityUtil.dip2px(40);
                fl_icon.setLayoutParams(layoutParams);
                MarginLayoutParams layoutParams1 = (MarginLayoutParams)ll_commentView.getLayoutParams();
                layoutParams1.leftMargin=0;
                ll_commentView.setLayoutParams(layoutParams1);
            }else{
                MarginLayoutParams layoutParams = (MarginLayoutParams)ll_commentView.getLayoutParams();
                layoutParams.leftMargin=DensityUtil.dip2px(45);
                ll_commentView.setLayoutParams(layoutParams);
            }
            // Click, long press, praise and reply wiring matches the other holders, so the host
            // gets the same events whatever kind the row is.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEventClickListener != null) {
                        onEventClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemLong(getLayoutPosition());
                    return false;
                }
            });

            // Like request for a new row, built from the item at the current layout position.
            mPraiseClickFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEventClickListener != null) {
                        DiariesReportLikeData data = new DiariesReportLikeData();
                        data.setId(mDatas.get(getLayoutPosition()).getId());
                        data.setFlag("1");
                        data.setPos(getLayoutPosition());
                        data.setIs_reply("1");
                        onEventClickListener.onItemLikeClick(data);
                    }
                }
            });
            mComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isLoginAndBind(mContext) && onEventClickListener != null) {
                        onEventClickListener.onItemReplyClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()).getUserdata().getName());
                    }
                }
            });

            // Content tap opens a reply to this row's author after the login and binding check.
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isLoginAndBind(mContext) && onEventClickListener != null) {
                        onEventClickListener.onItemReplyClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()).getUserdata().getName());
                    }
                }
            });

        }
    }

    /**
     * Full rebind of one row with no payload, which also rebuilds its nested adapters. A
     * praise-only change is cheaper through notifyItemChanged with the "like" payload.
     */
    public void notifyItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Appends a page of items to the end and notifies only the inserted range, so rows already
     * shown are not rebound.
     */
    public void setAddData(List<DiaryReplyList2> list) {
        mDatas.addAll(list);
        // The start index is the new size minus the added count. For example, 10 items plus 5 new
        // gives start 10 and count 5; an empty page gives count 0.
        notifyItemRangeInserted(mDatas.size()-list.size() ,list.size());
    }

    /**
     * Returns the live position-to-reply-adapter map filled during binding; entries exist only for
     * rows that have been bound at least once.
     */
    public HashMap<Integer, MoreReplyListAdapter2> getHashMapAdapter() {
        return hashMapAdapter;
    }

    /**
     * Must be called before users can long press or use nested delete or report, because those
     * paths call the listener without a null check.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }


    /**
     * Stores the jump listener; no code in this class calls it.
     */
    public void setItemJumpCallBackListener(ItemJumpCallBackListener itemJumpCallBackListener) {
        this.itemJumpCallBackListener = itemJumpCallBackListener;
    }


    /**
     * Host callbacks for every user action on the list. Position arguments are row indexes into
     * mDatas at the time they were captured or looked up.
     */
    public interface OnEventClickListener {
        /**
         * Row tap with the holder's current layout position.
         */
        void onItemClick(View view, int pos);

        /**
         * Reply request after the login and binding check, with the row position and the comment
         * author's display name.
         */
        void onItemReplyClick(View view, int pos,String name);

        /**
         * Like request whose data carries flag "1", is_reply "1", the item id and the row
         * position.
         */
        void onItemLikeClick(DiariesReportLikeData data);

        //删除日记或回复
        void onItemDeleteClick(DiariesDeleteData data);

        //举报日记或回复
        void onItemReportClick(DiariesReportLikeData data);

        void onTaoAndDiaryClick(DiaryReplyListTao data);
        /**
         * Called from a hot row's expand link, only while isOpenHot is "0", with that row's bound
         * position.
         */
        void onCommentMoreClick(View view, int pos);
    }

    public interface ItemJumpCallBackListener {
        void onItemJumpClick(View view);
    }

}
