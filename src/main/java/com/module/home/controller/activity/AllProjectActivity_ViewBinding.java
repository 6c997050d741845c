/*
 * Connects AllProjectActivity's five view fields to the views with matching ids and clears them on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. Each lookup throws if the id is absent or the view has another type, so
 * layout and field types must stay in step. unbind may run only once: it nulls the target and
 * every field, and a second call throws IllegalStateException.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;

public class AllProjectActivity_ViewBinding implements Unbinder {
    private AllProjectActivity target;

    @UiThread
    public AllProjectActivity_ViewBinding(AllProjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllProjectActivity_ViewBinding(AllProjectActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the error message of a failed lookup.
        target.mCommonTopBar = Utils.findRequiredViewAsType(source, R.id.two_channel_top, "field 'mCommonTopBar'", CommonTopBar.class);
        target.mLeftRecy = Utils.findRequiredViewAsType(source, R.id.all_project_left_rl, "field 'mLeftRecy'", RecyclerView.class);
        target.rightRecy = Utils.findRequiredViewAsType(source, R.id.all_project_right_lv, "field 'rightRecy'", RecyclerView.class);

        target.allProjectSearchEdit = Utils.findRequiredViewAsType(source, R.id.all_project_search_edit, "field 'allProjectSearchEdit'", ViewFlipper.class);
        target.allProjectSearchLayout = Utils.findRequiredViewAsType(source, R.id.all_project_search_layout, "field 'allProjectSearchLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTopBar = null;
        target.mLeftRecy = null;
        target.rightRecy = null;
        target.allProjectSearchEdit = null;
        target.allProjectSearchLayout = null;

    }
}
