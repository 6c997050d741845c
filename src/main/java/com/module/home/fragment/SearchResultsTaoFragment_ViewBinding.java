/*
 * Looks up seventeen views in the given view hierarchy by resource id and stores each one in a
 * field of a SearchResultsTaoFragment, then clears the same fields again on unbind. The
 * constructor runs on the UI thread once the fragment's layout exists. Unbind may run only once,
 * and it leaves the fragment holding no references to those views. The bind and unbind lists
 * mirror each other, so a field added to one belongs in the other as well.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.TaoScreenTitleView;
import com.module.home.view.SearchResultsTaoTopView;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultsTaoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private SearchResultsTaoFragment target;

  @UiThread
  public SearchResultsTaoFragment_ViewBinding(SearchResultsTaoFragment target, View source) {
    this.target = target;

    target.mScreen = Utils.findRequiredViewAsType(source, R.id.search_results_tao_screen, "field 'mScreen'", TaoScreenTitleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.search_results_tao_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_tao_recycler, "field 'mRecycler'", RecyclerView.class);
    // The empty-state view uses the id search_results_not_view, which the user results binding
    // also looks up; each binding searches only its own source view.
    target.taoNotView = Utils.findRequiredViewAsType(source, R.id.search_results_not_view, "field 'taoNotView'", NestedScrollView.class);
    target.tagScreening = Utils.findRequiredViewAsType(source, R.id.search_results_tao_screening_view, "field 'tagScreening'", LinearLayout.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.search_results_tao_tag_container, "field 'tagContainer'", LinearLayout.class);
    target.tagRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_tao_tag_recycler, "field 'tagRecycler'", RecyclerView.class);
    target.methodsContainer = Utils.findRequiredViewAsType(source, R.id.search_results_tao_methods_container, "field 'methodsContainer'", LinearLayout.class);
    target.methodsRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_tao_methods_recycler, "field 'methodsRecycler'", RecyclerView.class);
    target.methodsPk = Utils.findRequiredViewAsType(source, R.id.search_results_tao_methods_pk, "field 'methodsPk'", ImageView.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.search_results_tao_activity_container, "field 'activityContainer'", LinearLayout.class);
    target.activityRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_tao_activity_recycler, "field 'activityRecycler'", RecyclerView.class);
    target.tv_activity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tv_activity'", TextView.class);
    target.changeWordTitle = Utils.findRequiredViewAsType(source, R.id.search_results_tao_change_word_title, "field 'changeWordTitle'", TextView.class);
    target.salesView = Utils.findRequiredViewAsType(source, R.id.search_results_tao_sales_view, "field 'salesView'", SearchResultsTaoTopView.class);
    target.ll_policy_norms = Utils.findRequiredViewAsType(source, R.id.ll_policy_norms, "field 'll_policy_norms'", LinearLayout.class);
    target.tv_policy_norms = Utils.findRequiredViewAsType(source, R.id.tv_policy_norms, "field 'tv_policy_norms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsTaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreen = null;
    target.mRefresh = null;
    target.mRecycler = null;
    target.taoNotView = null;
    target.tagScreening = null;
    target.tagContainer = null;
    target.tagRecycler = null;
    target.methodsContainer = null;
    target.methodsRecycler = null;
    target.methodsPk = null;
    target.activityContainer = null;
    target.activityRecycler = null;
    target.tv_activity = null;
    target.changeWordTitle = null;
    target.salesView = null;
    target.ll_policy_norms = null;
    target.tv_policy_norms = null;
  }
}
