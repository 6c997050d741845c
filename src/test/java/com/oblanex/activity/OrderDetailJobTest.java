package com.oblanex.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.oblanex.util.Cfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.module.other.netWork.StandInRule.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order detail (opened from my orders by the link 441 with "order_id"): the stand-in's order page; its pay
 * link opens the payment screen, paying answers unpaid, and the unpaid screen offers paying again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest extends ScreenJobTestBase {

    @Test
    public void unpaidOrderPaysUnpaidAndOffersPayingAgain() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        JsonObject order = new JsonObject();
        // The price 3800 set on this row reaches the unpaid screen unchanged.
        order.addProperty("order_id", "2024009");
        order.addProperty("uid", "1001");
        order.addProperty("tao_ids", "5001");
        order.addProperty("title", "韩式双眼皮");
        order.addProperty("hos_name", "北京示例整形医院");
        order.addProperty("price", "3800");
        order.addProperty("status", "1");
        order.addProperty("status_text", "待支付");
        // The row is added before opening, so the detail page's first load already includes it.
        standIn.server().table("orders").add(order);

        OrderDetailActivity detail = open(OrderDetailActivity.class, "order_id", "2024009");
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.wan_beautifu_linearlayout4)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded url names the seeded order, so the page is per order.
        assertTrue(url, url.startsWith(standIn.server().url()) && url.contains("order_id/2024009"));
        String html = get(url);
        assertTrue(html, html.contains("韩式双眼皮") && html.contains("待支付"));

        // Takes the first href that starts with the type 444 link and stops at the closing quote,
        // so any parameters after 444 are kept.
        Matcher pay = Pattern.compile("href=\"(type:eq:444[^\"]*)\"").matcher(html);
        assertTrue(html, pay.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay.group(1));
        final OrderMethodActivity594 method = next(detail, OrderMethodActivity594.class);
        assertEquals("2024009", method.getIntent().getStringExtra("order_id"));

        // Pays with the alipay button, and the screen finishing marks that the payment answer came
        // back.
        method.findViewById(R.id.order_method_alipay_bt).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return method.isFinishing();
            }
        });
        OrderZhiFuStatus2Activity unpaid = next(method, OrderZhiFuStatus2Activity.class);
        // The unpaid screen receives the seeded order's price as an extra.
        assertEquals("3800", unpaid.getIntent().getStringExtra("price"));

        unpaid.findViewById(R.id.sumbit_order_again_bt).performClick();
        OrderMethodActivity594 again = next(unpaid, OrderMethodActivity594.class);
        assertEquals("2024009", again.getIntent().getStringExtra("order_id"));
        // Paying again replaces the unpaid screen instead of stacking on top of it.
        assertTrue(unpaid.isFinishing());
    }

    @Test
    public void theHotlineLinkOnThePageOpensTheDialler() {
        // No user is logged in and no order is seeded here, yet the 535 link still starts a dial
        // intent.
        OrderDetailActivity detail = open(OrderDetailActivity.class, "order_id", "2024009");
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.wan_beautifu_linearlayout4)).getChildAt(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "type:eq:535");
        assertEquals(Intent.ACTION_DIAL, shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    public void paidStatusShowsTheServiceCodeAndOpensTheOrder() throws Exception {
        // The paid screen is opened directly with its extras, including the service id 88231,
        // without going through payment.
        OrderZhiFuStatus1Activity paid = open(OrderZhiFuStatus1Activity.class, "order_id", "2024001",
                "server_id", "88231", "taoid", "1001", "sku_type", "1", "payType", "2", "pay_type", "1");
        assertEquals("支付成功", ((TextView) paid.findViewById(R.id.order_zhifu_title_tv)).getText().toString());
        assertEquals("查看服务码", ((TextView) paid.findViewById(R.id.zhifu_suess_text_code)).getText().toString());
        // The service-id row is shown on a paid screen.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.server_serverid_ly).getVisibility());

        paid.findViewById(R.id.zhifu_suecc_chakan_fuwuma_rly).performClick();
        // The view-code button opens the order detail for the same order_id.
        assertEquals("2024001", started(paid, OrderDetailActivity.class.getName()).getStringExtra("order_id"));
    }
}
