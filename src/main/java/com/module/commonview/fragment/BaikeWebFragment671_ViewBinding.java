/*
 * Attaches the single pull-to-refresh view of the introduction layout to its field and clears it
 * on unbind. The constructor needs the inflated root, and unbind may be called only once.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.refresh.MyPullRefresh;
import com.oblanex.activity.R;

public class BaikeWebFragment671_ViewBinding implements Unbinder {
  private BaikeWebFragment671 target;

  @UiThread
  public BaikeWebFragment671_ViewBinding(BaikeWebFragment671 target, View source) {
    this.target = target;

    target.mBaikeIntroduce = Utils.findRequiredViewAsType(source, R.id.fragment_baike_introduce, "field 'mBaikeIntroduce'", MyPullRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaikeWebFragment671 target = this.target;
    // The target is cleared first, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaikeIntroduce = null;
  }
}
