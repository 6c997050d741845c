/*
 * Binds a ConsultationCardActivity's views by id and routes six of them, the confirm text and the
 * sex, age, height, weight and back rows, to the activity's single onViewClicked handler through
 * debouncing click listeners. The constructor assigns every field and keeps a reference to each
 * clickable view. unbind nulls the fields, then removes those six listeners and drops the
 * references; it works only once.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.module.my.view.view.ImageVideoUploadView;
import com.oblanex.activity.R;
import com.qmuiteam.qmui.widget.QMUIObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views and clicks of a ConsultationCardActivity by id and clears them again in unbind.
 */
public class ConsultationCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings already released.
   */
  private ConsultationCardActivity target;

  /**
   * Each clickable view is kept separately so unbind can remove its listener after the target
   * fields are nulled.
   */
  private View view_ll_sex;
  private View view_ll_age;
  private View view_ll_height;
  private View view_ll_weight;
  private View view_ll_back;
  private View view_tv_sure;

  @UiThread
  public ConsultationCardActivity_ViewBinding(ConsultationCardActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationCardActivity_ViewBinding(final ConsultationCardActivity target, View source) {
    this.target = target;

    View view;
    // The scroll view's id comes from the com.lihang library's R class, not the app's, so the
    // lookup uses that id.
    target.scrollView = Utils.findRequiredViewAsType(source, com.lihang.R.id.scrollView, "field 'scrollView'", QMUIObservableScrollView.class);
    // For clickable views the plain view is looked up first, then cast to its field type, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view_tv_sure = view;
    // Debouncing ignores further taps until the main thread has processed the first one; the
    // clicked view is passed on so onViewClicked can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // Same pattern as the confirm text: lookup, cast, keep, listen.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    view_ll_sex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAgeUnit = Utils.findRequiredViewAsType(source, R.id.tv_age_unit, "field 'tvAgeUnit'", TextView.class);
    // Age, height and weight rows repeat this pattern, each sharing onViewClicked with the others.
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onViewClicked'");
    target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    view_ll_age = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvHeigthUnit = Utils.findRequiredViewAsType(source, R.id.tv_heigth_unit, "field 'tvHeigthUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_height, "field 'llHeight' and method 'onViewClicked'");
    target.llHeight = Utils.castView(view, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    view_ll_height = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tvWeightUnit'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'onViewClicked'");
    target.llWeight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    view_ll_weight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tag, photo, phone, input and title views are bound by type only and get no listener
    // here; a view whose class differs from the declared one makes the lookup throw.
    target.tagExperience = Utils.findRequiredViewAsType(source, R.id.tag_experience, "field 'tagExperience'", TagFlowLayout.class);
    target.tagPosition = Utils.findRequiredViewAsType(source, R.id.tag_position, "field 'tagPosition'", TagFlowLayout.class);
    target.tagStyle = Utils.findRequiredViewAsType(source, R.id.tag_style, "field 'tagStyle'", TagFlowLayout.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", ImageVideoUploadView.class);
    target.switchPhone = Utils.findRequiredViewAsType(source, R.id.switch_phone, "field 'switchPhone'", Switch.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhoneVisable = Utils.findRequiredViewAsType(source, R.id.ll_phone_visable, "field 'llPhoneVisable'", LinearLayout.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // vLine is taken as a plain View, so any view class with this id fits.
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", View.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The back row is the last clickable view bound, and its listener also goes through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", RelativeLayout.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.tvPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'tvPhoneText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationCardActivity target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references from this binding; the
    // views themselves are untouched.
    target.scrollView = null;
    target.tvSure = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvAge = null;
    target.tvAgeUnit = null;
    target.llAge = null;
    target.tvHeight = null;
    target.tvHeigthUnit = null;
    target.llHeight = null;
    target.tvWeightUnit = null;
    target.tvWeight = null;
    target.llWeight = null;
    target.tagExperience = null;
    target.tagPosition = null;
    target.tagStyle = null;
    target.rvPhoto = null;
    target.switchPhone = null;
    target.tvPhone = null;
    target.llPhoneVisable = null;
    target.ed = null;
    target.iv_bg = null;
    target.vLine = null;
    target.tvTip = null;
    target.llBack = null;
    target.tv_title = null;
    target.ll_title = null;
    target.ll_head = null;
    target.tvPhoneText = null;
    // Listeners are removed before the references are dropped; otherwise a later tap would still
    // call onViewClicked on the captured activity.
    view_ll_sex.setOnClickListener(null);
    view_ll_sex = null;
    view_ll_age.setOnClickListener(null);
    view_ll_age = null;
    view_ll_height.setOnClickListener(null);
    view_ll_height = null;
    view_ll_weight.setOnClickListener(null);
    view_ll_weight = null;
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;
  }
}
