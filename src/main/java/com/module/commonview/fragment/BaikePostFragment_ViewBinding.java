/*
 * Attaches three views of a post list layout (a refresh container, a list and an empty-state
 * panel) to the fragment's fields, and detaches them again. The constructor must run on the
 * inflated root. unbind clears the stored target first, so a second call finds null and throws.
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

public class BaikePostFragment_ViewBinding implements Unbinder {
    private BaikePostFragment target;

    @UiThread
    public BaikePostFragment_ViewBinding(BaikePostFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is absent or the view has
        // another type.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.baike_post_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.baike_post_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mNotView = Utils.findRequiredViewAsType(source, R.id.baike_post_not_view, "field 'mNotView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaikePostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRecycler = null;
        target.mNotView = null;
    }
}
