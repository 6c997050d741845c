/*
 * Butter Knife binding for SearchResultsDocFragment: the constructor finds four views in source by
 * id and assigns them to the fragment's fields. It fails if a view is missing or of another type.
 * unbind sets those fields to null and drops the target, so a second call throws
 * IllegalStateException.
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

public class SearchResultsDocFragment_ViewBinding implements Unbinder {
    private SearchResultsDocFragment target;

    @UiThread
    public SearchResultsDocFragment_ViewBinding(SearchResultsDocFragment target, View source) {
        this.target = target;

        // The quoted field name is what the error reports if this view is absent or of the wrong
        // type.
        target.mScreen = Utils.findRequiredViewAsType(source, R.id.search_results_doc_screen, "field 'mScreen'", ScreenTitleView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.search_results_doc_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_doc_recycler, "field 'mRecycler'", RecyclerView.class);
        target.docNotView = Utils.findRequiredViewAsType(source, R.id.search_results_not_view, "field 'docNotView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultsDocFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.mScreen = null;
        target.mRefresh = null;
        target.mRecycler = null;
        target.docNotView = null;
    }
}
