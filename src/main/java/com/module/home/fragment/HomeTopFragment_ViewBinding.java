/*
 * Fills the view fields of a HomeTopFragment from an inflated layout and clears them again. The
 * constructor resolves each field from source by its resource id. unbind nulls the same fields and
 * can succeed only once per binding, because it drops the stored target first.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.home.view.HomeTopPromote;
import com.module.home.view.IndicatorView;
import com.module.home.view.MetroTopListView;
import com.module.home.view.PageMenuLayout;
import com.oblanex.activity.R;

public class HomeTopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its being null is how unbind spots a repeated call.
   */
  private HomeTopFragment target;

  @UiThread
  public HomeTopFragment_ViewBinding(HomeTopFragment target, View source) {
    this.target = target;

    // All lookups are required. If an id is absent or the view has another type, the call throws
    // with the field name in its message instead of leaving a null field.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.mTopPromote = Utils.findRequiredViewAsType(source, R.id.home_tablayout_top_promote, "field 'mTopPromote'", HomeTopPromote.class);
    target.fl_promotion = Utils.findRequiredViewAsType(source, R.id.fl_promotion, "field 'fl_promotion'", FrameLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.homeNavigation = Utils.findRequiredViewAsType(source, R.id.home_navigation_638, "field 'homeNavigation'", LinearLayout.class);
    target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.page_menu_layout, "field 'mPageMenuLayout'", PageMenuLayout.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'mIndicatorView'", IndicatorView.class);
    // index1 and index2 are fetched without a type check, so any view with that id fits.
    target.index1 = Utils.findRequiredView(source, R.id.index1, "field 'index1'");
    target.index2 = Utils.findRequiredView(source, R.id.index2, "field 'index2'");
    target.homeHorizontalList = Utils.findRequiredViewAsType(source, R.id.home_horizontal_list, "field 'homeHorizontalList'", RecyclerView.class);
    target.metroTopList = Utils.findRequiredViewAsType(source, R.id.metro_top_list, "field 'metroTopList'", MetroTopListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the old view tree be released while the fragment object lives on.
    target.ll_root = null;
    target.mTopPromote = null;
    target.fl_promotion = null;
    target.iv_bg = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.homeNavigation = null;
    target.mPageMenuLayout = null;
    target.mIndicatorView = null;
    target.index1 = null;
    target.index2 = null;
    target.homeHorizontalList = null;
    target.metroTopList = null;
  }
}
