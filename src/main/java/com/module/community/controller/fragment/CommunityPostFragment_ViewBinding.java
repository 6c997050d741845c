/*
 * Butter Knife binding for CommunityPostFragment. The constructor finds the refresh layout, the
 * label list and the post list in the source view by id and casts each to its field type. unbind
 * sets those fields back to null so the fragment no longer holds the views.
 */
package com.module.community.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.recyclerlodemore.LoadMoreRecyclerView;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityPostFragment_ViewBinding implements Unbinder {
  private CommunityPostFragment target;

  @UiThread
  public CommunityPostFragment_ViewBinding(CommunityPostFragment target, View source) {
    this.target = target;

    // This is a required lookup: a missing id or a wrong view type throws instead of binding null.
    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.community_post_refresh, "field 'mPullRefresh'", SmartRefreshLayout.class);
    target.mLabelRecycler = Utils.findRequiredViewAsType(source, R.id.community_post_label_recycler, "field 'mLabelRecycler'", RecyclerView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.community_post_list_recycler, "field 'mListView'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the IllegalStateException
    // above.
    this.target = null;

    target.mPullRefresh = null;
    target.mLabelRecycler = null;
    target.mListView = null;
  }
}
