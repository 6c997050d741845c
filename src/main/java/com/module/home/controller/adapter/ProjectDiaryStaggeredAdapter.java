/*
 * Binds a list of community post items into two-column staggered cards, sizing each card's image
 * to the column width and the image's aspect ratio. onBindViewHolder sets text, badges and
 * visibility on every pass for each card, and calls setImage first to size and load the cover.
 * When the item carries no usable dimensions, setImage sizes the image later from a Fresco
 * listener callback. The item list is held by reference: addData appends to it and announces only
 * the new range. Click handlers in ViewHolder read the current adapter position and listener at
 * click time, so setOnItemClickListener may be called after items are bound.
 */
package com.module.home.controller.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.module.community.model.bean.BBsListData550;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.List;

/**
 * Every card view is set to VISIBLE or GONE on each bind, because recycled holders otherwise keep
 * another item's state.
 */
public class ProjectDiaryStaggeredAdapter extends RecyclerView.Adapter<ProjectDiaryStaggeredAdapter.ViewHolder> {
    private Activity mContext;
    /**
     * Held by reference rather than copied; addData mutates it and both getters return it.
     */
    private List<BBsListData550> mDatas;
    private OnItemClickListener onItemClickListener;
    /**
     * Pixel width of one column; every image branch in setImage uses it as the image width.
     */
    private int itemWidth;
    private final int windowsWight;


    public ProjectDiaryStaggeredAdapter(Activity mContext, List<BBsListData550> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        // Reads the stored screen width, which is 0 when the key is absent.
        windowsWight = Cfg.loadInt(this.mContext, "windowsWight", 0);
        // Removes 33dp of spacing from the screen width and halves the rest for two columns, e.g.
        // 1080px with 33dp = 99px at density 3 gives (1080 - 99) / 2 = 490.5, truncated to 490.
        itemWidth = (int) ((windowsWight - Utils.dip2px(33)) / 2f);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_staggered_common, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each section below either fills its views or hides them, and a null item is handled by every
     * section before the early return.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        BBsListData550 mListData;
        mListData = mDatas.get(position);
        // Image sizing comes first so the card height is set even if later sections return early.
        setImage(holder, position, mListData);
        // A board title takes precedence: showing the tag row always hides the distance row, and
        // the else branch always hides the tag row, so at most one of the two is visible.
        if (mListData != null && !TextUtils.isEmpty(mListData.getTao_board_title())) {
            holder.tv_tag.setText(mListData.getTao_board_title());
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.ll_diance.setVisibility(View.GONE);
        } else {
            // The distance row is shown when either the business district or the distance is
            // non-empty, joined with a fixed separator between them.
            if (mListData == null || mListData.getHospital_distance() == null) {
                holder.ll_diance.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(mListData.getHospital_distance().getDistance()) &&
                    TextUtils.isEmpty(mListData.getHospital_distance().getBusiness_district())) {
                holder.ll_diance.setVisibility(View.GONE);
            } else {
                holder.tv_diance.setText(mListData.getHospital_distance().getBusiness_district() +
                        "·距您" + mListData.getHospital_distance().getDistance());
                holder.ll_diance.setVisibility(View.VISIBLE);
            }
            holder.ll_tag.setVisibility(View.GONE);
        }
        // The play icon needs three things: is_video equal to "1", a non-null img310, and a
        // non-empty image URL in it.
        if (mListData != null && !TextUtils.isEmpty(mListData.getIs_video()) && "1".equals(mListData.getIs_video()) && mListData.getImg310() != null && !EmptyUtils.isEmpty(mListData.getImg310().getImg())) {
            holder.homeVideo.setVisibility(View.VISIBLE);
        } else {
            holder.homeVideo.setVisibility(View.GONE);
        }
        if (mListData != null && !TextUtils.isEmpty(mListData.getTitle())) {
            holder.homeTitle.setVisibility(View.VISIBLE);
            holder.homeTitle.setText(Utils.toDBC(mListData.getTitle()));

        } else {
            holder.homeTitle.setVisibility(View.GONE);
        }

        if (mListData != null && !TextUtils.isEmpty(mListData.getUser_name())) {
            holder.homeUserVisorgone.setVisibility(View.VISIBLE);
            holder.homeUserName.setText(Utils.toDBC(mListData.getUser_name()));

            String agree_num = mListData.getAgree_num();
            // Likes are hidden both for an empty count and for the literal "0", so a card with no
            // likes shows no heart.
            if ("0".equals(agree_num) || TextUtils.isEmpty(agree_num)) {
                holder.homeLikeNum.setVisibility(View.GONE);
                holder.homeLike.setVisibility(View.GONE);
            } else {
                holder.homeLikeNum.setVisibility(View.VISIBLE);
                holder.homeLike.setVisibility(View.VISIBLE);
                holder.homeLikeNum.setText(agree_num);
            }
            // The avatar is loaded through Glide only when Utils.isDestroy does not report the
            // activity as destroyed; the circular shape comes from GlideCircleTransform.
            if (!Utils.isDestroy(mContext)) {
                Glide.with(mContext)
                        .load(mListData.getUser_img())
                        .dontAnimate()
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.homeUserImg);
            }


        } else {
            holder.homeUserVisorgone.setVisibility(View.GONE);
        }

        // Every section above handles a null item. From here on the item is non-null, and for a
        // null item the remaining views are hidden before returning.
        if (mListData == null) {
            holder.homeSkuVisorgone.setVisibility(View.GONE);
            holder.homeTag.setVisibility(View.GONE);
            holder.tao_list_top_tag_container.setVisibility(View.GONE);
            holder.homeBBsTypeFl.setVisibility(View.GONE);
            holder.homeBbsTypeText.setVisibility(View.GONE);
            return;
        }

        // The SKU block is hidden on both branches here; only the hashtag line depends on whether
        // a tao title exists.
        if (mListData.getTao() == null || TextUtils.isEmpty(mListData.getTao().getTitle())) {
            holder.homeSkuVisorgone.setVisibility(View.GONE);

            if (mListData.getTag() != null && mListData.getTag().size() > 0) {
                holder.homeTag.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                // Tags are concatenated with no separator besides the hash, e.g. names "a" and "b"
                // give "#a#b".
                for (int i = 0; i < mListData.getTag().size(); i++) {
                    builder.append("#" + mListData.getTag().get(i).getName());
                }
                holder.homeTag.setText(builder);
            } else {
                holder.homeTag.setVisibility(View.GONE);
            }

        } else {
            holder.homeSkuVisorgone.setVisibility(View.GONE);
        }

        if (mListData.getTag_rank() != null) {
            String ranking = mListData.getTag_rank().getRanking();
            // A rank badge needs a non-empty tag and a ranking other than "0"; a ranking of "3"
            // renders as "NO.3".
            if (TextUtils.isEmpty(mListData.getTag_rank().getTag()) || "0".equals(ranking)) {
                holder.tao_list_top_tag_container.setVisibility(View.GONE);
            } else {
                holder.tao_list_top_tag_container.setVisibility(View.VISIBLE);
                holder.doc_list_item_level.setText("NO." + ranking);
                holder.tao_list_top_tag.setText(mListData.getTag_rank().getTag());
            }
        } else {
            holder.tao_list_top_tag_container.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mListData.getAskorshare())) {
            holder.homeBBsTypeFl.setVisibility(View.VISIBLE);
            holder.homeBbsTypeText.setVisibility(View.VISIBLE);

            // The codes "0", "10" and "13" each set a label, a label background and a frame image;
            // any other non-empty code hides both type views.
            switch (mListData.getAskorshare()) {
                case "0":
                    holder.homeBbsTypeText.setText("问答");
                    holder.homeBbsTypeText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_bbs_type_ask));
                    holder.homeBBsTypeImg.setBackgroundResource(R.drawable.home_ask_background);

                    break;
                case "10":
                    holder.homeBbsTypeText.setText("招募");
                    holder.homeBbsTypeText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_bbs_type_recruit));
                    holder.homeBBsTypeImg.setBackgroundResource(R.drawable.home_recruit_background);
                    break;
                case "13":
                    holder.homeBbsTypeText.setText("投票");
                    holder.homeBbsTypeText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_bbs_type_vote));
                    holder.homeBBsTypeImg.setBackgroundResource(R.drawable.home_vote_background);
                    break;
                default:
                    holder.homeBBsTypeFl.setVisibility(View.GONE);
                    holder.homeBbsTypeText.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.homeBBsTypeFl.setVisibility(View.GONE);
            holder.homeBbsTypeText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Three outcomes: no image data collapses the view to zero height, known dimensions size it
     * immediately, and unknown dimensions size it once Fresco reports the decoded image.
     */
    private void setImage(@NonNull final ViewHolder holder, int position, BBsListData550 mListData) {
        if (mListData == null || mListData.getImg310() == null) {
            // Clearing the controller stops a recycled view from showing the previous item's
            // image.
            holder.homeImage.setController(null);
            ViewGroup.LayoutParams layoutParams = holder.homeImage.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = 0;
            holder.homeImage.setLayoutParams(layoutParams);
            return;
        }

        int wight = 0;
        int height = 0;
        // A dimension that is missing or not a number stays 0, which sends the item to the
        // listener-based branch below.
        try {
            wight = Integer.parseInt(mListData.getImg310().getWidth());
        } catch (NumberFormatException e) {
        }
        try {
            height = Integer.parseInt(mListData.getImg310().getHeight());
        } catch (NumberFormatException e) {
        }

        if (wight != 0 && height != 0) {
            // With width 750 and height 2000 at itemWidth 490, 490 * 2000 / 750 = 1306 exceeds the
            // cap 490 / 9 * 16 = 54 * 16 = 864, so the height becomes 864; with height 500 it is
            // 326. The cap uses integer division before multiplying.
            ViewGroup.LayoutParams layoutParams = holder.homeImage.getLayoutParams();
            layoutParams.width = itemWidth;
            // 图片高度最多为宽度的 16/9
            if (itemWidth * height / wight > (itemWidth / 9) * 16) {
                layoutParams.height = (itemWidth / 9) * 16;
            } else {
                layoutParams.height = itemWidth * height / wight;
            }
            holder.homeImage.setLayoutParams(layoutParams);

            // Animated images such as GIFs play automatically once loaded.
            AbstractDraweeController mDrawController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(mListData.getImg310().getImg()))
                    .setAutoPlayAnimations(true)
                    .build();
            holder.homeImage.setController(mDrawController);
        } else {
            if (!Utils.isDestroy(mContext)) {
                // Reusing the holder's current controller lets Fresco recycle it instead of
                // building from scratch when the view is rebound.
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.homeImage.getController());
                // Only the final-image and failure callbacks change layout; the other callbacks
                // are required by ControllerListener and do nothing.
                ControllerListener listener = new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Applies the same 16/9 height cap as the known-dimension branch, but to
                        // the decoded pixel size reported by Fresco.
                        ViewGroup.LayoutParams layoutParams = holder.homeImage.getLayoutParams();
                        layoutParams.width = itemWidth;
                        if (itemWidth * imageInfo.getHeight() / imageInfo.getWidth() > (itemWidth / 9) * 16) {
                            layoutParams.height = (itemWidth / 9) * 16;
                        } else {
                            layoutParams.height = itemWidth * imageInfo.getHeight() / imageInfo.getWidth();
                        }
                        holder.homeImage.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // A failed load collapses the image to zero height so the card shows only
                        // its text rows.
                        ViewGroup.LayoutParams layoutParams = holder.homeImage.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = 0;
                        holder.homeImage.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onRelease(String id) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }
                };

                // The listener must be attached before build, since the built controller is what
                // reports the load events.
                AbstractDraweeController mDrawController = controller
                        .setControllerListener(listener)
                        .setUri(Uri.parse(mListData.getImg310().getImg()))
                        .setAutoPlayAnimations(true)
                        .build();
                holder.homeImage.setController(mDrawController);
            }
        }

    }

    /**
     * The start index is taken before addAll, e.g. 10 existing items plus 5 new ones notifies the
     * range starting at 10 with count 5, so existing cards are not rebound.
     */
    public void addData(List<BBsListData550> list) {
        int startIndex = mDatas.size();
        mDatas.addAll(list);
        notifyItemRangeInserted(startIndex, mDatas.size() - startIndex);
    }

    /**
     * Returns the live list, so changes made through it bypass the adapter's notifications.
     */
    public List<BBsListData550> getDatas() {
        return mDatas;
    }

    /**
     * Inner, non-static class so its click handlers can read the adapter's listener and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout homeStaggeredContainer;
        private FrameLayout homeImgContainer;
        private SimpleDraweeView homeImage;
        private ImageView homeUserImg;
        private LinearLayout homeSkuVisorgone;
        private ImageView homeVideo;
        private TextView homeTitle;
        private TextView homeUserName;
        private TextView homeSkuPrice;
        private TextView homeSkuName;
        private LinearLayout homeLikeClick;
        private ImageView homeLike;
        private TextView homeHotSku;
        private TextView homeLikeNum;
        private RelativeLayout homeUserVisorgone;

        private TextView homeTag;

        private TextView homeBbsTypeText;
        private FrameLayout homeBBsTypeFl;
        private ImageView homeBBsTypeImg;

        private LinearLayout tao_list_top_tag_container;
        private TextView doc_list_item_level;
        private TextView tao_list_top_tag;


        private TextView tv_diance, tv_tag;
        private LinearLayout ll_diance, ll_tag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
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

            // Passes the item looked up at click time along with its position, so the data matches
            // the card even after insertions shift positions.
            homeSkuVisorgone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onPostSkuListener(v, mDatas.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
            // Whole-card clicks report only the position, with isHot always false from this
            // adapter.
            homeStaggeredContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onPostItemListener(v, getAdapterPosition(), false);
                    }
                }
            });
        }

    }


    /**
     * May be replaced at any time; the click handlers read this field on each click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Same list as getDatas, under a different name.
     */
    public List<BBsListData550> getmHotIssues() {
        return mDatas;
    }

    /**
     * Implemented by the host screen to handle card and SKU taps.
     */
    public interface OnItemClickListener {

        /**
         * position comes from getAdapterPosition at the moment of the click.
         */
        void onPostItemListener(View view, int position, boolean isHot);

        /**
         * data is the list element at the clicked position, read at click time.
         */
        void onPostSkuListener(View view, BBsListData550 data, int position);
    }
}
