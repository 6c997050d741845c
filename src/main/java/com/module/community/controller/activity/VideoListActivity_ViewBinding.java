/*
 * Butter Knife binding for VideoListActivity. The constructor looks up five required views by id
 * under a root view and assigns them to the activity's package-visible fields. unbind nulls the
 * same five fields and may run once per binding object.
 */
package com.module.community.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.module.commonview.view.DYLoadingView;
import com.oblanex.activity.R;

/**
 * Binds the views of a VideoListActivity to its fields by id and clears them again in unbind.
 */
public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // With only the activity given, the root searched for ids is the decor view of the activity's
    // window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not of the given class. The
    // quoted field name is only used in that error message.
    target.mVideoBack = Utils.findRequiredViewAsType(source, R.id.activity_video_back, "field 'mVideoBack'", ImageView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", DYLoadingView.class);
    target.mVideoPager = Utils.findRequiredViewAsType(source, R.id.activity_video_pager, "field 'mVideoPager'", RecyclerView.class);
    target.video_big_promotion_iv = Utils.findRequiredViewAsType(source, R.id.video_big_promotion_iv, "field 'video_big_promotion_iv'", SimpleDraweeView.class);
    target.mVideoGesturesImage = Utils.findRequiredViewAsType(source, R.id.activity_video_gestures_image, "field 'mVideoGesturesImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoBack = null;
    target.dialog = null;
    target.mVideoPager = null;
    target.video_big_promotion_iv = null;
    target.mVideoGesturesImage = null;
  }
}
