/*
 * Binds CommentsListActivity's top bar, refresh layout, load-more view, comments list and bottom
 * container into the activity's fields, and clears them in unbind. The constructor fills the
 * fields in order and throws at the first id that is missing or has the wrong class. unbind nulls
 * the saved target before clearing, so it works once per instance.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.smart.YMLoadMore;
import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsListActivity_ViewBinding implements Unbinder {
  private CommentsListActivity target;

  @UiThread
  public CommentsListActivity_ViewBinding(CommentsListActivity target) {
    // Delegates with the decor view as search root, which only contains these ids once the content
    // view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsListActivity_ViewBinding(CommentsListActivity target, View source) {
    // Kept so that unbind knows which activity's fields to clear.
    this.target = target;

    target.mTop = Utils.findRequiredViewAsType(source, R.id.comments_list_top, "field 'mTop'", CommonTopBar.class);
    target.mCommentsRefresh = Utils.findRequiredViewAsType(source, R.id.diary_comments_list_refresh, "field 'mCommentsRefresh'", SmartRefreshLayout.class);
    target.mCommentsRefreshMore = Utils.findRequiredViewAsType(source, R.id.diary_comments_list_refresh_more, "field 'mCommentsRefreshMore'", YMLoadMore.class);
    target.mCommentsList = Utils.findRequiredViewAsType(source, R.id.comments_list_comments_list, "field 'mCommentsList'", RecyclerView.class);
    target.mBottomClick = Utils.findRequiredViewAsType(source, R.id.activity_diaries_and_posts_bottom_click, "field 'mBottomClick'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the fields are cleared makes any later unbind call fail the check above
    // instead of silently doing nothing.
    this.target = null;

    target.mTop = null;
    target.mCommentsRefresh = null;
    target.mCommentsRefreshMore = null;
    target.mCommentsList = null;
    target.mBottomClick = null;
  }
}
