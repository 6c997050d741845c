/*
 * Signs a user in by storing an id, opens the sign-in reward web screen and taps its link of type
 * 6499, then checks that the started CreditActivity's WebView loaded a page holding the shop title
 * and the other expected text.
 */
package com.oblanex.activity;

import android.app.Activity;

import com.module.my.controller.activity.CreditActivity;
import com.module.my.controller.activity.SignWebActivity;
import com.oblanex.util.Cfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.get;
import static com.module.other.netWork.StandInRule.web;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points shop, opened as its callers open it (link 6499, on the my tab's 签到有奖 page): the user's shop page.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsShopJobTest extends ScreenJobTestBase {

    @Test
    public void linkOpensTheUsersShop() throws Exception {
        // The id is stored before the screen opens, so the screen and the pages it loads can see a
        // signed-in user from the start.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        final Activity page = open(SignWebActivity.class);
        // tapLink fails unless the loaded page has an href of type:eq:6499, then hands that href
        // to the WebView client as a navigation.
        tapLink(page, "6499");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so next() below can still take it with
                // getNextStartedActivity.
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        CreditActivity shop = next(page, CreditActivity.class);
        // StandInRule.get turns the URL the shop's WebView last loaded into the page text that is
        // searched below.
        String html = get(shadowOf(web(shop.getWindow().getDecorView(), "")).getLastLoadedUrl());
        // The page text is the failure message, so a failed assertion shows which page arrived.
        assertTrue(html, html.contains("积分商城") && html.contains("小悦"));
    }
}
