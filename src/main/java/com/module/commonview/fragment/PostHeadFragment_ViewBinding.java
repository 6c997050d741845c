/*
 * Looks up six views in the given root by resource id, casts each to its declared type and stores
 * it in a field of the fragment. unbind later nulls those same six fields. The binding keeps the
 * fragment in its own target field, and clearing that field first is what makes a second unbind
 * call throw instead of running again.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.FocusButton2;
import com.oblanex.activity.R;

/**
 * Binds the views of a PostHeadFragment to its fields by id and clears them again in unbind.
 */
public class PostHeadFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private PostHeadFragment target;

  @UiThread
  public PostHeadFragment_ViewBinding(PostHeadFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source with a view of the given class, and throws
    // rather than leaving the field null; the quoted field name goes into that failure message.
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.post_head_user_img, "field 'mUserImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.post_head_user_name, "field 'mUserName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.post_head_date, "field 'mDate'", TextView.class);
    target.mFocus = Utils.findRequiredViewAsType(source, R.id.post_head_focus, "field 'mFocus'", FocusButton2.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.post_head_delete, "field 'mDelete'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.post_head_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostHeadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImg = null;
    target.mUserName = null;
    target.mDate = null;
    target.mFocus = null;
    target.mDelete = null;
    target.mTitle = null;
  }
}
