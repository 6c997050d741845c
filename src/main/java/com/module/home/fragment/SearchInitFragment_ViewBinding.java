/*
 * Binds SearchInitFragment's record container, remove image, FlowLayout and bottom RecyclerView
 * into its fields, and nulls them again on a single unbind call.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.oblanex.view.FlowLayout;

public class SearchInitFragment_ViewBinding implements Unbinder {
  private SearchInitFragment target;

  @UiThread
  public SearchInitFragment_ViewBinding(SearchInitFragment target, View source) {
    // The binding keeps this reference so that unbind knows which fragment's fields to clear.
    this.target = target;

    target.mRecord = Utils.findRequiredViewAsType(source, R.id.search_init_record, "field 'mRecord'", LinearLayout.class);
    target.mRecordRemove = Utils.findRequiredViewAsType(source, R.id.search_init_record_remove, "field 'mRecordRemove'", ImageView.class);
    // mRecordRecycler is a FlowLayout, not a RecyclerView, so the view under this id must be of
    // that class for the typed lookup to succeed.
    target.mRecordRecycler = Utils.findRequiredViewAsType(source, R.id.search_init_record_recycler, "field 'mRecordRecycler'", FlowLayout.class);
    target.mBottomList = Utils.findRequiredViewAsType(source, R.id.search_init_bottom, "field 'mBottomList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInitFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecord = null;
    target.mRecordRemove = null;
    target.mRecordRecycler = null;
    target.mBottomList = null;
  }
}
