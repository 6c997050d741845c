/*
 * Drives the SKU order pop-up against the StandInRule server. taoDetail fetches a product through
 * TaoDataApi and turns the reply into a TaoDetailBean. Each test builds a SkuOrdingPopwindow from
 * that bean, clicks its views, and checks its amounts or the activity it starts. The server's
 * "tao" table is shared state that tests edit before or after the fetch to change what the pop-up
 * sees.
 */
package com.module.taodetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.TaoDataApi;
import com.module.commonview.view.SkuOrdingPopwindow;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.ServerData;
import com.module.shopping.controller.activity.MakeSureOrderActivity;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.util.JSONUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 选数量下单：数量不超过库存，服务器同意后带着数量去确认订单；不卖的SKU不去确认订单
 */
@RunWith(RobolectricTestRunner.class)
public class SkuOrdingTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * JUnit creates a new test instance for every test method, so each test gets its own set-up
     * Activity to host the pop-up and to record started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private TaoDetailBean taoDetail(String id) throws Exception {
        // The one-element array lets the anonymous callback hand its result out. The await
        // condition turns true once onSuccess has stored it, and only then is data converted to
        // the bean.
        final ServerData[] got = new ServerData[1];
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        new TaoDataApi().getCallBack(activity, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                got[0] = serverData;
            }
        });
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        return JSONUtil.TransformSingleBean(got[0].data, TaoDetailBean.class);
    }

    private Intent awaitStarted() throws Exception {
        final Intent[] started = new Intent[1];
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity takes the intent off the recorded queue, so each started
                // activity is returned once.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    @Test
    public void theNumberStopsAtTheStockAndGoesToOrderConfirmation() throws Exception {
        // 瘦脸针只剩 8 件
        SkuOrdingPopwindow popwindow = new SkuOrdingPopwindow(activity, "1", taoDetail("1003"), "96", "0", "0", "");
        View content = popwindow.getContentView();
        ViewGroup numberAddSub = content.findViewById(R.id.sku_ording_numberadd);
        // The child at index 2 is the control that raises the count. Ten clicks against a stock of
        // eight must leave the count at 8, so the online amount is 8 × 128 = 1024.
        for (int i = 0; i < 10; i++) {
            numberAddSub.getChildAt(2).performClick();
        }
        assertEquals("¥1024", ((TextView) content.findViewById(R.id.sku_ording_online)).getText().toString());

        content.findViewById(R.id.sku_ording_btn).performClick();
        Intent intent = awaitStarted();
        assertEquals(MakeSureOrderActivity.class.getName(), intent.getComponent().getClassName());
        Bundle data = intent.getBundleExtra("data");
        assertEquals("1003", data.getString("tao_id"));
        assertEquals("8", data.getString("number"));
        // A purchase made straight from the pop-up, not from the cart, is expected to send
        // buy_for_cart "0". The pop-up must also close once the order page starts.
        assertEquals("0", data.getString("buy_for_cart"));
        assertFalse(popwindow.isShowing());
    }

    @Test
    public void buyingAGroupDealAloneCountsThePlainPrice() throws Exception {
        // 瘦脸针也能拼团（拼团价 1000，定金 100）；单独买（buyfor 1）两件按 1280 / 128 / 1152 算
        JsonObject group = standIn.server().table("tao").get(2).getAsJsonObject().getAsJsonObject("groupInfo");
        // Turning group buying on for row index 2 of "tao", the row this test treats as 1003,
        // checks that buying alone ignores group_price and group_dingjin.
        group.addProperty("is_group", "1");
        group.addProperty("group_price", "1000");
        group.addProperty("group_dingjin", "100");
        group.addProperty("group_number", "5");
        SkuOrdingPopwindow popwindow = new SkuOrdingPopwindow(activity, "1", taoDetail("1003"), "96", "0", "0", "");
        View content = popwindow.getContentView();
        ((ViewGroup) content.findViewById(R.id.sku_ording_numberadd)).getChildAt(2).performClick();
        // One click takes the count from one piece to two. That gives 2 × 1280 = 2560 list price,
        // 2 × 128 = 256 online and 2 × 1152 = 2304 remaining.
        assertEquals("¥2560", ((TextView) content.findViewById(R.id.sku_ording_ymprice)).getText().toString());
        assertEquals("¥256", ((TextView) content.findViewById(R.id.sku_ording_online)).getText().toString());
        assertEquals("¥2304", ((TextView) content.findViewById(R.id.sku_ording_yaoyuan)).getText().toString());
    }

    @Test
    public void aSkuTheServerNoLongerSellsIsNotOrdered() throws Exception {
        TaoDetailBean bean = taoDetail("1003");
        // The row is removed only after the bean was fetched, so the pop-up holds product data the
        // server no longer has. Tapping order must end in a toast and start nothing.
        standIn.server().table("tao").remove(2);
        SkuOrdingPopwindow popwindow = new SkuOrdingPopwindow(activity, "1", bean, "96", "0", "0", "");
        popwindow.getContentView().findViewById(R.id.sku_ording_btn).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
