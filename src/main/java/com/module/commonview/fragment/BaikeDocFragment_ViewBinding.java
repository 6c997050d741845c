/*
 * Binds the four views of the fragment's layout to its fields by id, and clears those fields again
 * on unbind.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.ScreenTitleView;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaikeDocFragment_ViewBinding implements Unbinder {
  private BaikeDocFragment target;

  @UiThread
  public BaikeDocFragment_ViewBinding(BaikeDocFragment target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing or its view has another type, the constructor
    // fails rather than leaving a null field.
    target.mScreen = Utils.findRequiredViewAsType(source, R.id.baike_doc_screen, "field 'mScreen'", ScreenTitleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.baike_doc_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.baike_doc_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mNotView = Utils.findRequiredViewAsType(source, R.id.baike_doc_not_view, "field 'mNotView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaikeDocFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.mScreen = null;
    target.mRefresh = null;
    target.mRecycler = null;
    target.mNotView = null;
  }
}
