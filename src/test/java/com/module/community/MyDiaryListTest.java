package com.module.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.other.activity.HomeDiarySXActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void listsTheUsersOwnDiaries() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "901");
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
        RecyclerView list = activity.findViewById(R.id.my_doc_list_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // 每行打开自己的日记（日记页 DiariesAndPostsActivity）
        layOut(list);
        String[] ids = {"102", "112"};
        for (int row = 0; row < 2; row++) {
            Thread.sleep(510);
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.home_staggered_container).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(DiariesAndPostsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(ids[row], opened.getStringExtra("qid"));
        }
    }
}
