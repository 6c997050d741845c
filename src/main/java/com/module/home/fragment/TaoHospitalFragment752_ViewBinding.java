/*
 * Connects the fragment's five bound view fields to views in its inflated layout, and clears them
 * again later. The constructor looks up each view by id and casts it to the field's type; unbind
 * nulls those fields and the stored target, so it can run only once.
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

public class TaoHospitalFragment752_ViewBinding implements Unbinder {
  private TaoHospitalFragment752 target;

  @UiThread
  public TaoHospitalFragment752_ViewBinding(TaoHospitalFragment752 target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing, or that has another type, throws instead of
    // leaving the field null.
    target.mScreen = Utils.findRequiredViewAsType(source, R.id.project_hos_screen, "field 'mScreen'", ScreenTitleView.class);
    target.mHosRefresh = Utils.findRequiredViewAsType(source, R.id.project_hos_refresh, "field 'mHosRefresh'", SmartRefreshLayout.class);
    target.mHosRecycler = Utils.findRequiredViewAsType(source, R.id.project_hos_rec, "field 'mHosRecycler'", RecyclerView.class);
    target.mHosRefreshMore = Utils.findRequiredViewAsType(source, R.id.project_hos_refresh_more, "field 'mHosRefreshMore'", YMLoadMore.class);
    target.mNotData = Utils.findRequiredViewAsType(source, R.id.fragment_project_details_not, "field 'mNotData'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoHospitalFragment752 target = this.target;
    // A second unbind finds the target already null and throws, so each binder clears its bindings
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreen = null;
    target.mHosRefresh = null;
    target.mHosRecycler = null;
    target.mHosRefreshMore = null;
    target.mNotData = null;
  }
}
