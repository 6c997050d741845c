/*
 * Binds SearchResultsBBsFragment's refresh layout, load-more list and empty view to its layout by
 * id, and clears those fields again on unbind.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.recyclerlodemore.LoadMoreRecyclerView;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultsBBsFragment_ViewBinding implements Unbinder {
  private SearchResultsBBsFragment target;

  /**
   * Each lookup in source fails with an exception when its view is missing or has another type, so
   * the fragment never gets a null field here.
   */
  @UiThread
  public SearchResultsBBsFragment_ViewBinding(SearchResultsBBsFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.search_results_bbs_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_bbs_recycler, "field 'mRecycler'", LoadMoreRecyclerView.class);
    target.bbsNotView = Utils.findRequiredViewAsType(source, R.id.search_results_not_view, "field 'bbsNotView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsBBsFragment target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
    target.bbsNotView = null;
  }
}
