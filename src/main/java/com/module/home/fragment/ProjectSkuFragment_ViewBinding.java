/*
 * Binds six views from ProjectSkuFragment's layout into its fields, two of them RecyclerViews, and
 * releases them on unbind as a butterknife Unbinder. The constructor resolves every id against the
 * source view and casts it to the declared type. unbind drops the fragment reference first, then
 * nulls each bound field.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.smart.YMLoadMore;
import com.module.commonview.view.TaoScreenTitleView;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectSkuFragment_ViewBinding implements Unbinder {
  private ProjectSkuFragment target;

  @UiThread
  public ProjectSkuFragment_ViewBinding(ProjectSkuFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, with the quoted field name
    // in the error text.
    target.mSkuScreen = Utils.findRequiredViewAsType(source, R.id.project_sku_screen, "field 'mSkuScreen'", TaoScreenTitleView.class);
    target.mActivityRecycler = Utils.findRequiredViewAsType(source, R.id.project_activity_recycler, "field 'mActivityRecycler'", RecyclerView.class);
    target.mSkuRecycler = Utils.findRequiredViewAsType(source, R.id.project_sku_rec, "field 'mSkuRecycler'", RecyclerView.class);
    target.mSkuRefresh = Utils.findRequiredViewAsType(source, R.id.project_sku_refresh, "field 'mSkuRefresh'", SmartRefreshLayout.class);
    target.mNotData = Utils.findRequiredViewAsType(source, R.id.fragment_project_details_not, "field 'mNotData'", NestedScrollView.class);
    target.mYmLoadMore = Utils.findRequiredViewAsType(source, R.id.ym_loadmore, "field 'mYmLoadMore'", YMLoadMore.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSkuFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkuScreen = null;
    target.mActivityRecycler = null;
    target.mSkuRecycler = null;
    target.mSkuRefresh = null;
    target.mNotData = null;
    target.mYmLoadMore = null;
  }
}
