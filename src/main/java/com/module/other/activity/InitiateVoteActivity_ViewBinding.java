/*
 * Resolves the views of an InitiateVoteActivity layout into its fields. Among them are the title
 * EditText with its character-count label, a multiple-choice Switch, the vote button and two
 * custom bottom tabs. unbind releases all of these fields. The lookups run once in the
 * constructor, and unbind may run only once afterwards.
 */
package com.module.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;

public class InitiateVoteActivity_ViewBinding implements Unbinder {
  private InitiateVoteActivity target;

  @UiThread
  public InitiateVoteActivity_ViewBinding(InitiateVoteActivity target) {
    // Starts the search at the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitiateVoteActivity_ViewBinding(InitiateVoteActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view found is not of the requested
    // class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    target.switchIfMultiple = Utils.findRequiredViewAsType(source, R.id.switch_if_multiple, "field 'switchIfMultiple'", Switch.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tvVote'", TextView.class);
    target.ll_tab_bottom = Utils.findRequiredViewAsType(source, R.id.ll_tab_bottom, "field 'll_tab_bottom'", LinearLayout.class);
    // The two bottom tabs are each bound as a TextView label and an ImageView, with their separate
    // top LinearLayouts bound below.
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    target.ll_tab1_top = Utils.findRequiredViewAsType(source, R.id.ll_tab1_top, "field 'll_tab1_top'", LinearLayout.class);
    target.ll_tab2_top = Utils.findRequiredViewAsType(source, R.id.ll_tab2_top, "field 'll_tab2_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitiateVoteActivity target = this.target;
    // Stops a second unbind from running on a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added above needs a matching
    // line here.
    target.topBar = null;
    target.edTitle = null;
    target.tvEditNum = null;
    target.switchIfMultiple = null;
    target.tl = null;
    target.flChange = null;
    target.rv = null;
    target.tvVote = null;
    target.ll_tab_bottom = null;
    target.tvTab1 = null;
    target.ivTab1 = null;
    target.tvTab2 = null;
    target.ivTab2 = null;
    target.ll_tab1_top = null;
    target.ll_tab2_top = null;
  }
}
