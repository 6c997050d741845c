/*
 * Binds three views of a BaikeAnswerFragment layout into the fragment's fields and later clears
 * them. The constructor looks each view up by id under the source view and casts it to the field's
 * type. unbind nulls those fields so the fragment no longer holds the views, and it may run only
 * once.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaikeAnswerFragment_ViewBinding implements Unbinder {
  private BaikeAnswerFragment target;

  @UiThread
  public BaikeAnswerFragment_ViewBinding(BaikeAnswerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.community_answer_refresh, "field 'mPullRefresh'", SmartRefreshLayout.class);
    target.mAnswerList = Utils.findRequiredViewAsType(source, R.id.community_answer_list_recycler, "field 'mAnswerList'", RecyclerView.class);
    target.mNotView = Utils.findRequiredViewAsType(source, R.id.baike_answer_not_view, "field 'mNotView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaikeAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the IllegalStateException
    // above.
    this.target = null;

    target.mPullRefresh = null;
    target.mAnswerList = null;
    target.mNotView = null;
  }
}
