/*
 * Binds the refresh layout, recycler and empty view of a BaikeDailyFragment into its fields, and
 * clears them on unbind. The constructor looks each view up by id under the source view and casts
 * it to the field's type; unbind nulls the fields and throws if it is called a second time.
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

public class BaikeDailyFragment_ViewBinding implements Unbinder {
    private BaikeDailyFragment target;

    @UiThread
    public BaikeDailyFragment_ViewBinding(BaikeDailyFragment target, View source) {
        this.target = target;

        // Each id here matches the @BindView annotation on the same field in BaikeDailyFragment; a
        // missing or wrongly typed view throws while binding, naming the field in the message.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.baike_daily_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.baike_daily_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mNotView = Utils.findRequiredViewAsType(source, R.id.baike_daily_not_view, "field 'mNotView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaikeDailyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind call throw the IllegalStateException
        // above.
        this.target = null;

        target.mRefresh = null;
        target.mRecycler = null;
        target.mNotView = null;
    }
}
