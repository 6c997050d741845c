package com.module.taodetail.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.home.view.HomeBackgroundImage;
import com.module.taodetail.view.TaoTopTitle;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds fifteen views of TaoActivity752 to its fields by id and clears them again, following the
 * Butter Knife Unbinder pattern. The one-argument constructor searches the activity's window decor
 * view, and the two-argument one searches any given root. Each lookup uses findRequiredViewAsType,
 * which throws if the id is missing or the view has a different type; the quoted field description
 * names the field in that error. unbind sets every field to null once and throws
 * IllegalStateException if called again.
 */
public class TaoActivity752_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private TaoActivity752 target;

    @UiThread
    public TaoActivity752_ViewBinding(TaoActivity752 target) {
        // The decor view covers the whole window, so this constructor works only after the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaoActivity752_ViewBinding(TaoActivity752 target, View source) {
        this.target = target;

        // The class argument is checked at bind time, so a TextView at iv_placeholder, for
        // example, would fail here rather than on first use.
        target.iv_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'iv_placeholder'", ImageView.class);
        target.homeTopBackground = Utils.findRequiredViewAsType(source, R.id.home_top_background, "field 'homeTopBackground'", HomeBackgroundImage.class);
        target.mTopFragment = Utils.findRequiredViewAsType(source, R.id.home_top_fragment, "field 'mTopFragment'", FrameLayout.class);
        target.llHomeToobar = Utils.findRequiredViewAsType(source, R.id.ll_home_toobar, "field 'llHomeToobar'", Toolbar.class);
        target.ivTopTitileBg = Utils.findRequiredViewAsType(source, R.id.iv_topTitile_bg, "field 'ivTopTitileBg'", ImageView.class);
        // The layout must declare TaoTopTitle, or a subclass of it, at this id for the type check
        // to pass.
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.home_top_title, "field 'mTopTitle'", TaoTopTitle.class);
        target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'homeTabLayout'", TabLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.home_app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.homeViewPage = Utils.findRequiredViewAsType(source, R.id.home_view_page, "field 'homeViewPage'", ViewPager.class);
        target.homeCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.home_coordinator_layout, "field 'homeCoordinatorLayout'", CoordinatorLayout.class);
        target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefresh'", SmartRefreshLayout.class);
        target.mOfficeChatLayout = Utils.findRequiredViewAsType(source, R.id.office_chat_layout, "field 'mOfficeChatLayout'", LinearLayout.class);
        // Both chat-text fields are bound as ImageView, so the layout must hold image views at
        // these ids whatever the field names suggest.
        target.mOfficeChatText = Utils.findRequiredViewAsType(source, R.id.office_chat_text, "field 'mOfficeChatText'", ImageView.class);
        target.mOfficeChatText2 = Utils.findRequiredViewAsType(source, R.id.office_chat_text2, "field 'mOfficeChatText2'", ImageView.class);
        target.mOfficeChatContainer = Utils.findRequiredViewAsType(source, R.id.office_chat_container, "field 'mOfficeChatContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable for clearing its fields after this.target has
        // been set to null.
        TaoActivity752 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means any later call hits the exception above.
        this.target = null;

        // Setting the fields to null drops the activity's references to the bound views, so the
        // old view tree is no longer held through them.
        target.iv_placeholder = null;
        target.homeTopBackground = null;
        target.mTopFragment = null;
        target.llHomeToobar = null;
        target.ivTopTitileBg = null;
        target.mTopTitle = null;
        target.homeTabLayout = null;
        target.mAppBar = null;
        target.homeViewPage = null;
        target.homeCoordinatorLayout = null;
        target.homeRefresh = null;
        target.mOfficeChatLayout = null;
        target.mOfficeChatText = null;
        target.mOfficeChatText2 = null;
        target.mOfficeChatContainer = null;
    }
}
