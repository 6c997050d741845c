/*
 * Binds the views of a CeshiCeshiActivity layout to that activity's fields. The constructor looks
 * up five buttons and one RecyclerView by id under a root view. unbind later nulls the same fields
 * so the activity no longer holds them.
 */
package com.module.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class CeshiCeshiActivity_ViewBinding implements Unbinder {
  private CeshiCeshiActivity target;

  @UiThread
  public CeshiCeshiActivity_ViewBinding(CeshiCeshiActivity target) {
    // With no root given, the search starts at the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CeshiCeshiActivity_ViewBinding(CeshiCeshiActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view found is of another class, and
    // the quoted field name appears in the error.
    target.listH = Utils.findRequiredViewAsType(source, R.id.activity_ceshi_ceshi1, "field 'listH'", Button.class);
    target.listS = Utils.findRequiredViewAsType(source, R.id.activity_ceshi_ceshi2, "field 'listS'", Button.class);
    target.biaoge = Utils.findRequiredViewAsType(source, R.id.activity_ceshi_ceshi3, "field 'biaoge'", Button.class);
    target.pubu = Utils.findRequiredViewAsType(source, R.id.activity_ceshi_ceshi4, "field 'pubu'", Button.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.activity_ceshi_ceshi5, "field 'start'", Button.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.activity_ceshi_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CeshiCeshiActivity target = this.target;
    // A second unbind call fails fast instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listH = null;
    target.listS = null;
    target.biaoge = null;
    target.pubu = null;
    target.start = null;
    target.mList = null;
  }
}
