/*
 * Links the four annotated view fields of ProjectContrastFragment to views in an inflated layout,
 * and unbind clears them again. Each lookup is by id, and ButterKnife throws when a view is
 * missing or of the wrong type. unbind may run only once.
 */
package com.module.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.smart.YMLoadMore;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectContrastFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target is how a second unbind is detected.
   */
  private ProjectContrastFragment target;

  @UiThread
  public ProjectContrastFragment_ViewBinding(ProjectContrastFragment target, View source) {
    this.target = target;

    // The description string appears in ButterKnife's error message if the required view is
    // missing.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ymLoadMore = Utils.findRequiredViewAsType(source, R.id.YMLoadMore, "field 'ymLoadMore'", YMLoadMore.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectContrastFragment target = this.target;
    // Throws on a second unbind; the fragment fields are then set to null so that they no longer
    // refer to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.ll_empty = null;
    target.rv = null;
    target.ymLoadMore = null;
  }
}
