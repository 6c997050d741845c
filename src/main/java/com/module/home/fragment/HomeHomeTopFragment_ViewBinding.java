/*
 * Fills thirty-four view fields of HomeHomeTopFragment by looking each one up by resource id under
 * a given root view, and nulls them all again in unbind. Only the constructor that takes a source
 * view exists, so the caller must supply the fragment's inflated layout root. Lookups run in
 * order, and the first missing or wrongly typed view aborts construction with
 * IllegalStateException, leaving the fields assigned before it set. The binding keeps the fragment
 * in target until unbind, which can run only once.
 */
package com.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.base.view.ui.HomeBanner;
import com.module.home.view.HomeTopPromote;
import com.module.home.view.IndicatorView;
import com.module.home.view.MetroTopListView;
import com.module.home.view.PageMenuLayout;
import com.module.home.view.ScrollerViewpager;
import com.oblanex.activity.R;
import com.oblanex.view.FlowLayout;

public class HomeHomeTopFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind, which uses null here to detect a repeated
     * call.
     */
    private HomeHomeTopFragment target;

    /**
     * Runs on the UI thread because it reads the view hierarchy, and source must already contain
     * every id listed below, from the top banner through the sale list.
     */
    @UiThread
    public HomeHomeTopFragment_ViewBinding(HomeHomeTopFragment target, View source) {
        this.target = target;

        // Each call searches source for the id and casts the result to the class given, throwing
        // IllegalStateException with the quoted field name in the message if either step fails.
        target.mTopHotWord = Utils.findRequiredViewAsType(source, R.id.home_tablayout_top_hot_word, "field 'mTopHotWord'", LinearLayout.class);
        target.mTopFlowLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout_top_flow_layout, "field 'mTopFlowLayout'", FlowLayout.class);
        target.mTopBanner = Utils.findRequiredViewAsType(source, R.id.home_tablayout_top_banner, "field 'mTopBanner'", HomeBanner.class);
        target.mBannerBottomImage1 = Utils.findRequiredViewAsType(source, R.id.home_banner_bottom_image1, "field 'mBannerBottomImage1'", ImageView.class);
        target.mBannerBottomtitle1 = Utils.findRequiredViewAsType(source, R.id.home_banner_bottom_title1, "field 'mBannerBottomtitle1'", TextView.class);
        target.mBannerBottomImage2 = Utils.findRequiredViewAsType(source, R.id.home_banner_bottom_image2, "field 'mBannerBottomImage2'", ImageView.class);
        target.mBannerBottomtitle2 = Utils.findRequiredViewAsType(source, R.id.home_banner_bottom_title2, "field 'mBannerBottomtitle2'", TextView.class);
        target.mBannerBottomImage3 = Utils.findRequiredViewAsType(source, R.id.home_banner_bottom_image3, "field 'mBannerBottomImage3'", ImageView.class);
        target.mBannerBottomtitle3 = Utils.findRequiredViewAsType(source, R.id.home_banner_bottom_title3, "field 'mBannerBottomtitle3'", TextView.class);
        target.mBannerBottomImage4 = Utils.findRequiredViewAsType(source, R.id.home_banner_bottom_image4, "field 'mBannerBottomImage4'", ImageView.class);
        target.mBannerBottomtitle4 = Utils.findRequiredViewAsType(source, R.id.home_banner_bottom_title4, "field 'mBannerBottomtitle4'", TextView.class);
        target.mTopPromote = Utils.findRequiredViewAsType(source, R.id.home_tablayout_top_promote, "field 'mTopPromote'", HomeTopPromote.class);
        target.mBannerBottom = Utils.findRequiredViewAsType(source, R.id.home_banner_bottom_view, "field 'mBannerBottom'", LinearLayout.class);
        target.homeTabBgIv = Utils.findRequiredViewAsType(source, R.id.home_tab_bg_iv, "field 'homeTabBgIv'", ImageView.class);
        target.homeNavigation = Utils.findRequiredViewAsType(source, R.id.home_navigation_638, "field 'homeNavigation'", LinearLayout.class);
        target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.page_menu_layout, "field 'mPageMenuLayout'", PageMenuLayout.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'mIndicatorView'", IndicatorView.class);
        // index1 and index2 use the untyped lookup, so they are stored as plain View with no class
        // check.
        target.index1 = Utils.findRequiredView(source, R.id.index1, "field 'index1'");
        target.index2 = Utils.findRequiredView(source, R.id.index2, "field 'index2'");
        target.homeHorizontalList = Utils.findRequiredViewAsType(source, R.id.home_horizontal_list, "field 'homeHorizontalList'", RecyclerView.class);
        target.metroTopList = Utils.findRequiredViewAsType(source, R.id.metro_top_list, "field 'metroTopList'", MetroTopListView.class);
        target.newuserMetroImage = Utils.findRequiredViewAsType(source, R.id.newuser_metro_image, "field 'newuserMetroImage'", ImageView.class);
        target.newuserMetroMoney = Utils.findRequiredViewAsType(source, R.id.newuser_metro_money, "field 'newuserMetroMoney'", TextView.class);
        // Ids and field names do not match one to one here: home_viewpager fills
        // newuserMetroViewPager, and home_viewpager2 later fills newuserMetroViewPager2.
        target.newuserMetroViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'newuserMetroViewPager'", ScrollerViewpager.class);
        target.newuserMetroClick = Utils.findRequiredViewAsType(source, R.id.newuser_metro_click, "field 'newuserMetroClick'", RelativeLayout.class);
        target.mFourColumnList = Utils.findRequiredViewAsType(source, R.id.home_four_column_list, "field 'mFourColumnList'", RecyclerView.class);
        target.newReportsView = Utils.findRequiredViewAsType(source, R.id.home_new_reports_view, "field 'newReportsView'", LinearLayout.class);
        target.newFlipper = Utils.findRequiredViewAsType(source, R.id.home_new_reports_flipper, "field 'newFlipper'", ViewFlipper.class);
        target.newuserMetroImage2 = Utils.findRequiredViewAsType(source, R.id.newuser_metro_image2, "field 'newuserMetroImage2'", ImageView.class);
        target.newuserMetroMone2 = Utils.findRequiredViewAsType(source, R.id.newuser_metro_money2, "field 'newuserMetroMone2'", TextView.class);
        target.newuserMetroViewPager2 = Utils.findRequiredViewAsType(source, R.id.home_viewpager2, "field 'newuserMetroViewPager2'", ScrollerViewpager.class);
        target.newuserMetroClick2 = Utils.findRequiredViewAsType(source, R.id.newuser_metro_click2, "field 'newuserMetroClick2'", RelativeLayout.class);
        target.homeSale = Utils.findRequiredViewAsType(source, R.id.item_home_sale, "field 'homeSale'", LinearLayout.class);
        target.mSaleList = Utils.findRequiredViewAsType(source, R.id.acty_sale_list, "field 'mSaleList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after target is reset.
        HomeHomeTopFragment target = this.target;
        // A second unbind fails fast here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Reset first, so any later unbind call reaches the check above.
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view tree, so these
        // fields must not be used after unbind until a new binding is made.
        target.mTopHotWord = null;
        target.mTopFlowLayout = null;
        target.mTopBanner = null;
        target.mBannerBottomImage1 = null;
        target.mBannerBottomtitle1 = null;
        target.mBannerBottomImage2 = null;
        target.mBannerBottomtitle2 = null;
        target.mBannerBottomImage3 = null;
        target.mBannerBottomtitle3 = null;
        target.mBannerBottomImage4 = null;
        target.mBannerBottomtitle4 = null;
        target.mTopPromote = null;
        target.mBannerBottom = null;
        target.homeTabBgIv = null;
        target.homeNavigation = null;
        target.mPageMenuLayout = null;
        target.mIndicatorView = null;
        target.index1 = null;
        target.index2 = null;
        target.homeHorizontalList = null;
        target.metroTopList = null;
        target.newuserMetroImage = null;
        target.newuserMetroMoney = null;
        target.newuserMetroViewPager = null;
        target.newuserMetroClick = null;
        target.mFourColumnList = null;
        target.newReportsView = null;
        target.newFlipper = null;
        target.newuserMetroImage2 = null;
        target.newuserMetroMone2 = null;
        target.newuserMetroViewPager2 = null;
        target.newuserMetroClick2 = null;
        target.homeSale = null;
        // Last of the thirty-four fields; a field added to the constructor needs a matching null
        // assignment here.
        target.mSaleList = null;
    }
}
