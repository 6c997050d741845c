/*
 * Checks the entry points of HomePersonActivity. Signed out, the eight icons open the login;
 * signed in, each opens its own screen. The five order entries open MyOrdersActivity with matching
 * orders, and an order's detail leads through a dialog to ApplyMoneyBackActivity. A product row
 * opens TaoDetailActivity, uid 900 without a phone still opens the tab, and the coupons page links
 * to the coupon centre. Pages are read by fetching each web view's last loaded URL through
 * StandInRule.get, and links inside them are followed by calling the WebViewClient's
 * shouldOverrideUrlLoading directly.
 */
package com.module.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.module.commonview.activity.TaoDetailActivity;
import com.module.my.controller.activity.OnlineKefuWebActivity;
import com.module.community.web.WebViewActivity;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.my.controller.activity.HomePersonActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.MyDaijinjuanActivity;
import com.module.my.controller.activity.SignWebActivity;
import com.module.my.controller.activity.WalletMingxiActivity;
import com.module.my.controller.activity.YuemeiWalletActitivy;
import com.module.other.activity.ApplyMoneyBackActivity;
import com.oblanex.activity.MyCollectActivity550;
import com.oblanex.activity.MyOrdersActivity;
import com.oblanex.activity.OrderDetailActivity;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The my tab's entries: its eight icons, its order entries with an order's detail and money back, a product
 * row, and an account without a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabEntriesJobTest extends MyJobTestBase {

    /** The tab as a login leaves it: the uid and home_uid, and the login phone (none for 0 and 900). */
    private HomePersonActivity openTab(String uid) throws Exception {
        // Sets uid and home_uid to the same value; the first test uses uid 0 as the signed-out
        // case.
        Utils.setUid(uid);
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "home_uid", uid);
        // Only 1001 gets PHONE as its login phone, so 0 and 900 save an empty string.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "1001".equals(uid) ? PHONE : "");
        final HomePersonActivity my = Robolectric.buildActivity(HomePersonActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView icons = my.findViewById(R.id.my_icon_list);
                // The tab counts as ready once the icon list has an adapter and exactly 8 laid-out
                // children, which tapIcon then indexes by position.
                return icons.getAdapter() != null && icons.getChildCount() == 8;
            }
        });
        return my;
    }

    /** Taps the icon at the position and returns what it started. */
    private static Intent tapIcon(HomePersonActivity my, int position) throws InterruptedException {
        // getChildAt counts laid-out children, so a position matches the adapter only because all
        // 8 icons are on screen.
        click(((RecyclerView) my.findViewById(R.id.my_icon_list)).getChildAt(position));
        return shadowOf(my).getNextStartedActivity();
    }

    @Test
    public void eachIconOpensItsScreenAndAsksForLoginWhenSignedOut() throws Exception {
        HomePersonActivity out = openTab("0");
        // Signed out, every one of the 8 icons must lead to LoginActivity605 instead of its own
        // screen.
        for (int i = 0; i < 8; i++) {
            assertEquals(LoginActivity605.class.getName(), tapIcon(out, i).getComponent().getClassName());
        }

        // CALL_PHONE is granted before the signed-in tab opens, because the eighth icon, checked
        // last, must start ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HomePersonActivity my = openTab("1001");
        // Icons 0 to 6 map in order to these seven screens; index 7 is the phone call checked
        // below.
        Class<?>[] screens = {ZhuanTiWebActivity.class, MyCollectActivity550.class, MyDaijinjuanActivity.class,
                YuemeiWalletActitivy.class, SignWebActivity.class, WebViewActivity.class, OnlineKefuWebActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), tapIcon(my, i).getComponent().getClassName());
        }
        Intent call = tapIcon(my, 7);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-1234", call.getDataString());
    }

    @Test
    public void eachOrderEntryOpensItsTabAndAnOrderOffersMoneyBack() throws Exception {
        HomePersonActivity my = openTab("1001");
        int[] entries = {R.id.mu_order_click, R.id.my_staypay_click, R.id.my_stayconsume_click,
                R.id.my_staywritediary_click, R.id.my_refund_click};
        // For entry i, shown[i] must appear and notShown[i] must not. For example, entry 1 must
        // show 水光针 基础补水 but not 玻尿酸填充 苹果肌. Entry 0 lists every order, so its empty notShown is
        // skipped by the i == 0 test.
        String[] shown = {"光子嫩肤", "水光针 基础补水", "玻尿酸填充 苹果肌", "热玛吉 全脸", "光子嫩肤"};
        String[] notShown = {"", "玻尿酸填充 苹果肌", "水光针 基础补水", "光子嫩肤", "热玛吉 全脸"};
        MyOrdersActivity orders = null;
        for (int i = 0; i < entries.length; i++) {
            click(my, entries[i]);
            orders = next(my, MyOrdersActivity.class);
            String html = page(orders, R.id.wan_beautifu_linearlayout4);
            assertTrue(html, html.contains(shown[i]) && (i == 0 || !html.contains(notShown[i])));
        }

        // orders now holds the screen from the last entry, the refund entry, and its web view is
        // used to open order 2024001's detail.
        WebView list = web(orders, R.id.wan_beautifu_linearlayout4);
        shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, "type:eq:441:and:order_id:eq:2024001");
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        String html = page(detail, R.id.wan_beautifu_linearlayout4);
        // The refund link is taken from the detail page as the first href that starts with
        // type:eq:445, so the test follows whatever arguments the page supplies.
        java.util.regex.Matcher refund = java.util.regex.Pattern.compile("href=\"(type:eq:445[^\"]*)\"").matcher(html);
        assertTrue(html, refund.find());
        WebView web = web(detail, R.id.wan_beautifu_linearlayout4);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, refund.group(1));
        Thread.sleep(1100);
        // Clicks confirm_btn1_edit on the latest dialog, which must then start
        // ApplyMoneyBackActivity for order 2024001.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn1_edit).performClick();
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyMoneyBackActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("2024001", back.getStringExtra("order_id"));
    }

    @Test
    public void aProductRowOpensTheProductPage() throws Exception {
        final HomePersonActivity my = openTab("1001");
        final RecyclerView products = my.findViewById(R.id.my_tao_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll measures the product list by hand at 1080 wide and up to 4000 high and
                // then lays it out, because a RecyclerView has children only after layout. The
                // loop ends once the first row exists.
                products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                products.layout(0, 0, 1080, products.getMeasuredHeight());
                return products.getChildCount() > 0;
            }
        });
        Thread.sleep(1100);
        // The first row must open product 1001, whose id extra and loaded title are checked next.
        products.getChildAt(0).performClick();
        final TaoDetailActivity product = next(my, TaoDetailActivity.class);
        assertEquals("1001", product.getIntent().getStringExtra("id"));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView title = product.findViewById(R.id.sku_title);
                return title != null && "玻尿酸填充 苹果肌".equals(title.getText().toString());
            }
        });
    }

    @Test
    public void anAccountWithoutAPhoneOpensTheTab() throws Exception {
        final HomePersonActivity my = openTab("900");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "王医生".equals(((TextView) my.findViewById(R.id.tv_user_name)).getText().toString());
            }
        });
        // Default x would come back if phone were never written, so an empty string proves the tab
        // saved an empty phone for uid 900.
        assertEquals("", Cfg.loadStr(my, "phone", "x"));
        assertFalse(my.isFinishing());
    }

    @Test
    public void theCouponsPageOpensTheCouponCentre() throws Exception {
        Utils.setUid("1001");
        MyDaijinjuanActivity coupons = Robolectric.buildActivity(MyDaijinjuanActivity.class).setup().get();
        WebView list = web(coupons, R.id.my_web_container);
        // Following the type:eq:6498 link must open WalletMingxiActivity showing the coupon
        // centre, not the wallet detail.
        shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, "type:eq:6498");
        String html = page(next(coupons, WalletMingxiActivity.class), R.id.my_web_container);
        assertTrue(html, html.contains("领券中心") && !html.contains("钱包明细"));
    }

    /**
     * Each web screen holds its WebView as the first child of the given container.
     */
    private static WebView web(Activity screen, int container) {
        return (WebView) ((ViewGroup) screen.findViewById(container)).getChildAt(0);
    }

    /** The page that the screen's web view loaded, as the stand-in serves it. */
    private static String page(Activity screen, int container) throws Exception {
        return get(shadowOf(web(screen, container)).getLastLoadedUrl());
    }
}
