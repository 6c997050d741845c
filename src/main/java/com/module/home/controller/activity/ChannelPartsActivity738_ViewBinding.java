/*
 * Binds ChannelPartsActivity738's view fields to views found by resource id, and clears them again
 * on unbind. The constructor looks up every field at once. Each lookup is required and checked
 * against the field's declared class, so a missing id or a wrong view type fails at bind time.
 * unbind may run once; after it every bound field on the activity is null.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.home.view.AdaptiveHighlyViewPager;
import com.oblanex.activity.R;

public class ChannelPartsActivity738_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ChannelPartsActivity738 target;

  /**
   * The activity form searches the whole window through its decor view, so the content view must
   * already be set.
   */
  @UiThread
  public ChannelPartsActivity738_ViewBinding(ChannelPartsActivity738 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form binds against any root view that contains all the ids below.
   */
  @UiThread
  public ChannelPartsActivity738_ViewBinding(ChannelPartsActivity738 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not the given
    // class; the quoted field name is used in that error.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.activity_channel_parts_titlebar, "field 'mTitlebar'", LinearLayout.class);
    target.mTitlebarGoback = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_goback, "field 'mTitlebarGoback'", LinearLayout.class);
    target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_title, "field 'mTitlebarTitle'", TextView.class);
    target.mTitlebarSearch = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_search, "field 'mTitlebarSearch'", LinearLayout.class);
    target.mTitlebarShopcar = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_shopcar, "field 'mTitlebarShopcar'", RelativeLayout.class);
    target.mTitlebarNum = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_num, "field 'mTitlebarNum'", TextView.class);
    target.fragment_top_channel_tab = Utils.findRequiredViewAsType(source, R.id.fragment_top_channel_tab, "field 'fragment_top_channel_tab'", TabLayout.class);
    // The declared class is AdaptiveHighlyViewPager, so the layout must use that class at this id.
    target.fragment_top_channel_pager = Utils.findRequiredViewAsType(source, R.id.fragment_top_channel_pager, "field 'fragment_top_channel_pager'", AdaptiveHighlyViewPager.class);
    target.fragment_bottom_channel_tab = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_channel_tab, "field 'fragment_bottom_channel_tab'", TabLayout.class);
    target.fragment_bottom_channel_pager = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_channel_pager, "field 'fragment_bottom_channel_pager'", ViewPager.class);
    target.fragment_channel_parts_list = Utils.findRequiredViewAsType(source, R.id.fragment_channel_parts_list, "field 'fragment_channel_parts_list'", RecyclerView.class);
    target.home_coordinator_layout = Utils.findRequiredViewAsType(source, R.id.home_coordinator_layout, "field 'home_coordinator_layout'", CoordinatorLayout.class);
    target.channel_appbar = Utils.findRequiredViewAsType(source, R.id.channel_appbar, "field 'channel_appbar'", AppBarLayout.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
    target.mScrollTabLayout = Utils.findRequiredViewAsType(source, R.id.scroll_tab_layout, "field 'mScrollTabLayout'", LinearLayout.class);
    // The field iv_placeholder is filled from id iv_title, so renaming either side must keep this
    // pairing.
    target.iv_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_placeholder'", ImageView.class);
    target.mOfficeChatLayout = Utils.findRequiredViewAsType(source, R.id.office_chat_layout, "field 'mOfficeChatLayout'", LinearLayout.class);
    target.mOfficeChatContainer = Utils.findRequiredViewAsType(source, R.id.office_chat_container, "field 'mOfficeChatContainer'", LinearLayout.class);
    // mOfficeChatText and mOfficeChatText2 are both looked up as ImageView, so the layout must
    // keep image views at these ids.
    target.mOfficeChatText = Utils.findRequiredViewAsType(source, R.id.office_chat_text, "field 'mOfficeChatText'", ImageView.class);
    target.mOfficeChatText2 = Utils.findRequiredViewAsType(source, R.id.office_chat_text2, "field 'mOfficeChatText2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelPartsActivity738 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this binding's reference to the activity before the fields are cleared.
    this.target = null;

    // Each field bound in the constructor is nulled here, so both lists must change together when
    // a binding is added or removed.
    target.mTitlebar = null;
    target.mTitlebarGoback = null;
    target.mTitlebarTitle = null;
    target.mTitlebarSearch = null;
    target.mTitlebarShopcar = null;
    target.mTitlebarNum = null;
    target.fragment_top_channel_tab = null;
    target.fragment_top_channel_pager = null;
    target.fragment_bottom_channel_tab = null;
    target.fragment_bottom_channel_pager = null;
    target.fragment_channel_parts_list = null;
    target.home_coordinator_layout = null;
    target.channel_appbar = null;
    target.ll_head = null;
    target.iv_open = null;
    target.mScrollTabLayout = null;
    target.iv_placeholder = null;
    target.mOfficeChatLayout = null;
    target.mOfficeChatContainer = null;
    target.mOfficeChatText = null;
    target.mOfficeChatText2 = null;
  }
}
