/*
 * Connects six fields of a DiariesAndDetailsFragment to views found by id in the given root, and
 * unbind sets them back to null. Each lookup is required and checks the view's class, so a missing
 * id or a wrong class fails in the constructor. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.smart.YMLoadMore;
import com.module.commonview.view.ViewPagerPageIndicator;
import com.oblanex.activity.R;
import com.qmuiteam.qmui.widget.QMUIObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of a DiariesAndDetailsFragment to its fields by id and clears them again in unbind.
 */
public class DiariesAndDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are already released.
   */
  private DiariesAndDetailsFragment target;

  @UiThread
  public DiariesAndDetailsFragment_ViewBinding(DiariesAndDetailsFragment target, View source) {
    this.target = target;

    // The view with this id must be a QMUIObservableScrollView, or the lookup throws.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.diary_list_scroll, "field 'mScroll'", QMUIObservableScrollView.class);
    target.mScrollRefresh = Utils.findRequiredViewAsType(source, R.id.diary_list_scroll_refresh, "field 'mScrollRefresh'", SmartRefreshLayout.class);
    target.mScrollMore = Utils.findRequiredViewAsType(source, R.id.diary_list_scroll_refresh_more, "field 'mScrollMore'", YMLoadMore.class);
    target.mListSuckTop = Utils.findRequiredViewAsType(source, R.id.diary_list_suck_top, "field 'mListSuckTop'", ViewPagerPageIndicator.class);
    target.mDiaryPostsTip = Utils.findRequiredViewAsType(source, R.id.diary_posts_tip, "field 'mDiaryPostsTip'", LinearLayout.class);
    target.mDiaryPostsTipTitle = Utils.findRequiredViewAsType(source, R.id.diary_posts_tip_title, "field 'mDiaryPostsTipTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiariesAndDetailsFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's six bound fields are null until a new binding is made.
    target.mScroll = null;
    target.mScrollRefresh = null;
    target.mScrollMore = null;
    target.mListSuckTop = null;
    target.mDiaryPostsTip = null;
    target.mDiaryPostsTipTitle = null;
  }
}
