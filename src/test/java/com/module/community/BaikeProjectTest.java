/*
 * Opens BaikeFourActivity671 with a project's extras and checks its tab pages: the tab count, the
 * page that page_index selects, and how many rows the answer, doctor and hospital lists bind once
 * loaded. Each list is counted through its RecyclerView adapter after standIn.await reports it
 * ready.
 */
package com.module.community;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.module.commonview.activity.BaikeFourActivity671;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * 百科项目页（链接 5903 打开）：七个标签页，page_index 选中问答页，问答列表是标题含项目名的问题；
 * 医生、医院两页是这个项目所在部位的
 */
@RunWith(RobolectricTestRunner.class)
public class BaikeProjectTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void answerTabListsTheProjectsQuestions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaikeFourActivity671.class);
        intent.putExtra("name", "双眼皮");
        intent.putExtra("url", "https://m.app.example/baike/77/");
        intent.putExtra("id", "77");
        intent.putExtra("parentId", "1");
        // page_index is passed as a String. "2" must select pager item 2, where the answer list
        // lives, and the doctor and hospital test opens with "4".
        intent.putExtra("page_index", "2");
        final BaikeFourActivity671 activity = Robolectric.buildActivity(BaikeFourActivity671.class, intent).setup().get();
        assertEquals(7, ((TabLayout) activity.findViewById(R.id.baike671_tab)).getTabCount());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.baike671_pager)).getCurrentItem());
        // Right after setup the answer list may not exist or may have no adapter yet, so both are
        // awaited before counting.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView answers = activity.findViewById(R.id.community_answer_list_recycler);
                return answers != null && answers.getAdapter() != null;
            }
        });
        RecyclerView answers = activity.findViewById(R.id.community_answer_list_recycler);
        assertEquals(1, answers.getAdapter().getItemCount());
    }

    /**
     * Returns -1 while the list is missing or has no adapter, so the await can tell "not ready"
     * apart from an empty list of 0 rows.
     */
    private static int rows(final BaikeFourActivity671 activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void doctorsAndHospitalsAreTheProjectsOwn() throws Exception {
        // 双眼皮（11，眼部1）：王医生、赵医生，北京和广州的医院；玻尿酸（31，皮肤3）：张医生，上海的医院
        String[][] projects = {{"11", "1", "2", "2"}, {"31", "3", "1", "1"}};
        for (final String[] project : projects) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaikeFourActivity671.class);
            intent.putExtra("name", "项目" + project[0]);
            intent.putExtra("url", "https://m.app.example/baike/" + project[0] + "/");
            intent.putExtra("id", project[0]);
            intent.putExtra("parentId", project[1]);
            intent.putExtra("page_index", "4");
            final BaikeFourActivity671 activity = Robolectric.buildActivity(BaikeFourActivity671.class, intent).setup().get();
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Both lists must be ready before either count is checked.
                    return rows(activity, R.id.baike_doc_recycler) >= 0 && rows(activity, R.id.baike_hos_recycler) >= 0;
                }
            });
            assertEquals(Integer.parseInt(project[2]), rows(activity, R.id.baike_doc_recycler));
            assertEquals(Integer.parseInt(project[3]), rows(activity, R.id.baike_hos_recycler));
        }
    }
}
