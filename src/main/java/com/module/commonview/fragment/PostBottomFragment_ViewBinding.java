/*
 * Binds each view field of PostBottomFragment to its view in the inflated layout by id, and clears
 * them again in unbind. findRequiredViewAsType fails when an id is missing or its view has the
 * wrong type, naming the field in its message. unbind may run only once: it sets target to null,
 * so a second call throws IllegalStateException. After unbind, the fragment's view fields are all
 * null.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

/**
 * Binds the views of a PostBottomFragment to its fields by id and clears them again in unbind.
 */
public class PostBottomFragment_ViewBinding implements Unbinder {
  private PostBottomFragment target;

  @UiThread
  public PostBottomFragment_ViewBinding(PostBottomFragment target, View source) {
    this.target = target;

    target.mLikeClick = Utils.findRequiredViewAsType(source, R.id.post_bottom_like, "field 'mLikeClick'", LinearLayout.class);
    target.mLikeImg = Utils.findRequiredViewAsType(source, R.id.post_bottom_like_img, "field 'mLikeImg'", ImageView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.post_bottom_like_num, "field 'mLikeNum'", TextView.class);
    target.mCollectClick = Utils.findRequiredViewAsType(source, R.id.post_bottom_collect, "field 'mCollectClick'", LinearLayout.class);
    target.mCollectImg = Utils.findRequiredViewAsType(source, R.id.post_bottom_collect_img, "field 'mCollectImg'", ImageView.class);
    target.mCommentsClick = Utils.findRequiredViewAsType(source, R.id.post_bottom_comments, "field 'mCommentsClick'", LinearLayout.class);
    target.mCommentsNum = Utils.findRequiredViewAsType(source, R.id.post_bottom_comments_num, "field 'mCommentsNum'", TextView.class);
    target.mWritePage = Utils.findRequiredViewAsType(source, R.id.post_bottom_write, "field 'mWritePage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later repeat call.
    this.target = null;

    target.mLikeClick = null;
    target.mLikeImg = null;
    target.mLikeNum = null;
    target.mCollectClick = null;
    target.mCollectImg = null;
    target.mCommentsClick = null;
    target.mCommentsNum = null;
    target.mWritePage = null;
  }
}
