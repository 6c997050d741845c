/*
 * Binds SearchResultsDailyFragment's refresh layout, plain RecyclerView and empty view to its
 * layout by id, and clears those fields again on unbind.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultsDailyFragment_ViewBinding implements Unbinder {
  private SearchResultsDailyFragment target;

  /**
   * Each lookup in source fails with an exception when its view is missing or has another type;
   * the empty view uses the same id as the post results layout.
   */
  @UiThread
  public SearchResultsDailyFragment_ViewBinding(SearchResultsDailyFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.search_results_daily_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_daily_recycler, "field 'mRecycler'", RecyclerView.class);
    target.dailyNotView = Utils.findRequiredViewAsType(source, R.id.search_results_not_view, "field 'dailyNotView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsDailyFragment target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
    target.dailyNotView = null;
  }
}
