/*
 * Wires MapModeActivity's view fields to the views of its layout and releases them again. The
 * two-argument constructor finds twenty-seven views by resource id under a root view and assigns
 * each to the matching activity field. The one-argument form supplies the window's decor view as
 * that root. unbind reads the stored target, forgets it, then sets the same twenty-seven fields to
 * null. Construct only after the layout is inflated, and unbind at most once per instance.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.module.base.refresh.smart.YMLoadMore;
import com.module.home.view.BottomSheetLayout;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MapModeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  private MapModeActivity target;

  @UiThread
  public MapModeActivity_ViewBinding(MapModeActivity target) {
    // Delegates with the decor view as root, so setContentView must have run first; otherwise the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapModeActivity_ViewBinding(MapModeActivity target, View source) {
    // The target is stored before any lookup. If a lookup throws, the constructor never returns,
    // so there is no instance to unbind. Fields assigned before the failure stay set on the
    // activity.
    this.target = target;

    // Every lookup throws when the id is absent under source or the view cannot be cast to the
    // named class. The quoted field description appears in that message. The order of lookups only
    // decides which missing view is reported first.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    target.project_part_pop_rly1 = Utils.findRequiredViewAsType(source, R.id.project_part_pop_rly1, "field 'project_part_pop_rly1'", RelativeLayout.class);
    target.project_part_pop_tv = Utils.findRequiredViewAsType(source, R.id.project_part_pop_tv, "field 'project_part_pop_tv'", TextView.class);
    target.project_part_pop_iv = Utils.findRequiredViewAsType(source, R.id.project_part_pop_iv, "field 'project_part_pop_iv'", ImageView.class);
    target.project_diqu_pop_rly = Utils.findRequiredViewAsType(source, R.id.project_diqu_pop_rly, "field 'project_diqu_pop_rly'", RelativeLayout.class);
    target.project_diqu_pop_tv = Utils.findRequiredViewAsType(source, R.id.project_diqu_pop_tv, "field 'project_diqu_pop_tv'", TextView.class);
    target.project_diqu_pop_iv = Utils.findRequiredViewAsType(source, R.id.project_diqu_pop_iv, "field 'project_diqu_pop_iv'", ImageView.class);
    target.project_sort_pop_rly = Utils.findRequiredViewAsType(source, R.id.project_sort_pop_rly, "field 'project_sort_pop_rly'", RelativeLayout.class);
    target.project_sort_pop_tv = Utils.findRequiredViewAsType(source, R.id.project_sort_pop_tv, "field 'project_sort_pop_tv'", TextView.class);
    target.project_sort_pop_iv = Utils.findRequiredViewAsType(source, R.id.project_sort_pop_iv, "field 'project_sort_pop_iv'", ImageView.class);
    target.project_kind_pop_rly = Utils.findRequiredViewAsType(source, R.id.project_kind_pop_rly, "field 'project_kind_pop_rly'", RelativeLayout.class);
    target.project_kind_pop_tv = Utils.findRequiredViewAsType(source, R.id.project_kind_pop_tv, "field 'project_kind_pop_tv'", TextView.class);
    target.project_kind_pop_iv = Utils.findRequiredViewAsType(source, R.id.project_kind_pop_iv, "field 'project_kind_pop_iv'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.search_title_click = Utils.findRequiredViewAsType(source, R.id.search_title_click, "field 'search_title_click'", LinearLayout.class);
    target.search_title_edit = Utils.findRequiredViewAsType(source, R.id.search_title_edit, "field 'search_title_edit'", EditText.class);
    target.search_title_colse = Utils.findRequiredViewAsType(source, R.id.search_title_colse, "field 'search_title_colse'", ImageView.class);
    // The map, pager, lists, bottom sheet and refresh views are bound here only as references.
    // Nothing in this class configures them.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvVertical = Utils.findRequiredViewAsType(source, R.id.rv_vertical, "field 'rvVertical'", RecyclerView.class);
    // The cast uses the app's own BottomSheetLayout, so the layout must declare that class or a
    // subclass at this id; a plain layout would fail the type check.
    target.bottom_sheet_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_layout, "field 'bottom_sheet_layout'", BottomSheetLayout.class);
    target.refreshMore = Utils.findRequiredViewAsType(source, R.id.refresh_more, "field 'refreshMore'", YMLoadMore.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.searchKeywordsRecycler = Utils.findRequiredViewAsType(source, R.id.search_keywords_recycler, "field 'searchKeywordsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before this.target is cleared. This way the binding
    // already counts as released, while the lines below can still reach the activity's fields.
    MapModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its views. Activity code that touches any of
    // these fields after unbind gets null.
    target.ll_title = null;
    target.ll_sort = null;
    target.project_part_pop_rly1 = null;
    target.project_part_pop_tv = null;
    target.project_part_pop_iv = null;
    target.project_diqu_pop_rly = null;
    target.project_diqu_pop_tv = null;
    target.project_diqu_pop_iv = null;
    target.project_sort_pop_rly = null;
    target.project_sort_pop_tv = null;
    target.project_sort_pop_iv = null;
    target.project_kind_pop_rly = null;
    target.project_kind_pop_tv = null;
    target.project_kind_pop_iv = null;
    target.iv_close = null;
    target.search_title_click = null;
    target.search_title_edit = null;
    target.search_title_colse = null;
    // Only the reference is dropped. This method does not pause or destroy the map view.
    target.mMapView = null;
    target.vp = null;
    target.tvCount = null;
    target.rvVertical = null;
    target.bottom_sheet_layout = null;
    target.refreshMore = null;
    target.refresh = null;
    target.llContent = null;
    target.searchKeywordsRecycler = null;
  }
}
