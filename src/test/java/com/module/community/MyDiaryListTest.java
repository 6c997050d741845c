package com.module.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

import static org.junit.Assert.assertEquals;

/**
 * 我的日记（我的页"日记"打开的 HomeDiarySXActivity，flag "1"）：列出登录用户自己的日记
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
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.my_doc_list_view)).getAdapter().getItemCount());
    }
}
