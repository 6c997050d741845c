/*
 * Binds the views of a HomeActivity layout to the activity's fields and later clears them, through
 * ButterKnife's Unbinder interface. The constructor resolves each id under a root view with a
 * checked cast and writes the result into the target. unbind() then forgets the target and sets
 * all the same fields back to null. Binding must happen on the UI thread once the content view
 * exists, and unbind() may run only once per binder, since the second call throws.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.smart.YMRefreshHeader2;
import com.oblanex.activity.R;
import com.oblanex.view.TimerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind() sets it to null and uses that to reject a repeat call.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the decor view, which contains whatever setContentView installed, so binding
    // has to follow that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // Kept so that unbind() clears exactly the fields set here.
    this.target = target;

    // A missing id or a view of another class raises an exception whose message uses the quoted
    // field description, so the layout must contain every id listed.
    target.iv_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'iv_placeholder'", ImageView.class);
    target.activityHomeView = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'activityHomeView'", FrameLayout.class);
    target.mTopBackground = Utils.findRequiredViewAsType(source, R.id.home_top_background, "field 'mTopBackground'", ImageView.class);
    target.llHomeToobar = Utils.findRequiredViewAsType(source, R.id.ll_home_toobar, "field 'llHomeToobar'", Toolbar.class);
    // The found view is cast to HomeTopTitle, so the layout must declare that custom view at this
    // id; its constructor has already built its own content during inflation.
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.home_top_title, "field 'mTopTitle'", HomeTopTitle.class);
    target.mTopFragment = Utils.findRequiredViewAsType(source, R.id.home_top_fragment, "field 'mTopFragment'", FrameLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.ll_tab_all = Utils.findRequiredViewAsType(source, R.id.ll_tab_all, "field 'll_tab_all'", LinearLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.home_app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.home_view_page, "field 'mViewPage'", ViewPager.class);
    target.homeCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.home_coordinator_layout, "field 'homeCoordinatorLayout'", CoordinatorLayout.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefresh'", SmartRefreshLayout.class);
    // From here on, the ids match those in H5HomeActivity's binding, so both screens share these
    // floating, coupon, recovery and refresh-header views.
    target.newUserIv = Utils.findRequiredViewAsType(source, R.id.new_user_iv, "field 'newUserIv'", ImageView.class);
    target.mMessageColse = Utils.findRequiredViewAsType(source, R.id.message_colse, "field 'mMessageColse'", ImageView.class);
    target.newUserBaoRly = Utils.findRequiredViewAsType(source, R.id.new_user_bao_rly, "field 'newUserBaoRly'", RelativeLayout.class);
    target.floatingIv = Utils.findRequiredViewAsType(source, R.id.floating_iv, "field 'floatingIv'", ImageView.class);
    target.floatingColseIv = Utils.findRequiredViewAsType(source, R.id.floating_colse_iv, "field 'floatingColseIv'", ImageView.class);
    target.floatingRly = Utils.findRequiredViewAsType(source, R.id.floating_rly, "field 'floatingRly'", RelativeLayout.class);
    target.homeCouposTime = Utils.findRequiredViewAsType(source, R.id.home_coupon_time, "field 'homeCouposTime'", TimerTextView.class);
    target.homeCouposRly = Utils.findRequiredViewAsType(source, R.id.home_coupon_rly, "field 'homeCouposRly'", LinearLayout.class);
    target.rlHomeActivity = Utils.findRequiredViewAsType(source, R.id.rl_home_activity, "field 'rlHomeActivity'", RelativeLayout.class);

    target.mBottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'mBottomTip'", TextView.class);
    target.mRecoveryTitleContainer = Utils.findRequiredViewAsType(source, R.id.recovery_container, "field 'mRecoveryTitleContainer'", LinearLayout.class);
    target.mRecoveryTitle = Utils.findRequiredViewAsType(source, R.id.recovery_title, "field 'mRecoveryTitle'", TextView.class);

    // The two-level header, floor views and login prompt are bound last; the order of lookups has
    // no effect, since each id is found independently.
    target.mTwoLevelHeader = Utils.findRequiredViewAsType(source, R.id.header_two, "field 'mTwoLevelHeader'", TwoLevelHeader.class);
    target.iv_floor_loading = Utils.findRequiredViewAsType(source, R.id.iv_floor_loading, "field 'iv_floor_loading'", ImageView.class);
    target.fl_floor_content = Utils.findRequiredViewAsType(source, R.id.fl_floor_content, "field 'fl_floor_content'", FrameLayout.class);
    target.iv_floor_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_floor_placeholder, "field 'iv_floor_placeholder'", ImageView.class);
    target.iv_floor_close = Utils.findRequiredViewAsType(source, R.id.iv_floor_close, "field 'iv_floor_close'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header_one, "field 'header'", YMRefreshHeader2.class);
    // This is the same id as H5HomeActivity's tv_login, but here it is bound to a field named tv;
    // the login button and prompt below are likewise bound to camel-case field names.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv'", TextView.class);
    target.tvLoginButton = Utils.findRequiredViewAsType(source, R.id.tv_login_button, "field 'tvLoginButton'", TextView.class);
    target.llLoginPrompt = Utils.findRequiredViewAsType(source, R.id.ll_login_prompt, "field 'llLoginPrompt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Thrown on a repeated call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared through the local copy before the fields, so this binder stops holding the activity.
    this.target = null;

    // Every field bound in the constructor is nulled, so the activity reads null from any of them
    // after unbinding; a field added above must also be cleared here.
    target.iv_placeholder = null;
    target.activityHomeView = null;
    target.mTopBackground = null;
    target.llHomeToobar = null;
    target.mTopTitle = null;
    target.mTopFragment = null;
    target.ll_tab = null;
    target.mTabLayout = null;
    target.ll_tab_all = null;
    target.mAppBar = null;
    target.mViewPage = null;
    target.homeCoordinatorLayout = null;
    target.homeRefresh = null;
    target.newUserIv = null;
    target.mMessageColse = null;
    target.newUserBaoRly = null;
    target.floatingIv = null;
    target.floatingColseIv = null;
    target.floatingRly = null;
    target.homeCouposTime = null;
    target.homeCouposRly = null;
    target.rlHomeActivity = null;
    target.mBottomTip = null;
    target.mRecoveryTitleContainer = null;
    target.mRecoveryTitle = null;
    target.mTwoLevelHeader = null;
    target.iv_floor_loading = null;
    target.fl_floor_content = null;
    target.iv_floor_placeholder = null;
    target.iv_floor_close = null;
    target.header = null;
    target.tv = null;
    target.tvLoginButton = null;
    target.llLoginPrompt = null;
  }
}
