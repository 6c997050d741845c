/*
 * Binds the five views of ProjectHospitalFragment's layout into its fields and clears them again
 * through the butterknife Unbinder contract. The constructor looks up each view by id in the given
 * root and casts it to the field's type. unbind nulls the same fields and can run only once per
 * binding.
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
import com.module.commonview.view.ScreenTitleView;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectHospitalFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private ProjectHospitalFragment target;

  @UiThread
  public ProjectHospitalFragment_ViewBinding(ProjectHospitalFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the quoted field.
    target.mScreen = Utils.findRequiredViewAsType(source, R.id.project_hos_screen, "field 'mScreen'", ScreenTitleView.class);
    target.mHosRefresh = Utils.findRequiredViewAsType(source, R.id.project_hos_refresh, "field 'mHosRefresh'", SmartRefreshLayout.class);
    target.mHosRecycler = Utils.findRequiredViewAsType(source, R.id.project_hos_rec, "field 'mHosRecycler'", RecyclerView.class);
    target.mHosRefreshMore = Utils.findRequiredViewAsType(source, R.id.project_hos_refresh_more, "field 'mHosRefreshMore'", YMLoadMore.class);
    target.mNotData = Utils.findRequiredViewAsType(source, R.id.fragment_project_details_not, "field 'mNotData'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectHospitalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreen = null;
    target.mHosRefresh = null;
    target.mHosRecycler = null;
    target.mHosRefreshMore = null;
    target.mNotData = null;
  }
}
