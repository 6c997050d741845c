/*
 * Fills the activity's six view fields by id from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as that root. The two-argument constructor
 * looks up each view and fails on any that is missing or of the wrong type. unbind nulls the same
 * fields and may run only once.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.home.view.SearchTitleView2;
import com.oblanex.activity.R;

public class SearchAllActivity668_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SearchAllActivity668 target;

  @UiThread
  public SearchAllActivity668_ViewBinding(SearchAllActivity668 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllActivity668_ViewBinding(SearchAllActivity668 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the found
    // view is not of the given class.
    target.iv_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'iv_placeholder'", ImageView.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.activity_search_top, "field 'mTop'", SearchTitleView2.class);
    target.mFragment = Utils.findRequiredViewAsType(source, R.id.activity_search_fragment, "field 'mFragment'", FrameLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_keywords_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mCoordinatorLatoyt = Utils.findRequiredViewAsType(source, R.id.community_coordinator_latoyt, "field 'mCoordinatorLatoyt'", CoordinatorLayout.class);
    target.mAppbarLatoyt = Utils.findRequiredViewAsType(source, R.id.community_appbar_latoyt, "field 'mAppbarLatoyt'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllActivity668 target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_placeholder = null;
    target.mTop = null;
    target.mFragment = null;
    target.mRecycler = null;
    target.mCoordinatorLatoyt = null;
    target.mAppbarLatoyt = null;
  }
}
