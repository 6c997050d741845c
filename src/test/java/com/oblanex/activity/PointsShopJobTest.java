package com.oblanex.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.module.commonview.utils.WebViewClientManager;
import com.module.my.controller.activity.CreditActivity;
import com.oblanex.util.Cfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points shop, opened as its callers open it (a page's link 6499): the user's shop page.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsShopJobTest extends ScreenJobTestBase {

    private static WebView web(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = web(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void linkOpensTheUsersShop() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new WebViewClientManager(page).showWebDetail("type:eq:6499");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        CreditActivity shop = next(page, CreditActivity.class);
        String html = get(shadowOf(web(shop.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(html, html.contains("积分商城") && html.contains("小悦"));
    }
}
