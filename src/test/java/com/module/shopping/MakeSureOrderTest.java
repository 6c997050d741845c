/*
 * Robolectric tests for the confirm-order screen: a user is logged in through Cfg before each
 * test. The cart is then filled through SkuAddcarApi, or the screen is opened for a direct buy of
 * 1003. MakeSureOrderActivity is driven through its views and dialogs. Results are read from the
 * screen's TextViews, awaited through standIn.await because loads come back asynchronously, and
 * from the orders and cart tables of standIn.server(). Dialog steps idle the main looper so posted
 * work runs before the next assertion.
 */
package com.module.shopping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.SkuAddcarApi;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.ServerData;
import com.module.shopping.controller.activity.MakeSureOrderActivity;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 确认订单：购物车里选中的商品下单，支付宝没付成功，订单是待支付；只给订单够得着的红包；没登录不能下单
 */
@RunWith(RobolectricTestRunner.class)
public class MakeSureOrderTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own StandInRule from this
     * initializer.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void login() {
        // Saving id and loginphone before each test signs the user in; signedOutNoOrderIsMade
        // later overwrites id with an empty string to act signed out.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "5");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
    }

    /**
     * Adds taoId to the signed-in user's cart through the API the app uses, and fails unless the
     * reply code is "1". The one-element array lets the anonymous listener hand its result out,
     * since captured locals must be effectively final.
     */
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
        // The callback arrives asynchronously, so the wait holds until got[0] is set; reading code
        // earlier would throw NullPointerException.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        assertEquals("1", got[0].code);
    }

    /** 直接购买瘦脸针 1003，number 件 */
    private MakeSureOrderActivity buyDirect(String number) {
        Bundle data = new Bundle();
        data.putString("tao_id", "1003");
        data.putString("number", number);
        // buy_for_cart "0" opens a direct buy of tao_id and number; the cart tests pass "1" with
        // no tao_id instead.
        data.putString("buy_for_cart", "0");
        return open(data);
    }

    /**
     * Passes the bundle under the extra "data". The theme is set before setup() because setup runs
     * onCreate, and the theme must be in place when the layout is inflated.
     */
    private MakeSureOrderActivity open(Bundle data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeSureOrderActivity.class);
        intent.putExtra("data", data);
        ActivityController<MakeSureOrderActivity> controller = Robolectric.buildActivity(MakeSureOrderActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /**
     * The match is exact, so text must include the currency sign and one decimal, e.g. "¥658.0"
     * and not "658".
     */
    private void awaitText(final TextView view, final String text) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** The one unpaid order (status "1") submitted here: the stand-in's own have no pay_price. */
    /** The cart's order of 1001 and 1002 (deposit 658), its red envelope box open and the first envelope ticked. */
    private MakeSureOrderActivity openCartOrderWithFirstEnvelopeTicked() throws Exception {
        addToCart("1001");
        addToCart("1002");
        Bundle data = new Bundle();
        data.putString("buy_for_cart", "1");
        MakeSureOrderActivity activity = open(data);
        awaitText(activity.findViewById(R.id.make_sure_order_all_price), "¥658.0");

        // The red envelope button opens an AlertDialog; idling the main looper lets it show before
        // getLatestAlertDialog reads it.
        activity.findViewById(R.id.make_sure_order_red_envelope).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The envelope list sits somewhere inside the dialog's decor view, so findRecyclerView
        // searches for it. Clicking row 0 ticks the first envelope but leaves the dialog open for
        // the caller to close, by OK or by back.
        findRecyclerView(dialog.getWindow().getDecorView()).getChildAt(0).performClick();
        return activity;
    }

    /**
     * Scans every order with status "1" and a pay_price. The assertEquals on each hit fails the
     * test if a second one turns up. null comes back when none does, which the signed-out test
     * checks.
     */
    private JsonObject unpaidOrder() {
        JsonObject unpaid = null;
        for (JsonElement e : standIn.server().table("orders")) {
            if ("1".equals(e.getAsJsonObject().get("status").getAsString()) && e.getAsJsonObject().has("pay_price")) {
                assertEquals(null, unpaid);
                unpaid = e.getAsJsonObject();
            }
        }
        return unpaid;
    }

    @Test
    public void cartOrderIsSubmittedAndStaysUnpaid() throws Exception {
        addToCart("1001");
        addToCart("1002");
        Bundle data = new Bundle();
        data.putString("buy_for_cart", "1");
        MakeSureOrderActivity activity = open(data);

        final RecyclerView list = activity.findViewById(R.id.make_sure_order_list);
        // The adapter is attached only after the order data loads, so the wait comes before
        // counting rows: one row per hospital of 1001 and 1002.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(2, list.getAdapter().getItemCount());
        // 两家医院的订金 198 + 480，减去购物车的订金满100减20，和购物车的合计一样
        awaitText(activity.findViewById(R.id.make_sure_order_all_price), "¥658.0");

        // Submitting places the order, and the status text turning to 待支付 marks it as placed but
        // not paid.
        activity.findViewById(R.id.make_sure_order_submit).performClick();
        TextView status = activity.findViewById(R.id.make_sure_order_status);
        awaitText(status, "待支付");
        assertEquals(View.VISIBLE, status.getVisibility());

        // The order is charged the 658 shown, and placing it empties the cart table. The submit
        // button then reads 去支付. pay_price is stored without decimals, so it is compared as "658",
        // not "658.0".
        JsonObject order = unpaidOrder();
        assertEquals("658", order.get("pay_price").getAsString());
        assertEquals(0, standIn.server().table("cart").size());
        assertEquals("去支付", ((TextView) activity.findViewById(R.id.make_sure_order_submit)).getText().toString());
    }

    @Test
    public void directBuyOrdersTheNumberChosen() throws Exception {
        MakeSureOrderActivity activity = buyDirect("2");
        // 订金 128 × 2
        awaitText(activity.findViewById(R.id.make_sure_order_all_price), "¥256.0");

        activity.findViewById(R.id.make_sure_order_submit).performClick();
        awaitText(activity.findViewById(R.id.make_sure_order_status), "待支付");
        assertEquals("256", unpaidOrder().get("pay_price").getAsString());
    }

    /** 加数量后重新算订金：128 × 3 */
    @Test
    public void addingOneMoreReloadsTheDeposit() throws Exception {
        MakeSureOrderActivity activity = buyDirect("2");
        TextView allPrice = activity.findViewById(R.id.make_sure_order_all_price);
        awaitText(allPrice, "¥256.0");

        RecyclerView hosList = activity.findViewById(R.id.make_sure_order_list);
        // Each hospital row holds its own sku RecyclerView; child 0 of each is the first row, here
        // the single 1003 sku.
        RecyclerView skuList = hosList.getChildAt(0).findViewById(R.id.make_sure_view_recycler);
        ViewGroup numberAddSub = skuList.getChildAt(0).findViewById(R.id.make_sure_order_sku_add_sub);
        // Child 2 of the add/sub group is clicked, and the expected total moves from ¥256.0 to
        // ¥384.0, one more 128.
        numberAddSub.getChildAt(2).performClick();
        awaitText(allPrice, "¥384.0");
    }

    /** 瘦脸针有 20 元的保险：保险一栏在，打开后合计加上 20 */
    @Test
    public void insuranceOfTwentyCanBeTaken() throws Exception {
        MakeSureOrderActivity activity = buyDirect("1");
        TextView allPrice = activity.findViewById(R.id.make_sure_order_all_price);
        awaitText(allPrice, "¥128.0");

        RecyclerView hosList = activity.findViewById(R.id.make_sure_order_list);
        View sku = ((RecyclerView) hosList.getChildAt(0).findViewById(R.id.make_sure_view_recycler)).getChildAt(0);
        assertEquals(View.VISIBLE, sku.findViewById(R.id.make_sure_order_sku_insurance).getVisibility());
        // The switch updates the total at once, so it is read without waiting: 128 + 20 = ¥148.0.
        sku.findViewById(R.id.make_sure_order_switch).performClick();
        assertEquals("¥148.0", allPrice.getText().toString());
    }

    /** 选中的平台红包从实付订金里减掉：658 - 50 */
    @Test
    public void aChosenRedEnvelopeComesOffTheDeposit() throws Exception {
        MakeSureOrderActivity activity = openCartOrderWithFirstEnvelopeTicked();
        TextView allPrice = activity.findViewById(R.id.make_sure_order_all_price);
        // The positive button applies the ticked envelope; idling lets its click handler finish
        // before the total and label are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥608.0", allPrice.getText().toString());
        assertEquals("红包抵扣¥50", ((TextView) activity.findViewById(R.id.make_sure_order_red_envelope)).getText().toString());
    }

    /** 选了红包，按返回关掉红包框：合计照样减掉，和下单扣的一样 */
    @Test
    public void anEnvelopeChosenThenClosedByBackComesOffAsCharged() throws Exception {
        MakeSureOrderActivity activity = openCartOrderWithFirstEnvelopeTicked();
        TextView allPrice = activity.findViewById(R.id.make_sure_order_all_price);
        // onBackPressed dismisses the dialog without pressing any button, yet the ticked 50 must
        // still come off.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥608.0", allPrice.getText().toString());

        activity.findViewById(R.id.make_sure_order_submit).performClick();
        awaitText(activity.findViewById(R.id.make_sure_order_status), "待支付");
        // The submitted order is charged "608", the same amount the screen showed after the back
        // press.
        assertEquals("608", unpaidOrder().get("pay_price").getAsString());
    }

    /** 订金 128 的订单只有满100的红包可用，满500的不给 */
    @Test
    public void onlyTheEnvelopesTheOrderReachesAreOffered() throws Exception {
        MakeSureOrderActivity activity = buyDirect("1");
        TextView allPrice = activity.findViewById(R.id.make_sure_order_all_price);
        awaitText(allPrice, "¥128.0");
        // With a deposit of 128 the label counts one usable envelope, matching the single row the
        // dialog then lists.
        assertEquals("1个红包可用", ((TextView) activity.findViewById(R.id.make_sure_order_red_envelope)).getText().toString());

        activity.findViewById(R.id.make_sure_order_red_envelope).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView envelopes = findRecyclerView(dialog.getWindow().getDecorView());
        assertEquals(1, envelopes.getAdapter().getItemCount());
        envelopes.getChildAt(0).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 128 − 10 = ¥118.0, so the one envelope offered is worth 10.
        assertEquals("¥118.0", allPrice.getText().toString());
    }

    /** 医院尾款红包：先用最大的 200，换成 100 后这一行重画也还是 100 */
    @Test
    public void aChosenHospitalEnvelopeStaysWhenTheRowIsDrawnAgain() throws Exception {
        MakeSureOrderActivity activity = buyDirect("1");
        awaitText(activity.findViewById(R.id.make_sure_order_all_price), "¥128.0");
        RecyclerView hosList = activity.findViewById(R.id.make_sure_order_list);
        // 尾款 1280 - 128 = 1152
        assertEquals("医院红包抵扣¥200.0", ((TextView) hosList.getChildAt(0).findViewById(R.id.make_sure_view_hosred_deduction)).getText().toString());

        // The balance payment row opens a list dialog of hospital envelopes. Position 1 is chosen,
        // and the expected 100 shows it is the 100 envelope.
        hosList.getChildAt(0).findViewById(R.id.make_sure_view_balance_payment_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Redrawing the row from adapter data proves the choice was kept in the data and not only
        // written to the view.
        hosList.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("医院红包抵扣¥100.0", ((TextView) hosList.getChildAt(0).findViewById(R.id.make_sure_view_hosred_deduction)).getText().toString());
        // The balance becomes 1152 − 100 = ¥1052.0.
        assertEquals("¥1052.0", ((TextView) hosList.getChildAt(0).findViewById(R.id.make_sure_view_balance_payment)).getText().toString());
    }

    /** 没登录：确认订单页不给订单，提交不下单 */
    @Test
    public void signedOutNoOrderIsMade() throws Exception {
        // The empty id overrides the one login() stored, so the screen opens signed out.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "");
        Bundle data = new Bundle();
        data.putString("tao_id", "1003");
        data.putString("buy_for_cart", "0");
        MakeSureOrderActivity activity = open(data);
        // The screen reports 请先登录 by toast. The wait accepts any toast, and its text is then read
        // from the first child of the toast view.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("请先登录", ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());
        // Submitting while signed out must leave no unpaid order behind, so unpaidOrder returns
        // null.
        activity.findViewById(R.id.make_sure_order_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, unpaidOrder());
    }

    /**
     * Depth-first search: the view itself is checked before its children, and children in index
     * order. The first RecyclerView met is returned, or null when the tree holds none.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
