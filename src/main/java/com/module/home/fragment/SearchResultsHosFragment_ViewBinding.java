/*
 * Assigns SearchResultsHosFragment's four annotated view fields from the given root view by id,
 * with findRequiredViewAsType failing on a view that is missing or of another type, and sets all
 * four back to null in unbind.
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

/**
 * @Description: 找机构
 */
public class SearchResultsHosFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the mark that the bindings are
     * cleared.
     */
    private SearchResultsHosFragment target;

    @UiThread
    public SearchResultsHosFragment_ViewBinding(SearchResultsHosFragment target, View source) {
        this.target = target;

        target.mScreen = Utils.findRequiredViewAsType(source, R.id.search_results_hos_screen, "field 'mScreen'", ScreenTitleView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.search_results_hos_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_results_hos_recycler, "field 'mRecycler'", RecyclerView.class);
        target.hosNotView = Utils.findRequiredViewAsType(source, R.id.search_results_not_view, "field 'hosNotView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultsHosFragment target = this.target;
        // A second unbind throws, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mScreen = null;
        target.mRefresh = null;
        target.mRecycler = null;
        target.hosNotView = null;
    }
}
