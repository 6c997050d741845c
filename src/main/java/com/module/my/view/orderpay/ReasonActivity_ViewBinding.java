/*
 * Binds ReasonActivity's view fields to views found by id in a root view, and routes clicks on the
 * back view and the confirm button to the activity's onViewClicked. The constructor fills every
 * field and attaches both listeners. unbind clears the same fields, detaches those listeners, and
 * can run only once.
 */
package com.module.my.view.orderpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class ReasonActivity_ViewBinding implements Unbinder {
  private ReasonActivity target;

  /**
   * These two views are kept so unbind can remove their click listeners later.
   */
  private View orderPhoneTestBackView;

  private View personOkBtnView;

  @UiThread
  public ReasonActivity_ViewBinding(ReasonActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReasonActivity_ViewBinding(ReasonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.order_phone_test_back, "field 'mOrderPhoneTestBack' and method 'onViewClicked'");
    // castView also checks that the found view has the field's type before assigning it.
    target.mOrderPhoneTestBack = Utils.castView(view, R.id.order_phone_test_back, "field 'mOrderPhoneTestBack'", RelativeLayout.class);
    orderPhoneTestBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so onViewClicked is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds the view and checks its type in one step for fields that need
    // no listener.
    target.mOrderCancelTitle = Utils.findRequiredViewAsType(source, R.id.order_cancel_title, "field 'mOrderCancelTitle'", RelativeLayout.class);
    target.mBackmoneyTitleTv = Utils.findRequiredViewAsType(source, R.id.backmoney_title_tv, "field 'mBackmoneyTitleTv'", TextView.class);
    target.mPersonReasonList = Utils.findRequiredViewAsType(source, R.id.person_reason_list, "field 'mPersonReasonList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.person_ok_btn, "field 'mPersonOkBtn' and method 'onViewClicked'");
    target.mPersonOkBtn = Utils.castView(view, R.id.person_ok_btn, "field 'mPersonOkBtn'", Button.class);
    personOkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPersonOhterEdt = Utils.findRequiredViewAsType(source, R.id.person_ohter_edt, "field 'mPersonOhterEdt'", EditText.class);
    target.mMessageVisorgone = Utils.findRequiredViewAsType(source, R.id.message_visorgone, "field 'mMessageVisorgone'", LinearLayout.class);
    target.keyboardContainer = Utils.findRequiredViewAsType(source, R.id.keyboard_container, "field 'keyboardContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.reason_scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonActivity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails at the check above.
    this.target = null;

    target.mOrderPhoneTestBack = null;
    target.mOrderCancelTitle = null;
    target.mBackmoneyTitleTv = null;
    target.mPersonReasonList = null;
    target.mPersonOkBtn = null;
    target.mPersonOhterEdt = null;
    target.mMessageVisorgone = null;
    target.keyboardContainer = null;
    target.mScrollView = null;

    // Removing the listeners drops the views' references back to the activity through target.
    orderPhoneTestBackView.setOnClickListener(null);
    orderPhoneTestBackView = null;
    personOkBtnView.setOnClickListener(null);
    personOkBtnView = null;
  }
}
