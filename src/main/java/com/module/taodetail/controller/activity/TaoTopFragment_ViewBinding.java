/*
 * Connects TaoTopFragment's @BindView fields to the views in an inflated root and clears them
 * again. The constructor looks up each id in source and assigns the matching field. ButterKnife's
 * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has another
 * type, and the error message names the field. unbind nulls the target reference and then every
 * field, and a second call throws IllegalStateException.
 */
package com.module.taodetail.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.view.ui.HomeBanner;
import com.module.home.view.IndicatorView;
import com.module.home.view.PageMenuLayout;
import com.module.home.view.TaoMetroListView;
import com.oblanex.activity.R;
import com.oblanex.view.TaoCityCountView;

public class TaoTopFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; becoming null is how a repeated unbind call is detected.
   */
  private TaoTopFragment target;

  @UiThread
  public TaoTopFragment_ViewBinding(TaoTopFragment target, View source) {
    this.target = target;

    target.mTopBanner = Utils.findRequiredViewAsType(source, R.id.home_tablayout_top_banner, "field 'mTopBanner'", HomeBanner.class);
    target.taoTopFiveList = Utils.findRequiredViewAsType(source, R.id.tao_top_five_list, "field 'taoTopFiveList'", RecyclerView.class);
    // PageMenuLayout is checked only against its raw class; the NavBoard type argument is erased
    // at runtime.
    target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.page_menu_layout, "field 'mPageMenuLayout'", PageMenuLayout.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'mIndicatorView'", IndicatorView.class);
    target.index1 = Utils.findRequiredView(source, R.id.index1, "field 'index1'");
    target.index2 = Utils.findRequiredView(source, R.id.index2, "field 'index2'");
    target.homeNavigation638 = Utils.findRequiredViewAsType(source, R.id.home_navigation_638, "field 'homeNavigation638'", LinearLayout.class);
    target.metroTopList = Utils.findRequiredViewAsType(source, R.id.metro_top_list, "field 'metroTopList'", TaoMetroListView.class);
    target.flashSaleLayout = Utils.findRequiredViewAsType(source, R.id.flash_sale_layout, "field 'flashSaleLayout'", RelativeLayout.class);
    target.flashSaleText = Utils.findRequiredViewAsType(source, R.id.flash_sale_text, "field 'flashSaleText'", TextView.class);
    target.flashSaleCountView = Utils.findRequiredViewAsType(source, R.id.flash_sale_count_view, "field 'flashSaleCountView'", TaoCityCountView.class);
    target.flashSaleList = Utils.findRequiredViewAsType(source, R.id.flash_sale_list, "field 'flashSaleList'", RecyclerView.class);
    target.rankCardDescClick = Utils.findRequiredViewAsType(source, R.id.rank_card_desc_click, "field 'rankCardDescClick'", LinearLayout.class);
    target.rankCardTitle = Utils.findRequiredViewAsType(source, R.id.rank_card_title, "field 'rankCardTitle'", TextView.class);
    target.rankCardDesc = Utils.findRequiredViewAsType(source, R.id.rank_card_desc, "field 'rankCardDesc'", TextView.class);
    target.rankCardList = Utils.findRequiredViewAsType(source, R.id.rank_card_list, "field 'rankCardList'", RecyclerView.class);
    target.rankCardContainer = Utils.findRequiredViewAsType(source, R.id.rank_card_container, "field 'rankCardContainer'", RelativeLayout.class);
    target.businessHosTitle = Utils.findRequiredViewAsType(source, R.id.business_hos_title, "field 'businessHosTitle'", TextView.class);
    target.businessHosList = Utils.findRequiredViewAsType(source, R.id.business_hos_list, "field 'businessHosList'", RecyclerView.class);
    target.businessHosLayout = Utils.findRequiredViewAsType(source, R.id.business_hos_layout, "field 'businessHosLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBanner = null;
    target.taoTopFiveList = null;
    target.mPageMenuLayout = null;
    target.mIndicatorView = null;
    target.index1 = null;
    target.index2 = null;
    target.homeNavigation638 = null;
    target.metroTopList = null;
    target.flashSaleLayout = null;
    target.flashSaleText = null;
    target.flashSaleCountView = null;
    target.flashSaleList = null;
    target.rankCardDescClick = null;
    target.rankCardTitle = null;
    target.rankCardDesc = null;
    target.rankCardList = null;
    target.rankCardContainer = null;
    target.businessHosTitle = null;
    target.businessHosList = null;
    target.businessHosLayout = null;
  }
}
