/*
 * Binds a staggered grid of post cards from BBsListData550 beans. Each card shows a cover image
 * sized to a fixed column width, an optional tag, a video marker, a title, a footer line and a
 * view count. The column width is computed once in the constructor from a stored window width.
 * setImage sizes the cover either from the width and height carried in the bean or, when those are
 * missing, from Fresco's callback once the real image size is known. The mPos string switches the
 * footer: "0" shows the update time without an avatar, and any other value shows the author's
 * avatar and name. Taps on a card go, with the adapter position, to an optional listener.
 */
package com.module.home.controller.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.module.community.model.bean.BBsListData550;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PersonCenterStaggeredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private List<BBsListData550> mDatas;
    private LayoutInflater mInflater;
    /**
     * The only view type this adapter reports; getItemViewType returns it for every position.
     */
    private final int ITEM_TYPE_ONE = 1;
    private String mPos;

    /**
     * Screen width in pixels as stored under "windowsWight" in Cfg, defaulting to 0 when nothing
     * was saved.
     */
    private int windowsWight;
    private int itemWidth;

    private RecyclerView.RecycledViewPool mRecycleViewPool;

    public void setRecycleviewPool(RecyclerView.RecycledViewPool pool) {
        mRecycleViewPool = pool;
    }

    /**
     * 介绍：item的点击事件
     */
    public interface OnItemClickListener {
        void onItemListener(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PersonCenterStaggeredAdapter(Activity context, List<BBsListData550> data, String pos) {
        this.mContext = context;
        this.mDatas = data;
        this.mPos = pos;
        mInflater = LayoutInflater.from(context);

        windowsWight = Cfg.loadInt(mContext, "windowsWight", 0);
        // Two columns share the width left after 33dp of spacing. For example, a 1080px width at
        // 3x density gives (1080 - 99) / 2.0 = 490.5, truncated to 490.
        itemWidth = (int) ((windowsWight -
                Utils.dip2px(33)) / 2.0F);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // Only a default branch exists, so every view type gets the same post card layout.
        switch (viewType) {
            default:
                viewHolder = new PostViewHolder(mInflater.inflate(R.layout.person_center_staggered_common, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BBsListData550 bBsListData550 = mDatas.get(position);
        // The cast holds because onCreateViewHolder only ever creates PostViewHolder instances.
        setTypePost1((PostViewHolder) holder, bBsListData550, position);
    }

    private void setTypePost1(final PostViewHolder postViewHolder, BBsListData550 bBsListData550, final int position) {
        // The image is sized before the text fields are bound; the later checks repeat the bean
        // null test, but setImage has its own.
        setImage(postViewHolder, position, bBsListData550);
        // The tag strip needs a non-empty first tag name and a cover image. A text-only post never
        // shows a tag.
        if (bBsListData550 != null && bBsListData550.getTag().size() > 0 && !
                TextUtils.isEmpty(bBsListData550.getTag().get(0).getName()) &&
                !TextUtils.isEmpty(bBsListData550.getImg310().getImg())) {
            postViewHolder.tv_tag.setText(bBsListData550.getTag().get(0).getName());
            postViewHolder.ll_tag.setVisibility(View.VISIBLE);
        } else {
            postViewHolder.ll_tag.setVisibility(View.GONE);
        }

        //是否是视频
        if (bBsListData550 != null && !TextUtils.isEmpty(bBsListData550.getIs_video()) &&
                "1".equals(bBsListData550.getIs_video()) && !
                EmptyUtils.isEmpty(bBsListData550.getImg310().getImg())) {
            postViewHolder.homeVideo.setVisibility(View.VISIBLE);
        } else {
            postViewHolder.homeVideo.setVisibility(View.GONE);
        }

        // Cards with a cover allow two title lines; cards without one get a single line.
        if (!TextUtils.isEmpty(bBsListData550.getImg310().getImg())) {
            postViewHolder.homeTitle.setLines(2);
        } else {
            postViewHolder.homeTitle.setLines(1);
        }

        if (bBsListData550 != null && !TextUtils.isEmpty(bBsListData550.getTitle())) {
            postViewHolder.homeTitle.setVisibility(View.VISIBLE);
            // The title passes through Utils.toDBC before it is shown.
            postViewHolder.homeTitle.setText(Utils.toDBC(bBsListData550.getTitle()));
        } else {
            postViewHolder.homeTitle.setVisibility(View.GONE);
        }

        // mPos "0" hides the avatar altogether; otherwise the avatar shows only when the bean has
        // a user image URL.
        if ("0".equals(mPos)) {
            postViewHolder.iv_user.setVisibility(View.GONE);
        } else {
            if (bBsListData550 != null && !TextUtils.isEmpty(bBsListData550.getUser_img
                    ())) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri
                        (bBsListData550.getUser_img()).setAutoPlayAnimations(true).build();
                postViewHolder.iv_user.setController(controller);
                postViewHolder.iv_user.setVisibility(View.VISIBLE);
            } else {
                postViewHolder.iv_user.setVisibility(View.GONE);
            }
        }
        // The same mPos switch picks the footer text: the last update time for "0", otherwise the
        // author name. Both branches fall back to an empty string.
        if ("0".equals(mPos)) {
            if (bBsListData550 != null && !TextUtils.isEmpty(bBsListData550.getLast_update_time
                    ())) {
                postViewHolder.tv_name.setText(bBsListData550.getLast_update_time());
            } else {
                postViewHolder.tv_name.setText("");
            }
        } else {
            if (bBsListData550 != null && !TextUtils.isEmpty(bBsListData550.getUser_name())) {
                postViewHolder.tv_name.setText(bBsListData550.getUser_name());
            } else {
                postViewHolder.tv_name.setText("");
            }
        }
        if (bBsListData550 != null && !TextUtils.isEmpty(bBsListData550.getView_num())) {
            // View count is shown as given. An empty value clears the text so a recycled holder
            // does not keep the previous count.
            postViewHolder.tv_look.setText(bBsListData550.getView_num());
        } else {
            postViewHolder.tv_look.setText("");
        }
    }

    private void setImage(@NonNull final PostViewHolder holder, int position, BBsListData550 bBsListData550) {
        int wt = 0;//宽度
        int ht = 0;//高度
        // Width and height stay 0 when missing or non-numeric, because the empty catch blocks
        // swallow the parse failure. That sends the card to the listener-based path below.
        if (bBsListData550 != null && bBsListData550.getImg310() != null) {
            try {
                wt = Integer.parseInt(bBsListData550.getImg310().getWidth());
            } catch (NumberFormatException n) {
            }
            try {
                ht = Integer.parseInt(bBsListData550.getImg310().getHeight());
            } catch (NumberFormatException n) {
            }

            if (wt != 0 && ht != 0) {
                ViewGroup.LayoutParams layoutParams = holder.homeImage.getLayoutParams();
                layoutParams.width = itemWidth;
                // Height follows the image aspect ratio, capped at 16:9 portrait. With itemWidth
                // 490, a 600x1200 image gives 980, above the cap 490/9*16 = 54*16 = 864, so the
                // height becomes 864. A 600x400 image gives 326.
                if (itemWidth * ht / wt > itemWidth / 9 * 16) {
                    layoutParams.height = itemWidth / 9 * 16;
                } else {
                    layoutParams.height = itemWidth * ht / wt;
                }
                holder.homeImage.setLayoutParams(layoutParams);

                // With known dimensions the view is already sized, so a plain controller without a
                // listener is enough.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri
                        (Uri.parse(bBsListData550.getImg310().getImg())).setAutoPlayAnimations
                        (true).build();
                holder.homeImage.setController(controller);
            } else {
                // Skips the load when the hosting activity is already destroyed, so no controller
                // is attached.
                if (!Utils.isDestroy(mContext)) {
                    // Passing the previous controller lets Fresco reuse it for the recycled view.
                    PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                            .setOldController(holder.homeImage.getController());

                    AbstractDraweeController controller = controllerBuilder.setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable
                                animatable) {
                            ViewGroup.LayoutParams layoutParams = holder.homeImage.getLayoutParams();
                            layoutParams.width = itemWidth;
                            // Applies the same capped aspect-ratio formula to the decoded image's
                            // real width and height, once loading finishes.
                            if (itemWidth * imageInfo.getHeight() / imageInfo.getWidth() > itemWidth / 9 * 16) {
                                layoutParams.height = itemWidth / 9 * 16;
                            } else {
                                layoutParams.height = itemWidth * imageInfo.getHeight() / imageInfo.getWidth();
                            }
                            holder.homeImage.setLayoutParams(layoutParams);

                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            ViewGroup.LayoutParams layoutParams = holder.homeImage.getLayoutParams();
                            layoutParams.width = itemWidth;
                            // A failed load collapses the image to zero height, so the card shows
                            // only its text.
                            layoutParams.height = 0;
                            holder.homeImage.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onRelease(String id) {

                        }
                    }).setUri(Uri.parse(bBsListData550.getImg310().getImg()))
                            .setAutoPlayAnimations(true)
                            .build();
                    holder.homeImage.setController(controller);
                }
            }
        }
    }

    /**
     * 获取全部数据
     */
    public List<BBsListData550> getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mDatas != null ? mDatas.size() : 0;
    }

    public void addList(ArrayList<BBsListData550> mDataList) {
        mDatas.addAll(mDataList);
        // Notifies only the appended range. For example, 10 existing posts plus 4 new ones give
        // size 14, so the insert starts at 14 - 4 = 10 with count 4.
        notifyItemRangeInserted(mDatas.size() - mDataList.size(), mDataList.size());
    }

    class PostViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView homeImage;
        private ImageView homeVideo;
        private TextView homeTitle;
        private SimpleDraweeView iv_user;
        private TextView tv_name;
        private TextView tv_look;
        private FrameLayout homeStaggeredContainer;
        private LinearLayout ll_tag;
        private TextView tv_tag;

        PostViewHolder(@NonNull View itemView) {
            super(itemView);
            homeStaggeredContainer = itemView.findViewById(R.id.home_staggered_container);
            ll_tag = itemView.findViewById(R.id.ll_tag);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            homeImage = itemView.findViewById(R.id.home_item_img);
            homeVideo = itemView.findViewById(R.id.home_item_video);
            homeTitle = itemView.findViewById(R.id.home_item_title);
            iv_user = itemView.findViewById(R.id.user_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_look = itemView.findViewById(R.id.tv_look);


            // Only the container reacts to taps. getAdapterPosition gives the position at the time
            // of the tap, and a missing listener makes the tap a no-op.
            homeStaggeredContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemListener(v, getAdapterPosition());
                    }

                }

            });
        }
    }

    /******************************** ViewType ***********************************************************/

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_ONE;
    }
}
