/*
 * Binds CeshiAcitvity's content layout and its click handler. The constructor looks up the view,
 * casts it into mContent and installs a debouncing click listener that calls onViewClicked. unbind
 * reverses both steps and may run only once.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class CeshiAcitvity_ViewBinding implements Unbinder {
  private CeshiAcitvity target;

  private View view2131755306;

  @UiThread
  public CeshiAcitvity_ViewBinding(CeshiAcitvity target) {
    // Uses the activity window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CeshiAcitvity_ViewBinding(final CeshiAcitvity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onViewClicked'");
    target.mContent = Utils.castView(view, R.id.content, "field 'mContent'", ConstraintLayout.class);
    // Kept here so unbind can still remove the listener after the target's field is nulled.
    view2131755306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CeshiAcitvity target = this.target;
    // A second call throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;

    view2131755306.setOnClickListener(null);
    view2131755306 = null;
  }
}
