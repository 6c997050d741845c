/*
 * Binds the refresh layout, list and empty-state scroll view of SearchResultsAllFragment, and
 * releases them through one allowed unbind call.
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

public class SearchResultsAllFragment_ViewBinding implements Unbinder {
  private SearchResultsAllFragment target;

  @UiThread
  public SearchResultsAllFragment_ViewBinding(SearchResultsAllFragment target, View source) {
    this.target = target;

    // Every lookup here is required: an absent id or a mismatched type throws during construction,
    // naming the quoted field.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.results_all_recycler_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.results_all_card_tao_list, "field 'mList'", RecyclerView.class);
    // search_results_not_view is the same id that SearchResultsAskFragment binds for its own empty
    // view.
    target.allNotView = Utils.findRequiredViewAsType(source, R.id.search_results_not_view, "field 'allNotView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mList = null;
    target.allNotView = null;
  }
}
