/*
 * Binds CityWideLocalActivity's top bar, list and refresh layout into the activity's fields, with
 * no click wiring, and clears them again in unbind. Each lookup throws if its id is missing or the
 * view has a different class.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CityWideLocalActivity_ViewBinding implements Unbinder {
  private CityWideLocalActivity target;

  @UiThread
  public CityWideLocalActivity_ViewBinding(CityWideLocalActivity target) {
    // Searches the window's decor view, so it must be called after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityWideLocalActivity_ViewBinding(CityWideLocalActivity target, View source) {
    this.target = target;

    target.mTop = Utils.findRequiredViewAsType(source, R.id.city_wide_local_top, "field 'mTop'", CommonTopBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.city_wide_local_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.city_wide_local_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityWideLocalActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mRecycler = null;
    target.mRefresh = null;
  }
}
