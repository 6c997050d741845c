/*
 * Robolectric tests for ShoppingCartActivity. A user is logged in before each test, and most tests
 * fill the cart table through SkuAddcarApi, open the activity and wait on the total text through
 * standIn.await. Hospital and sku rows are reached by measuring and laying out the nested
 * RecyclerViews by hand, so their view holders exist without a real screen. Each change is checked
 * both on the visible numbers and totals and in the server's cart table, read through number.
 */
package com.module.shopping;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.SkuAddcarApi;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.ServerData;
import com.module.shopping.controller.activity.MakeSureOrderActivity;
import com.module.shopping.controller.activity.ShoppingCartActivity;
import com.module.shopping.controller.adapter.ShoppingCartAdapter;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 购物车：按医院列出加进来的项目，改数量、删除都存到服务器，合计是选中的订金减去够得着的满减；管理里删除后合计照旧
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Set by each test once it builds the activity; hospitals, sku and awaitTotal read it.
     */
    private ShoppingCartActivity activity;

    @Before
    public void login() {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "5");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
    }

    /**
     * Unlike the confirm-order tests' copy, this one does not check the reply code; it only waits
     * until the callback has delivered one.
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
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
    }

    /**
     * Measures the list at 1080 wide and up to 5000 high, then lays it out, so its view holders
     * exist for findViewHolderForAdapterPosition. It is called afresh before each lookup, so rows
     * rebuilt after a data change are laid out again.
     */
    private RecyclerView hospitals() {
        RecyclerView list = activity.findViewById(R.id.shopping_cart_hos_sku);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** 第 hos 家医院的第 sku 个项目 */
    private View sku(int hos, int sku) {
        // Either lookup returns null when that position is not laid out, e.g. sku(1, 0) once the
        // second hospital is gone.
        RecyclerView skus = hospitals().findViewHolderForAdapterPosition(hos).itemView.findViewById(R.id.shopping_cart_hos_sku_list);
        return skus.findViewHolderForAdapterPosition(sku).itemView;
    }

    private void awaitTotal(final String total) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return total.equals(((TextView) activity.findViewById(R.id.shopping_cart_allprice)).getText().toString());
            }
        });
    }

    /**
     * Returns the number of the first cart row with this tao_id. It returns null when no row has
     * it, which the delete checks use to see the row is gone.
     */
    private String number(String taoId) {
        for (JsonElement e : standIn.server().table("cart")) {
            if (taoId.equals(e.getAsJsonObject().get("tao_id").getAsString())) {
                return e.getAsJsonObject().get("number").getAsString();
            }
        }
        return null;
    }

    @Test
    public void cartListsChangesRemovesAndTotals() throws Exception {
        addToCart("1001");
        addToCart("1002");
        activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // 订金 198 + 480，满100减20
        awaitTotal("¥658.0");
        // 推荐购物车里没有的项目，和它们同项目多的在前
        List<String> recommended = new ArrayList<>();
        // mRecommendDatas is read off the adapter by reflection, because the recommendation order
        // is checked on the data and not on the views.
        for (HomeTaoData tao : ReflectionHelpers.<List<HomeTaoData>>getField(hospitals().getAdapter(), "mRecommendDatas")) {
            recommended.add(tao.get_id());
        }
        assertEquals("[5002, 5001, 1004]", recommended.subList(0, 3).toString());
        assertFalse(recommended.contains("1001") || recommended.contains("1002"));
        assertEquals("北京美容医院", ((TextView) hospitals().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shopping_cart_hos_name)).getText().toString());
        assertEquals("1", ((TextView) sku(0, 0).findViewById(R.id.shopping_cart_sku_number)).getText().toString());

        // number("1001") is read only after the total has changed, so the server has answered the
        // plus click by then.
        sku(0, 0).findViewById(R.id.shopping_cart_sku_plus).performClick();
        // 198 × 2 + 480 = 876，满100减20
        awaitTotal("¥856.0");
        assertEquals("2", number("1001"));
        assertEquals("2", ((TextView) sku(0, 0).findViewById(R.id.shopping_cart_sku_number)).getText().toString());

        // Deleting asks for confirmation in a dialog; idling lets it show, and the right-hand
        // button confirms.
        sku(1, 0).findViewById(R.id.shopping_cart_sku_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yuemei_dialog_right).performClick();
        // 只剩 198 × 2，满100减20
        awaitTotal("¥376.0");
        assertEquals(null, number("1002"));
        // With the second hospital's only sku deleted, the adapter keeps one hospital.
        assertEquals(1, ((ShoppingCartAdapter) hospitals().getAdapter()).getmDatas().size());

        // 去结算：确认订单页下单购物车里选中的
        activity.findViewById(R.id.shopping_cart_settle_accounts).performClick();
        // Settling starts MakeSureOrderActivity with buy_for_cart "1", the same flag the
        // confirm-order tests pass for a cart order.
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("buy_for_cart"));
    }

    /** 下拉刷新还没回来就点了加号：刷新先回来、数量后回来，页面不崩，显示的数量和合计是服务器存的 */
    @Test
    public void plusTappedWhileTheCartReloadsKeepsTheNewNumber() throws Exception {
        addToCart("1001");
        addToCart("1002");
        activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        awaitTotal("¥658.0");
        // The plus view is taken before the reload and idled, so the later click lands on the row
        // shown before the refresh.
        View plus = sku(0, 0).findViewById(R.id.shopping_cart_sku_plus);
        shadowOf(Looper.getMainLooper()).idle();

        ((SmartRefreshLayout) activity.findViewById(R.id.shopping_cart_refresh)).autoRefresh();
        // autoRefresh posts work to the main looper. The loop sleeps until the looper has work
        // pending, so the tap comes while the reload is in flight. A 10 second cap is shared with
        // the next loop.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        plus.performClick();
        // Waits until the server stores 2, then sleeps 500 ms and idles, so the late replies of
        // both calls are handled before the checks.
        while (!"2".equals(number("1001")) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", number("1001"));
        // 198 × 2 + 480 = 876，满100减20
        awaitTotal("¥856.0");
        assertEquals("2", ((TextView) sku(0, 0).findViewById(R.id.shopping_cart_sku_number)).getText().toString());
    }

    /** 满减取选中订金够得着的最大一档；不选的项目不算，服务器也记下不选 */
    @Test
    public void totalsTakeTheBiggestOfferTheSelectedDepositsReach() throws Exception {
        addToCart("1001");
        addToCart("1005");
        activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // 198 + 1280 = 1478，满1000减150
        awaitTotal("¥1328.0");

        // sku(0, 1) is 1005, the second sku of the first hospital, as the selected check on the
        // cart table below confirms.
        CheckBox check = sku(0, 1).findViewById(R.id.shopping_cart_sku_check);
        check.performClick();
        // 只剩 198，满100减20
        awaitTotal("¥178.0");
        // Every cart row is checked: 1005 must be stored with selected "0", and the rest with "1".
        for (JsonElement e : standIn.server().table("cart")) {
            assertEquals("1005".equals(e.getAsJsonObject().get("tao_id").getAsString()) ? "0" : "1", e.getAsJsonObject().get("selected").getAsString());
        }
    }

    /** 管理：勾上要删的删掉，完成后合计是还选着的订金 */
    @Test
    public void manageDeletesAndTheTotalStaysRight() throws Exception {
        addToCart("1001");
        addToCart("1002");
        activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        awaitTotal("¥658.0");
        TextView manage = activity.findViewById(R.id.common_top_bar_right_text);
        assertEquals("管理", manage.getText().toString());
        manage.performClick();
        assertEquals("删除", ((TextView) activity.findViewById(R.id.shopping_cart_settle_accounts)).getText().toString());

        // In manage mode the check marks a row for deletion, and the settle button, now 删除,
        // deletes it once the dialog is confirmed.
        sku(1, 0).findViewById(R.id.shopping_cart_sku_check).performClick();
        activity.findViewById(R.id.shopping_cart_settle_accounts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yuemei_dialog_right).performClick();
        // 管理里没有选着的，合计藏着是 0
        awaitTotal("¥0.0");
        assertEquals(null, number("1002"));
        // Tapping manage again leaves manage mode and shows the total of the still-selected
        // deposits.
        manage.performClick();
        // 只剩 198，满100减20
        awaitTotal("¥178.0");
        assertEquals("管理", manage.getText().toString());
    }

    /** 购物车空着：推荐回到这页不重复，加载更多接着取第二页（17 个推荐，一页 10 个） */
    @Test
    public void emptyCartRecommendationsGoOnWithoutRepeats() throws Exception {
        // The controller is kept so the test can drive the pause-to-resume lifecycle below.
        ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        activity = controller.get();
        final RecyclerView grid = activity.findViewById(R.id.shopping_car_recommend_list);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page holds 10 recommendations.
                return grid.getAdapter() != null && ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 10;
            }
        });
        // 从项目页回来
        controller.pause().stop().restart().start().resume();
        // startLoadMore is reached by reflection with setAccessible, so load-more runs without a
        // swipe gesture.
        Method loadMore = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        loadMore.setAccessible(true);
        loadMore.invoke(activity.findViewById(R.id.shopping_cart_nodata_refresh));
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 17;
            }
        });
        // The set drops duplicates, so 17 distinct ids means no recommendation was added twice by
        // the restart or the second page.
        Set<String> ids = new HashSet<>();
        for (Object tao : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            ids.add(((HomeTaoData) tao).get_id());
        }
        assertEquals(17, ids.size());
    }

    /** 购物车是各人的：别的用户打开是空的，同一项目加进自己的购物车 */
    @Test
    public void anotherUsersCartIsNotShown() throws Exception {
        addToCart("1001");
        // Switching the saved id to 6 opens the cart as another user, whose cart shows the empty
        // view.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "6");
        activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.shopping_cart_no).getVisibility() == View.VISIBLE;
            }
        });
        // Adding the same item as user 6 makes a second cart row rather than raising the number in
        // user 5's row.
        addToCart("1001");
        assertEquals(2, standIn.server().table("cart").size());
    }
}
