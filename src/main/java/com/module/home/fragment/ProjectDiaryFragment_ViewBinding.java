/*
 * Binds the five views of ProjectDiaryFragment from the given root view by id when the constructor
 * runs, and clears them again in unbind. Each lookup requires the view to exist and to have the
 * stated type.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.smart.YMLoadMore;
import com.module.home.view.DiaryScreeningView;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectDiaryFragment_ViewBinding implements Unbinder {
  private ProjectDiaryFragment target;

  @UiThread
  public ProjectDiaryFragment_ViewBinding(ProjectDiaryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and it names
    // the field in the error message.
    target.mDiaryRefresh = Utils.findRequiredViewAsType(source, R.id.project_diary_refresh, "field 'mDiaryRefresh'", SmartRefreshLayout.class);
    target.mDiaryRecycler = Utils.findRequiredViewAsType(source, R.id.project_diary_rec, "field 'mDiaryRecycler'", RecyclerView.class);
    target.mDiaryScreening = Utils.findRequiredViewAsType(source, R.id.project_diary_screening, "field 'mDiaryScreening'", DiaryScreeningView.class);
    target.mDiaryRefreshMore = Utils.findRequiredViewAsType(source, R.id.project_diary_refresh_more, "field 'mDiaryRefreshMore'", YMLoadMore.class);
    target.mNotData = Utils.findRequiredViewAsType(source, R.id.fragment_project_details_not, "field 'mNotData'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDiaryFragment target = this.target;
    // A second unbind throws instead of doing nothing. The binding drops its reference to the
    // fragment before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiaryRefresh = null;
    target.mDiaryRecycler = null;
    target.mDiaryScreening = null;
    target.mDiaryRefreshMore = null;
    target.mNotData = null;
  }
}
