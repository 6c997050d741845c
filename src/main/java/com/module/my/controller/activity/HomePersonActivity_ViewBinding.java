/*
 * Binds the views of a HomePersonActivity layout to the activity's fields, wires click handling
 * for twenty of them, and later undoes all of it. The constructor looks up each required id under
 * one root view, type-checks it, stores it in the matching target field, and for clickable views
 * attaches a listener that forwards to the activity's single onClick(View). The clickable views
 * are also kept in this object's own fields, because unbind needs them after it has nulled the
 * activity's fields. Construction must happen once the layout is inflated, and unbind may run only
 * once.
 */
package com.module.my.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.module.base.view.ui.YMBanner;
import com.module.my.view.view.VipScrollView;
import com.oblanex.activity.R;

/**
 * Holds the only link between the activity and its listener wiring, so calling unbind is the way
 * to release both.
 */
public class HomePersonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  private HomePersonActivity target;

  /**
   * This and the nineteen fields that follow each keep one view that received a click listener, so
   * unbind can detach every listener without going through the activity.
   */
  private View view2131757383;

  private View view2131757384;

  private View view2131757387;

  private View view2131757382;

  private View view2131757399;

  private View view2131757400;

  private View view2131757398;

  private View view2131755598;

  private View view2131755599;

  private View view2131755625;

  private View view2131757388;

  private View view2131757390;

  private View view2131757392;

  private View view2131757394;

  private View view2131757396;

  private View view2131755600;

  private View view2131755602;

  private View view2131755604;

  private View view2131755606;

  private View view2131755610;

  @UiThread
  public HomePersonActivity_ViewBinding(HomePersonActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; setContentView must already have run, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePersonActivity_ViewBinding(final HomePersonActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once untyped, cast for the field, then kept for
    // unbind.
    View view;
    // Looks up and type-checks in one call; a missing id or a view of another type throws
    // IllegalStateException whose message includes the quoted description.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // The description names both the field and onClick, so a missing view reports both uses of the
    // id.
    view = Utils.findRequiredView(source, R.id.riv_user_head, "field 'personHeadIv' and method 'onClick'");
    // Casting is a separate step so the untyped reference can still be kept below; a wrong widget
    // type fails here with the field name in the message.
    target.personHeadIv = Utils.castView(view, R.id.riv_user_head, "field 'personHeadIv'", ImageView.class);
    // Kept apart from target.personHeadIv because unbind nulls that field before it removes the
    // listeners.
    view2131757383 = view;
    // The debouncing listener ignores a click that arrives while an earlier click from any such
    // listener is still being handled, and accepts clicks again on the next main-thread message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same handler and passes itself, so onClick must
        // tell the twenty sources apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'personNameTv' and method 'onClick'");
    target.personNameTv = Utils.castView(view, R.id.tv_user_name, "field 'personNameTv'", TextView.class);
    view2131757384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler need no kept reference, so they are found and typed in one step.
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.mPlusBiaoshi = Utils.findRequiredViewAsType(source, R.id.plus_biaoshi, "field 'mPlusBiaoshi'", ImageView.class);
    // Same pattern as the head image: find, cast, keep, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_my_modifieddata, "field 'myModifiedData' and method 'onClick'");
    target.myModifiedData = Utils.castView(view, R.id.tv_my_modifieddata, "field 'myModifiedData'", TextView.class);
    view2131757387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_loginclick, "field 'rlMyLoginclick' and method 'onClick'");
    target.rlMyLoginclick = Utils.castView(view, R.id.rl_my_loginclick, "field 'rlMyLoginclick'", RelativeLayout.class);
    view2131757382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two LinearLayouts bound here and below both forward to onClick, so which one is visible
    // decides which click can reach the handler.
    view = Utils.findRequiredView(source, R.id.puls_kaitong, "field 'mPlusYikaitong' and method 'onClick'");
    target.mPlusYikaitong = Utils.castView(view, R.id.puls_kaitong, "field 'mPlusYikaitong'", LinearLayout.class);
    view2131757399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.puls_weikaikong, "field 'mPlusWeikaitong' and method 'onClick'");
    target.mPlusWeikaitong = Utils.castView(view, R.id.puls_weikaikong, "field 'mPlusWeikaitong'", LinearLayout.class);
    view2131757400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If this or any later lookup throws, the fields and listeners set so far stay in place,
    // because the constructor sets nothing back and returns no binding to unbind.
    target.pulsText = Utils.findRequiredViewAsType(source, R.id.puls_text, "field 'pulsText'", TextView.class);
    target.plusYujiVisibity = Utils.findRequiredViewAsType(source, R.id.plus_yuji_visibity, "field 'plusYujiVisibity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.plus_content, "field 'plusContent' and method 'onClick'");
    target.plusContent = Utils.castView(view, R.id.plus_content, "field 'plusContent'", RelativeLayout.class);
    view2131757398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each clickable view from here on repeats the same four steps, and each one's kept-reference
    // field is cleared in unbind.
    view = Utils.findRequiredView(source, R.id.newuser_redpacket, "field 'newuserRedpacket' and method 'onClick'");
    target.newuserRedpacket = Utils.castView(view, R.id.newuser_redpacket, "field 'newuserRedpacket'", ImageView.class);
    view2131755598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mu_order_click, "field 'muOrderClick' and method 'onClick'");
    target.muOrderClick = Utils.castView(view, R.id.mu_order_click, "field 'muOrderClick'", RelativeLayout.class);
    view2131755599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both RecyclerViews are only bound here; their adapters and layout managers are left for the
    // activity to set.
    target.myIconList = Utils.findRequiredViewAsType(source, R.id.my_icon_list, "field 'myIconList'", RecyclerView.class);
    target.homePersonBanner = Utils.findRequiredViewAsType(source, R.id.home_person_banner, "field 'homePersonBanner'", YMBanner.class);
    target.bannerVisorgone = Utils.findRequiredViewAsType(source, R.id.banner_visorgone, "field 'bannerVisorgone'", LinearLayout.class);
    target.myTaoList = Utils.findRequiredViewAsType(source, R.id.my_tao_list, "field 'myTaoList'", RecyclerView.class);
    // Typed as VipScrollView, so the id must resolve to that class or one of its subclasses, or
    // the cast fails.
    target.homePersonSview = Utils.findRequiredViewAsType(source, R.id.home_person_sview, "field 'homePersonSview'", VipScrollView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.homePersonBgRly = Utils.findRequiredViewAsType(source, R.id.home_person_bg_rly, "field 'homePersonBgRly'", RelativeLayout.class);
    target.mySetting = Utils.findRequiredViewAsType(source, R.id.my_setting, "field 'mySetting'", TextView.class);
    // Bound as a plain View with no type check, so any widget under this id is accepted.
    target.personSettingNewIv = Utils.findRequiredView(source, R.id.person_setting_new_iv, "field 'personSettingNewIv'");
    // The field name differs from the id, home_person_bg_line, so a lookup failure message names
    // titleLine, not the id.
    target.titleLine = Utils.findRequiredView(source, R.id.home_person_bg_line, "field 'titleLine'");
    // This clickable view appears in the middle of the non-clickable title views, but it is
    // handled the same way as the others.
    view = Utils.findRequiredView(source, R.id.self_setting, "field 'selfSetting' and method 'onClick'");
    target.selfSetting = Utils.castView(view, R.id.self_setting, "field 'selfSetting'", RelativeLayout.class);
    view2131755625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each count TextView is bound just before the clickable row it sits beside; the pairing is
    // only in the order of the lines, and nothing here links the two views.
    target.tvMyDiaryNum = Utils.findRequiredViewAsType(source, R.id.tv_my_diary_num, "field 'tvMyDiaryNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_diary_click, "field 'llDiaryClick' and method 'onClick'");
    target.llDiaryClick = Utils.castView(view, R.id.ll_diary_click, "field 'llDiaryClick'", LinearLayout.class);
    view2131757388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyInvitaonNum = Utils.findRequiredViewAsType(source, R.id.tv_my_invitaon_num, "field 'tvMyInvitaonNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invitaon_click, "field 'llInvitaonClick' and method 'onClick'");
    target.llInvitaonClick = Utils.castView(view, R.id.ll_invitaon_click, "field 'llInvitaonClick'", LinearLayout.class);
    view2131757390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyFootmarkNum = Utils.findRequiredViewAsType(source, R.id.tv_my_footmark_num, "field 'tvMyFootmarkNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_footmark_click, "field 'llFootmarkClick' and method 'onClick'");
    target.llFootmarkClick = Utils.castView(view, R.id.ll_footmark_click, "field 'llFootmarkClick'", LinearLayout.class);
    view2131757392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_my_attention_num, "field 'tvMyAttentionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attention_click, "field 'llAttentionClick' and method 'onClick'");
    target.llAttentionClick = Utils.castView(view, R.id.ll_attention_click, "field 'llAttentionClick'", LinearLayout.class);
    view2131757394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyFansNum = Utils.findRequiredViewAsType(source, R.id.tv_my_fans_num, "field 'tvMyFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans_click, "field 'llFansClick' and method 'onClick'");
    target.llFansClick = Utils.castView(view, R.id.ll_fans_click, "field 'llFansClick'", LinearLayout.class);
    view2131757396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The TextView bound here and the clickable row after it are separate fields, so showing or
    // hiding the text has no effect on whether the row forwards clicks.
    target.stayPayNews = Utils.findRequiredViewAsType(source, R.id.my_staypay_news, "field 'stayPayNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_staypay_click, "field 'myStaypayClick' and method 'onClick'");
    target.myStaypayClick = Utils.castView(view, R.id.my_staypay_click, "field 'myStaypayClick'", LinearLayout.class);
    view2131755600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name stayConsumNews is bound to the id person_comment_new_iv, so renaming either
    // side means editing this line.
    target.stayConsumNews = Utils.findRequiredViewAsType(source, R.id.person_comment_new_iv, "field 'stayConsumNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_stayconsume_click, "field 'myStayconsumeClick' and method 'onClick'");
    target.myStayconsumeClick = Utils.castView(view, R.id.my_stayconsume_click, "field 'myStayconsumeClick'", LinearLayout.class);
    view2131755602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stayWriteDiaryNews = Utils.findRequiredViewAsType(source, R.id.my_stay_writediary_news, "field 'stayWriteDiaryNews'", TextView.class);
    // Three plain bindings with no handler sit between two clickable rows; unbind clears them
    // along with the rest of the activity's fields.
    target.myCashMoneyContainer = Utils.findRequiredViewAsType(source, R.id.home_cash_money, "field 'myCashMoneyContainer'", LinearLayout.class);
    target.myCashMoneyTxt = Utils.findRequiredViewAsType(source, R.id.home_cash_money_txt, "field 'myCashMoneyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_evaluation_click, "field 'myEvaluationClick' and method 'onClick'");
    target.myEvaluationClick = Utils.castView(view, R.id.my_evaluation_click, "field 'myEvaluationClick'", LinearLayout.class);
    view2131755604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stayEvaluationNews = Utils.findRequiredViewAsType(source, R.id.person_evaluation_new_iv, "field 'stayEvaluationNews'", TextView.class);
    // Its count TextView, stayWriteDiaryNews, is bound several lines earlier, unlike the other
    // rows.
    view = Utils.findRequiredView(source, R.id.my_staywritediary_click, "field 'myStaywritediaryClick' and method 'onClick'");
    target.myStaywritediaryClick = Utils.castView(view, R.id.my_staywritediary_click, "field 'myStaywritediaryClick'", LinearLayout.class);
    view2131755606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last view that gets a listener; twenty are attached in all, matching the twenty
    // kept-reference fields.
    view = Utils.findRequiredView(source, R.id.my_refund_click, "field 'myRefundClick' and method 'onClick'");
    target.myRefundClick = Utils.castView(view, R.id.my_refund_click, "field 'myRefundClick'", LinearLayout.class);
    view2131755610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining bindings have no click handling, so unbind only nulls their fields.
    target.iv_bg_ball = Utils.findRequiredViewAsType(source, R.id.iv_bg_ball, "field 'iv_bg_ball'", ImageView.class);
    target.ll_ball = Utils.findRequiredViewAsType(source, R.id.ll_ball, "field 'll_ball'", LinearLayout.class);
    target.fl_ball = Utils.findRequiredViewAsType(source, R.id.fl_ball, "field 'fl_ball'", FrameLayout.class);
    target.rv_ball = Utils.findRequiredViewAsType(source, R.id.rv_ball, "field 'rv_ball'", RecyclerView.class);
    target.mRedPacketIsGone = Utils.findRequiredViewAsType(source, R.id.red_packet_isgone, "field 'mRedPacketIsGone'", FrameLayout.class);
    target.mRedPacketList = Utils.findRequiredViewAsType(source, R.id.my_red_list, "field 'mRedPacketList'", RecyclerView.class);
    // Once this line returns, every target field is non-null until unbind runs.
    target.mRedPackIcon = Utils.findRequiredViewAsType(source, R.id.redpack_icon, "field 'mRedPackIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the activity's fields are nulled
    // through the copy.
    HomePersonActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind fails at the check above.
    this.target = null;

    // Nulling every bound field keeps the activity from holding views after unbind.
    target.iv_head = null;
    target.personHeadIv = null;
    target.personNameTv = null;
    target.tvUserLevel = null;
    target.mPlusBiaoshi = null;
    target.myModifiedData = null;
    target.rlMyLoginclick = null;
    target.mPlusYikaitong = null;
    target.mPlusWeikaitong = null;
    target.pulsText = null;
    target.plusYujiVisibity = null;
    target.plusContent = null;
    target.newuserRedpacket = null;
    target.muOrderClick = null;
    target.myIconList = null;
    target.homePersonBanner = null;
    target.bannerVisorgone = null;
    target.myTaoList = null;
    target.homePersonSview = null;
    target.titleName = null;
    target.homePersonBgRly = null;
    target.mySetting = null;
    target.personSettingNewIv = null;
    target.titleLine = null;
    target.selfSetting = null;
    target.tvMyDiaryNum = null;
    target.llDiaryClick = null;
    target.tvMyInvitaonNum = null;
    target.llInvitaonClick = null;
    target.tvMyFootmarkNum = null;
    target.llFootmarkClick = null;
    target.tvMyAttentionNum = null;
    target.llAttentionClick = null;
    target.tvMyFansNum = null;
    target.llFansClick = null;
    target.stayPayNews = null;
    target.myStaypayClick = null;
    target.stayConsumNews = null;
    target.myStayconsumeClick = null;
    target.stayWriteDiaryNews = null;
    target.myCashMoneyContainer = null;
    target.myCashMoneyTxt = null;
    target.myEvaluationClick = null;
    target.stayEvaluationNews = null;
    target.myStaywritediaryClick = null;
    target.myRefundClick = null;
    target.iv_bg_ball = null;
    target.ll_ball = null;
    target.fl_ball = null;
    target.rv_ball = null;
    target.mRedPacketIsGone = null;
    target.mRedPacketList = null;
    target.mRedPackIcon = null;

    // The listeners capture the activity, so a view that outlives it would keep it reachable
    // unless its listener is removed here through the kept reference.
    view2131757383.setOnClickListener(null);
    view2131757383 = null;
    view2131757384.setOnClickListener(null);
    view2131757384 = null;
    view2131757387.setOnClickListener(null);
    view2131757387 = null;
    view2131757382.setOnClickListener(null);
    view2131757382 = null;
    view2131757399.setOnClickListener(null);
    view2131757399 = null;
    view2131757400.setOnClickListener(null);
    view2131757400 = null;
    view2131757398.setOnClickListener(null);
    view2131757398 = null;
    view2131755598.setOnClickListener(null);
    view2131755598 = null;
    view2131755599.setOnClickListener(null);
    view2131755599 = null;
    view2131755625.setOnClickListener(null);
    view2131755625 = null;
    view2131757388.setOnClickListener(null);
    view2131757388 = null;
    view2131757390.setOnClickListener(null);
    view2131757390 = null;
    view2131757392.setOnClickListener(null);
    view2131757392 = null;
    view2131757394.setOnClickListener(null);
    view2131757394 = null;
    view2131757396.setOnClickListener(null);
    view2131757396 = null;
    view2131755600.setOnClickListener(null);
    view2131755600 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;
    view2131755604.setOnClickListener(null);
    view2131755604 = null;
    view2131755606.setOnClickListener(null);
    view2131755606 = null;
    // After this, neither the binding nor any view it touched holds the activity, and no listener
    // can call onClick again.
    view2131755610.setOnClickListener(null);
    view2131755610 = null;
  }
}
