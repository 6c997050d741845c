/*
 * Opens the doctor's three list screens directly, with intents that carry docid (and docname for
 * the two post lists), and checks their row counts and first rows against the StandInRule server.
 * awaitRows waits until a list holds exactly the given number of data rows, with headers and
 * footers left out, and returns the list so it can be read or clicked. The second test adds to the
 * server's tao table before the screen opens in order to check paging: ten rows come first, and
 * the rest arrive after the footer is clicked.
 */
package com.oblanex.activity;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.community.model.bean.BBsListData550;
import com.module.other.netWork.StandInRule;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.view.DropDownListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The doctor's full lists, opened from the doctor's page with the doctor's id: all products, his posts, and the
 * diaries about the doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorListsJobTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private ListView awaitRows(final ListView list, final int rows) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getCount includes header and footer views, so both are subtracted; with one
                // header, one footer and five products, getCount is 7 and the data count is 5.
                return list.getAdapter() != null
                        && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
            }
        });
        return list;
    }

    @Test
    public void productsPostsAndDiariesAboutTheDoctor() throws Exception {
        Intent products = new Intent(RuntimeEnvironment.getApplication(), DocDeTaoListActivity.class).putExtra("docid", "900");
        DocDeTaoListActivity taoPage = Robolectric.buildActivity(DocDeTaoListActivity.class, products).setup().get();
        // Doctor 900 has five products, the first with _id 1001.
        ListView taos = awaitRows(taoPage.findViewById(R.id.my_doc_collect_list_view), 5);
        assertEquals("1001", ((HomeTaoData) taos.getItemAtPosition(taos.getHeaderViewsCount())).get_id());

        Intent posts = new Intent(RuntimeEnvironment.getApplication(), DocBbsListActivity.class)
                .putExtra("docid", "900").putExtra("docname", "王医生");
        DocBbsListActivity postsPage = Robolectric.buildActivity(DocBbsListActivity.class, posts).setup().get();
        // Both post screens use my_bbs_list_view. The doctor's own posts give five rows and the
        // diaries about him give two, and both lists start with post 101.
        ListView own = awaitRows(postsPage.findViewById(R.id.my_bbs_list_view), 5);
        assertEquals("101", ((BBsListData550) own.getItemAtPosition(own.getHeaderViewsCount())).getQ_id());

        Intent about = new Intent(RuntimeEnvironment.getApplication(), AboutDocBbsListActivity.class)
                .putExtra("docid", "900").putExtra("docname", "王医生");
        AboutDocBbsListActivity aboutPage = Robolectric.buildActivity(AboutDocBbsListActivity.class, about).setup().get();
        ListView diaries = awaitRows(aboutPage.findViewById(R.id.my_bbs_list_view), 2);
        assertEquals("101", ((BBsListData550) diaries.getItemAtPosition(diaries.getHeaderViewsCount())).getQ_id());
    }

    @Test
    public void theDoctorsNextProductsLoadAtTheBottom() throws Exception {
        // his 5 products and 7 more: a page of 10, then 2
        JsonArray taos = standIn.server().table("tao");
        // deepCopy keeps every other field of the first row, so only the ids tell the copies
        // apart: i from 0 to 6 gives ids 1900 to 1906, twelve products in all.
        for (int i = 0; i < 7; i++) {
            JsonObject more = taos.get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", "190" + i);
            more.addProperty("_id", "190" + i);
            taos.add(more);
        }
        Intent products = new Intent(RuntimeEnvironment.getApplication(), DocDeTaoListActivity.class).putExtra("docid", "900");
        DocDeTaoListActivity taoPage = Robolectric.buildActivity(DocDeTaoListActivity.class, products).setup().get();
        // The first page stops at ten rows, so the wait is for exactly 10 and not 12.
        DropDownListView list = (DropDownListView) awaitRows(taoPage.findViewById(R.id.my_doc_collect_list_view), 10);
        // Clicking the DropDownListView's footer loads the next page, which adds the remaining two
        // rows for a total of 12.
        list.getFooterLayout().performClick();
        awaitRows(list, 12);
    }
}
