package com.module.taodetail;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 淘整形详情：从列表点开一个项目显示它；在规格弹层选另一个规格后加入购物车，购物车里存的是选中的规格
 */
@RunWith(RobolectricTestRunner.class)
public class TaoDetailTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void login() {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "5");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
    }

    /** 列表点开项目时的 intent（见 TaoSkuFragment752） */
    private TaoDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("source", "96");
        intent.putExtra("objid", "0");
        return Robolectric.buildActivity(TaoDetailActivity.class, intent).setup().get();
    }

    private void awaitTitle(final TaoDetailActivity activity, final String title) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView view = activity.findViewById(R.id.sku_title);
                return view != null && title.equals(view.getText().toString());
            }
        });
    }

    @Test
    public void aChosenSpecGoesIntoTheCart() throws Exception {
        final TaoDetailActivity activity = open("1001");
        awaitTitle(activity, "玻尿酸填充 苹果肌");

        activity.findViewById(R.id.sku_select_project_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup tags = spec.getContentView().findViewById(R.id.sku_spec_tag);
        tags.getChildAt(1).performClick();
        spec.getContentView().findViewById(R.id.sku_spec_btn).performClick();
        awaitTitle(activity, "水光针 基础补水");

        activity.findViewById(R.id.sku_bottom_common_addcar).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.server().table("cart").size() == 1;
            }
        });
        JsonObject row = standIn.server().table("cart").get(0).getAsJsonObject();
        assertEquals("1004", row.get("tao_id").getAsString());
        assertEquals("1", row.get("number").getAsString());
    }

    /** 没登录时加入购物车去登录，购物车不变 */
    @Test
    public void addingToTheCartLoggedOutGoesToLogin() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "");
        TaoDetailActivity activity = open("1001");
        awaitTitle(activity, "玻尿酸填充 苹果肌");
        activity.findViewById(R.id.sku_bottom_common_addcar).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.module.my.controller.activity.LoginActivity605", login.getComponent().getClassName());
        assertEquals(0, standIn.server().table("cart").size());
    }
}
