/*
 * Runs two browse flows with the open, await and started helpers of ScreenJobTestBase. Each flow
 * starts a screen, waits for its list to fill, taps an entry, and checks the extras of the page it
 * launches.
 */
package com.oblanex.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.module.community.model.bean.BBsListData550;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing from the in-app links: baike search (5961) finds entries and opens one; the plastic-surgery
 * diaries (6020) list the stand-in's diaries and open one.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobTest extends ScreenJobTestBase {

    @Test
    public void baikeSearchFindsAndOpensAnEntry() throws Exception {
        SearchBaikeActivity search = open(SearchBaikeActivity.class);
        EditText input = search.findViewById(R.id.input_edit);
        // The input gets focus both on the view and in the activity's shadow, so code that reads
        // the current focus finds it before the search tap.
        input.requestFocus();
        shadowOf(search).setCurrentFocus(input);
        input.setText("双眼");
        search.findViewById(R.id.search_cancel_or_rly).performClick();
        final ListView list = search.findViewById(R.id.pop_list_tao_project_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // Searching 双眼 must give exactly one entry, and tapping it opens id 6001.
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        Intent entry = started(search, "com.module.commonview.activity.BaikeFourActivity");
        assertEquals("6001", entry.getStringExtra("id"));
    }

    @Test
    public void diariesListAndOpen() throws Exception {
        ZhengXingRijiActivity diaries = open(ZhengXingRijiActivity.class);
        final ListView list = diaries.findViewById(R.id.my_doc_list_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list has header views, so it counts as loaded only when it holds more items
                // than headers. The first diary therefore sits at index getHeaderViewsCount.
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
            }
        });
        BBsListData550 first = (BBsListData550) list.getItemAtPosition(list.getHeaderViewsCount());
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent opened = started(diaries, "com.module.commonview.activity.BBsDetailActivity");
        assertEquals(first.getQ_id(), opened.getStringExtra("qid"));
    }
}
