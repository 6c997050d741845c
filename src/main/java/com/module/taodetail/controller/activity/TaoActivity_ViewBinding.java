/*
 * Binds the three views TaoActivity declares with @BindView and clears them on unbind, following
 * the Butter Knife pattern. Each lookup checks the view's type and throws if the view is missing,
 * and unbind sets the fields to null and throws if called twice.
 */
package com.module.taodetail.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaoActivity_ViewBinding implements Unbinder {
    private TaoActivity target;

    @UiThread
    public TaoActivity_ViewBinding(TaoActivity target) {
        // Searching the decor view requires the activity's content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaoActivity_ViewBinding(TaoActivity target, View source) {
        this.target = target;

        target.taoContainer = Utils.findRequiredViewAsType(source, R.id.tao_container, "field 'taoContainer'", LinearLayout.class);
        target.actyTaoContainer = Utils.findRequiredViewAsType(source, R.id.acty_tao_container, "field 'actyTaoContainer'", LinearLayout.class);
        // The layout must hold a SmartRefreshLayout at community_web_view to match the field type
        // in TaoActivity.
        target.taoWebView = Utils.findRequiredViewAsType(source, R.id.community_web_view, "field 'taoWebView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaoActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taoContainer = null;
        target.actyTaoContainer = null;
        target.taoWebView = null;
    }
}
