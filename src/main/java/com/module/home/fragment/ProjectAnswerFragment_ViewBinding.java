/*
 * Looks up the fragment's refresh layout and RecyclerView by resource id, failing if either is
 * missing. unbind nulls both and throws if called twice.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectAnswerFragment_ViewBinding implements Unbinder {
  private ProjectAnswerFragment target;

  @UiThread
  public ProjectAnswerFragment_ViewBinding(ProjectAnswerFragment target, View source) {
    this.target = target;

    target.mAnswerRefresh = Utils.findRequiredViewAsType(source, R.id.project_answer_refresh, "field 'mAnswerRefresh'", SmartRefreshLayout.class);
    target.mAnswerRecycler = Utils.findRequiredViewAsType(source, R.id.project_answer_rec, "field 'mAnswerRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields are cleared is what makes a second unbind throw.
    this.target = null;

    target.mAnswerRefresh = null;
    target.mAnswerRecycler = null;
  }
}
