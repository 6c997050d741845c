/*
 * Tests HomeDiarySXActivity as the user's own diary list (flag "1") and as the plain filter page,
 * and how a newly written diary book shows up there and in SelectNoteActivity. myDiaries logs in
 * as the given uid, opens the flag "1" page and waits for a non-empty list. noteBooks opens the
 * book picker, waits until its ListView holds a HeaderViewListAdapter, and returns the wrapped
 * adapter. items blocks until the recycler's adapter reaches an exact count. The paging test calls
 * SmartRefreshLayout's private startLoadMore and reads its noMoreData flag through reflection.
 */
package com.module.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.my.controller.activity.WriteNoteActivity;
import com.module.other.activity.HomeDiarySXActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.activity.SelectNoteActivity;
import com.oblanex.entity.NoteBookListData;
import com.oblanex.util.Cfg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的日记（我的页"日记"打开的 HomeDiarySXActivity，flag "1"）：列出登录用户自己的日记，点哪篇打开哪篇
 */
@RunWith(RobolectricTestRunner.class)
public class MyDiaryListTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private HomeDiarySXActivity myDiaries(String uid) throws Exception {
        // The uid and phone are saved before the activity is built, so its request is made for
        // that user. A user with no diaries would never meet the non-empty wait.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", uid);
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDiarySXActivity.class);
        intent.putExtra("flag", "1");
        final HomeDiarySXActivity activity = Robolectric.buildActivity(HomeDiarySXActivity.class, intent).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(R.id.my_doc_list_view);
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return activity;
    }

    /** The diary writer's list of the user's books (SelectNoteActivity), once it has come. */
    private ListAdapter noteBooks() throws Exception {
        SelectNoteActivity select = Robolectric.buildActivity(SelectNoteActivity.class).setup().get();
        final ListView list = select.findViewById(R.id.write_link_list);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // ListView wraps its adapter in a HeaderViewListAdapter when header or footer
                // views are present, so the wrapper appearing is the readiness signal.
                // getWrappedAdapter makes getCount and getItem positions skip those extra rows.
                return list.getAdapter() instanceof HeaderViewListAdapter;
            }
        });
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void listsTheUsersOwnDiaries() throws Exception {
        HomeDiarySXActivity activity = myDiaries("901");
        RecyclerView list = activity.findViewById(R.id.my_doc_list_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // 每行打开自己的日记（日记页 DiariesAndPostsActivity）
        layOut(list);
        String[] ids = {"102", "112"};
        for (int row = 0; row < 2; row++) {
            // Sleeps past half a second before each click, so the second row's click does not
            // follow the first within the same instant.
            Thread.sleep(510);
            // The click goes to home_staggered_container inside the row, not to the row's
            // itemView.
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.home_staggered_container).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(DiariesAndPostsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(ids[row], opened.getStringExtra("qid"));
        }
    }

    /** 日记筛选页（无 flag）：翻到最后一页后换个排序，新列表照样能往下翻页 */
    @Test
    public void anotherSortPagesOnAfterTheLastPage() throws Exception {
        // Built with no extras, so there is no flag and the plain filter page opens.
        final HomeDiarySXActivity activity = Robolectric.buildActivity(HomeDiarySXActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.my_doc_list_view);
        final SmartRefreshLayout refresh = activity.findViewById(R.id.project_diary_refresh);
        // startLoadMore and noMoreData are private in SmartRefreshLayout, so both are reached by
        // reflection. The method is invoked directly instead of by a drag.
        Method loadMore = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        loadMore.setAccessible(true);
        final Field noMore = SmartRefreshLayout.class.getDeclaredField("noMoreData");
        noMore.setAccessible(true);
        // Trace: the first page shows 20; one load-more brings 27; a second load-more finds
        // nothing more, and noMoreData becomes true.
        items(list, 20);
        loadMore.invoke(refresh);
        items(list, 27);
        loadMore.invoke(refresh);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return noMore.getBoolean(refresh);
            }
        });

        // Keeps the first adapter so the re-sort can be detected by identity: the hot tab must
        // install a new adapter object.
        final RecyclerView.Adapter first = list.getAdapter();
        activity.findViewById(R.id.tab_hot_click).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != first;
            }
        });
        // The new sort again goes from 20 to 27 after one load-more, so the no-more-data state of
        // the old sort does not block paging.
        items(list, 20);
        loadMore.invoke(refresh);
        items(list, 27);
    }

    /**
     * Waits for an exact count, so a list that overshoots would never match.
     */
    private void items(final RecyclerView list, final int count) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** 日记本只存一处：写出的新日记本，"日记"和写日记选日记本页都列出它和原有的那本；新用户一本也没有 */
    @Test
    public void aNewBookJoinsTheUsersBooksInEachList() throws Exception {
        // User 1001 starts with one book in the list.
        assertEquals(1, myDiaries("1001").<RecyclerView>findViewById(R.id.my_doc_list_view).getAdapter().getItemCount());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteNoteActivity.class);
        intent.putExtra("cateid", "1090,1");
        // The notetitle extra is asserted later as the title of the new book.
        intent.putExtra("notetitle", "开眼角日记");
        final WriteNoteActivity write = Robolectric.buildActivity(WriteNoteActivity.class, intent).setup().get();
        ((EditText) write.findViewById(R.id.write_note_content)).setText("第一天");
        write.findViewById(R.id.write_note_submit).performClick();
        // The writer finishing marks the submit as handled before either list is reopened.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return write.isFinishing();
            }
        });

        RecyclerView list = myDiaries("1001").findViewById(R.id.my_doc_list_view);
        // 1 + 1: the original book and the new one.
        assertEquals(2, list.getAdapter().getItemCount());
        ListAdapter books = noteBooks();
        assertEquals(2, books.getCount());
        // The original book comes first and the new one second.
        assertEquals("我的双眼皮日记", ((NoteBookListData) books.getItem(0)).getTitle());
        assertEquals("开眼角日记", ((NoteBookListData) books.getItem(1)).getTitle());

        // Switches the uid after the earlier activities are built. noteBooks builds a new
        // SelectNoteActivity, whose request reads the new id and gets no books.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "2001");
        assertEquals(0, noteBooks().getCount());
    }
}
