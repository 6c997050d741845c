package com.oblanex.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.module.commonview.activity.BBsDetailActivity;
import com.module.community.model.bean.BBsListData550;
import com.module.other.netWork.StandInRule;
import com.oblanex.entity.GroupDiscData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Diaries to look at (opened by the in-app link 6009): the stand-in's diaries, a category filters them,
 * a tap opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class LookRijiJobTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private static BBsListData550 first(ListView list) {
        // Position getHeaderViewsCount is the first data row: with one header, this reads position
        // 1.
        return (BBsListData550) list.getItemAtPosition(list.getHeaderViewsCount());
    }

    private static ListView subs(LookRijiActivity page) {
        // The sub-part list is a plain list inside the second pop container and may be null until
        // the panel fills it.
        return page.findViewById(R.id.pop_fragment_container2).findViewById(android.R.id.list);
    }

    @Test
    public void diariesListFilterByCategoryAndOpen() throws Exception {
        final LookRijiActivity page = Robolectric.buildActivity(LookRijiActivity.class).setup().get();
        final ListView list = page.findViewById(R.id.my_doc_list_view);
        final ListView parts = page.findViewById(R.id.pop_project_listview);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both adapters must be set and the part list must hold exactly four entries
                // before any part can be clicked.
                return list.getAdapter() != null && parts.getAdapter() != null && parts.getAdapter().getCount() == 4;
            }
        });
        assertEquals("看日记", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        assertEquals("124", first(list).getQ_id());

        // 鼻部 (2), then its first sub-category from the right-hand list
        page.findViewById(R.id.project_part_pop_rly1).performClick();
        shadowOf(parts).performItemClick(2);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView subs = subs(page);
                // The sub-part list is reused across parts, so the wait checks that its first id
                // is "2", the part just chosen, before clicking.
                return subs != null && subs.getCount() > 0 && "2".equals(((GroupDiscData) subs.getItemAtPosition(0)).get_id());
            }
        });
        shadowOf(subs(page)).performItemClick(0);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The filtered load is recognised by its first diary changing from 124 to 120.
                return list.getAdapter() != null && list.getCount() > 0 && "120".equals(first(list).getQ_id());
            }
        });
        assertEquals("鼻部全部", ((TextView) page.findViewById(R.id.project_part_pop_tv)).getText().toString());

        // The diary is read before the click so the extras can be compared with the exact row that
        // was tapped.
        BBsListData550 diary = first(list);
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(BBsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(diary.getUrl(), opened.getStringExtra("url"));
        assertEquals(diary.getQ_id(), opened.getStringExtra("qid"));
    }
}
