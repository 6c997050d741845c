package com.oblanex.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.module.commonview.activity.TaoDetailActivity591;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.entity.GroupDiscData;
import com.oblanex.entity.HomeTaoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.get;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older lists that a user narrows by city, part or sort, and whose rows open the row tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsByChoiceJobTest extends ScreenJobTestBase {

    /** The ids of the list's rows, headers left out. */
    private static List<String> ids(AdapterView<?> list) {
        List<String> ids = new ArrayList<>();
        // The null-adapter check runs on every pass, so a list whose adapter is not set yet gives
        // an empty list instead of throwing. Rows of any other type, such as a header's null item,
        // are skipped.
        for (int k = 0; list.getAdapter() != null && k < list.getAdapter().getCount(); k++) {
            Object row = list.getItemAtPosition(k);
            if (row instanceof HomeTaoData) {
                ids.add(((HomeTaoData) row).get_id());
            } else if (row instanceof BBsListData550) {
                ids.add(((BBsListData550) row).getQ_id());
            }
        }
        return ids;
    }

    private void awaitRows(final AdapterView<?> list, final String... expected) throws Exception {
        // A timeout is rethrown with the rows shown at that moment, so a failure says what the
        // list held rather than only that the wait ran out.
        try {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Equality checks both order and size: rows 1001, 1003 match neither an expected
                // 1003, 1001 nor a longer list that starts with them.
                return ids(list).equals(java.util.Arrays.asList(expected));
            }
        });
        } catch (AssertionError e) { throw new AssertionError("rows " + ids(list)); }
    }

    /** Taps the row that shows the k-th item of the list (whatever headers stand above it). */
    private static void tapRow(ListView list, int k) throws InterruptedException {
        // Counts only positions with a non-null item. With one header at position 0, k = 0 lands
        // on position 1 and k = 1 lands on position 2.
        int seen = -1;
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            if (list.getItemAtPosition(position) != null && ++seen == k) {
                // Each tap first waits just over half a second, so two taps in a row are at least
                // that far apart.
                Thread.sleep(510);
                shadowOf(list).performItemClick(position);
                // If k is past the last row, nothing is clicked and no error is raised here; the
                // later started-activity check is what fails then.
                return;
            }
        }
    }

    private ListView cityPage(TaoLimitTimeActivity deals, int position) throws Exception {
        // Pages are told apart by the "position" argument each LimitTaoFragment carries, not by
        // their order in the fragment manager.
        for (Fragment f : deals.getSupportFragmentManager().getFragments()) {
            if (f instanceof LimitTaoFragment && f.getArguments().getInt("position") == position) {
                return ((LimitTaoFragment) f).getListView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void limitedTimePagesListTheirCityAndOpenTheTappedRow() throws Exception {
        final TaoLimitTimeActivity deals = open(TaoLimitTimeActivity.class, "type", "2");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the static part data and at least two pages must exist before cityPage can
                // find pages 0 and 1.
                return TaoLimitTimeActivity.partIdData != null && deals.getSupportFragmentManager().getFragments().size() >= 2;
            }
        });
        assertEquals("北京", TaoLimitTimeActivity.partNameData[0]);
        ListView beijing = cityPage(deals, 0);
        // Page 0 (北京) holds the odd-numbered deals plus 5001, and page 1 holds the other ids
        // listed on the next line.
        awaitRows(beijing, "1001", "1003", "1005", "1007", "1009", "1011", "5001");
        awaitRows(cityPage(deals, 1), "1002", "1004", "1006", "1008", "1010", "1012", "1013", "1014", "5002", "5003");

        tapRow(beijing, 0);
        assertEquals("1001", started(deals, TaoDetailActivity591.class.getName()).getStringExtra("id"));
        tapRow(beijing, 1);
        // The second Beijing row gives 1003, so the id follows the tapped index and not a fixed
        // row.
        assertEquals("1003", started(deals, TaoDetailActivity591.class.getName()).getStringExtra("id"));
    }

    /** Each group row opens its own post: DropDownListView hands on positions that count the page's header first, as its click handler reads them. */
    @Test
    public void groupRowsOpenTheTappedPost() throws Exception {
        QuanziDetailActivity group = open(QuanziDetailActivity.class, "url_name", "shuangyanpi");
        final ListView list = group.findViewById(R.id.homepage_bbs_list_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one row is needed so that the second tap has a distinct post to check.
                return ids(list).size() > 1;
            }
        });
        // The ids are taken before tapping, so each launched qid is compared with the row shown at
        // that index.
        List<String> rows = ids(list);
        tapRow(list, 0);
        assertEquals(rows.get(0), started(group, "com.module.commonview.activity.BBsDetailActivity").getStringExtra("qid"));
        tapRow(list, 1);
        assertEquals(rows.get(1), started(group, "com.module.commonview.activity.BBsDetailActivity").getStringExtra("qid"));
    }

    /** The sub-parts that the part panel shows, once the first is the given one. */
    private ListView subPart(final Activity page, final String first) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView subs = page.findViewById(R.id.pop_fragment_container2).findViewById(android.R.id.list);
                // The wait holds until the sub-part list has been refilled for the chosen part,
                // judged by its first entry's id, so a list left from an earlier part is not
                // clicked.
                return subs != null && subs.getCount() > 0 && first.equals(((GroupDiscData) subs.getItemAtPosition(0)).get_id());
            }
        });
        // Looked up again because the list found inside the wait is not kept.
        return page.findViewById(R.id.pop_fragment_container2).findViewById(android.R.id.list);
    }

    @Test
    public void newDealsFollowTheCityAndPart() throws Exception {
        final TaoLimitNewActivity deals = open(TaoLimitNewActivity.class, "type", "2");
        ListView list = deals.findViewById(R.id.my_doc_list_view);
        // Unfiltered, the list shows ten deals in id order from 1001 to 1010.
        awaitRows(list, "1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010");
        chooseHotCity(deals.findViewById(R.id.project_sort_pop_rly), "上海");
        // After picking 上海, the rows match the second limited-time page's list exactly.
        awaitRows(list, "1002", "1004", "1006", "1008", "1010", "1012", "1013", "1014", "5002", "5003");

        click(deals.findViewById(R.id.project_part_pop_rly1));
        // Part entry 1 loads sub-parts whose first has id "1". Clicking that first sub-part
        // narrows 上海's deals to three.
        shadowOf((ListView) deals.findViewById(R.id.pop_project_listview)).performItemClick(1);
        shadowOf(subPart(deals, "1")).performItemClick(0);
        awaitRows(list, "1002", "1013", "1014");
        // Choosing a part leaves the city label as it was, so the city filter stays in force.
        assertEquals("上海", ((TextView) deals.findViewById(R.id.project_sort_pop_tv)).getText().toString());
    }

    @Test
    public void diariesFollowThePartAndSort() throws Exception {
        get(standIn.server().url() + "/V617/forum/replypost/uid/1002/qid/116/content/%E5%A5%BD%E7%9C%8B/");
        // The reply to post 116 above is sent before the screen opens, so every load the screen
        // makes comes after it.
        LookRijiActivity look = open(LookRijiActivity.class);
        ListView list = look.findViewById(R.id.my_doc_list_view);
        awaitRows(list, "124", "122", "120", "118", "116", "114", "112", "110", "108", "106");

        click(look.findViewById(R.id.project_part_pop_rly1));
        shadowOf((ListView) look.findViewById(R.id.pop_project_listview)).performItemClick(1);
        shadowOf(subPart(look, "1")).performItemClick(1);
        // Part entry 1 with its second sub-part keeps only 122, 116 and 100, and the part label
        // then shows 双眼皮.
        awaitRows(list, "122", "116", "100");
        assertEquals("双眼皮", ((TextView) look.findViewById(R.id.project_part_pop_tv)).getText().toString());

        click(look.findViewById(R.id.project_sort_pop_rly));
        // The sort choices sit in the latest popup window. Entry 1 reorders the same three rows to
        // 116, 122, 100 without changing which rows show.
        shadowOf((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_list_tao_project_list)).performItemClick(1);
        awaitRows(list, "116", "122", "100");
    }

    @Test
    public void diariesFollowTheCity() throws Exception {
        ZhengXingRijiActivity diaries = open(ZhengXingRijiActivity.class);
        ListView list = diaries.findViewById(R.id.my_doc_list_view);
        awaitRows(list, "124", "122", "120", "118", "116", "114", "112", "110", "108", "106");
        chooseHotCity(diaries.findViewById(R.id.project_sort_pop_rly), "上海");
        // With 上海 chosen, the diaries narrow from ten rows to 116, 104 and 102.
        awaitRows(list, "116", "104", "102");
    }
}
