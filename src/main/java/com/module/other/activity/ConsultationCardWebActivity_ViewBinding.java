/*
 * Binds four layout views of ConsultationCardWebActivity to its fields: the WebView container, a
 * layout, the refresh layout and the placeholder image. unbind detaches the target first and then
 * nulls those fields again.
 */
package com.module.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsultationCardWebActivity_ViewBinding implements Unbinder {
  private ConsultationCardWebActivity target;

  @UiThread
  public ConsultationCardWebActivity_ViewBinding(ConsultationCardWebActivity target) {
    // The search starts at the window's decor view, so the activity's layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationCardWebActivity_ViewBinding(ConsultationCardWebActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or holds a view of another class.
    target.signContainer = Utils.findRequiredViewAsType(source, R.id.sign_container, "field 'signContainer'", RelativeLayout.class);
    target.allLy = Utils.findRequiredViewAsType(source, R.id.all_ly, "field 'allLy'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.iv_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'iv_placeholder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationCardWebActivity target = this.target;
    // A cleared target marks the binding as spent, so a repeat unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signContainer = null;
    target.allLy = null;
    target.refresh = null;
    target.iv_placeholder = null;
  }
}
