/*
 * Binds the five annotated view fields of TaoDiaryFragment752 from its layout and clears them on
 * unbind. The fragment reads these fields from initView and from network callbacks, so they hold
 * views only between this constructor and unbind. Several of its callbacks null-check
 * mDiaryRefresh, which is null after unbind.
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

public class TaoDiaryFragment752_ViewBinding implements Unbinder {
  private TaoDiaryFragment752 target;

  @UiThread
  public TaoDiaryFragment752_ViewBinding(TaoDiaryFragment752 target, View source) {
    this.target = target;

    target.mDiaryRefresh = Utils.findRequiredViewAsType(source, R.id.project_diary_refresh, "field 'mDiaryRefresh'", SmartRefreshLayout.class);
    target.mDiaryRecycler = Utils.findRequiredViewAsType(source, R.id.project_diary_rec, "field 'mDiaryRecycler'", RecyclerView.class);
    target.mDiaryScreening = Utils.findRequiredViewAsType(source, R.id.project_diary_screening, "field 'mDiaryScreening'", DiaryScreeningView.class);
    target.mDiaryRefreshMore = Utils.findRequiredViewAsType(source, R.id.project_diary_refresh_more, "field 'mDiaryRefreshMore'", YMLoadMore.class);
    target.mNotData = Utils.findRequiredViewAsType(source, R.id.fragment_project_details_not, "field 'mNotData'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoDiaryFragment752 target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiaryRefresh = null;
    target.mDiaryRecycler = null;
    target.mDiaryScreening = null;
    target.mDiaryRefreshMore = null;
    target.mNotData = null;
  }
}
