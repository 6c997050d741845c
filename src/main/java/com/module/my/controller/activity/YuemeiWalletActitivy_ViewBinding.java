/*
 * Wires the wallet screen's views into a YuemeiWalletActitivy and later releases them. The
 * constructor looks up each view by resource id under one root view, stores it in a field of the
 * target, and gives ten of the views a click listener that forwards the clicked view to the
 * target's onViewClicked. Views that carry a listener are also kept in this object's own fields,
 * so unbind can detach those listeners. The target's view fields may be used only between
 * construction and unbind, and unbind may run only once.
 */
package com.module.my.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.module.my.controller.other.FlexibleScrollView;
import com.oblanex.activity.R;

/**
 * Holds the target activity until unbind; a null target marks the binding as already cleared.
 */
public class YuemeiWalletActitivy_ViewBinding implements Unbinder {
  private YuemeiWalletActitivy target;

  /**
   * Each of these ten fields keeps one view that got a click listener, so that unbind can remove
   * the listener without searching the layout again.
   */
  private View view2131756242;

  private View view2131756243;

  private View view2131756227;

  private View view2131756235;

  private View view2131756237;

  private View view2131756231;

  private View view2131756239;

  private View view2131756240;

  private View view2131755815;

  private View view2131755816;

  /**
   * Searches from the activity window's decor view, so the activity's layout must already be set;
   * otherwise the required lookups below fail.
   */
  @UiThread
  public YuemeiWalletActitivy_ViewBinding(YuemeiWalletActitivy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class stops binding with
   * an exception that names the field. The message strings also record which field and method each
   * view serves.
   */
  @UiThread
  public YuemeiWalletActitivy_ViewBinding(final YuemeiWalletActitivy target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one step and stored only on the target.
    target.mYmFlexibleScrollView = Utils.findRequiredViewAsType(source, R.id.ymwallet_sview, "field 'mYmFlexibleScrollView'", FlexibleScrollView.class);
    // Clickable views are found first as a plain View, so the same reference can be cast into the
    // target field and also stored here for unbind.
    view = Utils.findRequiredView(source, R.id.ymwallet_back, "field 'mYmwalletBack' and method 'onViewClicked'");
    target.mYmwalletBack = Utils.castView(view, R.id.ymwallet_back, "field 'mYmwalletBack'", LinearLayout.class);
    view2131756242 = view;
    // All ten listeners call the same onViewClicked, so the target must tell the source apart by
    // the passed view, for example by its id. The debouncing listener drops a repeat click that
    // comes before the earlier one has been let through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ymwallet_common_ask, "field 'mYmwalletCommonAsk' and method 'onViewClicked'");
    target.mYmwalletCommonAsk = Utils.castView(view, R.id.ymwallet_common_ask, "field 'mYmwalletCommonAsk'", LinearLayout.class);
    view2131756243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These four text views only show values set elsewhere, so they need no listener.
    target.mYmwalletMoney = Utils.findRequiredViewAsType(source, R.id.ymwallet_money, "field 'mYmwalletMoney'", TextView.class);
    target.mYmwalletDesc = Utils.findRequiredViewAsType(source, R.id.ymwallet_desc, "field 'mYmwalletDesc'", TextView.class);
    target.mYmwalletTixianText = Utils.findRequiredViewAsType(source, R.id.ymwallet_tixian_text, "field 'mYmwalletTixianText'", TextView.class);
    target.mYmwalletTixianMoney = Utils.findRequiredViewAsType(source, R.id.ymwallet_tixian_money, "field 'mYmwalletTixianMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ymwallet_tixian_rly, "field 'mYmwalletTixianRly' and method 'onViewClicked'");
    target.mYmwalletTixianRly = Utils.castView(view, R.id.ymwallet_tixian_rly, "field 'mYmwalletTixianRly'", RelativeLayout.class);
    view2131756227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mYmwalletMingxiText = Utils.findRequiredViewAsType(source, R.id.ymwallet_mingxi_text, "field 'mYmwalletMingxiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ymwallet_mingxi_rly, "field 'mYmwalletMingxiRly' and method 'onViewClicked'");
    target.mYmwalletMingxiRly = Utils.castView(view, R.id.ymwallet_mingxi_rly, "field 'mYmwalletMingxiRly'", RelativeLayout.class);
    view2131756235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mYmwalletAccountTxt = Utils.findRequiredViewAsType(source, R.id.ymwallet_account_txt, "field 'mYmwalletAccountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ymwallet_account_rly, "field 'mYmwalletAccountRly' and method 'onViewClicked'");
    target.mYmwalletAccountRly = Utils.castView(view, R.id.ymwallet_account_rly, "field 'mYmwalletAccountRly'", RelativeLayout.class);
    view2131756237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only the listed views get a listener, so a click on this text view reaches onViewClicked
    // only if it falls inside a clickable parent.
    target.mMyprofileShoukuanGoto = Utils.findRequiredViewAsType(source, R.id.myprofile_shoukuan_goto, "field 'mMyprofileShoukuanGoto'", TextView.class);
    target.ymwalletNotixianMoney = Utils.findRequiredViewAsType(source, R.id.ymwallet_notixian_money, "field 'ymwalletNotixianMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ymwallet_notixian_rly, "field 'ymwalletNotixianRly' and method 'onViewClicked'");
    target.ymwalletNotixianRly = Utils.castView(view, R.id.ymwallet_notixian_rly, "field 'ymwalletNotixianRly'", RelativeLayout.class);
    view2131756231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is bound as a CheckBox, and the layout must declare it as one or the cast fails.
    // Its click is still routed through onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.ymwallet_http, "field 'ymwalletHttp' and method 'onViewClicked'");
    target.ymwalletHttp = Utils.castView(view, R.id.ymwallet_http, "field 'ymwalletHttp'", CheckBox.class);
    view2131756239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ymwallet_txt, "field 'ymwalletTxt' and method 'onViewClicked'");
    target.ymwalletTxt = Utils.castView(view, R.id.ymwallet_txt, "field 'ymwalletTxt'", TextView.class);
    view2131756240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This container is only looked up here. The clickable children around it, ymwallet_http and
    // ymwallet_txt, carry the listeners.
    target.ymwalletHttpClick = Utils.findRequiredViewAsType(source, R.id.ymwallet_http_click, "field 'ymwalletHttpClick'", LinearLayout.class);
    // The notification views come from ids outside the ymwallet_ prefix, so the wallet layout must
    // include that notification block for these required lookups to pass.
    target.notifacationContainer = Utils.findRequiredViewAsType(source, R.id.notificaion_container, "field 'notifacationContainer'", RelativeLayout.class);
    target.notifacationMessage = Utils.findRequiredViewAsType(source, R.id.notification_message, "field 'notifacationMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_close_click, "field 'notifacationCloseClick' and method 'onViewClicked'");
    target.notifacationCloseClick = Utils.castView(view, R.id.message_close_click, "field 'notifacationCloseClick'", LinearLayout.class);
    view2131755815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_opne_btn, "field 'notifacationOpenBtn' and method 'onViewClicked'");
    target.notifacationOpenBtn = Utils.castView(view, R.id.message_opne_btn, "field 'notifacationOpenBtn'", Button.class);
    view2131755816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YuemeiWalletActitivy target = this.target;
    // A second call finds the target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means a later call fails at the check above, even if something
    // below throws.
    this.target = null;

    // Setting these to null means any later access from the activity throws NullPointerException
    // instead of touching views from a finished layout.
    target.mYmFlexibleScrollView = null;
    target.mYmwalletBack = null;
    target.mYmwalletCommonAsk = null;
    target.mYmwalletMoney = null;
    target.mYmwalletDesc = null;
    target.mYmwalletTixianText = null;
    target.mYmwalletTixianMoney = null;
    target.mYmwalletTixianRly = null;
    target.mYmwalletMingxiText = null;
    target.mYmwalletMingxiRly = null;
    target.mYmwalletAccountTxt = null;
    target.mYmwalletAccountRly = null;
    target.mMyprofileShoukuanGoto = null;
    target.ymwalletNotixianMoney = null;
    target.ymwalletNotixianRly = null;
    target.ymwalletHttp = null;
    target.ymwalletTxt = null;
    target.ymwalletHttpClick = null;
    target.notifacationContainer = null;
    target.notifacationMessage = null;
    target.notifacationCloseClick = null;
    target.notifacationOpenBtn = null;

    // Each listener holds the target, so removing it before dropping the reference breaks the path
    // from the view back to the activity. Order matters: setting the field to null first would
    // leave no reference to call setOnClickListener on.
    view2131756242.setOnClickListener(null);
    view2131756242 = null;
    view2131756243.setOnClickListener(null);
    view2131756243 = null;
    view2131756227.setOnClickListener(null);
    view2131756227 = null;
    view2131756235.setOnClickListener(null);
    view2131756235 = null;
    view2131756237.setOnClickListener(null);
    view2131756237 = null;
    view2131756231.setOnClickListener(null);
    view2131756231 = null;
    view2131756239.setOnClickListener(null);
    view2131756239 = null;
    view2131756240.setOnClickListener(null);
    view2131756240 = null;
    // The two notification views are released like the others, so every one of the ten stored
    // views ends with no listener and a null field.
    view2131755815.setOnClickListener(null);
    view2131755815 = null;
    view2131755816.setOnClickListener(null);
    view2131755816 = null;
  }
}
