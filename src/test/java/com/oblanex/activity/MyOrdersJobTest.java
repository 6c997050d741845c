package com.oblanex.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.module.other.netWork.StandInRule;
import com.oblanex.util.Cfg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static com.module.other.netWork.StandInRule.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders, opened the way the my tab opens it (type "1"): the order list page from the stand-in, and a
 * tap on an order opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersJobTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void orderListComesFromTheStandInAndOpensAnOrder() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class);
        intent.putExtra("type", "1");
        MyOrdersActivity page = Robolectric.buildActivity(MyOrdersActivity.class, intent).setup().get();
        assertEquals("我的订单", ((TextView) page.findViewById(R.id.title_name)).getText().toString());

        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.wan_beautifu_linearlayout4)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The url is passed as the message so a mismatch shows what was loaded.
        assertTrue(url, url.startsWith(standIn.server().url()) && url.contains("/user/myorder/"));
        String html = get(url);
        // This is the in-app link form, type 441 with order_id 2024001, which the served html must
        // contain.
        String link = "type:eq:441:and:order_id:eq:2024001";
        assertTrue(html, html.contains("玻尿酸填充 苹果肌") && html.contains(link));

        // Calling shouldOverrideUrlLoading directly skips page rendering, so the client alone
        // decides which screen the link starts.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2024001", opened.getStringExtra("order_id"));
    }

    @Test
    public void phoneLinksOnThePageOpenTheDialler() {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class);
        MyOrdersActivity page = Robolectric.buildActivity(MyOrdersActivity.class, intent.putExtra("type", "1")).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.wan_beautifu_linearlayout4)).getChildAt(0);
        // Both a plain tel link and the in-app type 535 link must start a dial intent with a tel
        // uri. The link is the failure message, so the failing one is named.
        for (String link : new String[]{"tel:4001234567", "type:eq:535"}) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
            Intent dial = shadowOf(page).getNextStartedActivity();
            assertEquals(link, Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel", dial.getData().getScheme());
        }
    }
}
