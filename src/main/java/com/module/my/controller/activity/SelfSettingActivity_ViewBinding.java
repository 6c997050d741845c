/*
 * Binds the settings views of SelfSettingActivity with ButterKnife. The constructor finds each
 * view by id inside a root and stores it in the activity's field. unbind sets those fields back to
 * null. Thirty fields are bound and the same thirty cleared, one line each, so the two lists must
 * stay in step. Most entries are RelativeLayout rows, with several TextViews, one Button, one
 * ImageView, the CommonTopBar and a SildingFinishLayout.
 */
package com.module.my.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;
import com.oblanex.wheel.widget.SildingFinishLayout;

public class SelfSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which marks the binder as used.
   */
  private SelfSettingActivity target;


  /**
   * Uses the window's decor view as the root, which requires the content view to be in place
   * already.
   */
  @UiThread
  public SelfSettingActivity_ViewBinding(SelfSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required; a missing id or a view of another class throws at once, naming the
   * field from the quoted text.
   */
  @UiThread
  public SelfSettingActivity_ViewBinding(final SelfSettingActivity target, View source) {
    this.target = target;

    // The id must refer to a CommonTopBar in the layout, or the checked cast fails.
    target.mTop = Utils.findRequiredViewAsType(source, R.id.self_setting_top, "field 'mTop'", CommonTopBar.class);
    target.setMessageOpenRly = Utils.findRequiredViewAsType(source, R.id.set_switch_message_rly, "field 'setMessageOpenRly'", RelativeLayout.class);
    target.setMessageOpenTv = Utils.findRequiredViewAsType(source, R.id.set_message_open_tv, "field 'setMessageOpenTv'", TextView.class);
    // Field names and ids often differ, as versionTv reading setting_jiance_tv shows, so renaming
    // either side means editing this mapping.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.setting_jiance_tv, "field 'versionTv'", TextView.class);
    target.versionjcRly = Utils.findRequiredViewAsType(source, R.id.vision_jiance_rly, "field 'versionjcRly'", RelativeLayout.class);
    target.licenseRLy = Utils.findRequiredViewAsType(source, R.id.set_to_license_rly, "field 'licenseRLy'", RelativeLayout.class);
    target.exitBt = Utils.findRequiredViewAsType(source, R.id.exit_login_bt, "field 'exitBt'", Button.class);
    target.shareRLy = Utils.findRequiredViewAsType(source, R.id.set_to_share_rly, "field 'shareRLy'", RelativeLayout.class);
    target.setToYuemei = Utils.findRequiredViewAsType(source, R.id.set_to_yuemei, "field 'setToYuemei'", RelativeLayout.class);
    target.setToWeixin = Utils.findRequiredViewAsType(source, R.id.set_to_weixin, "field 'setToWeixin'", RelativeLayout.class);
    target.setToXinlang = Utils.findRequiredViewAsType(source, R.id.set_to_xinlang, "field 'setToXinlang'", RelativeLayout.class);
    target.setToAboutOur = Utils.findRequiredViewAsType(source, R.id.set_to_aboutour, "field 'setToAboutOur'", RelativeLayout.class);
    target.setToApp = Utils.findRequiredViewAsType(source, R.id.set_to_app, "field 'setToApp'", RelativeLayout.class);
    target.ivVrJc = Utils.findRequiredViewAsType(source, R.id.setting_jiance_new_iv2, "field 'ivVrJc'", ImageView.class);
    target.setToFeedback = Utils.findRequiredViewAsType(source, R.id.set_to_feedback, "field 'setToFeedback'", RelativeLayout.class);
    // The field and the id are both spelled with "Silding"; both spellings must be kept as they
    // are.
    target.mSildingFinishLayout = Utils.findRequiredViewAsType(source, R.id.sildingFinishLayout, "field 'mSildingFinishLayout'", SildingFinishLayout.class);
    target.userPriviteRly = Utils.findRequiredViewAsType(source, R.id.user_privite_rly, "field 'userPriviteRly'", RelativeLayout.class);
    target.userProtocolRly = Utils.findRequiredViewAsType(source, R.id.user_protoclo_rly, "field 'userProtocolRly'", RelativeLayout.class);
    target.setQianDaoOpenRly = Utils.findRequiredViewAsType(source, R.id.set_switch_qiandao_rly, "field 'setQianDaoOpenRly'", RelativeLayout.class);
    target.setQianDaoOpenTv = Utils.findRequiredViewAsType(source, R.id.set_qiandao_open_tv, "field 'setQianDaoOpenTv'", TextView.class);
    target.versionsssTv = Utils.findRequiredViewAsType(source, R.id.jiance_vosion_tv_ssssss, "field 'versionsssTv'", TextView.class);
    target.setBotherOpenRly = Utils.findRequiredViewAsType(source, R.id.set_switch_bother_rly, "field 'setBotherOpenRly'", RelativeLayout.class);
    target.setBotherOpenTv = Utils.findRequiredViewAsType(source, R.id.setting_if_kaiqi_darao, "field 'setBotherOpenTv'", TextView.class);
    target.cleanDataTv = Utils.findRequiredViewAsType(source, R.id.qingchu_huancun_tv, "field 'cleanDataTv'", TextView.class);
    target.cleanHuancunRLy = Utils.findRequiredViewAsType(source, R.id.qingchu_huancun_rly, "field 'cleanHuancunRLy'", RelativeLayout.class);
    target.hotAppRly = Utils.findRequiredViewAsType(source, R.id.hot_app_rly, "field 'hotAppRly'", RelativeLayout.class);
    // The last four fields use the exact snake_case names of their ids.
    target.privacy_settings = Utils.findRequiredViewAsType(source, R.id.privacy_settings, "field 'privacy_settings'", RelativeLayout.class);
    target.rl_revoke_privacy_authorization = Utils.findRequiredViewAsType(source, R.id.rl_revoke_privacy_authorization, "field 'rl_revoke_privacy_authorization'", RelativeLayout.class);
    target.rl_revoke_privacy_user = Utils.findRequiredViewAsType(source, R.id.rl_revoke_privacy_user, "field 'rl_revoke_privacy_user'", RelativeLayout.class);
    target.rl_cancellation = Utils.findRequiredViewAsType(source, R.id.rl_cancellation, "field 'rl_cancellation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets this.target be cleared first, so a second call sees null and
    // throws IllegalStateException.
    SelfSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding its views after unbind; a field
    // added in the constructor needs a matching line here.
    target.mTop = null;
    target.setMessageOpenRly = null;
    target.setMessageOpenTv = null;
    target.versionTv = null;
    target.versionjcRly = null;
    target.licenseRLy = null;
    target.exitBt = null;
    target.shareRLy = null;
    target.setToYuemei = null;
    target.setToWeixin = null;
    target.setToXinlang = null;
    target.setToAboutOur = null;
    target.setToApp = null;
    target.ivVrJc = null;
    target.setToFeedback = null;
    target.mSildingFinishLayout = null;
    target.userPriviteRly = null;
    target.userProtocolRly = null;
    target.setQianDaoOpenRly = null;
    target.setQianDaoOpenTv = null;
    target.versionsssTv = null;
    target.setBotherOpenRly = null;
    target.setBotherOpenTv = null;
    target.cleanDataTv = null;
    target.cleanHuancunRLy = null;
    target.hotAppRly = null;
    target.privacy_settings = null;
    target.rl_revoke_privacy_authorization = null;
    target.rl_revoke_privacy_user = null;
    target.rl_cancellation = null;
  }
}
