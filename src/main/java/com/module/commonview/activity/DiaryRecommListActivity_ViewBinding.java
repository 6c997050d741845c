/*
 * Attaches DiaryRecommListActivity's recycler view field. The constructor finds the required view
 * by id, typed as XRecyclerView, and assigns it to mDiaryRecomm; unbind nulls it again.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oblanex.activity.R;

public class DiaryRecommListActivity_ViewBinding implements Unbinder {
  private DiaryRecommListActivity target;

  @UiThread
  public DiaryRecommListActivity_ViewBinding(DiaryRecommListActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryRecommListActivity_ViewBinding(DiaryRecommListActivity target, View source) {
    this.target = target;

    target.mDiaryRecomm = Utils.findRequiredViewAsType(source, R.id.recomm_list_related_recommended, "field 'mDiaryRecomm'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryRecommListActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiaryRecomm = null;
  }
}
