/*
 * Binds the views of an H5HomeActivity layout to that activity's fields and clears them again,
 * following ButterKnife's Unbinder contract. A constructor looks up each required view by resource
 * id under a root view, casts it to the declared type and stores it on the target. unbind() later
 * drops the target and nulls every one of those fields. The calls must come in that order, once
 * each: bind on the UI thread after the layout is set, and unbind before the activity goes away,
 * since a second unbind throws.
 */
package com.module.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.refresh.smart.YMRefreshHeader2;
import com.oblanex.activity.R;
import com.oblanex.view.TimerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class H5HomeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind(), which is how a repeated
     * unbind is detected.
     */
    private H5HomeActivity target;

    @UiThread
    public H5HomeActivity_ViewBinding(H5HomeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, otherwise the lookups below find nothing and fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5HomeActivity_ViewBinding(H5HomeActivity target, View source) {
        // Stored first so unbind() can reach the same activity later.
        this.target = target;

        // Each lookup fails with an exception naming the field from its description string when
        // the id is missing under source or the view is not of the given class, so every id listed
        // here must exist in the activity's layout.
        target.actyTaoContainer = Utils.findRequiredViewAsType(source, R.id.acty_tao_container, "field 'actyTaoContainer'", LinearLayout.class);
        target.taoWebView = Utils.findRequiredViewAsType(source, R.id.community_web_view, "field 'taoWebView'", SmartRefreshLayout.class);
        target.mTwoLevelHeader = Utils.findRequiredViewAsType(source, R.id.header_two, "field 'mTwoLevelHeader'", TwoLevelHeader.class);
        target.iv_floor_loading = Utils.findRequiredViewAsType(source, R.id.iv_floor_loading, "field 'iv_floor_loading'", ImageView.class);
        target.fl_floor_content = Utils.findRequiredViewAsType(source, R.id.fl_floor_content, "field 'fl_floor_content'", FrameLayout.class);
        target.iv_floor_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_floor_placeholder, "field 'iv_floor_placeholder'", ImageView.class);
        target.iv_floor_close = Utils.findRequiredViewAsType(source, R.id.iv_floor_close, "field 'iv_floor_close'", ImageView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header_one, "field 'header'", YMRefreshHeader2.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.tv_login_button = Utils.findRequiredViewAsType(source, R.id.tv_login_button, "field 'tv_login_button'", TextView.class);
        target.ll_login_prompt = Utils.findRequiredViewAsType(source, R.id.ll_login_prompt, "field 'll_login_prompt'", LinearLayout.class);

        // This group and the next use the same ids as HomeActivity's binding, so both layouts have
        // to carry these views.
        target.newUserIv = Utils.findRequiredViewAsType(source, R.id.new_user_iv, "field 'newUserIv'", ImageView.class);
        target.mMessageColse = Utils.findRequiredViewAsType(source, R.id.message_colse, "field 'mMessageColse'", ImageView.class);
        target.newUserBaoRly = Utils.findRequiredViewAsType(source, R.id.new_user_bao_rly, "field 'newUserBaoRly'", RelativeLayout.class);
        target.floatingIv = Utils.findRequiredViewAsType(source, R.id.floating_iv, "field 'floatingIv'", ImageView.class);
        target.floatingColseIv = Utils.findRequiredViewAsType(source, R.id.floating_colse_iv, "field 'floatingColseIv'", ImageView.class);
        target.floatingRly = Utils.findRequiredViewAsType(source, R.id.floating_rly, "field 'floatingRly'", RelativeLayout.class);
        target.homeCouposTime = Utils.findRequiredViewAsType(source, R.id.home_coupon_time, "field 'homeCouposTime'", TimerTextView.class);
        target.homeCouposRly = Utils.findRequiredViewAsType(source, R.id.home_coupon_rly, "field 'homeCouposRly'", LinearLayout.class);
        target.rlHomeActivity = Utils.findRequiredViewAsType(source, R.id.rl_home_activity, "field 'rlHomeActivity'", RelativeLayout.class);

        target.mBottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'mBottomTip'", TextView.class);
        target.mRecoveryTitleContainer = Utils.findRequiredViewAsType(source, R.id.recovery_container, "field 'mRecoveryTitleContainer'", LinearLayout.class);
        target.mRecoveryTitle = Utils.findRequiredViewAsType(source, R.id.recovery_title, "field 'mRecoveryTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5HomeActivity target = this.target;
        if (target == null) {
            // A second call lands here, because the first call already nulled the stored target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared through the local copy before the fields are touched, so the binder no longer
        // keeps the activity reachable.
        this.target = null;

        // Nulling each view drops the activity's references to them; any code in the activity that
        // reads these fields after unbind gets null, and a field added to the constructor must
        // also be cleared here.
        target.actyTaoContainer = null;
        target.taoWebView = null;
        target.mTwoLevelHeader = null;
        target.iv_floor_loading = null;
        target.fl_floor_content = null;
        target.iv_floor_placeholder = null;
        target.iv_floor_close = null;
        target.header = null;
        target.tv_login = null;
        target.tv_login_button = null;
        target.ll_login_prompt = null;

        target.newUserIv = null;
        target.mMessageColse = null;
        target.newUserBaoRly = null;
        target.floatingIv = null;
        target.floatingColseIv = null;
        target.floatingRly = null;
        target.homeCouposTime = null;
        target.homeCouposRly = null;
        target.rlHomeActivity = null;

        target.mBottomTip = null;
        target.mRecoveryTitleContainer = null;
        target.mRecoveryTitle = null;
    }
}
