/*
 * Binds the view fields of a DiaryListFragment to views found under a layout root, and clears them
 * again later. The constructor performs fourteen required lookups by resource id and writes each
 * result straight onto the fragment. unbind() nulls the same fourteen fields and drops its
 * reference to the fragment. It is meant to be constructed once for each view and unbound exactly
 * once.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.doctor.view.StaScoreBar;
import com.oblanex.activity.R;
import com.oblanex.view.FlowLayout;

public class DiaryListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(); a null value here marks the binding
   * as spent.
   */
  private DiaryListFragment target;

  /**
   * Expected on the main thread. Every id must exist under source with a compatible class, or
   * findRequiredViewAsType throws IllegalStateException naming the quoted field.
   */
  @UiThread
  public DiaryListFragment_ViewBinding(DiaryListFragment target, View source) {
    this.target = target;

    // Fields are assigned in this order; a failure partway leaves the earlier ones set and the
    // later ones untouched.
    target.tv_title_type = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tv_title_type'", TextView.class);
    target.mAdiarySorting = Utils.findRequiredViewAsType(source, R.id.adiary_list_adiary_sorting, "field 'mAdiarySorting'", TextView.class);
    target.mDiaryRecycler = Utils.findRequiredViewAsType(source, R.id.diary_list_recycler, "field 'mDiaryRecycler'", RecyclerView.class);
    target.mDiaryRecyclerMoew = Utils.findRequiredViewAsType(source, R.id.diary_list_recycler_more, "field 'mDiaryRecyclerMoew'", LinearLayout.class);
    target.comparison_with_budget_click = Utils.findRequiredViewAsType(source, R.id.comparison_with_budget_click, "field 'comparison_with_budget_click'", LinearLayout.class);
    target.tv_comparison_with_budget = Utils.findRequiredViewAsType(source, R.id.tv_comparison_with_budget, "field 'tv_comparison_with_budget'", TextView.class);
    target.otherServicecontainer = Utils.findRequiredViewAsType(source, R.id.other_illustrated_service_container, "field 'otherServicecontainer'", LinearLayout.class);
    target.otherRoomContainer = Utils.findRequiredViewAsType(source, R.id.other_illustrated_room_container, "field 'otherRoomContainer'", LinearLayout.class);
    target.otherServiceNum = Utils.findRequiredViewAsType(source, R.id.other_illustrated_service_num, "field 'otherServiceNum'", TextView.class);
    target.otherOperationNum = Utils.findRequiredViewAsType(source, R.id.other_illustrated_operation_num, "field 'otherOperationNum'", TextView.class);
    target.otherHosNum = Utils.findRequiredViewAsType(source, R.id.other_illustrated_hos_num, "field 'otherHosNum'", TextView.class);
    target.otherRoomRatingbar = Utils.findRequiredViewAsType(source, R.id.other_illustrated_room_ratingbar, "field 'otherRoomRatingbar'", StaScoreBar.class);
    target.myserviceEditor = Utils.findRequiredViewAsType(source, R.id.diary_list_service_editor, "field 'myserviceEditor'", ImageView.class);
    target.other_illustrated_tag_container = Utils.findRequiredViewAsType(source, R.id.other_illustrated_tag_container, "field 'other_illustrated_tag_container'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryListFragment target = this.target;
    // Rejects a repeated unbind, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here mirrors one lookup in the constructor; keep the two lists in step
    // when adding or removing a view.
    target.tv_title_type = null;
    target.mAdiarySorting = null;
    target.mDiaryRecycler = null;
    target.mDiaryRecyclerMoew = null;
    target.comparison_with_budget_click = null;
    target.tv_comparison_with_budget = null;
    target.otherServicecontainer = null;
    target.otherRoomContainer = null;
    target.otherServiceNum = null;
    target.otherOperationNum = null;
    target.otherHosNum = null;
    target.otherRoomRatingbar = null;
    target.myserviceEditor = null;
    target.other_illustrated_tag_container = null;
  }
}
