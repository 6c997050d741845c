/*
 * Tests MapModeActivity as reached from the search screen's map button. searchNose sets the stored
 * city and runs a search for 鼻 on SearchAllActivity668, and the map screen is then built from the
 * intent that button starts. One test follows the results, the sort, the bottom sheet and a
 * keyword change. The other starts with the whole country, where the button first opens the city
 * picker and the map starts only once a city is picked.
 */
package com.module.home;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.home.controller.activity.MainCitySelectActivity560;
import com.module.home.controller.activity.MapModeActivity;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.view.BottomSheetLayout;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 地图模式（搜索结果的"地图"按钮打开 MapModeActivity）：当前城市的结果在卡片上（第几个/共几个）和下面抽屉的列表里，
 * 可以排序、换词
 */
@RunWith(RobolectricTestRunner.class)
public class MapModeTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private static String cardTitle(MapModeActivity map) {
        ViewPager cards = map.findViewById(R.id.vp);
        // Asks the pager adapter for the fragment at the current item and reads the title in that
        // fragment's view, which is the card on screen.
        View card = ((Fragment) cards.getAdapter().instantiateItem(cards, cards.getCurrentItem())).getView();
        return ((TextView) card.findViewById(R.id.tao_list_title)).getText().toString();
    }

    /**
     * Sends a down event and an up event at the same time and place, with x fixed at 10, so the
     * view sees one tap at height y.
     */
    private static void tap(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** The search screen with the city set to city and the results for "鼻" listed. */
    private SearchAllActivity668 searchNose(String city) throws Exception {
        // Stores the city under dw_city before the search screen is built, so the search runs for
        // that city.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "dw_city", city);
        Intent channel = new Intent(RuntimeEnvironment.getApplication(), SearchAllActivity668.class);
        channel.putExtra("type", "4");
        SearchAllActivity668 search = Robolectric.buildActivity(SearchAllActivity668.class, channel).setup().get();
        ((EditText) search.findViewById(R.id.search_title_edit)).setText("鼻");
        search.findViewById(R.id.search_title_search).performClick();
        SearchTest.answered(standIn);
        return search;
    }

    @Test
    public void theMapButtonShowsTheResultsOnCardsAndInASheetWithTheirFilters() throws Exception {
        SearchAllActivity668 search = searchNose("北京");
        search.findViewById(R.id.search_title_map).performClick();
        // Builds the map screen from the intent the map button started, so it receives whatever
        // extras the search screen put on that intent.
        final MapModeActivity map = Robolectric.buildActivity(MapModeActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        SearchTest.answered(standIn);

        // 北京带"鼻"的商品两件
        assertEquals("北京", ((TextView) map.findViewById(R.id.project_diqu_pop_tv)).getText().toString());
        // The counter reads current card / total, so 1/2 is the first of two results.
        assertEquals("1/2", ((TextView) map.findViewById(R.id.tv_count)).getText().toString());
        RecyclerView list = map.findViewById(R.id.rv_vertical);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("鼻综合 肋软骨", cardTitle(map));

        // 排序选"价格最低"
        map.findViewById(R.id.project_sort_pop_rly).performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) sort.getContentView().findViewById(R.id.pop_screen_list)).performItemClick(null, 2, 2);
        // Position 2 of the sort list is 价格最低. After the new results arrive, the first card
        // changes.
        SearchTest.answered(standIn);
        assertEquals("价格最低", ((TextView) map.findViewById(R.id.project_sort_pop_tv)).getText().toString());
        assertEquals("隆鼻 硅胶假体", cardTitle(map));

        // 抽屉：点露出的一条就展开，点一行打开商品
        BottomSheetLayout sheet = map.findViewById(R.id.bottom_sheet_layout);
        // Taps 10 px above the sheet's bottom edge, where the collapsed sheet shows its strip.
        tap(sheet, sheet.getHeight() - 10);
        assertTrue(sheet.isExpanded());
        layOut(list);
        // After the sort, row 0 of the sheet's list opens product 1009.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1009", shadowOf(map).getNextStartedActivity().getStringExtra("id"));

        // 换词：选一个联想词
        ((EditText) map.findViewById(R.id.search_title_edit)).setText("双");
        SearchTest.answered(standIn);
        RecyclerView words = map.findViewById(R.id.search_keywords_recycler);
        layOut(words);
        // Picking the first suggestion runs a new search and hides the suggestion list.
        words.findViewHolderForAdapterPosition(0).itemView.performClick();
        SearchTest.answered(standIn);
        assertEquals(View.GONE, words.getVisibility());
        // "双眼皮"的商品：北京只有韩式双眼皮（全切的在上海）
        assertEquals("1/1", ((TextView) map.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("韩式双眼皮", cardTitle(map));
    }

    @Test
    public void withTheWholeCountryTheMapOpensOnceACityIsPickedFromTheList() throws Exception {
        HomeTabTest.launch(standIn);
        SearchAllActivity668 search = searchNose("全国");

        // 全国时先选城市：从城市列表（city/city）里点北京，地图随即打开
        search.findViewById(R.id.search_title_map).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainCitySelectActivity560.class.getName(), pick.getComponent().getClassName());
        MainCitySelectActivity560 select = Robolectric.buildActivity(MainCitySelectActivity560.class, pick).setup().get();
        final ExpandableListView cities = select.findViewById(R.id.elist1);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cities.getExpandableListAdapter() != null;
            }
        });
        ExpandableListAdapter adapter = cities.getExpandableListAdapter();
        int group = 0;
        int child = 0;
        // Walks the groups and their children in order until a child equals 北京. When child reaches
        // its group's child count, the walk moves to child 0 of the next group; for example, a
        // group 0 with three children goes from (0,2) to (1,0).
        while (!"北京".equals(adapter.getChild(group, child))) {
            child++;
            if (child == adapter.getChildrenCount(group)) {
                group++;
                child = 0;
            }
        }
        // performItemClick takes a flat row position, so the group/child pair is packed and
        // converted to its row in the expanded list.
        int flat = cities.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        cities.performItemClick(null, flat, 0);
        assertEquals("北京", Utils.getCity());
        // Picking the city starts the map screen straight away, and its key extra carries the
        // search word.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(map);
        assertEquals(MapModeActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("鼻", map.getStringExtra("key"));
    }
}
