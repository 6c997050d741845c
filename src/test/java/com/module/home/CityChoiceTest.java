/*
 * Tests the city picker MainCitySelectActivity560 and its effect on the home screen. The main test
 * opens the picker from the home tab's city row and picks from the hot-city grid. It checks that
 * the city is stored and returned as a result, hands that result back to the paused main screen
 * and resumes it, then waits for the search title and the feed to switch to the new city. Other
 * tests check the picker's result code for each caller type and the letter popup of its index bar.
 */
package com.module.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.module.MainTableActivity;
import com.module.doctor.model.bean.CityDocDataitem;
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

import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 城市选择：热门和周边城市来自 city/hotcity、city/getaroundcity；选一个存为当前城市，城市页关闭时首页按新城市重新加载
 */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Builds the picker with the caller type and returns only once the hot-city grid has an
     * adapter, so callers can click into the grid straight away.
     */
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

    /**
     * Reads the first child of the search box's flipper, whose text starts with the current city
     * followed by the search word.
     */
    private static String searchTitle(HomeActivity home) {
        ViewFlipper flipper = home.findViewById(R.id.home_input_edit1);
        return ((TextView) flipper.getChildAt(0)).getText().toString();
    }

    @Test
    public void pickingAHotCityStoresItAndTheHomeReloadsForItWhenTheCityScreenCloses() throws Exception {
        // 启动时允许了定位（SplashActivity 的权限请求）
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainTableActivity> main = HomeTabTest.launch(standIn);
        final HomeActivity home = HomeTabTest.home(main.get());
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewFlipper flipper = home.findViewById(R.id.home_input_edit1);
                return flipper.getChildCount() > 0;
            }
        });
        assertEquals("全国双眼皮", searchTitle(home));

        // Runs for two cities in turn, so the second pass checks a reload from one chosen city to
        // another and not only from the nationwide start.
        for (final String city : new String[]{"上海", "杭州"}) {
            // Waits out the double-tap guard before each click on the city row, with the same 600
            // ms that HomeTabTest.pause uses.
            Thread.sleep(600);
            home.findViewById(R.id.tab_doc_city_rly1).performClick();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The main screen is paused and stopped before the picker is built, so the later
            // restart and resume play out the screen coming back to the foreground.
            main.pause().stop();
            final MainCitySelectActivity560 select = Robolectric.buildActivity(MainCitySelectActivity560.class, open).setup().get();
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ((GridView) select.findViewById(R.id.group_grid_list1)).getAdapter() != null;
                }
            });
            // 定位（这里定位不到）的格子和最近访问的城市
            assertEquals(View.VISIBLE, select.findViewById(R.id.ll_fail).getVisibility());
            assertTrue(((GridView) select.findViewById(R.id.gv_location)).getAdapter() != null);
            GridView hot = select.findViewById(R.id.group_grid_list1);
            // Scans the hot grid for the city's position. The city must be in the grid for the
            // scan to end.
            int position = 0;
            while (!city.equals(((CityDocDataitem) hot.getAdapter().getItem(position)).getName())) {
                position++;
            }
            hot.performItemClick(null, position, position);
            assertEquals(city, Utils.getCity());
            assertTrue(select.isFinishing());
            assertEquals(city, shadowOf(select).getResultIntent().getStringExtra("city"));

            // 城市页关闭，主页回到前台：首页按新城市重新加载
            shadowOf((Activity) main.get()).receiveResult(open, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
            main.restart().resume();
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return searchTitle(home).equals(city + "双眼皮");
                }
            });
            assertEquals(city, ((TextView) home.findViewById(R.id.tab_doc_list_city_tv1)).getText().toString());
            // 信息流也按这个城市：第一条是这个城市的日记
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    RecyclerView feed = HomeTabTest.feed(home, 0);
                    // Lays the feed out on each poll so its view holders exist. Position 1 is the
                    // first diary, because position 0 holds the banner.
                    layOut(feed);
                    RecyclerView.ViewHolder first = feed.findViewHolderForAdapterPosition(1);
                    return first != null && ((TextView) first.itemView.findViewById(R.id.home_item_title)).getText().toString().startsWith(city);
                }
            });
        }
    }

    @Test
    public void theResultCodeFollowsTheCallersType() throws Exception {
        // The result code follows the type extra: type 4 gives 4, type 5 gives 5, and type 1 gives
        // 1002. Position 2 in the hot grid is 广州.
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

    /** 按住城市页右侧的字母条：弹出的小窗显示按到的字母 */
    @Test
    public void theIndexBarShowsTheTouchedLetter() throws Exception {
        final MainCitySelectActivity560 select = openCitySelect("1");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ExpandableListView) select.findViewById(R.id.elist1)).getExpandableListAdapter() != null;
            }
        });
        // 字母条自上而下：定位、热门、A、B、C……共 29 格；按住第五格 C
        View bar = select.findViewById(R.id.assort1);
        layOut(bar);
        // With 29 equal cells, y = height × 4.5 / 29 falls in the middle of the fifth cell (index
        // 4). For a 290 px bar that is 45 px, inside the cell's 40 to 50 px.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, bar.getHeight() * 4.5f / 29, 0));
        // The letter popup is the latest PopupWindow the application shadow has recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("C", ((TextView) popup.getContentView().findViewById(R.id.content)).getText().toString());
    }
}
