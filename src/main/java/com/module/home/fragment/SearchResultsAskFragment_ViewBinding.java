/*
 * Fills the five @BindView fields of SearchResultsAskFragment from its layout and clears them on
 * unbind. The ids match the annotations on those fields. The fragment reads these fields in
 * initView, initData and its load callback.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultsAskFragment_ViewBinding implements Unbinder {
  private SearchResultsAskFragment target;

  @UiThread
  public SearchResultsAskFragment_ViewBinding(SearchResultsAskFragment target, View source) {
    this.target = target;

    // mRefresh is public in the fragment while the other four fields are package-private; both are
    // visible to this class because it is in the same package.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.search_results_ask_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopTip = Utils.findRequiredViewAsType(source, R.id.search_results_top_tip, "field 'mTopTip'", LinearLayout.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.search_results_top_title, "field 'mTopTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_ask_recycler, "field 'mRecycler'", RecyclerView.class);
    target.dailyNotView = Utils.findRequiredViewAsType(source, R.id.search_results_not_view, "field 'dailyNotView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsAskFragment target = this.target;
    // Only the first unbind passes this guard; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mTopTip = null;
    target.mTopTitle = null;
    target.mRecycler = null;
    target.dailyNotView = null;
  }
}
