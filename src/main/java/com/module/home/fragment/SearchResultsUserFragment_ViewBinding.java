/*
 * Binds the refresh layout, the list and the empty-state view of SearchResultsUserFragment from
 * its layout, and nulls them on unbind, which may run only once.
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

public class SearchResultsUserFragment_ViewBinding implements Unbinder {
  private SearchResultsUserFragment target;

  @UiThread
  public SearchResultsUserFragment_ViewBinding(SearchResultsUserFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.search_results_user_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_user_recycler, "field 'mRecycler'", RecyclerView.class);
    target.userNotView = Utils.findRequiredViewAsType(source, R.id.search_results_not_view, "field 'userNotView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsUserFragment target = this.target;
    // A repeated unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
    target.userNotView = null;
  }
}
