/*
 * Connects SearchHospitalResultsFragment to the tab strip, pager and office chat views of its
 * inflated layout, and detaches them on unbind. Lookups run in the constructor on the UI thread,
 * so the fields are set as soon as the binding exists. unbind reverses this, and the stored target
 * is the guard that stops it from running twice.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class SearchHospitalResultsFragment_ViewBinding implements Unbinder {
  private SearchHospitalResultsFragment target;

  @UiThread
  public SearchHospitalResultsFragment_ViewBinding(SearchHospitalResultsFragment target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.search_results_hospital_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_results_hospital_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mOfficeChatLayout = Utils.findRequiredViewAsType(source, R.id.office_chat_layout, "field 'mOfficeChatLayout'", LinearLayout.class);
    // Both chat text fields are bound as ImageView, so the views under these ids must be image
    // views or the typed lookup throws.
    target.mOfficeChatText = Utils.findRequiredViewAsType(source, R.id.office_chat_text, "field 'mOfficeChatText'", ImageView.class);
    target.mOfficeChatText2 = Utils.findRequiredViewAsType(source, R.id.office_chat_text2, "field 'mOfficeChatText2'", ImageView.class);
    target.mOfficeChatContainer = Utils.findRequiredViewAsType(source, R.id.office_chat_container, "field 'mOfficeChatContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHospitalResultsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated call hits the guard above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mOfficeChatLayout = null;
    target.mOfficeChatText = null;
    target.mOfficeChatText2 = null;
    target.mOfficeChatContainer = null;
  }
}
