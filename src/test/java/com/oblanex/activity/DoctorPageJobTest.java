/*
 * Checks which parts of the doctor page show for each kind of doctor and follows its 查看全部 links,
 * in Robolectric against the StandInRule server from ScreenJobTestBase. doctor opens the page for
 * an id and waits until one of the two content layouts is shown. It then requires the back, share
 * and collect buttons to be shown with a height above zero, so every test also checks the title
 * bar. Doctor 900 gets the invited layout and doctor 902 the ordinary one, each asserted through
 * fields that must and must not be shown. The last test adds posts to the server's table before
 * opening the diary list, to check its paging.
 */
package com.oblanex.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblanex.view.DropDownListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The doctor's page as a user sees it: the kind of doctor picks the sections and the bottom bar that show, the
 * title bar's buttons show, and 查看全部…日记 and 查看全部…服务 open the doctor's diaries and services; the diaries' list
 * loads its next page at its bottom.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorPageJobTest extends ScreenJobTestBase {

    private DoctorDetailsActivity592 doctor(String id) throws Exception {
        final DoctorDetailsActivity592 page = open(DoctorDetailsActivity592.class, "docId", id, "docName", "", "partId", "");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either layout ends the wait, since the kind of doctor decides which one appears;
                // isShown is true only when the view and all of its ancestors are visible.
                return page.findViewById(R.id.putong_doc_content_ly).isShown() || page.findViewById(R.id.teyao_doc_content_ly).isShown();
            }
        });
        for (int button : new int[]{R.id.wan_beautiful_web_back, R.id.hos_web_share_rly, R.id.doc_web_collect}) {
            // A view can be shown and still have no room in the layout, so a height above zero is
            // also required.
            assertTrue(page.findViewById(button).isShown() && page.findViewById(button).getHeight() > 0);
        }
        return page;
    }

    @Test
    public void invitedDoctorShowsItsOwnSectionsAndBar() throws Exception {
        DoctorDetailsActivity592 page = doctor("900");
        assertTrue(page.findViewById(R.id.doc_detail_docname_tv).isShown());
        assertTrue(page.findViewById(R.id.doc_detail_to_question_bt1).isShown());
        assertFalse(page.findViewById(R.id.doc_detail_name_tv).isShown());
        assertFalse(page.findViewById(R.id.doc_detail_to_day_rly).isShown());
    }

    @Test
    public void ordinaryDoctorOpensAllItsDiariesAndServices() throws Exception {
        DoctorDetailsActivity592 page = doctor("902");
        assertTrue(page.findViewById(R.id.doc_detail_name_tv).isShown());
        // The write-a-diary bar must take up space as well as being visible.
        assertTrue(page.findViewById(R.id.doc_detail_to_day_rly).isShown() && page.findViewById(R.id.doc_detail_to_day_rly).getHeight() > 0);
        assertFalse(page.findViewById(R.id.doc_detail_docname_tv).isShown());
        assertFalse(page.findViewById(R.id.doc_detail_to_question_bt1).isShown());

        click(page.findViewById(R.id.riji_list_more_ly));
        // The 查看全部 diaries link must open the diary list titled 相关日记.
        final DocDeRijiListActivity diaries = next(page, DocDeRijiListActivity.class);
        assertEquals("相关日记", ((TextView) diaries.findViewById(R.id.title_name)).getText().toString());
        final ListView list = diaries.findViewById(R.id.my_bbs_collect_list_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
            }
        });
        // The list view itself must be visible, not just filled.
        assertEquals(View.VISIBLE, list.getVisibility());
        // 日记（askorshare "1"）只有108、118，他的帖子不在其中
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // 他有4个服务，页面只列3个，查看全部打开全部
        final ListView shown = page.findViewById(R.id.listView1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.getAdapter() != null;
            }
        });
        // The page's own list holds exactly three services, while the label counts all four.
        assertEquals(3, shown.getAdapter().getCount());
        assertTrue(page.findViewById(R.id.tao_list_more_ly).isShown());
        assertEquals("查看全部4个服务", ((TextView) page.findViewById(R.id.taolist_more_tv)).getText().toString());
        click(page.findViewById(R.id.tao_list_more_ly));
        final ListView services = next(page, DocDeTaoListActivity.class).findViewById(R.id.my_doc_collect_list_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The full service list must show all four, counted as data rows only.
                return services.getAdapter() != null && services.getCount() - services.getHeaderViewsCount() - services.getFooterViewsCount() == 4;
            }
        });
    }

    @Test
    public void theNextDiariesLoadAtTheBottom() throws Exception {
        // 日记 108、118 和另外9篇：一页10篇，再1篇
        JsonArray posts = standIn.server().table("posts");
        for (int i = 0; i < 9; i++) {
            // deepCopy keeps every other field of row 7, so only the id tells the copies apart: i
            // from 0 to 8 gives ids 1900 to 1908.
            JsonObject more = posts.get(7).getAsJsonObject().deepCopy();
            more.addProperty("id", "190" + i);
            posts.add(more);
        }
        final DropDownListView list = open(DocDeRijiListActivity.class, "docid", "902").findViewById(R.id.my_bbs_collect_list_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page holds ten diaries.
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10;
            }
        });
        // Clicking the footer loads the next page, and the eleventh diary must appear.
        list.getFooterLayout().performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 11;
            }
        });
    }
}
