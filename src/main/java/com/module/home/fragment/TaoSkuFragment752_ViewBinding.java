/*
 * Binds five views of a TaoSkuFragment752 from a root view into the fragment's fields, and clears
 * them again. The constructor looks up each id under source and casts it to the expected class,
 * failing if the view is missing or of another type. unbind() nulls those fields and the stored
 * target, so each binding can be unbound only once.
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

public class TaoSkuFragment752_ViewBinding implements Unbinder {

  private TaoSkuFragment752 target;

  @UiThread
  public TaoSkuFragment752_ViewBinding(TaoSkuFragment752 target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is not found or
    // the view has the wrong class.
    target.mSkuScreen = Utils.findRequiredViewAsType(source, R.id.project_sku_screen, "field 'mSkuScreen'", ScreenTitleView.class);
    target.mSkuRecycler = Utils.findRequiredViewAsType(source, R.id.project_sku_rec, "field 'mSkuRecycler'", RecyclerView.class);
    target.mSkuRefresh = Utils.findRequiredViewAsType(source, R.id.project_sku_refresh, "field 'mSkuRefresh'", SmartRefreshLayout.class);
    target.mNotData = Utils.findRequiredViewAsType(source, R.id.fragment_project_details_not, "field 'mNotData'", NestedScrollView.class);
    target.mYmLoadMore = Utils.findRequiredViewAsType(source, R.id.ym_loadmore, "field 'mYmLoadMore'", YMLoadMore.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoSkuFragment752 target = this.target;
    // A second call finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkuScreen = null;
    target.mSkuRecycler = null;
    target.mSkuRefresh = null;
    target.mNotData = null;
    target.mYmLoadMore = null;
  }
}
