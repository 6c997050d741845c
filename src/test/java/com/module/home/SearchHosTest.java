/*
 * Robolectric tests for SearchHosActivity opened for hospital 11 with type 0. Typing fetches
 * suggestions into pop_sousuo_about_list. The search click, with the input set as current focus,
 * shows a products page and a diaries page, told apart by a type argument. History lives in the
 * KJDB store that history() opens by name. A test can therefore seed words before open() and read
 * them back afterwards.
 */
package com.module.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.module.doctor.controller.activity.SearchHosActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.entity.HistorySearchWords;
import com.oblanex.entity.SearchAboutData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * 医院内搜索（SearchHosActivity）：这家医院的商品、日记两页；搜索历史最多显示最新的五个
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHosTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Opens a KJDB handle by name on each call. The tests and the activity read and write the same
     * rows through it.
     */
    private static KJDB history() {
        return KJDB.create(RuntimeEnvironment.getApplication(), "yuemeiwords");
    }

    private SearchHosActivity open() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), SearchHosActivity.class);
        it.putExtra("type", "0");
        it.putExtra("hosId", "11");
        return Robolectric.buildActivity(SearchHosActivity.class, it).setup().get();
    }

    @Test
    public void aWordIsSearchedInTheHospitalsProductsAndDiaries() throws Exception {
        final SearchHosActivity activity = open();
        final EditText input = activity.findViewById(R.id.input_edit);
        assertEquals("搜淘整型、日记", input.getHint().toString());
        input.requestFocus();
        input.setText("鼻");
        // 联想词
        final ListView about = activity.findViewById(R.id.pop_sousuo_about_list);
        // The suggestion list is checked only once its adapter is set, because its content arrives
        // asynchronously.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return about.getAdapter() != null;
            }
        });
        assertEquals(2, about.getAdapter().getCount());
        TextView button = activity.findViewById(R.id.search_cancel_or_tv);
        assertEquals("搜索", button.getText().toString());

        // 点搜索时输入框有焦点（Robolectric 的 Activity 要另外告诉它）
        org.robolectric.Shadows.shadowOf(activity).setCurrentFocus(input);
        activity.findViewById(R.id.search_cancel_or_rly).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sou_result_ly).getVisibility());
        // After a search the same button reads 取消, so its text follows the screen state, not a
        // fixed label.
        assertEquals("取消", button.getText().toString());
        final ViewPager pager = activity.findViewById(R.id.mViewPager);
        // Waits for the fragment whose arguments carry type 4, the products page, and whose
        // recycler has an adapter. Fragments without a view are passed over.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f.getView() != null && "4".equals(f.getArguments().getString("type"))) {
                        return ((RecyclerView) f.getView().findViewById(R.id.hos_search_list_recycler)).getAdapter() != null;
                    }
                }
                return false;
            }
        });
        // 11号医院带"鼻"的商品两件，日记页的类型是"3"
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if ("4".equals(f.getArguments().getString("type"))) {
                assertEquals(2, ((RecyclerView) f.getView().findViewById(R.id.hos_search_list_recycler)).getAdapter().getItemCount());
            }
        }
        // The products page at index 0 is current first. Clicking search_hos_rly moves to index 1.
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.search_hos_rly).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("鼻", history().findAll(HistorySearchWords.class).get(0).getHwords());
    }

    @Test
    public void typingAgainAfterASearchShowsNewSuggestions() throws Exception {
        SearchHosActivity activity = open();
        EditText input = activity.findViewById(R.id.input_edit);
        input.requestFocus();
        input.setText("鼻");
        // Each typing or search step is followed by SearchTest.answered before its effects are
        // asserted.
        SearchTest.answered(standIn);
        org.robolectric.Shadows.shadowOf(activity).setCurrentFocus(input);
        activity.findViewById(R.id.search_cancel_or_rly).performClick();
        SearchTest.answered(standIn);
        View suggestions = activity.findViewById(R.id.load_search_aboutci_ly);
        // After the search the suggestion panel is hidden.
        assertEquals(View.GONE, suggestions.getVisibility());

        // 再点输入框改词：新的联想词要露出来
        input.performClick();
        // Clicking the input again and typing a new word must bring the panel back, with 双眼皮 as
        // the first suggestion for 眼.
        input.setText("眼");
        SearchTest.answered(standIn);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals("双眼皮", ((SearchAboutData) ((ListView) activity.findViewById(R.id.pop_sousuo_about_list)).getAdapter().getItem(0)).getKeywords());
    }

    @Test
    public void theHistoryShowsTheFiveNewestWordsAndCanBeCleared() {
        // Seven words, 词1 to 词7, are saved before the activity exists, so they are already stored
        // when it is created.
        for (int i = 1; i <= 7; i++) {
            HistorySearchWords h = new HistorySearchWords();
            h.setHwords("词" + i);
            history().save(h);
        }
        SearchHosActivity activity = open();
        ListView list = activity.findViewById(R.id.pop_list_history_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_words_ly_content).getVisibility());
        // Five of the seven are shown, newest first: 词7 down to 词3, which leaves out 词1 and 词2.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("词7", ((HistorySearchWords) list.getAdapter().getItem(0)).getHwords());
        assertEquals("词3", ((HistorySearchWords) list.getAdapter().getItem(4)).getHwords());

        // Clearing hides the history block and deletes every stored row, including the two that
        // were never shown.
        activity.findViewById(R.id.clear_history_ly).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.history_words_ly_content).getVisibility());
        assertEquals(0, history().findAll(HistorySearchWords.class).size());
    }
}
