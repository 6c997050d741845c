package com.module.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.doctor.controller.activity.DocDeBBsListActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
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
 * 专家帖子列表：医生详情页带着 docid 打开，列出这位医生的帖子
 */
@RunWith(RobolectricTestRunner.class)
public class DocDeBBsListActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private DocDeBBsListActivity open(String docid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocDeBBsListActivity.class);
        intent.putExtra("docid", docid);
        return Robolectric.buildActivity(DocDeBBsListActivity.class, intent).setup().get();
    }

    /**
     * Unwraps a HeaderViewListAdapter so that headers and footers added to the list are not
     * counted; no adapter yet counts as 0 rows.
     */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void theDoctorsPostsAreListed() throws Exception {
        DocDeBBsListActivity activity = open("900");
        final ListView list = activity.findViewById(R.id.my_bbs_collect_list_view);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) > 0;
            }
        });
        // Doctor 900 has exactly 3 seeded posts, and the no-data view must stay hidden.
        assertEquals(3, rows(list));
        assertEquals(View.GONE, activity.findViewById(R.id.my_collect_post_tv_nodata).getVisibility());
    }

    @Test
    public void aDoctorWithoutPostsShowsNoData() throws Exception {
        // Doctor 999 has no posts, so the no-data view must appear and the list must be hidden.
        DocDeBBsListActivity activity = open("999");
        final View nodata = activity.findViewById(R.id.my_collect_post_tv_nodata);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nodata.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, activity.findViewById(R.id.my_bbs_collect_list_view).getVisibility());
    }

    @Test
    public void theNextPostsLoadAtTheBottom() throws Exception {
        // his 3 posts and 9 more: a page of 10, then 2
        JsonArray posts = standIn.server().table("posts");
        for (int i = 0; i < 9; i++) {
            // Each copy of row 0 keeps its other fields and gets a new id, 1900 to 1908. Row 0
            // must belong to doctor 900 for the counts of 10 and then 12 to hold.
            JsonObject more = posts.get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", "190" + i);
            posts.add(more);
        }
        final DropDownListView list = open("900").findViewById(R.id.my_bbs_collect_list_view);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == 10;
            }
        });
        // Clicking the footer asks for the next page; the 2 remaining rows are appended to the 10,
        // giving 12.
        list.getFooterLayout().performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == 12;
            }
        });
    }
}
