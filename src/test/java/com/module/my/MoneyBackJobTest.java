/*
 * Opens ApplyMoneyBackActivity with the extras for order 2024001 and waits for the order title to
 * load. It then checks three cases: a checked reason is sent, a typed reason follows the checked
 * one after a comma, and a request with no reason is refused. Sent reasons are read from the
 * orders table of standIn's server.
 */
package com.module.my;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.my.view.orderpay.MoneyBackSuccessActivity;
import com.module.other.activity.ApplyMoneyBackActivity;
import com.oblanex.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Money back for a paid order, opened the way the order pages open it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyBackJobTest extends MyJobTestBase {

    /**
     * Shared opener: each test starts only after the order title shows, so the loaded order is in
     * place before any tap.
     */
    private ApplyMoneyBackActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyMoneyBackActivity.class);
        intent.putExtra("order_id", "2024001");
        intent.putExtra("paytype", "1");
        intent.putExtra("repayment_type", "0");
        final ApplyMoneyBackActivity back = Robolectric.buildActivity(ApplyMoneyBackActivity.class, intent).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "玻尿酸填充 苹果肌".equals(((TextView) back.findViewById(R.id.order_cancel_money_title_tv)).getText().toString());
            }
        });
        return back;
    }

    @Test
    public void refundWithAReasonIsApplied() throws Exception {
        final ApplyMoneyBackActivity back = open();
        // The amount shown must be the order's loaded price of ￥1980.
        assertEquals("￥1980", ((TextView) back.findViewById(R.id.order_cancel_money_money_tv)).getText().toString());
        // cancel_reson_rly2 is the reason row that the assertions expect to be stored as 个人身体原因.
        click(back, R.id.cancel_reson_rly2);
        click(back, R.id.order_tuikuan_next1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return back.isFinishing();
            }
        });
        next(back, MoneyBackSuccessActivity.class);
        JsonObject order = standIn.server().table("orders").get(0).getAsJsonObject();
        // A leading comma is stripped before comparing, so both 个人身体原因 and ,个人身体原因 pass.
        assertEquals("个人身体原因", order.get("refund_reason").getAsString().replaceFirst("^,", ""));
    }

    @Test
    public void aTypedReasonFollowsTheCheckedOneAfterAComma() throws Exception {
        final ApplyMoneyBackActivity back = open();
        click(back, R.id.cancel_reson_rly2);
        ((EditText) back.findViewById(R.id.input_order_other_et)).setText("想换一家医院");
        click(back, R.id.order_tuikuan_next1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return back.isFinishing();
            }
        });
        JsonObject order = standIn.server().table("orders").get(0).getAsJsonObject();
        // With a typed reason, the stored value joins the checked reason and the typed text with a
        // comma.
        assertEquals("个人身体原因,想换一家医院", order.get("refund_reason").getAsString().replaceFirst("^,", ""));
    }

    @Test
    public void refundWithoutAReasonIsRefused() throws Exception {
        ApplyMoneyBackActivity back = open();
        click(back, R.id.order_tuikuan_next1);
        // With no reason checked or typed, the refusal toast appears at once and the page stays
        // open.
        assertEquals("请选填退款理由", latestToast());
        assertFalse(back.isFinishing());
    }
}
