/*
 * Binds seven of MagicMirrorActivity's views from a source view, by default the window's decor
 * view. Four of them, the camera switch, back, take photo and album views, also get debouncing
 * click listeners that all call target.onViewClicked. The binding keeps its own references to
 * those four views so unbind can remove their listeners after clearing the target's fields. unbind
 * may run only once.
 */
package com.module.my.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.oblanex.activity.R;

public class MagicMirrorActivity_ViewBinding implements Unbinder {
  private MagicMirrorActivity target;

  /**
   * These references are separate from the target's fields, so listeners can still be removed
   * after those fields are nulled.
   */
  private View view_ll_back;
  private View view_ll_switch_around;
  private View view_iv_take_phone;
  private View view_iv_select_ablum;

  @UiThread
  public MagicMirrorActivity_ViewBinding(MagicMirrorActivity target) {
    // The decor view is searched, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagicMirrorActivity_ViewBinding(final MagicMirrorActivity target, View source) {
    this.target = target;

    View view;
    target.mAspectLayout = Utils.findRequiredViewAsType(source, R.id.layout_aspect, "field 'mAspectLayout'", FrameLayout.class);
    // findRequiredView throws if the id is missing and castView throws if the type is wrong; both
    // messages name the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_switch_around, "field 'llSwitchAround' and method 'onViewClicked'");
    target.llSwitchAround = Utils.castView(view, R.id.ll_switch_around, "field 'llSwitchAround'", LinearLayout.class);
    view_ll_switch_around = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables on the next
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClicked must tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and bottom bars are bound as fields only, without listeners.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_take_phone, "field 'ivTakePhone' and method 'onViewClicked'");
    target.ivTakePhone = Utils.castView(view, R.id.iv_take_phone, "field 'ivTakePhone'", ImageView.class);
    view_iv_take_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_ablum, "field 'ivSelectAblum' and method 'onViewClicked'");
    target.ivSelectAblum = Utils.castView(view, R.id.iv_select_ablum, "field 'ivSelectAblum'", ImageView.class);
    view_iv_select_ablum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicMirrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw.
    this.target = null;

    target.mAspectLayout = null;
    target.llSwitchAround = null;
    target.llBack = null;
    target.ll_title = null;
    target.ll_bottom = null;
    target.ivTakePhone = null;
    target.ivSelectAblum = null;
    // The listeners are removed so these views can no longer call into the unbound activity.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_ll_switch_around.setOnClickListener(null);
    view_ll_switch_around = null;
    view_iv_take_phone.setOnClickListener(null);
    view_iv_take_phone = null;
    view_iv_select_ablum.setOnClickListener(null);
    view_iv_select_ablum = null;
  }
}
