/*
 * Finds the login screen's views in a given root view and stores them in the activity's fields.
 * Clicks on the close, login, phone, three social icons and auto-login checkbox views all go to
 * the activity's single onViewClicked method. The constructor must run on the UI thread once the
 * layout is in place, since each lookup is required and throws if its id is not found. unbind
 * clears the fields and click listeners and may run only once; a second call throws.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.oblanex.activity.R;

public class OneClickLoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private OneClickLoginActivity target;

  /**
   * The clickable views are kept here rather than read back from the activity, so unbind can still
   * remove their listeners after the activity's fields are nulled.
   */
  private View view_iv_close;
  private View view_tv_login;
  private View view_iv_phone;
  private View view_iv_wx;
  private View view_iv_qq;
  private View view_iv_wb;
  private View view_autologin_checkbox;

  @UiThread
  public OneClickLoginActivity_ViewBinding(OneClickLoginActivity target) {
    // The search root is the window's decor view, so this form only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneClickLoginActivity_ViewBinding(final OneClickLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view_iv_close = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler; the activity tells them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    // tvPhone, tvAgreement and iv_logo are bound without a listener, so taps on them are not
    // forwarded.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view_iv_wx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view_iv_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wb, "field 'ivWb' and method 'onViewClicked'");
    target.ivWb = Utils.castView(view, R.id.iv_wb, "field 'ivWb'", ImageView.class);
    view_iv_wb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    view_iv_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // The auto-login checkbox is cast to ImageView, so it has no checked state of its own here; a
    // click only reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.autologin_checkbox, "field 'autologin_checkbox' and method 'onViewClicked'");
    target.autologin_checkbox = Utils.castView(view, R.id.autologin_checkbox, "field 'autologin_checkbox'", ImageView.class);
    view_autologin_checkbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a second unbind fails at
    // the null check instead of clearing again.
    OneClickLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvPhone = null;
    target.ivWx = null;
    target.ivQq = null;
    target.ivWb = null;
    target.ivPhone = null;
    target.tvLogin = null;
    target.tvAgreement = null;
    target.autologin_checkbox = null;
    target.iv_logo = null;
    // Removing the listeners drops the anonymous classes that hold the activity, so views that
    // outlive this binding no longer keep it reachable.
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
    view_iv_phone.setOnClickListener(null);
    view_iv_phone = null;
    view_iv_wx.setOnClickListener(null);
    view_iv_wx = null;
    view_iv_qq.setOnClickListener(null);
    view_iv_qq = null;
    view_iv_wb.setOnClickListener(null);
    view_iv_wb = null;
    view_autologin_checkbox.setOnClickListener(null);
    view_autologin_checkbox = null;
  }
}
