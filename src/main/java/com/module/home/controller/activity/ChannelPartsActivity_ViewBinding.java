/*
 * Finds six title bar views of ChannelPartsActivity by resource id through ButterKnife's Utils and
 * stores them in the activity's fields, then nulls them again in unbind. The binding holds the
 * activity until unbind, which may run only once.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

public class ChannelPartsActivity_ViewBinding implements Unbinder {

    private ChannelPartsActivity target;

    /**
     * Uses the window's decor view as the search root, so it should run after the activity has set
     * its content view, or the required lookups below will fail.
     */
    @UiThread
    public ChannelPartsActivity_ViewBinding(ChannelPartsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelPartsActivity_ViewBinding(ChannelPartsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // under source or the view is not of the given class.
        target.mTitlebarGoback = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_goback, "field 'mTitlebarGoback'", LinearLayout.class);
        target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_title, "field 'mTitlebarTitle'", TextView.class);
        target.mTitlebarSearch = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_search, "field 'mTitlebarSearch'", LinearLayout.class);
        target.mTitlebarShopcar = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_shopcar, "field 'mTitlebarShopcar'", RelativeLayout.class);
        target.mTitlebarNum = Utils.findRequiredViewAsType(source, R.id.channel_parts_titlebar_num, "field 'mTitlebarNum'", TextView.class);
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.activity_channel_parts_titlebar, "field 'mTitlebar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelPartsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.mTitlebarGoback = null;
        target.mTitlebarTitle = null;
        target.mTitlebarSearch = null;
        target.mTitlebarShopcar = null;
        target.mTitlebarNum = null;
        target.mTitlebar = null;
    }
}
