/*
 * Fills the activity's four view fields from a root view, either the window's decor view or one
 * supplied, and empties them once unbind runs; unbind may be called only once.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

/**
 * Binds the views of a BaikeFourActivity671 to its fields by id and clears them again in unbind.
 */
public class BaikeFourActivity671_ViewBinding implements Unbinder {
  private BaikeFourActivity671 target;

  @UiThread
  public BaikeFourActivity671_ViewBinding(BaikeFourActivity671 target) {
    // Searching the decor view covers the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaikeFourActivity671_ViewBinding(BaikeFourActivity671 target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing; the typed lookups also throw when the view has
    // another class.
    target.mBack = Utils.findRequiredView(source, R.id.baike671_back, "field 'mBack'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.baike671_title, "field 'mTitle'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.baike671_tab, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.baike671_pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaikeFourActivity671 target = this.target;
    // A second unbind fails here because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mTab = null;
    target.mPager = null;
  }
}
