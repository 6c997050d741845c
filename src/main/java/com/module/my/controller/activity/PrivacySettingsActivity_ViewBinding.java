/*
 * Binds the views of PrivacySettingsActivity with ButterKnife. The constructor looks up each view
 * by id inside a root view and stores it in the activity's field of the same name. unbind later
 * sets every one of those fields back to null. Most sections follow one pattern: a LinearLayout
 * container plus two TextViews, one named for the item and one with a _rule suffix. The
 * constructor and unbind must list the same fields, one line each.
 */
package com.module.my.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.oblanex.activity.R;

/**
 * Keeps a reference to the activity until unbind clears it.
 */
public class PrivacySettingsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind detects that null and throws.
   */
  private PrivacySettingsActivity target;


  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if the id is absent from source or the view has another class;
   * the quoted field text names the culprit in that error.
   */
  @UiThread
  public PrivacySettingsActivity_ViewBinding(final PrivacySettingsActivity target, View source) {
    this.target = target;

    // The header views come first: the back ImageView and the RelativeLayout rl.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The location, camera, album, notice, call, calendar, audio and more_ask sections each bind
    // their container followed by the item and _rule TextViews.
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_location_rule = Utils.findRequiredViewAsType(source, R.id.tv_location_rule, "field 'tv_location_rule'", TextView.class);
    target.ll_camera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
    target.tv_camera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    target.tv_camera_rule = Utils.findRequiredViewAsType(source, R.id.tv_camera_rule, "field 'tv_camera_rule'", TextView.class);
    target.ll_album = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'll_album'", LinearLayout.class);
    target.tv_album = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tv_album'", TextView.class);
    target.tv_album_rule = Utils.findRequiredViewAsType(source, R.id.tv_album_rule, "field 'tv_album_rule'", TextView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_notice_rule = Utils.findRequiredViewAsType(source, R.id.tv_notice_rule, "field 'tv_notice_rule'", TextView.class);
    target.ll_call = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_call_rule = Utils.findRequiredViewAsType(source, R.id.tv_call_rule, "field 'tv_call_rule'", TextView.class);
    target.ll_calendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'll_calendar'", LinearLayout.class);
    target.tv_calendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tv_calendar'", TextView.class);
    target.tv_calendar_rule = Utils.findRequiredViewAsType(source, R.id.tv_calendar_rule, "field 'tv_calendar_rule'", TextView.class);
    target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.tv_audio_rule = Utils.findRequiredViewAsType(source, R.id.tv_audio_rule, "field 'tv_audio_rule'", TextView.class);
    target.ll_more_ask = Utils.findRequiredViewAsType(source, R.id.ll_more_ask, "field 'll_more_ask'", LinearLayout.class);
    target.tv_more_ask = Utils.findRequiredViewAsType(source, R.id.tv_more_ask, "field 'tv_more_ask'", TextView.class);
    target.tv_more_ask_rule = Utils.findRequiredViewAsType(source, R.id.tv_more_ask_rule, "field 'tv_more_ask_rule'", TextView.class);
    // The directional_push section keeps the same pattern.
    target.ll_directional_push = Utils.findRequiredViewAsType(source, R.id.ll_directional_push, "field 'll_directional_push'", LinearLayout.class);
    target.tv_directional_push = Utils.findRequiredViewAsType(source, R.id.tv_directional_push, "field 'tv_directional_push'", TextView.class);
    target.tv_directional_push_rule = Utils.findRequiredViewAsType(source, R.id.tv_directional_push_rule, "field 'tv_directional_push_rule'", TextView.class);
    // These two TextViews use tv_directional_imei names, while their container is ll_imei, bound
    // after them.
    target.tv_directional_imei = Utils.findRequiredViewAsType(source, R.id.tv_directional_imei, "field 'tv_directional_imei'", TextView.class);
    target.tv_directional_imei_rule = Utils.findRequiredViewAsType(source, R.id.tv_directional_imei_rule, "field 'tv_directional_imei_rule'", TextView.class);
    target.ll_imei = Utils.findRequiredViewAsType(source, R.id.ll_imei, "field 'll_imei'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be nulled before the views are cleared; a repeated call
    // then finds null and throws IllegalStateException.
    PrivacySettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity stops holding its views; a field added to the
    // constructor needs a matching line here, or its view outlives unbind.
    target.iv_back = null;
    target.rl = null;
    target.ll_location = null;
    target.tv_location = null;
    target.tv_location_rule = null;
    target.ll_camera = null;
    target.tv_camera = null;
    target.tv_camera_rule = null;
    target.ll_album = null;
    target.tv_album = null;
    target.tv_album_rule = null;
    target.ll_notice = null;
    target.tv_notice = null;
    target.tv_notice_rule = null;
    target.ll_call = null;
    target.tv_call = null;
    target.tv_call_rule = null;
    target.ll_calendar = null;
    target.tv_calendar = null;
    target.tv_calendar_rule = null;
    target.ll_audio = null;
    target.tv_audio = null;
    target.tv_audio_rule = null;
    target.ll_more_ask = null;
    target.tv_more_ask = null;
    target.tv_more_ask_rule = null;
    target.ll_directional_push = null;
    target.tv_directional_push = null;
    target.tv_directional_push_rule = null;
    target.tv_directional_imei = null;
    target.tv_directional_imei_rule = null;
    target.ll_imei = null;
  }
}
