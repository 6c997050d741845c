package com.oblanex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.commonview.activity.BBsDetailActivity;
import com.module.commonview.activity.TaoDetailActivity591;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.util.Cfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.web;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project page (ProjectDetailActivity550), opened as a post's page links its project (特惠项目, link 5992 that
 * WebViewClientManager hands to PageJumpManager): the SKUs of the project from the stand-in, of the city picked; a part
 * picked in its part popup reloads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailJobTest extends ScreenJobTestBase {

    private ProjectDetailActivity550 openEyes() throws Exception {
        // next() asserts that the post started exactly this class before it builds the page.
        return next(tapEyes(), ProjectDetailActivity550.class);
    }

    /** The post, its project link tapped. */
    private BBsDetailActivity tapEyes() throws Exception {
        // This url and qid 1 pick the post whose web content holds the project link.
        final BBsDetailActivity post = open(BBsDetailActivity.class, "url", "https://m.app.example/bbs/p/1/", "qid", "1");
        // tapLink needs a WebView in the window, so the test waits until StandInRule.web finds
        // one.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return web(post.getWindow().getDecorView(), "") != null;
            }
        });
        tapLink(post, "5992");
        return post;
    }

    private void awaitIds(final ListView list, final String ids) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ids.equals(ids(list));
            }
        });
    }

    /**
     * The ids are returned as List.toString, e.g. [1002, 1013]. With no adapter the loop does not
     * run and the result is [].
     */
    private static String ids(ListView list) {
        List<String> ids = new ArrayList<>();
        // The loop starts at the header count because getItemAtPosition counts header rows. The
        // adapter is checked on each pass because the page may not have set it yet.
        for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Items of other types, such as non-SKU rows, are left out of the id list.
            if (item instanceof HomeTaoData) {
                ids.add(((HomeTaoData) item).get_id());
            }
        }
        return ids.toString();
    }

    @Test
    public void showsTheProjectsSkus() throws Exception {
        // Opened this way, the page titles the part 眼部 and the sub-part picker shows 全部.
        ProjectDetailActivity550 page = openEyes();
        assertEquals("眼部", ((TextView) page.findViewById(R.id.project_part_title_tv)).getText().toString());
        assertEquals("全部", ((TextView) page.findViewById(R.id.project_part_pop_tv)).getText().toString());
        // With no city stored, all four SKUs are listed.
        awaitIds(page.findViewById(R.id.my_doc_collect_list_view), "[1002, 1013, 1014, 5001]");
    }

    @Test
    public void theFilterTabTappedBeforeItsChoicesArriveLeavesThePageWorking() throws Exception {
        BBsDetailActivity post = tapEyes();
        ProjectDetailActivity550 page;
        // The stand-in answers under its own lock: held, the page opens and the tab is tapped before any answer.
        synchronized (standIn.server()) {
            // The page is built while the lock is held, so the click on the next line comes before
            // any answer.
            page = next(post, ProjectDetailActivity550.class);
            // The filter tab is tapped with no filter data yet. The test passes if this click does
            // not throw and the list still fills afterwards.
            page.findViewById(R.id.project_sort_shai_pop_rly).performClick();
        }
        // Once the lock is released, the held answers arrive and must still fill the list.
        awaitIds(page.findViewById(R.id.my_doc_collect_list_view), "[1002, 1013, 1014, 5001]");
    }

    @Test
    public void aResetFilterClosedWithoutConfirmingLosesItsCheckMark() throws Exception {
        final ProjectDetailActivity550 page = openEyes();
        awaitIds(page.findViewById(R.id.my_doc_collect_list_view), "[1002, 1013, 1014, 5001]");
        View filterTab = page.findViewById(R.id.project_sort_shai_pop_rly);
        View checkMark = page.findViewById(R.id.project_sort_shai_pop_iv2);
        // The filter popup is made when its choices arrive, which may be after the list.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // sortShaiPop is a private field read by reflection; once it is non-null, the tab
                // has a popup to open.
                return ReflectionHelpers.getField(page, "sortShaiPop") != null;
            }
        });

        filterTab.performClick();
        // The latest popup window is the filter popup just opened by the tab.
        PopupWindow filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // 手术
        shadowOf((AdapterView<?>) filters.getContentView().findViewById(R.id.group_grid_list1)).performItemClick(1);
        // Confirming applies the filter and shows the check mark at once, before the reload ends.
        filters.getContentView().findViewById(R.id.sure_bt).performClick();
        assertEquals(View.VISIBLE, checkMark.getVisibility());
        // The test waits for that reload, so its answer cannot land during the reset round.
        awaitLoaded(page);

        filterTab.performClick();
        filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Reset is pressed and the popup is then dismissed without sure_bt, so the confirm step
        // never runs in this round.
        filters.getContentView().findViewById(R.id.reset_bt).performClick();
        // as the back key closes it
        filters.dismiss();
        // The mark must still disappear, even though the reset was never confirmed.
        assertEquals(View.GONE, checkMark.getVisibility());
        awaitLoaded(page);
    }

    /** Waits until the list that the page reloads has come (its loading dialog closed). */
    private void awaitLoaded(final ProjectDetailActivity550 page) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !page.dialog.isShowing();
            }
        });
    }

    @Test
    public void listsOnlyTheProductsOfTheCityPicked() throws Exception {
        // The city is stored before the page opens, so the first load is already filtered: 北京 has
        // one SKU, 5001.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "dw_city", "北京");
        awaitIds(openEyes().findViewById(R.id.my_doc_collect_list_view), "[5001]");
    }

    @Test
    public void aCityWithNoProductsLeavesNoRowOfTheCityBefore() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "dw_city", "上海");
        ProjectDetailActivity550 page = openEyes();
        ListView list = page.findViewById(R.id.my_doc_collect_list_view);
        // 上海 gives three SKUs: 1002, 1013 and 1014.
        awaitIds(list, "[1002, 1013, 1014]");

        chooseHotCity(page.findViewById(R.id.project_diqu_pop_rly), "广州");
        // 广州 has no SKUs, so the list must empty rather than keep the 上海 rows, and the no-data
        // view shows.
        awaitIds(list, "[]");
        assertEquals(View.VISIBLE, page.findViewById(R.id.my_collect_doc_tv_nodata).getVisibility());

        chooseHotCity(page.findViewById(R.id.project_diqu_pop_rly), "上海");
        awaitIds(list, "[1002, 1013, 1014]");
        // Position 1 is the second SKU, 1013, and its id is passed to the detail screen as the id
        // extra.
        shadowOf(list).performItemClick(1);
        assertEquals("1013", started(page, TaoDetailActivity591.class.getName()).getStringExtra("id"));
    }

    @Test
    public void aPartPickedInThePartPopupReloadsTheList() throws Exception {
        ProjectDetailActivity550 page = openEyes();
        ListView list = page.findViewById(R.id.my_doc_collect_list_view);
        awaitIds(list, "[1002, 1013, 1014, 5001]");

        click(page.findViewById(R.id.project_part_pop_rly));
        // Opening the part popup shows part_search_ly; picking a leaf later hides it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.part_search_ly).getVisibility());
        final ListView twoLevel = page.findViewById(R.id.pop_project_listview);
        // Before any pick, the leaf list holds three entries and the second-level list holds two.
        assertEquals(3, leaves(page, twoLevel).getAdapter().getCount());
        assertEquals(2, twoLevel.getAdapter().getCount());

        // 开眼角 -> 内眼角
        shadowOf(twoLevel).performItemClick(1);
        // The leaf list is fetched again after the pick, waiting until the fragment and its
        // adapter stand; it now holds one entry.
        ListView leaves = leaves(page, twoLevel);
        assertEquals(1, leaves.getAdapter().getCount());
        // Picking the leaf closes the popup, puts its name in the label and reloads the list to
        // just 1014.
        shadowOf(leaves).performItemClick(0);
        assertEquals(View.GONE, page.findViewById(R.id.part_search_ly).getVisibility());
        assertEquals("内眼角", ((TextView) page.findViewById(R.id.project_part_pop_tv)).getText().toString());
        awaitIds(list, "[1014]");
    }

    /** The part popup's list of the finer parts of the part picked, once it stands. */
    private ListView leaves(final ProjectDetailActivity550 page, final ListView twoLevel) throws Exception {
        // A one-element array lets the anonymous Callable hand out the fragment, since captured
        // locals must be final.
        final ProjectFourTreeListFragment[] parts = new ProjectFourTreeListFragment[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                parts[0] = (ProjectFourTreeListFragment) page.getSupportFragmentManager().findFragmentById(R.id.pop_fragment_container);
                // All four checks must hold before getListView can be used: the fragment may be
                // absent, or its view not yet created, or its list not yet filled.
                return twoLevel.getAdapter() != null && parts[0] != null && parts[0].getView() != null
                        && parts[0].getListView().getAdapter() != null;
            }
        });
        // Returns the fragment found by the last, successful poll.
        return parts[0].getListView();
    }
}
