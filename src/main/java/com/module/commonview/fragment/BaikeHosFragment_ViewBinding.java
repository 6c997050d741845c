/*
 * Links BaikeHosFragment's four view fields to views in its inflated layout and unlinks them
 * again. The constructor looks each one up by id and type and fails if one is missing. unbind sets
 * the fields to null, and BaikeHosFragment's null check on mRefresh then skips UI work.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.ScreenTitleView;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaikeHosFragment_ViewBinding implements Unbinder {
  private BaikeHosFragment target;

  @UiThread
  public BaikeHosFragment_ViewBinding(BaikeHosFragment target, View source) {
    this.target = target;

    target.mScreen = Utils.findRequiredViewAsType(source, R.id.baike_hos_screen, "field 'mScreen'", ScreenTitleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.baike_hos_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.baike_hos_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mNotView = Utils.findRequiredViewAsType(source, R.id.baike_hos_not_view, "field 'mNotView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaikeHosFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreen = null;
    target.mRefresh = null;
    target.mRecycler = null;
    target.mNotView = null;
  }
}
