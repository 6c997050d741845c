/*
 * Finds fifteen views in ProjectContrastActivity's layout by id, stores each in a field of that
 * activity, and later sets those fields back to null. A constructor runs all the lookups against
 * one root view. unbind then clears the fields and the target reference. Because the target
 * reference is cleared, unbind can only succeed once per binding.
 */
package com.module.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.oblanex.activity.R;

public class ProjectContrastActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind; null means the bindings are already cleared.
   */
  private ProjectContrastActivity target;

  @UiThread
  public ProjectContrastActivity_ViewBinding(ProjectContrastActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectContrastActivity_ViewBinding(ProjectContrastActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is not found under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll_add_contrast_bottom = Utils.findRequiredViewAsType(source, R.id.ll_add_contrast_bottom, "field 'll_add_contrast_bottom'", LinearLayout.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.ll_contrast = Utils.findRequiredViewAsType(source, R.id.ll_contrast, "field 'll_contrast'", LinearLayout.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.ll_delete_contrast_bottom = Utils.findRequiredViewAsType(source, R.id.ll_delete_contrast_bottom, "field 'll_delete_contrast_bottom'", LinearLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ll_add_other_bottom = Utils.findRequiredViewAsType(source, R.id.ll_add_other_bottom, "field 'll_add_other_bottom'", LinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_add_other_number = Utils.findRequiredViewAsType(source, R.id.tv_add_other_number, "field 'tv_add_other_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectContrastActivity target = this.target;
    // A second call to unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    // Nulling each field drops the activity's references to its old views after unbinding.
    target.rl = null;
    target.iv_back = null;
    target.rl_edit = null;
    target.tv_edit = null;
    target.tl = null;
    target.vp = null;
    target.ll_add_contrast_bottom = null;
    target.ll_add = null;
    target.ll_contrast = null;
    target.tv_select_num = null;
    target.ll_delete_contrast_bottom = null;
    target.tv_delete = null;
    target.ll_add_other_bottom = null;
    target.tv_add = null;
    target.tv_add_other_number = null;
  }
}
