/*
 * Robolectric tests for SearchActivity opened with an empty keys extra. Each search types into
 * input_edit, sets it as the activity's current focus and clicks search_cancel_or_rly. It then
 * waits for the tab fragments' recyclers to get adapters before counting rows. The first test also
 * reads the stored search history through KJDB. The second switches tabs by clicking the doctor
 * tab's layout.
 */
package com.module.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.module.doctor.view.DocListFragment;
import com.module.other.activity.SearchActivity;
import com.module.taodetail.view.fragment.TaoListFragment;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.entity.HistorySearchWords;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 搜索页（com.module.other.activity.SearchActivity）：输入前是热门搜索；搜一个词先问 home/resulttype 该开哪个tab，
 * 再在商品、日记、问答、医生、医院五个tab里显示结果，词记入历史
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Storage read and write permissions are granted on the application shadow before the activity
     * is built, so anything that checks them during setup sees them granted.
     */
    private SearchActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent it = new Intent(app, SearchActivity.class);
        it.putExtra("keys", "");
        return Robolectric.buildActivity(SearchActivity.class, it).setup().get();
    }

    @Test
    public void hotWordsFirstThenAWordOpensTheTabThatHasResults() throws Exception {
        final SearchActivity activity = open();
        final GridView hot = activity.findViewById(R.id.group_grid_list);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hot.getAdapter() != null;
            }
        });
        // Eight hot words are shown before any input.
        assertEquals(8, hot.getAdapter().getCount());

        // "鼻尖"没有商品，有两篇日记：先开日记tab
        EditText input = activity.findViewById(R.id.input_edit);
        input.requestFocus();
        input.setText("鼻尖");
        assertEquals("搜索", ((TextView) activity.findViewById(R.id.search_cancel_or_tv)).getText().toString());
        // Besides requestFocus, the input is set as the activity's current focus on its shadow
        // before the search click.
        shadowOf(activity).setCurrentFocus(input);
        activity.findViewById(R.id.search_cancel_or_rly).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sou_result_ly).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hotword_ly).getVisibility());

        final ViewPager pager = activity.findViewById(R.id.mViewPager);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(5, pager.getAdapter().getCount());
        // Index 1 among the five tabs is the diary tab, so the products tab at 0 was skipped for
        // this word.
        assertEquals(1, pager.getCurrentItem());
        // Waits for a DailyListFragment whose view exists and whose recycler has an adapter.
        // Fragments without a view are passed over.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f instanceof com.module.home.view.fragment.DailyListFragment && f.getView() != null) {
                        return ((RecyclerView) f.getView().findViewById(R.id.search_results_daily_recycler)).getAdapter() != null;
                    }
                }
                return false;
            }
        });
        // The loop checks every DailyListFragment in the manager, not just the first, and each
        // must show two rows.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.module.home.view.fragment.DailyListFragment) {
                assertEquals(2, ((RecyclerView) f.getView().findViewById(R.id.search_results_daily_recycler)).getAdapter().getItemCount());
            }
        }
        // The searched word is the first entry in the KJDB history store.
        assertEquals("鼻尖", KJDB.create(activity, "yuemeiwords").findAll(HistorySearchWords.class).get(0).getHwords());
    }

    /** The rows of the shown tab of class cls, once its answers are in */
    private int rows(SearchActivity activity, Class<? extends Fragment> cls, int listId) throws Exception {
        // Lets pending answers arrive, then returns the row count of the first fragment of cls
        // that has a view. If none is found, it fails with the class name instead of a
        // NullPointerException.
        SearchTest.answered(standIn);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return ((RecyclerView) f.getView().findViewById(listId)).getAdapter().getItemCount();
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    @Test
    public void theProductsAndDoctorsTabsShowTheWordsResults() throws Exception {
        SearchActivity activity = open();
        EditText input = activity.findViewById(R.id.input_edit);
        input.requestFocus();
        input.setText("双眼皮");
        shadowOf(activity).setCurrentFocus(input);
        activity.findViewById(R.id.search_cancel_or_rly).performClick();
        SearchTest.answered(standIn);
        // For 双眼皮 the products tab at index 0 stays current.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(3, rows(activity, TaoListFragment.class, R.id.search_results_tao_recycler));
        // Clicking the doctor tab's layout switches pages, and rows waits again for the doctor
        // list's answers.
        activity.findViewById(R.id.search_doc_rly).performClick();
        assertEquals(1, rows(activity, DocListFragment.class, R.id.search_results_doc_recycler));
    }
}
