/*
 * Fills three view fields of the fragment from the inflated layout, a FrameLayout, an ImageView
 * and a YueMeiVideoView, and empties them again on unbind. The constructor must run first; unbind
 * may then run once.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.oblanex.view.YueMeiVideoView;

/**
 * Binds the views of a PostVideoViewFragment to its fields by id and clears them again in unbind.
 */
public class PostVideoViewFragment_ViewBinding implements Unbinder {
  private PostVideoViewFragment target;

  @UiThread
  public PostVideoViewFragment_ViewBinding(PostVideoViewFragment target, View source) {
    this.target = target;

    target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.fragment_diary_posts_video, "field 'mVideoImage'", FrameLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.diary_details_image_player, "field 'mImageView'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.diary_post_details_viodeo_player, "field 'mVideoView'", YueMeiVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoViewFragment target = this.target;
    // Target is read into a local, checked, and nulled before the views are cleared, so a repeated
    // unbind throws rather than touching an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoImage = null;
    target.mImageView = null;
    target.mVideoView = null;
  }
}
