/*
 * Connects the fragment's four annotated fields to their views. The constructor looks each one up
 * by id in the given root view and assigns it, typed, to the target. unbind clears the same fields
 * and drops the target reference, so a second unbind throws. After unbinding, the fragment must
 * not touch those views.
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

public class ProjectDoctorFragment_ViewBinding implements Unbinder {
    private ProjectDoctorFragment target;

    @UiThread
    public ProjectDoctorFragment_ViewBinding(ProjectDoctorFragment target, View source) {
        this.target = target;

        target.mScreen = Utils.findRequiredViewAsType(source, R.id.project_doc_screen, "field 'mScreen'", ScreenTitleView.class);
        target.mDocRefresh = Utils.findRequiredViewAsType(source, R.id.project_doc_refresh, "field 'mDocRefresh'", SmartRefreshLayout.class);
        target.mDocRecycler = Utils.findRequiredViewAsType(source, R.id.project_doc_rec, "field 'mDocRecycler'", RecyclerView.class);
        target.mNotData = Utils.findRequiredViewAsType(source, R.id.fragment_project_details_not, "field 'mNotData'", NestedScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProjectDoctorFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScreen = null;
        target.mDocRefresh = null;
        target.mDocRecycler = null;
        target.mNotData = null;
    }
}
