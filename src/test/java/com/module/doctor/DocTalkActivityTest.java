/*
 * Drives DocTalkActivity under Robolectric and checks its post list on three points: the first
 * page holds five posts, a load-more finds nothing further, and a body-part filter reloads the
 * list to two posts. Each test waits on the row count before acting, because the loads finish
 * after setup returns. The count comes from rows, which leaves out header and footer views.
 */
package com.module.doctor;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.module.doctor.controller.activity.DocTalkActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.view.DropDownListView2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 医生说：打开列出全部医生的帖子，按部位筛选后列表重新加载
 */
@RunWith(RobolectricTestRunner.class)
public class DocTalkActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Counts only data rows. A ListView with header or footer views wraps its adapter in a
     * HeaderViewListAdapter, whose count would include them, so the wrapped adapter is read
     * instead. A list with no adapter yet counts as 0.
     */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Waits through the rule until the list holds exactly n data rows. A list with more rows than
     * n does not meet the condition.
     */
    private void awaitRows(final ListView list, final int n) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == n;
            }
        });
    }

    @Test
    public void loadingMoreAfterTheFirstPageDoesNotRepeatIt() throws Exception {
        DocTalkActivity activity = Robolectric.buildActivity(DocTalkActivity.class).setup().get();
        final DropDownListView2 posts = activity.findViewById(R.id.homepage_bbs_list_view);
        awaitRows(posts, 5);

        // 五篇都在第一页（一页十篇）：往下加载拿到的是空的第二页，列表到底
        final TextView footer = (TextView) posts.getFooterLayout().getChildAt(0);
        // Clicking the footer layout starts the next-page load. The wait below ends once the
        // footer leaves its loading text, whatever it changes to, so both asserts run on the
        // finished state.
        posts.getFooterLayout().performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"加载中...".equals(footer.getText().toString());
            }
        });
        assertEquals(5, rows(posts));
        assertEquals("没有更多了", footer.getText().toString());
    }

    @Test
    public void choosingAPartReloadsThePosts() throws Exception {
        final DocTalkActivity activity = Robolectric.buildActivity(DocTalkActivity.class).setup().get();
        ListView posts = activity.findViewById(R.id.homepage_bbs_list_view);
        awaitRows(posts, 5);

        // 部位列表到了以后筛选栏才能点
        final TextView bar = activity.findViewById(R.id.doc_talk_sx_tv_);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.doc_talk_sx_ly_).hasOnClickListeners();
            }
        });
        activity.findViewById(R.id.doc_talk_sx_ly_).performClick();
        // The part list opens in a PopupWindow, reached here as the latest popup window the
        // application shadow recorded.
        ListView parts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_list_tao_project_list);
        assertNotNull(parts.getAdapter());
        // Row 2 of the part list is the part the next assert expects on the bar, after which the
        // post list reloads from five rows to two.
        shadowOf(parts).performItemClick(2);

        assertEquals("鼻部", bar.getText().toString());
        awaitRows(posts, 2);
    }
}
