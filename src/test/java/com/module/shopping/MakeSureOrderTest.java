package com.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.SkuAddcarApi;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.ServerData;
import com.module.shopping.controller.activity.MakeSureOrderActivity;
import com.oblanex.activity.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * 确认订单：购物车里选中的商品下单，支付宝没付成功，订单是待支付
 */
@RunWith(RobolectricTestRunner.class)
public class MakeSureOrderTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private void addToCart(String taoId) throws Exception {
        final ServerData[] got = new ServerData[1];
        Map<String, Object> maps = new HashMap<>();
        maps.put("tao_id", taoId);
        new SkuAddcarApi().getCallBack(RuntimeEnvironment.getApplication(), maps, new BaseCallBackListener<ServerData>() {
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
        assertEquals("1", got[0].code);
    }

    private MakeSureOrderActivity open(Bundle data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeSureOrderActivity.class);
        intent.putExtra("data", data);
        ActivityController<MakeSureOrderActivity> controller = Robolectric.buildActivity(MakeSureOrderActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private void awaitText(final TextView view, final String text) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    @Test
    public void cartOrderIsSubmittedAndStaysUnpaid() throws Exception {
        addToCart("1001");
        addToCart("1002");
        Bundle data = new Bundle();
        data.putString("buy_for_cart", "1");
        MakeSureOrderActivity activity = open(data);

        final RecyclerView list = activity.findViewById(R.id.make_sure_order_list);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(2, list.getAdapter().getItemCount());
        // 两家医院的订金 198 + 480
        awaitText((TextView) activity.findViewById(R.id.make_sure_order_all_price), "¥678.0");

        activity.findViewById(R.id.make_sure_order_submit).performClick();
        TextView status = activity.findViewById(R.id.make_sure_order_status);
        awaitText(status, "待支付");
        assertEquals(View.VISIBLE, status.getVisibility());

        JsonArray orders = standIn.server().table("orders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("1", order.get("status").getAsString());
        assertEquals("678", order.get("pay_price").getAsString());
        assertEquals(0, standIn.server().table("cart").size());
        assertEquals("去支付", ((TextView) activity.findViewById(R.id.make_sure_order_submit)).getText().toString());
    }

    @Test
    public void directBuyOrdersTheNumberChosen() throws Exception {
        Bundle data = new Bundle();
        data.putString("tao_id", "1003");
        data.putString("number", "2");
        data.putString("buy_for_cart", "0");
        MakeSureOrderActivity activity = open(data);
        // 订金 128 × 2
        awaitText((TextView) activity.findViewById(R.id.make_sure_order_all_price), "¥256.0");

        activity.findViewById(R.id.make_sure_order_submit).performClick();
        awaitText((TextView) activity.findViewById(R.id.make_sure_order_status), "待支付");
        assertEquals("256", standIn.server().table("orders").get(0).getAsJsonObject().get("pay_price").getAsString());
    }
}
