/*
 * Looks up the login screen's views on LoginActivity605 in a source view, by default the window's
 * decor view, and stores each one in its field. They cover the password form, the third-party
 * login buttons, the two login-type menus and panels, the agreement checkbox and the password-free
 * phone and code form. unbind clears all 28 fields and may run only once. No click listeners are
 * set here.
 */
package com.module.my.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;

public class LoginActivity605_ViewBinding implements Unbinder {
  private LoginActivity605 target;


  @UiThread
  public LoginActivity605_ViewBinding(LoginActivity605 target) {
    // The decor view is searched, so setContentView must already have run or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity605_ViewBinding(final LoginActivity605 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated class, and the message
    // names the field, so a layout edit that drops or retypes one of these ids fails at bind time.
    target.yuemeiAutoLoginTxt = Utils.findRequiredViewAsType(source, R.id.yuemei_auto_login, "field 'yuemeiAutoLoginTxt'", TextView.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.login_top, "field 'mTop'", CommonTopBar.class);
    // Field names do not always follow the ids, so edit the layout by the id shown on each line.
    target.allcontent = Utils.findRequiredViewAsType(source, R.id.order_time_all_ly, "field 'allcontent'", LinearLayout.class);
    target.loginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", Button.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'userNameEt'", EditText.class);
    target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'userPasswordEt'", EditText.class);
    target.forgetMimaTv = Utils.findRequiredViewAsType(source, R.id.login_forget_mima_tv, "field 'forgetMimaTv'", TextView.class);
    target.passIfShowIv = Utils.findRequiredViewAsType(source, R.id.password_if_ming_iv, "field 'passIfShowIv'", ImageView.class);
    target.onAndoffLy = Utils.findRequiredViewAsType(source, R.id.login_disanfang_onandoff, "field 'onAndoffLy'", LinearLayout.class);
    target.qqweiboweixinLy = Utils.findRequiredViewAsType(source, R.id.login_qq_weiobo_ly, "field 'qqweiboweixinLy'", LinearLayout.class);
    target.qqweiboJiantouIv = Utils.findRequiredViewAsType(source, R.id.login_line_qqweibo_jiantou_iv, "field 'qqweiboJiantouIv'", ImageView.class);
    // The WeChat, QQ and Weibo buttons are bound as RelativeLayout, so these ids must stay
    // RelativeLayout or a subclass.
    target.weixinBt = Utils.findRequiredViewAsType(source, R.id.login_weixin_bt_rly, "field 'weixinBt'", RelativeLayout.class);
    target.qqBt = Utils.findRequiredViewAsType(source, R.id.login_qq_bt_rly, "field 'qqBt'", RelativeLayout.class);
    target.weiboBt = Utils.findRequiredViewAsType(source, R.id.login_weibo_bt_rly, "field 'weiboBt'", RelativeLayout.class);
    // Two menu entries and their two panels are bound separately, in pairs.
    target.loginType1 = Utils.findRequiredViewAsType(source, R.id.login_caidan_type1, "field 'loginType1'", RelativeLayout.class);
    target.loginType2 = Utils.findRequiredViewAsType(source, R.id.login_caidan_type2, "field 'loginType2'", RelativeLayout.class);
    target.loginTypeLy1 = Utils.findRequiredViewAsType(source, R.id.login_type_1, "field 'loginTypeLy1'", LinearLayout.class);
    target.loginTypeLy2 = Utils.findRequiredViewAsType(source, R.id.login_type_2, "field 'loginTypeLy2'", LinearLayout.class);
    // The agreement checkbox is bound as an ImageView, so its checked state is not a CheckBox
    // property.
    target.yuemeiCheckBox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'yuemeiCheckBox'", ImageView.class);
    target.yuemeiYinsiLy = Utils.findRequiredViewAsType(source, R.id.yuemei_yinsi_ly, "field 'yuemeiYinsiLy'", LinearLayout.class);
    target.yuemeiAgremment = Utils.findRequiredViewAsType(source, R.id.yueme_agremment, "field 'yuemeiAgremment'", TextView.class);
    target.skuBubble = Utils.findRequiredViewAsType(source, R.id.sku_bubble, "field 'skuBubble'", LinearLayout.class);
    // From here on, the fields belong to the password-free form: phone, code, login button,
    // send-code area, its label and the no-code hint.
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.no_pass_login_phone_et, "field 'phoneNumberEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.no_pass_login_code_et, "field 'codeEt'", EditText.class);
    target.np_loginBt = Utils.findRequiredViewAsType(source, R.id.no_pass_login_bt, "field 'np_loginBt'", Button.class);
    target.sendEMSRly = Utils.findRequiredViewAsType(source, R.id.no_pass_yanzheng_code_rly, "field 'sendEMSRly'", RelativeLayout.class);
    target.emsTv = Utils.findRequiredViewAsType(source, R.id.yanzheng_code_tv, "field 'emsTv'", TextView.class);
    target.noCodeTv = Utils.findRequiredViewAsType(source, R.id.nocde_message_tv, "field 'noCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity605 target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity stops holding these views; the view objects
    // themselves are not changed.
    target.yuemeiAutoLoginTxt = null;
    target.mTop = null;
    target.allcontent = null;
    target.loginBt = null;
    target.userNameEt = null;
    target.userPasswordEt = null;
    target.forgetMimaTv = null;
    target.passIfShowIv = null;
    target.onAndoffLy = null;
    target.qqweiboweixinLy = null;
    target.qqweiboJiantouIv = null;
    target.weixinBt = null;
    target.qqBt = null;
    target.weiboBt = null;
    target.loginType1 = null;
    target.loginType2 = null;
    target.loginTypeLy1 = null;
    target.loginTypeLy2 = null;
    target.yuemeiCheckBox = null;
    target.yuemeiYinsiLy = null;
    target.yuemeiAgremment = null;
    target.skuBubble = null;
    target.phoneNumberEt = null;
    target.codeEt = null;
    target.np_loginBt = null;
    target.sendEMSRly = null;
    target.emsTv = null;
    target.noCodeTv = null;
  }
}
