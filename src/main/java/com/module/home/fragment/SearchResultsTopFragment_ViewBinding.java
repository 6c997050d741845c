/*
 * Fills five view fields of SearchResultsTopFragment from the inflated layout by id and clears
 * them on unbind; a second unbind throws because the first one nulls the stored target.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class SearchResultsTopFragment_ViewBinding implements Unbinder {
  private SearchResultsTopFragment target;

  @UiThread
  public SearchResultsTopFragment_ViewBinding(SearchResultsTopFragment target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredViewAsType(source, R.id.search_results_top_view, "field 'mTopView'", LinearLayout.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.search_results_top_top, "field 'mTop'", LinearLayout.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.search_results_top_top_title, "field 'mTopTitle'", TextView.class);
    target.mTopLook = Utils.findRequiredViewAsType(source, R.id.search_results_top_top_look, "field 'mTopLook'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_top_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsTopFragment target = this.target;
    // Null here means unbind already ran and the fields were cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mTop = null;
    target.mTopTitle = null;
    target.mTopLook = null;
    target.mRecycler = null;
  }
}
