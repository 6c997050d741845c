/*
 * Fills the view fields of a ChannelPartsScrollFrament from an inflated layout and clears them
 * again. The constructor looks up each field in source by its resource id. unbind later nulls the
 * same fields, and it can succeed only once per binding because it drops the stored target first.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.home.view.AdaptiveHighlyViewPager;
import com.oblanex.activity.R;

public class ChannelPartsScrollFrament_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards is how a repeated unbind is detected.
   */
  private ChannelPartsScrollFrament target;

  @UiThread
  public ChannelPartsScrollFrament_ViewBinding(ChannelPartsScrollFrament target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type makes the call throw, naming
    // the field in the message, instead of leaving the field null.
    target.fragmentBottomChannelTab = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_channel_tab, "field 'fragmentBottomChannelTab'", TabLayout.class);
    target.fragmentBottomChannelPager = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_channel_pager, "field 'fragmentBottomChannelPager'", AdaptiveHighlyViewPager.class);
    target.mTitlebarGoback = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_goback, "field 'mTitlebarGoback'", LinearLayout.class);
    target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_title, "field 'mTitlebarTitle'", TextView.class);
    target.mTitlebarSearch = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_search, "field 'mTitlebarSearch'", LinearLayout.class);
    target.mTitlebarShopcar = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_shopcar, "field 'mTitlebarShopcar'", RelativeLayout.class);
    target.mTitlebarNum = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_num, "field 'mTitlebarNum'", TextView.class);
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.activity_channel_parts_titlebar, "field 'mTitlebar'", LinearLayout.class);
    target.mFragmentRec = Utils.findRequiredViewAsType(source, R.id.fragment_channel_parts_list, "field 'mFragmentRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelPartsScrollFrament target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so those views are
    // not held after the layout goes away.
    target.fragmentBottomChannelTab = null;
    target.fragmentBottomChannelPager = null;
    target.mTitlebarGoback = null;
    target.mTitlebarTitle = null;
    target.mTitlebarSearch = null;
    target.mTitlebarShopcar = null;
    target.mTitlebarNum = null;
    target.mTitlebar = null;
    target.mFragmentRec = null;
  }
}
