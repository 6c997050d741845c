/*
 * Binds the views of RenZhengNameActivity to its fields by id and sends taps on the submit button
 * to onViewClicked through a DebouncingOnClickListener. unbind reverses every assignment and
 * removes the listener, and it must run at most once per binding.
 */
package com.module.my.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;

public class RenZhengNameActivity_ViewBinding implements Unbinder {
  private RenZhengNameActivity target;

  private View renzhengBtnView;

  @UiThread
  public RenZhengNameActivity_ViewBinding(RenZhengNameActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengNameActivity_ViewBinding(final RenZhengNameActivity target, View source) {
    this.target = target;

    View view;
    target.mWalletMingxiTitle = Utils.findRequiredViewAsType(source, R.id.wallet_renzheng_title, "field 'mWalletMingxiTitle'", CommonTopBar.class);
    target.mRenzhengTip = Utils.findRequiredViewAsType(source, R.id.renzheng_tip, "field 'mRenzhengTip'", TextView.class);
    target.mRenzhengName = Utils.findRequiredViewAsType(source, R.id.renzheng_name, "field 'mRenzhengName'", EditText.class);
    target.mRenzhengCardid = Utils.findRequiredViewAsType(source, R.id.renzheng_cardid, "field 'mRenzhengCardid'", EditText.class);
    // The button view is kept in renzhengBtnView so unbind can remove its listener after the
    // target field is cleared.
    view = Utils.findRequiredView(source, R.id.renzheng_btn, "field 'mRenzhengBtn' and method 'onViewClicked'");
    target.mRenzhengBtn = Utils.castView(view, R.id.renzheng_btn, "field 'mRenzhengBtn'", Button.class);
    renzhengBtnView = view;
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
    RenZhengNameActivity target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWalletMingxiTitle = null;
    target.mRenzhengTip = null;
    target.mRenzhengName = null;
    target.mRenzhengCardid = null;
    target.mRenzhengBtn = null;

    renzhengBtnView.setOnClickListener(null);
    renzhengBtnView = null;
  }
}
