/*
 * Butter Knife binding for SearchResultsFragment: the constructor looks up nine views in source by
 * id and assigns each to the matching fragment field. A lookup fails if the view is missing or of
 * another type than the one named in the call. unbind drops the target reference first and then
 * sets every bound field to null. Calling unbind a second time therefore throws
 * IllegalStateException rather than clearing fields again.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class SearchResultsFragment_ViewBinding implements Unbinder {
  private SearchResultsFragment target;

  @UiThread
  public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View source) {
    this.target = target;

    // Each view's type is checked against the class given here, so the field must be declared as
    // that class or a supertype.
    target.mTablayoutTop = Utils.findRequiredViewAsType(source, R.id.search_tablayout_top, "field 'mTablayoutTop'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.search_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.search_app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.search_view_page, "field 'mViewPage'", ViewPager.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.search_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mOfficeChatLayout = Utils.findRequiredViewAsType(source, R.id.office_chat_layout, "field 'mOfficeChatLayout'", LinearLayout.class);
    // Both office_chat_text views are looked up as ImageView, so these fields must be
    // ImageView-compatible.
    target.mOfficeChatText = Utils.findRequiredViewAsType(source, R.id.office_chat_text, "field 'mOfficeChatText'", ImageView.class);
    target.mOfficeChatText2 = Utils.findRequiredViewAsType(source, R.id.office_chat_text2, "field 'mOfficeChatText2'", ImageView.class);
    target.mOfficeChatContainer = Utils.findRequiredViewAsType(source, R.id.office_chat_container, "field 'mOfficeChatContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsFragment target = this.target;
    // The target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the fragment's references to every view bound in the constructor.
    target.mTablayoutTop = null;
    target.mTabLayout = null;
    target.mAppBar = null;
    target.mViewPage = null;
    target.mCoordinatorLayout = null;
    target.mOfficeChatLayout = null;
    target.mOfficeChatText = null;
    target.mOfficeChatText2 = null;
    target.mOfficeChatContainer = null;
  }
}
