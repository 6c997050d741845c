/*
 * Binds each CommunityKaFive to a card: a container sized from the saved window width, an image
 * with 7dp rounded corners, and an optional post section. The post section shows a circular
 * avatar, user name, daren and title.
 */
package com.module.community.controller.other;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.community.model.bean.CommunityKaFive;
import com.module.community.model.bean.CommunityPost;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.imageLoaderUtil.GlidePartRoundTransform;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.List;

public class CommunityListAdapter extends BaseQuickAdapter<CommunityKaFive, BaseViewHolder> {
    /**
     * Holds only the image view of the most recently bound row.
     */
    private ImageView imageView;

    public CommunityListAdapter(int layoutResId, @Nullable List<CommunityKaFive> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityKaFive item) {
        FrameLayout postContainer = helper.getView(R.id.post_container);
        ViewGroup.LayoutParams layoutParams = postContainer.getLayoutParams();
        // The width is the int saved under "windowsWight" minus 30dp, for example 1080 -
        // dip2px(30).
        layoutParams.width = Cfg.loadInt(mContext, "windowsWight", 0) - Utils.dip2px(30);
        postContainer.setLayoutParams(layoutParams);
        imageView = helper.getView(R.id.community_item_img);
        Glide.with(mContext).load(item.getImg()).bitmapTransform(new GlidePartRoundTransform(mContext,
                Utils.dip2px(7), GlidePartRoundTransform.CornerType.ALL)).into(imageView);
        CommunityPost post = item.getPost();
        if (post != null) {
            helper.setVisible(R.id.community_item_post, true);
            ImageView community_item_post_img = helper.getView(R.id.community_item_post_img);
            Glide.with(mContext).load(post.getUser_img()).transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).into(community_item_post_img);
            helper.setText(R.id.community_item_post_title, post.getUser_name())
                    .setText(R.id.community_item_post_subtitle, post.getDaren())
                    .setText(R.id.community_itme_post_content, post.getTitle());
        } else {
            // Rows are recycled, so the post section must be hidden here, or a previous item's
            // post would stay visible.
            helper.setVisible(R.id.community_item_post, false);
        }
    }
}
