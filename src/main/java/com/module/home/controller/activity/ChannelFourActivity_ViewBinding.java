/*
 * Binds ChannelFourActivity's top bar field to the four_channel_top view, searching the window's
 * decor view by default, and nulls it on unbind; a missing or mistyped view throws during binding.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;

public class ChannelFourActivity_ViewBinding implements Unbinder {
    private ChannelFourActivity target;

    @UiThread
    public ChannelFourActivity_ViewBinding(ChannelFourActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelFourActivity_ViewBinding(ChannelFourActivity target, View source) {
        this.target = target;

        target.mTop = Utils.findRequiredViewAsType(source, R.id.four_channel_top, "field 'mTop'", CommonTopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelFourActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of touching the activity
        // again.
        this.target = null;

        target.mTop = null;
    }
}
