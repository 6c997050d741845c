package com.oblanex.activity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.module.other.netWork.StandInRule;
import com.oblanex.entity.DocListData;
import com.oblanex.util.Cfg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * My collections, opened from the my tab: a doctor collected on the doctor's page shows in the doctors tab;
 * removing it there removes it from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityJobTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void doctorCollectedOnItsPageShowsAndIsRemoved() throws Exception {
        ListView list = collectAndList("900");
        // The first data row sits right after the headers, and doctor 900's name is 王医生.
        assertEquals("王医生", ((DocListData) list.getItemAtPosition(list.getHeaderViewsCount())).getUsername());

        // The long-click listener is called directly with a null view and id 0, so only the
        // position reaches it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        standIn.awaitRows("collects", 0);
    }

    @Test
    public void deletingTheFirstOfTwoDoctorsKeepsTheOtherShown() throws Exception {
        ListView list = collectAndList("900", "901");
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        standIn.awaitRows("collects", 1);

        assertEquals(View.VISIBLE, list.getVisibility());
        // With two doctors and one deleted, exactly one data row remains between headers and
        // footers, and the list is still shown.
        assertEquals(list.getHeaderViewsCount() + 1 + list.getFooterViewsCount(), list.getCount());
    }

    /** User 1001 collects each doctor on its page, then opens 我的收藏's doctors, which lists them all. */
    private ListView collectAndList(final String... docIds) throws Exception {
        // Each doctor page and the collections screen read this id.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        for (String docId : docIds) {
            // docName and partId are passed as empty strings. Each doctor page is built, then its
            // collect control is clicked once.
            Robolectric.buildActivity(DoctorDetailsActivity592.class,
                    new android.content.Intent(RuntimeEnvironment.getApplication(), DoctorDetailsActivity592.class).putExtra("docId", docId).putExtra("docName", "").putExtra("partId", "")).setup().get()
                    .findViewById(R.id.doc_web_collect).performClick();
        }
        standIn.awaitRows("collects", docIds.length);

        final MyCollectActivity550 mine = Robolectric.buildActivity(MyCollectActivity550.class).setup().get();
        // Opens the doctors tab, whose fragment holds the list that doctors looks for.
        mine.findViewById(R.id.search_doc_rly).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = doctors(mine);
                return list != null && list.getAdapter() != null
                        && list.getCount() == list.getHeaderViewsCount() + docIds.length + list.getFooterViewsCount();
            }
        });
        return doctors(mine);
    }

    private static ListView doctors(MyCollectActivity550 mine) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // Only a CollectDocFragment whose view has been created is used. null is returned
            // while none has one, and the wait above allows for that.
            if (f instanceof com.oblanex.fragment.CollectDocFragment && f.getView() != null) {
                return f.getView().findViewById(android.R.id.list);
            }
        }
        return null;
    }
}
