/*
 * Connects a ShoppingCartActivity's view fields to the views in its layout and later clears them
 * again. A constructor looks up each id under a root view and stores the typed result in the
 * matching activity field; the single-argument form uses the window's decor view as that root. The
 * binder keeps the activity so unbind can null the same fields, after which it holds no reference
 * and rejects a second call. Construction must come after the activity's layout is in place,
 * because every lookup is required.
 */
package com.module.shopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;
import com.oblanex.view.TimerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 购物车
 */
public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; it is null afterwards, which is how unbind detects a
   * repeated call.
   */
  private ShoppingCartActivity target;

  /**
   * Binds against the whole window, so setContentView must already have run or the required
   * lookups find nothing.
   */
  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below is required: a missing id or a view of another class stops binding with an
   * exception whose message carries the quoted field description. Fields are assigned in order, so
   * a failure leaves the earlier ones already set.
   */
  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    target.mTop = Utils.findRequiredViewAsType(source, R.id.shopping_cart_top, "field 'mTop'", CommonTopBar.class);
    target.shoppingCartYes = Utils.findRequiredViewAsType(source, R.id.shopping_cart_yes, "field 'shoppingCartYes'", LinearLayout.class);
    target.shoppingCartNo = Utils.findRequiredViewAsType(source, R.id.shopping_cart_no, "field 'shoppingCartNo'", LinearLayout.class);
    target.shoppingCartNoDataRefresh = Utils.findRequiredViewAsType(source, R.id.shopping_cart_nodata_refresh, "field 'shoppingCartNoDataRefresh'", SmartRefreshLayout.class);
    target.mPrompt = Utils.findRequiredViewAsType(source, R.id.shopping_cart_prompt, "field 'mPrompt'", TextView.class);
    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.shopping_cart_refresh, "field 'mPullRefresh'", SmartRefreshLayout.class);
    target.mHosSku = Utils.findRequiredViewAsType(source, R.id.shopping_cart_hos_sku, "field 'mHosSku'", RecyclerView.class);
    target.mSelected = Utils.findRequiredViewAsType(source, R.id.shopping_cart_selected, "field 'mSelected'", CheckBox.class);
    target.mPreferential = Utils.findRequiredViewAsType(source, R.id.shopping_cart_preferential, "field 'mPreferential'", TextView.class);
    target.mAllpriceContainer = Utils.findRequiredViewAsType(source, R.id.shopping_cart_allprice_container, "field 'mAllpriceContainer'", LinearLayout.class);
    target.mAllprice = Utils.findRequiredViewAsType(source, R.id.shopping_cart_allprice, "field 'mAllprice'", TextView.class);
    target.mSettleAccounts = Utils.findRequiredViewAsType(source, R.id.shopping_cart_settle_accounts, "field 'mSettleAccounts'", TextView.class);
    target.mUnLoginLayout = Utils.findRequiredViewAsType(source, R.id.unlogin_layout, "field 'mUnLoginLayout'", RelativeLayout.class);
    target.mUnLoginBtn = Utils.findRequiredViewAsType(source, R.id.shopping_unlogin_btn, "field 'mUnLoginBtn'", Button.class);
    target.mShopCarCouponsContainer = Utils.findRequiredViewAsType(source, R.id.shopping_car_coupons_container, "field 'mShopCarCouponsContainer'", LinearLayout.class);
    target.mShopCarCouponsprice = Utils.findRequiredViewAsType(source, R.id.shopping_car_coupons_price, "field 'mShopCarCouponsprice'", TextView.class);
    target.mShopCarCouponsDesc = Utils.findRequiredViewAsType(source, R.id.shopping_car_coupons_desc, "field 'mShopCarCouponsDesc'", TextView.class);
    target.mShopCarCouponsBtn = Utils.findRequiredViewAsType(source, R.id.shopping_car_coupons_btn, "field 'mShopCarCouponsBtn'", Button.class);
    target.mShopCarNoDataImg = Utils.findRequiredViewAsType(source, R.id.shopping_car_notdataz_img, "field 'mShopCarNoDataImg'", ImageView.class);
    target.mShopCarNoDataText = Utils.findRequiredViewAsType(source, R.id.shopping_car_notdata_text, "field 'mShopCarNoDataText'", TextView.class);
    target.mShopCarNoDataDesc = Utils.findRequiredViewAsType(source, R.id.shopping_car_notdata_desc, "field 'mShopCarNoDataDesc'", TextView.class);
    target.mShopCarRecommendList = Utils.findRequiredViewAsType(source, R.id.shopping_car_recommend_list, "field 'mShopCarRecommendList'", RecyclerView.class);
    target.mShopCarCountVisorgone = Utils.findRequiredViewAsType(source, R.id.shopping_car_count_visorgone, "field 'mShopCarCountVisorgone'", RelativeLayout.class);
    // The field named mShopCarText takes the view with id shopping_car_coupons.
    target.mShopCarText = Utils.findRequiredViewAsType(source, R.id.shopping_car_coupons, "field 'mShopCarText'", TextView.class);
    // Bound as the project's TimerTextView, so the layout must declare that class at this id.
    target.mShopCarCountDownTime = Utils.findRequiredViewAsType(source, R.id.shopping_car_countdown_time, "field 'mShopCarCountDownTime'", TimerTextView.class);
  }

  /**
   * CallSuper requires any subclass override to call this method, so these fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder no longer keeps the activity reachable, and so the check above
    // trips on any later call.
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor set; after this returns the
    // activity holds no view references and reading these fields gives null.
    target.mTop = null;
    target.shoppingCartYes = null;
    target.shoppingCartNo = null;
    target.shoppingCartNoDataRefresh = null;
    target.mPrompt = null;
    target.mPullRefresh = null;
    target.mHosSku = null;
    target.mSelected = null;
    target.mPreferential = null;
    target.mAllpriceContainer = null;
    target.mAllprice = null;
    target.mSettleAccounts = null;
    target.mUnLoginLayout = null;
    target.mUnLoginBtn = null;
    target.mShopCarCouponsContainer = null;
    target.mShopCarCouponsprice = null;
    target.mShopCarCouponsDesc = null;
    target.mShopCarCouponsBtn = null;
    target.mShopCarNoDataImg = null;
    target.mShopCarNoDataText = null;
    target.mShopCarNoDataDesc = null;
    target.mShopCarRecommendList = null;
    target.mShopCarCountVisorgone = null;
    target.mShopCarText = null;
    target.mShopCarCountDownTime = null;
  }
}
