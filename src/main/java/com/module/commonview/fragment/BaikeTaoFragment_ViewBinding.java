/*
 * Attaches four views of the item list layout (title bar, refresh container, list and empty-state
 * panel) to the fragment's fields, and clears them again. Binding must happen on the inflated root
 * before the fragment touches these fields, and unbind works only once.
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

public class BaikeTaoFragment_ViewBinding implements Unbinder {
    private BaikeTaoFragment target;

    @UiThread
    public BaikeTaoFragment_ViewBinding(BaikeTaoFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view has
        // another type.
        target.mScreen = Utils.findRequiredViewAsType(source, R.id.baike_tao_screen, "field 'mScreen'", ScreenTitleView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.baike_tao_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.baike_tao_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mNotView = Utils.findRequiredViewAsType(source, R.id.baike_tao_not_view, "field 'mNotView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaikeTaoFragment target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScreen = null;
        target.mRefresh = null;
        target.mRecycler = null;
        target.mNotView = null;
    }
}
