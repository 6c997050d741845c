package com.module.home;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.module.home.controller.activity.HomeActivity;
import com.module.home.controller.activity.MainCitySelectActivity560;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 城市选择：热门和周边城市来自 city/hotcity、city/getaroundcity；选一个存为当前城市，首页按新城市重新加载
 */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private MainCitySelectActivity560 openCitySelect(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainCitySelectActivity560.class);
        intent.putExtra("type", type);
        final MainCitySelectActivity560 activity = Robolectric.buildActivity(MainCitySelectActivity560.class, intent).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView hot = activity.findViewById(R.id.group_grid_list1);
                return hot.getAdapter() != null;
            }
        });
        return activity;
    }

    private static String searchTitle(HomeActivity home) {
        ViewFlipper flipper = home.findViewById(R.id.home_input_edit1);
        return ((TextView) flipper.getChildAt(0)).getText().toString();
    }

    @Test
    public void pickingAHotCityStoresItAndTheHomeFeedReloadsForIt() throws Exception {
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = homeController.get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewFlipper flipper = home.findViewById(R.id.home_input_edit1);
                return flipper.getChildCount() > 0;
            }
        });
        assertEquals("全国双眼皮", searchTitle(home));
        homeController.pause().stop();

        MainCitySelectActivity560 select = openCitySelect("2");
        GridView hot = select.findViewById(R.id.group_grid_list1);
        assertEquals(6, hot.getAdapter().getCount());
        hot.performItemClick(null, 1, 1);
        assertEquals("上海", Utils.getCity());
        ShadowActivity shadow = shadowOf(select);
        assertEquals(4, shadow.getResultCode());
        assertEquals("上海", shadow.getResultIntent().getStringExtra("city"));
        assertTrue(select.isFinishing());

        homeController.restart().start().resume();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return searchTitle(home).startsWith("上海");
            }
        });
        assertEquals("上海", ((TextView) home.findViewById(R.id.tab_doc_list_city_tv1)).getText().toString());
    }

    @Test
    public void theResultCodeFollowsTheCallersType() throws Exception {
        MainCitySelectActivity560 fromDoctors = openCitySelect("4");
        ((GridView) fromDoctors.findViewById(R.id.group_grid_list1)).performItemClick(null, 0, 0);
        assertEquals(4, shadowOf(fromDoctors).getResultCode());

        MainCitySelectActivity560 fromTao = openCitySelect("5");
        ((GridView) fromTao.findViewById(R.id.group_grid_list1)).performItemClick(null, 0, 0);
        assertEquals(5, shadowOf(fromTao).getResultCode());

        MainCitySelectActivity560 other = openCitySelect("1");
        ((GridView) other.findViewById(R.id.group_grid_list1)).performItemClick(null, 2, 2);
        assertEquals(1002, shadowOf(other).getResultCode());
        assertEquals("广州", shadowOf(other).getResultIntent().getStringExtra("city"));
    }
}
