/*
 * Binds three views of ProjectDetailsActivity by id into its fields and clears them again on
 * unbind. A required view that is missing makes the constructor throw. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class ProjectDetailsActivity_ViewBinding implements Unbinder {
    private ProjectDetailsActivity target;

    @UiThread
    public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target, View source) {
        this.target = target;

        target.mSearchTop = Utils.findRequiredViewAsType(source, R.id.project_details_search_top, "field 'mSearchTop'", FrameLayout.class);
        target.mDetailsBack = Utils.findRequiredViewAsType(source, R.id.project_details_back, "field 'mDetailsBack'", ImageView.class);
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.project_details_tab_container, "field 'mTabContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectDetailsActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views once they are unbound.
        target.mSearchTop = null;
        target.mDetailsBack = null;
        target.mTabContainer = null;
    }
}
