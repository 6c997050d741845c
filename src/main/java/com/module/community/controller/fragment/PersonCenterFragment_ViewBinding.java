/*
 * Looks up the fragment's list, refresh layout and empty-tips text by id inside the given root
 * view and stores them in the fragment's fields. unbind nulls those fields and the held target so
 * the views can be released. The constructor must run before unbind, and unbind may run only once.
 */
package com.module.community.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of a PersonCenterFragment to its fields by id and clears them again in unbind.
 */
public class PersonCenterFragment_ViewBinding implements Unbinder {
  private PersonCenterFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * contain all three ids with these types; the quoted string names the field in that error.
   */
  @UiThread
  public PersonCenterFragment_ViewBinding(PersonCenterFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.person_frag_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tv_empty_tips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tv_empty_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterFragment target = this.target;
    // A second call finds target already null and throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.tv_empty_tips = null;
  }
}
