/*
 * Binds the fragment's four view fields to the required views with matching ids under the given
 * root, and clears those fields on unbind. The binding holds its target only until unbind;
 * clearing it first makes unbind a one-shot call.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.ScreenTitleView;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaoDoctorFragment752_ViewBinding implements Unbinder {
	private TaoDoctorFragment752 target;

	@UiThread
	public TaoDoctorFragment752_ViewBinding(TaoDoctorFragment752 target, View source) {
		this.target = target;

		target.mScreen = Utils.findRequiredViewAsType(source, R.id.project_doc_screen, "field 'mScreen'", ScreenTitleView.class);
		target.mDocRefresh = Utils.findRequiredViewAsType(source, R.id.project_doc_refresh, "field 'mDocRefresh'", SmartRefreshLayout.class);
		target.mDocRecycler = Utils.findRequiredViewAsType(source, R.id.project_doc_rec, "field 'mDocRecycler'", RecyclerView.class);
		target.mNotData = Utils.findRequiredViewAsType(source, R.id.fragment_project_details_not, "field 'mNotData'", NestedScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TaoDoctorFragment752 target = this.target;
		// A second unbind finds target already null and throws IllegalStateException, so callers
		// must unbind exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mScreen = null;
		target.mDocRefresh = null;
		target.mDocRecycler = null;
		target.mNotData = null;
	}
}
