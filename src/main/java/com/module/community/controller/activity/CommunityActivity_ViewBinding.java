/*
 * Looks up fourteen views by id under a root view and stores each in the matching field of a
 * CommunityActivity, then clears those fields again on unbind. The one-argument constructor
 * supplies the window's decor view as the root, and the two-argument constructor does the lookups.
 * The target reference doubles as the bound state, so unbind works only once per binding.
 */
package com.module.community.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.community.controller.other.CommunityScrollView;
import com.oblanex.activity.R;

public class CommunityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private CommunityActivity target;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set before this runs, or the lookups below cannot find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or has a different view type; the
    // quoted field name goes into that error message.
    target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.community_image_background, "field 'mImageBackground'", CommunityScrollView.class);
    target.mImageBackgroundImg = Utils.findRequiredViewAsType(source, R.id.community_image_background_img, "field 'mImageBackgroundImg'", ImageView.class);
    target.mCoordinatorLatoyt = Utils.findRequiredViewAsType(source, R.id.community_coordinator_latoyt, "field 'mCoordinatorLatoyt'", CoordinatorLayout.class);
    target.mAppbarLatoyt = Utils.findRequiredViewAsType(source, R.id.community_appbar_latoyt, "field 'mAppbarLatoyt'", AppBarLayout.class);
    target.communitySearch = Utils.findRequiredViewAsType(source, R.id.community_search, "field 'communitySearch'", LinearLayout.class);
    target.communitySearchTitle = Utils.findRequiredViewAsType(source, R.id.community_search_title, "field 'communitySearchTitle'", TextView.class);
    target.communityGroup = Utils.findRequiredViewAsType(source, R.id.community_group, "field 'communityGroup'", ImageView.class);
    target.mTabLatoyt = Utils.findRequiredViewAsType(source, R.id.community_tab_latoyt, "field 'mTabLatoyt'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.community_view_page, "field 'mViewPage'", ViewPager.class);
    target.mImgCamer = Utils.findRequiredViewAsType(source, R.id.community_img_camer, "field 'mImgCamer'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvLoginButton = Utils.findRequiredViewAsType(source, R.id.tv_login_button, "field 'tvLoginButton'", TextView.class);
    target.llLoginPrompt = Utils.findRequiredViewAsType(source, R.id.ll_login_prompt, "field 'llLoginPrompt'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActivity target = this.target;
    // A second call to unbind throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeated call is refused even if a step
    // below fails.
    this.target = null;

    // Nulling each field drops the activity's references to the views once the binding ends.
    target.mImageBackground = null;
    target.mImageBackgroundImg = null;
    target.mCoordinatorLatoyt = null;
    target.mAppbarLatoyt = null;
    target.communitySearch = null;
    target.communitySearchTitle = null;
    target.communityGroup = null;
    target.mTabLatoyt = null;
    target.mViewPage = null;
    target.mImgCamer = null;
    target.tv = null;
    target.tvLoginButton = null;
    target.llLoginPrompt = null;
    target.iv_back = null;
  }
}
